// Obfuscated name of materialdrawer's R.attr: holds the real com.mikepenz.materialdrawer.R.attr values the drawer code uses.
package c.d.c;

public final class o {
    public static final int material_drawer_background = com.mikepenz.materialdrawer.R.attr.material_drawer_background;
    public static final int material_drawer_divider = com.mikepenz.materialdrawer.R.attr.material_drawer_divider;
    public static final int material_drawer_header_selection_subtext = com.mikepenz.materialdrawer.R.attr.material_drawer_header_selection_subtext;
    public static final int material_drawer_header_selection_text = com.mikepenz.materialdrawer.R.attr.material_drawer_header_selection_text;
}

// Obfuscated name of materialdrawer's R.dimen: holds the real com.mikepenz.materialdrawer.R.dimen values the drawer code uses.
package c.d.c;

public final class q {
    public static final int material_drawer_account_header_dropdown = com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_dropdown;
    public static final int material_drawer_account_header_dropdown_padding = com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_dropdown_padding;
    public static final int material_drawer_account_header_height = com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_height;
    public static final int material_drawer_account_header_height_compact = com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_height_compact;
    public static final int material_drawer_margin = com.mikepenz.materialdrawer.R.dimen.material_drawer_margin;
    public static final int material_drawer_padding = com.mikepenz.materialdrawer.R.dimen.material_drawer_padding;
    public static final int material_drawer_sticky_footer_elevation = com.mikepenz.materialdrawer.R.dimen.material_drawer_sticky_footer_elevation;
}

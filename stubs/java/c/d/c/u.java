// Obfuscated name of materialdrawer's R.string: holds the real com.mikepenz.materialdrawer.R.string values the drawer code uses.
package c.d.c;

public final class u {
    public static final int material_drawer_close = com.mikepenz.materialdrawer.R.string.material_drawer_close;
    public static final int material_drawer_open = com.mikepenz.materialdrawer.R.string.material_drawer_open;
}

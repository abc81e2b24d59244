// Obfuscated name of DrawerBuilder's anonymous toolbar navigation listener: opens the drawer, or closes it when open.
package c.d.c;

import android.view.View;

public class f_2 implements View.OnClickListener {
    private final m drawerBuilder;

    public f_2(m drawerBuilder) {
        this.drawerBuilder = drawerBuilder;
    }

    @Override
    public void onClick(View view) {
        // No OnDrawerNavigationListener is asked first, unlike the library.
        if (drawerBuilder.mDrawerLayout.isDrawerOpen(drawerBuilder.mDrawerGravity)) {
            drawerBuilder.mDrawerLayout.closeDrawer(drawerBuilder.mDrawerGravity);
        } else {
            drawerBuilder.mDrawerLayout.openDrawer(drawerBuilder.mDrawerGravity);
        }
    }
}

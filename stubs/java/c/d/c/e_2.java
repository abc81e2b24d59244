// Obfuscated name of DrawerBuilder's anonymous drawer listener that stores "navigation_drawer_dragged_open" once the user has dragged the drawer open.
package c.d.c;

import android.content.SharedPreferences;

import androidx.drawerlayout.widget.DrawerLayout;

public class e_2 extends DrawerLayout.SimpleDrawerListener {
    private final m drawerBuilder;
    private final SharedPreferences preferences;
    private boolean dragged;

    public e_2(m drawerBuilder, SharedPreferences preferences) {
        this.drawerBuilder = drawerBuilder;
        this.preferences = preferences;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (newState == DrawerLayout.STATE_DRAGGING) {
            dragged = true;
        } else if (newState == DrawerLayout.STATE_IDLE) {
            if (dragged && drawerBuilder.mDrawerLayout.isDrawerOpen(drawerBuilder.mDrawerGravity)) {
                preferences.edit().putBoolean("navigation_drawer_dragged_open", true).apply();
            } else {
                dragged = false;
            }
        }
    }
}

// Obfuscated name of DrawerBuilder's anonymous ActionBarDrawerToggle: the toggle built for the builder's drawer.
package c.d.c;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class g_2 extends b.b.k.c_2 {
    public g_2(m drawerBuilder, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
               int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // Forwards no drawer events, unlike the library's toggle.
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}

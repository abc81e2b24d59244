// Obfuscated name of DrawerBuilder's anonymous drawer listener used without a toggle; no drawer listener is set here, so it reports nothing.
package c.d.c;

import androidx.drawerlayout.widget.DrawerLayout;

public class h_2 extends DrawerLayout.SimpleDrawerListener {
    public h_2(m drawerBuilder) {
    }
}

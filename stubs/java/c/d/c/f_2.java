// Obfuscated name of DrawerBuilder's anonymous toolbar navigation listener: opens the drawer, or closes it when open.
package c.d.c;

import android.view.View;

public class f_2 implements View.OnClickListener {
    private final m a;

    public f_2(m drawerBuilder) {
        a = drawerBuilder;
    }

    @Override
    public void onClick(View view) {
        if (a.q.isDrawerOpen(a.x)) {
            a.q.closeDrawer(a.x);
        } else {
            a.q.openDrawer(a.x);
        }
    }
}

// Obfuscated name of DrawerBuilder's anonymous sticky-footer click listener: selects the clicked footer item and fires its listener.
package c.d.c;

import android.view.View;
import android.view.ViewGroup;

import c.c.c.f.r.a.u0;

public class i_2 implements View.OnClickListener {
    private final m a;

    public i_2(m drawerBuilder) {
        a = drawerBuilder;
    }

    @Override
    public void onClick(View view) {
        int position = ((ViewGroup) view.getParent()).indexOfChild(view);
        u0.a(a, a.N ? position - 1 : position, true);
    }
}

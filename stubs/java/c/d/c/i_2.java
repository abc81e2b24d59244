// Obfuscated name of DrawerBuilder's anonymous sticky-footer click listener: selects the clicked footer item and fires its listener.
package c.d.c;

import android.view.View;
import android.view.ViewGroup;

import c.c.c.f.r.a.u0;

public class i_2 implements View.OnClickListener {
    private final m drawerBuilder;

    public i_2(m drawerBuilder) {
        this.drawerBuilder = drawerBuilder;
    }

    @Override
    public void onClick(View view) {
        int position = ((ViewGroup) view.getParent()).indexOfChild(view);
        u0.setStickyFooterSelection(drawerBuilder, drawerBuilder.mStickyFooterDivider ? position - 1 : position, true);
    }
}

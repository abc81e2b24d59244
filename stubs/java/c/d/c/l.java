// Obfuscated name of DrawerBuilder's anonymous FastAdapter long-click listener; no long-click listener is set here, so it never consumes.
package c.d.c;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;

public class l implements OnLongClickListener<c.d.c.z.m.b_2> {
    public l(m drawerBuilder) {
    }

    @Override
    public boolean onLongClick(View view, IAdapter<c.d.c.z.m.b_2> adapter, c.d.c.z.m.b_2 item, int position) {
        return false;
    }
}

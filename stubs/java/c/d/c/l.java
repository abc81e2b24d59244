// Obfuscated name of DrawerBuilder's anonymous FastAdapter long-click listener; no long-click listener is set here, so it never consumes.
package c.d.c;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class l implements OnLongClickListener<IDrawerItem> {
    public l(m drawerBuilder) {
    }

    @Override
    public boolean onLongClick(View view, IAdapter<IDrawerItem> adapter, IDrawerItem item, int position) {
        return false;
    }
}

// Obfuscated name of DrawerBuilder's anonymous FastAdapter click listener: fires the item's listener (g) and the drawer's (j0), then closes the drawer unless consumed.
package c.d.c;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class k_2 implements OnClickListener<IDrawerItem> {
    private final m a;

    public k_2(m drawerBuilder) {
        a = drawerBuilder;
    }

    @Override
    public boolean onClick(View view, IAdapter<IDrawerItem> adapter, IDrawerItem item, int position) {
        boolean consumed = false;
        if (item instanceof AbstractDrawerItem) {
            Drawer.OnDrawerItemClickListener listener = ((AbstractDrawerItem) item).getOnDrawerItemClickListener();
            if (listener != null) {
                consumed = listener.onItemClick(view, position, item);
            }
        }
        if (a.j0 != null) {
            consumed = a.j0.onItemClick(view, position, item);
        }
        if (!consumed) {
            a.q.closeDrawer(a.x);
        }
        return consumed;
    }
}

// Obfuscated name of DrawerBuilder's anonymous FastAdapter click listener: fires the item's own click listener, then the builder's mOnDrawerItemClickListener, and closes the drawer unless the click was consumed.
package c.d.c;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class k_2 implements OnClickListener<IDrawerItem> {
    private final m drawerBuilder;

    public k_2(m drawerBuilder) {
        this.drawerBuilder = drawerBuilder;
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
        if (drawerBuilder.mOnDrawerItemClickListener != null) {
            consumed = drawerBuilder.mOnDrawerItemClickListener.onItemClick(view, position, item);
        }
        if (!consumed) {
            drawerBuilder.mDrawerLayout.closeDrawer(drawerBuilder.mDrawerGravity);
        }
        return consumed;
    }
}

// Obfuscated name of materialdrawer's Drawer: holds its builder (a) and sets the selection through the builder's real FastAdapter.
package c.d.c;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class d_2 {
    // Drawer.OnDrawerItemClickListener under its obfuscated name; the library's onItemClick hands on to a(..).
    public interface a_2 extends Drawer.OnDrawerItemClickListener {
        boolean a(View view, int position, c.d.c.z.m.b_2 drawerItem);

        @Override
        default boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
            return a(view, position, (c.d.c.z.m.b_2) drawerItem);
        }
    }

    public final m a;

    public d_2(m drawerBuilder) {
        a = drawerBuilder;
    }

    // setSelection(identifier): clears the selection (rebinding every item) and selects the item with that identifier, if any.
    public void a(long identifier) {
        a.W.deselect();
        int position = a.W.getPosition(identifier);
        if (position != -1) {
            a.W.select(position);
        }
    }
}

// Obfuscated name of materialdrawer's PrimaryDrawerItem: the real item, with the name setter (a) and click listener field (g) the drawer code uses.
package c.d.c.z;

import c.d.c.d_2;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

public class j_2 extends PrimaryDrawerItem implements c.d.c.z.m.b_2<PrimaryDrawerItem, AbstractBadgeableDrawerItem.ViewHolder> {
    public d_2.a_2 g;

    public void a(int nameRes) {
        withName(nameRes);
    }

    @Override
    public Drawer.OnDrawerItemClickListener getOnDrawerItemClickListener() {
        return g;
    }
}

// Obfuscated name of materialdrawer's ProfileDrawerItem: the real profile, with the name/e-mail setters (a) and icon field (l) the drawer code uses.
package c.d.c.z;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;

public class k_2 extends ProfileDrawerItem implements c.d.c.z.m.b_2<ProfileDrawerItem, ProfileDrawerItem.ViewHolder>,
        c.d.c.z.m.c_2<ProfileDrawerItem> {
    public c.d.c.x.d_2 l;

    public void a(CharSequence name) {
        withName(name);
    }

    public void a(String email) {
        withEmail(email);
    }

    @Override
    public ImageHolder getIcon() {
        return l;
    }
}

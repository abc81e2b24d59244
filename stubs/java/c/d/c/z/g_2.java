// Obfuscated name of materialdrawer's DividerDrawerItem: the real divider under the name the drawer code uses.
package c.d.c.z;

import com.mikepenz.materialdrawer.model.DividerDrawerItem;

public class g_2 extends DividerDrawerItem implements c.d.c.z.m.b_2<DividerDrawerItem, DividerDrawerItem.ViewHolder> {
}

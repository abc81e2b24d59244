// Obfuscated name of materialdrawer's ContainerDrawerItem: the real item; the height (k), view (l), position (m) and divider (n) fields are handed on when it binds.
package c.d.c.z;

import android.view.View;

import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.model.ContainerDrawerItem;

import java.util.List;

public class f_2 extends ContainerDrawerItem {
    public enum b_2 { TOP, BOTTOM, NONE }

    public DimenHolder k;
    public View l;
    public b_2 m = b_2.TOP;
    public boolean n = true;

    @Override
    public void bindView(ContainerDrawerItem.ViewHolder viewHolder, List payloads) {
        withHeight(k);
        withView(l);
        withViewPosition(Position.valueOf(m.name()));
        withDivider(n);
        super.bindView(viewHolder, payloads);
    }
}

// Obfuscated name of materialdrawer's AbstractDrawerItem: the real item base with the identifier (a), enabled flag (c_4) and generateView (a) the drawer code reads.
package c.d.c.z;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

public abstract class b_2<T, VH extends RecyclerView.ViewHolder> extends AbstractDrawerItem<T, VH> {
    public long a = -1L;
    public boolean c_4 = true;

    public View a(Context context, ViewGroup parent) {
        return generateView(context, parent);
    }
}

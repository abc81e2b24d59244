// Obfuscated name of materialdrawer's IDrawerItem: the real interface under the name the drawer code uses.
package c.d.c.z.m;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public interface b_2<T, VH extends RecyclerView.ViewHolder> extends IDrawerItem<T, VH> {
}

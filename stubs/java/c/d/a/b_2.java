// Obfuscated name of fastadapter's FastAdapter: the real adapter; the listener and selection fields the drawer code writes are handed on before item views exist.
package c.d.a;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;

import java.util.Set;

public class b_2<Item extends IItem> extends FastAdapter<Item> {
    // The select extension as the drawer code reaches it: d = select on long click, b() = deselect().
    public final class SelectExtension {
        public boolean d;

        public void b() {
            deselect();
        }
    }

    public int f;
    public final SelectExtension i = new SelectExtension();
    public OnClickListener<Item> n_2;
    public OnLongClickListener<Item> p;

    public void a(boolean allowDeselection) {
        withAllowDeselection(allowDeselection);
    }

    public void b(boolean multiSelect) {
        withMultiSelect(multiSelect);
    }

    public void i(int position) {
        select(position);
    }

    public void a(Bundle savedInstanceState, String prefix) {
        withSavedInstanceState(savedInstanceState, prefix);
    }

    public Set<Integer> e() {
        return getSelections();
    }

    public Item e(int position) {
        return getItem(position);
    }

    public int g(int order) {
        return getPreItemCountByOrder(order);
    }

    public void c(int position, int itemCount) {
        notifyAdapterItemRangeRemoved(position, itemCount);
    }

    @Override
    protected void cacheSizes() {
        super.cacheSizes();
        f = getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        withOnClickListener(n_2);
        withOnLongClickListener(p);
        withSelectOnLongClick(i.d);
        return super.onCreateViewHolder(parent, viewType);
    }
}

// Obfuscated name of fastadapter's DefaultItemListImpl: the real list, with its items (b) and adapter (a) under the names the drawer code reads.
package c.d.a.s;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.utils.DefaultItemListImpl;

import java.util.ArrayList;
import java.util.List;

public class e_2<Item extends IItem> extends DefaultItemListImpl<Item> implements d_2 {
    public c.d.a.b_2<Item> a;
    public final List<Item> b;

    public e_2() {
        this(new ArrayList<>());
    }

    private e_2(List<Item> items) {
        super(items);
        b = items;
    }

    @Override
    public void setFastAdapter(FastAdapter<Item> fastAdapter) {
        a = (c.d.a.b_2<Item>) fastAdapter;
        super.setFastAdapter(fastAdapter);
    }
}

// Obfuscated name of fastadapter's ModelAdapter: the real adapter, with add (a), its FastAdapter (a), order (b) and item list (c_4) under the names the drawer code uses.
package c.d.a.o;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ModelAdapter;

public class c_2<Model, Item extends IItem> extends ModelAdapter<Model, Item> implements c.d.a.l<Model, Item> {
    public c.d.a.b_2<Item> a;
    public int b;
    public final c.d.a.s.d_2 c_4;

    public c_2() {
        this(new c.d.a.s.e_2<>());
    }

    private c_2(c.d.a.s.e_2<Item> items) {
        super(items, model -> (Item) model);
        c_4 = items;
    }

    @SafeVarargs
    public final void a(Model... models) {
        add(models);
    }

    @Override
    public AbstractAdapter<Item> withFastAdapter(FastAdapter<Item> fastAdapter) {
        a = (c.d.a.b_2<Item>) fastAdapter;
        return super.withFastAdapter(fastAdapter);
    }

    @Override
    public void setOrder(int order) {
        b = order;
        super.setOrder(order);
    }
}

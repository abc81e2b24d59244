// Obfuscated name of materialdrawer's DrawerBuilder: the fields and steps the inline drawer code uses, over the real FastAdapter and item adapters.
package c.d.c;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IIdDistributor;
import com.mikepenz.fastadapter.IItemAdapter;
import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.mikepenz.fastadapter.IIdentifyable;
import com.mikepenz.fastadapter.utils.DefaultIdDistributorImpl;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class m {
    // The builder's id distributor: a = checkIds, giving items and profiles without an identifier their own.
    public static final class IdDistributor extends DefaultIdDistributorImpl<IIdentifyable> {
        public void a(IIdentifyable... identifiables) {
            checkIds(identifiables);
        }
    }

    public boolean a;
    public boolean c;
    public Activity d;
    public RecyclerView.LayoutManager e;
    public ViewGroup f;
    public final IdDistributor g = new IdDistributor();
    public boolean h = true;
    public Boolean i;
    public boolean j;
    public Toolbar k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public View p;
    public DrawerLayout q;
    public ScrimInsetsRelativeLayout r;
    public int s;
    public int t = -1;
    public Drawable u;
    public int v = -1;
    public int w = -1;
    public Integer x = 8388611;
    public a_2 y;
    public boolean z;
    public boolean B = true;
    public b.b.k.c_2 C;
    public View E;
    public boolean F = true;
    public boolean G = true;
    public DimenHolder H;
    public View I;
    public boolean J = true;
    public View K;
    public boolean L = true;
    public ViewGroup M;
    public boolean N;
    public View O;
    public boolean P = true;
    public boolean Q;
    public boolean R;
    public int S;
    public long T;
    public RecyclerView U;
    public final FastAdapter<IDrawerItem> W = new FastAdapter<>();
    public final ModelAdapter<IDrawerItem, IDrawerItem> X = itemAdapter();
    public final ModelAdapter<IDrawerItem, IDrawerItem> Y = itemAdapter();
    private final ModelAdapter<IDrawerItem, IDrawerItem> footerAdapter = itemAdapter();
    public RecyclerView.Adapter b0;
    public RecyclerView.ItemAnimator c0 = new DefaultItemAnimator();
    public List<IDrawerItem> e0 = new ArrayList<>();
    public Drawer.OnDrawerItemClickListener j0;
    public boolean m0;
    public boolean n0;
    public boolean o0;
    public n p0;
    public Bundle q0;
    public SharedPreferences r0;

    public m() {
        W.addAdapter(0, X);
        W.addAdapter(1, Y);
        W.addAdapter(2, footerAdapter);
        W.withSelectable(true);
        W.withMultiSelect(false);
        W.withAllowDeselection(false);
    }

    private ModelAdapter<IDrawerItem, IDrawerItem> itemAdapter() {
        ModelAdapter<IDrawerItem, IDrawerItem> adapter = new ModelAdapter<>(model -> model);
        adapter.withIdDistributor((IIdDistributor) g);
        return adapter;
    }

    public FastAdapter<IDrawerItem> b() {
        return W;
    }

    public IItemAdapter<IDrawerItem, IDrawerItem> c() {
        return footerAdapter;
    }

    public IDrawerItem a(int position) {
        return W.getItem(position);
    }
}

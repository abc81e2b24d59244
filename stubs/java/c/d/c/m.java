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

import c.d.c.z.m.b_2;

import com.mikepenz.fastadapter.IIdDistributor;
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
    public c.d.c.x.c_2 H;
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
    public final c.d.a.b_2<b_2> W = new c.d.a.b_2<>();
    public final c.d.a.o.c_2<b_2, b_2> X = itemAdapter();
    public final c.d.a.o.c_2<b_2, b_2> Y = itemAdapter();
    private final c.d.a.o.c_2<b_2, b_2> footerAdapter = itemAdapter();
    public RecyclerView.Adapter b0;
    public RecyclerView.ItemAnimator c0 = new DefaultItemAnimator();
    public List<b_2> e0 = new ArrayList<>();
    public d_2.a_2 j0;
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

    private c.d.a.o.c_2<b_2, b_2> itemAdapter() {
        c.d.a.o.c_2<b_2, b_2> adapter = new c.d.a.o.c_2<>();
        adapter.withIdDistributor((IIdDistributor) g);
        return adapter;
    }

    public c.d.a.b_2<b_2> b() {
        return W;
    }

    public c.d.a.l<b_2, b_2> c() {
        return footerAdapter;
    }

    public b_2 a(int position) {
        return W.getItem(position);
    }
}

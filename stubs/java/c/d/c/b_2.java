// Obfuscated name of materialdrawer's AccountHeaderBuilder: the fields the inline header code fills, and the profile steps it calls, shown through the real views.
package c.d.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public Guideline a;
    public View b_4;
    public ImageView c_4;
    public BezelImageView d;
    public ImageView e;
    public TextView f;
    public TextView g;
    public BezelImageView h;
    public BezelImageView i;
    public BezelImageView j;
    public IProfile k;
    public int p_3 = -1;
    public Activity q;
    public boolean r;
    public Typeface s_2;
    public Typeface t;
    public Typeface u;
    public DimenHolder v;
    public boolean B = true;
    public boolean C = true;
    public boolean D = true;
    public ImageHolder E;
    public ImageView.ScaleType F;
    public boolean S = true;
    public View T;
    public List<IProfile> U;
    public d_2 X;
    public Bundle Y;
    private List<IDrawerItem> drawerItems;

    // handleSelectionView: the header opens the profile list on click only while the selection list is enabled.
    public void a(IProfile profile, boolean on) {
        boolean clickable = on && S;
        b_4.setOnClickListener(clickable ? view -> a(view.getContext()) : null);
        b_4.setClickable(clickable);
        if (Build.VERSION.SDK_INT >= 23) {
            b_4.setForeground(clickable ? ContextCompat.getDrawable(b_4.getContext(), p_3) : null);
        }
    }

    // calculateProfiles: the current profile stays while it is in the list, else the first profile (or none) becomes current.
    public void c() {
        if (U == null) {
            U = new ArrayList<>();
        }
        if (k == null || !U.contains(k)) {
            k = U.isEmpty() ? null : U.get(0);
        }
    }

    // buildProfiles: shows the current profile's image, name and e-mail, and up to three other profiles in the small images.
    public void b() {
        d.setVisibility(k == null ? View.INVISIBLE : View.VISIBLE);
        if (k != null) {
            showImage(d, k.getIcon());
        }
        StringHolder.applyToOrHide(k == null ? null : k.getName(), f);
        StringHolder.applyToOrHide(k == null ? null : k.getEmail(), g);
        List<IProfile> others = new ArrayList<>(U);
        others.remove(k);
        BezelImageView[] smallViews = {h, i, j};
        for (int index = 0; index < smallViews.length; index++) {
            smallViews[index].setVisibility(index < others.size() ? View.VISIBLE : View.GONE);
            if (index < others.size()) {
                showImage(smallViews[index], others.get(index).getIcon());
            }
        }
        e.setVisibility(S ? View.VISIBLE : View.INVISIBLE);
    }

    // switchProfiles: makes the profile the current one; true when it already was.
    public boolean a(IProfile profile) {
        boolean wasCurrent = profile == k;
        k = profile;
        b();
        return wasCurrent;
    }

    // toggleSelectionList: shows the profiles in the drawer list in place of its items, or the items again.
    public void a(Context context) {
        if (X == null) {
            return;
        }
        if (drawerItems == null) {
            drawerItems = new ArrayList<>(X.a.Y.getAdapterItems());
            List<IDrawerItem> profileItems = new ArrayList<>();
            for (IProfile profile : U) {
                profileItems.add((IDrawerItem) profile);
            }
            X.a.Y.set(profileItems);
        } else {
            X.a.Y.set(drawerItems);
            drawerItems = null;
        }
        e.setRotation(drawerItems == null ? 0 : 180);
    }

    private static void showImage(ImageView view, ImageHolder icon) {
        DrawerImageLoader loader = DrawerImageLoader.getInstance();
        loader.cancelImage(view);
        String tag = DrawerImageLoader.Tags.PROFILE.name();
        view.setImageDrawable(loader.getImageLoader().placeholder(view.getContext(), tag));
        ImageHolder.applyTo(icon, view, tag);
    }
}

// Obfuscated name of appcompat's ActionBarDrawerToggle: the real toggle, with the fields and steps the drawer code reads and calls.
package b.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.m.a.d_2;

public class c_2 extends ActionBarDrawerToggle {
    // The toggle's delegate for a Toolbar: a() = isNavigationVisible(), a(Drawable, int) = setActionBarUpIndicator(..).
    public static class a {
        private final Toolbar toolbar;

        a(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean a() {
            return true;
        }

        public void a(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            if (contentDescRes == 0) {
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        }
    }

    public final a a;
    public final DrawerLayout b_4;
    public final d_2 c;
    public boolean e;
    public final int f;
    public final int g;
    public View.OnClickListener h;
    public boolean i;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
               int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        a = new a(toolbar);
        b_4 = drawerLayout;
        c = new d_2(toolbar.getContext());
        setDrawerArrowDrawable(c);
        e = isDrawerIndicatorEnabled();
        f = openDrawerContentDescRes;
        g = closeDrawerContentDescRes;
    }

    // setPosition: 1 shows the arrow (mirrored), 0 the hamburger.
    public void a(float position) {
        if (position == 1.0F) {
            c.setVerticalMirror(true);
        } else if (position == 0.0F) {
            c.setVerticalMirror(false);
        }
        c.setProgress(position);
    }
}

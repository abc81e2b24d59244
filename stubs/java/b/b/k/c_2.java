// Obfuscated name of appcompat's ActionBarDrawerToggle: the real toggle, with the fields and steps the drawer code reads and calls under the library's names.
package b.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 extends ActionBarDrawerToggle {
    // The toggle's delegate for a Toolbar, with the two Delegate steps the drawer code calls.
    public static class ToolbarCompatDelegate {
        private final Toolbar toolbar;

        ToolbarCompatDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean isNavigationVisible() {
            return true;
        }

        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            if (contentDescRes == 0) {
                // Sets no description here; appcompat's delegate instead restores the description
                // the toolbar had when the delegate was built.
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        }
    }

    public final ToolbarCompatDelegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public final DrawerArrowDrawable mSlider;
    public boolean mDrawerIndicatorEnabled;
    public final int mOpenDrawerContentDescRes;
    public final int mCloseDrawerContentDescRes;
    public View.OnClickListener mToolbarNavigationClickListener;
    public boolean mWarnedForDisplayHomeAsUp;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
               int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        mActivityImpl = new ToolbarCompatDelegate(toolbar);
        mDrawerLayout = drawerLayout;
        mSlider = new DrawerArrowDrawable(toolbar.getContext());
        setDrawerArrowDrawable(mSlider);
        // A copy taken once: setDrawerIndicatorEnabled on the toggle later changes only the
        // superclass's own flag, not this field.
        mDrawerIndicatorEnabled = isDrawerIndicatorEnabled();
        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;
    }

    // 1 shows the arrow (mirrored), 0 the hamburger.
    public void setPosition(float position) {
        if (position == 1.0F) {
            mSlider.setVerticalMirror(true);
        } else if (position == 0.0F) {
            mSlider.setVerticalMirror(false);
        }
        mSlider.setProgress(position);
    }
}

// Obfuscated name of materialdrawer's AccountHeaderBuilder: the fields the inline header code fills, and the profile steps it calls, under the library's names, shown through the real views.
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
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.view.BezelImageView;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public Guideline mStatusBarGuideline;
    public View mAccountHeader;
    public ImageView mAccountHeaderBackground;
    public BezelImageView mCurrentProfileView;
    public ImageView mAccountSwitcherArrow;
    public TextView mCurrentProfileName;
    public TextView mCurrentProfileEmail;
    public BezelImageView mProfileFirstView;
    public BezelImageView mProfileSecondView;
    public BezelImageView mProfileThirdView;
    public IProfile mCurrentProfile;
    public int mAccountHeaderTextSectionBackgroundResource = -1;
    public Activity mActivity;
    public boolean mCompactStyle;
    public Typeface mTypeface;
    public Typeface mNameTypeface;
    public Typeface mEmailTypeface;
    public DimenHolder mHeight;
    public boolean mPaddingBelowHeader = true;
    public boolean mDividerBelowHeader = true;
    public boolean mTranslucentStatusBar = true;
    public ImageHolder mHeaderBackground;
    public ImageView.ScaleType mHeaderBackgroundScaleType;
    public boolean mSelectionListEnabled = true;
    public View mAccountHeaderContainer;
    public List<IProfile> mProfiles;
    public d_2 mDrawer;
    public Bundle mSavedInstance;
    private List<IDrawerItem> drawerItems;

    // The header opens the profile list on click only while the selection list is enabled.
    public void handleSelectionView(IProfile profile, boolean on) {
        boolean clickable = on && mSelectionListEnabled;
        mAccountHeader.setOnClickListener(clickable ? view -> toggleSelectionList(view.getContext()) : null);
        mAccountHeader.setClickable(clickable);
        if (Build.VERSION.SDK_INT >= 23) {
            mAccountHeader.setForeground(clickable ? ContextCompat.getDrawable(mAccountHeader.getContext(), mAccountHeaderTextSectionBackgroundResource) : null);
        }
    }

    // The current profile stays while it is in the list, else the first profile (or none) becomes current.
    public void calculateProfiles() {
        if (mProfiles == null) {
            mProfiles = new ArrayList<>();
        }
        if (mCurrentProfile == null || !mProfiles.contains(mCurrentProfile)) {
            mCurrentProfile = mProfiles.isEmpty() ? null : mProfiles.get(0);
        }
    }

    // Shows the current profile's image, name and e-mail, and up to three other profiles in the small images.
    public void buildProfiles() {
        mCurrentProfileView.setVisibility(mCurrentProfile == null ? View.INVISIBLE : View.VISIBLE);
        if (mCurrentProfile != null) {
            showImage(mCurrentProfileView, mCurrentProfile.getIcon());
        }
        StringHolder.applyToOrHide(mCurrentProfile == null ? null : mCurrentProfile.getName(), mCurrentProfileName);
        StringHolder.applyToOrHide(mCurrentProfile == null ? null : mCurrentProfile.getEmail(), mCurrentProfileEmail);
        // Small images follow list order; the library keeps profiles in fixed slots, swapping the
        // chosen one with the current on a switch.
        List<IProfile> others = new ArrayList<>(mProfiles);
        others.remove(mCurrentProfile);
        BezelImageView[] smallViews = {mProfileFirstView, mProfileSecondView, mProfileThirdView};
        for (int index = 0; index < smallViews.length; index++) {
            smallViews[index].setVisibility(index < others.size() ? View.VISIBLE : View.GONE);
            if (index < others.size()) {
                showImage(smallViews[index], others.get(index).getIcon());
            }
        }
        mAccountSwitcherArrow.setVisibility(mSelectionListEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    // Makes the profile the current one; true when it already was.
    public boolean switchProfiles(IProfile profile) {
        boolean wasCurrent = profile == mCurrentProfile;
        mCurrentProfile = profile;
        // Rebuilds even when the profile was already current; the library returns true at once.
        buildProfiles();
        return wasCurrent;
    }

    // Shows the profiles in the drawer list in place of its items, or the items again.
    public void toggleSelectionList(Context context) {
        if (mDrawer == null) {
            return;
        }
        if (drawerItems == null) {
            drawerItems = new ArrayList<>(mDrawer.mDrawerBuilder.mItemAdapter.getAdapterItems());
            List<IDrawerItem> profileItems = new ArrayList<>();
            for (IProfile profile : mProfiles) {
                profileItems.add((IDrawerItem) profile);
            }
            mDrawer.mDrawerBuilder.mItemAdapter.set(profileItems);
        } else {
            mDrawer.mDrawerBuilder.mItemAdapter.set(drawerItems);
            drawerItems = null;
        }
        // The arrow turns at once; the library animates the rotation.
        mAccountSwitcherArrow.setRotation(drawerItems == null ? 0 : 180);
    }

    private static void showImage(ImageView view, ImageHolder icon) {
        DrawerImageLoader loader = DrawerImageLoader.getInstance();
        loader.cancelImage(view);
        String tag = DrawerImageLoader.Tags.PROFILE.name();
        view.setImageDrawable(loader.getImageLoader().placeholder(view.getContext(), tag));
        ImageHolder.applyTo(icon, view, tag);
    }
}

// Obfuscated name of materialdrawer's DrawerBuilder: the fields and steps the inline drawer code uses, under the library's names, over the real FastAdapter and item adapters.
package c.d.c;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IIdDistributor;
import com.mikepenz.fastadapter.IIdentifyable;
import com.mikepenz.fastadapter.IItemAdapter;
import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.mikepenz.fastadapter.utils.DefaultIdDistributorImpl;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class m {
    public boolean mUsed;
    public boolean mAppended;
    public Activity mActivity;
    public RecyclerView.LayoutManager mLayoutManager;
    public ViewGroup mRootView;
    public final DefaultIdDistributorImpl<IIdentifyable> idDistributor = new DefaultIdDistributorImpl<>();
    public boolean mTranslucentStatusBar = true;
    public Boolean mDisplayBelowStatusBar;
    public boolean mInnerShadow;
    public Toolbar mToolbar;
    public boolean mTranslucentNavigationBar;
    public boolean mTranslucentNavigationBarProgrammatically;
    public boolean mFullscreen;
    public boolean mSystemUIHidden;
    public View mCustomView;
    public DrawerLayout mDrawerLayout;
    public ScrimInsetsRelativeLayout mSliderLayout;
    public int mSliderBackgroundColor;
    public int mSliderBackgroundColorRes = -1;
    public Drawable mSliderBackgroundDrawable;
    public int mSliderBackgroundDrawableRes = -1;
    public int mDrawerWidth = -1;
    public Integer mDrawerGravity = Gravity.START;
    public a_2 mAccountHeader;
    public boolean mAccountHeaderSticky;
    public boolean mActionBarDrawerToggleEnabled = true;
    public b.b.k.c_2 mActionBarDrawerToggle;
    public View mHeaderView;
    public boolean mHeaderDivider = true;
    public boolean mHeaderPadding = true;
    // The library's own spelling of the header height field.
    public DimenHolder mHeiderHeight;
    public View mStickyHeaderView;
    public boolean mStickyHeaderShadow = true;
    public View mFooterView;
    public boolean mFooterDivider = true;
    public ViewGroup mStickyFooterView;
    public boolean mStickyFooterDivider;
    public View mStickyFooterShadowView;
    public boolean mStickyFooterShadow = true;
    public boolean mFireInitialOnClick;
    public boolean mMultiSelect;
    public int mSelectedItemPosition;
    public long mSelectedItemIdentifier;
    public RecyclerView mRecyclerView;
    public final FastAdapter<IDrawerItem> mAdapter = new FastAdapter<>();
    public final ModelAdapter<IDrawerItem, IDrawerItem> mHeaderAdapter = itemAdapter();
    public final ModelAdapter<IDrawerItem, IDrawerItem> mItemAdapter = itemAdapter();
    public final ModelAdapter<IDrawerItem, IDrawerItem> mFooterAdapter = itemAdapter();
    public RecyclerView.Adapter mAdapterWrapper;
    public RecyclerView.ItemAnimator mItemAnimator = new DefaultItemAnimator();
    public List<IDrawerItem> mStickyDrawerItems = new ArrayList<>();
    public Drawer.OnDrawerItemClickListener mOnDrawerItemClickListener;
    public boolean mShowDrawerOnFirstLaunch;
    public boolean mShowDrawerUntilDraggedOpened;
    public boolean mGenerateMiniDrawer;
    public n mMiniDrawer;
    public Bundle mSavedInstance;
    public SharedPreferences mSharedPreferences;

    public m() {
        mAdapter.addAdapter(0, mHeaderAdapter);
        mAdapter.addAdapter(1, mItemAdapter);
        mAdapter.addAdapter(2, mFooterAdapter);
        mAdapter.withSelectable(true);
        mAdapter.withMultiSelect(false);
        mAdapter.withAllowDeselection(false);
    }

    private ModelAdapter<IDrawerItem, IDrawerItem> itemAdapter() {
        ModelAdapter<IDrawerItem, IDrawerItem> adapter = new ModelAdapter<>(model -> model);
        adapter.withIdDistributor((IIdDistributor) idDistributor);
        return adapter;
    }

    public FastAdapter<IDrawerItem> getAdapter() {
        return mAdapter;
    }

    public IItemAdapter<IDrawerItem, IDrawerItem> getFooterAdapter() {
        return mFooterAdapter;
    }

    public IDrawerItem getDrawerItem(int position) {
        return mAdapter.getItem(position);
    }
}

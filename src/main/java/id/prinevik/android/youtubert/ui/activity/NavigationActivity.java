/*
 * Runs the app's main screen: three fragments (search, favorites, my channel) are switched by
 * showing one and hiding the rest, from a navigation drawer built in setupDrawer. onCreate wires
 * the Retrofit services, reads the launch intent, prepares Google sign-in and the drawer, and
 * fills the fragments array last. The Firebase auth listener, attached in onStart and detached in
 * onStop, swaps the header profile and the sign-in/sign-out entry. Shared YouTube links and
 * notification intents open a LiveChannelFragment. Billing work waits on runWhenBillingReady, and
 * each purchase must pass a signature check before it hides ads or is consumed.
 */
package id.prinevik.android.youtubert.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.q;
import c.c.c.f.r.a.u0;
import c.d.c.d_2;
import c.d.c.h_2;
import c.d.c.m;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItemAdapter;
import com.mikepenz.fastadapter.IItemList;
import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.mikepenz.fastadapter.utils.DefaultItemListImpl;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.holder.DimenHolder;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.ContainerDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerUIUtils;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.mikepenz.materialize.util.UIUtils;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import app.analytics.FirebaseTracker;
import app.billing.callback.BillingSetupListener;
import app.billing.callback.InAppProductsCallback;
import app.billing.callback.PublicKeyCallback;
import app.billing.callback.SaveKeysCallback;
import app.billing.callback.SubscriptionsCallback;
import app.callbacks.ChangeLogDialogFragment;
import app.callbacks.LiveChannelFragment;
import app.network.BackendClientHolder;
import app.network.BillingApi;
import app.network.GapiKeyInterceptor;
import app.network.YoutubeApi;
import app.network.YoutubeClientHolder;
import app.ui.dialog.ShopItemDialog;

import id.prinevik.android.youtubert.R;
import id.prinevik.android.youtubert.animator.ColorAnimator;
import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.model.api.MyChannelResponse;
import id.prinevik.android.youtubert.ui.fragment.FavoritesFragment;
import id.prinevik.android.youtubert.ui.fragment.MyChannelFragment;
import id.prinevik.android.youtubert.ui.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NavigationActivity extends AppCompatActivity
        implements q, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The drawer built at the end of setupDrawer. Every item listener and the auth listener call
     * setSelection(-1L) on it, and they read it only when they fire, so it can be assigned after
     * the listeners are created.
     */
    public d_2 drawerResult;
    /**
     * Drawer entry left without a label or click listener in setupDrawer; the auth listener sets
     * signin with signInListener, or signout with signOutListener, depending on whether a Firebase
     * user exists.
     */
    public SecondaryDrawerItem accountItem;
    /**
     * The two handlers swapped onto accountItem. Both are created once per setupDrawer call and
     * reused each time the auth state flips.
     */
    public Drawer.OnDrawerItemClickListener signInListener;
    public Drawer.OnDrawerItemClickListener signOutListener;
    /**
     * Default header profile with the app name, version line and launcher icon. It is shown while
     * signed out and put back by the auth listener after a sign-out removes the user profile.
     */
    public ProfileDrawerItem profileItem;
    /**
     * Filled at the end of onCreate from the layout: index 0 search, 1 favorites, 2 my channel.
     * showFragment, onBackPressed, refreshFragments and the auth listener all rely on this index
     * order and on the casts it implies.
     */
    public Fragment[] fragments;
    public c.a.a.a.b_2 billingClient;
    /**
     * Passed with each purchase's signed data and signature to the check in handlePurchase; a
     * purchase that fails the check is skipped.
     */
    public String publicKey;
    public List<String> productIds;
    public List<String> subscriptionIds;
    /**
     * Read by runWhenBillingReady: when true, billing work runs at once; when false, the work is
     * handed to billingClient together with a BillingSetupListener.
     */
    public boolean billingReady;
    /**
     * Replaced on each shop or donate click; a new dialog is shown only while the activity is not
     * finishing.
     */
    public ShopItemDialog shopDialog;
    public ShopItemDialog donateDialog;
    /**
     * Created empty in onCreate. handlePurchase appends each verified purchase whose a() text
     * contains remove_ads, so a purchase reported twice is added twice.
     */
    public List<String> purchasedSkus;
    /**
     * Reset to false in onCreate and set to true by handlePurchase when a remove_ads purchase
     * verifies. isAdsRemoved exposes it, and it decides whether adView is hidden or loaded.
     */
    public boolean adsRemoved;
    public FirebaseTracker analytics;
    public BillingApi billingApi;
    public YoutubeApi youtubeApi;
    /**
     * The most recent channel lookup started by handleIntent. Each new shared link overwrites it
     * with a new call before enqueueing.
     */
    public Call<MyChannelResponse> channelCall;
    public Toolbar toolbar;
    public AdView adView;
    public RelativeLayout rootLayout;
    public ProgressBar progressBar;
    /**
     * Created on the first showProgress call and reused after that; hideProgress dismisses it only
     * while it is showing.
     */
    public ProgressDialog progressDialog;
    public GoogleApiClient googleApiClient;
    public FirebaseAuth firebaseAuth;
    public FirebaseAuth.AuthStateListener authListener;
    public c.d.c.a_2 accountHeader;
    /**
     * Obtained when the activity object is constructed, before onCreate. It serves every show/hide
     * transaction in showFragment and the back-stack pops in the drawer listeners.
     */
    public FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Refreshes the favorites in both fragments that display them. It casts by index, so it needs
     * fragments filled by onCreate; called earlier, fragments is still null and this throws.
     */
    public void refreshFragments() {
        ((FavoritesFragment) fragments[1]).showFavorites();
        ((SearchFragment) fragments[0]).refreshFavoritesIfVisible();
    }

    /**
     * Builds the drawer in three stages: the account header through headerResultBuilder, the
     * drawer itself through drawerBuilder, then the click handler for each item. It must run after
     * setContentView and after toolbar is found, because the drawer reparents the content view and
     * attaches to toolbar. Handlers read fields such as firebaseAuth and fragments only when
     * clicked, so those may be assigned later in onCreate.
     */
    public final void setupDrawer() {
        toolbar.setTitle(R.string.title_search);
        PrimaryDrawerItem searchItem = new PrimaryDrawerItem();
        searchItem.withName(R.string.search);

        PrimaryDrawerItem favoritesItem = new PrimaryDrawerItem();
        favoritesItem.withName(R.string.favorites);

        PrimaryDrawerItem myChannelItem = new PrimaryDrawerItem();
        myChannelItem.withName(R.string.myChannel);

        SecondaryDrawerItem settingsItem = new SecondaryDrawerItem();
        settingsItem.withName(R.string.settings);

        SecondaryDrawerItem feedbackItem = new SecondaryDrawerItem();
        feedbackItem.withName(R.string.sendFeedback);

        SecondaryDrawerItem changelogItem = new SecondaryDrawerItem();
        changelogItem.withName(R.string.change_log);

        SecondaryDrawerItem contributorsItem = new SecondaryDrawerItem();
        contributorsItem.withName(R.string.contributors);

        SecondaryDrawerItem aboutItem = new SecondaryDrawerItem();
        aboutItem.withName(R.string.about);

        PrimaryDrawerItem shopItem = new PrimaryDrawerItem();
        shopItem.withName(R.string.shop);

        PrimaryDrawerItem donateItem = new PrimaryDrawerItem();
        donateItem.withName(R.string.donate);

        // Created without a name or listener; the first auth-state callback after onStart gives it
        // both.
        accountItem = new SecondaryDrawerItem();

        // Opens the Google sign-in screen with request code 100. onActivityResult acts only on
        // that code and turns the returned account into a Firebase credential.
        signInListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_signIn");
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 100);
            return false;
        };

        // Signs out of Firebase first and then of Google. The Firebase sign-out fires authListener
        // with no user, which restores profileItem, switches accountItem back to signInListener
        // and leaves the my-channel screen.
        signOutListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_signOut");
            FirebaseAuth.getInstance().signOut();
            Auth.GoogleSignInApi.signOut(googleApiClient);
            return false;
        };

        // The header profile shown while nobody is signed in; the version text is formatted into
        // the version string resource.
        ProfileDrawerItem headerItem = new ProfileDrawerItem();
        headerItem.withName(getString(R.string.app_name));
        headerItem.withEmail(getString(R.string.version, "1.11"));
        Drawable launcherIcon = ContextCompat.getDrawable(this, R.mipmap.ic_launcher);
        headerItem.withIcon(launcherIcon);
        profileItem = headerItem;

        // Account header
        c.d.c.b_2 headerResultBuilder = new c.d.c.b_2();
        // mActivity has to be set before the header container is inflated below; without it the
        // inflation step throws.
        headerResultBuilder.mActivity = this;
        headerResultBuilder.mHeaderBackground = new ImageHolder(R.color.redDarkYouTube);
        IProfile[] headerProfiles = {profileItem};
        // The profile list is created lazily, so profiles can be appended to a builder that had
        // none.
        if (headerResultBuilder.mProfiles == null) {
            headerResultBuilder.mProfiles = new ArrayList<>();
        }
        // When the builder already knows a drawer, the new profiles' ids go through that drawer's
        // idDistributor before they are added. When mDrawer is null, the profiles are added
        // unchecked.
        d_2 existingDrawer = headerResultBuilder.mDrawer;
        if (existingDrawer != null) {
            existingDrawer.mDrawerBuilder.idDistributor.checkIds(headerProfiles);
        }
        Collections.addAll(headerResultBuilder.mProfiles, headerProfiles);
        headerResultBuilder.mSelectionListEnabled = false;
        // The container is inflated only once. A builder that already holds one keeps it, and its
        // child views are looked up again below.
        if (headerResultBuilder.mAccountHeaderContainer == null) {
            Activity inflaterActivity = headerResultBuilder.mActivity;
            if (inflaterActivity == null) {
                throw new RuntimeException("please pass an activity first to use this call");
            }
            // The compact layout is chosen when mCompactStyle is set; otherwise the full header layout is
            // inflated.
            if (headerResultBuilder.mCompactStyle) {
                headerResultBuilder.mAccountHeaderContainer = inflaterActivity.getLayoutInflater().inflate(com.mikepenz.materialdrawer.R.layout.material_drawer_compact_header, null, false);
            } else {
                headerResultBuilder.mAccountHeaderContainer = inflaterActivity.getLayoutInflater().inflate(com.mikepenz.materialdrawer.R.layout.material_drawer_header, null, false);
            }
        }

        // Both lookups go through the inflated container, so they depend on the inflation step
        // above.
        headerResultBuilder.mAccountHeader = headerResultBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header);
        headerResultBuilder.mStatusBarGuideline = (Guideline) headerResultBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_statusbar_guideline);

        int accountHeaderHeight = headerResultBuilder.mActivity.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_height);
        int statusBarHeight = UIUtils.getStatusBarHeight(headerResultBuilder.mActivity, true);

        // An explicit mHeight wins. Otherwise a full header is 0.5625 of the optimal drawer width,
        // a 9:16 ratio; for example, a 320 px drawer gives 180 px. Below API 19 the status bar is
        // subtracted, 180 - 24 = 156, but this is kept only while it still exceeds
        // accountHeaderHeight minus 8 dp; otherwise 180 stays. Compact headers use their own
        // dimension.
        DimenHolder heightHolder = headerResultBuilder.mHeight;
        int headerHeight;
        if (heightHolder != null) {
            headerHeight = heightHolder.asPixel(headerResultBuilder.mActivity);
        } else if (!headerResultBuilder.mCompactStyle) {
            double drawerWidth = DrawerUIUtils.getOptimalDrawerWidth(headerResultBuilder.mActivity);
            int ratioHeight = (int) (drawerWidth * 0.5625);
            if (Build.VERSION.SDK_INT < 19) {
                headerHeight = ratioHeight - statusBarHeight;
                if (!(headerHeight > accountHeaderHeight - UIUtils.convertDpToPixel(8.0F, headerResultBuilder.mActivity))) {
                    headerHeight = ratioHeight;
                }
            } else {
                headerHeight = ratioHeight;
            }
        } else {
            headerHeight = headerResultBuilder.mActivity.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_height_compact);
        }
        // On API 21+, with mTranslucentStatusBar set, the header reaches under the status bar. Compact headers grow by
        // its height. Full headers are raised to at least accountHeaderHeight + statusBarHeight.
        // For example, 157 - 24 = 133 ≤ 148 gives 172.
        if (headerResultBuilder.mTranslucentStatusBar && Build.VERSION.SDK_INT >= 21) {
            headerResultBuilder.mStatusBarGuideline.setGuidelineBegin(statusBarHeight);
            if (headerResultBuilder.mCompactStyle) {
                headerHeight += statusBarHeight;
            } else if ((headerHeight - statusBarHeight) <= accountHeaderHeight) {
                headerHeight = accountHeaderHeight + statusBarHeight;
            }
        }

        // The same computed height is written to the container, the account header view and its
        // background, so all three stay in step. Views that are not found are skipped.
        View headerView = headerResultBuilder.mAccountHeaderContainer;
        if (headerView != null) {
            ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
            if (headerParams != null) {
                headerParams.height = headerHeight;
                headerResultBuilder.mAccountHeaderContainer.setLayoutParams(headerParams);
            }
            View accountHeaderContainer = headerResultBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header);
            if (accountHeaderContainer != null) {
                ViewGroup.LayoutParams containerLayout = accountHeaderContainer.getLayoutParams();
                if (containerLayout != null) {
                    containerLayout.height = headerHeight;
                    accountHeaderContainer.setLayoutParams(containerLayout);
                }
            }
            View accountHeaderBackground = headerResultBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_background);
            if (accountHeaderBackground != null) {
                ViewGroup.LayoutParams backgroundLayout = accountHeaderBackground.getLayoutParams();
                backgroundLayout.height = headerHeight;
                accountHeaderBackground.setLayoutParams(backgroundLayout);
            }
        }

        // The background image comes from mHeaderBackground, set above to R.color.redDarkYouTube,
        // and carries the account-header image tag. A scale type is applied only when one was
        // configured.
        headerResultBuilder.mAccountHeaderBackground = (ImageView) headerResultBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_background);
        ImageHolder.applyTo(headerResultBuilder.mHeaderBackground, headerResultBuilder.mAccountHeaderBackground, DrawerImageLoader.Tags.ACCOUNT_HEADER.name());
        ImageView.ScaleType scaleType = headerResultBuilder.mHeaderBackgroundScaleType;
        if (scaleType != null) {
            headerResultBuilder.mAccountHeaderBackground.setScaleType(scaleType);
        }

        // color1 colours the profile name; color2 colours the email and the drop-down arrow. With
        // no ColorHolder passed, each colour is read from the given theme attribute, with the
        // colour resource as fallback.
        int color1 = ColorHolder.color(null, headerResultBuilder.mActivity, com.mikepenz.materialdrawer.R.attr.material_drawer_header_selection_text,
                com.mikepenz.materialdrawer.R.color.material_drawer_header_selection_text);
        int color2 = ColorHolder.color(null, headerResultBuilder.mActivity, com.mikepenz.materialdrawer.R.attr.material_drawer_header_selection_subtext,
                com.mikepenz.materialdrawer.R.color.material_drawer_header_selection_subtext);
        headerResultBuilder.mAccountHeaderTextSectionBackgroundResource = UIUtils.getSelectableBackgroundRes(headerResultBuilder.mActivity);
        headerResultBuilder.handleSelectionView(headerResultBuilder.mCurrentProfile, true);
        headerResultBuilder.mAccountSwitcherArrow = (ImageView) headerResultBuilder.mAccountHeaderContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_text_switcher);
        ImageView arrowView = headerResultBuilder.mAccountSwitcherArrow;
        // The drop-down arrow is an icon-font glyph, sized and padded from dimensions and tinted
        // with color2.
        IconicsDrawable arrowIcon = new IconicsDrawable(headerResultBuilder.mActivity, MaterialDrawerFont.Icon.mdf_arrow_drop_down);
        arrowIcon.sizeRes(com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_dropdown);
        arrowIcon.paddingRes(com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_dropdown_padding);
        arrowIcon.color(color2);
        arrowView.setImageDrawable(arrowIcon);
        headerResultBuilder.mCurrentProfileView = (BezelImageView) headerResultBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_current);
        headerResultBuilder.mCurrentProfileName = (TextView) headerResultBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name);
        headerResultBuilder.mCurrentProfileEmail = (TextView) headerResultBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_email);
        // Typeface precedence: a name-specific typeface first, then the shared mTypeface;
        // otherwise the view keeps its default. The email view below follows the same rule with
        // mEmailTypeface.
        Typeface namefont = headerResultBuilder.mNameTypeface;
        if (namefont != null) {
            headerResultBuilder.mCurrentProfileName.setTypeface(namefont);
        } else {
            Typeface commonfont = headerResultBuilder.mTypeface;
            if (commonfont != null) {
                headerResultBuilder.mCurrentProfileName.setTypeface(commonfont);
            }
        }
        Typeface emailfont = headerResultBuilder.mEmailTypeface;
        if (emailfont != null) {
            headerResultBuilder.mCurrentProfileEmail.setTypeface(emailfont);
        } else {
            Typeface commonfont = headerResultBuilder.mTypeface;
            if (commonfont != null) {
                headerResultBuilder.mCurrentProfileEmail.setTypeface(commonfont);
            }
        }
        headerResultBuilder.mCurrentProfileName.setTextColor(color1);
        headerResultBuilder.mCurrentProfileEmail.setTextColor(color2);
        headerResultBuilder.mProfileFirstView = (BezelImageView) headerResultBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_small_first);
        headerResultBuilder.mProfileSecondView = (BezelImageView) headerResultBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_small_second);
        headerResultBuilder.mProfileThirdView = (BezelImageView) headerResultBuilder.mAccountHeader.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_small_third);
        headerResultBuilder.calculateProfiles();
        headerResultBuilder.buildProfiles();
        // A saved header selection is restored only when it indexes an existing profile. With one
        // profile in mProfiles, a saved 0 switches to it while a saved 2 is ignored; -1 means
        // nothing was saved.
        Bundle savedInstanceState = headerResultBuilder.mSavedInstance;
        if (savedInstanceState != null) {
            int selectionListSelected = savedInstanceState.getInt("bundle_selection_header", -1);
            if (selectionListSelected != -1) {
                List<IProfile> profiles = headerResultBuilder.mProfiles;
                if (profiles != null && selectionListSelected > -1 && selectionListSelected < profiles.size()) {
                    headerResultBuilder.switchProfiles(headerResultBuilder.mProfiles.get(selectionListSelected));
                }
            }
        }
        // This block runs only when a drawer is already attached; on first build mDrawer is null. Old
        // selections are cleared and the header is re-added as one sticky item, TOP or NONE
        // depending on mPaddingBelowHeader.
        d_2 attachedDrawer = headerResultBuilder.mDrawer;
        if (attachedDrawer != null) {
            View accountHeaderView = headerResultBuilder.mAccountHeaderContainer;
            boolean paddingBelowHeader = headerResultBuilder.mPaddingBelowHeader;
            boolean dividerBelowHeader = headerResultBuilder.mDividerBelowHeader;
            // All current header items are removed, and the adapter is told the exact range.
            // preItemCount is where this adapter's items start in the combined list, and
            // removedCount is how many there were; for example, one old header at the start gives
            // notifyAdapterItemRangeRemoved(0, 1).
            ModelAdapter clearedAdapter = attachedDrawer.mDrawerBuilder.mHeaderAdapter;
            IItemList headerItems = clearedAdapter.getItemList();
            int preItemCount = clearedAdapter.getFastAdapter().getPreItemCountByOrder(clearedAdapter.getOrder());
            DefaultItemListImpl headerItemsImpl = (DefaultItemListImpl) headerItems;
            int removedCount = headerItemsImpl.getItems().size();
            headerItemsImpl.getItems().clear();
            FastAdapter fastAdapter = headerItemsImpl.getFastAdapter();
            if (fastAdapter != null) {
                fastAdapter.notifyAdapterItemRangeRemoved(preItemCount, removedCount);
            }
            if (paddingBelowHeader) {
                ModelAdapter<IDrawerItem, IDrawerItem> headerAdapter = attachedDrawer.mDrawerBuilder.mHeaderAdapter;
                IDrawerItem[] headerDrawerItems = new IDrawerItem[1];
                ContainerDrawerItem headerContainerItem = new ContainerDrawerItem();
                headerContainerItem.withView(accountHeaderView);
                headerContainerItem.withDivider(dividerBelowHeader);
                headerContainerItem.withHeight(null);
                headerContainerItem.withViewPosition(ContainerDrawerItem.Position.TOP);
                headerDrawerItems[0] = headerContainerItem;
                headerAdapter.add(headerDrawerItems);
            } else {
                ModelAdapter<IDrawerItem, IDrawerItem> headerAdapter = attachedDrawer.mDrawerBuilder.mHeaderAdapter;
                IDrawerItem[] headerDrawerItems = new IDrawerItem[1];
                ContainerDrawerItem headerContainerItem = new ContainerDrawerItem();
                headerContainerItem.withView(accountHeaderView);
                headerContainerItem.withDivider(dividerBelowHeader);
                headerContainerItem.withHeight(null);
                headerContainerItem.withViewPosition(ContainerDrawerItem.Position.NONE);
                headerDrawerItems[0] = headerContainerItem;
                headerAdapter.add(headerDrawerItems);
            }
            // With the header now the first list item, the list's top padding is set to 0; the
            // left, right and bottom padding keep their values.
            ViewGroup drawerList = attachedDrawer.mDrawerBuilder.mRecyclerView;
            drawerList.setPadding(drawerList.getPaddingLeft(), 0, attachedDrawer.mDrawerBuilder.mRecyclerView.getPaddingRight(),
                    attachedDrawer.mDrawerBuilder.mRecyclerView.getPaddingBottom());
        }
        // The builder drops its activity reference once the header views exist. accountHeader then
        // wraps the builder, and the drawer reaches it later through mAccountHeaderBuilder.
        headerResultBuilder.mActivity = null;
        accountHeader = new c.d.c.a_2(headerResultBuilder);

        // Drawer
        m drawerBuilder = new m();
        // The drawer is mounted into the activity's content root, so setContentView must already
        // have run; that root's first child becomes the drawer's content below.
        drawerBuilder.mRootView = (ViewGroup) findViewById(android.R.id.content);
        drawerBuilder.mActivity = this;
        drawerBuilder.mLayoutManager = new LinearLayoutManager(drawerBuilder.mActivity);
        // mAccountHeaderSticky false puts the header into the scrolling list.
        // mTranslucentNavigationBar true makes the list reserve bottom space for the navigation
        // bar on API 21+. mDisplayBelowStatusBar true gives the list status-bar top padding, which
        // the header step later resets to 0.
        drawerBuilder.mAccountHeader = accountHeader;
        drawerBuilder.mAccountHeaderSticky = false;
        drawerBuilder.mTranslucentNavigationBar = true;
        drawerBuilder.mDisplayBelowStatusBar = true;
        // -1 means no item is preselected. The selection step further down leaves mSelectedItemPosition at -1 because
        // no item id is searched.
        drawerBuilder.mSelectedItemIdentifier = -1L;
        drawerBuilder.mToolbar = toolbar;
        // The order here is the drawer order. The two DividerDrawerItem entries split the navigation,
        // info/account and shop groups.
        IDrawerItem[] drawerItems = {searchItem, favoritesItem, myChannelItem,
                new DividerDrawerItem(), settingsItem, feedbackItem, changelogItem, contributorsItem,
                aboutItem, accountItem, new DividerDrawerItem(), shopItem, donateItem};
        drawerBuilder.mItemAdapter.add(drawerItems);

        // A builder may be built only once. mUsed is set right after these checks, so a second
        // pass through this code with the same builder throws.
        if (drawerBuilder.mUsed) {
            throw new RuntimeException("you must not reuse a DrawerBuilder builder");
        }
        Activity activity = drawerBuilder.mActivity;
        if (activity == null) {
            throw new RuntimeException("please pass an activity");
        }
        drawerBuilder.mUsed = true;
        if (drawerBuilder.mDrawerLayout == null) {
            if (Build.VERSION.SDK_INT < 21) {
                drawerBuilder.mDrawerLayout = (DrawerLayout) activity.getLayoutInflater().inflate(com.mikepenz.materialdrawer.R.layout.material_drawer_fits_not, drawerBuilder.mRootView, false);
            } else {
                drawerBuilder.mDrawerLayout = (DrawerLayout) activity.getLayoutInflater().inflate(com.mikepenz.materialdrawer.R.layout.material_drawer, drawerBuilder.mRootView, false);
            }
        }
        Activity rootActivity = drawerBuilder.mActivity;
        ViewGroup mInnerContentRoot = drawerBuilder.mRootView;
        boolean systemUIHidden = drawerBuilder.mSystemUIHidden;
        boolean transparentStatusBar = drawerBuilder.mTranslucentStatusBar;
        boolean translucentNavigationBarProgrammatically = drawerBuilder.mTranslucentNavigationBarProgrammatically;
        ViewGroup mDrawerContentRoot = drawerBuilder.mDrawerLayout;
        if (mDrawerContentRoot == null) {
            throw new RuntimeException("please pass a container");
        }
        // The view that setContentView placed in the content root is moved into the drawer layout,
        // and the drawer layout takes its place, filling the root. DrawerLayout needs the main
        // content as its first child, which is why the slider is added at index 1 at the end.
        View childAt = mInnerContentRoot.getChildAt(0);
        mInnerContentRoot.removeView(childAt);
        mDrawerContentRoot.addView(childAt, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mInnerContentRoot.addView(mDrawerContentRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs only for hidden system UI. The value is a bitmask of View system-UI flags.
        if (systemUIHidden) {
            rootActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is the window flag for drawing system-bar backgrounds; it has to be on
        // before a status bar colour applies. The status bar is then made transparent so the
        // drawer shows beneath it.
        if (translucentNavigationBarProgrammatically && Build.VERSION.SDK_INT >= 21) {
            UIUtils.setTranslucentNavigationFlag(rootActivity, true);
        }
        if (transparentStatusBar && Build.VERSION.SDK_INT >= 21) {
            rootActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (transparentStatusBar && Build.VERSION.SDK_INT >= 21) {
            UIUtils.setTranslucentStatusFlag(rootActivity, false);
            rootActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        Activity mActivity = drawerBuilder.mActivity;
        // One click listener serves both the toolbar's navigation button and the toggle, so both
        // routes share the same handler object.
        c.d.c.f_2 toolbarNavigationListener = new c.d.c.f_2(drawerBuilder);

        // A toggle is created only when toggles are enabled, none was supplied and a toolbar
        // exists. Otherwise the toolbar still gets the navigation listener below, but no arrow
        // indicator is set up.
        if (drawerBuilder.mActionBarDrawerToggleEnabled && drawerBuilder.mActionBarDrawerToggle == null) {
            Toolbar builderToolbar = drawerBuilder.mToolbar;
            if (builderToolbar != null) {
                drawerBuilder.mActionBarDrawerToggle = new c.d.c.g_2(drawerBuilder, mActivity, drawerBuilder.mDrawerLayout, builderToolbar, com.mikepenz.materialdrawer.R.string.material_drawer_open, com.mikepenz.materialdrawer.R.string.material_drawer_close);
                b.b.k.c_2 newToggle = drawerBuilder.mActionBarDrawerToggle;
                // The toggle starts at 1 when the start drawer is already open and at 0 otherwise.
                if (newToggle.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    newToggle.setPosition(1.0F);
                } else {
                    newToggle.setPosition(0.0F);
                }
                if (newToggle.mDrawerIndicatorEnabled) {
                    DrawerArrowDrawable indicator = newToggle.mSlider;
                    // The content description announces the action the indicator performs: the
                    // close text while the start drawer is open, the open text otherwise.
                    int res = newToggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? newToggle.mCloseDrawerContentDescRes : newToggle.mOpenDrawerContentDescRes;
                    // The warning is logged once per toggle; mWarnedForDisplayHomeAsUp records that it was shown.
                    if (!newToggle.mWarnedForDisplayHomeAsUp && !newToggle.mActivityImpl.isNavigationVisible()) {
                        Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                        newToggle.mWarnedForDisplayHomeAsUp = true;
                    }
                    newToggle.mActivityImpl.setActionBarUpIndicator(indicator, res);
                }
            }
        }
        Toolbar drawerToolbar = drawerBuilder.mToolbar;
        if (drawerToolbar != null) {
            drawerToolbar.setNavigationOnClickListener(toolbarNavigationListener);
        }
        // With a toggle, the toggle becomes the drawer listener and also holds the toolbar click
        // listener; without one, h_2 is registered instead.
        b.b.k.c_2 mDrawerToggle = drawerBuilder.mActionBarDrawerToggle;
        if (mDrawerToggle != null) {
            mDrawerToggle.mToolbarNavigationClickListener = toolbarNavigationListener;
            drawerBuilder.mDrawerLayout.addDrawerListener(mDrawerToggle);
        } else {
            drawerBuilder.mDrawerLayout.addDrawerListener(new h_2(drawerBuilder));
        }

        // The slider is inflated without attaching and given the theme drawer background, which
        // the colour chain further down may replace.
        drawerBuilder.mSliderLayout = (ScrimInsetsRelativeLayout) drawerBuilder.mActivity.getLayoutInflater().inflate(com.mikepenz.materialdrawer.R.layout.material_drawer_slider, drawerBuilder.mDrawerLayout, false);
        drawerBuilder.mSliderLayout.setBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(drawerBuilder.mActivity, com.mikepenz.materialdrawer.R.attr.material_drawer_background, com.mikepenz.materialdrawer.R.color.material_drawer_background));
        // Layout params are adjusted only when inflation produced them. An mDrawerWidth of -1 or
        // lower falls back to the optimal width from DrawerUIUtils.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) drawerBuilder.mSliderLayout.getLayoutParams();
        if (params != null) {
            params.gravity = drawerBuilder.mDrawerGravity;
            Integer drawerGravity = drawerBuilder.mDrawerGravity;
            // An end-side drawer moves its margin to the left, so the gap sits on the content side.
            if (drawerGravity != null && (drawerGravity.intValue() == Gravity.RIGHT || drawerBuilder.mDrawerGravity.intValue() == Gravity.END)) {
                params.rightMargin = 0;
                if (Build.VERSION.SDK_INT >= 17) {
                    params.setMarginEnd(0);
                }
                params.leftMargin = drawerBuilder.mActivity.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_margin);
                if (Build.VERSION.SDK_INT >= 17) {
                    params.setMarginEnd(drawerBuilder.mActivity.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_margin));
                }
            }
            int sliderWidth = drawerBuilder.mDrawerWidth;
            if (sliderWidth > -1) {
                params.width = sliderWidth;
            } else {
                params.width = DrawerUIUtils.getOptimalDrawerWidth(drawerBuilder.mActivity);
            }
            drawerBuilder.mSliderLayout.setLayoutParams(params);
        }

        if (drawerBuilder.mCustomView != null) {
            // if a custom content View is provided we place it within the Drawer
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0f;
            drawerBuilder.mSliderLayout.addView(drawerBuilder.mCustomView, layoutParams);
        } else {
            // Below API 21 the edge shadow is chosen by layout direction: a start drawer uses the
            // right-hand shadow in a left-to-right layout and the left-hand one in right-to-left.
            if (Build.VERSION.SDK_INT < 21 && drawerBuilder.mDrawerLayout != null) {
                if (ViewCompat.getLayoutDirection(drawerBuilder.mRootView) == ViewCompat.LAYOUT_DIRECTION_LTR) {
                    drawerBuilder.mDrawerLayout.setDrawerShadow(drawerBuilder.mDrawerGravity.intValue() == Gravity.START ? com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_right : com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_left,
                            drawerBuilder.mDrawerGravity.intValue());
                } else {
                    drawerBuilder.mDrawerLayout.setDrawerShadow(drawerBuilder.mDrawerGravity.intValue() == Gravity.START ? com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_left : com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_right,
                            drawerBuilder.mDrawerGravity.intValue());
                }
            }

            // A list is built only when none was supplied. Fading edges are turned off and
            // clipToPadding is false, so items can scroll through the top and bottom padding set
            // below.
            View listContainer = drawerBuilder.mRecyclerView;
            if (listContainer == null) {
                listContainer = LayoutInflater.from(drawerBuilder.mActivity).inflate(com.mikepenz.materialdrawer.R.layout.material_drawer_recycler_view, drawerBuilder.mSliderLayout, false);
                drawerBuilder.mRecyclerView = (RecyclerView) listContainer.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
                drawerBuilder.mRecyclerView.setItemAnimator(drawerBuilder.mItemAnimator);
                drawerBuilder.mRecyclerView.setFadingEdgeLength(0);
                drawerBuilder.mRecyclerView.setClipToPadding(false);
                // set the layout manager
                drawerBuilder.mRecyclerView.setLayoutManager(drawerBuilder.mLayoutManager);
                // set the padding for statusBar and/or navigation bar
                Boolean displayBelowStatusBar = drawerBuilder.mDisplayBelowStatusBar;
                // Top padding is 0 when mDisplayBelowStatusBar is explicitly false or the system UI is
                // hidden; otherwise it equals the status bar height.
                int statusBarPadding = displayBelowStatusBar != null && !displayBelowStatusBar.booleanValue() || drawerBuilder.mSystemUIHidden ? 0 : UIUtils.getStatusBarHeight(drawerBuilder.mActivity);
                // Bottom padding reserves the navigation bar height. Portrait always gets it. In
                // landscape, a phone (sides differ and smallest width below 600 dp) with width at
                // least height gets 0; for example, 1920x1080 with a 360 dp smallest width gets 0.
                // A tablet keeps the height. An undefined orientation, hidden system UI, or a bar
                // that is neither translucent nor fullscreen also gets 0.
                int orientation = drawerBuilder.mActivity.getResources().getConfiguration().orientation;
                int actionBarPadding;
                if ((drawerBuilder.mTranslucentNavigationBar || drawerBuilder.mFullscreen) && Build.VERSION.SDK_INT >= 21 && !drawerBuilder.mSystemUIHidden) {
                    if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                            actionBarPadding = 0;
                        } else {
                            Context ctx = drawerBuilder.mActivity;
                            WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics metrics = new DisplayMetrics();
                            windowManager.getDefaultDisplay().getMetrics(metrics);
                            Configuration configuration = ctx.getResources().getConfiguration();
                            // we check if it is a small device
                            boolean isPhone = metrics.widthPixels != metrics.heightPixels && configuration.smallestScreenWidthDp < 600;
                            if (isPhone && metrics.widthPixels >= metrics.heightPixels) {
                                actionBarPadding = 0;
                            } else {
                                actionBarPadding = UIUtils.getNavigationBarHeight(drawerBuilder.mActivity);
                            }
                        }
                    } else {
                        actionBarPadding = UIUtils.getNavigationBarHeight(drawerBuilder.mActivity);
                    }
                } else {
                    actionBarPadding = 0;
                }
                drawerBuilder.mRecyclerView.setPadding(0, statusBarPadding, 0, actionBarPadding);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0f;
            drawerBuilder.mSliderLayout.addView(listContainer, layoutParams);

            // The inner shadow view already exists in the slider layout. It is shown and raised,
            // using the left shadow for a start drawer and the right one otherwise.
            if (drawerBuilder.mInnerShadow) {
                View shadow = drawerBuilder.mSliderLayout.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_inner_shadow);
                shadow.setVisibility(View.VISIBLE);
                shadow.bringToFront();
                if (drawerBuilder.mDrawerGravity.intValue() == Gravity.START) {
                    shadow.setBackgroundResource(com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_left);
                } else {
                    shadow.setBackgroundResource(com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_right);
                }
            }
            // Background precedence: a colour int (0 means unset), then a colour resource, then a
            // drawable, then a drawable resource (-1 means unset for both resource fields). With
            // none set, the theme background applied after inflation remains.
            int sliderBackgroundColor = drawerBuilder.mSliderBackgroundColor;
            if (sliderBackgroundColor != 0) {
                drawerBuilder.mSliderLayout.setBackgroundColor(sliderBackgroundColor);
            } else {
                int sliderBackgroundColorRes = drawerBuilder.mSliderBackgroundColorRes;
                if (sliderBackgroundColorRes != -1) {
                    drawerBuilder.mSliderLayout.setBackgroundColor(ContextCompat.getColor(drawerBuilder.mActivity, sliderBackgroundColorRes));
                } else {
                    Drawable sliderBackground = drawerBuilder.mSliderBackgroundDrawable;
                    if (sliderBackground != null) {
                        ViewCompat.setBackground(drawerBuilder.mSliderLayout, sliderBackground);
                    } else {
                        int sliderBackgroundRes = drawerBuilder.mSliderBackgroundDrawableRes;
                        if (sliderBackgroundRes != -1) {
                            View sliderView = drawerBuilder.mSliderLayout;
                            ViewCompat.setBackground(sliderView, ContextCompat.getDrawable(sliderView.getContext(), sliderBackgroundRes));
                        }
                    }
                }
            }

            c.d.c.a_2 builderHeader = drawerBuilder.mAccountHeader;
            if (builderHeader != null) {
                // mAccountHeaderSticky is set to false above, so the account header goes into the list as a header
                // item rather than a sticky view.
                if (drawerBuilder.mAccountHeaderSticky) {
                    drawerBuilder.mStickyHeaderView = builderHeader.getView();
                } else {
                    // mHeaderDivider and mHeaderPadding are copied from the account header
                    // builder, so the list item uses the header's own divider and padding
                    // settings.
                    drawerBuilder.mHeaderView = builderHeader.getView();
                    c.d.c.b_2 accountHeaderBuilder = drawerBuilder.mAccountHeader.mAccountHeaderBuilder;
                    drawerBuilder.mHeaderDivider = accountHeaderBuilder.mDividerBelowHeader;
                    drawerBuilder.mHeaderPadding = accountHeaderBuilder.mPaddingBelowHeader;
                }
            }

            // Runs only when mStickyHeaderView was set. The header is pinned at the top, the list
            // is laid out below it, and the list's padding is cleared at the end.
            if (drawerBuilder.mStickyHeaderView != null) {
                RelativeLayout.LayoutParams stickyHeaderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The sticky header is aligned to the top and the list starts under it.
                stickyHeaderParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
                drawerBuilder.mStickyHeaderView.setId(com.mikepenz.materialdrawer.R.id.material_drawer_sticky_header);
                drawerBuilder.mSliderLayout.addView(drawerBuilder.mStickyHeaderView, 0, stickyHeaderParams);
                RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) drawerBuilder.mRecyclerView.getLayoutParams();
                listParams.addRule(RelativeLayout.BELOW, com.mikepenz.materialdrawer.R.id.material_drawer_sticky_header);
                drawerBuilder.mRecyclerView.setLayoutParams(listParams);
                drawerBuilder.mStickyHeaderView.setBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(drawerBuilder.mActivity, com.mikepenz.materialdrawer.R.attr.material_drawer_background, com.mikepenz.materialdrawer.R.color.material_drawer_background));
                // Sticky header shadow: a 4 dp elevation on API 21+; on older versions, a separate
                // 4 dp shadow view placed under the header.
                if (drawerBuilder.mStickyHeaderShadow) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        drawerBuilder.mStickyHeaderView.setElevation(UIUtils.convertDpToPixel(4.0f, drawerBuilder.mActivity));
                    } else {
                        View headerShadow = new View(drawerBuilder.mActivity);
                        headerShadow.setBackgroundResource(com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_bottom);
                        drawerBuilder.mSliderLayout.addView(headerShadow, ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.convertDpToPixel(4.0f, drawerBuilder.mActivity));
                        RelativeLayout.LayoutParams headerShadowParams = (RelativeLayout.LayoutParams) headerShadow.getLayoutParams();
                        headerShadowParams.addRule(RelativeLayout.BELOW, com.mikepenz.materialdrawer.R.id.material_drawer_sticky_header);
                        headerShadow.setLayoutParams(headerShadowParams);
                    }
                }
                drawerBuilder.mRecyclerView.setPadding(0, 0, 0, 0);
            }

            // optional header view
            if (drawerBuilder.mHeaderView != null) {
                if (drawerBuilder.mRecyclerView == null) {
                    throw new RuntimeException("can't use a headerView without a recyclerView");
                }
                // The header joins the list as a single container item, positioned TOP or NONE by
                // mHeaderPadding; mHeiderHeight is passed as its height.
                if (drawerBuilder.mHeaderPadding) {
                    ModelAdapter<IDrawerItem, IDrawerItem> headerAdapter = drawerBuilder.mHeaderAdapter;
                    IDrawerItem[] headerDrawerItems = new IDrawerItem[1];
                    ContainerDrawerItem headerContainerItem = new ContainerDrawerItem();
                    headerContainerItem.withView(drawerBuilder.mHeaderView);
                    headerContainerItem.withHeight(drawerBuilder.mHeiderHeight);
                    headerContainerItem.withDivider(drawerBuilder.mHeaderDivider);
                    headerContainerItem.withViewPosition(ContainerDrawerItem.Position.TOP);
                    headerDrawerItems[0] = headerContainerItem;
                    headerAdapter.add(headerDrawerItems);
                } else {
                    ModelAdapter<IDrawerItem, IDrawerItem> headerAdapter = drawerBuilder.mHeaderAdapter;
                    IDrawerItem[] headerDrawerItems = new IDrawerItem[1];
                    ContainerDrawerItem headerContainerItem = new ContainerDrawerItem();
                    headerContainerItem.withView(drawerBuilder.mHeaderView);
                    headerContainerItem.withHeight(drawerBuilder.mHeiderHeight);
                    headerContainerItem.withDivider(drawerBuilder.mHeaderDivider);
                    headerContainerItem.withViewPosition(ContainerDrawerItem.Position.NONE);
                    headerDrawerItems[0] = headerContainerItem;
                    headerAdapter.add(headerDrawerItems);
                }
                // Top padding is cleared so the header item sits at the very top of the list; the
                // left, right and bottom padding are kept.
                ViewGroup listView = drawerBuilder.mRecyclerView;
                listView.setPadding(listView.getPaddingLeft(), 0, drawerBuilder.mRecyclerView.getPaddingRight(), drawerBuilder.mRecyclerView.getPaddingBottom());
            }

            // One footer click listener is shared by every enabled sticky item. Each item view is
            // tagged with its drawer item before it is added.
            c.d.c.i_2 mFooterClickListener = new c.d.c.i_2(drawerBuilder);
            Context ctx = drawerBuilder.mSliderLayout.getContext();
            List<IDrawerItem> list = drawerBuilder.mStickyDrawerItems;
            // The sticky footer is built only from a non-empty item list. Only items with mEnabled set
            // get the click listener.
            if (list != null && list.size() > 0) {
                // The footer is a vertical stack: an optional 1 dp divider first, then one
                // generated view per sticky item in list order, each with drawer vertical padding.
                LinearLayout footerView = new LinearLayout(ctx);
                footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerView.setOrientation(LinearLayout.VERTICAL);
                footerView.setBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(ctx, com.mikepenz.materialdrawer.R.attr.material_drawer_background, com.mikepenz.materialdrawer.R.color.material_drawer_background));

                if (drawerBuilder.mStickyFooterDivider) {
                    LinearLayout dividerSticky = new LinearLayout(ctx);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dividerSticky.setMinimumHeight((int) UIUtils.convertDpToPixel(1.0f, ctx));
                    dividerSticky.setOrientation(LinearLayout.VERTICAL);
                    dividerSticky.setBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(ctx, com.mikepenz.materialdrawer.R.attr.material_drawer_divider, com.mikepenz.materialdrawer.R.color.material_drawer_divider));
                    footerView.addView(dividerSticky, dividerParams);
                }
                for (Object stickyItem : drawerBuilder.mStickyDrawerItems) {
                    Context footerContext = footerView.getContext();
                    AbstractDrawerItem drawerItem = (AbstractDrawerItem) stickyItem;
                    View stickyItemView = drawerItem.generateView(footerContext, footerView);
                    stickyItemView.setTag(drawerItem);
                    if (drawerItem.isEnabled()) {
                        stickyItemView.setOnClickListener(mFooterClickListener);
                    }
                    footerView.addView(stickyItemView);
                    DrawerUIUtils.setDrawerVerticalPadding(stickyItemView);
                }
                footerView.setPadding(0, 0, 0, 0);

                drawerBuilder.mStickyFooterView = footerView;
            }
            // When a footer exists, it is pinned to the bottom, the list is anchored above it, and
            // the list gets a bottom padding of material_drawer_padding.
            if (drawerBuilder.mStickyFooterView != null) {
                RelativeLayout.LayoutParams stickyFooterParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The footer is aligned to the bottom; the list and its shadow end where it begins.
                stickyFooterParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                drawerBuilder.mStickyFooterView.setId(com.mikepenz.materialdrawer.R.id.material_drawer_sticky_footer);
                drawerBuilder.mSliderLayout.addView(drawerBuilder.mStickyFooterView, stickyFooterParams);

                // On API 19+, translucent or fullscreen layouts pad the footer by the navigation
                // bar height so its items sit above the bar.
                if ((drawerBuilder.mTranslucentNavigationBar || drawerBuilder.mFullscreen) && Build.VERSION.SDK_INT >= 19) {
                    drawerBuilder.mStickyFooterView.setPadding(0, 0, 0, UIUtils.getNavigationBarHeight(ctx));
                }

                RelativeLayout.LayoutParams footerListParams = (RelativeLayout.LayoutParams) drawerBuilder.mRecyclerView.getLayoutParams();
                footerListParams.addRule(RelativeLayout.ABOVE, com.mikepenz.materialdrawer.R.id.material_drawer_sticky_footer);
                drawerBuilder.mRecyclerView.setLayoutParams(footerListParams);

                // The optional footer shadow is a separate view placed directly above the footer,
                // with the footer elevation dimension as its height.
                if (drawerBuilder.mStickyFooterShadow) {
                    drawerBuilder.mStickyFooterShadowView = new View(ctx);
                    drawerBuilder.mStickyFooterShadowView.setBackgroundResource(com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_top);
                    drawerBuilder.mSliderLayout.addView(drawerBuilder.mStickyFooterShadowView, ViewGroup.LayoutParams.MATCH_PARENT, ctx.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_sticky_footer_elevation));

                    RelativeLayout.LayoutParams footerShadowParams = (RelativeLayout.LayoutParams) drawerBuilder.mStickyFooterShadowView.getLayoutParams();
                    footerShadowParams.addRule(RelativeLayout.ABOVE, com.mikepenz.materialdrawer.R.id.material_drawer_sticky_footer);
                    drawerBuilder.mStickyFooterShadowView.setLayoutParams(footerShadowParams);
                }

                ViewGroup footerList = drawerBuilder.mRecyclerView;
                footerList.setPadding(footerList.getPaddingLeft(), drawerBuilder.mRecyclerView.getPaddingTop(), drawerBuilder.mRecyclerView.getPaddingRight(),
                        ctx.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_padding));
            }

            // A footer view also goes in as a list item through getFooterAdapter: position BOTTOM
            // when mFooterDivider is set, NONE otherwise.
            if (drawerBuilder.mFooterView != null) {
                if (drawerBuilder.mRecyclerView == null) {
                    throw new RuntimeException("can't use a footerView without a recyclerView");
                }
                if (drawerBuilder.mFooterDivider) {
                    IItemAdapter<IDrawerItem, IDrawerItem> footerAdapter = drawerBuilder.getFooterAdapter();
                    IDrawerItem[] footerDrawerItems = new IDrawerItem[1];
                    ContainerDrawerItem footerContainerItem = new ContainerDrawerItem();
                    footerContainerItem.withView(drawerBuilder.mFooterView);
                    footerContainerItem.withViewPosition(ContainerDrawerItem.Position.BOTTOM);
                    footerDrawerItems[0] = footerContainerItem;
                    footerAdapter.add(footerDrawerItems);
                } else {
                    IItemAdapter<IDrawerItem, IDrawerItem> footerAdapter = drawerBuilder.getFooterAdapter();
                    IDrawerItem[] footerDrawerItems = new IDrawerItem[1];
                    ContainerDrawerItem footerContainerItem = new ContainerDrawerItem();
                    footerContainerItem.withView(drawerBuilder.mFooterView);
                    footerContainerItem.withViewPosition(ContainerDrawerItem.Position.NONE);
                    footerDrawerItems[0] = footerContainerItem;
                    footerAdapter.add(footerDrawerItems);
                }
            }

            // In multi-select mode, long-press selection is turned off and deselection is allowed.
            drawerBuilder.mAdapter.withMultiSelect(drawerBuilder.mMultiSelect);
            if (drawerBuilder.mMultiSelect) {
                drawerBuilder.mAdapter.withSelectOnLongClick(false);
                drawerBuilder.mAdapter.withAllowDeselection(true);
            }

            // When a wrapping adapter is set, the list shows that adapter; the selection calls
            // below still go to mAdapter.
            RecyclerView.Adapter customAdapter = drawerBuilder.mAdapterWrapper;
            if (customAdapter == null) {
                drawerBuilder.mRecyclerView.setAdapter(drawerBuilder.mAdapter);
            } else {
                drawerBuilder.mRecyclerView.setAdapter(customAdapter);
            }
            // handle the selection
            if (drawerBuilder.mSelectedItemPosition == 0) {
                // A positive identifier is looked up linearly through the adapter. If no item
                // matches, the position becomes -1; an identifier of 0 leaves the position
                // untouched.
                long selectedId = drawerBuilder.mSelectedItemIdentifier;
                if (selectedId != 0L) {
                    int selectedPosition = -1;
                    if (selectedId != -1L) {
                        for (int i2 = 0; i2 < drawerBuilder.getAdapter().getItemCount(); i2++) {
                            if (drawerBuilder.getAdapter().getItem(i2).getIdentifier() == selectedId) {
                                selectedPosition = i2;
                                break;
                            }
                        }
                    }
                    drawerBuilder.mSelectedItemPosition = selectedPosition;
                }
            }
            // Position 0 would be the header item, so with a header present, position 1, the first
            // real item, is used instead.
            if (drawerBuilder.mHeaderView != null && drawerBuilder.mSelectedItemPosition == 0) {
                drawerBuilder.mSelectedItemPosition = 1;
            }
            // Any earlier selection is cleared first, so only mSelectedItemPosition can end up
            // selected.
            drawerBuilder.mAdapter.deselect();
            drawerBuilder.mAdapter.select(drawerBuilder.mSelectedItemPosition);
            drawerBuilder.mAdapter.withOnClickListener(new c.d.c.k_2(drawerBuilder));
            drawerBuilder.mAdapter.withOnLongClickListener(new c.d.c.l(drawerBuilder));

            RecyclerView recyclerView = drawerBuilder.mRecyclerView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }

            // With saved state, the selection is restored under a key that depends on mAppended, along
            // with the matching sticky-footer selection.
            if (drawerBuilder.mSavedInstance != null) {
                if (drawerBuilder.mAppended) {
                    drawerBuilder.mAdapter.deselect();
                    drawerBuilder.mAdapter.withSavedInstanceState(drawerBuilder.mSavedInstance, "_selection_appended");
                    u0.setStickyFooterSelection(drawerBuilder, drawerBuilder.mSavedInstance.getInt("bundle_sticky_footer_selection_appended", -1), null);
                } else {
                    drawerBuilder.mAdapter.deselect();
                    drawerBuilder.mAdapter.withSavedInstanceState(drawerBuilder.mSavedInstance, "_selection");
                    u0.setStickyFooterSelection(drawerBuilder, drawerBuilder.mSavedInstance.getInt("bundle_sticky_footer_selection", -1), null);
                }
            }
            // An initial click can be fired for the current selection. The first selected
            // position, or -1 when nothing is selected, is passed with getDrawerItem(position) and
            // a null view.
            if (drawerBuilder.mFireInitialOnClick && drawerBuilder.mOnDrawerItemClickListener != null) {
                int position = drawerBuilder.mAdapter.getSelections().size() == 0 ? -1 : drawerBuilder.mAdapter.getSelections().iterator().next();
                drawerBuilder.mOnDrawerItemClickListener.onItemClick(null, position, drawerBuilder.getDrawerItem(position));
            }
        }

        // The drawer object wraps the finished builder. The header gets a back reference, which is
        // what the mDrawer checks in the header code above rely on.
        d_2 drawer = new d_2(drawerBuilder);

        c.d.c.a_2 drawerHeader = drawerBuilder.mAccountHeader;
        if (drawerHeader != null) {
            drawerHeader.mAccountHeaderBuilder.mDrawer = drawer;
        }
        Bundle bundle = drawerBuilder.mSavedInstance;
        // A saved bundle_drawer_content_switched flag makes the header call toggleSelectionList
        // once. It must happen here, while mActivity is still set.
        if (bundle != null && bundle.getBoolean("bundle_drawer_content_switched", false)) {
            c.d.c.a_2 switchedHeader = drawerBuilder.mAccountHeader;
            Activity switchActivity = drawerBuilder.mActivity;
            switchedHeader.mAccountHeaderBuilder.toggleSelectionList(switchActivity);
        }
        // First-launch behaviour uses the default shared preferences unless mSharedPreferences was
        // given. mShowDrawerOnFirstLaunch opens the drawer once and stores
        // navigation_drawer_learned. Otherwise, mShowDrawerUntilDraggedOpened keeps opening the
        // drawer while navigation_drawer_dragged_open is false, with e_2 added as a drawer
        // listener.
        if (drawerBuilder.mActivity != null && drawerBuilder.mDrawerLayout != null && (drawerBuilder.mShowDrawerOnFirstLaunch || drawerBuilder.mShowDrawerUntilDraggedOpened)) {
            SharedPreferences prefs = drawerBuilder.mSharedPreferences;
            if (prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(drawerBuilder.mActivity);
            }
            if (drawerBuilder.mShowDrawerOnFirstLaunch && !prefs.getBoolean("navigation_drawer_learned", false)) {
                drawerBuilder.mDrawerLayout.openDrawer(drawerBuilder.mSliderLayout);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("navigation_drawer_learned", true);
                editor.apply();
            } else if (drawerBuilder.mShowDrawerUntilDraggedOpened && !prefs.getBoolean("navigation_drawer_dragged_open", false)) {
                drawerBuilder.mDrawerLayout.openDrawer(drawerBuilder.mSliderLayout);
                drawerBuilder.mDrawerLayout.addDrawerListener(new c.d.c.e_2(drawerBuilder, prefs));
            }
        }

        // A mini drawer is generated only for a drawer that is not appended and only when
        // requested; it shares the account header.
        if (!drawerBuilder.mAppended && drawerBuilder.mGenerateMiniDrawer) {
            c.d.c.n miniDrawer = new c.d.c.n();
            miniDrawer.mAccountHeader = drawerBuilder.mAccountHeader;
            drawerBuilder.mMiniDrawer = miniDrawer;
        }

        // mActivity is cleared only after every step that needs it. The slider then goes in at
        // index 1, after the content child moved in earlier.
        drawerBuilder.mActivity = null;
        drawerBuilder.mSliderLayout.setId(com.mikepenz.materialdrawer.R.id.material_drawer_slider_layout);
        drawerBuilder.mDrawerLayout.addView(drawerBuilder.mSliderLayout, 1);
        // The item listeners assigned below read drawerResult each time they are clicked.
        drawerResult = drawer;

        // Search pops every back-stack entry (a null name with POP_BACK_STACK_INCLUSIVE), so any
        // live-channel screen added by handleIntent or loadChannel goes away. It then shows
        // fragment 0 with its title and colours.
        searchItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_search");
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            showFragment(0, false);
            toolbar.setTitle(R.string.title_search);
            setTabColors(1);
            return false;
        };

        // Favorites follows the same pattern with fragment 1.
        favoritesItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_favorites");
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            showFragment(1, false);
            toolbar.setTitle(R.string.title_favorites);
            setTabColors(1);
            return false;
        };

        // My channel opens only while Firebase has a current user. Otherwise a sign-in toast is
        // shown, and nothing is popped or switched.
        myChannelItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_myChannel");
            if (firebaseAuth.getCurrentUser() != null) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                showFragment(2, false);
                toolbar.setTitle(R.string.title_myChannel);
                setTabColors(1);
            } else {
                Toast.makeText(NavigationActivity.this, getString(R.string.please_sign_in),
                        Toast.LENGTH_SHORT).show();
            }
            return false;
        };

        // resolveActivity is checked first because startActivity throws ActivityNotFoundException
        // when no app can open the link; a toast is shown instead.
        feedbackItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_sendFeedback");
            Intent feedbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://forms.example/feedback"));
            if (feedbackIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(feedbackIntent);
            } else {
                Toast.makeText(NavigationActivity.this, getString(R.string.no_browser),
                        Toast.LENGTH_SHORT).show();
            }
            return false;
        };

        changelogItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_changeLog");
            showChangeLog();
            return false;
        };

        // Contributors, about and settings each open their own activity on top of this one,
        // leaving the fragment state untouched.
        contributorsItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_contributors");
            startActivity(new Intent(NavigationActivity.this, ContributorsActivity.class));
            return false;
        };

        aboutItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_about");
            startActivity(new Intent(NavigationActivity.this, AboutActivity.class));
            return false;
        };

        settingsItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_settings");
            startActivity(new Intent(NavigationActivity.this, SettingsActivity.class));
            return false;
        };

        // A new dialog is built on each click. It is shown, and the subscription SKUs requested,
        // only while the activity is not finishing; SubscriptionsCallback receives this activity.
        shopItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_shop");
            shopDialog = new ShopItemDialog(NavigationActivity.this,
                    R.string.shop,
                    R.string.shop_description);
            if (!isFinishing()) {
                shopDialog.show();
                billingApi.getSubscriptionSkus().enqueue(new SubscriptionsCallback(NavigationActivity.this));
            }
            return false;
        };

        // Donations mirror the shop, but request in-app SKUs through InAppProductsCallback.
        donateItem.mOnDrawerItemClickListener = (itemView, itemPosition, clickedItem) -> {
            drawerResult.setSelection(-1L);
            analytics.logButtonClick("main_donation");
            donateDialog = new ShopItemDialog(NavigationActivity.this,
                    R.string.donate,
                    R.string.donate_description);
            if (!isFinishing()) {
                donateDialog.show();
                billingApi.getInAppSkus().enqueue(new InAppProductsCallback(NavigationActivity.this));
            }
            return false;
        };
    }

    /**
     * Shown both from the drawer and from the version check in onCreate, under the fragment tag
     * ChangeLogDialogFragment.
     */
    public final void showChangeLog() {
        ChangeLogDialogFragment changelogDialogFragment = new ChangeLogDialogFragment();
        changelogDialogFragment.show(getSupportFragmentManager(), "ChangeLogDialogFragment");
    }

    /**
     * The dialog is created once and reused. Showing is skipped while the activity is finishing,
     * so no dialog is attached to a window that is going away.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.progress_dialog_loading));
            progressDialog.setIndeterminate(true);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Handles two kinds of intent. A plain-text share carrying a valid URL whose host contains
     * youtube.com is resolved from its path segments to a channel lookup; anything else gets a
     * toast. An intent with no action but a channel extra opens that channel directly. All other
     * intents are ignored.
     */
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String urlString = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (URLUtil.isValidUrl(urlString)) {
                    Uri url = Uri.parse(urlString);
                    String host = url.getHost();
                    if (host != null && host.contains("youtube.com")) {
                        List<String> path = url.getPathSegments();
                        // Example: segments [user, Foo] or [c, Foo] start
                        // getChannelByUsername(Foo) with the progress bar shown; [channel, Bar]
                        // starts getChannelSnippet(Bar); [Foo] alone starts
                        // getChannelByUsername(Foo) without showing the bar; three or more
                        // segments get the invalid-URL toast.
                        if (path.size() == 2) {
                            String chan = url.getPathSegments().get(0);
                            String chanName = url.getPathSegments().get(1);
                            if ("user".equals(chan) || "c".equals(chan)) {
                                progressBar.setVisibility(View.VISIBLE);
                                channelCall = youtubeApi.getChannelByUsername(chanName);
                                loadChannel(channelCall);
                            } else if ("channel".equals(chan)) {
                                progressBar.setVisibility(View.VISIBLE);
                                channelCall = youtubeApi.getChannelSnippet(chanName);
                                loadChannel(channelCall);
                            } else {
                                Toast.makeText(NavigationActivity.this, "Not a channel/user URL",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else if (path.size() == 1) {
                            String chanName = url.getPathSegments().get(0);
                            channelCall = youtubeApi.getChannelByUsername(chanName);
                            loadChannel(channelCall);
                        } else {
                            Toast.makeText(NavigationActivity.this, "Not a valid URL",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(NavigationActivity.this, "Not a YouTube URL",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NavigationActivity.this, "Not a valid URL",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else if (action == null && intent.hasExtra("channel")) {
            String notifChannelJson = intent.getStringExtra("channel");
            Gson gson = new Gson();
            Channel channel = gson.fromJson(notifChannelJson, Channel.class);
            LiveChannelFragment dialog = LiveChannelFragment.newInstance(
                    channel.getId(),
                    channel.getTitle(),
                    channel.getUrl());
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.replace(R.id.frameLayout, dialog, "liveFragment");
            fragmentTransaction.hide(manager.findFragmentById(R.id.searchFragment));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Only a result that is not cancelled and carries request 100, started by signInListener, is
     * processed. A successful Google result's ID token becomes a Firebase credential, and the
     * progress dialog stays up until the Firebase task completes. A successful sign-in shows up
     * through authListener, not here. A failed Google result is dropped without a message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED && requestCode == 100) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                showProgress();
                String idToken = acct.getIdToken();
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                // Registering with this activity scopes the completion listener to the activity's
                // lifecycle, so it is removed if the activity stops first.
                firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
                    if (!task.isSuccessful()) {
                        Log.w("NavAct", "signInWithCredential", task.getException());
                        Toast.makeText(NavigationActivity.this, "Authentication failed.",
                                Toast.LENGTH_SHORT).show();
                    }
                    hideProgress();
                });
            }
        }
    }

    /**
     * super.onBackPressed runs first, so any popped back-stack entry, such as a live-channel
     * screen, is undone before visibility is checked.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fragments are checked in index order and the first whose isVisible() returns true is
        // shown again. When none does, nothing more happens after super.onBackPressed().
        if (fragments[0].isVisible()) {
            showFragment(0, false);
            toolbar.setTitle(R.string.title_search);
            setTabColors(1);
        } else if (fragments[1].isVisible()) {
            showFragment(1, false);
            toolbar.setTitle(R.string.title_favorites);
            setTabColors(1);
        } else if (fragments[2].isVisible()) {
            showFragment(2, false);
            toolbar.setTitle(R.string.title_myChannel);
            setTabColors(1);
        }
    }

    /**
     * Order matters here. setContentView must come before the view lookups and setupDrawer, which
     * reparents the content view. fragments is filled last, so handleIntent and setupDrawer must
     * not index it during this call. The auth listener is only created here; it is attached in
     * onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        // toolbar must be found before setupDrawer, which sets its title and hands it to the
        // drawer; analytics must exist before any drawer click is logged.
        toolbar = findViewById(R.id.toolbar);
        adView = findViewById(R.id.adView);
        rootLayout = findViewById(R.id.layout);
        progressBar = findViewById(R.id.progressBar);

        analytics = new FirebaseTracker(this);

        // The OkHttp clients and Retrofit instances live in static holders and are built only
        // while still null, so later activity instances reuse them. Both clients use 60-second
        // connect, read and write timeouts; only the YouTube client adds GapiKeyInterceptor.
        if (BackendClientHolder.client == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
            httpClientBuilder.hostnameVerifier(i.l0.l.d_2.INSTANCE);
            long timeout = 60;
            httpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
            httpClientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
            httpClientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
            BackendClientHolder.client = httpClientBuilder.build();
        }
        if (BackendClientHolder.retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("https://backend.example");
            retrofitBuilder.client(BackendClientHolder.client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            BackendClientHolder.retrofit = retrofitBuilder.build();
        }
        // billingApi and youtubeApi are created for each activity from the shared Retrofit
        // instances.
        billingApi = BackendClientHolder.retrofit.create(BillingApi.class);

        if (YoutubeClientHolder.client == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
            httpClientBuilder.hostnameVerifier(i.l0.l.d_2.INSTANCE);
            long timeout = 60;
            httpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
            httpClientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
            httpClientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
            httpClientBuilder.interceptors().add(GapiKeyInterceptor.INSTANCE);
            YoutubeClientHolder.client = httpClientBuilder.build();
        }
        if (YoutubeClientHolder.retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("https://www.googleapis.com");
            retrofitBuilder.client(YoutubeClientHolder.client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            YoutubeClientHolder.retrofit = retrofitBuilder.build();
        }
        youtubeApi = YoutubeClientHolder.retrofit.create(YoutubeApi.class);

        adsRemoved = false;

        // handleIntent comes after youtubeApi is created, because a shared link starts a channel
        // call right away.
        handleIntent(getIntent());

        // The key request is enqueued without waiting; SaveKeysCallback receives this activity.
        billingApi.getGapiKey().enqueue(new SaveKeysCallback(this));

        // The sign-in options ask for an ID token, which onActivityResult turns into a Firebase
        // credential, and for the account email.
        GoogleSignInOptions.Builder signInBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        signInBuilder.requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        // The YouTube read-only scope is requested alongside the sign-in options' own scope.
        signInBuilder.requestScopes(new Scope("https://www.googleapis.com/auth/youtube.readonly"));
        signInBuilder.requestEmail();
        GoogleSignInOptions signInOptions = signInBuilder.build();
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        // enableAutoManage ties the client to this activity's lifecycle. Unresolved connection
        // failures go to onConnectionFailed, because this activity is also passed as the failure
        // listener.
        apiClientBuilder.enableAutoManage(this, this);
        apiClientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions);
        googleApiClient = apiClientBuilder.build();

        setupDrawer();

        firebaseAuth = FirebaseAuth.getInstance();
        // Signed in: profile 0 is replaced with the user's name, email and photo, the my-channel
        // fragment fetches channels, and accountItem becomes a sign-out entry. Signed out:
        // profileItem comes back, accountItem becomes sign-in, a visible my-channel screen is
        // swapped for search, and its channel list is cleared and set up again.
        authListener = auth -> {
            FirebaseUser user = auth.getCurrentUser();
            if (user != null) {
                // removeProfile(0) drops the first profile, whether the default or a previous
                // user, before the new one is added, so the header keeps a single profile.
                accountHeader.removeProfile(0);
                IProfile[] accountHeaderProfiles = new IProfile[1];
                ProfileDrawerItem profile = new ProfileDrawerItem();
                profile.withName(user.getDisplayName());
                profile.withEmail(user.getEmail());
                // The photo Uri is parsed once from the string and cached in FirebaseUser. An empty
                // string leaves it null, and the header image is built from that null Uri.
                Uri photoUri = user.getPhotoUrl();
                profile.withIcon(photoUri);
                accountHeaderProfiles[0] = profile;
                accountHeader.addProfiles(accountHeaderProfiles);
                ((MyChannelFragment) fragments[2]).fetchChannels();
                accountItem.mOnDrawerItemClickListener = signOutListener;
                accountItem.withName(R.string.signout);
                drawerResult.setSelection(-1L);
            } else {
                accountHeader.removeProfile(0);
                accountHeader.addProfiles(new IProfile[]{profileItem});
                accountItem.mOnDrawerItemClickListener = signInListener;
                accountItem.withName(R.string.signin);
                drawerResult.setSelection(-1L);
                if (fragments[2].isVisible()) {
                    showFragment(0, false);
                    toolbar.setTitle(R.string.title_search);
                    setTabColors(1);
                }
                ((MyChannelFragment) fragments[2]).clearChannels();
                ((MyChannelFragment) fragments[2]).setupList();
            }
        };

        // The changelog appears once per version bump. A fresh install reads 0, shows it and
        // stores 52; later launches read 52, which is not greater than 52, and skip it until the
        // constant grows.
        SharedPreferences sp = getSharedPreferences("youtube_realtime", Context.MODE_PRIVATE);
        int oldVersion = sp.getInt("version_number", 0);
        int newVersion = 52;
        if (newVersion > oldVersion) {
            showChangeLog();
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("version_number", newVersion);
            editor.apply();
        }

        // adsRemoved was set to false above, so this pass loads an ad unless the flag changed in
        // between. A verified remove_ads purchase later hides the view in handlePurchase.
        if (adsRemoved) {
            runOnUiThread(() -> {
                adView.setEnabled(false);
                adView.setVisibility(View.GONE);
            });
        } else {
            runOnUiThread(() -> {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setEnabled(true);
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(adRequest);
            });
        }
        // purchasedSkus must exist before any purchase reaches handlePurchase, which appends to
        // it.
        purchasedSkus = new ArrayList<>();

        billingApi.getB64PublicKey().enqueue(new PublicKeyCallback(this));

        // fragments is filled from the layout's fragment ids. On a first create only search is
        // shown; a recreated activity keeps the visibility that the fragment manager restored.
        fragments = new Fragment[3];
        fragments[0] = fragmentManager.findFragmentById(R.id.searchFragment);
        fragments[1] = fragmentManager.findFragmentById(R.id.favoritesFragment);
        fragments[2] = fragmentManager.findFragmentById(R.id.myChannelFragment);

        if (savedInstanceState == null) {
            showFragment(0, false);
        }

        toolbar.setTitle(R.string.title_search);
    }

    /**
     * Intents delivered to an instance that is already running go through the same handleIntent
     * path.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * The auth listener is attached for the visible lifetime of the activity. Firebase also calls
     * it on registration, so the header and account entry catch up with any sign-in change made
     * while the activity was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        firebaseAuth.addAuthStateListener(authListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authListener != null) {
            firebaseAuth.removeAuthStateListener(authListener);
        }
    }

    /**
     * Returns true only when billingClient.a answers 0 for subscriptions; any other value is
     * logged and yields false.
     */
    public boolean areSubscriptionsSupported() {
        int responseCode = billingClient.a("subscriptions");
        if (responseCode != 0) {
            Log.w("NavAct", "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    /**
     * In-app purchases are read first. Subscription purchases are appended to that same list only
     * when subscriptions are supported and their b field is 0. The merged list is handled only
     * when the in-app result's b is 0, so with a nonzero value there, the subscriptions are not
     * handled either.
     */
    public final void queryPurchases() {
        runWhenBillingReady(() -> {
            c.a.a.a.p.a_2 purchasesResult = billingClient.b("inapp");
            if (areSubscriptionsSupported()) {
                c.a.a.a.p.a_2 subscriptionResult = billingClient.b("subs");
                if (subscriptionResult.b == 0) {
                    purchasesResult.a.addAll(subscriptionResult.a);
                }
            }
            if (purchasesResult.b == 0) {
                for (c.a.a.a.p purchase : purchasesResult.a) {
                    handlePurchase(purchase);
                }
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so callers such as the
     * sign-in completion need not track whether showProgress ran.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isAdsRemoved() {
        return adsRemoved;
    }

    /**
     * Each purchase is first checked with u0.a against publicKey and its a and b fields; on false,
     * it is logged and skipped. The purchase's a() text then chooses the action, with remove_ads
     * tested before donate: remove_ads hides adView on the UI thread and records the text in
     * purchasedSkus, while donate is consumed through billingClient. Other purchases are ignored.
     */
    public final void handlePurchase(c.a.a.a.p purchase) {
        String signedData = purchase.a;
        String signature = purchase.b;
        if (!u0.a(publicKey, signedData, signature)) {
            Log.i("NavAct", "Got a purchase: " + purchase.a() + "; but signature is bad. Skipping...");
            return;
        }
        if (purchase.a().contains("remove_ads")) {
            adsRemoved = true;
            if (adsRemoved) {
                runOnUiThread(() -> {
                    adView.setEnabled(false);
                    adView.setVisibility(View.GONE);
                });
            } else {
                runOnUiThread(() -> {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.setEnabled(true);
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(adRequest);
                });
            }
            purchasedSkus.add(purchase.a());
        } else if (purchase.a().contains("donate")) {
            JSONObject jo = purchase.c_4;
            // The token is read from token, falling back to purchaseToken. For example,
            // {"purchaseToken":"x"} yields x, and with neither key the result is an empty string.
            String token = jo.optString("token", jo.optString("purchaseToken"));
            runWhenBillingReady(() -> {
                c.a.a.a.b_2 client = billingClient;
                c.a.a.a.o listener = (responseCode, purchaseToken) -> {
                    if (responseCode == 0) {
                        Toast.makeText(NavigationActivity.this, getString(R.string.donate_success),
                                Toast.LENGTH_SHORT).show();
                    }
                };
                // consume the donation purchase
                c.a.a.a.e_2 clientImpl = (c.a.a.a.e_2) client;
                // Three outcomes reach the listener: -1 when clientImpl.b() is false, 5 for an
                // empty token, and otherwise c_2 and d_2 are handed to clientImpl.a with 30000L.
                // Only a code of 0 shows the donate_success toast.
                if (!clientImpl.b()) {
                    listener.a(-1, null);
                } else if (TextUtils.isEmpty(token)) {
                    c.a.a.b.a_2.c("BillingClient",
                            "Please provide a valid purchase token got from queryPurchases result.");
                    listener.a(5, token);
                } else {
                    clientImpl.a(new c.a.a.a.c_2(clientImpl, token, listener), 30000L, new c.a.a.a.d_2(clientImpl, listener, token));
                }
            });
        }
    }

    /**
     * Enqueues the call; every outcome hides the progress bar. A successful response uses only the
     * first item: its id, snippet title and default thumbnail URL build a Channel, which opens in
     * a LiveChannelFragment replacing frameLayout, with the search fragment hidden and a
     * back-stack entry added. An empty item list gets a not-found toast; an unsuccessful response
     * or a failure gets a network toast.
     */
    public final void loadChannel(Call<MyChannelResponse> call) {
        call.enqueue(new Callback<MyChannelResponse>() {
            @Override
            public void onResponse(Call<MyChannelResponse> call, Response<MyChannelResponse> response) {
                NavigationActivity.this.progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    MyChannelResponse myChannelResponse = response.body();
                    if (myChannelResponse.getItems().size() < 1) {
                        Toast.makeText(NavigationActivity.this, getString(R.string.toast_not_found),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MyChannelResponse.Item item = myChannelResponse.getItems().get(0);
                    MyChannelResponse.Snippet snippet = item.getSnippet();
                    String channelId = item.getId();
                    String channelTitle = snippet.getTitle();
                    String channelUrl = snippet.getThumbnails().getaDefault().getUrl();
                    Channel channel = new Channel(channelId, channelTitle, channelUrl);
                    LiveChannelFragment dialog = LiveChannelFragment.newInstance(
                            channel.getId(),
                            channel.getTitle(),
                            channel.getUrl());
                    FragmentManager manager = NavigationActivity.this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    fragmentTransaction.replace(R.id.frameLayout, dialog, "liveFragment");
                    fragmentTransaction.hide(manager.findFragmentById(R.id.searchFragment));
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else {
                    Toast.makeText(NavigationActivity.this, getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyChannelResponse> call, Throwable throwable) {
                NavigationActivity.this.progressBar.setVisibility(View.GONE);
                Toast.makeText(NavigationActivity.this, getString(R.string.network_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one transaction that shows the fragment at position and hides the others; for
     * example, position 1 shows fragments[1] and hides [0] and [2]. A position outside 0 to 2
     * hides all three. Every caller in this class passes false, so switching adds no back-stack
     * entry.
     */
    public final void showFragment(int position, boolean shouldAddToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                fragmentTransaction.show(fragments[i]);
            } else {
                fragmentTransaction.hide(fragments[i]);
            }
        }
        if (shouldAddToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * Posts its work to the UI thread. A Play Services availability error shows the platform error
     * dialog unless the activity is finishing; a recoverable auth error starts its resolution
     * intent. Both use request code 1001. Any other exception is ignored.
     */
    public void handleAuthError(Exception e) {
        runOnUiThread(() -> {
            if (e instanceof GooglePlayServicesAvailabilityException) {
                GooglePlayServicesAvailabilityException playException = (GooglePlayServicesAvailabilityException) e;
                int statusCode = playException.getConnectionStatusCode();
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, NavigationActivity.this, 1001);
                if (!isFinishing()) {
                    dialog.show();
                }
            } else if (e instanceof UserRecoverableAuthException) {
                UserRecoverableAuthException recException = (UserRecoverableAuthException) e;
                startActivityForResult(recException.getIntent(), 1001);
            }
        });
    }

    /**
     * The status bar colour is applied on API 21+ even when the views are missing. The toolbar and
     * root background animate to statusBarColor only when both rootLayout and toolbar exist.
     */
    public void applyStatusAndTitleColors(int statusBarColor, int titleColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
        if (rootLayout == null) {
            return;
        }
        if (toolbar == null) {
            return;
        }
        ColorAnimator.ofBackgroundColor(toolbar, statusBarColor).start();
        ColorAnimator.ofBackgroundColor(rootLayout, statusBarColor).start();
        toolbar.setTitleTextColor(titleColor);
    }

    /**
     * Receives failures from the auto-managed GoogleApiClient. They are only logged and shown as a
     * toast; no resolution is attempted.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("NavAct", "onConnectionFailed:" + connectionResult);
        Toast.makeText(NavigationActivity.this, "Google Play Services error.",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * idList is copied, so later changes to the caller's list do not reach the query. The listener
     * gets -1 when clientImpl.b() is false and 5 when the sku argument is empty; otherwise j_2 and
     * k_2 are handed to clientImpl.a with 30000L.
     */
    public final void querySkuDetails(String sku, List<String> idList, c.a.a.a.s listener) {
        runWhenBillingReady(() -> {
            ArrayList<String> skuList = new ArrayList<>(idList);
            c.a.a.a.e_2 clientImpl = (c.a.a.a.e_2) billingClient;
            if (!clientImpl.b()) {
                listener.a(-1, null);
            } else if (TextUtils.isEmpty(sku)) {
                c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU type can't be empty.");
                listener.a(5, null);
            } else {
                clientImpl.a(new c.a.a.a.j_2(clientImpl, sku, skuList, listener), 30000L, new c.a.a.a.k_2(clientImpl, listener));
            }
        });
    }

    /**
     * flowParams is filled with only the sku and type: c, d and e are null, f is false and g is 0.
     * As a result skuDetails is null, sku and type come from a and b, hasRewardToken and hasOldSku
     * are false, and the extra-params check passes. Each rejected case passes a code to
     * clientImpl.a and stops there.
     */
    public final void launchBuyFlow(String skuId, String skuType) {
        runWhenBillingReady(() -> {
            c.a.a.a.n flowParams = new c.a.a.a.n();
            flowParams.a = skuId;
            flowParams.b = skuType;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.e = null;
            flowParams.f = false;
            flowParams.g = 0;
            c.a.a.a.e_2 clientImpl = (c.a.a.a.e_2) billingClient;
            if (!clientImpl.b()) {
                clientImpl.a(-1);
            } else {
                c.a.a.a.r skuDetails = flowParams.c;
                String type = skuDetails != null ? skuDetails.b() : flowParams.b;
                String sku = skuDetails != null ? skuDetails.a() : flowParams.a;
                boolean hasRewardToken = skuDetails != null && skuDetails.b.has("rewardToken");
                if (sku == null) {
                    c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU can't be null.");
                    clientImpl.a(5);
                } else if (type == null) {
                    c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SkuType can't be null.");
                    clientImpl.a(5);
                } else if (type.equals("subs") && !clientImpl.i) {
                    c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions.");
                    clientImpl.a(-2);
                } else {
                    boolean hasOldSku = flowParams.d != null;
                    if (hasOldSku && !clientImpl.j) {
                        c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions update.");
                        clientImpl.a(-2);
                    } else if ((flowParams.f || flowParams.e != null || flowParams.g != 0) && !clientImpl.k) {
                        c.a.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                        clientImpl.a(-2);
                    } else if (hasRewardToken && !clientImpl.k) {
                        c.a.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                        clientImpl.a(-2);
                    } else {
                        c.a.a.b.a_2.b("BillingClient", "Constructing buy intent for " + sku + ", item type: " + type);
                        Future future;
                        // When clientImpl.k is true, the request carries an extras bundle with
                        // libraryVersion plus only the options that are set; apiVersion is 7 when
                        // flowParams.c() is true and 6 otherwise. Without k, g_2 is used when an
                        // old sku is present and h_2 otherwise.
                        if (clientImpl.k) {
                            Bundle extraParams = new Bundle();
                            if (flowParams.b() != 0) {
                                extraParams.putInt("prorationMode", flowParams.b());
                            }
                            if (flowParams.a() != null) {
                                extraParams.putString("accountId", flowParams.a());
                            }
                            if (flowParams.c()) {
                                extraParams.putBoolean("vr", true);
                            }
                            String oldSku = flowParams.d;
                            if (oldSku != null) {
                                extraParams.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{oldSku})));
                            }
                            extraParams.putString("libraryVersion", "1.2.2");
                            if (hasRewardToken) {
                                extraParams.putString("rewardToken", skuDetails.b.optString("rewardToken"));
                                int childDirected = clientImpl.e;
                                if (childDirected != 0) {
                                    extraParams.putInt("childDirected", childDirected);
                                }
                                int underAgeOfConsent = clientImpl.f;
                                if (underAgeOfConsent != 0) {
                                    extraParams.putInt("underAgeOfConsent", underAgeOfConsent);
                                }
                            }
                            int apiVersion = flowParams.c() ? 7 : 6;
                            future = clientImpl.a(new c.a.a.a.f_2(clientImpl, apiVersion, sku, type, extraParams), 5000L, null);
                        } else {
                            future = hasOldSku ? clientImpl.a(new c.a.a.a.g_2(clientImpl, flowParams, sku), 5000L, null)
                                    : clientImpl.a(new c.a.a.a.h_2(clientImpl, sku, type), 5000L, null);
                        }
                        // future.get blocks the thread running this runnable for up to 5000 ms. A
                        // response code of 0 starts ProxyBillingActivity with the result receiver
                        // and the BUY_INTENT pending intent; a nonzero code is passed to
                        // clientImpl.a. A timeout or cancellation passes -3, and any other
                        // exception passes -1.
                        try {
                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = c.a.a.b.a_2.a(buyIntentBundle, "BillingClient");
                            if (responseCode != 0) {
                                c.a.a.b.a_2.c("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                clientImpl.a(responseCode);
                            } else {
                                Intent intent = new Intent(this, ProxyBillingActivity.class);
                                intent.putExtra("result_receiver", clientImpl.n);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                startActivity(intent);
                            }
                        } catch (TimeoutException | CancellationException ex) {
                            c.a.a.b.a_2.c("BillingClient",
                                    "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                            clientImpl.a(-3);
                        } catch (Exception ex) {
                            c.a.a.b.a_2.c("BillingClient",
                                    "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                            clientImpl.a(-1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Work runs at once when billingReady is true. Otherwise billingClient.a receives a
     * BillingSetupListener holding this activity and the runnable, and the runnable is not run
     * here.
     */
    public final void runWhenBillingReady(Runnable runnable) {
        if (billingReady) {
            runnable.run();
        } else {
            billingClient.a(new BillingSetupListener(this, runnable));
        }
    }

    /**
     * Tab 1 animates the root to white, sets the status bar to colorPrimaryDark on API 21+,
     * animates the toolbar to colorPrimary and makes the title white. Tab 2 only animates the root
     * to redYoutube, and any other value does nothing. A null rootLayout stops before any change;
     * a null toolbar stops after the status bar is set. Every caller in this class passes 1.
     */
    public void setTabColors(int tab) {
        if (tab == 1) {
            if (rootLayout == null) {
                return;
            }
            ColorAnimator.ofBackgroundColor(rootLayout, ContextCompat.getColor(this, R.color.white)).start();
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            }
            if (toolbar == null) {
                return;
            }
            ColorAnimator.ofBackgroundColor(toolbar, ContextCompat.getColor(this, R.color.colorPrimary)).start();
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (tab == 2) {
            if (rootLayout == null) {
                return;
            }
            ColorAnimator.ofBackgroundColor(rootLayout, ContextCompat.getColor(this, R.color.redYoutube)).start();
        }
    }

    /**
     * Purchases reported to this callback are passed one by one to handlePurchase only when
     * responseCode is 0; with any other code, the list is not read.
     */
    @Override
    public void a(int responseCode, List<c.a.a.a.p> purchases) {
        if (responseCode == 0) {
            for (c.a.a.a.p purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }
}

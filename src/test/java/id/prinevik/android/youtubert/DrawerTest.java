/*
 * Robolectric tests of app start and the navigation drawer: the order and cancellation of kit
 * initialization through Fabric, a sign-in result reaching the drawer header image, and navigation
 * between Search, Favorites and a channel view. The other test classes reuse the static helpers
 * clicks, installBrowser and color. Test kits record into the static prepared and ran lists. After
 * every test, forget() clears those lists, the logged events, the sign-in state and the sign-in
 * accounts, so nothing carries over into the next test.
 */
package id.prinevik.android.youtubert;

import static org.junit.Assert.*;
import static id.prinevik.android.youtubert.StartTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.mikepenz.materialdrawer.R.id;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.services.concurrency.DependsOn;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

/** The start path (crash reporting kit, drawer images) and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Rule public StandIn standIn = new StandIn();
    /**
     * Thread-safe, because kits' doInBackground runs on Fabric's executor; static, so the nested
     * static Kit class can reach them.
     */
    static final List<String> prepared = new CopyOnWriteArrayList<>(), ran = new CopyOnWriteArrayList<>();
    /**
     * Set by a test that signs in, so forget() can detach the activity's auth listener and sign
     * out.
     */
    NavigationActivity signedIn;

    /** The button clicks logged (FirebaseTracker), or other events' names, since the last call. */
    static List<String> clicks() {
        // E.g. logEvent("channel_click_widget", bundle with only ITEM_NAME) has no ITEM_ID, so it
        // yields "channel_click_widget". Clearing afterwards lets the next call see only newer
        // events.
        List<String> names = new ArrayList<>();
        FirebaseAnalytics.events.forEach(e -> names.add(e.second.getString(FirebaseAnalytics.Param.ITEM_ID, e.first)));
        FirebaseAnalytics.events.clear();
        return names;
    }

    static void installBrowser(Context context) {
        // Registers an activity component with a DEFAULT-category VIEW filter for http, so http
        // view intents resolve from then on and the no-browser branches no longer fire.
        ComponentName browser = new ComponentName("browser.example", "browser.example.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    static int color(View view) {
        // Throws ClassCastException unless the background is a ColorDrawable, which
        // View.setBackgroundColor produces.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** A kit whose onPreExecute() answers ready, or throws when ready is null. */
    static class Kit extends io.fabric.sdk.android.Kit<Void> {
        final String name;
        final Boolean ready;
        Kit(String name, Boolean ready) { this.name = name; this.ready = ready; }
        @Override public String getVersion() { return "1"; }
        @Override public String getIdentifier() { return name; }
        /**
         * The name is recorded before requireNonNull, so the failing kit still appears in
         * prepared; its NullPointerException is caught, logged and turned into cancellation by
         * InitializationTask.
         */
        @Override public boolean onPreExecute() { prepared.add(name); return Objects.requireNonNull(ready); }
        @Override public Void doInBackground() { ran.add(name); return null; }
    }

    /**
     * DependsOn names the nested test Kit, and containsAnnotatedDependency uses isAssignableFrom,
     * so every other test kit counts as a dependency of Dependent.
     */
    @DependsOn(Kit.class)
    static class Dependent extends Kit { Dependent() { super("dependent", true); } }

    @After
    public void forget() {
        prepared.clear();
        ran.clear();
        FirebaseAnalytics.events.clear();
        if (signedIn != null) {
            FirebaseAuth.getInstance().removeAuthStateListener(signedIn.authListener);
            FirebaseAuth.getInstance().signOut();
        }
        GoogleSignInAccount.accounts.clear();
    }

    @Test
    public void startRunsCrashReportingAndLoadsHeaderImagesThroughPicasso() throws Exception {
        NavigationActivity activity = signedIn = StartTest.start();
        // The Crashlytics kit's task timed onPreExecute() on start, then doInBackground() on Fabric's executor.
        StandIn.waitUntil(() -> ShadowLog.getLogsForTag("KitInitialization").size() == 2);
        List<ShadowLog.LogItem> traces = ShadowLog.getLogsForTag("KitInitialization");
        assertTrue(traces.get(0).msg.contains("crashlytics.onPreExecute") && traces.get(1).msg.contains("crashlytics.doInBackground"));

        // The account must be in the list before the tap; the sign-in result then names it, and
        // the header loads its photo url.
        GoogleSignInAccount.accounts.add(new GoogleSignInAccount("ana@example.com", "Ana", "https://images.example/thumb-red.png", "i", "t"));
        tap(activity, "Sign in");
        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ana@example.com"));
        // waitUntil polls until the header's current-account image is a decoded bitmap whose
        // top-left pixel matches the expected value.
        ImageView photo = activity.accountHeader.getView().findViewById(id.material_drawer_account_header_current);
        StandIn.waitUntil(200, () -> photo.getDrawable() instanceof BitmapDrawable // thumb-red.png
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFCC2020);
    }

    @Test
    public void kitsStartAfterTheirDependenciesAndAFailingKitIsCancelled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The dependent kit is passed first, so the expected prepared order proves it was moved
        // behind the others, while base, notReady and failing keep their given order.
        Kit dependent = new Dependent(), base = new Kit("base", true), notReady = new Kit("notReady", false), failing = new Kit("failing", null);
        Fabric fabric = Fabric.with(context, dependent, base, notReady, failing);
        // Fails unless the executor terminates within 5 seconds, so both lists are complete before
        // they are compared.
        assertTrue(fabric.getExecutorService().awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(List.of("base", "notReady", "failing", "dependent"), prepared);
        // notReady returned false and failing threw, so both tasks were cancelled and skipped
        // doInBackground; dependent still ran, even though it depends on them.
        assertEquals(List.of("base", "dependent"), ran);
        assertTrue(notReady.initializationTask.isCancelled() && failing.initializationTask.isCancelled()
                && !base.initializationTask.isCancelled() && !dependent.initializationTask.isCancelled());
        // injectParameters wrapped the context given to Fabric.with, and the wrapper's base is
        // that same object.
        assertSame(context, ((ContextWrapper) base.context).getBaseContext());
    }

    @Test
    public void drawerItemsShowTheirScreensAndBackReturnsFromAChannel() throws Exception {
        // Stored before start as a JSON map keyed by channel id, with id, title and url per entry,
        // so the favorites list shows one card.
        RuntimeEnvironment.getApplication().getSharedPreferences("favs", 0).edit().putString("favs", "{\"UCstandinChannel00000001\":"
                + "{\"id\":\"UCstandinChannel00000001\",\"title\":\"Lofi Music Cafe\",\"url\":\"https://images.example/thumb-red.png\"}}").commit();
        NavigationActivity activity = StartTest.start();
        // Waits for the startup write to the "keys" preferences; clicks() then drops the startup
        // events so that only the taps below are compared.
        StandIn.waitUntil(() -> activity.getSharedPreferences("keys", 0).contains("keys"));
        clicks();
        tap(activity, "Favorites");
        assertEquals("Favorites", activity.toolbar.getTitle().toString());
        assertTrue(activity.fragments[1].isVisible() && !activity.fragments[0].isVisible());

        RecyclerView favorites = activity.fragments[1].getView().findViewById(R.id.recyclerView);
        // A RecyclerView creates child views only during layout, so measure and layout give
        // getChildAt(0) a card to click.
        favorites.measure(0, 0);
        favorites.layout(0, 0, 600, 2000);
        favorites.getChildAt(0).performClick();
        // The live view turns the root red, then the banner's palette colours toolbar, root and status bar alike.
        StandIn.waitUntil(100, () -> color(activity.toolbar) == activity.getWindow().getStatusBarColor());
        assertEquals("Lofi Music Cafe", activity.toolbar.getTitle().toString());
        activity.onBackPressed();
        // Runs two seconds of queued main-looper work, so changes started by Back settle before
        // the colours are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Favorites", activity.toolbar.getTitle().toString());
        assertTrue(activity.fragments[1].isVisible());
        assertEquals(activity.getColor(R.color.white), color(activity.rootLayout));
        assertEquals(activity.getColor(R.color.colorPrimary), color(activity.toolbar));

        tap(activity, "Search");
        assertEquals("Search", activity.toolbar.getTitle().toString());
        assertTrue(activity.fragments[0].isVisible() && !activity.fragments[1].isVisible());
        // One event per drawer tap, with the card's channel_click logged between them.
        assertEquals(List.of("main_favorites", "channel_click", "main_search"), clicks());
    }
}

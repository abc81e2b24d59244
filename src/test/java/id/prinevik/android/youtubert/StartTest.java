/*
 * Helpers here drive the app as a user would, and the other tests share them. start runs
 * SplashActivity through setup, takes the intent it started and opens NavigationActivity with that
 * intent. drawerItem lays out the drawer's RecyclerView and finds a row by its visible texts; tap
 * clicks that row and drains the main looper. texts flattens a view tree into its visible TextView
 * strings, depth first. The one test checks the first screen's toolbar title, drawer labels and
 * search hint.
 */
package id.prinevik.android.youtubert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;
import id.prinevik.android.youtubert.ui.activity.SplashActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher opens the navigation screen, as the README's start command shows it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public StandIn standIn = new StandIn();

    /** The visible texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    static void texts(View view, List<String> out) {
        // Views that are not VISIBLE are skipped, so hidden labels never show in a row's list. A
        // ViewGroup is walked child by child in index order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    /** The drawer's item view with this label (its list laid out first), or null. */
    public static View drawerItem(NavigationActivity activity, String label) {
        RecyclerView list = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // In a test the drawer's RecyclerView has no size and so no child rows. Measuring it and
        // laying it out at 600 by 4000 pixels creates its rows; without this every lookup returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 4000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(label)) return list.getChildAt(i);
        return null;
    }

    /** Taps the drawer item with this label, as the user does. */
    public static void tap(NavigationActivity activity, String label) {
        // An unknown label makes drawerItem return null, so tap throws a NullPointerException
        // rather than clicking nothing.
        drawerItem(activity, label).performClick();
        // Idling the main looper runs what the click posts, such as a fragment switch or a dialog,
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher and returns the screen it opens. */
    public static NavigationActivity start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Splash starts NavigationActivity and finishes itself. The started intent is reused so
        // NavigationActivity gets the same extras the launcher flow gives it.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertTrue(splash.get().isFinishing());
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        // publicKey is set after setup returns, so start hands back the activity only once it is
        // set.
        StandIn.waitUntil(() -> activity.publicKey != null);
        return activity;
    }

    @Test
    public void launcherOpensNavigationWithDrawerAndSearchHint() throws Exception {
        NavigationActivity activity = start();
        assertEquals("Search", activity.toolbar.getTitle().toString());

        List<String> drawer = texts((View) drawerItem(activity, "Search").getParent());
        System.out.println("Drawer: " + drawer);
        // containsAll checks the labels but not their order, and ignores any extra texts in the
        // drawer.
        assertTrue(drawer.containsAll(List.of("YouTube Realtime", "Version 1.11", "Search", "Favorites", "My Channel",
                "Settings", "Send feedback", "Change log", "Contributors", "About", "Sign in", "Shop", "Donate")));

        List<String> screen = texts(activity.findViewById(R.id.searchFragment));
        System.out.println("Search screen: " + screen);
        assertTrue(screen.contains(activity.getString(R.string.textView_searchHint)));
    }
}

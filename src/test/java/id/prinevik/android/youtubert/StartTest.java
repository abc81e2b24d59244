package id.prinevik.android.youtubert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Job 1 and the drawer's start: the launcher opens the navigation screen, as the README's start command shows it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public StandIn standIn = new StandIn();

    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    /** Starts the app from its launcher and returns the screen it opens. */
    public static NavigationActivity start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertTrue(splash.get().isFinishing());
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        StandIn.waitUntil(() -> activity.publicKey != null);
        return activity;
    }

    @Test
    public void launcherOpensNavigationWithDrawerAndSearchHint() throws Exception {
        NavigationActivity activity = start();
        assertEquals("Search", activity.toolbar.getTitle().toString());

        RecyclerView drawerList = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        drawerList.measure(0, 0);
        drawerList.layout(0, 0, 600, 4000);
        List<String> drawer = new ArrayList<>();
        texts(drawerList, drawer);
        System.out.println("Drawer: " + drawer);
        assertTrue(drawer.containsAll(List.of("YouTube Realtime", "Version 1.11", "Search", "Favorites", "My Channel",
                "Settings", "Send feedback", "Change log", "Contributors", "About", "Sign in", "Shop", "Donate")));

        List<String> screen = new ArrayList<>();
        texts(activity.findViewById(R.id.searchFragment), screen);
        System.out.println("Search screen: " + screen);
        assertTrue(screen.contains(activity.getString(R.string.textView_searchHint)));
    }
}

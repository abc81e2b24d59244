/*
 * Robolectric tests of the live channel view against the StandIn rule's server. They cover opening
 * a channel from search results or favorites, the formatted counts and banner colours, adding and
 * removing a favourite, a count change reaching its ticker at the next poll, the help dialogs for
 * hidden and abbreviated counts, and the long-press hints, YouTube links and network-failure
 * toast. open() and searchAndOpen() are the shared entry path and return only once the first
 * counts are shown. text() reads a TickerView or a TextView alike, so count views of both kinds
 * compare as strings.
 */
package id.prinevik.android.youtubert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static id.prinevik.android.youtubert.StartTest.tap;
import static id.prinevik.android.youtubert.StartTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.LiveChannelFragment;
import com.robinhood.ticker.TickerView;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;
import id.prinevik.android.youtubert.ui.fragment.FavoritesFragment;
import id.prinevik.android.youtubert.ui.fragment.SearchFragment;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live channel view and the favorites screen. The first test is also the stand-in server's own. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelTest {
    @Rule public StandIn standIn = new StandIn();

    /** Taps the card at position in a list and returns the live view it opens, once the first counts are shown. */
    static LiveChannelFragment open(NavigationActivity activity, RecyclerView list, int position) throws Exception {
        // findViewHolderForAdapterPosition returns holders only for laid-out positions, so the
        // list is laid out first.
        SearchTest.layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The live fragment is added by a fragment transaction, so the test waits until the tag
        // lookup finds it.
        StandIn.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("liveFragment") != null);
        LiveChannelFragment live = (LiveChannelFragment) activity.getSupportFragmentManager().findFragmentByTag("liveFragment");
        StandIn.waitUntil(() -> live.progressBar.getVisibility() == View.GONE);
        return live;
    }

    static LiveChannelFragment searchAndOpen(NavigationActivity activity, String keyword) throws Exception {
        return open(activity, SearchTest.search(activity, keyword).recyclerView, 0);
    }

    static String text(View view) {
        // TickerView returns its text as a String; a TextView returns a CharSequence that is
        // converted here.
        return view instanceof TickerView ? ((TickerView) view).getText() : ((TextView) view).getText().toString();
    }

    @Test
    public void findsChannelBySearchAndShowsItsStatistics() throws Exception {
        NavigationActivity activity = SearchTest.startApp().get();
        SearchFragment search = SearchTest.searchFragment(activity);
        LiveChannelFragment live = searchAndOpen(activity, "garden");
        assertFalse(search.isVisible());
        assertEquals("Garden Notes", activity.toolbar.getTitle().toString());
        assertEquals("Garden Notes", text(live.channelTitleView));
        // Counts show with grouping separators, e.g. 20133 views as "20,133".
        assertEquals("742", text(live.subscriberCountView));
        assertEquals("20,133", text(live.viewCountView));
        assertEquals("1", text(live.commentCountView));
        assertEquals("36", text(live.videoCountView));
        // 742 subscribers are neither hidden nor above 1000, so no help icon shows.
        assertEquals(View.GONE, live.helpIcon.getVisibility());

        // Thumbnail and banner from the server; the banner's colours spread over the screen.
        StandIn.waitUntil(200, () -> live.banner.getDrawable() != null && live.thumbnail.getDrawable() != null);
        int red = activity.getColor(R.color.redYoutube);
        // The root starts as redYoutube, so any other colour means the banner's palette was
        // applied; the toolbar and status bar must then match.
        StandIn.waitUntil(200, () -> ((ColorDrawable) live.backgroundLayout.getBackground()).getColor() != red
                && ((ColorDrawable) activity.toolbar.getBackground()).getColor() == activity.getWindow().getStatusBarColor());
        assertEquals(((ColorDrawable) live.backgroundLayout.getBackground()).getColor(), activity.getWindow().getStatusBarColor());

        activity.onBackPressed();
        assertTrue(search.isVisible());
        assertEquals("Search", activity.toolbar.getTitle().toString());
        // Back restores the default status bar colour, and the search results keep their single
        // entry.
        assertEquals(activity.getColor(R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
        assertEquals(1, search.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void favouriteIsStoredAndListedOnTheFavoritesScreenUntilRemoved() throws Exception {
        NavigationActivity activity = SearchTest.startApp().get();
        LiveChannelFragment live = searchAndOpen(activity, "garden");
        live.favoriteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The favourite is stored as JSON in the "favs" preferences, with the quoted channel id in
        // it.
        assertTrue(activity.getSharedPreferences("favs", 0).getString("favs", "").contains("\"UCstandinChannel00000014\""));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Garden Notes added to favorites"));

        // The search results stay; the favorites screen lists the channel.
        activity.onBackPressed();
        // Back returns to the search results, whose favorites header stays hidden.
        assertEquals(View.GONE, SearchTest.searchFragment(activity).favoritesTitle.getVisibility());
        tap(activity, "Favorites");
        FavoritesFragment favorites = (FavoritesFragment) activity.fragments[1];
        assertTrue(favorites.isVisible());
        // The empty-list hint is hidden while the favorites list has an entry.
        assertEquals(View.GONE, favorites.hintView.getVisibility());

        // Opened from there and unfavourited, it leaves the list; Back returns to the favorites screen.
        live = open(activity, favorites.recyclerView, 0);
        // Opened from favorites, the view knows the channel is already a favourite, so the next
        // click removes it.
        assertTrue(live.isFavorite);
        live.favoriteButton.performClick();
        // Checked without idling the looper, so the removal must be written during the click
        // itself.
        assertFalse(activity.getSharedPreferences("favs", 0).getString("favs", "").contains("UCstandinChannel00000014"));
        activity.onBackPressed();
        assertTrue(favorites.isVisible());
        assertEquals("Favorites", activity.toolbar.getTitle().toString());
        // The list is now empty and the hint visible again.
        assertEquals(0, favorites.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favorites.hintView.getVisibility());
    }

    @Test
    public void aCountChangeShowsInItsTickerAtTheNextPoll() throws Exception {
        // Stored before start so the live view polls every 5 seconds, the shortest value the seek
        // bar offers.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("interval", 5).commit();
        NavigationActivity activity = SearchTest.startApp().get();
        LiveChannelFragment live = searchAndOpen(activity, "garden");
        try {
            // From now on the server answers 20200 views; the other counts stay the same.
            standIn.server.setCounts("UCstandinChannel00000014", 742, 20200, 1, 36);
            // Four seconds is less than the 5-second poll, so the old count must still show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals("20,133", text(live.viewCountView));
            // The next poll must bring 20,200 within the wait.
            StandIn.waitUntil(1000, () -> text(live.viewCountView).equals("20,200"));
            assertEquals(20200L, (long) live.lastViewCount);
            assertEquals("742", text(live.subscriberCountView));
            assertEquals("36", text(live.videoCountView));
        } finally {
            // Puts the counts back even when an assertion fails, because other tests expect 20,133
            // views for this channel.
            standIn.server.setCounts("UCstandinChannel00000014", 742, 20133, 1, 36);
        }
    }

    @Test
    public void helpIconExplainsHiddenAndAbbreviatedCounts() throws Exception {
        NavigationActivity activity = SearchTest.startApp().get();
        // The "world" channel hides its subscriber count, which brings the help icon and the
        // private-count explanation.
        LiveChannelFragment live = searchAndOpen(activity, "world");
        assertEquals(View.VISIBLE, live.helpIcon.getVisibility());
        live.helpIcon.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.findViewById(android.R.id.message)).contains("subscriber count as private"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.onBackPressed();

        // Over 1000 subscribers: the abbreviation help, until its OK was pressed once.
        live = searchAndOpen(activity, "cooking");
        assertEquals(View.VISIBLE, live.helpIcon.getVisibility());
        live.helpIcon.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.findViewById(android.R.id.message)).contains("abbreviated"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing OK records in "miscs" that the abbreviation dialog was shown, and the icon then
        // hides within the wait.
        assertTrue(activity.getSharedPreferences("miscs", 0).getBoolean("has_shown_abbreviation_dialog", false));
        // A final copy for the lambda, since live was reassigned.
        LiveChannelFragment shown = live;
        StandIn.waitUntil(1000, () -> shown.helpIcon.getVisibility() == View.GONE);
    }

    @Test
    public void hintsChannelLinksAndNetworkToast() throws Exception {
        NavigationActivity activity = SearchTest.startApp().get();
        LiveChannelFragment live = searchAndOpen(activity, "garden");
        live.subscribeButton.performLongClick();
        // Long presses explain the button and the icon through toasts with the app's own strings.
        assertEquals(activity.getString(R.string.subscribe_hint), ShadowToast.getTextOfLatestToast());
        live.viewIcon.performLongClick();
        assertEquals(activity.getString(R.string.total_views), ShadowToast.getTextOfLatestToast());

        live.subscribeButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The subscribe link targets the YouTube app's package and carries the channel id and a
        // subscription-confirmation parameter.
        assertEquals("https://www.youtube.com/channel/UCstandinChannel00000014?sub_confirmation=1", intent.getDataString());
        assertEquals("com.google.android.youtube", intent.getPackage());
        // Neither the YouTube app nor a browser installed (checkActivities outlives the test: set it back).
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            live.thumbnail.performClick();
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
        assertEquals(activity.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast());

        // An offline service makes the next poll fail, which must show the network_failed toast
        // within the wait.
        live.channelService = SearchTest.offline();
        StandIn.waitUntil(1000, () -> activity.getString(R.string.network_failed).equals(ShadowToast.getTextOfLatestToast()));
    }
}

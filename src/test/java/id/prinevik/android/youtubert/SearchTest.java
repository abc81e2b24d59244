/*
 * Drives the search screen through its real UI: the FAB opens a keyword dialog, the Search button
 * or the Done key submits it, and the fragment's list, token and progress bar are checked.
 * startApp waits for the keys before any search. scrollToEnd forces layout so the loading row can
 * be seen, and offline swaps in an API that cannot connect, to exercise the failure paths. Fields
 * of SearchFragment are read and replaced directly, including api, so a test can fail one request
 * and restore the working API afterwards.
 */
package id.prinevik.android.youtubert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.channel.adapter.ChannelAdapter;
import app.network.YoutubeApi;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;
import id.prinevik.android.youtubert.ui.activity.SplashActivity;
import id.prinevik.android.youtubert.ui.fragment.SearchFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Search from the FAB's dialog with paging, and the favorites the search screen shows before a search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule public StandIn standIn = new StandIn();

    /** Starts the app as StartTest does, keeping its controller, and waits for the stored API keys as well. */
    static ActivityController<NavigationActivity> startApp() throws Exception {
        // setup runs the splash to resumed. NavigationActivity is then built from the intent the
        // splash started, so it receives whatever the splash put in it.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<NavigationActivity> app = Robolectric.buildActivity(NavigationActivity.class, next).setup();
        // Both the public key and the stored API keys arrive asynchronously, so the helper waits
        // for both before any search is made.
        StandIn.waitUntil(() -> app.get().publicKey != null && app.get().getSharedPreferences("keys", 0).contains("keys"));
        return app;
    }

    static SearchFragment searchFragment(NavigationActivity activity) {
        // The fragment is found by its layout id, which yields the instance currently attached.
        // After recreate it must be looked up again.
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.searchFragment);
    }

    /** Taps the FAB and returns the search dialog with the keyword typed in. */
    static AlertDialog dialog(NavigationActivity activity, String keyword) {
        searchFragment(activity).searchFab.performClick();
        // Idling the main looper lets the click's pending work run, so the dialog is showing and
        // returned by getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_keyword)).setText(keyword);
        return dialog;
    }

    /** Searches through the dialog's Search button and waits for the answer to show. */
    static SearchFragment search(NavigationActivity activity, String keyword) throws Exception {
        SearchFragment search = searchFragment(activity);
        // The progress bar going to GONE marks the end of the request in every case, results or
        // toast alike, so error tests can use this helper too.
        dialog(activity, keyword).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> search.progressBar.getVisibility() == View.GONE);
        return search;
    }

    static void layout(RecyclerView list) {
        // Robolectric performs no layout on its own. A fixed 600 by 800 pass gives the list real
        // bounds so it binds rows and can scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
    }

    /** Scrolls the list to its end and returns what its last row shows before the page arrives. */
    static RecyclerView.ViewHolder scrollToEnd(RecyclerView list) {
        layout(list);
        // Each scroll is far beyond any list height, so the list stops at its end. The repeated
        // scroll and the relayout ensure a row appended while scrolling is laid out, because
        // findViewHolderForAdapterPosition returns null for a row that isn't.
        list.scrollBy(0, 100_000);
        list.scrollBy(0, 100_000);
        layout(list);
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
    }

    /** The API as the app builds it, on a host that refuses connections: a device without network. */
    static YoutubeApi offline() {
        // Port 1 on the loopback address refuses the connection, so every call fails at once
        // rather than receiving an HTTP error.
        return new Retrofit.Builder().baseUrl("https://127.0.0.1:1").addConverterFactory(GsonConverterFactory.create())
                .build().create(YoutubeApi.class);
    }

    @Test
    public void searchesTwoKeywordsAndPagesOnce() throws Exception {
        NavigationActivity activity = startApp().get();
        // cooking has a single result, so the list holds one channel and the empty hint is hidden.
        SearchFragment search = search(activity, "cooking");
        assertEquals(1, search.channels.size());
        assertEquals("Cooking at Home", search.channels.get(0).getTitle());
        assertEquals(View.GONE, search.emptyHint.getVisibility());

        // The spaces around the keyword are trimmed, which is why the stored query below is Music.
        AlertDialog dialog = dialog(activity, "  Music ");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.adView).getVisibility());
        ((EditText) dialog.findViewById(R.id.editText_keyword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(dialog.isShowing());
        // Ten channels make the first page of Music, and a next-page token remains.
        StandIn.waitUntil(() -> search.channels.size() == 10);
        assertEquals("Music", search.query);
        assertEquals("Lofi Music Cafe", search.channels.get(0).getTitle());

        // Reaching the end appends a null entry, shown as the loading row. The second page
        // replaces it, giving 10 + 2 = 12 real channels.
        assertTrue(scrollToEnd(search.recyclerView) instanceof ChannelAdapter.ProgressViewHolder);
        StandIn.waitUntil(() -> search.channels.size() == 12 && search.channels.get(11) != null);
        // The second page brings no token, and the adapter count equals the list size, so no
        // loading row is left.
        assertNull(search.nextPageToken);
        assertEquals(12, search.recyclerView.getAdapter().getItemCount());

        // No token left: the end of the list asks for nothing more.
        scrollToEnd(search.recyclerView);
        // With a null token paging stops: the size stays 12 and isLoading stays false.
        assertEquals(12, search.channels.size());
        assertFalse(search.adapter.isLoading);
    }

    @Test
    public void searchScreenShowsStoredFavoritesUntilTheyGo() throws Exception {
        // Written before start, so the search screen opens on this one favorite instead of the
        // empty hint.
        RuntimeEnvironment.getApplication().getSharedPreferences("favs", 0).edit().putString("favs", "{\"UCstandinChannel00000014\":{\"id\":\"UCstandinChannel00000014\",\"title\":\"Garden Notes\",\"url\":\"https://images.example/thumb-green.png\"}}").commit();
        NavigationActivity activity = startApp().get();
        SearchFragment search = searchFragment(activity);
        assertEquals(View.VISIBLE, search.favoritesTitle.getVisibility());
        assertEquals(View.GONE, search.emptyHint.getVisibility());
        assertEquals("Garden Notes", search.channels.get(0).getTitle());

        // Unfavourite it from its live view: back on the search screen the hint is shown instead.
        LiveChannelTest.open(activity, search.recyclerView, 0).favoriteButton.performClick();
        // onBackPressed pops the live view, and the checks below run with no wait, so the list is
        // already updated on the way back.
        activity.onBackPressed();
        assertEquals(0, search.channels.size());
        assertEquals(View.VISIBLE, search.emptyHint.getVisibility());
        assertEquals(View.GONE, search.favoritesTitle.getVisibility());
    }

    @Test
    public void blankKeywordShowsTheFieldErrorAndKeepsTheDialog() throws Exception {
        NavigationActivity activity = startApp().get();
        AlertDialog dialog = dialog(activity, "   ");
        // A keyword of only spaces counts as empty. The field shows the error, the dialog stays
        // open, and no request starts, so the progress bar never appears.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText field = dialog.findViewById(R.id.editText_keyword);
        assertEquals(activity.getString(R.string.error_field_empty), field.getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, searchFragment(activity).progressBar.getVisibility());
    }

    @Test
    public void notFoundAndNetworkFailureToastsKeepTheList() throws Exception {
        NavigationActivity activity = startApp().get();
        SearchFragment search = search(activity, "cooking");

        // A keyword with no match shows the not-found toast and leaves the earlier results in
        // place.
        search(activity, "no such channel");
        assertEquals(activity.getString(R.string.toast_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals("Cooking at Home", search.channels.get(0).getTitle());

        // api is replaced on the fragment itself, so the next search fails to connect.
        search.api = offline();
        search(activity, "garden");
        assertEquals(activity.getString(R.string.network_failed), ShadowToast.getTextOfLatestToast());
        // The failed search keeps the previous single result rather than clearing the list.
        assertEquals(1, search.channels.size());
        assertEquals("Cooking at Home", search.channels.get(0).getTitle());
    }

    @Test
    public void aPageThatFailsToLoadTakesItsLoadingRowAndTheNextSearchPagesAgain() throws Exception {
        NavigationActivity activity = startApp().get();
        SearchFragment search = search(activity, "music");
        // Kept so the working API can be put back after the failing page.
        YoutubeApi online = search.api;
        search.api = offline();
        // The loading row appears even though its page request will fail.
        assertTrue(scrollToEnd(search.recyclerView) instanceof ChannelAdapter.ProgressViewHolder);
        // On failure the null entry of the loading row is removed, returning the list to its ten
        // channels with no null left.
        StandIn.waitUntil(() -> search.channels.size() == 10);
        assertEquals(activity.getString(R.string.network_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(10, search.recyclerView.getAdapter().getItemCount());
        assertFalse(search.channels.contains(null));

        // A fresh search with the working API must page again, which shows the failed page left
        // nothing stuck in a loading state.
        search.api = online;
        search(activity, "music");
        assertTrue(scrollToEnd(search.recyclerView) instanceof ChannelAdapter.ProgressViewHolder);
        StandIn.waitUntil(() -> search.channels.size() == 12 && search.channels.get(11) != null);
    }

    @Test
    public void listQueryAndTokenSurviveRecreationAndPagingGoesOn() throws Exception {
        ActivityController<NavigationActivity> app = startApp();
        SearchFragment before = search(app.get(), "music");
        String token = before.nextPageToken;

        // recreate destroys and rebuilds the activity and its fragments, and the list, query,
        // token and favorites flag must all come back.
        app.recreate();
        // The old fragment instance is gone, so it is looked up anew.
        SearchFragment search = searchFragment(app.get());
        assertEquals(10, search.recyclerView.getAdapter().getItemCount());
        assertEquals("Lofi Music Cafe", search.channels.get(0).getTitle());
        assertEquals("music", search.query);
        assertEquals(token, search.nextPageToken);
        assertFalse(search.showingFavorites);
        assertEquals(View.GONE, search.emptyHint.getVisibility());

        // Paging goes on from the restored token and brings the second page.
        assertTrue(scrollToEnd(search.recyclerView) instanceof ChannelAdapter.ProgressViewHolder);
        StandIn.waitUntil(() -> search.channels.size() == 12 && search.channels.get(11) != null);
    }
}

/*
 * Opens channels in NavigationActivity from incoming intents: plain-text shares holding YouTube
 * links, and the widget's "channel" extra. Each test first stores the API keys with a throwaway
 * start, then builds the activity with an intent and sends more through newIntent. It waits for
 * the toolbar title or a toast, then checks the live fragment's channelId or the toast text and
 * the progress bar.
 */
package id.prinevik.android.youtubert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.callbacks.LiveChannelFragment;
import app.network.YoutubeApi;
import com.google.gson.Gson;
import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A shared YouTube link, and the widget's "channel" extra, open the channel's live view. */
@RunWith(RobolectricTestRunner.class)
public class SharedLinkTest {
    @Rule public StandIn standIn = new StandIn();

    static Intent share(String text) {
        // A plain-text share, as another app sends a link. The text need not be a URL at all.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    /** The widget's open intent: the channel as the widget stores it, as JSON. */
    static Intent open(Channel channel) {
        // An explicit intent to NavigationActivity carrying the channel, serialized by Gson, under
        // the "channel" key.
        return new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("channel", new Gson().toJson(channel));
    }

    /** The live view on screen, once its channel's toolbar title shows. */
    static LiveChannelFragment liveView(NavigationActivity activity, String title) throws Exception {
        // The toolbar shows the channel's title once the lookup finishes. The fragment is then
        // fetched by its tag and must be visible, not merely added.
        StandIn.waitUntil(() -> title.contentEquals(activity.toolbar.getTitle()));
        Fragment live = activity.getSupportFragmentManager().findFragmentByTag("liveFragment");
        assertTrue(live.isVisible());
        return (LiveChannelFragment) live;
    }

    /** Starts the app once so that the API keys are stored, as on any start after the first. */
    static void keysStored() throws Exception {
        // The throwaway start stores the keys. Finishing it leaves them in preferences, so each
        // test's own activity starts with keys already present.
        NavigationActivity first = StartTest.start();
        StandIn.waitUntil(() -> first.getSharedPreferences("keys", Context.MODE_PRIVATE).contains("keys"));
        first.finish();
    }

    @Test
    public void sharedLinkOpensItsChannel() throws Exception {
        keysStored();
        // setup delivers the share intent on the activity's first start.
        ActivityController<NavigationActivity> app =
                Robolectric.buildActivity(NavigationActivity.class, share("https://www.youtube.com/user/lofimusiccafe")).setup();
        // The user name under /user/ resolves to the channel id.
        assertEquals("UCstandinChannel00000001", liveView(app.get(), "Lofi Music Cafe").channelId);

        // newIntent hands a second share to the running activity, which switches the live view to
        // the new channel.
        app.newIntent(share("https://m.youtube.com/channel/UCstandinChannel00000002"));
        assertEquals("UCstandinChannel00000002", liveView(app.get(), "Music Theory Basics").channelId);
        // A name under /c/, or directly after the host, also resolves to its channel.
        app.newIntent(share("https://www.youtube.com/c/gardennotes"));
        assertEquals("UCstandinChannel00000014", liveView(app.get(), "Garden Notes").channelId);
        app.newIntent(share("https://youtube.com/drummusicgrooves"));
        assertEquals("UCstandinChannel00000011", liveView(app.get(), "Drum Music Grooves").channelId);
    }

    @Test
    public void widgetChannelExtraOpensItsLiveView() throws Exception {
        keysStored();
        ActivityController<NavigationActivity> app = Robolectric.buildActivity(NavigationActivity.class,
                open(new Channel("UCstandinChannel00000013", "Cooking at Home", "https://images.example/thumb-orange.png"))).setup();
        // The live view takes its id from the channel carried in the extra.
        assertEquals("UCstandinChannel00000013", liveView(app.get(), "Cooking at Home").channelId);

        app.newIntent(open(new Channel("UCstandinChannel00000005", "Jazz Music Corner", "https://images.example/thumb-purple.png")));
        assertEquals("UCstandinChannel00000005", liveView(app.get(), "Jazz Music Corner").channelId);
    }

    @Test
    public void otherTextsAndUnknownChannelsShowTheirToasts() throws Exception {
        keysStored();
        ActivityController<NavigationActivity> app = Robolectric.buildActivity(NavigationActivity.class).setup();
        // Each shared text with the toast it must raise: text that is no URL, another host, a path
        // that is neither channel nor user, a channel link with extra segments, and a user or
        // channel that is not known.
        String[][] cases = {
                {"not a link", "Not a valid URL"},
                {"https://vimeo.com/user/lofimusiccafe", "Not a YouTube URL"},
                {"https://www.youtube.com/playlist/PL0001", "Not a channel/user URL"},
                {"https://www.youtube.com/channel/UCstandinChannel00000001/videos", "Not a valid URL"},
                {"https://www.youtube.com/user/nosuchuser", "Channel not found"},
                {"https://www.youtube.com/channel/UCnosuchchannel", "Channel not found"},
        };
        for (String[] c : cases) {
            // Resetting first makes the wait see this case's toast, not the previous one.
            ShadowToast.reset();
            app.newIntent(share(c[0]));
            StandIn.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of these texts opened a live view.
        assertNull(app.get().getSupportFragmentManager().findFragmentByTag("liveFragment"));
    }

    @Test
    public void aRefusedOrFailedLookupHidesTheProgressAndShowsTheNetworkToast() throws Exception {
        keysStored();
        ActivityController<NavigationActivity> app = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = app.get();
        // Without a key the API refuses the request (403), as it does over its quota; then no network at all.
        YoutubeApi keyless = new Retrofit.Builder().baseUrl("https://www.googleapis.com")
                .addConverterFactory(GsonConverterFactory.create()).build().create(YoutubeApi.class);
        for (YoutubeApi api : List.of(keyless, SearchTest.offline())) {
            activity.youtubeApi = api;
            ShadowToast.reset();
            app.newIntent(share("https://www.youtube.com/user/lofimusiccafe"));
            // The progress bar shows right after the intent, while the lookup is pending, and is
            // hidden again once it fails.
            assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
            StandIn.waitUntil(() -> ShadowToast.getLatestToast() != null);
            // A refused answer and a lost connection both give the same network toast.
            assertEquals(activity.getString(R.string.network_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.progressBar.getVisibility());
        }
    }
}

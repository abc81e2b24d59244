/*
 * Tests the channel widget from configuration through its provider's updates.
 * startWithFavouriteAndBindWidget starts the app once, stores one favourite and binds a widget in
 * Robolectric's AppWidgetManager shadow. configure acts as the launcher and opens
 * WidgetConfigurationActivity for that id. update and refresh send the broadcasts a host or the
 * widget's refresh button would. State passes between steps through SharedPreferences: favs holds
 * favourites, widget_prefs maps a widget id to its channel JSON, and keys must exist first.
 * Offline runs swap YoutubeClientHolder.retrofit and restore it in finally.
 */
package id.prinevik.android.youtubert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.network.YoutubeClientHolder;
import com.google.firebase.analytics.FirebaseAnalytics;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;
import id.prinevik.android.youtubert.ui.activity.WidgetConfigurationActivity;
import com.squareup.picasso.Picasso;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;

/** The home-screen widget, configured from the favourites and kept up by its provider. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    @Rule public StandIn standIn = new StandIn();

    static final String CHANNEL = "UCstandinChannel00000001";
    /**
     * The exact string stored in widget_prefs and passed as the "channel" extra. Tests compare it
     * character for character, so the order of its fields matters.
     */
    static final String JSON = "{\"id\":\"" + CHANNEL + "\",\"title\":\"Lofi Music Cafe\",\"url\":\"https://images.example/thumb-red.png\"}";

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Widget views are read back from this shadow by widget id.
     */
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /** Picasso's singleton outlives a test, and it puts widget images through its own context's AppWidgetManager. */
    @Before
    public void picassoOfThisApp() throws Exception {
        // Clearing Picasso's private static singleton makes the next use build a new instance on
        // this test's application.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** The app has run once (its API keys are stored) and the user has a favourite; the host binds a new widget. */
    int startWithFavouriteAndBindWidget() throws Exception {
        StartTest.start();
        // start can return before the keys are stored, so this waits for the "keys" entry before
        // storing a favourite.
        StandIn.waitUntil(() -> context.getSharedPreferences("keys", 0).contains("keys"));
        // The favs value maps the channel id to its JSON. commit writes synchronously, so the
        // configuration activity opened next reads it.
        context.getSharedPreferences("favs", 0).edit().putString("favs", "{\"" + CHANNEL + "\":" + JSON + "}").commit();
        return widgets.createWidget(YouTubeRTAppWidgetProvider.class, R.layout.widget_channel);
    }

    /** The host starts the widget's configuration activity, as a launcher does. */
    static WidgetConfigurationActivity configure(Integer widgetId) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName("id.prinevik.android.youtubert", WidgetConfigurationActivity.class.getName());
        // Passing null leaves the widget id extra out, the case withoutExtrasOrFavouritesShowsHint
        // checks.
        if (widgetId != null) intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, (int) widgetId);
        WidgetConfigurationActivity activity = Robolectric.buildActivity(WidgetConfigurationActivity.class, intent).setup().get();
        // The list is laid out so that getChildAt(0) returns the first favourite row for clicking.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 600, 2000);
        return activity;
    }

    /** The host asks the provider to update these widgets. */
    void update(int widgetId) {
        // An update broadcast sent only to the provider's component, naming one widget id.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, YouTubeRTAppWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
    }

    TextView view(int widgetId, int viewId) {
        // Reads a view from the layout the host last built for this widget.
        return widgets.getViewFor(widgetId).findViewById(viewId);
    }

    @Test
    public void configuresWidgetForFavourite() throws Exception {
        int id = startWithFavouriteAndBindWidget();
        WidgetConfigurationActivity activity = configure(id);
        StandIn.waitUntil(() -> activity.billingReady);
        assertEquals("Choose a channel", activity.toolbar.getTitle().toString());
        assertEquals(View.GONE, activity.favoritesHint.getVisibility());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());

        // Picks the only favourite. The test then checks the last analytics event, the "Widget
        // added" toast, the OK result with the same widget id and the JSON stored for it.
        activity.recyclerView.getChildAt(0).findViewById(R.id.layout).performClick();
        assertEquals("channel_click_widget", FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1).first);
        StandIn.waitUntil(activity::isFinishing);
        assertEquals("Widget added", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(JSON, context.getSharedPreferences("widget_prefs", 0).getString(String.valueOf(id), null));
        assertEquals("Lofi Music Cafe", view(id, R.id.title).getText().toString());
        // The subscriber count is shown with grouping separators: 1520000 becomes "1,520,000".
        assertEquals("1,520,000", view(id, R.id.subscriber).getText().toString());
        // Picasso delivers the thumbnail 200 ms late, so each round moves the looper clock on by
        // 200 ms.
        StandIn.waitUntil(200, () -> ((ImageView) widgets.getViewFor(id).findViewById(R.id.thumbnail)).getDrawable() != null);

        // Clicking the widget opens NavigationActivity with the channel's JSON as the "channel"
        // extra.
        widgets.getViewFor(id).findViewById(R.id.layout).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(JSON, open.getStringExtra("channel"));
    }

    @Test
    public void updatesAndRefreshesStoredWidget() throws Exception {
        int id = startWithFavouriteAndBindWidget();
        // Stores the channel for this widget directly, as if it had been configured earlier, so
        // the update can run without the configuration activity.
        context.getSharedPreferences("widget_prefs", 0).edit().putString(String.valueOf(id), JSON).commit();
        update(id);
        StandIn.waitUntil(() -> "1,520,000".equals(view(id, R.id.subscriber).getText().toString()));
        assertEquals("Lofi Music Cafe", view(id, R.id.title).getText().toString());

        try {
            // The server outlives a test, so the subscriber count changed here to 1520001 is put
            // back in finally even when an assertion fails.
            standIn.server.setCounts(CHANNEL, 1520001, 254300000, 0, 812);
            widgets.getViewFor(id).findViewById(R.id.refresh).performClick();
            StandIn.waitUntil(() -> "1,520,001".equals(view(id, R.id.subscriber).getText().toString()));
            // The refresh changed the subscriber text alone: a host that builds the widget again keeps the rest.
            widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
            assertEquals("Lofi Music Cafe", view(id, R.id.title).getText().toString());
        } finally {
            standIn.server.setCounts(CHANNEL, 1520000, 254300000, 0, 812);
        }
    }

    void refresh(int widgetId) {
        // The action is "channelWidgetRefreshClicked" followed by the widget id; widget 7 gets
        // "channelWidgetRefreshClicked7". An explicit component delivers it to the provider.
        context.sendBroadcast(new Intent(context, YouTubeRTAppWidgetProvider.class).setAction("channelWidgetRefreshClicked" + widgetId));
    }

    @Test
    public void hiddenCountShowsZeroAndAnUnknownChannelLeavesTheWidgetAlone() throws Exception {
        // The same JSON with another channel id and title; the test expects its subscriber count
        // to show as "0".
        String hidden = JSON.replace("00000001", "00000012").replace("Lofi Music Cafe", "World Music Atlas");
        int id = startWithFavouriteAndBindWidget();
        context.getSharedPreferences("favs", 0).edit().putString("favs", "{\"UCstandinChannel00000012\":" + hidden + "}").commit();
        WidgetConfigurationActivity activity = configure(id);
        activity.recyclerView.getChildAt(0).findViewById(R.id.layout).performClick();
        StandIn.waitUntil(activity::isFinishing);
        assertEquals("0", view(id, R.id.subscriber).getText().toString());
        for (Runnable ask : List.<Runnable>of(() -> update(id), () -> refresh(id))) {
            // The text is cleared before each request, so the wait proves that this update or
            // refresh wrote "0" again.
            view(id, R.id.subscriber).setText("");
            ask.run();
            StandIn.waitUntil(() -> "0".equals(view(id, R.id.subscriber).getText().toString()));
        }

        // A deleted channel: the API's answer has no list, and the widget keeps what it shows.
        context.getSharedPreferences("widget_prefs", 0).edit().putString(String.valueOf(id), hidden.replace("00000012", "Deleted0")).commit();
        // Both kinds of request are sent for a channel id the API has no entry for.
        update(id);
        refresh(id);
        Dispatcher calls = YoutubeClientHolder.client.dispatcher();
        // Waits until no OkHttp call runs or waits. The always-true waitUntil that follows drains
        // the main looper once more, so posted results have run before the check.
        StandIn.waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        StandIn.waitUntil(() -> true);
        assertEquals("0", view(id, R.id.subscriber).getText().toString());
    }

    @Test
    public void withoutExtrasOrFavouritesShowsHint() {
        // No widget id and no favourites stored, since this test never starts the app.
        WidgetConfigurationActivity activity = configure(null);
        assertEquals(View.VISIBLE, activity.favoritesHint.getVisibility());
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        // With no widget id extra, appWidgetId stays null.
        assertNull(activity.appWidgetId);
    }

    @Test
    public void networkFailureShowsToastAndWidgetErrorText() throws Exception {
        int id = startWithFavouriteAndBindWidget();
        Retrofit online = YoutubeClientHolder.retrofit;
        // Every call through this client throws an IOException, while the rest of the Retrofit
        // setup is reused.
        YoutubeClientHolder.retrofit = online.newBuilder().client(new OkHttpClient.Builder()
                .addInterceptor(chain -> { throw new IOException("offline"); }).build()).build();
        try {
            WidgetConfigurationActivity activity = configure(id);
            activity.recyclerView.getChildAt(0).findViewById(R.id.layout).performClick();
            StandIn.waitUntil(() -> context.getString(R.string.network_failed).equals(ShadowToast.getTextOfLatestToast()));
            // On failure the activity stays open and nothing is stored for the widget.
            assertFalse(activity.isFinishing());
            assertFalse(context.getSharedPreferences("widget_prefs", 0).contains(String.valueOf(id)));

            context.getSharedPreferences("widget_prefs", 0).edit().putString(String.valueOf(id), JSON).commit();
            update(id);
            StandIn.waitUntil(() -> "Network error".equals(view(id, R.id.subscriber).getText().toString()));
            // The error text uses the smaller widget_subscriber_error size, compared within 0.01.
            assertEquals(context.getResources().getDimension(R.dimen.widget_subscriber_error), view(id, R.id.subscriber).getTextSize(), 0.01);
        } finally {
            // Restores the online Retrofit, since YoutubeClientHolder is static and later tests
            // need the network.
            YoutubeClientHolder.retrofit = online;
        }
    }

    @Test
    public void unknownWidgetIdIsLeftAlone() throws Exception {
        // This widget is bound but never configured, so widget_prefs has no entry for it.
        int id = widgets.createWidget(YouTubeRTAppWidgetProvider.class, R.layout.widget_channel);
        refresh(id);
        // A single drain lets any work the refresh posted run before the check.
        StandIn.waitUntil(() -> true);
        // Both texts stay empty, so the provider changed nothing for an unknown widget.
        assertEquals("", view(id, R.id.title).getText().toString());
        assertEquals("", view(id, R.id.subscriber).getText().toString());
    }
}

/*
 * Robolectric tests of the drawer's info screens: Settings with its refresh-interval dialog, About
 * with its mail, store and web links, Contributors, the drawer's Send feedback item and the
 * change-log dialog. Most tests start the app with StartTest.start(), open a screen with open(),
 * act on it and then compare the analytics events drained by DrawerTest.clicks() with the expected
 * names. Browser links are checked twice: first with no activity for http view intents, then after
 * installBrowser(). forgetEvents() empties the shared event list after every test.
 */
package id.prinevik.android.youtubert;

import static id.prinevik.android.youtubert.DrawerTest.*;
import static id.prinevik.android.youtubert.StartTest.tap;
import static id.prinevik.android.youtubert.StartTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.preference.*;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.DialogFragment;
import app.callbacks.LiveChannelFragment;
import app.favorites.ResourceIds;
import com.google.firebase.analytics.FirebaseAnalytics;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Settings, About, Contributors, Change log and Send feedback, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    @Rule public StandIn standIn = new StandIn();
    /**
     * Both the About screen's snackbar and the drawer's toast must show exactly this text.
     */
    static final String NO_BROWSER = "No browser found to open the link";

    @After
    public void forgetEvents() {
        FirebaseAnalytics.events.clear();
    }

    static <T extends Activity> T open(NavigationActivity activity, String item, Class<T> screen) {
        // Under Robolectric the drawer tap only records the started Intent, so the screen is built
        // here from that Intent and taken through create, start and resume by setup().
        tap(activity, item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the about page's item; returns the Intent it started. */
    static Intent tapItem(AboutActivity about, String title) {
        ArrayList<View> found = new ArrayList<>();
        // The matches are text views that are not clickable, so the loop climbs to the first
        // clickable ancestor and clicks that.
        about.findViewById(ResourceIds.layout).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing, as in the no-browser case.
        return shadowOf(about).getNextStartedActivity();
    }

    static SeekBarPreference interval(SettingsActivity settings) {
        // The settings screen hosts a framework PreferenceFragment in R.id.frameLayout, so it is
        // found through getFragmentManager, not the support manager.
        return (SeekBarPreference) ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.frameLayout)).findPreference("interval");
    }

    /** Taps the interval, sets the seek bar, presses the button; returns the seconds the dialog showed. */
    static int setInterval(SettingsActivity settings, int seconds, int button) {
        ListView list = settings.findViewById(android.R.id.list);
        list.layout(0, 0, 600, 2000);
        // The ListView has children only after layout; position 0 is the interval preference, and
        // clicking it opens its dialog.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) interval(settings).getDialog();
        SeekBar seekBar = dialog.findViewById(R.id.seekBar);
        // The seek bar counts from 5 seconds: progress 0 to 25 stands for 5 to 30 seconds, so 30
        // seconds is progress 25. shown is read before the change, so it is the value the dialog
        // opened with.
        int shown = seekBar.getProgress() + 5;
        assertEquals(25, seekBar.getMax());
        seekBar.setProgress(seconds - 5);
        dialog.getButton(button).performClick();
        // Idling lets the button's handling and any preference write finish before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void settingsSetTheIntervalThatTheLiveViewPolls() throws Exception {
        NavigationActivity activity = StartTest.start();
        // The channel extra opens the live view, which uses the default interval: 10 seconds gives
        // 10_000, as 30 later gives 30_000.
        activity.onNewIntent(new Intent().putExtra("channel", "{\"id\":\"UCstandinChannel00000001\",\"title\":\"Lofi\",\"url\":\"u\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10_000, LiveChannelFragment.refreshInterval);
        clicks();
        SettingsActivity settings = open(activity, "Settings", SettingsActivity.class);
        setInterval(settings, 30, DialogInterface.BUTTON_POSITIVE);
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(activity).getInt("interval", 0));
        assertEquals("Statistics refresh every 30 seconds", interval(settings).getSummary().toString());
        // Event 0 is main_settings from the drawer tap; event 1 carries the chosen seconds as its
        // ITEM_NAME.
        assertEquals("30", FirebaseAnalytics.events.get(1).second.getString(FirebaseAnalytics.Param.ITEM_NAME));
        assertEquals(List.of("main_settings", "settings_interval"), clicks());
        // The static refreshInterval follows the new setting without the live view being reopened.
        assertEquals(30_000, LiveChannelFragment.refreshInterval);

        ViewGroup toolbar = settings.findViewById(R.id.toolbar);
        toolbar.getChildAt(1).performClick(); // the back arrow
        assertTrue(settings.isFinishing());
    }

    @Test
    public void intervalDialogCancelKeepsTheValue() throws Exception {
        SettingsActivity settings = open(StartTest.start(), "Settings", SettingsActivity.class);
        clicks();
        // Cancel leaves the stored value and the summary at the default 10; the second call shows
        // 10 again, so the dialog reopens from the stored value, not from the 25 just set.
        assertEquals(10, setInterval(settings, 25, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(settings).getInt("interval", 0));
        assertEquals("Statistics refresh every 10 seconds", interval(settings).getSummary().toString());
        assertEquals(10, setInterval(settings, 25, DialogInterface.BUTTON_NEGATIVE));
        // clicks() ran after open, so an empty list shows that cancelled dialogs log nothing.
        assertEquals(List.of(), clicks());
    }

    static boolean saysNoBrowser(Activity screen) {
        return texts(screen.getWindow().getDecorView()).contains(NO_BROWSER);
    }

    @Test
    public void aboutShowsTheAppAndItsLinksWithOrWithoutABrowser() throws Exception {
        AboutActivity about = open(StartTest.start(), "About", AboutActivity.class);
        // containsAll checks that every row title is present, in any order.
        assertTrue(texts(about.findViewById(ResourceIds.layout)).containsAll(List.of("About", "YouTube Realtime\nVersion 1.11",
                "Contact us", "Send feedback", "Rate us on the Play Store", "Privacy Policy", "Terms and Conditions")));
        Intent mail = tapItem(about, "Contact us");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@app.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Live YouTube Subscriber Count", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("market://details?id=id.prinevik.android.youtubert", tapItem(about, "Rate us on the Play Store").getDataString());

        // Contact us and Rate us are tapped above yet missing from this list, so only the drawer
        // tap and the three browser links log events.
        List<String> logged = List.of("main_about", "about_sendFeedback", "about_privacyPolicy", "about_termsConditions");
        for (String item : List.of("Send feedback", "Privacy Policy", "Terms and Conditions")) {
            // Without a browser each tap starts nothing and shows the NO_BROWSER snackbar; idling
            // five seconds lets it go, so the next round's assertFalse sees a fresh state.
            assertFalse(saysNoBrowser(about));
            assertNull(tapItem(about, item));
            assertTrue(saysNoBrowser(about)); // a snackbar, gone 5 s later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertEquals(logged, clicks());
        installBrowser(about);
        // With a browser installed, each link starts a VIEW intent for its own http address.
        assertEquals("http://feedback.example/forms/feedback", tapItem(about, "Send feedback").getDataString());
        assertEquals("http://appmaker.example/liveyoutubesubscribercount/privacy/", tapItem(about, "Privacy Policy").getDataString());
        assertEquals("http://appmaker.example/liveyoutubesubscribercount/terms/", tapItem(about, "Terms and Conditions").getDataString());
        // The three items log again, once per tap, whether or not an activity started.
        assertEquals(logged.subList(1, 4), clicks());
    }

    @Test
    public void sendFeedbackOpensTheBrowserElseSaysThereIsNone() throws Exception {
        NavigationActivity activity = StartTest.start();
        // From the drawer, a missing browser is reported with a toast instead of the About
        // screen's snackbar.
        tap(activity, "Send feedback");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(NO_BROWSER, ShadowToast.getTextOfLatestToast());
        installBrowser(activity);
        tap(activity, "Send feedback");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://forms.example/feedback", view.getDataString());
        // One event per tap, including the tap that opened nothing.
        assertEquals(List.of("main_sendFeedback", "main_sendFeedback"), clicks());
    }

    @Test
    public void contributorsListFeedbackLinksAndTranslators() throws Exception {
        ViewGroup layout = open(StartTest.start(), "Contributors", ContributorsActivity.class).findViewById(ResourceIds.layout);
        assertEquals(List.of("main_contributors"), clicks());
        assertEquals("Feedbacks", ((TextView) layout.getChildAt(0)).getText().toString());
        // Each feedback row must hold exactly one URLSpan and use LinkMovementMethod, so its link
        // answers taps.
        for (int i = 1; i <= 4; i++) { // with working links
            TextView feedback = (TextView) layout.getChildAt(i);
            assertTrue(((Spanned) feedback.getText()).getSpans(0, 99, URLSpan.class).length == 1 && feedback.getMovementMethod() instanceof LinkMovementMethod);
        }
        assertEquals("Translators", ((TextView) layout.getChildAt(5)).getText().toString());
        // 21 children: the Feedbacks header with 4 feedback rows, the Translators header, and 15
        // translator rows.
        assertEquals(5 + 1 + 15, layout.getChildCount());
        assertTrue(texts(layout).containsAll(List.of("Arabic", "Norwegian Bokm\u00e5l", "Volunteer translators, translate.app.example/tr")));
    }

    static DialogFragment changeLog(NavigationActivity activity) {
        // Idling first lets a pending fragment transaction commit; null means no change-log dialog
        // is attached.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChangeLogDialogFragment");
    }

    @Test
    public void changeLogShowsOnFirstStartAndFromTheDrawer() throws Exception {
        NavigationActivity activity = StartTest.start();
        DialogFragment shown = changeLog(activity);
        assertTrue(shown.getDialog().isShowing());
        // Showing the log stores the current version number, 52, which later starts compare
        // against.
        assertEquals(52, activity.getSharedPreferences("youtube_realtime", 0).getInt("version_number", 0));
        // The changelog library's list, read from res/raw/changelog.xml.
        StandIn.waitUntil(() -> texts(shown.getDialog().getWindow().getDecorView()).contains("Refresh interval setting from 5 to 30 seconds"));
        // Dismissing removes the fragment, so the next tag lookup returns null.
        shown.dismiss();
        assertNull(changeLog(activity));
        clicks();
        tap(activity, "Change log");
        assertTrue(changeLog(activity).getDialog().isShowing());
        assertEquals(List.of("main_changeLog"), clicks());
    }

    @Test
    public void changeLogShowsOncePerVersion() throws Exception {
        assertNotNull(changeLog(StartTest.start()));
        // Preferences persist across starts within one test, so the second start sees 52 and shows
        // nothing.
        assertNull(changeLog(StartTest.start()));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("youtube_realtime", 0);
        // An older stored version, 51, makes the next start show the log again and write 52.
        prefs.edit().putInt("version_number", 51).commit();
        assertNotNull(changeLog(StartTest.start()));
        assertEquals(52, prefs.getInt("version_number", 0));
    }
}

/*
 * Covers signing in and out through the drawer's account item, and what My Channel shows in each
 * state. Before each test, three accounts go into GoogleSignInAccount.accounts: Ana with an id and
 * a token, Dan with neither, and Eve with an id but no token. So the email handed to signIn
 * chooses which path a test follows. signIn answers the activity's request 100 with a chosen
 * result code and that email, then drains the main looper; tests then wait for drawer labels,
 * toasts or the channel list. FirebaseAuth's instance and the account list live across tests, so
 * @After removes every tracked activity's auth listener, signs out and clears the accounts.
 */
package id.prinevik.android.youtubert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static id.prinevik.android.youtubert.StartTest.drawerItem;
import static id.prinevik.android.youtubert.StartTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.mikepenz.materialdrawer.R.id;
import id.prinevik.android.youtubert.model.Channel;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;
import id.prinevik.android.youtubert.ui.fragment.MyChannelFragment;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Signing in and out through the drawer's account item, and My Channel. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule public StandIn standIn = new StandIn();
    /**
     * The photo URL every account carries, checked against the account header's profile icon after
     * sign-in.
     */
    static final String PHOTO = "https://images.example/thumb-red.png";
    /**
     * Every activity a test starts is kept here so its authListener can be detached afterwards.
     * Otherwise a listener from a finished test would react to the next test's sign-in or
     * sign-out.
     */
    final List<NavigationActivity> started = new ArrayList<>();

    @Before
    public void deviceAccounts() {
        // Ana signs in fully and loads three channels. Dan's sign-in fails with an "Authentication
        // failed." toast. Eve's starts a recovery screen with request code 1001.
        GoogleSignInAccount.accounts.add(new GoogleSignInAccount("ana@example.com", "Ana", PHOTO, "id-ana", "ya29.standin-token-ana"));
        GoogleSignInAccount.accounts.add(new GoogleSignInAccount("dan@example.com", "Dan", PHOTO, null, null));
        GoogleSignInAccount.accounts.add(new GoogleSignInAccount("eve@example.com", "Eve", PHOTO, "id-eve", null));
    }

    @After
    public void signOutAndForgetAccounts() {
        // Listeners are removed before signOut, so signing out here does not reach activities of a
        // test that has already ended.
        for (NavigationActivity a : started) FirebaseAuth.getInstance().removeAuthStateListener(a.authListener);
        FirebaseAuth.getInstance().signOut();
        GoogleSignInAccount.accounts.clear();
        // Resets the status that authErrorsAskTheUserToRecover sets to 2, so later tests start
        // with status 0 again.
        GoogleAuthUtil.playServicesStatus = 0;
    }

    NavigationActivity start() throws Exception {
        NavigationActivity activity = StartTest.start();
        started.add(activity);
        return activity;
    }

    static String header(NavigationActivity activity, int view) {
        // The id class here is the material drawer's R.id, imported above, so view must be one of
        // that library's header ids.
        return ((TextView) activity.accountHeader.getView().findViewById(view)).getText().toString();
    }

    /** Taps "Sign in" and answers the sign-in screen as the device would. */
    static void signIn(NavigationActivity activity, String email, int result) {
        tap(activity, "Sign in");
        // The sign-in screen is the next activity started for a result. Asserting request code 100
        // pins the code the activity expects back.
        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, signIn.requestCode);
        // Sends back the chosen result with the email under KEY_ACCOUNT_NAME. Idling the looper
        // then runs whatever handling that result posts.
        shadowOf(activity).receiveResult(signIn.intent, result, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MyChannelFragment myChannel(NavigationActivity activity) {
        // My Channel sits at index 2 of the activity's fragments; SignInTest also uses index 0 as
        // the Search screen.
        return (MyChannelFragment) activity.fragments[2];
    }

    static List<String> titles(MyChannelFragment fragment) {
        List<String> titles = new ArrayList<>();
        // Keeps the list's order and any repeats, so comparing with an exact list catches a
        // channel that was added twice.
        for (Channel c : fragment.channels) titles.add(c.getTitle());
        return titles;
    }

    @Test
    public void signInShowsTheUserAndSignOutRestoresTheHeader() throws Exception {
        NavigationActivity app = start();
        signIn(app, "ana@example.com", Activity.RESULT_OK);
        // Sign-in finishes asynchronously; the drawer showing "Sign out" marks that the account
        // item has been rebuilt for the signed-in user.
        StandIn.waitUntil(() -> drawerItem(app, "Sign out") != null);
        assertEquals("Ana", header(app, id.material_drawer_account_header_name));
        assertEquals("ana@example.com", header(app, id.material_drawer_account_header_email));
        assertEquals(PHOTO, app.accountHeader.mAccountHeaderBuilder.mCurrentProfile.getIcon().getUri().toString());
        // Ana's three channels load after sign-in without opening My Channel, and they are waited
        // for before signing out.
        StandIn.waitUntil(() -> myChannel(app).channels.size() == 3);

        tap(app, "Sign out");
        StandIn.waitUntil(() -> drawerItem(app, "Sign in") != null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // After sign-out the header falls back to the app name and version, with no user.
        assertEquals("YouTube Realtime", header(app, id.material_drawer_account_header_name));
        assertEquals("Version 1.11", header(app, id.material_drawer_account_header_email));
    }

    @Test
    public void signedInMyChannelListsTheAccountsChannels() throws Exception {
        NavigationActivity app = start();
        List<Runnable> tokenTasks = new ArrayList<>();
        // Token AsyncTasks are queued in tokenTasks instead of running. This holds the channel
        // fetch back, so the loading hint can be checked while it is pending.
        ShadowPausedAsyncTask.overrideExecutor(tokenTasks::add);
        signIn(app, "ana@example.com", Activity.RESULT_OK);
        StandIn.waitUntil(() -> drawerItem(app, "Sign out") != null);
        tap(app, "My Channel");
        assertTrue(myChannel(app).isVisible());
        assertEquals("My Channel", app.toolbar.getTitle().toString());
        assertEquals("Loading your channels…", myChannel(app).hintView.getText().toString());
        // Releasing the queued token tasks lets the fetch go on. The hint then hides and the
        // adapter holds the three channels.
        tokenTasks.forEach(Runnable::run);
        StandIn.waitUntil(() -> myChannel(app).channels.size() == 3);
        assertEquals(List.of("Lofi Music Cafe", "Music Theory Basics", "Cooking at Home"), titles(myChannel(app)));
        assertEquals(View.GONE, myChannel(app).hintView.getVisibility());
        assertEquals(3, myChannel(app).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void signedOutMyChannelAsksToSignIn() throws Exception {
        NavigationActivity app = start();
        tap(app, "My Channel");
        // While signed out, My Channel shows only a toast; the Search screen and its title stay.
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());
        assertFalse(myChannel(app).isVisible());
        assertEquals("Search", app.toolbar.getTitle().toString());
    }

    @Test
    public void failedOrCancelledSignInLeavesTheUserSignedOut() throws Exception {
        NavigationActivity app = start();
        // A cancelled result leaves no user and shows no toast.
        signIn(app, "ana@example.com", Activity.RESULT_CANCELED);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(ShadowToast.getLatestToast());

        // Dan has no id or token, so Firebase sign-in fails. The toast arrives asynchronously, and
        // "Sign in" stays in the drawer.
        signIn(app, "dan@example.com", Activity.RESULT_OK);
        StandIn.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNotNull(drawerItem(app, "Sign in"));
    }

    @Test
    public void signOutWhileMyChannelShowsGoesBackToSearch() throws Exception {
        NavigationActivity app = start();
        signIn(app, "ana@example.com", Activity.RESULT_OK);
        StandIn.waitUntil(() -> drawerItem(app, "Sign out") != null);
        tap(app, "My Channel");
        StandIn.waitUntil(() -> myChannel(app).channels.size() == 3);
        tap(app, "Sign out");
        StandIn.waitUntil(() -> drawerItem(app, "Sign in") != null);
        // Signing out while My Channel shows switches back to the Search fragment, empties the
        // channel list and adapter, and shows the hint again.
        assertTrue(app.fragments[0].isVisible());
        assertFalse(myChannel(app).isVisible());
        assertEquals("Search", app.toolbar.getTitle().toString());
        assertTrue(myChannel(app).channels.isEmpty());
        assertEquals(0, myChannel(app).recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, myChannel(app).hintView.getVisibility());
    }

    @Test
    public void startingSignedInFetchesTwiceButListsEachChannelOnce() throws Exception {
        NavigationActivity first = start();
        signIn(first, "ana@example.com", Activity.RESULT_OK);
        StandIn.waitUntil(() -> drawerItem(first, "Sign out") != null);
        // The first activity is finished while the user stays signed in, so the next start begins
        // already signed in.
        first.finish();

        List<Runnable> tokenTasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tokenTasks::add);
        NavigationActivity app = start();
        assertEquals(2, tokenTasks.size()); // the fragment's own fetch, and the auth listener's at onStart
        tokenTasks.forEach(Runnable::run);
        OkHttpClient client = (OkHttpClient) myChannel(app).retrofit.callFactory();
        // Waits until OkHttp has no running or queued call and at least three channels are
        // present. This way both fetches have answered before the list is compared.
        StandIn.waitUntil(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0
                && myChannel(app).channels.size() >= 3);
        // A last idle runs anything the final response posted. The exact list of three then shows
        // the second fetch added no duplicates.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Lofi Music Cafe", "Music Theory Basics", "Cooking at Home"), titles(myChannel(app)));
    }

    @Test
    public void authErrorsAskTheUserToRecover() throws Exception {
        NavigationActivity app = start();
        signIn(app, "eve@example.com", Activity.RESULT_OK);
        // Eve has an id but no token, and the test expects the app to start an activity for result
        // with request code 1001.
        StandIn.waitUntil(() -> shadowOf(app).peekNextStartedActivityForResult() != null);
        assertEquals(1001, shadowOf(app).getNextStartedActivityForResult().requestCode);

        tap(app, "Sign out");
        // With playServicesStatus set to 2, the test expects signing in as Ana to show an alert
        // reading "Google Play services error 2" and to load no channels.
        GoogleAuthUtil.playServicesStatus = 2;
        signIn(app, "ana@example.com", Activity.RESULT_OK);
        StandIn.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Google Play services error 2".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(myChannel(app).channels.isEmpty());
    }
}

/*
 * Drives the shop and donation dialogs through a NavigationActivity opened from the launcher, and
 * checks how purchases found at start are handled. Each test starts the app with StartTest.start,
 * waits on the main looper with StandIn.waitUntil, and taps drawer items. It then checks the
 * dialog rows, the captured log lines, purchasedSkus and the ad view. A buy attempt ends in a
 * logged response code, not a started activity, so outcomes are read from Robolectric's log.
 * Purchases added through e_2.addPurchaseForTest are removed after every test, so a purchase added
 * in one test is not seen by the next test's start-up check.
 */
package id.prinevik.android.youtubert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static id.prinevik.android.youtubert.StartTest.tap;
import static id.prinevik.android.youtubert.StartTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import c.a.a.a.e_2;
import c.c.c.f.r.a.u0;
import com.google.gson.JsonParser;
import id.prinevik.android.youtubert.test.StandIn;
import id.prinevik.android.youtubert.ui.activity.NavigationActivity;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The shop, donations and the purchase check at start (billing answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule public StandIn standIn = new StandIn();

    @After
    public void clearPurchases() {
        // Runs after every test, including failed ones, so the purchase that
        // purchaseWithBadSignatureIsSkippedAndAdsStay adds does not reach later tests.
        e_2.clearPurchasesForTest();
    }

    /** Clicks the drawer item with this text; returns the list of the dialog it opens once it holds count items. */
    static ViewGroup openFromDrawer(NavigationActivity activity, String item, int count) throws Exception {
        tap(activity, item);
        // The dialog's rows are filled in asynchronously, so the list is returned only once it
        // holds exactly count rows. If that count never appears, waitUntil throws after its
        // deadline.
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.layout);
        StandIn.waitUntil(() -> list.getChildCount() == count);
        return list;
    }

    static boolean logged(String text) {
        // Matches a substring of the message alone, so callers need not know a log line's tag or
        // any prefix around the text.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void shopListsSubscriptionsAndBuyFlowAnswersUnpaid() throws Exception {
        NavigationActivity activity = StartTest.start();
        // The SKU is added only after billingReady holds, so the Shop dialog opened next sees it
        // and marks the second row.
        StandIn.waitUntil(() -> activity.billingReady);
        activity.purchasedSkus.add("remove_ads_yearly");
        ViewGroup list = openFromDrawer(activity, "Shop", 2);
        // Rows list their visible texts in view order: the first row is remove_ads_monthly, and
        // its second text appends the item type in brackets, here subs.
        assertEquals(List.of("remove_ads_monthly", "remove_ads_monthly (subs)", "price of remove_ads_monthly", "remove_ads_monthly"),
                texts(list.getChildAt(0)));
        assertEquals("Purchased", texts(list.getChildAt(1)).get(2));

        // Clicking a row starts the buy flow. The test expects response code 3 in the log, no
        // started activity, purchasedSkus unchanged and the ad still shown.
        list.getChildAt(0).findViewById(R.id.layout_item).performClick();
        // The answer comes back asynchronously, so the test waits for the log line rather than
        // checking right after the click.
        StandIn.waitUntil(() -> logged("Unable to buy item, Error response code: 3"));
        assertTrue(logged("Constructing buy intent for remove_ads_monthly, item type: subs"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("remove_ads_yearly"), activity.purchasedSkus);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void donateListsInAppProductsAndBuysNothing() throws Exception {
        NavigationActivity activity = StartTest.start();
        ViewGroup list = openFromDrawer(activity, "Donate", 3);
        // Donate lists three in-app products, and the third row is donate_large with the type
        // inapp.
        assertEquals(List.of("donate_large", "donate_large (inapp)", "price of donate_large", "donate_large"), texts(list.getChildAt(2)));

        list.getChildAt(2).findViewById(R.id.layout_item).performClick();
        StandIn.waitUntil(() -> logged("Unable to buy item, Error response code: 3"));
        assertTrue(logged("Constructing buy intent for donate_large, item type: inapp"));
        // A failed donation shows no toast; it is reported only in the log.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseWithBadSignatureIsSkippedAndAdsStay() throws Exception {
        // Seeds a subs purchase before start whose signature decodes from Base64 but does not
        // match the data, so the start-up check logs it as bad and skips it.
        e_2.addPurchaseForTest("subs", "{\"productId\":\"remove_ads_monthly\",\"purchaseToken\":\"t1\"}",
                Base64.getEncoder().encodeToString(new byte[256]));
        NavigationActivity activity = StartTest.start();
        StandIn.waitUntil(() -> logged("Got a purchase: remove_ads_monthly; but signature is bad. Skipping..."));
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertTrue(activity.purchasedSkus.isEmpty());
    }

    @Test
    public void signatureCheckRefusesWrongSignatureGarbledKeyAndEmptyInputs() throws Exception {
        // Reads the same publicKey the app is served, from a path relative to the working
        // directory, so the test must run from the project root.
        String key = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject().get("publicKey").getAsString();
        String data = "{\"productId\":\"remove_ads_monthly\"}";
        String signature = Base64.getEncoder().encodeToString(new byte[256]);
        // Each call below must return false, not throw, for a signature that does not match, one
        // that is not Base64, a key whose first 20 characters are replaced, an empty key, empty
        // data and a null signature.
        assertFalse(u0.a(key, data, signature));
        assertFalse(u0.a(key, data, "not base64 !"));
        assertFalse(u0.a("garbled" + key.substring(20), data, signature));
        assertFalse(u0.a("", data, signature));
        assertFalse(u0.a(key, "", signature));
        assertFalse(u0.a(key, data, null));
    }

    @Test
    public void billingAnswersNotReadyEmptyTypeAndUnsupportedSubscriptions() throws Exception {
        NavigationActivity activity = StartTest.start();
        StandIn.waitUntil(() -> activity.billingReady);
        List<Integer> codes = new ArrayList<>();
        // The listener passed here collects codes from launchBuyFlow, and the querySkuDetails
        // callback adds to the same list, so the list records every answer in call order.
        e_2 client = new e_2(activity, 0, 0, (code, purchases) -> codes.add(code));
        activity.billingClient = client; // a new client, not yet connected, while billingReady still holds
        activity.querySkuDetails("subs", List.of("remove_ads_monthly"), (code, details) -> codes.add(code));
        activity.launchBuyFlow("remove_ads_monthly", "subs");
        // Both -1 answers arrive without waiting, so they must be reported synchronously while the
        // new client is not connected.
        assertEquals(List.of(-1, -1), codes);

        activity.billingReady = false; // as after a disconnect: the next call connects first
        // With billingReady false the query connects first and then asks with an empty type.
        // Connecting is asynchronous, so the test waits for the third code, which it expects to be
        // 5.
        activity.querySkuDetails("", List.of("remove_ads_monthly"), (code, details) -> codes.add(code));
        StandIn.waitUntil(() -> codes.size() == 3);
        // With client.i set to false, the test expects a subs buy flow to answer -2, the last code
        // in the list.
        client.i = false;
        activity.launchBuyFlow("remove_ads_monthly", "subs");
        assertEquals(List.of(-1, -1, 5, -2), codes);
    }
}

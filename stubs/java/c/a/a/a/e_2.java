// Stand-in for Play Billing's BillingClientImpl (not served): no store behind it, so it owns no purchases and sells nothing.
package c.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class e_2 extends b_2 {

    // Purchases owned, each with its SKU type; only tests add to it.
    private static final Map<p, String> OWNED = new LinkedHashMap<>();

    final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final q listener;
    private boolean ready;

    public final int e;
    public final int f;
    public boolean i;
    public boolean j;
    public boolean k;
    public final ResultReceiver n;

    public e_2(Context context, int childDirected, int underAgeOfConsent, q listener) {
        this.listener = listener;
        e = childDirected;
        f = underAgeOfConsent;
        n = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Always passes null purchases; the library reads them from resultData.
                listener.a(resultCode, null);
            }
        };
    }

    /** Test-only: the client owns this purchase until it is consumed. */
    public static void addPurchaseForTest(String skuType, String originalJson, String signature) throws JSONException {
        synchronized (OWNED) {
            OWNED.put(new p(originalJson, signature), skuType);
        }
    }

    /** Test-only: the client owns no purchases again. */
    public static void clearPurchasesForTest() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    @Override
    public void a(m stateListener) {
        // The connection is made at once; the listener hears of it on the main thread.
        handler.post(() -> {
            ready = true;
            i = true;
            j = true;
            k = true;
            // Always reports 0; the library's setup can also report failure codes.
            stateListener.a(0);
        });
    }

    @Override
    public int a(String feature) {
        if (!ready) {
            return -1;
        }
        // Only "subscriptions" is known; any other feature gives 5, where the library also checks
        // its other feature names.
        return "subscriptions".equals(feature) ? (i ? 0 : -2) : 5;
    }

    @Override
    public p.a_2 b(String skuType) {
        if (!ready) {
            return new p.a_2(-1, null);
        }
        if (TextUtils.isEmpty(skuType)) {
            return new p.a_2(5, null);
        }
        // Results come only from the static map, in insertion order, and each call gives a new
        // list.
        List<p> purchases = new ArrayList<>();
        synchronized (OWNED) {
            for (Map.Entry<p, String> owned : OWNED.entrySet()) {
                if (skuType.equals(owned.getValue())) {
                    purchases.add(owned.getKey());
                }
            }
        }
        return new p.a_2(0, purchases);
    }

    public boolean b() {
        return ready;
    }

    /** Runs the task off the main thread; onTimeout runs on the main thread if it is not done in time. */
    public <T> Future<T> a(Callable<T> task, long timeoutMs, Runnable onTimeout) {
        Future<T> future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    /** Tells the purchases listener of a failed flow. */
    public void a(int responseCode) {
        listener.a(responseCode, null);
    }

    // Consumes an owned purchase: 0 when it was owned, 8 (item not owned) otherwise.
    static int consume(String purchaseToken) {
        synchronized (OWNED) {
            for (p purchase : OWNED.keySet()) {
                if (purchaseToken.equals(purchase.c_4.optString("token", purchase.c_4.optString("purchaseToken")))) {
                    OWNED.remove(purchase);
                    return 0;
                }
            }
        }
        return 8;
    }

    // A buy intent answer without a purchase screen: 3, billing unavailable.
    static Bundle unpaidBuyIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        return bundle;
    }
}

// Stand-in for Play Billing's buy intent task replacing SKUs (not served): answers unpaid.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class g_2 implements Callable<Bundle> {

    /**
     * All arguments are ignored.
     */
    public g_2(e_2 client, n params, String sku) {
    }

    @Override
    public Bundle call() {
        return e_2.unpaidBuyIntent();
    }
}

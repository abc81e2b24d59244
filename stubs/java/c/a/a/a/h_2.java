// Stand-in for Play Billing's buy intent task (not served): answers unpaid.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class h_2 implements Callable<Bundle> {

    /**
     * All arguments are ignored.
     */
    public h_2(e_2 client, String sku, String skuType) {
    }

    @Override
    public Bundle call() {
        return e_2.unpaidBuyIntent();
    }
}

// Stand-in for Play Billing's buy intent task with extra params (not served): answers unpaid.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class f_2 implements Callable<Bundle> {

    /**
     * All arguments are ignored.
     */
    public f_2(e_2 client, int apiVersion, String sku, String skuType, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return e_2.unpaidBuyIntent();
    }
}

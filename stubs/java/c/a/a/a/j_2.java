// Stand-in for Play Billing's SKU details task (not served): no catalogue, so each asked id gets details made from the id.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class j_2 implements Callable<Void> {

    private final e_2 client;
    private final String skuType;
    private final List<String> skus;
    private final s listener;

    public j_2(e_2 client, String skuType, List<String> skus, s listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        List<r> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new r(new JSONObject()
                    .put("productId", sku)
                    .put("type", skuType)
                    .put("title", sku)
                    .put("description", sku + " (" + skuType + ")")
                    .put("price", "price of " + sku)));
        }
        client.handler.post(() -> listener.a(0, details));
        return null;
    }
}

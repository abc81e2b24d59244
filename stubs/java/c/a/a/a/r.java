// Stand-in for Play Billing's SkuDetails (not served): a product's details as JSON.
package c.a.a.a;

import org.json.JSONObject;

public class r {

    public final JSONObject b;

    public r(JSONObject json) {
        b = json;
    }

    /** The SKU id. */
    public String a() {
        return b.optString("productId");
    }

    /** The SKU type, "inapp" or "subs". */
    public String b() {
        return b.optString("type");
    }
}

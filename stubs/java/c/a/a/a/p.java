// Stand-in for Play Billing's Purchase (not served): a purchase's JSON and signature.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class p {

    public final String a;
    public final String b;
    public final JSONObject c_4;

    public p(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c_4 = new JSONObject(originalJson);
    }

    /** The SKU id. */
    public String a() {
        return c_4.optString("productId");
    }

    /** Stand-in for Purchase.PurchasesResult: a response code and the purchases owned. */
    public static class a_2 {

        public final List<p> a;
        public final int b;

        public a_2(int responseCode, List<p> purchases) {
            a = purchases;
            b = responseCode;
        }
    }
}

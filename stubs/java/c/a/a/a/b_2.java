// Stand-in for Play Billing's BillingClient (not served): the calls the app makes on its billing client.
package c.a.a.a;

public abstract class b_2 {

    /** isFeatureSupported: 0 when supported. */
    public abstract int a(String feature);

    /** queryPurchases for "inapp" or "subs". */
    public abstract p.a_2 b(String skuType);

    /** startConnection: the listener is told the setup response. */
    public abstract void a(m listener);
}

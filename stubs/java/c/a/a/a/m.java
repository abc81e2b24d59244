// Stand-in for Play Billing's BillingClientStateListener (not served).
package c.a.a.a;

public interface m {

    void a(int responseCode);

    void a();
}

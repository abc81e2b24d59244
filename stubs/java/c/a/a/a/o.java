// Stand-in for Play Billing's ConsumeResponseListener (not served).
package c.a.a.a;

public interface o {

    void a(int responseCode, String purchaseToken);
}

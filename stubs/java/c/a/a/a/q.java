// Stand-in for Play Billing's PurchasesUpdatedListener (not served).
package c.a.a.a;

import java.util.List;

public interface q {

    void a(int responseCode, List<p> purchases);
}

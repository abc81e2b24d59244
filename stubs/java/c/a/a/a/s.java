// Stand-in for Play Billing's SkuDetailsResponseListener (not served).
package c.a.a.a;

import java.util.List;

public interface s {

    void a(int responseCode, List<r> skuDetailsList);
}

// Stand-in for Play Billing's BillingHelper (not served): logging and the response code of a buy intent Bundle.
package c.a.a.b;

import android.os.Bundle;
import android.util.Log;

public class a_2 {

    public static void b(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The Bundle's RESPONSE_CODE; 6 (error) when there is none. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            c(tag, "Unexpected null bundle received!");
            return 6;
        }
        // Missing key gives 6; the library's helper assumes 0.
        return bundle.getInt("RESPONSE_CODE", 6);
    }
}

// Obfuscated name of Play services' LifecycleActivity (stand-in): the activity an auto-managed GoogleApiClient follows.
package c.c.b.a.d.k.h;

import android.app.Activity;

public class g_2 {

    public g_2(Activity activity) {
    }
}

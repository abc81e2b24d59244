// Stand-in for Fabric's Logger (the code never names it): a(tag, level) is isLoggable, as android.util.Log decides it.
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {

    public boolean a(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}

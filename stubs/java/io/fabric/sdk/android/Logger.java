// Stand-in for Fabric's Logger (the code never names it): isLoggable(tag, level) as android.util.Log decides it.
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {

    public boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}

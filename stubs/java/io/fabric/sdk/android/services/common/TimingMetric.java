// Stand-in for Fabric's TimingMetric (not served): startMeasuring() starts timing, stopMeasuring() logs the time taken.
package io.fabric.sdk.android.services.common;

import android.os.SystemClock;
import android.util.Log;

public class TimingMetric {

    private final String eventName;
    private final String tag;
    private long start;

    public TimingMetric(String eventName, String tag) {
        this.eventName = eventName;
        this.tag = tag;
    }

    public void startMeasuring() {
        start = SystemClock.elapsedRealtime();
    }

    public void stopMeasuring() {
        Log.v(tag, eventName + ": " + (SystemClock.elapsedRealtime() - start) + "ms");
    }
}

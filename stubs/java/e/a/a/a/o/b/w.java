// Obfuscated name of Fabric's TimingMetric (stand-in): a() starts timing, b() logs the time taken.
package e.a.a.a.o.b;

import android.os.SystemClock;
import android.util.Log;

public class w {

    private final String eventName;
    private final String tag;
    private long start;

    public w(String eventName, String tag) {
        this.eventName = eventName;
        this.tag = tag;
    }

    public void a() {
        start = SystemClock.elapsedRealtime();
    }

    public void b() {
        Log.v(tag, eventName + ": " + (SystemClock.elapsedRealtime() - start) + "ms");
    }
}

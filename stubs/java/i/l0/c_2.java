// Obfuscated name of OkHttp's internal Util: checkDuration hands on to the real okhttp3.internal.Util; q is its IP-address pattern.
package i.l0;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.internal.Util;

public final class c_2 {
    /** VERIFY_AS_IP_ADDRESS: an IPv6 (has a colon) or IPv4 (digits and dots) literal */
    public static final Pattern q = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /** checkDuration(String, long, TimeUnit) */
    public static int a(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}

// Obfuscated name of Firebase Auth's internal user info (stand-in): d is the display name, e the photo URL, f its parsed Uri once asked for.
package c.c.c.f.s;

import android.net.Uri;

public class x {

    public final String email;
    public String d;
    public String e;
    public Uri f;

    public x(String email, String displayName, String photoUrl) {
        this.email = email;
        this.d = displayName;
        this.e = photoUrl;
    }
}

// Obfuscated name of Google Sign-In's GoogleSignInResult (stand-in): b is the status, c the signed-in account.
package c.c.b.a.b.b.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {

    public final Status b;
    public final GoogleSignInAccount c;

    public b_2(Status status, GoogleSignInAccount account) {
        this.b = status;
        this.c = account;
    }
}

// Obfuscated name of Google Sign-In's GoogleSignInApi implementation (stand-in): the sign-in Intent opens nothing; its result names the chosen account (AccountManager.KEY_ACCOUNT_NAME).
package c.c.b.a.b.b.d.c;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import c.c.b.a.b.b.d.a_2;
import c.c.b.a.b.b.d.b_2;
import c.c.b.a.d.k.c_2;

public class g_2 implements a_2 {

    public Intent a(c_2 client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    // The stand-in keeps no Google sign-in of its own: the app's signed-in user is FirebaseAuth's.
    public void c(c_2 client) {
    }

    public b_2 a(Intent data) {
        GoogleSignInAccount account =
                data == null ? null : GoogleSignInAccount.find(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        return new b_2(new Status(account != null), account);
    }
}

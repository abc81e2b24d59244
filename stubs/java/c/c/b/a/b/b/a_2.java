// Obfuscated name of Google Sign-In's Auth (stand-in, sign-in is not rebuilt): e is GOOGLE_SIGN_IN_API, f the GoogleSignInApi.
package c.c.b.a.b.b;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

import c.c.b.a.b.b.d.c.g_2;

public class a_2 {

    public static final Api<GoogleSignInOptions> e = new Api<>();
    public static final c.c.b.a.b.b.d.a_2 f = new g_2();
}

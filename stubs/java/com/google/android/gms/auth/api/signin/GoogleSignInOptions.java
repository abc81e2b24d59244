// Stand-in for Google Sign-In's GoogleSignInOptions (sign-in is not rebuilt): a_2 is its Builder, whose fields the sign-in setup fills inline.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {

    public static final Scope l = new Scope(1, "email");
    public static final GoogleSignInOptions p =
            new GoogleSignInOptions(Collections.singleton(new Scope(1, "profile")), false, null);

    public final Set<Scope> scopes;
    public final boolean idTokenRequested;
    public final String serverClientId;

    public GoogleSignInOptions(Set<Scope> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static class a_2 {

        public Set<Scope> a;
        public boolean d;
        public String e;

        public a_2(GoogleSignInOptions options) {
            a = new HashSet<>(options.scopes);
            d = options.idTokenRequested;
            e = options.serverClientId;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(a, d, e);
        }
    }
}

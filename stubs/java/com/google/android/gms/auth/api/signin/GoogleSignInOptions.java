// Stand-in for Google Sign-In's GoogleSignInOptions (sign-in is not rebuilt): the scopes, ID token request and server client id that its Builder collects.
package com.google.android.gms.auth.api.signin;

import android.text.TextUtils;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {

    private static final Scope EMAIL = new Scope("email");
    /**
     * Holds only the profile scope; Google Sign-In's default also requests the user id scope,
     * openid.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(Collections.singleton(new Scope("profile")), false, null);

    public final Set<Scope> scopes;
    public final boolean idTokenRequested;
    public final String serverClientId;

    public GoogleSignInOptions(Set<Scope> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static class Builder {

        private final Set<Scope> scopes;
        private boolean idTokenRequested;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            scopes = new HashSet<>(options.scopes);
            idTokenRequested = options.idTokenRequested;
            serverClientId = options.serverClientId;
        }

        // As in the library: the id must not be empty, nor differ from one requested before.
        public Builder requestIdToken(String serverClientId) {
            idTokenRequested = true;
            if (TextUtils.isEmpty(serverClientId)) {
                throw new IllegalArgumentException("String is empty or null");
            }
            if (this.serverClientId != null && !this.serverClientId.equals(serverClientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            // Scopes are kept by identity (see Scope), so a new Scope for a URI already in the set
            // adds a second entry.
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public Builder requestEmail() {
            scopes.add(EMAIL);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, idTokenRequested, serverClientId);
        }
    }
}

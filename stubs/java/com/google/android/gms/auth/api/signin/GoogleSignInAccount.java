// Stand-in for Google Sign-In's GoogleSignInAccount (sign-in is not rebuilt): accounts holds the device's Google accounts.
package com.google.android.gms.auth.api.signin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleSignInAccount {

    public static final List<GoogleSignInAccount> accounts = new CopyOnWriteArrayList<>();

    public final String email;
    public final String displayName;
    public final String photoUrl;
    private final String idToken;
    /**
     * An OAuth access token, which Google Sign-In's own account does not hold; getToken in
     * GoogleAuthUtil hands it out here.
     */
    public final String token;

    public GoogleSignInAccount(String email, String displayName, String photoUrl, String idToken, String token) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
        this.token = token;
    }

    public String getIdToken() {
        return idToken;
    }

    public static GoogleSignInAccount find(String email) {
        for (GoogleSignInAccount account : accounts) {
            if (account.email.equals(email)) {
                return account;
            }
        }
        return null;
    }
}

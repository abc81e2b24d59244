// Stand-in for Firebase Auth's GoogleAuthProvider (not served): getCredential makes the credential of a Google ID token.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // accessToken is dropped, unlike Firebase.
        return new AuthCredential(idToken);
    }
}

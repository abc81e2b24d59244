// Stand-in for Firebase Auth's AuthCredential (not served): here always a Google credential, the Google ID token to sign in with.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}

// Stand-in for Firebase Auth's FirebaseUser (not served): the signed-in user; c.c.c.f.f_2 is its obfuscated name.
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getEmail();
}

// Obfuscated name of Firebase Auth's FirebaseUser (stand-in): c() is getEmail().
package c.c.c.f;

import com.google.firebase.auth.FirebaseUser;

public abstract class f_2 extends FirebaseUser {

    public String c() {
        return getEmail();
    }
}

// Obfuscated name of Firebase Auth's internal FirebaseUser implementation (stand-in): c_4 holds the user's profile.
package c.c.c.f.s;

import c.c.c.f.f_2;

public class a0 extends f_2 {

    public final x c_4;

    public a0(x userInfo) {
        this.c_4 = userInfo;
    }

    @Override
    public String getEmail() {
        return c_4.email;
    }
}

// Obfuscated name of Firebase Auth's GoogleAuthCredential (stand-in): the Google ID token to sign in with.
package c.c.c.f;

public class j_2 {

    public final String idToken;

    public j_2(String idToken, String accessToken) {
        this.idToken = idToken;
    }
}

// Obfuscated name of Google Sign-In's GoogleSignInApi (stand-in): its one implementation is c.g_2.
package c.c.b.a.b.b.d;

public interface a_2 {
}

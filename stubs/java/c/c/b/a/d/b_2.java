// Obfuscated name of Play services' ConnectionResult (stand-in): the stand-in client never fails to connect.
package c.c.b.a.d;

public class b_2 {
}

// Obfuscated name of Kotlin's Intrinsics: throwNpe hands on to the real kotlin.jvm.internal.Intrinsics.
package g.b.a;

import kotlin.jvm.internal.Intrinsics;

public class b_2 {
    /** throwNpe() */
    public static void a() {
        Intrinsics.throwNpe();
    }
}

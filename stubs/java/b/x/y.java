// Obfuscated R8 host of Play services' Preconditions (play-services-basement is not a dependency): the two checks the sign-in setup inlines.
package b.x;

import android.text.TextUtils;

public class y {

    public static String d(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("String is empty or null");
        }
        return string;
    }

    public static void a(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}

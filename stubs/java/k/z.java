// Obfuscated name of Retrofit's Utils: its checkNotNull.
package k;

public final class z {
    /** checkNotNull(T, String) */
    public static <T> T a(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}

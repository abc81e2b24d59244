// Obfuscated package of Gson's TypeToken: the real com.google.gson.reflect.TypeToken, with its type also in field b.
package c.c.d.a0;

import java.lang.reflect.Type;

public class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
    /** type */
    public final Type b = getType();

    protected TypeToken() {
    }
}

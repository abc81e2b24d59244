// Obfuscated name of Gson: hands on to the real com.google.gson.Gson.
package c.c.d;

import java.lang.reflect.Type;

import com.google.gson.Gson;

public final class j_2 {
    public final Gson gson = new Gson();

    /** fromJson(String, Class) */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** fromJson(String, Type) */
    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /** toJson(Object) */
    public String a(Object src) {
        return gson.toJson(src);
    }
}

package app.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.prinevik.android.youtubert.model.Channel;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads the favorite channels stored as JSON in shared preferences.
 */
public class FavoritesStore {
    /**
     * Zero equals Context.MODE_PRIVATE; it is read on every load, so a change applies to the next
     * call.
     */
    public int mode = 0;
    public Context context;

    public FavoritesStore(Context ctx) {
        this.context = ctx;
    }

    /**
     * Loads stored favorites from SharedPreferences, deserialized with Gson
     * to a Map<String, Channel>. Returns null when nothing is stored.
     */
    public Map<String, Channel> loadFavorites() {
        SharedPreferences prefs = this.context.getSharedPreferences("favs", mode);
        Gson gson = new Gson();
        // The anonymous subclass keeps Map<String, Channel> after erasure so Gson knows the
        // element types.
        Type type = new TypeToken<Map<String, Channel>>() {}.getType();
        // With no "favs" key, fromJson gets null and so returns null.
        return gson.fromJson(prefs.getString("favs", null), type);
    }
}

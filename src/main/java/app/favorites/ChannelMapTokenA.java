package app.favorites;

import com.google.gson.reflect.TypeToken;

import id.prinevik.android.youtubert.model.Channel;

import java.util.Map;

/**
 * Type token for a map of Channel objects keyed by string.
 */
public class ChannelMapTokenA extends TypeToken<Map<String, Channel>> {
    /**
     * The store argument is never read; getType() still gives Map<String, Channel>.
     */
    public ChannelMapTokenA(FavoritesStore store) {}
}

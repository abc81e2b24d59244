package app.favorites;

import com.google.gson.reflect.TypeToken;

import id.prinevik.android.youtubert.model.Channel;

import java.util.Map;

/**
 * Type token for a map of Channel objects keyed by string.
 */
public class ChannelMapToken extends TypeToken<Map<String, Channel>> {
}

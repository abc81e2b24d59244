/*
 * Maps channel items, each carrying an id and a snippet with a title and a default thumbnail url.
 */
package id.prinevik.android.youtubert.model.api

import com.google.gson.annotations.SerializedName

class UpdateChannelsResponse {
    var items: List<Item>? = null

    class Item {
        var id: String? = null
        var snippet: Snippet? = null
    }

    class Snippet {
        var title: String? = null
        var thumbnails: Thumbnail? = null
    }

    class Thumbnail {
        /**
         * Without a JvmName here, the getter compiles as getADefault, not getaDefault.
         */
        @SerializedName("default")
        var aDefault: Default? = null
    }

    class Default {
        var url: String? = null
    }
}

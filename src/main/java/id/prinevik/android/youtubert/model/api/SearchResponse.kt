/*
 * Maps a page of search results, where each item carries a snippet with channelId, title and
 * default thumbnail url, plus the next and previous page tokens.
 */
package id.prinevik.android.youtubert.model.api

import com.google.gson.annotations.SerializedName

class SearchResponse {
    var items: List<Item>? = null
    var nextPageToken: String? = null
    var prevPageToken: String? = null

    class Item {
        var snippet: Snippet? = null
    }

    class Snippet {
        var channelId: String? = null
        var title: String? = null
        var thumbnails: Thumbnail? = null
    }

    class Thumbnail {
        /**
         * Maps the JSON key "default" onto aDefault; JvmName renames the getter.
         */
        @SerializedName("default")
        @get:JvmName("getaDefault") var aDefault: Default? = null
    }

    class Default {
        var url: String? = null
    }
}

package id.prinevik.android.youtubert.model.api

import com.google.gson.annotations.SerializedName

class MyChannelResponse {
    /**
     * The list, its entries and every nested field may be null. The API leaves the list out when
     * no channel matches; it reads as empty then.
     */
    val items: List<Item?>? = emptyList()

    class Item {
        val id: String? = null
        val snippet: Snippet? = null
    }

    class Snippet {
        val thumbnails: Thumbnail? = null
        val title: String? = null
    }

    class Thumbnail {
        /**
         * Maps the JSON key "default" onto aDefault.
         */
        @SerializedName("default")
        @get:JvmName("getaDefault") val aDefault: Default? = null
    }

    class Default {
        val url: String? = null
    }
}

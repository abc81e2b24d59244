package id.prinevik.android.youtubert.model.api

class ChannelsResponse {
    // The API leaves the list out when no channel matches; it reads as empty then.
    var items: List<Item>? = emptyList()

    class Item {
        var statistics: Statistics? = null
    }

    /**
     * Counts arrive as strings; parse them before comparing or doing arithmetic. A hidden
     * subscriber count is left out and reads as "0".
     */
    class Statistics {
        var subscriberCount: String? = "0"
        var videoCount: String? = null
        var viewCount: String? = null
        val hiddenSubscriberCount: Boolean? = null
        var commentCount: String? = null
    }
}

package id.prinevik.android.youtubert.model.api

class ChannelsResponse {
    var items: List<Item>? = null

    class Item {
        var statistics: Statistics? = null
    }

    /**
     * Counts arrive as strings; parse them before comparing or doing arithmetic.
     */
    class Statistics {
        var subscriberCount: String? = null
        var videoCount: String? = null
        var viewCount: String? = null
        val hiddenSubscriberCount: Boolean? = null
        var commentCount: String? = null
    }
}

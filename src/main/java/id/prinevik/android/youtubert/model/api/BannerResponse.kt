package id.prinevik.android.youtubert.model.api

class BannerResponse {
    // The API leaves the list out when no channel matches; it reads as empty then.
    val items: List<Item?>? = emptyList()

    /**
     * Reads only the first item. A null list gives null, but an empty list throws
     * IndexOutOfBoundsException.
     */
    val bannerMobileImageUrl : String?
        get() = items?.get(0)?.brandingSettings?.image?.bannerMobileImageUrl

    class Item {
        val brandingSettings: BrandingSettings? = null
    }

    class BrandingSettings {
        val image: Image? = null
    }

    class Image {
        val bannerMobileImageUrl: String? = null
    }
}

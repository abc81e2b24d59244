/*
 * Retrofit declarations for YouTube Data API v3 channel and search requests. The fields value in
 * each path trims the response to the listed parts, and the response classes are read from those
 * parts only. getMyChannel identifies the channel through the caller's Authorization header rather
 * than an id.
 */
package app.network

import id.prinevik.android.youtubert.model.api.BannerResponse
import id.prinevik.android.youtubert.model.api.ChannelsResponse
import id.prinevik.android.youtubert.model.api.MyChannelResponse
import id.prinevik.android.youtubert.model.api.SearchResponse
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeApi {

    @GET("/youtube/v3/channels?part=snippet&fields=items(id,snippet(title,thumbnails/default))")
    fun getChannelSnippet(@Query("id") id: String) : Call<MyChannelResponse>

    /**
     * This sends the same request as getChannelSnippet but looks the channel up by user name
     * instead of id.
     */
    @GET("/youtube/v3/channels?part=snippet&fields=items(id,snippet(title,thumbnails/default))")
    fun getChannelByUsername(@Query("forUsername") username: String) : Call<MyChannelResponse>

    @GET("/youtube/v3/channels?part=brandingSettings&fields=items/brandingSettings/image/bannerMobileImageUrl")
    fun getChannelBanner(@Query("id") channelId: String) : Call<BannerResponse>

    @GET("/youtube/v3/channels?part=statistics&fields=items/statistics")
    fun getChannelStatistics(@Query("id") channelId: String) : Call<ChannelsResponse>

    @GET("/youtube/v3/channels?part=snippet&mine=true&fields=items(id,snippet(title,thumbnails/default))")
    fun getMyChannel(@Header("Authorization") authorizationHeader: String) : Call<MyChannelResponse>

    /**
     * Returns at most ten channels per page, plus page tokens. A null referer omits the header.
     */
    @GET("/youtube/v3/search?part=snippet&type=channel&maxResults=10&fields=items/snippet(channelId,title,thumbnails/default),nextPageToken,prevPageToken")
    fun searchChannels(@Query("q") query: String, @Header("Referer") referer: String?) : Call<SearchResponse>

    /**
     * pageToken comes from an earlier SearchResponse. Unlike searchChannels, this call sets no
     * Referer header of its own.
     */
    @GET("/youtube/v3/search?part=snippet&type=channel&maxResults=10&fields=items/snippet(channelId,title,thumbnails/default),nextPageToken,prevPageToken")
    fun searchChannelsPage(@Query("q") query: String, @Query("pageToken") pageToken: String) : Call<SearchResponse>
}

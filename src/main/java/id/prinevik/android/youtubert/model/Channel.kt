/*
 * Holds a channel's id, title and url; the empty constructor leaves all three null.
 */
package id.prinevik.android.youtubert.model

class Channel {
    var id: String? = null
    var title: String? = null
    var url: String? = null

    constructor()

    constructor(id: String, title: String, url: String) {
        this.id = id
        this.title = title
        this.url = url
    }
}

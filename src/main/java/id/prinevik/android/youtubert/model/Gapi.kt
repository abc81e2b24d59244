/*
 * Holds a nullable r and a non-null k, defaulting to empty.
 */
package id.prinevik.android.youtubert.model

class Gapi {
    var r: String? = null
    var k = ""

    constructor()

    constructor(r: String?, k: String) {
        this.r = r
        this.k = k
    }
}

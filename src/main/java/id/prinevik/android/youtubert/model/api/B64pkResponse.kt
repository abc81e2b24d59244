/*
 * Wraps a single nullable data string read from a response.
 */
package id.prinevik.android.youtubert.model.api

class B64pkResponse {
    val data: String? = null
}

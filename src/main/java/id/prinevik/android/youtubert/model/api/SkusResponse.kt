/*
 * Wraps a nullable list of nullable strings under the data key.
 */
package id.prinevik.android.youtubert.model.api

class SkusResponse {
    val data: List<String?>? = null
}

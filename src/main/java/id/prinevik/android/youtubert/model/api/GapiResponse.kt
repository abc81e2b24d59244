/*
 * Holds a list of Data entries, each with nullable r and list k.
 */
package id.prinevik.android.youtubert.model.api

class GapiResponse {

    val data: MutableList<Data> = mutableListOf()

    class Data {
        val r: String? = null
        val k: MutableList<String> = mutableListOf()
    }
}

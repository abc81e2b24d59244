/*
 * Records button presses as standard select-content analytics events, using the passed name as the
 * item id and a fixed "button" content type.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(context: Context) {

    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logButtonClick(buttonName: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, buttonName)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button")
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
}

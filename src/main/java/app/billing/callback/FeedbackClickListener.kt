/*
 * Logs a feedback click through the about activity's tracker, then opens the feedback form in an
 * app that handles view intents.
 */
package app.billing.callback

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.snackbar.Snackbar
import app.favorites.ResourceIds
import id.prinevik.android.youtubert.R
import id.prinevik.android.youtubert.ui.activity.AboutActivity

class FeedbackClickListener(private val activity: AboutActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.analytics.logButtonClick("about_sendFeedback")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("http://feedback.example/forms/feedback")
        // With no app to handle the intent, startActivity would throw, so a short no-browser
        // Snackbar appears instead.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            // The Snackbar is anchored to the activity's layout view, looked up by id.
            val layout = activity.findViewById<LinearLayout>(ResourceIds.layout)
            Snackbar.make(layout, activity.getString(R.string.no_browser), Snackbar.LENGTH_SHORT).show()
        }
    }
}

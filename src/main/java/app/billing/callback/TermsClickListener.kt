/*
 * Logs a terms-and-conditions click through the about activity's tracker, then opens the terms
 * page in any app that handles a view intent.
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

class TermsClickListener(private val activity: AboutActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.analytics.logButtonClick("about_termsConditions")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("http://appmaker.example/liveyoutubesubscribercount/terms/")
        // A null resolution means nothing can open the page, so instead of launching, a short
        // Snackbar reports the missing browser.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            val layout = activity.findViewById<LinearLayout>(ResourceIds.layout)
            Snackbar.make(layout, activity.getString(R.string.no_browser), Snackbar.LENGTH_SHORT).show()
        }
    }
}

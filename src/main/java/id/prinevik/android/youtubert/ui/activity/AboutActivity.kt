/*
 * Builds an about screen under a toolbar whose back arrow closes the activity. It configures an
 * AboutPage with the app name and version, an email contact item, a feedback item, a store-listing
 * item, and privacy and terms items. The page is then turned into a view and appended to the
 * layout container. Items show in the order they are added. The email and store items fire intents
 * when tapped, and the other three pass the click to listener classes that receive this activity.
 */
package id.prinevik.android.youtubert.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.analytics.FirebaseTracker
import app.billing.callback.FeedbackClickListener
import app.billing.callback.PrivacyPolicyClickListener
import app.billing.callback.TermsClickListener
import app.favorites.ResourceIds

import id.prinevik.android.youtubert.R

import mehdi.sakout.aboutpage.AboutPage
import mehdi.sakout.aboutpage.Element

class AboutActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        analytics = FirebaseTracker(this)
        // setContentView must run first, since findViewById searches only the inflated layout.
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        toolbar.setTitle(R.string.about)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px)
        toolbar.setNavigationOnClickListener { finish() }
        val aboutPage = AboutPage(this)
        aboutPage.isRTL(false)
        // Two lines: the app name, then the version string resource formatted with a hard-coded
        // argument.
        aboutPage.setDescription(getString(R.string.app_name) + "\n" + getString(R.string.version, "1.11"))
        aboutPage.setImage(R.drawable.image_about)
        aboutPage.addItem(Element().apply {
            setTitle(getString(R.string.about_contact_us))
            setIconDrawable(R.drawable.about_icon_email)
            setIconTint(R.color.about_item_icon_color)
            // ACTION_SENDTO with a mailto URI limits handlers to email apps, and the subject
            // travels as an extra.
            setIntent(Intent(Intent.ACTION_SENDTO).apply {
                val email = "support@app.example"
                val subject = "Live YouTube Subscriber Count"
                data = Uri.fromParts("mailto", email, null)
                putExtra(Intent.EXTRA_SUBJECT, subject)
            })
        })
        aboutPage.addItem(Element().apply {
            setTitle(getString(R.string.sendFeedback))
            setIconDrawable(R.drawable.ic_feedback_black_24px)
            setOnClickListener(FeedbackClickListener(this@AboutActivity))
        })
        // The Play Store title, icon and colour come from mehdi.sakout.aboutpage.R, not this app's R.
        val playStoreTitle = getString(mehdi.sakout.aboutpage.R.string.about_play_store)
        aboutPage.addItem(Element().apply {
            setTitle(playStoreTitle)
            setIconDrawable(mehdi.sakout.aboutpage.R.drawable.about_icon_google_play)
            setIconTint(mehdi.sakout.aboutpage.R.color.about_play_store_color)
            // The market scheme points the store app at this package id, built by joining the
            // fixed prefix and the package name.
            setIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "id.prinevik.android.youtubert")))
        })
        aboutPage.addItem(Element().apply {
            setTitle(getString(R.string.privacyPolicy))
            setOnClickListener(PrivacyPolicyClickListener(this@AboutActivity))
        })
        aboutPage.addItem(Element().apply {
            setTitle(getString(R.string.termsConditions))
            setOnClickListener(TermsClickListener(this@AboutActivity))
        })
        // create() turns the configured page into one view, which is then added to the activity's
        // container.
        val view = aboutPage.create()
        findViewById<LinearLayout>(ResourceIds.layout).addView(view)
    }
}

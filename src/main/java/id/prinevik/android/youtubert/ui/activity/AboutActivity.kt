package id.prinevik.android.youtubert.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.favorites.ResourceIds
import app.analytics.FirebaseTracker
import app.billing.callback.FeedbackClickListener
import app.billing.callback.PrivacyPolicyClickListener
import app.billing.callback.TermsClickListener

import androidx.appcompat.app.AppCompatActivity

import h.a.a.b_2
import h.a.a.c_2
import h.a.a.e_2
import h.a.a.g_2
import h.a.a.h_2
import h.a.a.j_2

import id.prinevik.android.youtubert.R

class AboutActivity : AppCompatActivity() {

    lateinit var presenter: FirebaseTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        presenter = FirebaseTracker(this)
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        toolbar.setTitle(R.string.about)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px)
        toolbar.setNavigationOnClickListener { finish() }
        val aboutPage = b_2(this)
        aboutPage.f = false
        // The version is a fixed literal passed to the format string, so it must be updated by
        // hand.
        aboutPage.d = getString(R.string.app_name) + "\n" + getString(R.string.version, "1.11")
        aboutPage.e = R.drawable.image_about
        aboutPage.a(c_2().apply {
            a = getString(R.string.about_contact_us)
            b = R.drawable.about_icon_email
            a(R.color.about_item_icon_color)
            // SENDTO with a mailto URI limits the chooser to email apps; the subject travels as an
            // extra.
            a(Intent(Intent.ACTION_SENDTO).apply {
                val email = "support@app.example"
                val subject = "Live YouTube Subscriber Count"
                data = Uri.fromParts("mailto", email, null)
                putExtra(Intent.EXTRA_SUBJECT, subject)
            })
        })
        aboutPage.a(c_2().apply {
            a = getString(R.string.sendFeedback)
            b = R.drawable.ic_feedback_black_24px
            h = FeedbackClickListener(this@AboutActivity)
        })
        // The Play Store title, icon and colour come from resources in h.a.a, not this app's R.
        val playStoreTitle = aboutPage.a_5.getString(j_2.about_play_store)
        aboutPage.a(c_2().apply {
            a = playStoreTitle
            b = g_2.about_icon_google_play
            a(e_2.about_play_store_color)
            // The market scheme needs a store app to handle it; the package id is a fixed literal.
            a(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "id.prinevik.android.youtubert")))
        })
        aboutPage.a(c_2().apply {
            a = getString(R.string.privacyPolicy)
            h = PrivacyPolicyClickListener(this@AboutActivity)
        })
        aboutPage.a(c_2().apply {
            a = getString(R.string.termsConditions)
            h = TermsClickListener(this@AboutActivity)
        })
        // Fill the page header with the image, description and typeface
        val descriptionView = aboutPage.c.findViewById(h_2.description) as TextView
        val imageView = aboutPage.c.findViewById(h_2.image) as ImageView
        val image = aboutPage.e
        // Resource ids are positive, so 0 or less means no image was set.
        if (image > 0) {
            imageView.setImageResource(image)
        }
        // An empty description keeps the layout's own text.
        if (!TextUtils.isEmpty(aboutPage.d)) {
            descriptionView.text = aboutPage.d
        }
        descriptionView.gravity = Gravity.CENTER
        // A null typeface leaves the view's default.
        val typeface: Typeface? = aboutPage.g
        if (typeface != null) {
            descriptionView.typeface = typeface
        }
        val view = aboutPage.c
        // Attached only after all items and header fields are set.
        findViewById<LinearLayout>(ResourceIds.layout).addView(view)
    }
}

/*
 * Lists contributors under a toolbar whose back arrow closes the activity by appending views, one
 * after another, to a single LinearLayout. A Feedbacks heading comes first, with one text row per
 * feedback string. A Translators heading follows, with one row per language that holds a language
 * label and the translator text. Row text comes from string resources parsed as HTML, and each row
 * gets a movement method so its links can be tapped. All rows are built at once in onCreate, with
 * no adapter.
 */
package id.prinevik.android.youtubert.ui.activity

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.favorites.ResourceIds

import id.prinevik.android.youtubert.R

class ContributorsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contributors)
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        toolbar.setTitle(R.string.contributors)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px)
        toolbar.setNavigationOnClickListener { finish() }
        // A HashMap iterates in hash order, not in the order written here, so translator rows do
        // not necessarily appear alphabetically.
        val languages = hashMapOf(
            "Arabic" to R.string.arabic_translator,
            "Brazilian Portuguese" to R.string.brazilian_portuguese_translator,
            "Bulgarian" to R.string.bulgarian_translator,
            "Chinese (Simplified)" to R.string.simplified_chinese_translator,
            "Chinese (Traditional)" to R.string.traditional_chinese_translator,
            "Dutch" to R.string.dutch_translator,
            "French" to R.string.french_translator,
            "German" to R.string.german_translator,
            "Hungarian" to R.string.hungarian_translator,
            "Indonesian" to R.string.indonesian_translator,
            "Irish" to R.string.irish_translator,
            "Japanese" to R.string.japanese_translator,
            "Norwegian Bokm\u00e5l" to R.string.norwegian_bokmal_translator,
            "Romanian and Italian" to R.string.romanian_italian_translator,
            "Turkish" to R.string.turkish_translator
        )
        val feedbacks = listOf(
            R.string.feedback1,
            R.string.feedback2,
            R.string.feedback3,
            R.string.feedback4
        )
        // It is inflated with no parent, so the root's layout params are dropped and addView
        // applies the LinearLayout's defaults; the cast fails unless the root is a TextView.
        val feedbacksTextView = View.inflate(this, R.layout.contributor_sub_category_layout, null) as TextView
        feedbacksTextView.text = "Feedbacks"
        findViewById<LinearLayout>(ResourceIds.layout).addView(feedbacksTextView)
        for (feedback in feedbacks) {
            val feedbackTextView = View.inflate(this, R.layout.feedbacks_item_layout, null) as TextView
            // fromHtml turns the resource text into styled spans, and without LinkMovementMethod
            // the link spans would render but ignore taps.
            feedbackTextView.text = Html.fromHtml(getString(feedback))
            feedbackTextView.movementMethod = LinkMovementMethod.getInstance()
            findViewById<LinearLayout>(ResourceIds.layout).addView(feedbackTextView)
        }
        val translatorsTextView = View.inflate(this, R.layout.contributor_sub_category_layout, null) as TextView
        translatorsTextView.text = "Translators"
        findViewById<LinearLayout>(ResourceIds.layout).addView(translatorsTextView)
        for ((language, translatorResource) in languages) {
            // Each row is inflated on its own, and tvLanguage and tvTranslator are looked up
            // inside that row rather than in the activity.
            val view = View.inflate(this, R.layout.translator_item_layout, null)
            val languageTextView = view.findViewById<View>(R.id.tvLanguage) as TextView
            languageTextView.text = language
            val translatorInfoTextView = view.findViewById<TextView>(R.id.tvTranslator)
            translatorInfoTextView.text = Html.fromHtml(getString(translatorResource))
            translatorInfoTextView.movementMethod = LinkMovementMethod.getInstance()
            findViewById<LinearLayout>(ResourceIds.layout).addView(view)
        }
    }
}

/*
 * Shows the settings screen by setting up a toolbar whose back arrow closes the activity, then
 * placing a SettingsFragment into the frame container.
 */
package id.prinevik.android.youtubert.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import app.callbacks.SettingsFragment
import app.favorites.ResourceIds

import id.prinevik.android.youtubert.R

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        toolbar.setTitle(R.string.settings)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px)
        toolbar.setNavigationOnClickListener { finish() }
        // replace swaps out any fragment in frameLayout, and on recreation onCreate runs again and
        // puts in a fresh instance.
        fragmentManager.beginTransaction().replace(R.id.frameLayout, SettingsFragment()).commit()
    }
}

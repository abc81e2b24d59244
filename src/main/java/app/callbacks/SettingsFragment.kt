/*
 * Shows preferences from an XML resource and logs an analytics event whenever the interval
 * preference changes; registering in onCreate and unregistering in onDestroy limits the reporting
 * to the fragment's lifetime.
 */
package app.callbacks

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceFragment
import com.google.firebase.analytics.FirebaseAnalytics
import id.prinevik.android.youtubert.R

class SettingsFragment : PreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroy() {
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The nullable equals extension makes a null key simply not match.
        if (key.equals("interval")) {
            val analytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,
                sharedPreferences?.getInt("interval", 10).toString())
            analytics.logEvent("settings_interval", bundle)
        }
    }
}

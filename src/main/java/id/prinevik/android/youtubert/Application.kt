/*
 * Application class that sets up crash reporting, mobile ads and the drawer's image loader on
 * start, and keeps a static handle to itself for code that needs a context.
 */
package id.prinevik.android.youtubert

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.MobileAds
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import io.fabric.sdk.android.Fabric

class Application :  MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        Fabric.with(this, Crashlytics())
        MobileAds.initialize(applicationContext, getString(R.string.admob_app_id))
        DrawerImageLoader.init(ImageLoader())
    }

    companion object Companion {
        lateinit var INSTANCE: Application
        val appContext: Context get()
        {
            return INSTANCE.applicationContext
        }
    }

    /**
     * Set at construction, before onCreate; reading INSTANCE before then throws.
     */
    init {
        INSTANCE = this
    }
}

/*
 * Opens NavigationActivity at once and closes itself without setting a layout.
 */
package id.prinevik.android.youtubert.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this@SplashActivity, NavigationActivity::class.java))
        // Finishing removes the splash from the back stack, so Back skips it.
        finish()
    }
}

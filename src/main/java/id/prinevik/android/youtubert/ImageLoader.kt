/*
 * Loads drawer images through Picasso, showing the placeholder while loading, and cancels pending
 * requests for a view.
 */
package id.prinevik.android.youtubert

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.squareup.picasso.Picasso

class ImageLoader : AbstractDrawerImageLoader() {

    override fun set(view: ImageView?, uri: Uri?, placeholder: Drawable?) {
        // A null placeholder makes !! throw.
        Picasso.get().load(uri).placeholder(placeholder!!).into(view)
    }

    override fun cancel(view: ImageView?) {
        Picasso.get().cancelRequest(view!!)
    }
}

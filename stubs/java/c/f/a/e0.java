// Obfuscated name of Picasso's Target: a real com.squareup.picasso.Target whose callbacks go to the a(...) methods.
package c.f.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public interface e0 extends Target {
    /** onBitmapLoaded(Bitmap, LoadedFrom) */
    void a(Bitmap bitmap, u.c_2 from);

    /** onBitmapFailed(Exception, Drawable) */
    void a(Exception e, Drawable errorDrawable);

    /** onPrepareLoad(Drawable) */
    void a(Drawable placeHolderDrawable);

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        a(bitmap, u.c_2.valueOf(from.name()));
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        a(e, errorDrawable);
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
        a(placeHolderDrawable);
    }
}

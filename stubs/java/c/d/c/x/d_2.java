// Obfuscated name of materialdrawer's ImageHolder: the real holder, with the static applyTo (a) the drawer code calls.
package c.d.c.x;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.mikepenz.materialdrawer.holder.ImageHolder;

public class d_2 extends ImageHolder {
    public d_2(Drawable icon) {
        super(icon);
    }

    public d_2(int iconRes) {
        super(iconRes);
    }

    public d_2(Uri uri) {
        super(uri);
    }

    public static boolean a(d_2 imageHolder, ImageView imageView, String tag) {
        return applyTo(imageHolder, imageView, tag);
    }
}

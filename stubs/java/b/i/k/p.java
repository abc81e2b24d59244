// Obfuscated name of androidx ViewCompat: hands on to the real androidx.core.view.ViewCompat.
package b.i.k;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

public class p {
    /** getLayoutDirection(View) */
    public static int j(View view) {
        return ViewCompat.getLayoutDirection(view);
    }

    /** setBackground(View, Drawable) */
    public static void a(View view, Drawable background) {
        ViewCompat.setBackground(view, background);
    }
}

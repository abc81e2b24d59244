// Obfuscated name of Android-Iconics' IconicsDrawable: the real drawable, with its context (a) and the size, padding and colour setters the drawer code calls.
package c.d.b;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class a_2 extends IconicsDrawable {
    public final Context a;

    public a_2(Context context, IIcon icon) {
        super(context, icon);
        a = context;
    }

    public void f(int sizePx) {
        sizePx(sizePx);
    }

    public void d(int paddingPx) {
        paddingPx(paddingPx);
    }

    public void b(int color) {
        color(color);
    }
}

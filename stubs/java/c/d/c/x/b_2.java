// Obfuscated name of materialdrawer's ColorHolder: the real holder, with the static color lookup (a) the drawer code calls.
package c.d.c.x;

import android.content.Context;

import com.mikepenz.materialdrawer.holder.ColorHolder;

public class b_2 extends ColorHolder {
    public static int a(b_2 colorHolder, Context context, int styleAttr, int colorRes) {
        return color(colorHolder, context, styleAttr, colorRes);
    }
}

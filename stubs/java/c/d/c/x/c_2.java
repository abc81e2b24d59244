// Obfuscated name of materialdrawer's DimenHolder: the real holder, with asPixel under the name (a) the drawer code calls.
package c.d.c.x;

import android.content.Context;

import com.mikepenz.materialdrawer.holder.DimenHolder;

public class c_2 extends DimenHolder {
    public int a(Context context) {
        return asPixel(context);
    }
}

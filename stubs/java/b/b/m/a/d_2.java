// Obfuscated name of appcompat's DrawerArrowDrawable: the real drawable under the name the drawer code uses.
package b.b.m.a;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class d_2 extends DrawerArrowDrawable {
    public d_2(Context context) {
        super(context);
    }
}

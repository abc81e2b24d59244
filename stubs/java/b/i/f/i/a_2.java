// Obfuscated name of androidx RoundedBitmapDrawable21: a b_2 drawing through the real RoundedBitmapDrawable.
package b.i.f.i;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class a_2 extends b_2 {
    public a_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}

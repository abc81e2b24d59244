// Obfuscated name of androidx's DefaultRoundedBitmapDrawable: a b_2 drawing through the real RoundedBitmapDrawable.
package b.i.f.i;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class c_2 extends b_2 {
    public c_2(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}

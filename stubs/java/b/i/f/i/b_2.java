// Obfuscated name of androidx RoundedBitmapDrawable: draws through the real one from androidx.core's RoundedBitmapDrawableFactory.
package b.i.f.i;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.drawable.InsetDrawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public abstract class b_2 extends InsetDrawable {
    public final RoundedBitmapDrawable drawable;
    public final Paint d;
    public BitmapShader e;
    public boolean j;
    public boolean k;

    b_2(Resources res, Bitmap bitmap) {
        this(RoundedBitmapDrawableFactory.create(res, bitmap));
    }

    private b_2(RoundedBitmapDrawable drawable) {
        super(drawable, 0);
        this.drawable = drawable;
        this.d = drawable.getPaint();
    }

    /** updateCircularCornerRadius(): hands the circular flag k on and takes the real drawable's shader as e */
    public void a() {
        drawable.setCircular(k);
        e = (BitmapShader) d.getShader();
    }
}

// Obfuscated name of androidx Palette: wraps the real androidx.palette.graphics.Palette.
package b.u.a;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public class b_2 {
    public final Palette palette;
    /** dominant swatch */
    public final e_2 e;

    public b_2(Palette palette) {
        this.palette = palette;
        Palette.Swatch dominant = palette.getDominantSwatch();
        this.e = dominant == null ? null : new e_2(dominant);
    }

    /** Palette.from(Bitmap) */
    public static b_3 a(Bitmap bitmap) {
        return new b_3(bitmap);
    }

    /** Palette.Builder */
    public static class b_3 {
        public final Palette.Builder builder;
        /** the bitmap */
        public final Bitmap b_4;

        public b_3(Bitmap bitmap) {
            this.builder = new Palette.Builder(bitmap);
            this.b_4 = bitmap;
        }
    }

    /** Palette.PaletteAsyncListener */
    public interface d_2 {
        void a(b_2 palette);
    }

    /** Palette.Swatch */
    public static class e_2 {
        public final Palette.Swatch swatch;
        /** rgb */
        public final int d;
        /** title text colour, set by a() */
        public int g;
        /** body text colour, set by a() */
        public int h;

        public e_2(Palette.Swatch swatch) {
            this.swatch = swatch;
            this.d = swatch.getRgb();
        }

        /** ensureTextColorsGenerated() */
        public void a() {
            g = swatch.getTitleTextColor();
            h = swatch.getBodyTextColor();
        }
    }
}

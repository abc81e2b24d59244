// Obfuscated name of androidx Palette.Builder's generate task: generates through the real Palette.Builder.
package b.u.a;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

public class c_2 extends AsyncTask<Bitmap, Void, b_2> {
    public final b_2.b_3 builder;
    public final b_2.d_2 listener;

    public c_2(b_2.b_3 builder, b_2.d_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    protected b_2 doInBackground(Bitmap... bitmaps) {
        try {
            return new b_2(builder.builder.generate());
        } catch (Exception e) {
            Log.e("Palette", "Exception thrown during async generate", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(b_2 palette) {
        listener.a(palette);
    }
}

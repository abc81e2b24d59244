// Obfuscated name of android-about-page's AboutPage: hands on to the real mehdi.sakout.aboutpage.AboutPage; c is its page view.
package h.a.a;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import mehdi.sakout.aboutpage.AboutPage;

public class b_2 {

    public final Context a_5;
    public final View c;
    public String d;
    public int e;
    public boolean f;
    public Typeface g;

    private final AboutPage page;

    public b_2(Context context) {
        a_5 = context;
        page = new AboutPage(context);
        c = page.create();
    }

    public b_2 a(c_2 element) {
        page.isRTL(f).addItem(element.setTitle(element.a).setIconDrawable(element.b).setOnClickListener(element.h));
        return this;
    }
}

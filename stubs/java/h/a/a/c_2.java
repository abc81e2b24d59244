// Obfuscated name of android-about-page's Element: the real mehdi.sakout.aboutpage.Element, with the title (a), icon (b) and click listener (h) as fields.
package h.a.a;

import android.content.Intent;
import android.view.View;

import mehdi.sakout.aboutpage.Element;

public class c_2 extends Element {

    public String a;
    public Integer b;
    public View.OnClickListener h;

    public c_2 a(Integer iconTint) {
        setIconTint(iconTint);
        return this;
    }

    public c_2 a(Intent intent) {
        setIntent(intent);
        return this;
    }
}

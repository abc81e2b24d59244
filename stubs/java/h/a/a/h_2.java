// Obfuscated name of android-about-page's R.id: hands on to mehdi.sakout.aboutpage.R.id.
package h.a.a;

public final class h_2 {
    public static final int description = mehdi.sakout.aboutpage.R.id.description;
    public static final int image = mehdi.sakout.aboutpage.R.id.image;
}

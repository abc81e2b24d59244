// Obfuscated name of android-about-page's R.drawable: hands on to mehdi.sakout.aboutpage.R.drawable.
package h.a.a;

public final class g_2 {
    public static final int about_icon_google_play = mehdi.sakout.aboutpage.R.drawable.about_icon_google_play;
}

// Obfuscated name of android-about-page's R.color: hands on to mehdi.sakout.aboutpage.R.color.
package h.a.a;

public final class e_2 {
    public static final int about_play_store_color = mehdi.sakout.aboutpage.R.color.about_play_store_color;
}

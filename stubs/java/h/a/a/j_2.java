// Obfuscated name of android-about-page's R.string: hands on to mehdi.sakout.aboutpage.R.string.
package h.a.a;

public final class j_2 {
    public static final int about_play_store = mehdi.sakout.aboutpage.R.string.about_play_store;
}

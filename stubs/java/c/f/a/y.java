// Obfuscated name of Picasso's Request: only its Builder (y.b_2) is used, handing on to the real RequestCreator.
package c.f.a;

import com.squareup.picasso.RequestCreator;

public class y {
    /** Request.Builder */
    public static class b_2 {
        public final RequestCreator creator;
        /** centerCrop */
        public boolean f;
        /** centerInside */
        public boolean h;

        public b_2(RequestCreator creator) {
            this.creator = creator;
        }

        /** resize(int, int) */
        public b_2 a(int targetWidth, int targetHeight) {
            creator.resize(targetWidth, targetHeight);
            return this;
        }
    }
}

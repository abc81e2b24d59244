// Obfuscated name of Picasso: wraps the real com.squareup.picasso.Picasso.
package c.f.a;

import com.squareup.picasso.Picasso;

public class u {
    public final Picasso picasso;

    public u(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.get() */
    public static u a() {
        return new u(Picasso.get());
    }

    /** load(String) */
    public z a(String path) {
        return new z(picasso.load(path));
    }

    /** Picasso.LoadedFrom */
    public enum c_2 {
        MEMORY, DISK, NETWORK
    }
}

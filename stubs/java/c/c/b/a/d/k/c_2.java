// Obfuscated name of Play services' GoogleApiClient (stand-in, not connected to anything): a_2 is its Builder, c_3 its OnConnectionFailedListener.
package c.c.b.a.d.k;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import c.c.b.a.d.b_2;
import c.c.b.a.d.k.h.g_2;

public class c_2 {

    public interface c_3 {
        void a(b_2 connectionResult);
    }

    public static class a_2 {

        public g_2 k;
        public int l;
        public c_3 m;

        public a_2(Context context) {
        }

        public <O> a_2 a(Api<O> api, O options) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}

// Obfuscated name of Retrofit: only its Builder (x.b_2) is used, building a real retrofit2.Retrofit.
package k;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class x {
    /** Retrofit.Builder: the fields the callers fill are read back by a() */
    public static final class b_2 {
        /** callFactory */
        public Call.Factory b;
        /** baseUrl */
        public String c;
        /** converterFactories */
        public final List<j_2.a_2> d = new ArrayList<>();

        /** baseUrl(String) */
        public b_2 a(String baseUrl) {
            z.a(baseUrl, "baseUrl == null");
            c = baseUrl;
            return this;
        }

        /** client(OkHttpClient) */
        public b_2 a(OkHttpClient client) {
            b = z.a(z.a(client, "client == null"), "factory == null");
            return this;
        }

        /** build() */
        public Retrofit a() {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(c);
            if (b != null) {
                builder.callFactory(b);
            }
            for (j_2.a_2 factory : d) {
                builder.addConverterFactory(factory);
            }
            return builder.build();
        }
    }
}

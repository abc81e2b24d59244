// Obfuscated name of OkHttpClient: a real okhttp3.OkHttpClient; one made from a y.b_2 hands its calls on to the client that builder builds.
package i;

import java.util.List;
import java.util.concurrent.TimeUnit;

import i.l0.c_2;
import i.l0.l.d_2;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class y extends OkHttpClient {
    /** the client built from a y.b_2, null for a default client */
    private final OkHttpClient built;

    public y() {
        built = null;
    }

    /** OkHttpClient(Builder) */
    public y(b_2 builder) {
        built = builder.builder
                .connectTimeout(builder.y_2, TimeUnit.MILLISECONDS)
                .readTimeout(builder.z, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.A, TimeUnit.MILLISECONDS)
                .build();
    }

    /** newBuilder() */
    public b_2 b() {
        return new b_2(this);
    }

    @Override
    public Call newCall(Request request) {
        return built != null ? built.newCall(request) : super.newCall(request);
    }

    /** OkHttpClient.Builder: the timeouts written into y_2, z and A are read back by y(b_2) */
    public static final class b_2 {
        public final OkHttpClient.Builder builder;
        /** interceptors */
        public final List<Interceptor> e;
        /** connectTimeout, ms */
        public int y_2;
        /** readTimeout, ms */
        public int z;
        /** writeTimeout, ms */
        public int A;

        /** Builder(OkHttpClient) */
        public b_2(y client) {
            OkHttpClient source = client.built != null ? client.built : client;
            builder = source.newBuilder();
            // the OkHostnameVerifier of the client this builder came from is the app's own d_2
            builder.hostnameVerifier(d_2.INSTANCE);
            e = builder.interceptors();
            y_2 = source.connectTimeoutMillis();
            z = source.readTimeoutMillis();
            A = source.writeTimeoutMillis();
        }

        /** connectTimeout(long, TimeUnit) */
        public b_2 a(long timeout, TimeUnit unit) {
            y_2 = c_2.a("timeout", timeout, unit);
            return this;
        }

        /** readTimeout(long, TimeUnit) */
        public b_2 b(long timeout, TimeUnit unit) {
            z = c_2.a("timeout", timeout, unit);
            return this;
        }

        /** writeTimeout(long, TimeUnit) */
        public b_2 c(long timeout, TimeUnit unit) {
            A = c_2.a("timeout", timeout, unit);
            return this;
        }
    }
}

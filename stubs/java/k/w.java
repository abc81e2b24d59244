// Obfuscated name of Retrofit's Response: wraps the real retrofit2.Response.
package k;

import retrofit2.Response;

public final class w<T> {
    public final Response<T> response;
    /** body */
    public final T b;

    public w(Response<T> response) {
        this.response = response;
        this.b = response.body();
    }

    /** isSuccessful() */
    public boolean a() {
        return response.isSuccessful();
    }
}

// Obfuscated name of Retrofit's Callback: a real retrofit2.Callback whose results go to the a(...) methods.
package k;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface d_2<T> extends Callback<T> {
    /** onResponse(Call, Response) */
    void a(b_2<T> call, w<T> response);

    /** onFailure(Call, Throwable) */
    void a(b_2<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        a(new b_2<>(call), new w<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        a(new b_2<>(call), t);
    }
}

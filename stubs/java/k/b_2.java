// Obfuscated name of Retrofit's Call: the real retrofit2.Call as a k.d_2 callback receives it.
package k;

import retrofit2.Call;

public final class b_2<T> {
    public final Call<T> call;

    public b_2(Call<T> call) {
        this.call = call;
    }
}

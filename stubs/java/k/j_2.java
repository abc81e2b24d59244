// Obfuscated name of Retrofit's Converter: only its Factory (j_2.a_2), a real retrofit2.Converter.Factory.
package k;

import retrofit2.Converter;

public interface j_2 {
    /** Converter.Factory */
    abstract class a_2 extends Converter.Factory {
    }
}

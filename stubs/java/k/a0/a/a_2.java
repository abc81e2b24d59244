// Obfuscated name of Retrofit's GsonConverterFactory: hands on to the real retrofit2.converter.gson.GsonConverterFactory.
package k.a0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.j_2;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 extends j_2.a_2 {
    public final GsonConverterFactory factory;

    public a_2(GsonConverterFactory factory) {
        this.factory = factory;
    }

    /** GsonConverterFactory.create() */
    public static a_2 b() {
        return new a_2(GsonConverterFactory.create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}

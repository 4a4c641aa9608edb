/*
 * Serves as Retrofit's converter factory: for each declared return or body type it looks up Gson's
 * TypeAdapter and hands it, with the shared Gson, to GsonResponseBodyConverter for responses or
 * GsonRequestBodyConverter for request bodies. Annotations are ignored, so every body is sent and
 * read as JSON.
 */
package oijk.com.oijk.model.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter factory whose response converter also watches respCode (see
 * GsonResponseBodyConverter).
 */
public final class ResponseConverterFactory extends Converter.Factory {

    public static ResponseConverterFactory create(Gson gson) {
        // Fails when the factory is built, not on the first call.
        if (gson == null) throw new NullPointerException("gson == null");
        return new ResponseConverterFactory(gson);
    }

    private final Gson gson;

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // TypeToken.get keeps generic arguments, so a ResultInfo of some payload type is decoded
        // with that payload's adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The same Gson writes request bodies, so both directions share its settings.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}

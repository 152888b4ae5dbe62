/*
 * Plugs Gson into Retrofit. For each response type it looks up a TypeAdapter once and returns a
 * converter that decodes the body stream with it. For request bodies it encodes the value as UTF-8
 * JSON into an okio Buffer and wraps the bytes as a RequestBody.
 */
package com.ixsadex.baselib.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that parses response bodies with Gson in lenient mode and writes @Body
 * parameters as JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        // Uses a Gson with default settings, shared by every converter this factory creates.
        return new GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved once when Retrofit asks for the converter, not again for each
        // response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    JsonReader reader = gson.newJsonReader(value.charStream());
                    // Lenient mode also accepts JSON that strict parsing rejects, such as unquoted
                    // names or single-quoted strings.
                    reader.setLenient(true);
                    return adapter.read(reader);
                } finally {
                    // Closing in finally releases the response body even when parsing throws.
                    value.close();
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                JsonWriter writer = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8));
                adapter.write(writer, value);
                // Closing flushes the OutputStreamWriter into the buffer; without it, characters
                // still held in the writer would be missing from the bytes read next.
                writer.close();
                // The declared charset matches the UTF-8 writer above.
                return RequestBody.create(MediaType.get("application/json; charset=UTF-8"), buffer.readByteString());
            }
        };
    }
}

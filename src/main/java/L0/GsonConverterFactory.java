/*
 * Both methods take the same path: wrap the requested Type in k.a, pass it to gson.d, and pair the
 * result with gson in a new object; they differ only in that object's class, b_2 or h_2.
 */
package L0;

import G.h_2;

import com.google.gson.f_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Q_2;
import retrofit2.l_2;
import retrofit2.m_2;

/**
 * Converter factory that builds both of its converters from the one gson field.
 */
public final class GsonConverterFactory extends l_2 {

    public final f_2 gson;

    public GsonConverterFactory(f_2 gson) {
        this.gson = gson;
    }

    @Override
    public final m_2 a(Type type) {
        com.google.gson.m_2 adapter = gson.d(new k.a<>(type));
        return new b_2(gson, adapter);
    }

    @Override
    public final m_2 b(Type type, Annotation[] parameterAnnotations, Q_2 methodAnnotations) {
        // Both annotation arguments are ignored here.
        com.google.gson.m_2 adapter = gson.d(new k.a<>(type));
        return new h_2(gson, adapter);
    }

}

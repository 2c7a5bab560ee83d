/*
 * Gson adapter that always reads with a fixed delegate but may write with the adapter for the
 * value's runtime type. getRuntimeTypeIfMoreSpecific picks that type, and write chooses between
 * the delegate and the adapter Gson returns for it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class RuntimeTypeAdapter<T> extends TypeAdapter<T> {


    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.delegate = adapter;
        this.declaredType = type;
    }

    /**
     * 检测类型：值不为空且声明类型不够具体时，返回值的运行时类型
     */
    public final Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
        if (value != null) {
            if (type == Object.class || type instanceof TypeVariable
                    || type instanceof Class) {
                type = value.getClass();
            }
        }
        return type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;
        Type runtimeType = getRuntimeTypeIfMoreSpecific(declaredType, value);
        // Identity comparison. When the value's class is exactly the declared Class, the same
        // object comes back, so the delegate is kept without a Gson lookup.
        if (runtimeType != declaredType) {
            chosen = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(runtimeType));
            // A reflective adapter for the runtime type loses to a non-reflective delegate. So a
            // custom adapter for the declared type still wins over field-by-field serialization.
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }
        chosen.write(out, value);
    }
}

/*
 * Binds object fields for Gson's reflective serialization. createBoundField builds a
 * ReflectiveField whose reads and writes go through one adapter, chosen by resolveAdapter.
 * resolveAdapter prefers a @JsonAdapter on the field, falls back to Gson's registered adapter, and
 * then hands the adapter the declaring type and field name when it implements one of three binding
 * interfaces. createJsonAdapter builds that annotated adapter or factory through the
 * ConstructorConstructor. getSerializedNames supplies the JSON names a field may appear under, and
 * isSimpleType checks classes against a fixed list.
 */
package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public class GsonFieldAdapters {

    /**
     * Matching is by exact class, so subclasses are not found. For example, Inet4Address is not in
     * the list even though InetAddress is, which is why java.sql.Date is listed next to
     * java.util.Date.
     */
    public static final ArrayList<Class<?>> SIMPLE_TYPES;

    static {
        SIMPLE_TYPES = new ArrayList<>();

        SIMPLE_TYPES.add(String.class);
        SIMPLE_TYPES.add(Integer.class);
        SIMPLE_TYPES.add(Boolean.class);
        SIMPLE_TYPES.add(Byte.class);
        SIMPLE_TYPES.add(Short.class);
        SIMPLE_TYPES.add(Long.class);
        SIMPLE_TYPES.add(Double.class);
        SIMPLE_TYPES.add(Float.class);
        SIMPLE_TYPES.add(Number.class);
        SIMPLE_TYPES.add(AtomicInteger.class);
        SIMPLE_TYPES.add(AtomicBoolean.class);
        SIMPLE_TYPES.add(AtomicLong.class);
        SIMPLE_TYPES.add(AtomicLongArray.class);
        SIMPLE_TYPES.add(AtomicIntegerArray.class);
        SIMPLE_TYPES.add(Character.class);
        SIMPLE_TYPES.add(StringBuilder.class);
        SIMPLE_TYPES.add(StringBuffer.class);
        SIMPLE_TYPES.add(BigDecimal.class);
        SIMPLE_TYPES.add(BigInteger.class);
        SIMPLE_TYPES.add(URL.class);
        SIMPLE_TYPES.add(URI.class);
        SIMPLE_TYPES.add(UUID.class);
        SIMPLE_TYPES.add(Currency.class);
        SIMPLE_TYPES.add(Locale.class);
        SIMPLE_TYPES.add(InetAddress.class);
        SIMPLE_TYPES.add(BitSet.class);
        SIMPLE_TYPES.add(Date.class);
        SIMPLE_TYPES.add(GregorianCalendar.class);
        SIMPLE_TYPES.add(Calendar.class);
        SIMPLE_TYPES.add(Time.class);
        SIMPLE_TYPES.add(java.sql.Date.class);
        SIMPLE_TYPES.add(Timestamp.class);
        SIMPLE_TYPES.add(Class.class);
    }

    /**
     * A linear scan over the 33 listed classes; primitive classes such as int.class are not in the
     * list and return false.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        return SIMPLE_TYPES.contains(clazz);
    }

    public static ReflectiveField createBoundField(final Gson gson, final ConstructorConstructor constructor, final Field field, String name, final TypeToken<?> fieldType, boolean isSerialized, boolean isDeserialized) {

        // Worked out once per bound field and used on every read.
        final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());

        return new ReflectiveField(name, isSerialized, isDeserialized) {

            // The adapter is resolved once, when the bound field is created, not on each read or
            // write.
            public final TypeAdapter<?> adapter = resolveAdapter(gson, constructor, field, fieldType, name);

            @Override
            public void readField(JsonReader reader, Object target) throws IOException, IllegalAccessException {
                Object fieldValue = adapter.read(reader);
                // When the adapter returns null for a primitive field, the field keeps its current
                // value; Field.set would throw IllegalArgumentException if given null for a
                // primitive.
                if (fieldValue != null || !isPrimitive) {
                    field.set(target, fieldValue);
                }
            }

            @Override
            public void writeField(JsonWriter writer, Object source) throws IOException, IllegalAccessException {
                Object fieldValue = field.get(source);
                // Each write builds a new wrapper from the resolved adapter and the field's
                // declared type.
                TypeAdapter adapter = new RuntimeTypeAdapter(gson, this.adapter, fieldType.getType());
                adapter.write(writer, fieldValue);
            }

            @Override
            public boolean isFieldWritten(Object object) throws IOException, IllegalAccessException {
                if (isSerialized()) {
                    Object fieldValue = field.get(object);
                    // This is a reference comparison, so a field that holds its own enclosing
                    // object counts as not written and is not serialized back into itself.
                    return fieldValue != object;
                }
                return false;
            }
        };
    }

    public static TypeAdapter<?> resolveAdapter(Gson gson, ConstructorConstructor constructor, Field field, TypeToken<?> fieldType, String name) {

        TypeAdapter<?> mapped = null;

        // An annotation on the field takes priority over any adapter registered with Gson.
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        if (annotation != null) {
            mapped = createJsonAdapter(constructor, gson, fieldType, annotation);
        }

        // Also covers an annotated factory whose create returned null.
        if (mapped == null) {
            mapped = gson.getAdapter(fieldType);
        }

        // The three checks are independent, so an adapter that implements several interfaces gets
        // bindField once for each, every time with the declaring class and the bound name.
        if ( mapped instanceof DeclaringTypeAwareAdapter ) {
            ( ( DeclaringTypeAwareAdapter) mapped ).bindField(TypeToken.get(field.getDeclaringClass()), name);
        }

        if ( mapped instanceof FieldBindingAdapter ) {
            ( ( FieldBindingAdapter) mapped ).bindField(TypeToken.get(field.getDeclaringClass()), name);
        }

        if ( mapped instanceof FieldNameAwareAdapter ) {
            ( ( FieldNameAwareAdapter) mapped ).bindField(TypeToken.get(field.getDeclaringClass()), name);
        }
        return mapped;
    }

    public static List<String> getSerializedNames(FieldNamingStrategy policy, Field field) {
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        List<String> fieldNames = new LinkedList<>();
        if (annotation == null) {
            fieldNames.add(policy.translateName(field));
        } else {
            fieldNames.add(annotation.value());
            for (String alternate : annotation.alternate()) {
                fieldNames.add(alternate);
            }
        }
        return fieldNames;
    }

    public static TypeAdapter<?> createJsonAdapter(ConstructorConstructor constructor, Gson gson, TypeToken<?> fieldType, JsonAdapter annotation) {
        Class<?> value = annotation.value();

        TypeAdapter<?> typeAdapter;
        // A TypeAdapter class is instantiated directly, while a factory class is instantiated and
        // then asked for an adapter for this field type, which can be null.
        if (TypeAdapter.class.isAssignableFrom(value)) {
            Class<TypeAdapter<?>> adapterClass = (Class<TypeAdapter<?>>) value;
            typeAdapter = constructor.get(TypeToken.get(adapterClass)).construct();
        } else if (TypeAdapterFactory.class.isAssignableFrom(value)) {
            Class<TypeAdapterFactory> adapterClass = (Class<TypeAdapterFactory>) value;
            typeAdapter = constructor.get(TypeToken.get(adapterClass)).construct().create(gson, fieldType);
        } else {
            // A value that is neither kind stops binding with this exception.
            throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter or TypeAdapterFactory reference.");
        }

        if (typeAdapter != null) {
            // nullSafe writes JSON null for null values and returns null for JSON null, so the
            // custom adapter never sees nulls.
            typeAdapter = typeAdapter.nullSafe();
        }

        return typeAdapter;
    }
}

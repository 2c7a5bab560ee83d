/*
 * Reads and writes Double values for Gson. It also accepts numbers sent as JSON strings, turns an
 * empty string into 0.0, keeps JSON null as null, and rejects every other token type.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Double>{
    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case STRING:
                final String s = in.nextString();
                if (s == null || "".equals(s)) {
                    return 0.0;//空字符串无法转型，所以返回0.0
                } else {
                    // A string that is not numeric, such as "abc", throws NumberFormatException.
                    return Double.parseDouble(s);
                }
            case NUMBER:
                return in.nextDouble();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Skipping the whole value first leaves the reader after it before the exception
                // is thrown.
                in.skipValue();
                throw new IllegalArgumentException();
        }
    }
}

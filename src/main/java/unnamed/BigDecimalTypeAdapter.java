/*
 * Gson adapter that writes BigDecimal values as JSON numbers and reads them back from number or
 * string tokens, turning JSON null into null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalTypeAdapter extends TypeAdapter<BigDecimal> {

    @Override
    public void write(JsonWriter out, BigDecimal value) throws IOException {
        out.value(value);
    }

    @Override
    public BigDecimal read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        switch (jsonToken) {
            case NUMBER:
            case STRING:
                // nextString also accepts a NUMBER token and returns its text, so the digits reach
                // BigDecimal without passing through a double.
                String value = in.nextString();
                // An empty string reads as zero instead of reaching the BigDecimal constructor,
                // which would throw NumberFormatException.
                if (value == null || "".equals(value)){
                    return new BigDecimal(0);
                }
                return new BigDecimal(value);
            case NULL:
                in.nextNull();
                return null;
        }
        // Any other token, such as an object, array or boolean, is skipped and read as null.
        in.skipValue();
        return null;
    }
}

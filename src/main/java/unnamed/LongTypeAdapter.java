/*
 * Lets Gson read Long values from JSON numbers or numeric strings and write them back as plain
 * numbers.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class LongTypeAdapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    @Override
    public Long read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case NULL:
                reader.nextNull();
                return null;
            case STRING:
                String value = reader.nextString();
                // An empty string yields 0 rather than null.
                if (value != null && !"".equals(value)) {
                    try {
                        return Long.parseLong(value);
                    } catch (NumberFormatException e) {
                        // Decimal or exponent text falls back to BigDecimal, which drops the
                        // fraction: "12.9" becomes 12.
                        return (new BigDecimal(value)).longValue();
                    }
                }
                return 0L;
            case NUMBER:
                try {
                    return reader.nextLong();
                } catch (NumberFormatException ne) {
                    // nextLong leaves a non-integral number unconsumed when it throws, so
                    // nextString can still read it: 3.5 becomes 3.
                    return (new BigDecimal(reader.nextString())).longValue();
                }
            default:
                // Booleans, arrays and objects are skipped first, so the reader is past the bad
                // value when the exception is thrown.
                reader.skipValue();
                throw new IllegalArgumentException();
        }
    }

}

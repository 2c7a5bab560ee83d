/*
 * Gson type adapter that converts org.json JSONArray values to and from Gson's JsonElement tree by
 * going through their JSON text.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayTypeAdapter extends TypeAdapter<JSONArray> {

    public TypeAdapter<JsonElement> elementAdapter = TypeAdapters.JSON_ELEMENT;

    @Override
    public void write(JsonWriter out, JSONArray value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The array is printed to JSON text, parsed into a JsonElement and then written, so nested
        // values keep their JSON form.
        elementAdapter.write(out, elementAdapter.fromJson(value.toString()));
    }

    @Override
    public JSONArray read(JsonReader in) throws IOException {
        JsonElement jsonElement = elementAdapter.read(in);
        // Any element that is not an array yields null, and so does text that JSONArray cannot
        // parse, after its stack trace is printed.
        if (jsonElement.isJsonArray()) {
            try {
                return new JSONArray(jsonElement.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}

/*
 * Describes one JSON field by its name and whether it takes part in writing and in reading.
 * Subclasses decide whether an object's field is written and move its value to a Gson JsonWriter
 * or from a JsonReader.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class ReflectiveField {
   public final String  value;
   public final boolean serialized;
   public final boolean deserializable;

   /**
    * The second argument becomes serialized and the third deserializable, so callers must pass
    * them in that order.
    */
   public ReflectiveField(String value, boolean usual, boolean isUsual) {
      this.value = value;
      this.serialized = usual;
      this.deserializable = isUsual;
   }

   public String getFieldName() {
      return value;
   }

   public abstract boolean isFieldWritten(Object source) throws IOException, IllegalAccessException;

   public abstract void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

   public boolean isDeserializable() {
      return deserializable;
   }

   public abstract void readField(JsonReader reader, Object value) throws IOException, IllegalAccessException;

   public boolean isSerialized() {
      return serialized;
   }
}

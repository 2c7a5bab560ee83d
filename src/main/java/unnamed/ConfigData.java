/*
 * Mutable holder for a name, key, value, count and string and int arrays, with a getter and setter
 * per field and no validation; arrays are stored and returned as the same reference, so callers
 * share them.
 */
package unnamed;

public class ConfigData {
    public String value;
    public String[] stringValues;
    public int[] intValues;
    public String name;
    public String key;
    public int count;

    public String[] getStringValues() {
        return stringValues;
    }

    public void setStringValues(String[] stringValues) {
        this.stringValues = stringValues;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[] getIntValues() {
        return intValues;
    }

    /**
     * Always builds a new three-element array in x, y, z order, replacing any earlier one.
     */
    public void setIntValues(int x, int y, int z) {
        this.intValues = new int[]{x, y, z};
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Immutable option key made of an id, a value class and an optional token, with equality based on
 * those values. The constructor rejects a null id or value class, so only the token may be null.
 * equals accepts any OptionKey whose three getters match, and hashCode mixes the same three
 * fields.
 */
package unnamed;

import unnamed.OptionConfig.OptionKey;

public final class TypedOption<T> extends OptionKey<T> {
    public final String id;
    public final Class<T> valueClass;
    public final Object token;

    public TypedOption(String id, Class<T> valueClass, Object token) {
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
            if (valueClass == null) {
                throw new NullPointerException("Null valueClass");
            } else {
                this.valueClass = valueClass;
                this.token = token;
            }
        }
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Object getToken() {
        return this.token;
    }

    @Override
    public Class<T> getValueClass() {
        return this.valueClass;
    }

    /**
     * The other object may be any OptionKey, not just a TypedOption, and a null token matches only
     * another null token.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof OptionKey) {
                OptionKey that = (OptionKey)o;
                if (this.id.equals(that.getId()) && this.valueClass.equals(that.getValueClass())) {
                    if (this.token == null) {
                        if (that.getToken() == null) {
                            return true;
                        }
                    } else if (this.token.equals(that.getToken())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
        // changes the result, and a null token adds 0.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.valueClass.hashCode();
        h *= 1000003;
        h ^= this.token == null ? 0 : this.token.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Option{id=" + this.id + ", valueClass=" + this.valueClass + ", token=" + this.token + "}";
    }
}

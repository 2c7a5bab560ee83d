/*
 * Maps type code 1 or 2 to a new TypeItem; any other code returns null.
 */
package unnamed;

public final class TypeFactory {
    public static TypeItem create(int type) {
        if (type == 1) {
            return new TypeItemOne();
        } else if (type == 2) {
            return new TypeItemTwo();
        }
        return null;
    }
}

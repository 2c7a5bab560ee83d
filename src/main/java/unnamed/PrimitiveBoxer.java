/*
 * Static helpers that box each primitive through the wrapper constructors, so every call yields a
 * new object and never a cached instance.
 */
package unnamed;

public final class PrimitiveBoxer {
    public static Object boxDouble(final double value) {
        return new Double(value);
    }

    public static Object boxFloat(final float value) {
        return new Float(value);
    }

    public static Object boxInt(final int value) {
        return new Integer(value);
    }

    public static Object boxLong(final long value) {
        return new Long(value);
    }

    public static Object boxBoolean(final boolean value) {
        return new Boolean(value);
    }
}

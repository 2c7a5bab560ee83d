/*
 * Lets a type act as an OptionBase by handing over one backing config: every default method
 * forwards the same call with the same arguments to getConfig() and returns its result unchanged.
 * An implementer only supplies getConfig(). That method is called anew on each lookup, so
 * returning a different object changes all later reads.
 */
package unnamed;

import java.util.Set;

public interface ConfigDelegate extends OptionBase {
    OptionBase getConfig();

    @Override
    public default Set<OptionKey<?>> getKeys() {
        return getConfig().getKeys();
    }

    @Override
    public default boolean hasOption(OptionKey<?> key) {
        return getConfig().hasOption(key);
    }

    @Override
    public default <ValueT> ValueT getValueWithScope(OptionKey<ValueT> key, OptionScope targetScope) {
        return getConfig().getValueWithScope(key, targetScope);
    }

    @Override
    public default <ValueT> ValueT getValue(OptionKey<ValueT> key) {
        return getConfig().getValue(key);
    }

    @Override
    public default <ValueT> ValueT getValueOrDefault(OptionKey<ValueT> key, ValueT value) {
        return getConfig().getValueOrDefault(key, value);
    }

    @Override
    public default Set<OptionScope> getScopes(OptionKey<?> key) {
        return getConfig().getScopes(key);
    }

    @Override
    public default OptionScope getScope(OptionKey<?> key) {
        return getConfig().getScope(key);
    }

    @Override
    public default void visitOptions(String listenerName, OptionListener listener) {
        getConfig().visitOptions(listenerName, listener);
    }
}

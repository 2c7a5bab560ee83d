/*
 * Immutable value that pairs a config type with a config size; the constructor throws
 * NullPointerException if either is null. equals accepts any SurfaceConfigBase with equal type and
 * size. hashCode mixes both fields using the multiplier 1000003, so equal values hash alike.
 */
package unnamed;

public final class SurfaceConfig extends SurfaceConfigBase {

	private final ConfigType configType;
	private final ConfigSize configSize;

	public SurfaceConfig(ConfigType configType, ConfigSize configSize) {
		if (configType == null) {
			throw new NullPointerException("Null configType");
		}
		this.configType = configType;
		if (configSize == null) {
			throw new NullPointerException("Null configSize");
		}
		this.configSize = configSize;
	}

	@Override
	public ConfigSize configSize() {
		return configSize;
	}

	@Override
	public ConfigType configType() {
		return configType;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Comparing against the base type rather than this final class lets other
		// SurfaceConfigBase implementations compare equal.
		if (o instanceof SurfaceConfigBase) {
			SurfaceConfigBase that = (SurfaceConfigBase) o;
			return (this.configType.equals(that.configType())) &&
					(this.configSize.equals(that.configSize()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h$ = 1;
		h$ *= 1000003;
		h$ ^= configType.hashCode();
		h$ *= 1000003;
		h$ ^= configSize.hashCode();
		return h$;
	}

	@Override
	public String toString() {
		return "SurfaceConfig{"
				+ "configType=" + configType + ", "
				+ "configSize=" + configSize
				+ "}";
	}
}

/*
 * Hands out newly built component objects. Each overridable get method except getVersion delegates
 * to a final create method, and that create method constructs a new instance on every call, so
 * callers never share those objects. Subclasses can override the getters while the construction
 * logic stays fixed. getVersion instead reads a value through readVersion.
 */
package unnamed;

public class ComponentFactory {
    public pr0.a getDataSourceFactory() {
        return createDataSourceFactory();
    }

    public pr0.b getBandwidthMeter() {
        return createBandwidthMeter();
    }

    public lr0 getRenderersFactory() {
        return createRenderersFactory();
    }

    public final pr0.a createDataSourceFactory() {
        return new tc0();
    }

    public final pr0.b createBandwidthMeter() {
        return new ls0.b();
    }

    public final lr0 createRenderersFactory() {
        return new mo3();
    }

    public final mv0 createPlayerConfig() {
        return new mv0.b().b(true).a();
    }

    public final pr0.c createTrackSelector() {
        return new kd0();
    }

    public final pr0.d createLoadControl() {
        return new ds0.a();
    }

    public mv0 getPlayerConfig() {
        return createPlayerConfig();
    }

    public pr0.c getTrackSelector() {
        return createTrackSelector();
    }

    public pr0.d getLoadControl() {
        return createLoadControl();
    }

    public final int readVersion() {
        return cs0.a().e;
    }

    public int getVersion() {
        return readVersion();
    }
}

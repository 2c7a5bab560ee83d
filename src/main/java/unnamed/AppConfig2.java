package unnamed;

/**
 * Build switches: whether this is a production build (production servers by default) and whether
 * the live-video screen controls the audio itself.
 */
public class AppConfig2 {
    public static final boolean IS_PRODUCTION = true;
    public static boolean audioControlEnabled = false;
}

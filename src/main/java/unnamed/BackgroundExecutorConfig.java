package unnamed;

import java.util.concurrent.Executor;

/**
 * CameraX configuration for the background executor.
 *
 */
public interface BackgroundExecutorConfig extends ConfigDelegate {
    /** Option for the background executor. */
    OptionBase.OptionKey<Executor> BACKGROUND_EXECUTOR_KEY =
            OptionBase.OptionKey.of("camerax.core.thread.backgroundExecutor",
                    Executor.class);

    /**
     * Retrieves the background executor from the config.
     *
     * @return the background executor, or {@code valueIfMissing} if it is not set in the config.
     */
    default Executor resolveBackgroundExecutor(Executor valueIfMissing) {
        // valueIfMissing is returned only when BACKGROUND_EXECUTOR_KEY has no value in this
        // config.
        return retrieveOption(BACKGROUND_EXECUTOR_KEY, valueIfMissing);
    }
}

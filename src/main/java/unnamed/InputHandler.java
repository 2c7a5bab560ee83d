package unnamed;

import android.annotation.SuppressLint;

/**
 * Abstract handler for inputs of type {@code I}.
 */
public abstract class InputHandler<I> {

    /**
     * Processes an item.
     *
     * @param input    the input to process
     * @param callback a {@link InputCallback} related to the input
     */
    public abstract void process(
            @SuppressLint("UnknownNullness") I input, InputCallback callback);

    public abstract void finish();

    /** Convenience method for when a callback isn't needed to manage the provided input. */
    public void handle(@SuppressLint("UnknownNullness") I input) {
        // process receives a null callback here, so implementations have to accept one.
        process(input, null);
    }
}

/*
 * Gathers errors in one atomic slot through RxJava's ExceptionHelper: addError merges each new
 * error until terminate seals the slot and returns what was gathered.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorHolder extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    public boolean addError(Throwable exception) {
        return ExceptionHelper.addThrowable(this, exception);
    }

    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }

}

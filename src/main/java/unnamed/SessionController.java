/*
 * Wraps a SessionDelegate and forwards stopping, session creation, opening a capture session on a
 * CameraDevice, surface preparation with a timeout and executor lookup to it unchanged. The nested
 * Builder gathers the executors, handler and state tracker, derives a quirk set from the operating
 * mode, and build picks the delegate: an empty set yields SyncCaptureSession, a non-empty one
 * yields ProcessingCaptureSession, which also receives the set.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionController {
    public final SessionDelegate delegate;

    public SessionController(SessionDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean stop() {
        return delegate.stop();
    }

    public CameraSessionRequest createSession(int operatingMode, List<OutputConfig> outputs, CameraCaptureSessions.SessionCallback backend) {
        return delegate.createSession(operatingMode, outputs, backend);
    }

    public ListenableFuture<Void> openCaptureSession(CameraDevice cameraDevice, CameraSessionRequest request) {
        return delegate.openCaptureSession(cameraDevice, request);
    }

    public ListenableFuture<List<Surface>> prepareSurfaces(List<CaptureRequestItem> items, long timeoutMillis) {
        return delegate.prepareSurfaces(items, timeoutMillis);
    }

    public Executor getExecutor() {
        return delegate.getExecutor();
    }

    /**
     * The contract every backing session implementation fulfils; the controller adds nothing
     * around these calls.
     */
    public interface SessionDelegate {
        boolean stop();

        CameraSessionRequest createSession(int operatingMode, List<OutputConfig> outputs, CameraCaptureSessions.SessionCallback backend);

        ListenableFuture<Void> openCaptureSession(CameraDevice device, CameraSessionRequest request);

        ListenableFuture<List<Surface>> prepareSurfaces(List<CaptureRequestItem> items, long timeoutMillis);

        Executor getExecutor();
    }

    public static class Builder {
        public final Executor executor;
        public final ScheduledExecutorService scheduledExecutorService;
        public final Handler schedulerHandler;
        public final CaptureSessionTracker stateCallback;
        /**
         * Filled only in the constructor from operatingMode and read by build to choose the
         * delegate.
         */
        public final Set<String> quirks = new HashSet<>();
        public final int operatingMode;

        public Builder(Executor executor, ScheduledExecutorService scheduledExecutorService, Handler schedulerHandler, CaptureSessionTracker stateCallback, int operatingMode) {
            this.executor = executor;
            this.scheduledExecutorService = scheduledExecutorService;
            this.schedulerHandler = schedulerHandler;
            this.stateCallback = stateCallback;
            this.operatingMode = operatingMode;
            // Both quirks hang on the same test, so mode 2 gets two quirks and every other mode
            // none; mode 0, for example, leaves the set empty.
            if (operatingMode == 2)
                quirks.add("deferrableSurface_close");
            if (operatingMode == 2)
                quirks.add("wait_for_request");
        }

        /**
         * Each call creates a new controller with its own new delegate from the same settings.
         */
        public SessionController build() {
            if (quirks.isEmpty())
                return new SessionController(new SyncCaptureSession(stateCallback, executor, scheduledExecutorService, schedulerHandler));
            else
                return new SessionController(new ProcessingCaptureSession(quirks, stateCallback, executor, scheduledExecutorService, schedulerHandler));
        }
    }
}

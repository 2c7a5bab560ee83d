/*
 * Keeps thread-safe bookkeeping of capture sessions as they move between preparing, active and
 * closing, plus the request list last stored for each session. markActive moves a session out of
 * preparing into active, and removeActive drops it from both active and closing, so a session
 * leaves closing only through removeActive. Every mutator and getter synchronizes on one lock, and
 * the getters return copies that callers can iterate without holding it. The device state callback
 * reacts to a disconnect or error by taking a snapshot of the preparing and active sessions and
 * calling onClosed on each one from the executor.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Keeps track of the active, closing and preparing {@link CameraCaptureSessions} objects for a
 * {@link CameraDevice} and their capture request lists. When the device is disconnected or
 * reports an error, the preparing and active sessions are notified on the executor.
 *
 * <p>
 *     所有集合的读写都在{@link #lock}上同步
 * </p>
 */
public class CaptureSessionTracker {
    public final Executor executor;
    public final Object lock = new Object();

    /**
     * LinkedHashSet ignores duplicate adds and keeps insertion order, so notifications reach
     * sessions in the order they were registered.
     */
    public final Set<CameraCaptureSessions> activeSessions = new LinkedHashSet<>();

    public final Set<CameraCaptureSessions> closingSessions = new LinkedHashSet<>();

    public final Set<CameraCaptureSessions> preparingSessions = new LinkedHashSet<>();

    /**
     * A second put for the same session replaces its earlier list rather than appending to it.
     */
    public final Map<CameraCaptureSessions, List<CaptureRequestItem>> captureRequests = new HashMap<>();

    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            // 此类不跟踪打开的设备
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            notifyOnExecutor();
        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            notifyOnExecutor();
        }

        private void notifyOnExecutor() {
            // The scan and the onClosed calls run on the executor rather than on the thread that
            // delivered the device callback.
            executor.execute(this::collectAndNotify);
        }

        private void collectAndNotify() {
            Set<CameraCaptureSessions> allSessions = new LinkedHashSet<>();
            // Preparing sessions are copied first, then active ones. A session found in both
            // appears once, at its preparing position. Closing sessions are not notified.
            synchronized (lock) {
                allSessions.addAll(new LinkedHashSet<>(preparingSessions));
                allSessions.addAll(new LinkedHashSet<>(activeSessions));
            }

            // Callbacks run after the lock is released, so other threads are not blocked on the
            // lock while session code executes.
            notifySessions(allSessions);
        }
    };


    public CaptureSessionTracker(Executor executor) {
        this.executor = executor;
    }

    public CameraDevice.StateCallback getStateCallback() {
        return stateCallback;
    }

    public List<CameraCaptureSessions> getActiveSessions() {
        synchronized (lock) {
            return new ArrayList<>(activeSessions);
        }
    }

    public List<CameraCaptureSessions> getClosingSessions() {
        synchronized (lock) {
            return new ArrayList<>(closingSessions);
        }
    }

    public List<CameraCaptureSessions> getPreparingSessions() {
        synchronized (lock) {
            return new ArrayList<>(preparingSessions);
        }
    }

    public void removeActive(CameraCaptureSessions session) {
        synchronized (lock) {
            activeSessions.remove(session);
            closingSessions.remove(session);
        }
    }

    public void addClosing(CameraCaptureSessions session) {
        synchronized (lock) {
            closingSessions.add(session);
        }
    }

    public void removePreparing(CameraCaptureSessions session) {
        synchronized (lock) {
            preparingSessions.remove(session);
        }
    }

    public void markActive(CameraCaptureSessions session) {
        synchronized (lock) {
            activeSessions.add(session);
            preparingSessions.remove(session);
        }
    }

    public void addPreparing(CameraCaptureSessions session) {
        synchronized (lock) {
            preparingSessions.add(session);
        }
    }

    /**
     * Each session's own state callback receives the session itself; an empty set does nothing.
     */
    public static void notifySessions(Set<CameraCaptureSessions> sessions) {
        for (CameraCaptureSessions session : sessions) {
            session.getStateCallback().onClosed(session);
        }
    }

    public void removeCaptureRequests(CameraCaptureSessions session) {
        synchronized (lock) {
            captureRequests.remove(session);
        }
    }

    /**
     * Returns a copy of the whole map taken after the insert, so later changes to the tracker do
     * not show in it.
     */
    public Map<CameraCaptureSessions, List<CaptureRequestItem>> putCaptureRequests(CameraCaptureSessions session, List<CaptureRequestItem> list) {
        synchronized (lock) {
            captureRequests.put(session, list);
            return new HashMap<>(captureRequests);
        }
    }
}

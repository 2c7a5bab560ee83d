package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * First-in first-out queue of command requests. Made for a device, it also runs them: one at a
 * time through execute, the next once onResponse reports the running one's kind of result.
 */
public class CommandQueue implements CommandCallbackHolder {
    public final Deque<CommandRequest> deque = new ArrayDeque<>();
    public final BleDevice device;
    public CommandRequest current;

    public CommandQueue() {
        this(null);
    }

    public CommandQueue(BleDevice device) {
        this.device = device;
    }

    public void add(CommandRequest request) {
        synchronized (this) {
            deque.add(request);
            if (device == null || current != null) {
                return;
            }
        }
        runNext();
    }

    public synchronized CommandRequest peek() {
        return deque.peek();
    }

    public synchronized CommandRequest poll() {
        return deque.poll();
    }

    public Deque<CommandRequest> getDeque() {
        return deque;
    }

    /** Runs one request on the device; a plain queue runs nothing. */
    @Override
    public void execute(CommandRequest request) {
    }

    /** A result of kind action (1 read, 2 write, 3 notify, 4 mtu) came: the next request runs. */
    public void onResponse(int status, int action, byte[] value, int heartbeatId) {
        synchronized (this) {
            if (current == null || current.type != action) {
                return;
            }
            current = null;
        }
        runNext();
    }

    public void runNext() {
        CommandRequest next;
        synchronized (this) {
            next = deque.poll();
            current = next;
        }
        if (next != null) {
            execute(next);
        }
    }

    public synchronized void clearPending() {
        deque.clear();
        current = null;
    }

    public void shutdown() {
        clearPending();
    }
}

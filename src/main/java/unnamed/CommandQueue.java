package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * First-in first-out queue of command requests.
 */
public class CommandQueue {
    public final Deque<CommandRequest> deque = new ArrayDeque<>();

    public synchronized void add(CommandRequest request) {
        deque.add(request);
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
}

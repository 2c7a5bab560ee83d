/*
 * Exposes a task's TagBundle request, a way to add listeners, and the task's duration.
 */
package unnamed;

public interface TaskController {
    TagBundle getRequest();
    void addCallback(TaskEvents.Listener cb);
    long getDuration();
}

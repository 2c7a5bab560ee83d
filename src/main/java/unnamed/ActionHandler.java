/*
 * Lets callers gate selecting and deselecting a task holder, then report actions on it.
 */
package unnamed;

public interface ActionHandler {

    boolean canSelect(TaskAdapter.TaskHolder task);

    boolean canDeselect(TaskAdapter.TaskHolder task);

    void onActionPerformed(TaskAdapter.TaskHolder task);
}

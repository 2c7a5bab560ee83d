/*
 * An abstract host for view model state, with a factory that wraps an owner and its view model
 * store in a ViewModelDelegate.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ViewModelHost {

    public static <T extends ah1 & he4> ViewModelHost create(T owner) {
        return new ViewModelDelegate(owner, owner.getViewModelStore());
    }

    @Deprecated
    abstract public void dump(
            String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract void clear();

}

/*
 * Checked exception that carries only a message, with no cause attached.
 */
package unnamed;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}

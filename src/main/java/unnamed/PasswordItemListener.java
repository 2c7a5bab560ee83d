package unnamed;

/**
 * Told when the bind button of a PIN row is tapped, with the row's position.
 */
public interface PasswordItemListener {
    void onBindClick(int position);
}

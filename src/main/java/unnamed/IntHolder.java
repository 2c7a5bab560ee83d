package unnamed;

import java.io.Serializable;

/**
 * Holds a signed 32-bit integer. Members of this class are public and can be read or written
 * directly.
 */
public final class IntHolder implements Serializable {
  /** The held int value. */
  public int element;

  @Override
  public String toString() {
    // Prints only the number, e.g. 42 becomes "42".
    return String.valueOf(element);
  }
}

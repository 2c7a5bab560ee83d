package unnamed;

/**
 * Simple holder that synchronizes setting and getting its integer value.
 */
public class SafeIntHolder {
  /**
   * getValue and setValue lock on this object. Reading or writing value directly skips the lock.
   */
  public final Object lock = new Object();
  public final ResultHandler owner;
  public int value;

  public SafeIntHolder(ResultHandler handler, int initialValue) {
    this.owner = handler;
    this.value = initialValue;
  }

  public int getValue() {
    synchronized (lock) {
      return value;
    }
  }

  public void setValue(int newValue) {
    synchronized (lock) {
      value = newValue;
    }
  }
}

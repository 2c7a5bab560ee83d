package unnamed;

public interface UpFetchListenable {

  /**
   * The interface gives no way to remove or query a listener once set.
   */
  void setOnUpFetchListener(UpFetchListener listener);
}

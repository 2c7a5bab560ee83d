package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Forwards only values set after an observer was added, so a value already held is not replayed to
 * a newly added observer.
 */
public class VersionedLiveData<T> extends LiveData<T> {

  /**
   * Starts at -1, so the first p makes it 0 and observers added before any p still receive that
   * value.
   */
  public final AtomicInteger version = new AtomicInteger(-1);

  public boolean allowNullValues;

  @Override
  public void i(ah1 owner, yy1<? super T> observer) {
    // The wrapper captures the version at this moment; d forwards only once the version has moved
    // past it.
    super.i(owner, wrapObserver(observer, version.get()));
  }

  @Override
  public void j(yy1<? super T> observer) {
    super.j(wrapObserver(observer, version.get()));
  }

  @Override
  public void n(yy1<? super T> observer) {
    // A VersionedObserver is passed through as-is; anything else gets a new wrapper with -1.
    // equals and hashCode compare only the inner observer, so this wrapper matches the one made in
    // i or j.
    if (observer.getClass().isAssignableFrom(VersionedObserver.class)) {
      super.n(observer);
    } else {
      super.n(wrapObserver(observer, -1));
    }
  }

  @Override
  public void p(T t) {
    // Incremented before super.p so that d already sees the new version.
    version.getAndIncrement();
    super.p(t);
  }

  public final VersionedObserver wrapObserver(yy1<? super T> observer, int startVersion) {
    return new VersionedObserver(observer, startVersion);
  }

  public class VersionedObserver implements yy1<T> {

    public final yy1<? super T> observer;
    public int lastVersion;

    public VersionedObserver(yy1<? super T> observer, int lastVersion) {
      this.observer = observer;
      this.lastVersion = lastVersion;
    }

    @Override
    public void d(T t) {
      // Null values are dropped unless allowNullValues is true.
      if (version.get() > lastVersion && (t != null || VersionedLiveData.this.allowNullValues)) {
        observer.d(t);
      }
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      VersionedObserver that = (VersionedObserver) o;
      return Objects.equals(observer, that.observer);
    }

    @Override
    public int hashCode() {
      return Objects.hash(observer);
    }
  }
}

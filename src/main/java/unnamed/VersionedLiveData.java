package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Forwards only values set after an observer was added, so a value already held is not replayed to
 * a newly added observer.
 */
public class VersionedLiveData<T> extends MutableLiveData<T> {

  /**
   * Starts at -1, so the first setValue makes it 0 and observers added before any setValue still receive that
   * value.
   */
  public final AtomicInteger version = new AtomicInteger(-1);

  public boolean allowNullValues;

  @Override
  public void observe(LifecycleOwner owner, Observer<? super T> observer) {
    // The wrapper captures the version at this moment; onChanged forwards only once the version has moved
    // past it.
    super.observe(owner, wrapObserver(observer, version.get()));
  }

  @Override
  public void observeForever(Observer<? super T> observer) {
    super.observeForever(wrapObserver(observer, version.get()));
  }

  @Override
  public void removeObserver(Observer<? super T> observer) {
    // A VersionedObserver is passed through as-is; anything else gets a new wrapper with -1.
    // equals and hashCode compare only the inner observer, so this wrapper matches the one made in
    // observe or observeForever.
    if (observer.getClass().isAssignableFrom(VersionedObserver.class)) {
      super.removeObserver(observer);
    } else {
      super.removeObserver(wrapObserver(observer, -1));
    }
  }

  @Override
  public void setValue(T value) {
    // Incremented before super.setValue so that onChanged already sees the new version.
    version.getAndIncrement();
    super.setValue(value);
  }

  public final VersionedObserver wrapObserver(Observer<? super T> observer, int startVersion) {
    return new VersionedObserver(observer, startVersion);
  }

  public class VersionedObserver implements Observer<T> {

    public final Observer<? super T> observer;
    public int lastVersion;

    public VersionedObserver(Observer<? super T> observer, int lastVersion) {
      this.observer = observer;
      this.lastVersion = lastVersion;
    }

    @Override
    public void onChanged(T value) {
      // Null values are dropped unless allowNullValues is true.
      if (version.get() > lastVersion && (value != null || VersionedLiveData.this.allowNullValues)) {
        observer.onChanged(value);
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

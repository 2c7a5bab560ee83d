package unnamed;

public interface ObserverDisposable<T> extends ValueQueue<T>, Stoppable {

}

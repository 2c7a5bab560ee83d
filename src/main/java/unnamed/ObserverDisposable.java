/*
 * Interface with no members of its own that joins RxJava's QueueFuseable with Stoppable into a
 * single type.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueFuseable;

public interface ObserverDisposable<T> extends QueueFuseable<T>, Stoppable {

}

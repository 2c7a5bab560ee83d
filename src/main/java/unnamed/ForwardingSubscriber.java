/*
 * Overrides onNext and onComplete only to pass each call straight to BasePresenter unchanged.
 */
package unnamed;

public class ForwardingSubscriber<T> extends BasePresenter<LockViewContract> {

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onNext(LockViewContract lockViewContract) {
        super.onNext(lockViewContract);
    }
}

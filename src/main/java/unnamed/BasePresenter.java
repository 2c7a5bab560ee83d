package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.mqtt.util.MqttService;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter: holds its view weakly between attachView and detachView, collects the
 * subscriptions it starts and stops them all on detach.
 */
public class BasePresenter<T> {

    public WeakReference<T> viewRef;

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** The application's MQTT connection, or null while it is not up. */
    public MqttService mqttService = MyApplication.getInstance().getMqttService();

    public void attachView(T view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        compositeDisposable.clear();
    }

    /** Stops one subscription unless it is null or already stopped. */
    public void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }
}

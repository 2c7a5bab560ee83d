package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只派发一次的可观察值：每次设置值后，仅向观察者派发一次
 *
 * @param <T>
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * All wrapped observers share this one flag, so the first wrapper to run consumes the value
     * and later observers skip it.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * 已有观察者时打印提示日志；
     * 包装传入的观察者，仅在存在待派发的值时才回调
     * @param owner    The owner which controls the observer
     * @param observer The observer that will receive the events
     */
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // 原子操作：pending为true时将其置为false并派发，否则不派发
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    /**
     * 先标记有待派发的值，再更新值
     * @param value
     */
    @Override
    public void setValue(T value) {
        // The flag is set first so it is already true when any dispatch started by super.setValue
        // runs.
        pending.set(true);
        super.setValue(value);
    }
}

/*
 * Tracks the application and the activity most recently created, started or resumed. init stores
 * the application context once and registers lifecycle callbacks that pass each such activity to
 * setActivity. setActivity keeps the activity only through a weak reference, so the tracker does
 * not hold it in memory. The application is static, but the activity reference belongs to the
 * instance whose init registered the callbacks, which is the singleton when callers use
 * getInstance. Pause, stop and destroy leave the stored reference unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityTracker {
    public static volatile Application application;

    /**
     * Null until the first lifecycle callback reaches this instance.
     */
    public WeakReference<Activity> activityRef;

    public ActivityTracker() {
    }

    public static Application getApplication() {
        return application;
    }

    public static ActivityTracker getInstance() {
        return SingletonHolder.get();
    }

    public Activity getActivity() {
        // Returns null before any callback has run, or once the activity has been garbage
        // collected.
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Only the first call anywhere has effect, because application is static; later calls return
     * without registering callbacks again.
     */
    public synchronized void init(Context context) {
        if (application != null) {
            return;
        }

        application = (Application) context.getApplicationContext();
        registerLifecycleCallbacks();
    }

    /**
     * When the same activity is already held, the reference is kept; otherwise the old reference
     * is cleared before it is replaced.
     */
    public final void setActivity(Activity activity) {
        if (activityRef != null) {
            if (activityRef.get() == activity) {
                return;
            }
            activityRef.clear();
        }
        activityRef = new WeakReference<>(activity);
    }

    public final void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                setActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The instance is created when this holder class is first loaded, which getInstance triggers.
     */
    public static class SingletonHolder {
        public static ActivityTracker instance = new ActivityTracker();

        public static ActivityTracker get() {
            return instance;
        }
    }

}

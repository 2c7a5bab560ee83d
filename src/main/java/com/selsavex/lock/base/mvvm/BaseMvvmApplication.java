package com.selsavex.lock.base.mvvm;

import android.app.Application;

/**
 * Base application of the MVVM layer: keeps the running instance so that code without a context
 * (view models, players) can reach one.
 */
public class BaseMvvmApplication extends Application {

    private static BaseMvvmApplication instance;

    public static BaseMvvmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

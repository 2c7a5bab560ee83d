package com.selsavex.lock.base.mvvm;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


/**
 * Base view model: follows the lifecycle of the screen that observes it and stops every
 * subscription handed to it when it is cleared.
 */
public class BaseViewModel extends ViewModel implements DefaultLifecycleObserver {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}

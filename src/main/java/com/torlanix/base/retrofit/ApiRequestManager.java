/*
 * Every adding method funnels into addDisposable, so all requests land in one CompositeDisposable,
 * and clear or cancelAll disposes them in one step.
 */
package com.torlanix.base.retrofit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the requests that a screen or presenter starts, so that they can be disposed together.
 */
public class ApiRequestManager {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The same container as compositeDisposable.
     */
    public final CompositeDisposable disposables = compositeDisposable;

    public void addDisposable(Disposable disposable) {
        // CompositeDisposable rejects adds only after dispose, which this class never calls, so
        // adds after clear are kept.
        compositeDisposable.add(disposable);
    }

    public void add(Disposable disposable) {
        addDisposable(disposable);
    }

    public void execute(Disposable disposable) {
        addDisposable(disposable);
    }

    public void doGetRequest(Disposable disposable) {
        addDisposable(disposable);
    }

    public void subscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Disposes every request added so far; the manager stays usable for later adds.
     */
    public void clear() {
        // CompositeDisposable.clear disposes and removes the entries but keeps the container open,
        // unlike dispose.
        compositeDisposable.clear();
    }

    public void cancelAll() {
        clear();
    }
}

/*
 * Ties a fragment's Rx subscriptions to its stop: addDisposable hands each one to the fragment's
 * own ApiRequestManager, and onStop or clearDisposables empties that manager's composite
 * disposable.
 */
package com.torlanix.base.views.common;

import io.reactivex.disposables.Disposable;

import com.torlanix.base.retrofit.ApiRequestManager;

public class DisposableFragment extends BaseFragment {

    public ApiRequestManager apiRequestManager = new ApiRequestManager();

    @Override
    public void onStop() {
        super.onStop();
        // Requests added with addDisposable are disposed on every stop. clear, unlike dispose,
        // keeps the container usable for later adds.
        apiRequestManager.compositeDisposable.clear();
    }

    public final void addDisposable(Disposable disposable) {
        apiRequestManager.addDisposable(disposable);
    }

    protected final void clearDisposables() {
        apiRequestManager.compositeDisposable.clear();
    }

    protected final boolean hasDisposables() {
        // True when the composite holds any disposable, which right after onStop or
        // clearDisposables is none until the next add.
        return apiRequestManager.compositeDisposable.size() > 0;
    }
}

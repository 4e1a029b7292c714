/*
 * List fragment that collects request disposables through an ApiRequestManager and clears them
 * each time the fragment stops. This ties pending API work to the visible lifetime of the
 * fragment.
 */
package com.torlanix.base.views.common;

import io.reactivex.disposables.Disposable;

import com.torlanix.base.retrofit.ApiRequestManager;

public class ApiListFragment extends ListBaseFragment {

    protected ApiRequestManager apiRequestManager = new ApiRequestManager();

    public final void addDisposable(Disposable disposable) {
        apiRequestManager.addDisposable(disposable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after super.onStop, on every stop, so subscriptions added before the fragment stops
        // are cleared.
        apiRequestManager.compositeDisposable.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

/*
 * Collects Rx subscriptions through an ApiRequestManager and clears them in onStop, so any stream
 * registered with addDisposable stops once the activity is no longer visible.
 */
package com.torlanix.activity;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import com.torlanix.base.retrofit.ApiRequestManager;

import io.reactivex.disposables.Disposable;

public class DisposableActivity extends DrawerActivity {

    ApiRequestManager disposables = new ApiRequestManager();

    @Override
    public void onStop() {
        super.onStop();
        disposables.compositeDisposable.clear();
    }

    public final Toolbar findToolbar(@IdRes int toolbarId) {
        return (Toolbar) findViewById(toolbarId);
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}

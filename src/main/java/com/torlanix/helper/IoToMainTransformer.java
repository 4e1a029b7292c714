/*
 * Moves a Flowable's subscription and upstream work onto the io scheduler and its emissions onto
 * the Android main thread, for use with compose().
 */
package com.torlanix.helper;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public final class IoToMainTransformer implements FlowableTransformer {
    @Override
    public final Publisher apply(Flowable flowable) {
        // Upstream work is subscribed on the io scheduler and results are delivered on the Android
        // main thread.
        return flowable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}

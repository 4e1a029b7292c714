/*
 * Pages receive the ReplaySubject itself, so a page that subscribes late still gets earlier header
 * states.
 */
package com.torlanix.shopapp;

import io.reactivex.subjects.ReplaySubject;

/**
 * A page that follows the shop home header's shown/hidden state.
 */
public interface HeaderStateSubscriber {
    void subscribeHeaderState(ReplaySubject<HeaderState> headerStateObservable);
}

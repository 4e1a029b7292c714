package com.torlanix.module.login.listener;

/**
 * Marks a subscriber of the login events of type T (delivered by EventBus to onEventMainThread).
 */
public interface LoginEventListener<T> {
}

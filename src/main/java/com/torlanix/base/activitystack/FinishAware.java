package com.torlanix.base.activitystack;

/**
 * A fragment told when its single-fragment screen finishes.
 */
public interface FinishAware {
    void onFinish();
}

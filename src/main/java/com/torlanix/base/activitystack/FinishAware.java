/*
 * A single hook with no arguments, so implementers must keep any state they need themselves.
 */
package com.torlanix.base.activitystack;

/**
 * A fragment told that its hosting activity is finishing.
 */
public interface FinishAware {
    void onFinish();
}

/*
 * An immutable holder for one Bundle: the reference is final, but whoever holds the Bundle can
 * still change its contents.
 */
package com.torlanix.base.event;

import android.os.Bundle;

/**
 * Sticky EventBus event carrying the arguments of the page opened after login.
 */
public class BundleEvent {
    public final Bundle bundle;

    public BundleEvent(Bundle bundle) {
        this.bundle = bundle;
    }
}

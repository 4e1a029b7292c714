/*
 * Abstract base whose subclasses build an Intent, using the target object passed in at
 * construction.
 */
package com.torlanix.base.utils.intent;

import android.content.Intent;

public abstract class IntentProvider {
    protected Object target;

    public IntentProvider(Object target) {
        this.target = target;
    }

    public abstract Intent createIntent();
}

package com.torlanix.base.bundle;

import android.os.Bundle;

/**
 * Simple class that wraps a Bundle.
 */
public final class BundleHolder {

    /**
     * The bundle is kept as given, not copied, so later changes to it show through here.
     */
    private Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}

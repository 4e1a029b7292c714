/*
 * Callback that receives a deferred app link target, or null when there is none.
 */
package com.torlanix.base.facebook;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface DeferredLinkListener {
    void onDeferredLink(@Nullable Uri link);
}

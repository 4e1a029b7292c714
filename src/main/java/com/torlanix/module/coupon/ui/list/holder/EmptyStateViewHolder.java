/*
 * Holder for the empty state row; it keeps no view references.
 */
package com.torlanix.module.coupon.ui.list.holder;

import android.view.View;

public final class EmptyStateViewHolder extends EmptyViewHolder {
    public EmptyStateViewHolder(View view) {
        super(view);
    }
}

/*
 * Holder for a divider row; it keeps no view references.
 */
package com.torlanix.module.coupon.ui.history.holder;

import android.view.View;

public final class LineViewHolder extends HistoryViewHolder {
    public LineViewHolder(View view) {
        super(view);
    }
}

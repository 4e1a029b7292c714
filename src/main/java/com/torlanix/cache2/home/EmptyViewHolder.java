/*
 * Adds nothing to SectionViewHolder: it passes the view and the callback, which may be null, to
 * the superclass constructor and sets no click listener of its own.
 */
package com.torlanix.cache2.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;

/**
 * Holder of a view type the shop home doesn't know: its view shows nothing, and binding only
 * records the item.
 */
public final class EmptyViewHolder extends BaseSectionAdapter.SectionViewHolder {

    public EmptyViewHolder(@NonNull View itemView, @Nullable ViewHolderCallback callback) {
        super(itemView, callback);
    }
}

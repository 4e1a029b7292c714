/*
 * Subclasses make each option view in createItemView, record it through addItemView, and return
 * the recorded list from getItemViews. getViews is final, so callers always read that same list.
 */
package com.torlanix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Makes the option views of one AutoPlaceView row (one view per option) and keeps the views made.
 */
public abstract class ItemViewAdapter {
    protected final Context context;

    public ItemViewAdapter(Context context) {
        this.context = context;
    }

    public abstract void addItemView(View view);

    public abstract List<View> getItemViews();

    public abstract int getItemWidth();

    public abstract View createItemView(LayoutInflater inflater, int position);

    /** The option views made so far, in order. */
    public final List<View> getViews() {
        return getItemViews();
    }
}

/*
 * A LinearLayout that shows one row of SKU option views and keeps their selected, enabled and
 * visible states in step with a SalePageSkuHelper. Rows are chained through setNextNotifier, and
 * refresh works down the chain. Each row clears its selection, then either re-selects the option
 * matching propName after a click or picks a default, calls callback.updateSkuState and then
 * refreshes the next row. Only the last row, which has no next notifier, recomputes visibility and
 * stock, while earlier rows just select their first enabled option. The adapter, callback and
 * helper must be set before refresh, which dereferences all three.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torlanix.product.sku.FlowLayout;
import com.torlanix.product.sku.SalePageSkuHelper;

import java.util.List;

public class AutoPlaceView extends LinearLayout implements SalePageSkuHelper.SkuPropertyNotifier {
    public ItemViewAdapter adapter;
    public FlowLayout skuAdapter;
    private Context context;
    private SalePageSkuHelper.SkuSelectionListener callback;
    /**
     * Returned by the overridden isSelected instead of the View's own selected flag, so calling
     * setSelected on this row does not change what isSelected reports.
     */
    public boolean selected = false;
    private boolean clicked;
    private String propName;
    public SalePageSkuHelper salePageSkuHelper;
    private int defaultValue;
    public int maxCount;
    private SalePageSkuHelper.SkuPropertyNotifier nextNotifier;

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropName() {
        return propName;
    }

    public AutoPlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The available width is captured once here and also copied into the public maxCount.
        defaultValue = new SkuWidthCalculator(context).getAvailableWidth();
        maxCount = defaultValue;
        this.context = context;
    }

    public void setAdapter(ItemViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSalePageSKUHelper(SalePageSkuHelper salePageSkuHelper) {
        this.salePageSkuHelper = salePageSkuHelper;
    }
    public List<View> getViews() {
        return adapter.getViews();
    }

    /**
     * Deselects only the children of child ViewGroups; direct children that are not groups keep
     * their state.
     */
    private void clearSelection() {
        for (int i = 0; i < getChildCount(); i ++) {
            View view = getChildAt(i);
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j ++) {
                    ((ViewGroup) view).getChildAt(j).setSelected(false);
                }
            }
        }
    }

    @Override
    public void setNextNotifier(SalePageSkuHelper.SkuPropertyNotifier nextNotifier) {
        this.nextNotifier = nextNotifier;
    }

    @Override
    public final void refresh() {
        clearSelection();
        // clicked is reset first, so a later refresh without setClicked(true), such as one from an
        // upstream row, takes the auto-select branch.
        if (clicked) {
            clicked = false;
            // Every view needs a tag, because getTag().toString() is called on each. If no tag
            // equals propName, the row ends with nothing selected.
            for (View view : getViews()) {
                String title = getPropName();
                if (nextNotifier == null) {
                    // In the last row propName holds the clicked option's tag, so an exact match
                    // finds the clicked option.
                    if (view.getTag().toString().equals(title)) {
                        view.setSelected(true);
                        break;
                    }
                } else if (view.getTag().toString().equals(title)) {
                    view.setSelected(true);
                    break;
                }
            }
        } else {
            boolean flag = false;
            String tag = null;
            for (View view : getViews()) {
                if (nextNotifier == null) {
                    // propName is set to this view's tag before callback.getSelectedProp(), so the
                    // returned title is computed while this candidate holds the row's value.
                    setPropName(view.getTag().toString());
                    String title = callback.getSelectedProp();
                    if (salePageSkuHelper.isShown(title)) {
                        view.setVisibility(VISIBLE);
                        // Example: options A (max qty 0), B (3) and C (5) give A disabled, B
                        // selected with its tag saved, and C enabled but unselected.
                        if (salePageSkuHelper.getMaxQty(salePageSkuHelper.getSkuId(title)) > 0) {
                            view.setEnabled(true);
                            if (!flag) {
                                view.setSelected(true);
                                flag = true;
                                tag = view.getTag().toString();
                            }
                        } else {
                            view.setSelected(false);
                            view.setEnabled(false);
                        }
                    } else {
                        view.setSelected(false);
                        view.setEnabled(false);
                        view.setVisibility(GONE);
                    }
                } else {
                    // Earlier rows keep the enabled state set elsewhere, take the first enabled
                    // view and make its tag the propName.
                    if (flag || ! view.isEnabled()) {
                        continue;
                    }
                    view.setSelected(true);
                    view.setEnabled(true);
                    setPropName(view.getTag().toString());
                    flag = true;
                    break;
                }
            }
            // The loop leaves propName on the last view's tag, so it is restored to the chosen tag
            // here; if no option was selectable, it stays on that last tag.
            if (nextNotifier == null && flag) {
                setPropName(tag);
            }
        }
        // This row's choice is passed to the callback before the next row refreshes.
        callback.updateSkuState();
        if (nextNotifier != null) {
            nextNotifier.refresh();
        }
    }

    public void setCallback(SalePageSkuHelper.SkuSelectionListener callback) {
        this.callback = callback;
    }

    /**
     * Set to true before refresh to keep the option named by propName instead of auto-selecting
     * one.
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}

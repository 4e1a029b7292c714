/*
 * Shows a category tree inside an AlertDialog. The constructor builds the tree controller fully
 * expanded and wraps its view in a dialog without showing it. The setters forward straight to the
 * controller, and show and dismiss forward to the dialog.
 */
package com.torlanix.module.promotion.ui.v2.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.categorytree.v2.CategoryTreeAdapter;
import com.torlanix.categorytree.v2.CategoryTreeController;
import com.torlanix.categorytree.v2.model.CategoryTreeItem;

import java.util.List;

public final class CategoryDialog {

    /**
     * Public and created in the constructor, so it is non-null once construction returns.
     */
    public AlertDialog dialog;

    private CategoryTreeController categoryTree;

    public CategoryDialog(Context context, List<? extends CategoryTreeItem> items) {
        categoryTree = new CategoryTreeController(context, items, false);
        categoryTree.setExpanded(true);

        View categoryView = categoryTree.getView();

        dialog = new AlertDialog.Builder(context)
                .setView(categoryView)
                .create();
    }

    public final void setOnItemSelectedListener(CategoryTreeAdapter.OnItemSelectedListener listener) {
        categoryTree.setOnItemSelectedListener(listener);
    }

    /**
     * The value is forwarded unchanged to the controller's selection method.
     */
    public final void setSelectedPosition(int categoryId) {
        categoryTree.setSelectedPosition(categoryId);
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        dialog.dismiss();
    }
}

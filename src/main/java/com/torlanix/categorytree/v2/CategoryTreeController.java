/*
 * Wraps a category tree adapter in a vertical RecyclerView for callers to place in their own
 * layout. The listener and the selected id are written straight into the adapter's fields.
 */
package com.torlanix.categorytree.v2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.categorytree.v2.model.CategoryTreeItem;

import java.util.List;

/**
 * A category tree as a view to put in a dialog or panel: its rows, the selected category and who
 * is told of a choice.
 */
public class CategoryTreeController {
    private final RecyclerView view;
    private final CategoryTreeAdapter adapter;

    public CategoryTreeController(Context context, List<? extends CategoryTreeItem> items, boolean hideCategoryCount) {
        adapter = new CategoryTreeAdapter(items, hideCategoryCount);
        view = new RecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(adapter);
    }

    /**
     * The promotion's categories come as one level, so the tree is always shown open.
     */
    public void setExpanded(boolean expanded) {
        view.setVisibility(View.VISIBLE);
    }

    public View getView() {
        return view;
    }

    public void setOnItemSelectedListener(CategoryTreeAdapter.OnItemSelectedListener listener) {
        adapter.listener = listener;
    }

    /**
     * The argument is a category id, not a row index; for example, 12 marks each row whose
     * category id is 12, and the rows are then redrawn.
     */
    public void setSelectedPosition(int categoryId) {
        adapter.selectedCategoryId = categoryId;
        adapter.markSelected();
        adapter.notifyDataSetChanged();
    }
}

/*
 * Keeps a flat list of rows for a two-level category tree and turns taps into expand, collapse and
 * select. onExpand collapses any open row, inserts the tapped row's children after it as
 * CategoryL2Item rows, and marks the selection; collapse removes those rows again. select stores
 * the chosen category id, re-marks every row, and then tells the outside listener. A row's type
 * comes from its class, so only CategoryL2Item rows use the second-level layout.
 */
package com.torlanix.categorytree.v2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.categorytree.v2.model.CategoryItem;
import com.torlanix.categorytree.v2.model.CategoryItemWrapper;
import com.torlanix.categorytree.v2.model.CategoryL2Item;
import com.torlanix.categorytree.v2.model.CategoryTreeItem;
import com.torlanix.categorytree.v2.model.CategoryTreeNode;
import com.torlanix.categorytree.v2.viewholder.CategoryL1ViewHolder;
import com.torlanix.categorytree.v2.viewholder.CategoryL2ViewHolder;
import com.torlanix.categorytree.v2.viewholder.CategoryViewHolder;
import com.torlanix.data.model.category.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a category tree: a first-level row (CategoryL1ViewHolder) with its name, sale-page count
 * and an arrow when it has children, which it shows under it as second-level rows
 * (CategoryL2ViewHolder) when expanded, one first-level row at a time. A row with no children, or a
 * second-level row, tells the listener which category was chosen; the chosen one shows selected.
 */
public class CategoryTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_L1 = 1;
    private static final int TYPE_L2 = 2;

    public interface OnItemSelectedListener {
        void onCategorySelected(CategoryTreeNode item, int position);
    }

    /** What a first-level row reports: collapsed, expanded, or its category chosen. */
    public interface CategoryL1Listener {
        void onCollapse();

        void onExpand(CategoryItemWrapper item);

        void onCategoryClick(CategoryItem item, int position);
    }

    /** What a second-level row reports: its category chosen. */
    public interface CategoryL2Listener {
        void onCategoryClick(CategoryL2Item item, int position);
    }

    /** The rows shown: the tree's items, with the expanded one's children after it. */
    private final List<CategoryTreeItem> rows = new ArrayList<>();
    private final boolean hideCategoryCount;
    /**
     * The one first-level row that is open, or null; collapse uses it to find the child rows to
     * remove.
     */
    private CategoryItemWrapper expandedItem;
    /**
     * Set by CategoryTreeController; while it is null, a choice is only marked.
     */
    OnItemSelectedListener listener;
    /**
     * The chosen category's id. Matching by id lets the mark follow the category through collapse
     * and expand; it is 0 until set.
     */
    int selectedCategoryId;

    private final CategoryL1Listener l1Listener = new CategoryL1Listener() {
        @Override
        public void onCollapse() {
            collapse();
        }

        @Override
        public void onExpand(CategoryItemWrapper item) {
            // Collapsing first keeps one row open and removes the old children before the index is
            // found. With A open over 3 children, B at index 5 moves to index 2.
            collapse();
            expandedItem = item;
            item.expanded = true;
            // CategoryItemWrapper keeps Object's equals, so this finds the very row that was
            // tapped.
            int position = rows.indexOf(item);
            List<CategoryL2Item> children = new ArrayList<>();
            // The row's category must have a non-null child list.
            for (Category child : item.category.getChildList()) {
                children.add(new CategoryL2Item(child));
            }
            // The inserted rows are new objects, so markSelected runs after the insert to mark a
            // child that is the chosen category.
            rows.addAll(position + 1, children);
            markSelected();
            notifyDataSetChanged();
        }

        @Override
        public void onCategoryClick(CategoryItem item, int position) {
            select(item, position);
        }
    };

    private final CategoryL2Listener l2Listener = new CategoryL2Listener() {
        @Override
        public void onCategoryClick(CategoryL2Item item, int position) {
            select(item, position);
        }
    };

    CategoryTreeAdapter(List<? extends CategoryTreeItem> items, boolean hideCategoryCount) {
        rows.addAll(items);
        this.hideCategoryCount = hideCategoryCount;
    }

    private void collapse() {
        if (expandedItem == null) {
            return;
        }
        expandedItem.expanded = false;
        int position = rows.indexOf(expandedItem);
        // Removes the run of second-level rows right after the open row, stopping at the next
        // first-level row or at the end.
        while (position + 1 < rows.size() && rows.get(position + 1) instanceof CategoryL2Item) {
            rows.remove(position + 1);
        }
        expandedItem = null;
        notifyDataSetChanged();
    }

    private void select(CategoryItem item, int position) {
        // Stored as an id, so the same category shows selected wherever its row appears.
        selectedCategoryId = item.getCategory().getCategoryId();
        markSelected();
        notifyDataSetChanged();
        // The rows are marked and redrawn before the listener runs, so the listener sees the new
        // state.
        if (listener != null) {
            listener.onCategorySelected(item, position);
        }
    }

    /** Marks the row of the selected category, wherever it shows. */
    void markSelected() {
        for (CategoryTreeItem row : rows) {
            // Every row whose category id matches is marked and all others are cleared.
            boolean selected = row.getCategory().getCategoryId() == selectedCategoryId;
            if (row instanceof CategoryItemWrapper) {
                ((CategoryItemWrapper) row).selected = selected;
            } else if (row instanceof CategoryL2Item) {
                ((CategoryL2Item) row).selected = selected;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof CategoryL2Item ? TYPE_L2 : TYPE_L1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_L2) {
            return new CategoryL2ViewHolder(inflater.inflate(AppResources.Layout2.category_tree_l2_item, parent, false), l2Listener);
        }
        // A tap on a row with children opens or closes it; the arrow does the same.
        return new CategoryL1ViewHolder(false, inflater.inflate(AppResources.Layout2.category_tree_l1_item, parent, false), l1Listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bind((CategoryItem) rows.get(position), hideCategoryCount);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}

package com.torlanix.categorytree.v2;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.categorytree.v2.model.CategoryItem;
import com.torlanix.categorytree.v2.model.CategoryItemWrapper;
import com.torlanix.categorytree.v2.model.CategoryL2Item;
import com.torlanix.categorytree.v2.model.CategoryTreeItem;
import com.torlanix.categorytree.v2.model.CategoryTreeNode;
import com.torlanix.data.model.category.Category;

import java.util.List;

/**
 * Rows of a category tree: each category's name with its sale-page count; the selected one in
 * bold. A tap tells the listener which category was chosen.
 */
public class CategoryTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

    private final List<? extends CategoryTreeItem> items;
    private final boolean hideCategoryCount;
    OnItemSelectedListener listener;
    int selectedCategoryId;

    CategoryTreeAdapter(List<? extends CategoryTreeItem> items, boolean hideCategoryCount) {
        this.items = items;
        this.hideCategoryCount = hideCategoryCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = DisplayUtils.dpToPx(16f, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryTreeItem item = items.get(position);
        Category category = item.getCategory();
        TextView row = (TextView) holder.itemView;
        row.setText(hideCategoryCount ? category.getName() : category.getName() + " (" + category.getCount() + ")");
        row.setTypeface(null, category.getCategoryId() == selectedCategoryId ? Typeface.BOLD : Typeface.NORMAL);
        row.setOnClickListener(v -> {
            if (listener != null && item instanceof CategoryTreeNode) {
                selectedCategoryId = category.getCategoryId();
                notifyDataSetChanged();
                listener.onCategorySelected((CategoryTreeNode) item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

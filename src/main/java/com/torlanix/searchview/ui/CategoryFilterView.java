/*
 * Shows a category picker inside a card. Categories are appended after a fixed "all" entry,
 * wrapped as tree nodes, and handed to a new CategoryTreeController each time updateUI runs.
 * Picking a node writes that category's id into the draft FilterState, and the applied state
 * supplies the first selection. setFilterState must run before updateUI because neither filter
 * field is assigned in the constructor. setSelectedItem works only after updateUI has created the
 * tree.
 */
package com.torlanix.searchview.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.torlanix.R;
import com.torlanix.categorytree.v2.CategoryTreeController;
import com.torlanix.categorytree.v2.model.CategoryItemWrapper;
import com.torlanix.categorytree.v2.model.CategoryTreeNode;
import com.torlanix.data.model.category.Category;
import com.torlanix.searchview.a.FilterState;

import java.util.ArrayList;

public final class CategoryFilterView extends LinearLayout {
    @NonNull
    TextView chooseCategoryText;
    /**
     * Hosts the tree's view; it is emptied and refilled on every rebuild, so only the latest tree
     * is shown.
     */
    CardView categoryCardView;
    @NonNull
    CategoryTreeController categoryTree;
    @NonNull
    FilterState searchFilter;
    @NonNull
    FilterState tempSearchFilter;
    @NonNull
    Context context;
    private ArrayList<Category> categories;

    public CategoryFilterView(@NonNull Context context) {
        super(context);
        this.context = context;

        View viewContent = LayoutInflater.from(getContext()).inflate(R.layout.search_filter_category_layout, this, true);

        this.chooseCategoryText = (TextView) viewContent.findViewById(R.id.search_filter_choose_category_choose);
        this.categoryCardView = (CardView) viewContent.findViewById(R.id.category_cardview);

        // The list always starts with an "all categories" entry
        categories = new ArrayList<>();
        // Id 0 is the value a pick of this entry writes into the draft's categoryId.
        Category cat = new Category();
        cat.setCategoryId(0);
        cat.setName(getResources().getString(R.string.search_filter_category_all));
        categories.add(cat);
    }


    /**
     * Appends after the existing entries rather than replacing them, so a second call lists the
     * categories twice; the tree only sees the change at the next updateUI.
     */
    public final void setCategories(@NonNull ArrayList<Category> cs) {
        if (categories != null) {
            categories.addAll(cs);
        }
    }

    /**
     * Wraps the categories in list order, so the "all" entry is always the first node.
     */
    ArrayList<CategoryTreeNode> getWrappers() {
        ArrayList<CategoryTreeNode> wrappers = new ArrayList<>();
        if (categories != null) {
            for (Category c : categories) {
                wrappers.add(new CategoryItemWrapper(c));
            }
        }
        return wrappers;
    }

    /**
     * Forwards the value unchanged to setSelectedPosition; updateUI passes a category id here.
     */
    public final void setSelectedItem(int id) {
        categoryTree.setSelectedPosition(id);
    }

    /**
     * A category picked in the tree goes to draftState; appliedState is what the last Confirm kept.
     */
    public final void setFilterState(@NonNull FilterState appliedState, @NonNull FilterState draftState) {
        this.tempSearchFilter = appliedState;
        this.searchFilter = draftState;
    }

    /**
     * Rebuilds the tree from the categories, with the applied category selected again.
     */
    public final void updateUI() {
        // Drops any unconfirmed pick by copying the applied category back into the draft before
        // the new tree exists.
        searchFilter.categoryId = tempSearchFilter.categoryId;
        categoryTree = new CategoryTreeController(context, getWrappers(), false);
        // The lambda reads the searchFilter field each time it runs, so after a later
        // setFilterState, picks go to the new draft.
        categoryTree.setOnItemSelectedListener((item, position) ->
                searchFilter.categoryId = item.getCategory().getCategoryId());
        categoryCardView.removeAllViews();
        categoryCardView.addView(categoryTree.getView());
        setSelectedItem(tempSearchFilter.categoryId);
    }
}

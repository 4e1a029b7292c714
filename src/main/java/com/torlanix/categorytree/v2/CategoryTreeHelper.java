/*
 * Holds the shop's category tree for the whole app. getInstance creates the single instance and
 * starts one server load, whose result goes into a BehaviorProcessor. isReady,
 * observeShopCategories and isCategoryFlagged all read from that processor, and until a load
 * succeeds, subscribers receive nothing.
 */
package com.torlanix.categorytree.v2;

import com.torlanix.base.config.NyConfig;
import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.category.ShopCategoryList;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

/**
 * The shop's category tree, loaded once from the server and kept for the screens that ask about a
 * category in it.
 */
public final class CategoryTreeHelper {

    private static CategoryTreeHelper instance;

    /**
     * Keeps the latest tree and replays it to each new subscriber.
     */
    private final BehaviorProcessor<List<Category>> shopCategories = BehaviorProcessor.create();

    private CategoryTreeHelper() {
    }

    /**
     * The first call starts loading the tree.
     */
    public static synchronized CategoryTreeHelper getInstance() {
        // The method is synchronized, so two threads cannot both create an instance and start two
        // loads.
        if (instance == null) {
            instance = new CategoryTreeHelper();
            instance.load();
        }
        return instance;
    }

    private void load() {
        TorlaNixApiClient.getShopCategoryList(NyConfig.getInstance().shopId).subscribe(
                (ShopCategoryList list) -> {
                    // A response without Data leaves the processor empty, so isReady stays false.
                    if (list.Data != null) {
                        shopCategories.onNext(list.Data);
                    }
                },
                // Without the tree no category is flagged.
                error -> {
                });
    }

    /**
     * True once the tree has arrived.
     */
    public boolean isReady() {
        return shopCategories.hasValue();
    }

    /**
     * The tree's top level now, if it has arrived, and again each time it is loaded.
     */
    public Flowable<List<Category>> observeShopCategories() {
        return shopCategories;
    }

    /**
     * Whether the category with this id, found anywhere in the tree, carries its flag (a parent
     * category); false while the tree has not arrived or the category is not in it.
     */
    public Boolean isCategoryFlagged(int categoryId) {
        // getValue is null before the tree arrives, and find returns null for a null list.
        Category category = find(shopCategories.getValue(), categoryId);
        return category != null && category.isParent();
    }

    /**
     * A depth-first search: each category is checked before its children, and the first match
     * wins. For example, id 7 under top-level category 3 is found while searching 3's child list.
     */
    private static Category find(List<Category> categories, int categoryId) {
        if (categories == null) {
            return null;
        }
        for (Category category : categories) {
            if (category.getCategoryId() == categoryId) {
                return category;
            }
            Category child = find(category.getChildList(), categoryId);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}

package com.torlanix.module.infomodule.ui.detail;

import androidx.annotation.StringRes;

import com.torlanix.share.model.ShareContent;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;

import java.util.ArrayList;

public interface InfoModuleDetailContract {

    /**
     * 文章型模組 view
     */
    interface InfoModuleDetailView {
        void showLoading();

        void hideLoading();

        /**
         * 顯示更新過的 items
         *
         * @param items 新的 items
         */
        void showItems(
                ArrayList<DetailItem> items);

        /**
         * 顯示更新過的 items
         *
         * @param oldItems 舊的 items
         * @param newItems 新的 items
         */
        void showItemsDiff(ArrayList<DetailItem> oldItems, ArrayList<DetailItem> newItems);

        /**
         * Get the items releated to the view
         * @return The items releated to the view
         */
        ArrayList<DetailItem> getItems();

        void showErrorMessage(@StringRes int msg);

        /**
         * retryAction is a boxed Integer, so it may be null.
         */
        void showMessage(@StringRes int msg, Integer retryAction, ShareContent messageAction);

        void showTitle(String title);

        void onDataLoaded();
    }
}

/*
 * Declares the callbacks RecommendationPresenter drives on its view: set up the list, show items,
 * show the empty state, end a pull-to-refresh.
 */
package com.torlanix.module.infomodule.ui.home;

import com.torlanix.module.infomodule.ui.model.InfoModuleItem;

import java.util.List;

public interface RecommendationContract {
    interface RecommendationView {

        void showList();

        void showItems(List<InfoModuleItem> items);

        void showEmpty();

        void stopRefreshing();
    }
}

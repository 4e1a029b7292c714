/*
 * Declares what ListPresenter asks of its view: prepare the list, replace or append rows, show an
 * error message, or show the empty state.
 */
package com.torlanix.module.infomodule.ui.list;

import com.torlanix.module.infomodule.ui.model.InfoModuleItem;

import java.util.List;

public interface ListContract {
    interface InfoListView {

        void setupList();

        void showItems(List<InfoModuleItem> items);

        void appendItems(List<InfoModuleItem> items);

        void showError(String message);

        void showEmpty();
    }
}

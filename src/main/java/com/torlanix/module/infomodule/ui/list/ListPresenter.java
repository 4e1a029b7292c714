/*
 * Routes ListRepository results to the list view. Load-more results are appended even when empty,
 * while a first page that is null or empty shows the empty state and any other first page replaces
 * the rows. Error messages from the repository go to showError.
 */
package com.torlanix.module.infomodule.ui.list;

import com.torlanix.module.infomodule.ui.model.InfoModuleItem;

import java.util.List;

public final class ListPresenter {

    private ListRepository repository;
    ListContract.InfoListView view;

    public ListPresenter(ListRepository listRepository) {
        this.repository = listRepository;
    }

    public final void fetchItems(int fromIndex, String contentType, final boolean isLoadMore) {
        repository.fetch(fromIndex, contentType, isLoadMore, new ListRepository.Callback() {
            @Override
            public void onLoaded(List<InfoModuleItem> items, boolean isLoadMore) {
                // Branches on the flag echoed back by the repository, which is the isLoadMore
                // given to fetchItems.
                if (isLoadMore) {
                    view.appendItems(items);
                } else {
                    if (items == null || items.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.showItems(items);
                    }
                }
            }

            @Override
            public void onError(String message) {
                view.showError(message);
            }
        });
    }
}

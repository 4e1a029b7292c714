/*
 * Turns repository results into view calls for the recommendation screen. A non-empty list goes to
 * showItems and a null or empty one to showEmpty. When refresh is true, stopRefreshing follows in
 * either case and also after the repository's onEmpty, which otherwise leaves the view unchanged.
 */
package com.torlanix.module.infomodule.ui.home;

import com.crashlytics.android.Crashlytics;
import com.torlanix.module.infomodule.ui.model.InfoModuleItem;

import java.util.List;

public final class RecommendationPresenter {

    /**
     * Set and cleared by the fragment; it must be non-null whenever a callback arrives.
     */
    RecommendationContract.RecommendationView view;
    RecommendationRepository repository;

    public RecommendationPresenter(RecommendationRepository repository) {
        this.repository = repository;
    }

    public final void fetchListData(final boolean refresh) {
        repository.fetch(new RecommendationRepository.Callback() {

            @Override
            public void onLoaded(List<InfoModuleItem> items) {
                try {
                    if (items != null && items.size() > 0) {

                        view.showItems(items);
                    } else {
                        view.showEmpty();
                    }
                    if (refresh) {
                        view.stopRefreshing();
                    }
                } catch (Exception ex) {
                    // An exception from any of the view calls above is logged to Crashlytics
                    // instead of being thrown.
                    Crashlytics.logException(new Exception("InfoModuleRecommendationFragmentPresenter fetchListData: " + ex));
                }
            }

            @Override
            public void onEmpty() {
                if (refresh) {
                    view.stopRefreshing();
                }
            }
        });
    }
}

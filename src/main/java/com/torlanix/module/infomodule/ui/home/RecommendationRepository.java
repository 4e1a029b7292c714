/*
 * Fetches the shop's recommendations in a single request and reports the result through a
 * Callback. The shop id comes from AppConfig, and each entry of the response's data list becomes
 * one RecommendationItem passed to onLoaded. A null response and a request error both go to
 * onEmpty, so the caller learns the request is over without receiving any items.
 */
package com.torlanix.module.infomodule.ui.home;

import com.crashlytics.android.Crashlytics;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.infomodule.InfoModuleData;
import com.torlanix.data.model.infomodule.InfoModuleRecommandation;
import com.torlanix.module.infomodule.ui.model.InfoModuleItem;
import com.torlanix.module.infomodule.ui.model.RecommendationItem;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.List;

public final class RecommendationRepository {

    /**
     * RecommendationFragment.onStop reads this field through the presenter to clear pending
     * requests.
     */
    ApiRequestManager apiClient;

    public RecommendationRepository(ApiRequestManager apiRequestManager) {
        this.apiClient = apiRequestManager;
    }

    public final void fetch(final Callback callback) {
        AppConfig.getInstance();
        // subscribeWith starts the request and returns the same subscriber, which is then handed
        // to doGetRequest.
        apiClient.doGetRequest(TorlaNixApiClient.getRecommendation(AppConfig.getShopId()).subscribeWith(new ApiSubscriber<InfoModuleRecommandation>() {

            @Override
            public void onNext(InfoModuleRecommandation result) {
                if (result != null) {
                    List<InfoModuleData> list = result.getData();
                    // Stays null when the response carries no data list, so onLoaded receives null
                    // and the presenter shows the empty state.
                    List<InfoModuleItem> items = null;
                    if (list != null) {
                        items = new ArrayList<>();
                        for (InfoModuleData data : list) {
                            items.add(new RecommendationItem(data));
                        }
                    }
                    if (apiClient != null) {
                        Crashlytics.log(String.valueOf(apiClient.hashCode()));
                    }
                    callback.onLoaded(items);
                } else {
                    callback.onEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base class handles the error first; onEmpty then lets a running refresh
                // stop.
                super.onError(e);
                callback.onEmpty();
            }
        }));
    }

    interface Callback {
        void onLoaded(List<InfoModuleItem> items);

        void onEmpty();
    }
}

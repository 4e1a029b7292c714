/*
 * Loads a sale page in two stages. First it fetches the page info by sale page id or CMS page
 * code. Then it uses the product id and shop category id from that info to run four more requests
 * in parallel, and merges all results into one SalePageData. Subclasses supply showLoading and
 * showSalePage: a full result goes to showSalePage, while a rejected info response travels on as
 * the shared EMPTY marker and ends in showLoading. Each load's subscription is added to an
 * ApiRequestManager, whose composite is cleared when the activity stops.
 */
package com.torlanix.product;

import androidx.annotation.NonNull;

import com.torlanix.activity.DrawerActivity;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepagev2info.SalePageAdditionalInfo;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.util.ArrayList;

public abstract class SalePageActivityBase extends DrawerActivity {

    String pageTitle;
    String pageSource;
    int pageType;

    ApiRequestManager disposables = new ApiRequestManager();

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes pending loads so no result reaches a stopped screen, yet it leaves the
        // composite usable for loads started after a restart.
        disposables.compositeDisposable.clear();
    }

    protected abstract void showLoading();

    protected abstract void showSalePage(SalePageWrapper infoWrapper, ArrayList<LayoutTemplateData> cmsTemplateArray, SalePageHotList salePageHotList);

    final public void loadSalePage(final int salePageId, String cmsPageCode) {

        AppConfig.getInstance();
        // Each call zips a fresh SalePageData with the info response, so later stages fill that
        // one object. The request identifier is cmsPageCode when it is not null, else the id as
        // text, e.g. id 123 with no code gives "123".
        Disposable disposable = Flowable.just(new SalePageData())
                .zipWith(
                        TorlaNixApiClient.getSalePageV2Info(AppConfig.getShopId(), cmsPageCode != null ? cmsPageCode : String.valueOf(salePageId),
                                1,
                                "AndroidApp"),
                        new BiFunction<SalePageData, SalePageV2Info, SalePageData>() {
                            @Override
                            public SalePageData apply(@NonNull SalePageData salePageData,
                                                      @NonNull SalePageV2Info salePageV2Info) throws Exception {
                                // Only a return code equal to the name of API0001 counts as
                                // success. Any other code swaps in EMPTY, which later stages
                                // recognize by identity.
                                if (salePageV2Info.getReturnCode().equals(ApiResultCode.API0001.name())) {
                                    salePageData.info = salePageV2Info;
                                    return salePageData;
                                }
                                return SalePageData.EMPTY;
                            }
                        })
                .flatMap(new Function<SalePageData, Flowable<SalePageData>>() {
                    @Override
                    public Flowable<SalePageData> apply(@NonNull final SalePageData salePageData)
                            throws Exception {
                        // EMPTY skips the four follow-up requests and is passed straight through.
                        if (salePageData == SalePageData.EMPTY) {
                            return Flowable.just(SalePageData.EMPTY);
                        }
                        // Both ids come from the info response, so the follow-up requests cannot
                        // start before it arrives.
                        final int saleProdId = salePageData.info.getData().getId();
                        final int shopCategoryId = salePageData.info.getData().getShopCategoryId();
                        // zip waits for one item from each of the four sources before combining
                        // them, so a page is shown only once all four have answered. The template
                        // key for shop category 45 would be "SpItemAd_ShopCategory_45".
                        return Flowable.zip(
                                TorlaNixApiClient.getSalePageAdditionalInfo(salePageId, saleProdId),
                                TorlaNixApiClient.getSalePageRealTimeData(saleProdId),
                                TorlaNixApiClient.getLayoutTemplateData(
                                        salePageId,
                                        "SpItemAd_ShopCategory_" + shopCategoryId),
                                TorlaNixApiClient.getSalePageHotList(
                                        shopCategoryId,
                                        com.torlanix.category.CategoryInfo.HOT_LIST_ORDER.toString(),
                                        saleProdId),
                                new Function4<SalePageAdditionalInfo, SalePageRealTimeData, ArrayList<LayoutTemplateData>, SalePageHotList, SalePageData>() {
                                    @Override
                                    public SalePageData apply(@NonNull SalePageAdditionalInfo additionalInfo,
                                                              @NonNull SalePageRealTimeData realTimeData,
                                                              @NonNull ArrayList<LayoutTemplateData> templates,
                                                              @NonNull SalePageHotList hotList) throws Exception {

                                        salePageData.additionalInfo = additionalInfo;
                                        salePageData.realTimeData = realTimeData;
                                        salePageData.templates = templates;
                                        salePageData.hotList = hotList;
                                        return salePageData;

                                    }
                                });
                    }
                })
                .subscribeWith(new ApiSubscriber<SalePageData>() {
                    @Override
                    public void onNext(SalePageData salePageData) {
                        // An identity check against the marker: a rejected info response shows the
                        // loading state instead of a page.
                        if (salePageData == SalePageData.EMPTY) {
                            showLoading();
                        } else {
                            // info, additionalInfo and realTimeData are wrapped together, while
                            // templates and hotList are passed as separate arguments.
                            showSalePage(new SalePageWrapper(
                                    salePageData.info,
                                    salePageData.additionalInfo,
                                    salePageData.realTimeData
                            ), salePageData.templates, salePageData.hotList);
                        }
                    }
                });

        // Tracking the subscription lets onStop cancel it.
        disposables.add(disposable);
    }

    /**
     * A mutable holder that collects the five results of one load. The private constructor means
     * instances are created only within SalePageActivityBase.
     */
    final static class SalePageData {
        SalePageV2Info info;
        SalePageAdditionalInfo additionalInfo;
        SalePageRealTimeData realTimeData;
        ArrayList<LayoutTemplateData> templates;
        SalePageHotList hotList;

        /**
         * The shared marker for a rejected info response, compared with == and never filled in.
         */
        final static SalePageData EMPTY = new SalePageData();

        private SalePageData() {
        }
    }

}

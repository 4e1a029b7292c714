/*
 * Fetches composed CMS content and page themes from the server and hands each result to a
 * caller-supplied callback. Category content goes through a GraphQL query when the CMS config
 * preference is enabled. That response is rebuilt into the same CmsComposeDataByCategoryId model
 * that the direct call returns, and any failure on that path falls back to the direct call. With
 * the preference off, the direct call is used at once. Every request started here is added to the
 * one shared requestManager, so clearCache ends all of them together.
 */
package com.torlanix.cms;

import com.apollographql.apollo.api.Response;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.response.welcome.CmsComposeRequestData;
import com.torlanix.data.response.welcome.CmsTheme;
import com.torlanix.data.response.welcome.ShopCategories;
import com.torlanix.data.model.cms.compose.CmsComposeDataByCategoryId;
import com.torlanix.data.model.cms.compose.CmsComposeDataBySalePageId;
import com.torlanix.data.model.cms.compose.Datum;
import com.torlanix.data.model.cms.compose.SalePageList;
import com.torlanix.graphql.api.SearchComposeByCategoryIdQuery;
import com.torlanix.graphql.api.type.SearchComposeSalepagesInput;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class CmsComposeRepository {


    /**
     * Shared holder for this repository's subscriptions. It is package-visible, so CmsView2 also
     * adds its main-page theme request here, and clearCache ends that request too.
     */
    ApiRequestManager requestManager = new ApiRequestManager();
    /**
     * 透過 categoryId 來取得商品
     */
    public final void loadComposeByCategory(CmsComposeRequestData cmssCategories,
            final int shopId,
            final CmsComposeCategoryCallback callback) {
        // One query input per shop category, carrying that category's order, max count and id in
        // the order the categories are listed.
        List<SearchComposeSalepagesInput> inputs = new ArrayList<>();

        // With the preference off, the GraphQL query is skipped and only the direct request runs.
        if (CmsPreferences.getInstance().isConfigEnabled()){
            for (ShopCategories shopCategories : cmssCategories.getShopCategories()) {

                SearchComposeSalepagesInput.Builder builder = SearchComposeSalepagesInput.builder()
                        .orderBy(shopCategories.getOrder())
                        .maxCount(shopCategories.getMaxCount())
                        .categoryId(shopCategories.getShopCategoryId());
                inputs.add(builder.build());
            }

            // The chain unwraps the Apollo response, maps it to the direct-call model and then
            // delivers it. An exception thrown in any step reaches onError, which starts the
            // direct fallback.
            requestManager.add(TorlaNixApiClient.queryComposeByCategoryId(SearchComposeByCategoryIdQuery.builder()
                    .shopId(shopId)
                    .searchComposeSalepagesInput(inputs)
                    .build())
                    .flatMap(new Function<Response<SearchComposeByCategoryIdQuery.Data>, io.reactivex.Flowable
                            <SearchComposeByCategoryIdQuery.Data>>() {
                        @Override
                        public Flowable<SearchComposeByCategoryIdQuery.Data> apply(Response<SearchComposeByCategoryIdQuery.Data>
                                                                                           data) throws Exception {
                            // Flowable.just rejects a null value, so a response without data ends
                            // in onError and falls back to the direct request instead of producing
                            // an empty result.
                            return Flowable.just(data.data());
                        }
                    }).map(new Function<SearchComposeByCategoryIdQuery.Data, CmsComposeDataByCategoryId>() {
                        @Override
                        public CmsComposeDataByCategoryId apply(SearchComposeByCategoryIdQuery
                                                                        .Data data) throws Exception {
                            CmsComposeDataByCategoryId cmsDataByCategoryId = new CmsComposeDataByCategoryId();
                            // The result code is set to API0001 here; no code is read from the
                            // GraphQL data.
                            cmsDataByCategoryId.setReturnCode(ApiResultCode.API0001.name());
                            List<Datum> data1 = new ArrayList<>();
                            cmsDataByCategoryId.setData(data1);
                            // Builds one Datum per returned category and one SalePageList per sale
                            // page, keeping the server's order. Iterating a null list throws, and
                            // that failure also goes to the fallback.
                            for (SearchComposeByCategoryIdQuery.SearchComposeByCategoryId searchComposeByCategoryId
                                    : data.searchComposeByCategoryId()) {
                                Datum datum = new Datum();
                                datum.setCategoryId(searchComposeByCategoryId.shopCategoryId());
                                datum.setMaxCount(searchComposeByCategoryId.maxCount());
                                datum.setOrderBy(searchComposeByCategoryId.order());
                                List<SalePageList> salePageList = new ArrayList<>();
                                datum.setSalePageList(salePageList);
                                for (SearchComposeByCategoryIdQuery.SalePageList graphList : searchComposeByCategoryId
                                        .salePageList()) {
                                    SalePageList saleList = new SalePageList();
                                    saleList.setDynamicPicUrl(graphList.dynamicPicUrl());
                                    saleList.setIsDynamicPic(graphList.isDynamicPic());
                                    saleList.setPicList(graphList.picList());
                                    saleList.setPicUrl(graphList.picUrl());
                                    saleList.setPrice(BigDecimal.valueOf(graphList.price()));
                                    saleList.setSalePageCode(graphList.salePageCode());
                                    saleList.setId(graphList.salePageId());
                                    saleList.setSellingQty(graphList.sellingQty());
                                    saleList.setStatusDef(graphList.statusDef());
                                    saleList.setSuggestPrice(BigDecimal.valueOf(graphList.suggestPrice()));
                                    saleList.setTitle(graphList.title());
                                    salePageList.add(saleList);
                                }
                                data1.add(datum);

                            }
                            return cmsDataByCategoryId;
                        }
                    }).subscribeWith(new ApiSubscriber<CmsComposeDataByCategoryId>() {
                        @Override
                        public void onNext(CmsComposeDataByCategoryId composeDataByCategoryId) {
                            if (callback != null) {
                                callback.onSuccess(composeDataByCategoryId);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // After the base error handling, the same arguments are retried
                            // through the direct request. The callback therefore sees only the
                            // fallback's success or error, never the GraphQL failure itself.
                            super.onError(throwable);
                            loadComposeDirect(cmssCategories, shopId, callback);
                        }
                    }));
        }else {
            loadComposeDirect(cmssCategories, shopId, callback);
        }

    }

    /**
     * Direct request for category content. It is the last step of the fallback, so its onError is
     * the only path that reports a category failure to the callback.
     */
    void loadComposeDirect(CmsComposeRequestData cmssCategories, int shopId, final CmsComposeCategoryCallback callback) {
        requestManager.add(TorlaNixApiClient.getComposeByCategoryId(cmssCategories, shopId)
                .subscribeWith(new ApiSubscriber<CmsComposeDataByCategoryId>() {
                    @Override
                    public void onNext(CmsComposeDataByCategoryId data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                }));
    }

    /**
     * 透過 salePageIds 來取得商品
     */
    public final void loadComposeBySalePageIds(List<Integer> salePageIds, int shopId,
                                         final CmsComposeSalePageCallback callback) {
        // Sale-page content has no fallback: the first error goes straight to callback.onError.
        requestManager.add(
                TorlaNixApiClient.getComposeBySalePageIds(salePageIds, shopId).subscribeWith(new ApiSubscriber<CmsComposeDataBySalePageId>() {
                    @Override
                    public void onNext(CmsComposeDataBySalePageId data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                })
        );
    }

    /**
     * Loads a page's theme; the theme or the failure goes to the callback and nothing is cached.
     */
    public final void loadTheme(int shopId, String pageName, String pageId, CmsThemeResultCallback callback) {
        // CmsThemeResultSubscriber passes the theme or the throwable to the callback unchanged.
        requestManager.add(TorlaNixApiClient.getCmsTheme(shopId, pageName, pageId)
                .subscribeWith(new CmsThemeResultSubscriber(this, callback)));
    }

    /**
     * Ends the requests still running, so their results no longer reach cleared modules.
     */
    public final void clearCache() {
        // Clears every subscription added to requestManager, including the ones CmsView2 adds.
        requestManager.clear();
    }

    /**
     * Result handler for loadComposeBySalePageIds. onError carries no cause.
     */
    interface CmsComposeSalePageCallback {
        void onError();
        void onSuccess(CmsComposeDataBySalePageId data);
    }

    /**
     * Result handler for both category paths. onSuccess receives either the GraphQL result rebuilt
     * into this model or the direct result.
     */
    interface CmsComposeCategoryCallback {
        void onError();
        void onSuccess(CmsComposeDataByCategoryId data);
    }

    /**
     * Theme handler that also receives the failure cause, used by loadTheme.
     */
    interface CmsThemeResultCallback {
        void onSuccess(CmsTheme data);
        void onError(Throwable e);
    }

    /**
     * Theme handler with no error method. CmsThemeCacheSubscriber turns failures into a cached or
     * empty theme and reports them through onSuccess.
     */
    interface CmsThemeCallback {
        void onSuccess(CmsTheme data);
    }
}

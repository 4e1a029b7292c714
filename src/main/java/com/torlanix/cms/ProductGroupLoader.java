/*
 * Packs product requests for CMS product modules into groups and loads one group at a time.
 * addInfo sorts each ProductApiInfo by type into a category list or a sale-page list.
 * groupCategoryInfos and groupSalePageInfos pack those lists into groups of about 40 items and map
 * every module key to its group's shared ProductApiData. loadProducts works through a queue of
 * module keys and sends one request per group that has not loaded yet. It splits each response
 * into per-module product lists in productsByKey and calls the callback with that accumulated map
 * once the queue is empty. The package-visible fields are reset directly by the presenter.
 */
package com.torlanix.cms;

import android.util.SparseArray;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.response.welcome.CmsComposeRequestData;
import com.torlanix.data.response.welcome.ProductApiData;
import com.torlanix.data.response.welcome.ProductApiInfo;
import com.torlanix.data.response.welcome.ShopCategories;
import com.torlanix.data.model.cms.attribute.productA.ProductAEnum;
import com.torlanix.data.model.cms.compose.CmsComposeDataByCategoryId;
import com.torlanix.data.model.cms.compose.CmsComposeDataBySalePageId;
import com.torlanix.data.model.cms.compose.SalePageList;
import com.torlanix.data.model.cms.model.data.CmsProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

@Deprecated
public class ProductGroupLoader {

    /**
     * Sends the compose-by-category and compose-by-sale-page requests that fill productsByKey.
     */
    private CmsComposeRepository apiService;

    // loaded products
    HashMap<String, List<CmsProduct>> productsByKey = new HashMap<>();
    // grouped products
    HashMap<String, ProductApiData> productDataByKey = new LinkedHashMap<>();

    // UNLOAD call info list
    List<ProductApiInfo> categoryInfos = new ArrayList<>();
    /**
     * The grouping passes read these whole lists every time and never empty them; only the
     * presenter's reset replaces them.
     */
    List<ProductApiInfo> salePageInfos = new ArrayList<>();

    public interface ProductsCallback {
        /**
         * Receives the loader's own productsByKey map, which keeps growing across batches.
         */
        void onProductsLoaded(Map<String, List<CmsProduct>> productsByKey);
    }

    public ProductGroupLoader(CmsComposeRepository apiService) {
        this.apiService = apiService;
    }

    /**
     * Handles one key per call and moves to the next one either directly or from inside a request
     * callback, so requests run one after another. Keys whose products are already loaded are
     * skipped, and the callback fires once the queue has been drained.
     */
    public final void loadProducts(Queue<String> keys, ProductsCallback callback) {

        // move to next group
        if (keys.size() > 0) {
            String moduleKey = keys.poll();

            // if key not exist in productsByKey, fetch it.
            if (!hasProducts(moduleKey)) {
                // Keys that no group covers are skipped inside fetchGroup without a request.
                fetchGroup(moduleKey, keys, callback);
            } else {
                this.loadProducts(keys, callback);
            }
        } else {
            // end if empty
            callback.onProductsLoaded(this.productsByKey);
        }
    }

    private boolean hasProducts(String moduleKey) {
        return this.productsByKey.containsKey(moduleKey);
    }

    private void fetchGroup(final String moduleKey, final Queue<String> keys, final ProductsCallback callback) {

        // May be null; it is read only after hasGroup has confirmed that the key has a group.
        ProductApiData productApiDatas = this.productDataByKey.get(moduleKey);

        if (hasGroup(moduleKey)) {

            final List<ProductApiInfo> list = productApiDatas.getList();
            int size = list.size();

            // valueOf throws IllegalArgumentException when the stored type string matches no
            // ProductAEnum constant. The grouping passes store either categoryId or salePageId.
            ProductAEnum productEnumType = ProductAEnum.valueOf(productApiDatas.getEnumType());

            switch (productEnumType) {
                case categoryId:
                    CmsComposeRequestData.Builder builder = new CmsComposeRequestData.Builder();

                    AppConfig.getInstance();
                    CmsComposeRequestData.Builder requestBuilder = builder.ShopId(AppConfig.getShopId());
                    List<ShopCategories> categories = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        // One category entry per info, in group order. The response is later
                        // matched back to the infos by this same index.
                        categories.add(new ShopCategories.Builder()
                                .ShopCategoryId(list.get(i).getCategory())
                                .Order(list.get(i).getOrderBy())
                                .MaxCount(list.get(i).getMaxCount()).build());
                    }

                    requestBuilder.ShopCategories(categories);

                    CmsComposeRequestData requestData = requestBuilder.build();
                    AppConfig.getInstance();
                    apiService.loadComposeByCategory(requestData, AppConfig.getShopId(), new CmsComposeRepository.CmsComposeCategoryCallback() {
                        @Override
                        public final void onSuccess(CmsComposeDataByCategoryId composeDataByCategoryId) {

                            // Only the API0001 return code counts as success; any other code
                            // leaves just the requested module empty.
                            if (composeDataByCategoryId.getReturnCode().equals(ApiResultCode.API0001.name())) {

                                Map<String, List<CmsProduct>> productsForGroups = new HashMap<>();
                                // 拆分單筆response內容 放到各自module
                                for (int i = 0; i < list.size(); i++) {
                                    List<CmsProduct> products = new ArrayList<>();

                                    if (i < composeDataByCategoryId.getData().size()) {
                                        // A module gets products only when the response has an
                                        // entry at the same index with the same category id.
                                        // Otherwise its list stays empty and the presenter removes
                                        // that module.
                                        if (list.get(i).getCategory() == composeDataByCategoryId.getData().get(i).getCategoryId()) {

                                            int maxCount = composeDataByCategoryId.getData().get(i).getMaxCount();
                                            // Takes at most the smaller of the response's maxCount
                                            // and the number of sale pages actually returned.
                                            for (int j = 0; j < maxCount; j++) {

                                                if (j < composeDataByCategoryId.getData().get(i).getSalePageList().size()) {
                                                    SalePageList salePageList = composeDataByCategoryId.getData().get(i).getSalePageList().get(j);

                                                    addProduct(products, salePageList, list.get(i).getModuleKey(), String.valueOf(composeDataByCategoryId.getData().get(i).getCategoryId()));
                                                }
                                            }
                                        }
                                    }

                                    // Padding happens after filtering, so an empty list stays
                                    // empty and is still treated as having no products.
                                    padToEven(products);
                                    productsForGroups.put(list.get(i).getModuleKey(), products);
                                }
                                // Stores lists for every module in the group, so later keys from
                                // the same group pass hasProducts and send no new request.
                                productsByKey.putAll(productsForGroups);
                                // move to next group
                                loadProducts(keys, callback);
                            } else {
                                // not API0001, treat this module as having no products
                                productsByKey.put(moduleKey, new ArrayList<CmsProduct>());
                                // Only the requested key is marked empty. Other modules in the
                                // same group stay unloaded and cause another request if their keys
                                // come up later.
                                loadProducts(keys, callback);
                            }
                        }

                        @Override
                        public final void onError() {
                            // On a request failure the module is marked empty, so the presenter
                            // removes it, and the queue continues.
                            productsByKey.put(moduleKey, new ArrayList<CmsProduct>());
                            loadProducts(keys, callback);
                        }
                    });
                    break;
                case salePageId:
                    // The sale-page ids of every module in the group are joined into a single
                    // request.
                    List<Integer> sendInfo = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        sendInfo.addAll(list.get(i).getSalePageIds());
                    }

                    AppConfig.getInstance();
                    apiService.loadComposeBySalePageIds(sendInfo, AppConfig.getShopId(), new CmsComposeRepository.CmsComposeSalePageCallback() {
                        @Override
                        public final void onSuccess(CmsComposeDataBySalePageId composeDataBySalePageIds) {

                            if (composeDataBySalePageIds.getReturnCode().equals(ApiResultCode.API0001.name())) {
                                // Indexes the returned pages by id so each module can pick its own
                                // pages. A duplicate id keeps the last page returned.
                                SparseArray<SalePageList> salePageMap = new SparseArray<>();
                                for (SalePageList salePageList : composeDataBySalePageIds.getSalePageList()) {
                                    salePageMap.put(salePageList.getId(), salePageList);
                                }

                                Map<String, List<CmsProduct>> productsForGroups = new HashMap<>();
                                // 拆分單筆response內容 放到各自module
                                for (ProductApiInfo info : list) {
                                    List<CmsProduct> products = new ArrayList<>();

                                    // Products follow the order of the module's own id list, and
                                    // ids that the response did not return are skipped.
                                    int size = info.getSalePageIds().size();
                                    for (int i = 0; i < size; i++) {

                                        int id = info.getSalePageIds().get(i);

                                        SalePageList salePageList = salePageMap.get(id);

                                        if (salePageList != null) {
                                            addProduct(products, salePageList, info.getModuleKey(), "");
                                        }
                                    }

                                    padToEven(products);
                                    productsForGroups.put(info.getModuleKey(), products);
                                }
                                productsByKey.putAll(productsForGroups);
                                // move to next group
                                loadProducts(keys, callback);
                            } else {
                                // not API0001, treat this module as having no products
                                productsByKey.put(moduleKey, new ArrayList<CmsProduct>());
                                loadProducts(keys, callback);
                            }
                        }

                        @Override
                        public final void onError() {
                            productsByKey.put(moduleKey, new ArrayList<CmsProduct>());
                            loadProducts(keys, callback);
                        }
                    });
                    break;
            }

        } else {
            // has not been grouped, skip to next
            loadProducts(keys, callback);
        }

    }

    /**
     * Example: 5 products become 6 with a trailing null; 4 or 0 products stay as they are. Code
     * that reads these lists must tolerate a null entry.
     */
    private void padToEven(List<CmsProduct> products) {
        if (isOdd(products.size())) {
            // add a fake data that can be ignored from calling
            products.add(null);
        }
    }

    private static boolean isOdd(int size) {
        return size % 2 == 1;
    }

    private static void addProduct(List<CmsProduct> products, SalePageList salePageList, String moduleKey, String categoryId) {
        // Uses the dynamic picture URL when the page flags one, otherwise the static picture URL,
        // and marks the product as filled from the API.
        CmsProduct product = new CmsProduct.Builder().salePageId(salePageList.getId())
                .imgUrl(salePageList.getIsDynamicPic() ? salePageList.getDynamicPicUrl() : salePageList.getPicUrl())
                .price(salePageList.getPrice())
                .suggestPrice(salePageList.getSuggestPrice())
                .title(salePageList.getTitle())
                .sellingQty(salePageList.getSellingQty())
                .isSoldOut(salePageList.getIsSoldOut())
                .pictureList(salePageList.getPicList())
                .isApiDataBack(true)
                .statusDef(salePageList.getStatusDef())
                .salepageCode(salePageList.getSalePageCode())
                .moduleKey(moduleKey)
                .categoryId(categoryId).build();
        products.add(product);
    }

    private boolean hasGroup(String moduleKey) {
        return this.productDataByKey.containsKey(moduleKey);
    }

    /**
     * 將categoryId類型的ProductApiInfo依序合併成組
     * build output的productDataByKey結構是
     * key: module key
     * value: 該module所屬那一組的ProductApiData
     */
    void groupCategoryInfos() {

        // Example with maxCounts 30, 20, 10: the total reaches 50 at the second info, so infos 1
        // and 2 form one group, and info 3, the last one, forms its own group. Because the check
        // runs after adding, a group can exceed 40. An empty list creates no groups.
        int totalCount = 0;

        List<ProductApiInfo> combinedList = new ArrayList<>();
        Set<String> combinedKeys = new HashSet<>();

        for (int i = 0; i < this.categoryInfos.size(); i++) {
            ProductApiInfo data = this.categoryInfos.get(i);
            totalCount += data.getMaxCount();

            combinedList.add(data);
            combinedKeys.add(data.getModuleKey());

            // 到達終點前, 滿40個就合併 (Limit For API)
            if (i == this.categoryInfos.size() - 1) {
                for (String key : combinedKeys) {
                    // Every key in the group points to an object built on the same combinedList,
                    // so fetchGroup requests the whole group whichever key comes first.
                    productDataByKey.put(key, new ProductApiData(combinedList, ProductAEnum.categoryId.name(), false));
                }
            } else if (totalCount >= 40) {
                for (String key : combinedKeys) {
                    productDataByKey.put(key, new ProductApiData(combinedList, ProductAEnum.categoryId.name(), false));
                }
                // A new list instead of clear(), because the groups just stored still hold the old
                // one.
                combinedList = new ArrayList<>();
                combinedKeys = new HashSet<>();
                totalCount = 0;
            }
        }
    }

    /**
     * 將salePageId類型的ProductApiInfo集結起來,
     * 讓可以合併塞在一次call的salePageId放在同一組
     */
    void groupSalePageInfos() {
        // Closes a group before it would pass 40. Example with maxCounts 30, 20, 10: info 1 forms
        // a group of 30, then infos 2 and 3 form a group of 30. A single info above 40 still gets
        // its own group, because the empty-list check lets it in.
        int totalCount = 0;
        List<ProductApiInfo> combinedList = new ArrayList<>();
        Set<String> combinedKeys = new HashSet<>();

        for (int i = 0; i < this.salePageInfos.size(); i++) {
            ProductApiInfo data = this.salePageInfos.get(i);

            // 加入這一筆會超過40個時, 先結束目前這一組, 再重新處理這一筆 (Limit For API)
            if (!combinedList.isEmpty() && totalCount + data.getMaxCount() > 40) {
                for (String key : combinedKeys) {
                    productDataByKey.put(key, new ProductApiData(combinedList, ProductAEnum.salePageId.name(), false));
                }
                combinedList = new ArrayList<>();
                combinedKeys = new HashSet<>();
                totalCount = 0;
                // Steps back so the info that did not fit is processed again as the first entry of
                // a new group.
                i--;
            } else {
                totalCount += data.getMaxCount();
                combinedList.add(data);
                combinedKeys.add(data.getModuleKey());
                // The last info always reaches this branch, even right after a flush, because the
                // step back processes it again; so the final group is always stored.
                if (i == this.salePageInfos.size() - 1) {
                    for (String key : combinedKeys) {
                        productDataByKey.put(key, new ProductApiData(combinedList, ProductAEnum.salePageId.name(), false));
                    }
                }
            }
        }
    }

    public final void addInfo(ProductApiInfo info) {
        // Infos whose type is neither categoryId nor salePageId are ignored, and adding the same
        // info twice puts it into a group twice.
        switch (info.getType()) {
            case "categoryId":
                this.categoryInfos.add(info);
                break;
            case "salePageId":
                this.salePageInfos.add(info);
                break;
        }
    }
}

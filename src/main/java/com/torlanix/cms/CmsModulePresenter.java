/*
 * Loads a CMS theme through the repository, turns its header and center entries into module
 * wrappers, and then shows those modules to the view in batches after their product data has been
 * fetched. Call loadTheme first: loadNextBatch reads the module list, which stays null until a
 * theme has loaded. Converting a theme also rebuilds the product groups inside the shared
 * ProductGroupLoader, and each batch passes its ProductA module keys to that loader. When the
 * products come back, modules with no products are removed, the batch is shown, and loadedOffset
 * moves forward. clearModules resets the repository cache, the loader state and the offset so the
 * page can be loaded again.
 */
package com.torlanix.cms;

import com.google.gson.Gson;
import com.torlanix.data.response.welcome.CmsModuleEnum;
import com.torlanix.data.response.welcome.CmsTheme;
import com.torlanix.data.response.welcome.Data;
import com.torlanix.data.response.welcome.ICmsDataConverter;
import com.torlanix.data.model.cms.converter.ActivityAConverter;
import com.torlanix.data.model.cms.converter.BannerAConverter;
import com.torlanix.data.model.cms.converter.BannerBConverter;
import com.torlanix.data.model.cms.converter.BannerCConverter;
import com.torlanix.data.model.cms.converter.BannerDConverter;
import com.torlanix.data.model.cms.converter.BlogAConverter;
import com.torlanix.data.model.cms.converter.BlogBConverter;
import com.torlanix.data.model.cms.converter.HeaderAConverter;
import com.torlanix.data.model.cms.converter.HeaderBConverter;
import com.torlanix.data.model.cms.converter.ProductAConverter;
import com.torlanix.data.model.cms.model.CmsCustomErrorStatus;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsProduct;
import com.torlanix.data.model.cms.model.data.CmsProductA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import retrofit2.HttpException;

/**
 * CMS頁面的Presenter
 *
 * 負責讀取Theme, 轉換成模組, 並分批載入模組的商品資料
 *
 */
@Deprecated
public class CmsModulePresenter {

    /**
     * Decides whether header modules are converted (only for MainPage) and is passed to every
     * converter except the two header converters.
     */
    CmsPageType pageType;
    /**
     * Screen tracking runs only on the first successful theme load of this presenter instance;
     * later reloads update only the title.
     */
    private boolean firstLoad = true;
    // View
    CmsView.CmsViewCallback view;

    // model data used by this Presenter
    List<CmsModuleWrapper> modules;

    /**
     * Supplies the theme request, the cache clearing in clearModules, and is also handed to the
     * ProductGroupLoader for product requests.
     */
    CmsComposeRepository apiService;

    /**
     * Index of the first module not yet shown. It advances by each batch's final count and is
     * reset to 0 only by clearModules.
     */
    private int loadedOffset = 0;

    private ProductGroupLoader productLoader;

    public CmsModulePresenter(CmsComposeRepository apiService, CmsView.CmsViewCallback view) {
        this.apiService = apiService;
        this.view = view;
        this.productLoader = new ProductGroupLoader(apiService);
    }

    /**
     * Asynchronous: the result arrives in the callback below, which replaces the whole module list
     * rather than appending to it.
     */
    public final void loadTheme(int themeId, String token, String tenant) {
        apiService.loadTheme(themeId, token, tenant,
                new CmsComposeRepository.CmsThemeResultCallback() {
                    @Override
                    public final void onSuccess(CmsTheme cmsTheme) {
                        // Conversion also regroups the product loader's infos, so it must finish
                        // before the view asks for the next batch.
                        modules = convertModules(cmsTheme);
                        if (view != null) {
                            view.onLoadNextPage();
                            view.setActionBarTitle(cmsTheme.getPageMetaData().getPageContent().getPageTitle());
                            if (firstLoad) {
                                view.trackScreen(cmsTheme.getPageMetaData().getPageContent().getPageTitle());
                                firstLoad = false;
                            }
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Stays empty when the error is not an HTTP error or when the error body
                        // cannot be read.
                        String errorCode = "";
                        if (e instanceof HttpException) {
                            try {
                                // Parses the HTTP error body as JSON into CmsCustomErrorStatus to
                                // get the server's error code for the dialog.
                                errorCode = new Gson()
                                        .fromJson(((HttpException) e).response().errorBody().string(),
                                                CmsCustomErrorStatus.class).getErrorCode();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                        }
                        view.showTurnBackDialog(errorCode);
                    }
                });
    }

    /**
     * Header entries always come before center entries in the result. A theme whose construct is
     * null yields an empty list.
     */
    List<CmsModuleWrapper> convertModules(CmsTheme cmsTheme) {
        List<CmsModuleWrapper> moduleList = new ArrayList<>();
        if (cmsTheme.getConstruct() != null) {
            // header只在首頁轉換
            if (pageType == CmsPageType.MainPage) {
                moduleList.addAll(convertModules(cmsTheme.getConstruct().getHeader(), cmsTheme.getImageRoutePath()));
            }
            moduleList.addAll(convertModules(cmsTheme.getConstruct().getCenter(), cmsTheme.getImageRoutePath()));
        }
        return moduleList;
    }

    /**
     * Picks a converter by comparing each entry id with CmsModuleEnum names. Ids that match none
     * of them are skipped, and one entry may produce several wrappers. Only ProductA receives
     * productLoader; the grouping at the end reads the loader's info lists after every converter
     * has run.
     */
    final List<CmsModuleWrapper> convertModules(List<Data> dataList, String imageRoutePath) {
        List<CmsModuleWrapper> moduleList = new ArrayList<>();

        // convert CmsModuleEnum to CmsModule
        for (Data data : dataList) {

            // 根據模組Id分開不同格式的轉換
            ICmsDataConverter adapter = null;
            if (data.getId().equals(CmsModuleEnum.HeaderA.name())) {
                adapter = new HeaderAConverter();
            } else if (data.getId().equals(CmsModuleEnum.HeaderB.name())) {
                adapter = new HeaderBConverter();
            } else if (data.getId().equals(CmsModuleEnum.BannerA.name())) {
                adapter = new BannerAConverter(pageType);
            } else if (data.getId().equals(CmsModuleEnum.BannerB.name())) {
                adapter = new BannerBConverter(pageType);
            } else if (data.getId().equals(CmsModuleEnum.BannerC.name())) {
                adapter = new BannerCConverter(pageType);
            } else if (data.getId().equals(CmsModuleEnum.BannerD.name())) {
                adapter = new BannerDConverter(pageType);
            } else if (data.getId().equals(CmsModuleEnum.ProductA.name())) {
                adapter = new ProductAConverter(pageType, productLoader);
            } else if (data.getId().equals(CmsModuleEnum.BlogA.name())) {
                adapter = new BlogAConverter(pageType);
            } else if (data.getId().equals(CmsModuleEnum.BlogB.name())) {
                adapter = new BlogBConverter(pageType);
            } else if (data.getId().equals(CmsModuleEnum.ActivityA.name())) {
                adapter = new ActivityAConverter(pageType);
            }


            if (adapter != null) {
                List<CmsModuleWrapper> modules = adapter.parseData(data, imageRoutePath);
                moduleList.addAll(modules);
            }
        }

        // Starts from an empty group map so groups built from an earlier theme are not reused.
        // Both grouping passes then fill it from the loader's info lists.
        productLoader.productDataByKey = new LinkedHashMap<>();
        productLoader.groupCategoryInfos();
        productLoader.groupSalePageInfos();

        return moduleList;
    }

    /**
     * Nothing happens once every module is shown. For example, with 5 modules the method returns
     * when loadedOffset is 5 (5 > 4). An empty list returns at offset 0 (0 > -1).
     */
    public final void loadNextBatch() {

        // already loaded all, return.
        if (this.loadedOffset > modules.size() - 1) {
            return;
        }

        // Returns at least 1 here, because the guard above ensures the offset is inside the list.
        int newCountToLoad = countModulesNeedToLoad(this.loadedOffset, this.modules);
        // A one-element array so that the anonymous callback can reduce the count after removing
        // empty product modules.
        int[] finalCountToLoad = {newCountToLoad};
        // Only ProductA modules inside this batch contribute keys. The loader consumes the queue
        // from the head as it works through it.
        Queue<String> keys = new LinkedBlockingQueue<>();
        for (int i = this.loadedOffset; i < this.loadedOffset + finalCountToLoad[0]; i++) {
            CmsModuleWrapper wrapper = modules.get(i);
            if (wrapper.getData() instanceof CmsProductA) {
                keys.add(((CmsProductA) wrapper.getData()).getModuleKey());
            }
        }

        // The batch is shown only after the loader has walked the whole key queue, so the view
        // update waits for every needed request.
        productLoader.loadProducts(keys, new ProductGroupLoader.ProductsCallback() {
            @Override
            public void onProductsLoaded(Map<String, List<CmsProduct>> productsByKey) {

                // first, we mapping key:modules
                List<CmsModuleWrapper> willBeRemovedCmsModuleWrappers = new ArrayList<>();
                // Scans the whole module list, not just the batch, so any ProductA whose key is
                // already in the loader's accumulated map is filled or marked for removal here.
                for (CmsModuleWrapper wrapper : modules) {

                    // go through ProductA ModuleWrapper
                    if (wrapper.getData() instanceof CmsProductA) {
                        CmsProductA cmsProductA = (CmsProductA) wrapper.getData();

                        // set loaded products to productA by its key
                        if (productsByKey.containsKey(cmsProductA.getModuleKey())) {

                            // An empty list is what the loader stores when a request fails,
                            // returns a code other than API0001, or finds no matching products.
                            if (productsByKey.get(cmsProductA.getModuleKey()).isEmpty()) {
                                // 如果該CmsProductA裡的ProductA list 沒東西
                                //  那表示沒有商品可以顯示 那就把整組ProductA移除
                                willBeRemovedCmsModuleWrappers.add(wrapper);
                                continue;
                            }

                            cmsProductA.setProduct(productsByKey.get(cmsProductA.getModuleKey()));
                        }
                    }
                }

                // Example: a batch of 5 modules in which 2 ProductA modules got empty lists. Both
                // are removed, the count drops to 3, and 3 modules starting at loadedOffset are
                // shown.
                modules.removeAll(willBeRemovedCmsModuleWrappers);
                finalCountToLoad[0] -= willBeRemovedCmsModuleWrappers.size();


                // show modules
                view.showModules(modules.subList(loadedOffset, loadedOffset + finalCountToLoad[0]));

                // update offset
                loadedOffset = loadedOffset + finalCountToLoad[0];
            }
        });

    }

    /**
     * 從offset開始累加模組大小, 累計到40為止, 回傳這一批要載入的模組數
     */
    private static int countModulesNeedToLoad(int offset, List<CmsModuleWrapper> modules) {
        int totalSize = 0;
        int count = 0;
        // Adds module sizes until the total reaches 40 or the list ends. Example with sizes 10,
        // 20, 15, 5 from offset 0: the total goes 10, 30, then 45, and the loop stops with a count
        // of 3.
        for (int i = offset; i < modules.size() && totalSize < 40; i++) {
            totalSize += modules.get(i).getSize();
            count++;
        }
        return count;
    }

    /**
     * 清除快取的Modules與商品資料, 以確保下次還可以正確地取回商品資料
     */
    public final void clearModules() {
        // Runs before the loader reset so that the next load fetches fresh theme and product data.
        apiService.clearCache();

        // New lists replace the old ones, so groups and products built earlier hold no references
        // into the next load's state.
        productLoader.categoryInfos = new ArrayList<>();
        productLoader.salePageInfos = new ArrayList<>();
        productLoader.productDataByKey = new LinkedHashMap<>();
        productLoader.productsByKey = new HashMap<>();

        // modules is still null if no theme has loaded yet; in that case only the cache and the
        // loader are reset.
        if(this.modules != null){
            this.modules.clear();
            this.loadedOffset = 0;
        }
    }

}

/*
 * A LinearLayout hosting a two-span RecyclerView that renders CMS modules for a main, hidden or
 * custom page. The presenter delivers module lists to showModules, which flattens each module into
 * adapter items, an optional title row followed by its cells, and hands them to the adapter; both
 * load-more hooks ask the presenter for the next batch. start requests the theme when the adapter
 * is empty and starts a one-second timer that refreshes countdown cells on the handler's thread.
 * stop clears items and modules and requests the theme again. setPresenter must come before any
 * lifecycle or load call, and the refreshed and custom-page listeners must be set before the calls
 * that use them.
 */
package com.torlanix.cms;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.ImpressionTracker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.views.custom.LoadMoreScrollListener;
import com.torlanix.cms.product.ActivityAItem;
import com.torlanix.cms.product.BlogBCell;
import com.torlanix.cms.product.BlogItem;
import com.torlanix.cms.product.CarouselBannerItem;
import com.torlanix.cms.product.CmsItem;
import com.torlanix.cms.product.CmsProductCell;
import com.torlanix.cms.product.HeaderAItem;
import com.torlanix.cms.product.HeaderBItem;
import com.torlanix.cms.product.QuadBannerItem;
import com.torlanix.cms.product.SingleBannerItem;
import com.torlanix.cms.product.TitleItem;
import com.torlanix.cms.product.TripleBannerItem;
import com.torlanix.cms.viewholder.CountdownViewHolder;
import com.torlanix.cms.views.CmsItemDecoration;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsActivityA;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBlogB;
import com.torlanix.data.model.cms.model.data.CmsBlogItem;
import com.torlanix.data.model.cms.model.data.CmsBlogList;
import com.torlanix.data.model.cms.model.data.CmsHeaderA;
import com.torlanix.data.model.cms.model.data.CmsHeaderB;
import com.torlanix.data.model.cms.model.data.CmsProduct;
import com.torlanix.data.model.cms.model.data.CmsProductA;
import com.torlanix.data.model.cms.model.data.CmsTitle;
import com.torlanix.preferences.ShopInfoPrefs;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public final class CmsView2 extends LinearLayout implements LoadMoreScrollListener.OnLoadMoreListener, CmsView.CmsViewCallback, CmsLifecycle {

    RecyclerView recyclerView;
    /**
     * Bound to the looper of the thread that builds the view, so posted work runs there rather
     * than on the Timer thread.
     */
    Handler handler = new Handler();
    /**
     * Visits only the children currently laid out and gives every countdown holder the same
     * timestamp, so all countdowns show the same instant.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            long l = System.currentTimeMillis();
            int count = recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                if (viewHolder instanceof CountdownViewHolder) {
                    CountdownViewHolder vh = (CountdownViewHolder) viewHolder;
                    vh.updateTime(l, false);
                }

            }

        }
    };
    /**
     * Its viewedKeys holds "moduleKey-position" strings for product cells that have already sent
     * an impression.
     */
    private ImpressionTracker impressionTracker = new ImpressionTracker();
    /**
     * Module keys whose item-list event has been sent. stop does not clear this list, so a module
     * is reported once for the life of the view.
     */
    ArrayList<String> trackedModuleKeys = new ArrayList();
    private ShopInfoPrefs shopInfoPrefs;
    private CmsModulePresenter presenter;
    private Timer refreshTimer;
    private CmsAdapter adapter;
    /**
     * Set only for hidden and custom pages built with a non-null tag; otherwise null.
     */
    private String pageTag;
    private CmsItemDecoration itemDecoration;
    private CmsRefreshedListener onCmsViewRefreshedListener;
    private CmsPageType pageType = CmsPageType.MainPage;
    private CustomPageListener customPageListener;

    /**
     * Builds the grid with two spans, a span lookup driven by view type, the item decoration, and
     * the product-view hook. The listener passed to LoadMoreScrollListener is this view, whose
     * onLoadMore asks the presenter for the next batch.
     */
    public CmsView2(Context context, CmsPageType cmspagetype) {
        super(context);
        pageType = cmspagetype;
        inflate(getContext(), AppResources.Layout2.cms_view_layout, this);
        shopInfoPrefs = new ShopInfoPrefs(getContext());
        recyclerView = ((RecyclerView) findViewById(AppResources.IdResources.cms_view_recycler_view));
        adapter = new CmsAdapter(getContext(), pageType);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        itemDecoration = new CmsItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        CmsSpanSizeLookup spanSizeLookup = new CmsSpanSizeLookup();
        spanSizeLookup.setAdapter(adapter);
        // Span size depends only on view type, so cached span indexes stay valid as long as the
        // type at each position does not change.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        adapter.itemViewListener = (cmsProductCell, pos) -> {
            trackProductView(cmsProductCell, pos);
        };
        recyclerView.setOnScrollListener(new LoadMoreScrollListener(this, null));
    }

    /**
     * The tag is kept only for hidden and custom pages. A main page or a null tag leaves pageTag
     * null.
     */
    public CmsView2(Context context, CmsPageType cmspagetype, String pageTag) {
        this(context, cmspagetype);
        if (pageTag == null) {
            return;
        }
        switch (cmspagetype) {
            default:
                return;

            case HiddenPage:
            case CustomPage:
                this.pageTag = pageTag;
                break;
        }
    }

    /**
     * Sends two kinds of event for a non-null product. The first cell seen for a module sends one
     * item-list event, labelled with the category id, or with the module key when the category id
     * is empty. Each moduleKey-position pair then sends a single impression.
     */
    private void trackProductView(CmsProductCell cmsProductCell, int pos) {
        if (cmsProductCell.product != null) {
            if (!trackedModuleKeys.contains(cmsProductCell.product.getModuleKey())) {
                String s = cmsProductCell.product.getCategoryId().isEmpty() ? cmsProductCell.product.getModuleKey() : cmsProductCell.product.getCategoryId();
                trackedModuleKeys.add(cmsProductCell.product.getModuleKey());
                AnalyticsTracker.trackItemList(getContext().getString(AppResources.StringIds.fa_cms_product_home), s, cmsProductCell.getCmsTitle().getTitle());
            }
            ImpressionTracker impressionTracker = this.impressionTracker;
            String moduleKey = cmsProductCell.product.getModuleKey();
            // Runs when a cell is first viewed, not on a click, and forwards to
            // trackSalePageClick.
            ImpressionTracker.OnItemViewListener<CmsProductCell> itemViewListener = (CmsProductCell cell, int position) -> {
                trackSalePageClick(cell, position);
            };

            // For example, module key "m1" at pos 0 gives "m1-0", which is reported once with
            // position 1.
            String key = moduleKey + "-" + pos;
            if (!impressionTracker.viewedKeys.contains(key)) {
                impressionTracker.viewedKeys.add(key);
                itemViewListener.onNewItemView(cmsProductCell, pos);
            }
        }
    }

    private static void trackSalePageClick(CmsProductCell cmsProductCell, int pos) {
        if (cmsProductCell.product != null) {
            // Adds 1 so analytics positions start at 1.
            AnalyticsTracker.trackItemListContent(pos + 1, String.valueOf(cmsProductCell.product.getSalePageId()), cmsProductCell.product.getTitle());
        }
    }

    public final void setPresenter(CmsModulePresenter cmsModulePresenter) {
        // Copies the page type so the presenter loads data for the same kind of page.
        presenter = cmsModulePresenter;
        presenter.pageType = pageType;
    }

    @Override
    public final void stop() {
        // Items and modules are cleared first, then the theme is requested again for a fresh load.
        adapter.clearItems();
        presenter.clearModules();
        getCmsTheme();
    }

    @Override
    public final void start() {
        boolean flag;
        // The theme is requested only when the adapter is empty, so a page that still has items
        // keeps its content.
        if (adapter.items.size() > 0) {
            flag = true;
        } else {
            flag = false;
        }

        if (!flag) {
            getCmsTheme();
        }

        // Cancels any earlier timer so two timers never post ticks at the same time.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        // The TimerTask runs on the Timer's background thread; posting to handler moves the view
        // updates onto the handler's thread. The first tick comes after one second, then one each
        // second.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                handler.post(refreshRunnable);
            }
        }, 1000L, 1000L);

    }

    @Override
    public void onLoadMore() {
        presenter.loadNextBatch();
    }

    private void getCmsTheme() {
        // Hidden and custom pages load through the presenter with their pageTag. The main page
        // requests the "index" theme directly, adds that subscription to the repository's
        // requestManager so clearCache can end it, and uses the caching subscriber so a failed
        // request falls back to the saved theme.
        switch (pageType) {
            case HiddenPage:
                AppConfig.getInstance();
                presenter.loadTheme(AppConfig.getShopId(), "hidden", pageTag);
                break;
            case CustomPage:
                AppConfig.getInstance();
                presenter.loadTheme(AppConfig.getShopId(), "custom", pageTag);
                break;
            case MainPage:
                AppConfig.getInstance();
                CmsComposeRepository repository = presenter.apiService;
                ThemeCallbackAdapter callback = new ThemeCallbackAdapter(presenter);
                repository.requestManager.add(TorlaNixApiClient.getCmsTheme(AppConfig.getShopId(), "index")
                        .subscribeWith(new CmsThemeCacheSubscriber(repository, callback)));
                break;
        }
    }

    @Override
    public final void resume() {
        // Clears modules and cancels the countdown timer; only start schedules a new one.
        presenter.clearModules();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public final void onLoadNextPage() {
        presenter.loadNextBatch();
    }

    @Override
    public final void showTurnBackDialog(String timeout) {
        switch (pageType) {
            default:
                return;

            case HiddenPage:
            case CustomPage:
                String message;
                if (TextUtils.isEmpty(timeout)) {
                    message = getContext().getString(AppResources.StringIds.hiddenpage_turn_back_dialog_message);
                } else {
                    message = getContext().getString(AppResources.StringIds.hiddenpage_turn_back_dialog_message_with_error_code, timeout);
                }

                customPageListener.showDialog(message);
                break;
        }


    }

    /**
     * The title row goes before a module's items, and only when the title is turned on.
     */
    private static void addTitleIfEnabled(CmsTitle cmstitle, List<CmsItem> list) {
        if (cmstitle.isTurnOn()) {
            list.add(new TitleItem(cmstitle));
        }
    }

    public final void setOnCmsViewRefreshedListener(CmsRefreshedListener cmsviewrefreshedlistener) {
        onCmsViewRefreshedListener = cmsviewrefreshedlistener;
    }

    public final void setCustomPageListener(CustomPageListener custompagelistener) {
        customPageListener = custompagelistener;
    }

    @Override
    public final void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public final void trackScreen(String title) {
        String resolvedTitle = resolveTitle(title);
        switch (pageType) {
            default:
                return;
            case HiddenPage:
                AnalyticsTracker.trackStringPair(getContext().getString(AppResources.StringIds.ga_screen_name_hiddenpage), resolvedTitle);

                AnalyticsTracker.trackView(getContext().getString(AppResources.StringIds.fa_hidden_page), resolvedTitle, pageTag);
                break;

            case CustomPage:
                AnalyticsTracker.trackStringPair(getContext().getString(AppResources.StringIds.ga_screen_name_custompage), resolvedTitle);

                AnalyticsTracker.trackView(getContext().getString(AppResources.StringIds.fa_custom_page), resolvedTitle, pageTag);
                return;
        }

    }

    @Override
    public final void setActionBarTitle(String title) {
        // Runs for every page type, so customPageListener must be set even on a main page.
        String resolvedTitle = resolveTitle(title);

        customPageListener.onTitleChanged(resolvedTitle);
    }

    /**
     * A null or empty title becomes the default hidden-page string on a hidden page, or the stored
     * shop info on a custom page. On a main page it is returned as given, null or "".
     */
    private String resolveTitle(String title) {
        String resolvedTitle = title;
        if (TextUtils.isEmpty(title)) {
            switch (pageType) {
                default:
                    resolvedTitle = title;
                    break;
                case HiddenPage:
                    resolvedTitle = getContext().getString(AppResources.StringIds.ga_title_hidden_page_default);
                    break;
                case CustomPage:
                    resolvedTitle = shopInfoPrefs.getShopInfo();
                    break;
            }
        }

        return resolvedTitle;
    }

    @Override
    public final void showModules(List<CmsModuleWrapper> cmsModuleWrapper) {
        // The decoration's cache is cleared before new items arrive so it does not reuse state
        // from earlier items.
        itemDecoration.clearCache();
        List<CmsItem> cmsItemList = new ArrayList();
        CmsProductCell productCell;
        HeaderAItem headerA;
        HeaderBItem headeB;
        SingleBannerItem singleBannerItem;

        TripleBannerItem tripleBannerItem;
        QuadBannerItem quadBannerItem;
        CarouselBannerItem carouselBannerItem;
        // Modules become items in the order they were received; unknown module types add nothing.
        for (CmsModuleWrapper moduleWrapper : cmsModuleWrapper) {

            switch (moduleWrapper.getModuleType()) {
                default:
                    break;

                case HeaderA:
                    headerA = new HeaderAItem((CmsHeaderA) moduleWrapper.getData());
                    cmsItemList.add(headerA);
                    break;

                case HeaderB:
                    headeB = new HeaderBItem((CmsHeaderB) moduleWrapper.getData());
                    cmsItemList.add(headeB);
                    break;

                case BannerA:
                    CmsBanner cmsBanner1 = (CmsBanner) moduleWrapper.getData();
                    addTitleIfEnabled(cmsBanner1.getCmsTitle(), cmsItemList);
                    singleBannerItem = new SingleBannerItem(cmsBanner1);
                    cmsItemList.add(singleBannerItem);
                    break;

                case BannerB:
                    CmsBanner cmsBanner2 = (CmsBanner) moduleWrapper.getData();
                    addTitleIfEnabled(cmsBanner2.getCmsTitle(), cmsItemList);
                    tripleBannerItem = new TripleBannerItem(cmsBanner2);
                    cmsItemList.add(tripleBannerItem);
                    break;

                case BannerC:
                    CmsBanner cmsBanner3 = (CmsBanner) moduleWrapper.getData();
                    addTitleIfEnabled(cmsBanner3.getCmsTitle(), cmsItemList);
                    quadBannerItem = new QuadBannerItem(cmsBanner3);
                    cmsItemList.add(quadBannerItem);
                    break;

                case BannerD:
                    CmsBanner cmsBanner4 = (CmsBanner) moduleWrapper.getData();
                    addTitleIfEnabled(cmsBanner4.getCmsTitle(), cmsItemList);
                    carouselBannerItem = new CarouselBannerItem(cmsBanner4);
                    cmsItemList.add(carouselBannerItem);
                    break;

                case ProductA:
                    CmsProductA cmsProductA = (CmsProductA) moduleWrapper.getData();
                    addTitleIfEnabled(cmsProductA.getTitle(), cmsItemList);
                    int i = 0;

                    for (CmsProduct product : cmsProductA.getProduct()) {
                        // only non-null products advance the position
                        int next = product != null ? i + 1 : i;

                        // The cell takes the index before the increment. For products [A, null,
                        // B], A gets 0, the null cell gets 1 and B also gets 1. Null products
                        // still get a cell, which trackProductView skips.
                        productCell = new CmsProductCell(product,
                                cmsProductA.getProductAInfo(), cmsProductA.getProductACardEdge(), i, cmsProductA.getTitle());
                        cmsItemList.add(productCell);
                        i = next;
                    }
                    break;

                case BlogA:
                    CmsBlogList cmsBlogList = (CmsBlogList) moduleWrapper.getData();
                    addTitleIfEnabled(cmsBlogList.getCmsTitle(), cmsItemList);

                    // One BlogItem per entry, each carrying the module's title and key.
                    for (CmsBlogItem cmsBlogItem : cmsBlogList.getBlogList()) {
                        BlogItem blogItem = new BlogItem(cmsBlogItem,
                                cmsBlogList.getCmsTitle(), cmsBlogList.getModuleKey());
                        cmsItemList.add(blogItem);
                    }
                    break;

                case BlogB:
                    CmsBlogB cmsBlogB = (CmsBlogB) moduleWrapper.getData();
                    addTitleIfEnabled(cmsBlogB.getCmsTitle(), cmsItemList);
                    BlogBCell blogBCell = new BlogBCell(cmsBlogB.getDetail(),
                            cmsBlogB.getCmsTitle(), cmsBlogB.getModuleKey());
                    cmsItemList.add(blogBCell);
                    break;

                case ActivityA:
                    CmsActivityA cmsActivityA = (CmsActivityA) moduleWrapper.getData();
                    addTitleIfEnabled(cmsActivityA.getTitle(), cmsItemList);
                    ActivityAItem activityAItem = new ActivityAItem(cmsActivityA.getDetail());
                    cmsItemList.add(activityAItem);
                    break;

            }
        }
        // The whole list is passed to the adapter in one call before the refreshed listener is
        // notified; that listener must already be set.
        adapter.addItems(cmsItemList);
        onCmsViewRefreshedListener.onRefreshed();
    }
}

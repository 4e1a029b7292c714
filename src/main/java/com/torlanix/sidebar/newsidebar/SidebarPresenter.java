/*
 * Drives the side-menu load as an RxJava chain of SidebarLoader steps, each of which reports its
 * data back through the listener methods here, where it is kept in fields. onDataReady builds the
 * rows from whichever fields are set and hands them to the view through showSidebarItems. The
 * referee lookup runs apart from that chain and rebuilds the rows when the category step has
 * already been notified. dispose clears the subscription held in one ApiRequestManager.
 */
package com.torlanix.sidebar.newsidebar;

import android.os.Bundle;

import com.torlanix.AppSettings;
import com.torlanix.R;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.utils.CrashReporter;
import com.torlanix.data.model.activity.ActivityList;
import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.category.ShopCategoryList;
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo;
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu;
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel;
import com.torlanix.data.model.referee.IsHasRefereeInfo;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.torlanix.data.model.sidebar.SideBarActivity;
import com.torlanix.data.model.sidebar.SideBarParentChooseItem;
import com.torlanix.promotion.PromotionBadgeManager;
import com.torlanix.sidebar.item.CategorySideBarItem;
import com.torlanix.sidebar.item.CustomSideBarItem;
import com.torlanix.sidebar.item.GaTrackingData;
import com.torlanix.sidebar.item.InfoModuleSideBarItem;
import com.torlanix.sidebar.item.NamedSideBarItem;
import com.torlanix.sidebar.item.NavigableSideBarItem;
import com.torlanix.sidebar.item.RefereeSideBarItem;
import com.torlanix.sidebar.item.RouteSideBarItem;
import com.torlanix.sidebar.item.SideBarItem;
import com.torlanix.sidebar.item.SideBarPlaceholder;
import com.torlanix.sidebar.item.TitleOnlySideBarItem;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Loads the side menu through SidebarLoader's steps (shop introduction, CMS side menu, activities,
 * categories) and hands the rows it builds from them to the side-menu view.
 */
public final class SidebarPresenter implements SidebarContract.SidebarPresenter, SidebarLoader.SidebarListener {

    private SidebarContract.SidebarView view;
    private final SidebarLoader loader;
    /**
     * Holds the category chain's subscription so dispose can cancel it.
     */
    private final ApiRequestManager requests = new ApiRequestManager();

    /**
     * These hold the results of the last load. The listener methods set them and onDataReady reads
     * them. A refresh does not reset them, so cmsSidebarInfo, for one, keeps its earlier value
     * when a reload's CMS step fails.
     */
    private ShopIntroduction shopIntroduction;
    private CmsSidebarInfo cmsSidebarInfo;
    private ActivityList activityList;
    private ShopCategoryList shopCategoryList;
    private IsHasRefereeInfo refereeInfo;
    private List<SideBarItem> items = new ArrayList<>();

    public SidebarPresenter(SidebarFragment view, SidebarLoader loader) {
        this.loader = loader;
        accept(view);
        view.setPresenter(this);
    }

    @Override
    public void accept(SidebarContract.SidebarView view) {
        this.view = view;
    }

    @Override
    public int mapPosition(int position) {
        // Clamps into 0..size-1: with 5 rows, -3 gives 0 and 9 gives 4. With no rows the upper
        // bound is -1, so the result is -1.
        return Math.min(Math.max(position, 0), items.size() - 1);
    }

    /**
     * Shop introduction, then the CMS side menu (when the shop has CMS), then the activities, then the
     * categories; a failed CMS or activity step goes on with the next one.
     */
    @Override
    public void loadSidebar() {
        setLoadingVisible(true);
        Flowable<Object> introduction = cast(SidebarRepository.INSTANCE.getShopIntroduction());
        Flowable<Object> activities;
        // With CMS, the introduction and CMS steps run as two flatMaps, and only the CMS step has
        // an error handler; without CMS, a single introduction step carries the handler. In both
        // branches, Flowable::empty as the completion mapper adds nothing when the source
        // completes.
        if (CmsPreferences.getInstance().hasCms()) {
            activities = introduction
                    .flatMap(step(new SidebarLoader.ShopIntroductionMapper<Object, Object>(loader, this)))
                    .flatMap(step(new SidebarLoader.CmsSidebarInfoMapper<Object, Object>(loader, this)),
                            step(new SidebarLoader.CmsErrorHandler<Object, Object>(this)), Flowable::empty);
        } else {
            activities = introduction
                    .flatMap(step(new SidebarLoader.ShopIntroductionWithCmsMapper<Object, Object>(loader, this)),
                            step(new SidebarLoader.CmsErrorHandler<Object, Object>(this)), Flowable::empty);
        }
        // cast changes only the static type, so the category subscriber, typed to
        // ShopCategoryList, can subscribe; nothing is converted at run time.
        Flowable<ShopCategoryList> categories = cast(activities
                .flatMap(step(new SidebarLoader.ActivityListMapper<Object, Object>(loader, this)),
                        step(new SidebarLoader.ActivityErrorHandler<Object, Object>(this)), Flowable::empty));
        requests.add(categories.subscribeWith(new SidebarLoader.ShopCategoryListSubscriber(loader, this)));

        String guid = new AppSettings().getGuid();
        // The referee lookup runs only when the referee feature is on and a guid is stored.
        if (AppConfig.hasReferee() && guid != null) {
            loader.loadSidebar(this::showRefereeInfo, guid, true);
        }
    }

    @Override
    public void showRefereeInfo(IsHasRefereeInfo refereeInfo) {
        // The result is kept even when it arrives first. Rows are rebuilt here only once the
        // category step has been notified; otherwise a later onDataReady picks up the stored
        // field.
        this.refereeInfo = refereeInfo;
        if (loader.getShopCategoryNotified()) {
            onDataReady();
        }
    }

    @Override
    public void onParentChooseItemSelected(SideBarParentChooseItem sideBarParentChooseItem, int currentPosition,
                                           int level, int indexLevelBelow) {
        // The choice is kept in SideBarState, and showSidebarItems later uses its parent index as
        // the selected position.
        SideBarState.INSTANCE.setSelectedParentItem(sideBarParentChooseItem);
        SideBarState.INSTANCE.setParentIndex(currentPosition);
        SideBarState.INSTANCE.setChildIndex(indexLevelBelow);
        view.showPositionChanged(sideBarParentChooseItem.getChoosePosition(), currentPosition);
    }

    @Override
    public void showSidebarItems(List<? extends SideBarItem> sideBarList) {
        // A copy is kept, so later changes to the caller's list do not affect mapPosition.
        items = new ArrayList<>(sideBarList);
        // An empty list only shows the empty message; rows already in the view stay in place.
        if (sideBarList.isEmpty()) {
            view.showEmpty();
        } else {
            view.showSidebarList(0, sideBarList, SideBarState.INSTANCE.getParentIndex());
        }
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        if (loadingVisible) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void refresh() {
        // The four notified flags are reset before reloading, so showRefereeInfo waits for the new
        // category step before rebuilding rows.
        loader.setShopIntroductionNotified(false);
        loader.setCmsSidebarNotified(false);
        loader.setActivityNotified(false);
        loader.setShopCategoryNotified(false);
        loadSidebar();
    }

    public void dispose() {
        // clear cancels the subscriptions but leaves the container usable, so a later loadSidebar
        // can add to it again.
        requests.compositeDisposable.clear();
    }

    // ── SidebarLoader.SidebarListener ──

    @Override
    public void onShopIntroductionLoaded(ShopIntroduction data) {
        shopIntroduction = data;
    }

    @Override
    public void onCmsSidebarInfoLoaded(CmsSidebarInfo data) {
        cmsSidebarInfo = data;
    }

    @Override
    public void onCmsSidebarError(Throwable error) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        CrashReporter.logCmsConfigError(String.valueOf(error.getMessage()));
    }

    @Override
    public void onActivityListLoaded(ActivityList data) {
        activityList = data;
    }

    @Override
    public void onActivityListError(Throwable error) {
        // A failed activity load drops the previous list, so its rows are not shown again on a
        // rebuild.
        activityList = null;
    }

    @Override
    public void onShopCategoryListLoaded(ShopCategoryList data) {
        shopCategoryList = data;
    }

    /**
     * Rows in order: the top area, the shop's name, the CMS links, the activities, the info modules, the referee and the
     * categories; the CMS switches turn the activity, link and category blocks on and off.
     */
    @Override
    public void onDataReady() {
        // Each call builds a new list, so rebuilding after the referee result does not duplicate
        // rows.
        List<SideBarItem> list = new ArrayList<>();
        // The placeholder is always row 0. With no data loaded and every AppConfig module off, the
        // list still has three rows: placeholder, service description and settings.
        list.add(new SideBarPlaceholder());
        if (shopIntroduction != null && shopIntroduction.ShopIntroduceEntity != null) {
            list.add(new TitleOnlySideBarItem(shopIntroduction.ShopIntroduceEntity.ShopName));
        }
        // Without CMS data, or with an empty header list, attributes is null, and the activity and
        // category blocks then depend only on their data.
        CmsSidebarInfo.Attributes attributes = cmsAttributes();
        // Custom links need attributes, the switch turned on and a menu; a menu without
        // first-level entries still adds its title row.
        if (attributes != null && attributes.getCustomLinkListMenuSwitch().isTurnOn
                && attributes.getCustomLinkListMenu() != null) {
            CustomMenu menu = attributes.getCustomLinkListMenu();
            list.add(new TitleOnlySideBarItem(menu.getTitle().getText()));
            if (menu.getCustomSideBarFirstLevel() != null) {
                for (CustomSideBarFirstLevel level : menu.getCustomSideBarFirstLevel()) {
                    list.add(new CustomSideBarItem(level));
                }
            }
        }
        if ((attributes == null || attributes.getActivityMenuSwitch().isTurnOn)
                && activityList != null && activityList.Data != null && !activityList.Data.isEmpty()) {
            SideBarActivity activities = new SideBarActivity(attributes == null ? null : attributes.getActivityMenu().getTitle());
            // Each activity becomes a child row of the group: it carries its id in a bundle and
            // reports the group's action with the activity's title as label. Without attributes,
            // the group's title is null.
            for (ActivityList.Activity activity : activityList.Data) {
                Bundle bundle = new Bundle();
                bundle.putInt("activityId", activity.ActivityId);
                activities.getNextList().add(new NamedSideBarItem(activity.Title, activities.getNavigateName(), bundle,
                        new GaTrackingData(activities.getGa().action, activity.Title)));
            }
            list.add(activities);
        }
        // The shop's info modules (AppConfig's module switches), each opening its list.
        if (AppConfig.hasArticle()) {
            list.add(new InfoModuleSideBarItem(InfoModuleType.Article, new GaTrackingData(AppConfig.getArticle())));
        }
        if (AppConfig.hasAlbum()) {
            list.add(new InfoModuleSideBarItem(InfoModuleType.Album, new GaTrackingData(AppConfig.getAlbum())));
        }
        if (AppConfig.hasVideo()) {
            list.add(new InfoModuleSideBarItem(InfoModuleType.Video, new GaTrackingData(AppConfig.getVideo())));
        }
        // The shop's Facebook page (the fan page row, type 21): native posts, or the page itself when the shop
        // has it shown as a web page.
        if (AppConfig.hasFacebookPage()) {
            // The URL appends the configured page value to a fixed prefix; the title flag and URL
            // go to whichever of the two fragment classes is chosen.
            String title = TorlaNixApp.getContext().getString(R.string.sidebar_fanpage);
            Bundle bundle = new Bundle();
            bundle.putBoolean("bundle.ismodifytitle", true);
            bundle.putString("com.torlanix.extra.url", "http://www.facebook.com/" + AppConfig.getFacebookPage());
            list.add(new NavigableSideBarItem(title, AppConfig.getInstance().isFbFanpageWebView()
                    ? "com.torlanix.web.FanPageFragment" : "com.torlanix.fanpage.FanPageFragment", bundle, new GaTrackingData(title)));
        }
        // The referee row needs a result whose data says a referee exists; until showRefereeInfo
        // runs, refereeInfo is null and no row is added.
        if (refereeInfo != null && refereeInfo.getData() != null && refereeInfo.getData().isHasRefereeMan()) {
            list.add(new RefereeSideBarItem(new GaTrackingData(
                    TorlaNixApp.getContext().getString(R.string.ga_sidebar_action_referee))));
        }
        // Unlike activities, an empty category list passes this check; it simply adds no rows.
        if ((attributes == null || attributes.getCategoryMenuSwitch().isTurnOn)
                && shopCategoryList != null && shopCategoryList.Data != null) {
            // Each category (and its subcategories) badged by the shop's running promotions.
            PromotionBadgeManager badges = new PromotionBadgeManager();
            // A new badge manager is loaded from this load's shop introduction before any category
            // is badged.
            badges.loadPromotions(shopIntroduction);
            for (Category category : shopCategoryList.Data) {
                CategorySideBarItem item = new CategorySideBarItem(category);
                badges.applyBadges(item);
                list.add(item);
            }
        }
        // The shop's service description and the notification settings, under the categories.
        String service = TorlaNixApp.getContext().getString(R.string.sidebar_mall_service_intro);
        list.add(new RouteSideBarItem(service, "com.torlanix.servicedescription.ServiceDescriptionFragment", new Bundle(),
                new GaTrackingData(service)));
        String settings = TorlaNixApp.getContext().getString(R.string.setting_notify_title);
        list.add(new RouteSideBarItem(settings, "com.torlanix.notifysetting.NotifySettingFragment", new Bundle(),
                new GaTrackingData(settings)));
        setLoadingVisible(false);
        showSidebarItems(list);
    }

    @Override
    public void onComplete() {
        setLoadingVisible(false);
    }

    private CmsSidebarInfo.Attributes cmsAttributes() {
        // Every step of the chain is checked, so a partial CMS response yields null instead of an
        // exception; only the first header's attributes are read.
        if (cmsSidebarInfo == null || cmsSidebarInfo.getConstruct() == null
                || cmsSidebarInfo.getConstruct().getHeader() == null
                || cmsSidebarInfo.getConstruct().getHeader().isEmpty()) {
            return null;
        }
        return cmsSidebarInfo.getConstruct().getHeader().get(0).getAttributes();
    }

    /** One of SidebarLoader's steps, which answer the next Flowable (or an empty one) as Any. */
    @SuppressWarnings("unchecked")
    private static <T> Function<T, Publisher<Object>> step(Function<Object, Object> mapper) {
        // The cast is unchecked: the wrapped mapper must return a Publisher, or the chain errors
        // with a ClassCastException at that step.
        return value -> (Publisher<Object>) mapper.apply(value);
    }

    @SuppressWarnings("unchecked")
    private static <T> Flowable<T> cast(Flowable<?> flowable) {
        // Changes the static type only; no element is checked or converted.
        return (Flowable<T>) flowable;
    }
}

/*
 * Turns the app's navigation requests into screen launches along a few paths. Most methods fill an
 * argument Bundle and hand a fragment class name to contentPage or webPage. Those wrap it with
 * ACTION_REDIRECT into an ActivityLauncher for one of two holder activities, and the returned
 * AppConfig does nothing until its init(context) is called. Other routes go through
 * SchemeNavigator, a hand-built Intent (layout templates, the gallery from a fragment), a
 * FragmentNavigator into R.id.content_frame, or UrlLauncher for leaving the app. Activity classes
 * are looked up by string at launch time, and fragment names travel as strings, so a renamed class
 * fails only when its route is actually used.
 */
package com.torlanix.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.R;
import com.torlanix.base.activitystack.ActivityStack;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.base.facebook.model.FBData;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.navigator.FragmentNavigator;
import com.torlanix.base.utils.navigator.IntentNavigator;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.option.LoadMode;
import com.torlanix.navigation.ActivityLauncher;
import com.torlanix.navigation.ActivityResultLauncher;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.navigation.UrlLauncher;
import com.torlanix.notify.MessageType;

import java.util.ArrayList;

/**
 * Static navigation hub: each screen the app moves to, opened through the navigators (scheme
 * intents, the content/web holder activities, fragment transactions, ACTION_VIEW).
 */
public final class ExternalLinks {

    /**
     * The holder activities read these, as ContentFragmentLauncher and WebViewLauncher write them.
     */
    private static final String ACTION_REDIRECT = "com.torlanix.CONTENT_REDIRECT";
    /**
     * Used only by openLayoutTemplate, which builds its Intent directly instead of going through
     * holderPage.
     */
    private static final String ACTION_LAYOUT_TEMPLATE = "com.torlanix.LAYOUT_TEMPLATE_TARGET";
    private static final String EXTRA_TARGET_NAME = "com.torlanix.extra.targetName";
    private static final String EXTRA_TARGET_ARGUMENTS = "com.torlanix.extra.targetArguments";
    /**
     * Shop id and layout data extras, read alongside ACTION_LAYOUT_TEMPLATE; only
     * openLayoutTemplate writes them.
     */
    private static final String EXTRA_SHOP_ID = "com.torlanix.extra.shopId";
    private static final String EXTRA_LAYOUT_TEMPLATE_DATA = "com.torlanix.extra.layoutTemplateData";

    /**
     * WebViewFragment's arguments.
     */
    private static final String EXTRA_URL = "com.torlanix.extra.url";
    private static final String EXTRA_HTML = "com.torlanix.extra.html";
    /**
     * urlArguments always writes this flag, false unless a caller asks for the home button, so URL
     * fragments never receive it missing.
     */
    private static final String EXTRA_LOAD_HOME_BUTTON = "com.torlanix.extra.loadHomeBtn";
    /**
     * Set, to true, only by openPageWithTitle.
     */
    private static final String EXTRA_MODIFY_TITLE = "com.torlanix.extra.ismodifytitle";
    /**
     * Written only by openMemberBenefits, together with EXTRA_HTML in place of a URL.
     */
    private static final String EXTRA_NEED_SHOW_BACK = "com.torlanix.extra.is.need.show.back";

    /**
     * Activity class names resolved through Class.forName in activityClass(). A name that stops
     * matching a class surfaces as IllegalStateException when its route runs, not at build time.
     */
    private static final String CONTENT_HOLDER = "com.torlanix.ContentFragmentHolderActivity";
    private static final String WEB_CONTENT_HOLDER = "com.torlanix.web.WebViewContentActivity";
    private static final String LARGE_PICTURE_PAGER = "com.torlanix.product.LargePicturePagerActivity";

    /**
     * Fragment class names sent as EXTRA_TARGET_NAME. Nothing here checks them against real
     * classes, so each must match a Fragment's fully qualified name exactly.
     */
    private static final String WEB_VIEW_FRAGMENT = "com.torlanix.web.WebViewFragment";
    private static final String URL_FRAGMENT = "com.torlanix.web.UrlFragment";
    private static final String SERVICE_URL_FRAGMENT = "com.torlanix.web.ServiceUrlFragment";
    private static final String QUESTION_FRAGMENT = "com.torlanix.web.QuestionFragment";
    private static final String REGULAR_ORDER_FRAGMENT = "com.torlanix.web.RegularOrderFragment";
    private static final String LOCATION_BOOK_FRAGMENT = "com.torlanix.web.LocationBookFragment";
    private static final String TRADE_DETAIL_FRAGMENT = "com.torlanix.web.TradeDetailFragment";
    private static final String INVOICE_DETAIL_FRAGMENT = "com.torlanix.web.InvoiceDetailFragment";
    private static final String MEMBER_RIGHT_FRAGMENT = "com.torlanix.web.MemberRightAnnouncementFragment";
    private static final String MEMBER_ZONE_FRAGMENT = "com.torlanix.memberzone.v2.MemberZoneFragment";
    private static final String MEMBER_DETAIL_FRAGMENT = "com.torlanix.memberzone.MemberZoneDetailFragment";
    private static final String MEMBER_LEVEL_FRAGMENT = "com.torlanix.memberzone.v2.level.MemberLevelFragment";
    private static final String MEMBER_LEVEL_DESC_FRAGMENT = "com.torlanix.memberzone.v2.level.MemberLevelDescFragment";
    private static final String CONSUME_RECORD_FRAGMENT = "com.torlanix.memberzone.ConsumeRecordFragment";
    private static final String TRACE_LIST_FRAGMENT = "com.torlanix.trace.TraceListFragment";
    private static final String NOTIFY_FRAGMENT = "com.torlanix.notify.NotifyFragment";
    private static final String REWARD_POINT_LIST_FRAGMENT = "com.torlanix.rewardpoint.RewardPointListFragment";
    private static final String REWARD_POINT_DETAIL_FRAGMENT = "com.torlanix.rewardpoint.RewardPointDetailFragment";
    private static final String REWARD_GIFT_LIST_FRAGMENT = "com.torlanix.rewardpoint.RewardGiftListFragment";
    private static final String REWARD_LOCATION_WIZARD_FRAGMENT = "com.torlanix.rewardpoint.location.RewardLocationWizardFragment";
    private static final String STORE_MAP_FRAGMENT = "com.torlanix.o2oshop.map.StoreMapFragment";
    private static final String COUPON_USING_FRAGMENT = "com.torlanix.coupon.using.CouponUsingFragment";
    private static final String INSTALLMENT_BANK_LIST_FRAGMENT = "com.torlanix.installment.InstallmentBankListFragment";
    private static final String FREE_GIFT_SALE_PAGE_LIST_FRAGMENT = "com.torlanix.category.FreeGiftSalePageListFragment";
    private static final String CATEGORY_FRAGMENT = "com.torlanix.category.CategoryFragment";
    private static final String SEARCH_RESULT_FRAGMENT = "com.torlanix.searchview.SearchResultFragment";

    /**
     * Created lazily by getInstance(). Only openMemberSetting and the one-argument
     * openLink(Context) are instance methods that need it; every other member is static.
     */
    private static ExternalLinks instance;

    private ExternalLinks() {
    }

    public static ExternalLinks getInstance() {
        if (instance == null) {
            instance = new ExternalLinks();
        }
        return instance;
    }

    // --- navigators ---

    /**
     * A fragment shown by the content holder activity (the CONTENT_REDIRECT action).
     */
    private static AppConfig contentPage(String targetName, Bundle arguments) {
        return holderPage(CONTENT_HOLDER, targetName, arguments);
    }

    /**
     * A WebViewFragment shown by the web content activity (same redirect extras).
     */
    private static AppConfig webPage(String targetName, Bundle arguments) {
        return holderPage(WEB_CONTENT_HOLDER, targetName, arguments);
    }

    /**
     * Shared by contentPage and webPage; only the holder activity differs. A null arguments bundle
     * leaves EXTRA_TARGET_ARGUMENTS out entirely, whereas an empty Bundle sends it empty. The
     * launcher is only configured here, and nothing starts until the caller calls init().
     */
    private static AppConfig holderPage(String holderName, String targetName, Bundle arguments) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_TARGET_NAME, targetName);
        if (arguments != null) {
            extras.putBundle(EXTRA_TARGET_ARGUMENTS, arguments);
        }
        ActivityLauncher launcher = new ActivityLauncher();
        // activityClass() runs while the route is being built, so a missing holder class throws
        // here, before init() is reached.
        launcher.activityClass = activityClass(holderName);
        launcher.action = ACTION_REDIRECT;
        launcher.extras = extras;
        return launcher;
    }

    /**
     * An activity by class name, with its extras.
     */
    public static AppConfig activityPage(String activityName, Bundle extras) {
        ActivityLauncher launcher = new ActivityLauncher();
        launcher.activityClass = activityClass(activityName);
        launcher.extras = extras;
        return launcher;
    }

    /**
     * A web page in the web content activity.
     */
    public static AppConfig webPage(String url) {
        return webPage(URL_FRAGMENT, urlArguments(url, false));
    }

    /**
     * Loads the class by name and narrows it to Activity. A missing class becomes
     * IllegalStateException carrying the name; a class that is not an Activity makes asSubclass
     * throw ClassCastException.
     */
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /**
     * Every URL route builds its arguments here: the address goes under EXTRA_URL and the
     * home-button flag is always present.
     */
    private static Bundle urlArguments(String url, boolean showHomeButton) {
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        args.putBoolean(EXTRA_LOAD_HOME_BUTTON, showHomeButton);
        return args;
    }

    /**
     * Hands the URL to UrlLauncher, so the page opens outside the app instead of in the in-app web
     * view.
     */
    private static void openViewIntent(Context context, String url) {
        new UrlLauncher(url).launch(context);
    }

    // --- memory and the current screen ---

    /**
     * Under low memory: the oldest activity other than the main one is closed.
     */
    public static void releaseMemory(Context context) {
        ActivityStack.finishFirstNonMainActivity();
    }

    public static void onSearchSubmitted(Activity activity) {
        releaseMemory(activity);
    }

    /**
     * Closes the current screen before another app or page takes over.
     */
    public static void prepareActivity(Context context) {
        // Other contexts, such as an application context, are left alone, since only an Activity
        // can be finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void prepareNavigation(Activity activity) {
        prepareActivity(activity);
    }

    public static void goBack(Activity activity) {
        if (activity != null) {
            // A null activity is ignored rather than throwing.
            activity.onBackPressed();
        }
    }

    public static void clearLoginInfo(Activity activity) {
        CookieHelper.clearAllCookies(activity);
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        // Opens the system details screen for this app's own package, using a package-scheme URI
        // built from getPackageName(). The outcome comes back to the activity tagged with
        // requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    // --- home, login, search, cart ---

    public static void openHome(Context context) {
        SchemeNavigator.openHomepageClearTop(context);
    }

    /**
     * openHomePage, goToSite and openExternalLink all reach this same SchemeNavigator call.
     */
    public static void openHomePage(Activity activity) {
        openHome(activity);
    }

    public static void goToSite(Activity activity) {
        openHome(activity);
    }

    /**
     * The neutral "go home" choice of the checkout dialogs.
     */
    public static void openExternalLink(Context context) {
        openHome(context);
    }

    public static void openLogin(Context context) {
        SchemeNavigator.openLogin(context, null, null);
    }

    public static void openLogin(Context context, String fragmentName, Bundle extra, boolean isPostSticky) {
        // The scheme argument is always null here. openScheme uses the same SchemeNavigator call
        // with a scheme and no fragment name. The aliases goToLogin, open and the four-argument
        // openLink all land here.
        SchemeNavigator.openLoginWithScheme(context, fragmentName, null, extra, isPostSticky);
    }

    public static void goToLogin(Context context, String fragmentName, Bundle extra, boolean isPostSticky) {
        openLogin(context, fragmentName, extra, isPostSticky);
    }

    public static void open(Context context, String fragmentName, Bundle extra, boolean isPostSticky) {
        openLogin(context, fragmentName, extra, isPostSticky);
    }

    public static void openLink(Context context, String fragmentName, Bundle extra, boolean isPostSticky) {
        openLogin(context, fragmentName, extra, isPostSticky);
    }

    public static void openShoppingCart(Context context) {
        SchemeNavigator.openShoppingCart(context);
    }

    /**
     * Keyword and type are stored as given, null included, for the search result fragment to read
     * back.
     */
    public static void navigateSearch(Context context, String keyword, String type) {
        Bundle args = new Bundle();
        args.putString("com.torlanix.search.keyword", keyword);
        args.putString("com.torlanix.search.type", type);
        contentPage(SEARCH_RESULT_FRAGMENT, args).init(context);
    }

    /**
     * Login first, then the scheme page with the given extras.
     */
    public static void openScheme(Context context, String scheme, Bundle extras, boolean isPostSticky) {
        SchemeNavigator.openLoginWithScheme(context, null, scheme, extras, isPostSticky);
    }

    // --- sale pages, promotions, coupons ---

    public static void openSalePage(Context context, int salePageId) {
        // Two paths to a product page. This one lets SchemeNavigator build and start the page in
        // one call; the four-argument overload builds an IntentNavigator through productPage and
        // starts it with init().
        SchemeNavigator.openProductPage(context, salePageId, null);
    }

    public static void openSalePage(Context context, int salePageId, String code, String salePageKindDef) {
        productPage(salePageId, code, salePageKindDef, false).init(context);
    }

    public static void openSalePageFromCart(Context context, int salePageId) {
        // The only route that sets fromShoppingCart to true, always with the Normal sale page
        // kind.
        productPage(salePageId, null, SalePageKindDef.Normal.name(), true).init(context);
    }

    public static AppConfig forSalePageId(int salePageId) {
        return productPage(salePageId, null, SalePageKindDef.Normal.name(), false);
    }

    public static AppConfig forSalePageCode(String salePageCode) {
        // Passes 0 as the id, so only the code identifies the sale page on this route.
        return productPage(0, salePageCode, SalePageKindDef.Normal.name(), false);
    }

    /**
     * Builds the navigator without starting it, so callers choose between init() now and returning
     * it as an AppConfig.
     */
    private static IntentNavigator productPage(int salePageId, String code, String salePageKindDef, boolean fromShoppingCart) {
        return SchemeNavigator.buildProductPage(salePageId, code, salePageKindDef, fromShoppingCart);
    }

    public static void openPromotionSection(Context context, int promotionId) {
        SchemeNavigator.openPromotion(context, promotionId, false);
    }

    public static void openAddToCart(Context context, int shopCategoryId, LoadMode mode) {
        Bundle args = new Bundle();
        args.putInt("com.torlanix.extra.categoryId", shopCategoryId);
        // The list mode travels as a Serializable under the same key that openMemberHistory uses.
        args.putSerializable("com.torlanix.extra.listMode", mode);
        contentPage(CATEGORY_FRAGMENT, args).init(context);
    }

    public static void openSalePagesExpand(Context context, int targetType, ArrayList<SalePageShort> salePages) {
        Bundle args = new Bundle();
        // These keys must stay character-for-character identical to the ones the list fragment
        // reads, spelling included.
        args.putInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid", targetType);
        // The list fragment reads them back with getParcelableArrayList.
        args.putParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data", (ArrayList) salePages);
        contentPage(FREE_GIFT_SALE_PAGE_LIST_FRAGMENT, args).init(context);
    }

    public static void openCouponDetail(Context context, int couponId) {
        // Takes its arguments from CouponDetailFragment.newInstance, so that factory alone defines
        // the bundle layout. The fragment instance itself is discarded; only the class name and
        // the arguments go to the holder.
        fragmentPage(com.torlanix.coupon.CouponDetailFragment.class, com.torlanix.coupon.CouponDetailFragment.newInstance(couponId).getArguments()).init(context);
    }

    public static void openCouponPage(Context context, int couponId) {
        openCouponDetail(context, couponId);
    }

    public static void openCouponUsePage(Context context, int couponId, boolean isAlreadyUsed) {
        Bundle args = new Bundle();
        args.putInt("com.torlanix.coupon.couponId", couponId);
        args.putBoolean("com.torlanix.coupon.using.is.already.used", isAlreadyUsed);
        contentPage(COUPON_USING_FRAGMENT, args).init(context);
    }

    public static void openInstallmentInfo(Context context, Parcelable installment) {
        Bundle args = new Bundle();
        // This key has a different prefix from the other extras, and the installment list fragment
        // must read exactly this string.
        args.putParcelable("com.extra.shopinstallmentlist", installment);
        contentPage(INSTALLMENT_BANK_LIST_FRAGMENT, args).init(context);
    }

    public static AppConfig openInfoModule(String type, int id, String title) {
        return SchemeNavigator.buildInfoModuleDetail(type, id, title);
    }

    // --- links and web pages ---

    /**
     * A link from the app's content: a page the app knows opens in-app, any other in the web view.
     */
    public static void openLink(Activity activity, String url) {
        openLink(activity, url, false);
    }

    /**
     * A null or empty url does nothing. The LinkRouter's handler is asked first. If there is no
     * handler, or it returns no AppConfig for the url, the url goes to openExternal, where
     * inBrowser chooses between leaving the app and the in-app web view.
     */
    public static void openLink(Context context, String url, boolean inBrowser) {
        if (url == null || url.isEmpty()) {
            return;
        }
        LinkHandler linkHandler = LinkRouter.getLinkHandler(context);
        AppConfig target = linkHandler != null ? linkHandler.getAppConfig(url) : null;
        if (target != null) {
            target.init(context);
        } else {
            openExternal(context, url, inBrowser);
        }
    }

    /**
     * An info-module recommendation: its own link when it has one, else the article itself.
     */
    public static void openLink(Activity activity, int id, String link, String title) {
        // An info-module card's link is its type (Article, Album, Video), which with the id names its detail.
        for (InfoModuleType type : new InfoModuleType[]{InfoModuleType.Article, InfoModuleType.Album, InfoModuleType.Video}) {
            // Matching ignores case: a link of "album" opens the Album detail for the given id and
            // title and returns. A web address matches none of the three types and falls through.
            if (type.name().equalsIgnoreCase(link)) {
                SchemeNavigator.openInfoModuleDetail(activity, type.name(), id, title);
                return;
            }
        }
        // Not a type name: a non-empty link is routed like any other content link. A null or empty
        // link falls back to the Article detail for the id.
        if (link != null && !link.isEmpty()) {
            openLink(activity, link, false);
        } else {
            SchemeNavigator.openInfoModuleDetail(activity, "Article", id, title);
        }
    }

    public static void openExternal(Context context, String url, boolean inBrowser) {
        if (inBrowser) {
            openViewIntent(context, url);
        } else {
            // In-app path: the URL fragment in the web content holder, without a home button.
            openInWebView(context, url, false);
        }
    }

    public static void openExternalUrl(Activity activity, String url, boolean inBrowser) {
        openExternal(activity, url, inBrowser);
    }

    public static void openExternalUrl(Activity activity, String url) {
        openExternal(activity, url, false);
    }

    public static void openInBrowser(Context context, String url) {
        openViewIntent(context, url);
    }

    public static void openInWebView(Context context, String url, boolean showHomeButton) {
        // openInWebView and openPage build the same arguments but target different fragments:
        // URL_FRAGMENT here, WEB_VIEW_FRAGMENT in openPage.
        webPage(URL_FRAGMENT, urlArguments(url, showHomeButton)).init(context);
    }

    public static void openUrl(Context context, String url) {
        openInWebView(context, url, false);
    }

    public static void openPage(Activity activity, String url, boolean showHomeButton) {
        webPage(WEB_VIEW_FRAGMENT, urlArguments(url, showHomeButton)).init(activity);
    }

    public static void openPageWithTitle(Activity activity, String url) {
        Bundle args = urlArguments(url, false);
        args.putBoolean(EXTRA_MODIFY_TITLE, true);
        webPage(WEB_VIEW_FRAGMENT, args).init(activity);
    }

    public static void openFragmentClass(Activity activity, Class<? extends Fragment> fragmentClass, Bundle args) {
        // Any fragment class can be placed in the web content holder by name. A null args leaves
        // the target arguments extra out.
        webPage(fragmentClass.getName(), args).init(activity);
    }

    public static void openServiceLink(Activity activity) {
        // An empty Bundle rather than null, so EXTRA_TARGET_ARGUMENTS is sent, though empty.
        webPage(SERVICE_URL_FRAGMENT, new Bundle()).init(activity);
    }

    public static void openFamilyLink(Activity activity, String url) {
        openInWebView(activity, url, false);
    }

    public static void openPxLink(Activity activity, String url) {
        openInWebView(activity, url, false);
    }

    public static void openFbPost(Activity activity, FBData data, boolean inBrowser) {
        // There is no empty check on this path: the link goes straight to openExternal. data
        // itself must be non-null.
        openExternal(activity, data.getLink(), inBrowser);
    }

    public static void openVideo(Activity activity, String url, boolean isShoppingCart) {
        Bundle args = urlArguments(url, false);
        // Flags, for the URL fragment, that the video was opened from the shopping cart; every
        // other URL route leaves this key absent.
        args.putBoolean("com.torlanix.extra.is.open.from.shopping.cart", isShoppingCart);
        webPage(URL_FRAGMENT, args).init(activity);
    }

    public static void openYoutubeVideo(Activity activity, String youTubeVideoId) {
        // The id is appended unencoded to a fixed watch address and opened outside the app.
        openViewIntent(activity, "https://www.youtube.com/watch?v=" + youTubeVideoId);
    }

    public static void openImageGallery(Activity activity, ArrayList<String> images, int index, Parcelable description, int requestCode) {
        galleryLauncher(images, index, description, requestCode).init(activity);
    }

    public static void openImageGallery(Fragment fragment, int requestCode, ArrayList<String> images, int index, Parcelable description) {
        ActivityResultLauncher launcher = galleryLauncher(images, index, description, requestCode);
        // Reuses galleryLauncher only for its activity class and extras, and starts the activity
        // through the fragment, so the result is delivered to the fragment's onActivityResult. The
        // fragment must be attached, since its getActivity() supplies the Intent's context.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), launcher.activityClass).putExtras(launcher.extras), requestCode);
    }

    /**
     * Extras are the image URL list, the starting index and an optional description. requestCode
     * is stored on the launcher for the activity path to start it for a result.
     */
    private static ActivityResultLauncher galleryLauncher(ArrayList<String> images, int index, Parcelable description, int requestCode) {
        Bundle extras = new Bundle();
        extras.putStringArrayList("com.torlanix.product.extra.imageUrls", images);
        extras.putInt("com.torlanix.product.extra.imageIndex", index);
        extras.putParcelable("com.torlanix.product.extra.pictureDescription", description);
        ActivityResultLauncher launcher = new ActivityResultLauncher();
        launcher.activityClass = activityClass(LARGE_PICTURE_PAGER);
        launcher.extras = extras;
        launcher.requestCode = requestCode;
        return launcher;
    }

    /**
     * A home layout's target, resolved by the content holder activity through the link router.
     */
    public static void openLayoutTemplate(Activity activity, int shopId, LayoutTemplateData data) {
        // Built directly rather than through holderPage: it has its own action and no
        // EXTRA_TARGET_NAME, and it starts immediately instead of returning an AppConfig.
        Intent intent = new Intent(activity, activityClass(CONTENT_HOLDER));
        intent.setAction(ACTION_LAYOUT_TEMPLATE);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        intent.putExtra(EXTRA_LAYOUT_TEMPLATE_DATA, data);
        activity.startActivity(intent);
    }

    // --- fragments ---

    public static AppConfig fragmentPage(Class<? extends Fragment> fragmentClass, Bundle args) {
        // The class is used only for its name, which reaches the content holder as
        // EXTRA_TARGET_NAME.
        return contentPage(fragmentClass.getName(), args);
    }

    /**
     * The fragment replaces the current screen's content: on top of the back stack, or as its only
     * entry when isRoot.
     */
    public static FragmentNavigator buildFragmentRoute(String fragmentName, Bundle args, boolean isRoot) {
        // The fragment is instantiated at once, using ResourceProxy's context and args as its
        // arguments, so an unknown name fails here rather than at init().
        FragmentNavigator navigator = FragmentNavigator.create()
                .setFragment(Fragment.instantiate(ResourceProxy.getInstance().getContext(), fragmentName, args))
                .setContainerId(R.id.content_frame);
        // With isRoot false the transaction joins the back stack, so Back returns to the previous
        // content; with isRoot true no entry is added.
        if (!isRoot) {
            navigator.useAddStack();
        }
        return navigator;
    }

    public static FragmentNavigator create(String fragmentName, Bundle args, boolean isRoot) {
        return buildFragmentRoute(fragmentName, args, isRoot);
    }

    public static void openFragment(Activity activity, String fragmentName, Bundle args, boolean isRoot) {
        buildFragmentRoute(fragmentName, args, isRoot).init(activity);
    }

    // --- member zone ---

    public static AppConfig memberZone() {
        return contentPage(MEMBER_ZONE_FRAGMENT, new Bundle());
    }

    public static void openMemberPage(Context context) {
        memberZone().init(context);
    }

    public static AppConfig traceList() {
        return contentPage(TRACE_LIST_FRAGMENT, new Bundle());
    }

    public static AppConfig openNotifyMessage(MessageType type) {
        Bundle args = new Bundle();
        // The type travels as its ordinal, so reordering MessageType's constants changes which
        // type the fragment reads back.
        args.putInt("com.torlanix.notify.messageType", type.ordinal());
        return contentPage(NOTIFY_FRAGMENT, args);
    }

    public static void openMemberInfo(Activity activity) {
        contentPage(MEMBER_DETAIL_FRAGMENT, new Bundle()).init(activity);
    }

    /**
     * Reached through getInstance(); it opens the same detail fragment as the static
     * openMemberInfo.
     */
    public void openMemberSetting(Context context) {
        contentPage(MEMBER_DETAIL_FRAGMENT, new Bundle()).init(context);
    }

    public void openLink(Context context) {
        // Instance overload; unlike the static openLink overloads, it goes to SchemeNavigator's
        // member-zone loyalty point page.
        SchemeNavigator.openMemberzoneLoyaltyPoint(context);
    }

    public static void openOrderList(Context context) {
        orderList().init(context);
    }

    /** The member's order list. */
    public static AppConfig orderList() {
        // The URL is computed when the AppConfig is built, not when init() runs, so a value held
        // for later uses the URL from build time.
        return webPage(TRADE_DETAIL_FRAGMENT, urlArguments(JsonHelper.getTradesOrderListUrl(), false));
    }

    /** An order's page, by its code. */
    public static AppConfig orderPage(String code) {
        // The order code is passed to JsonHelper to form the detail URL; the same fragment as the
        // order list shows it.
        return webPage(TRADE_DETAIL_FRAGMENT, urlArguments(JsonHelper.getTradesOrderDetailUrl(code), false));
    }

    /** An order's invoice page, by the order's code. */
    public static AppConfig invoicePage(String code) {
        // Same pattern as orderPage, but with the invoice URL and the invoice fragment.
        return webPage(INVOICE_DETAIL_FRAGMENT, urlArguments(JsonHelper.getInvoiceDetailUrl(code), false));
    }

    public static void openLocationBook(Activity activity) {
        webPage(LOCATION_BOOK_FRAGMENT, new Bundle()).init(activity);
    }

    public static AppConfig shopQaPage() {
        return webPage(QUESTION_FRAGMENT, new Bundle());
    }

    public static AppConfig regularOrderPage() {
        return webPage(REGULAR_ORDER_FRAGMENT, new Bundle());
    }

    public static void openMemberBenefits(Activity activity, String html, boolean isNeedShowBack) {
        Bundle args = new Bundle();
        // The page receives HTML text rather than a URL, so no EXTRA_URL is set on this route.
        args.putString(EXTRA_HTML, html);
        args.putBoolean(EXTRA_NEED_SHOW_BACK, isNeedShowBack);
        webPage(MEMBER_RIGHT_FRAGMENT, args).init(activity);
    }

    public static void openLevelDescription(Activity activity, Parcelable memberTier, Parcelable shopMemberCard) {
        levelPage(memberTier, shopMemberCard).init(activity);
    }

    public static void openCrmMemberCardUpgradeSetting(Context context, Parcelable memberTier, Parcelable shopMemberCard) {
        levelPage(memberTier, shopMemberCard).init(context);
    }

    /**
     * Shared by openLevelDescription and openCrmMemberCardUpgradeSetting, which therefore open the
     * same level page. Either Parcelable may be null and is stored as given.
     */
    private static AppConfig levelPage(Parcelable memberTier, Parcelable shopMemberCard) {
        Bundle args = new Bundle();
        args.putParcelable("CrmMemberTier", memberTier);
        args.putParcelable("CrmShopMemberCardData", shopMemberCard);
        return contentPage(MEMBER_LEVEL_FRAGMENT, args);
    }

    public static void openMemberLevelDesc(Activity activity, String descText, String descType, String memberCardName) {
        Bundle args = new Bundle();
        args.putString("DescText", descText);
        args.putString("DescType", descType);
        args.putString("MemberCardName", memberCardName);
        contentPage(MEMBER_LEVEL_DESC_FRAGMENT, args).init(activity);
    }

    public static void openConsumeRecord(Context context, ArrayList<? extends Parcelable> customList,
                                         ArrayList<? extends Parcelable> otherList, String title) {
        Bundle args = new Bundle();
        // A null list stays null. Any other list is copied into a new ArrayList<Parcelable>, so
        // later changes to the caller's list do not reach the bundle.
        args.putParcelableArrayList("memberzone.cosumerecord.custommember.data", customList == null ? null : new ArrayList<Parcelable>(customList));
        args.putParcelableArrayList("memberzone.cosumerecord.othermember.data", otherList == null ? null : new ArrayList<Parcelable>(otherList));
        args.putString("memberzone.cosumerecord.title", title);
        contentPage(CONSUME_RECORD_FRAGMENT, args).init(context);
    }

    public static void openConsumeInfo(Activity activity, ArrayList<? extends Parcelable> customList,
                                       ArrayList<? extends Parcelable> otherList, String title) {
        openConsumeRecord(activity, customList, otherList, title);
    }

    // --- reward points ---

    public static AppConfig rewardPointPage(Bundle args) {
        // args is passed straight through; a null args means the target arguments extra is not
        // sent.
        return contentPage(REWARD_POINT_LIST_FRAGMENT, args);
    }

    public static void openRewardPoint(Activity activity, int activityId, int tab) {
        Bundle args = new Bundle();
        // The tab and activity id keys are plain strings that must match the detail fragment's own
        // keys.
        args.putInt("rewardpointFragment.tab.key", tab);
        args.putInt("rewardpoint.activity.id", activityId);
        contentPage(REWARD_POINT_DETAIL_FRAGMENT, args).init(activity);
    }

    public static void openRewardExchange(Activity activity, int activityId, int tab) {
        openRewardPoint(activity, activityId, tab);
    }

    public static void openGiftChooser(Activity activity, int myPoint, ArrayList<? extends Parcelable> gifts, String title, int activityId) {
        Bundle args = new Bundle();
        args.putString("reward.point.gift.list.title", title);
        // Same null-or-copy rule as openConsumeRecord.
        args.putParcelableArrayList("reward.point.gift.list.data", gifts == null ? null : new ArrayList<Parcelable>(gifts));
        args.putInt("reward.point.gift.list.mypoint", myPoint);
        args.putInt("reward.point.activity.id", activityId);
        contentPage(REWARD_GIFT_LIST_FRAGMENT, args).init(activity);
    }

    public static void openGiftBarcode(Activity activity, String name, String imageUrl, String barcode, String barcodeType, int activityId) {
        Bundle args = new Bundle();
        args.putString("reward.location.activity.name", name);
        args.putString("reward.location.activity.imgurl", imageUrl);
        args.putString("reward.location.barcode", barcode);
        args.putString("reward.location.barcode.type", barcodeType);
        args.putInt("reward.location.activity.id", activityId);
        contentPage(REWARD_LOCATION_WIZARD_FRAGMENT, args).init(activity);
    }

    // --- stores ---

    public static void openStoreMap(Activity activity, ArrayList<? extends Parcelable> shops, String shopType) {
        Bundle args = new Bundle();
        args.putString("shopType", shopType);
        // Same null-or-copy rule as openConsumeRecord; the shop type may be null.
        args.putParcelableArrayList("com.torlanix.o2oshop.shopList", shops == null ? null : new ArrayList<Parcelable>(shops));
        contentPage(STORE_MAP_FRAGMENT, args).init(activity);
    }

    // --- home ---

    /** The CMS custom page with the given hash, in the content holder activity. */
    public static AppConfig cmsCustomPage(String pageHashCode) {
        Bundle args = new Bundle();
        args.putString("CustomPageHashCode", pageHashCode);
        // The fragment name is a literal here rather than one of the constants above, so it is
        // checked only when this page is launched.
        return contentPage("com.torlanix.cms.CustomPageFragment", args);
    }

    /** The CMS hidden sale page with the given hash, in the content holder activity. */
    public static AppConfig cmsHiddenPage(String pageHashCode) {
        Bundle args = new Bundle();
        args.putString("HiddenSalePageHashCode", pageHashCode);
        return contentPage("com.torlanix.cms.HiddenPageFragment", args);
    }

    // --- product ---

    /** The browsing history (the sale pages product pages recorded), in the content holder activity. */
    public static AppConfig openMemberHistory() {
        Bundle args = new Bundle();
        // The list mode is fixed to one LoadMode constant and stored under the same key that
        // openAddToCart uses.
        args.putSerializable("com.torlanix.extra.listMode", LoadMode.b);
        return contentPage("com.torlanix.category.HistoryFragment", args);
    }
}

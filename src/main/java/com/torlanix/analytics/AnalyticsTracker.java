/*
 * Sends each app analytics event to several sinks: the Google Analytics trackers kept in
 * GaTrackerRegistry.trackers, the AppTrackerHub hit sender, Firebase through EcommerceTracker,
 * AppsFlyer, and Crashlytics or CrashReporter breadcrumbs. initTrackers has to run first, because
 * it creates the hub, the Firebase logger, the AppsFlyer wrapper and both GA trackers, and most
 * methods below dereference these. Cart-based methods flatten the groups and lines of a
 * ShoppingCartV4 into parallel per-line lists. The indexes of those lists line up because every
 * helper walks groups and lines in the same order. Shared static state includes the currency code,
 * read once when the class loads, and previousViewType, which links successive view events.
 */
package com.torlanix.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.appsflyer.t;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.torlanix.AppResources;
import com.torlanix.AppSettings;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.VersionType;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.utils.CrashReporter;
import com.torlanix.base.utils.campaign.UTMInfo;
import com.torlanix.base.utils.campaign.UtmParser;
import com.torlanix.category.CategoryInfo;
import com.torlanix.category.SortOrder;
import com.torlanix.cms.CmsContext;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Single interface for analytical throughout the app.
 * All events are registered here and it will be sent to appropriate trackers
 */
public final class AnalyticsTracker {

    /**
     * Created in initTrackers. Firebase events in this class go through its getFirebaseAnalytics()
     * or logPurchase, so calling them before initialization dereferences null.
     */
    private static EcommerceTracker firebaseLogger;
    /**
     * Built at the end of initTrackers. Each EventParamsBuilder below is an inner instance created
     * from this object, so the field must be set before any of those track methods run.
     */
    private static CartAnalyticsTracker appsFlyerLogger;
    /**
     * View type passed to the most recent trackView or trackViewItem call. Both methods read it as
     * view_from before they overwrite it, so the first such call after launch sends a null
     * view_from.
     */
    private static String previousViewType;
    /**
     * Assigned only here in the static initializer and reused by every money-related event. If the
     * configured currency code changes after the class loads, the change does not reach these
     * events.
     */
    private static String currency;
    static {
        // The result of getInstance() is discarded. Only the call itself is kept ahead of the
        // static AppConfig getters, and the same pair recurs throughout the class.
        AppConfig.getInstance();
        currency = AppConfig.getCurrencyCode();
    }

    /**
     * Second GA-style sink. Its sender is assigned in initTrackers after the GA loop. The screen
     * methods write sender.documentTitle and sender.contentDescription, and those values persist
     * into later hits until they are overwritten or cleared.
     */
    private static AppTrackerHub hub;

    /**
     * Initialize trackers.
     *
     * @param app instance of TorlaNixApp
     */
    public static void initTrackers(Application app) {

        // Both objects are replaced on every call, so calling initTrackers again drops the earlier
        // hub and Firebase logger.
        hub = new AppTrackerHub();
        firebaseLogger = new EcommerceTracker();

        // Any existing registry map is emptied and then replaced by a new one. After this method,
        // the map holds only the two tracker kinds added in the loop, which are the keys every
        // tracker iteration below walks.
        if (GaTrackerRegistry.trackers != null) {
            GaTrackerRegistry.trackers.clear();
        }

        GaTrackerRegistry.trackers = new HashMap<>();

        // APP_TRACKER is built first and GLOBAL_TRACKER second. Each pass applies the same
        // settings and user dimensions and differs only in tracking id and, for the global
        // tracker, an app name prefixed with "All_".
        List<GaTrackerRegistry.TrackerKind> kind = new ArrayList<>();
        kind.add(GaTrackerRegistry.TrackerKind.APP_TRACKER);
        kind.add(GaTrackerRegistry.TrackerKind.GLOBAL_TRACKER);
        for (GaTrackerRegistry.TrackerKind aKind : kind) {
            // GoogleAnalytics.getInstance returns the shared singleton, so the dry-run flag and
            // dispatch period are applied to the same object on both passes, with identical
            // values.
            GoogleAnalytics oGa = GoogleAnalytics.getInstance(app);
            Tracker mTracker;

            // Embedded double quotes are stripped from the resources before parsing.
            // Boolean.parseBoolean accepts only "true", in any case. For example, a resource value
            // of "\"true\"" becomes true, and anything else becomes false.
            String strDryRun = app.getString(AppResources.StringIds.ga_global_dryRun).replaceAll("\"", "");
            String strExceptionHandle = app.getString(AppResources.StringIds.ga_global_reportUncaughtExceptions).replaceAll("\"", "");
            String strLogLevel = app.getString(AppResources.StringIds.ga_global_logLevel).replaceAll("\"", "");
            String strAppTrackingId = app.getString(AppResources.StringIds.ga_app_trackingId).replaceAll("\"", "");
            String strGAAppTracker = app.getString(AppResources.StringIds.ga_global_apptracker).replaceAll("\"", "");

            oGa.setDryRun(Boolean.parseBoolean(strDryRun));
            // The period is in seconds, so locally queued hits are batched and dispatched every 30
            // minutes unless something forces a dispatch sooner.
            oGa.setLocalDispatchPeriod(1800);
            new StringBuilder("---> dryRun:").append(strDryRun).append(",").append(Boolean.parseBoolean(strDryRun))
                    .append(", exceptionHandle:").append(strExceptionHandle).append(",").append(Boolean.parseBoolean(strExceptionHandle))
                    .append(",strLogLevel:").append(strLogLevel)
                    .append(",appId:").append(strAppTrackingId)
                    .append(",globalId:").append(strGAAppTracker);

            // The app tracker uses ga_app_trackingId. The global tracker uses
            // ga_global_apptracker, so one event can land in two GA properties.
            if (aKind == GaTrackerRegistry.TrackerKind.APP_TRACKER) {
                mTracker = oGa.newTracker(strAppTrackingId);
            } else {
                mTracker = oGa.newTracker(strGAAppTracker);
            }

            AppConfig.getInstance();
            // When the flag is on, both trackers keep 100 percent of their hits. When it is off,
            // the library's default sample rate applies.
            if (AppConfig.isSampleRateEnabled()) {
                AppConfig.getInstance();
                mTracker.setSampleRate(100.0);
            }
            // Advertising id collection is turned off whenever JsonHelper reports that the user
            // limits ad tracking.
            mTracker.enableAdvertisingIdCollection(!JsonHelper.getInstance().limitAdTracking);

            if (aKind == GaTrackerRegistry.TrackerKind.GLOBAL_TRACKER) {
                mTracker.setAppName("All_" + app.getString(AppResources.StringIds.app_name));
            }

            // This runs once per tracker kind. With the flag on, the global tracker's reporter
            // ends up wrapping the app tracker's reporter, which in turn wraps whatever default
            // handler existed before initTrackers.
            if (Boolean.parseBoolean(strExceptionHandle)) {
                new StringBuilder("---> strExceptionHandle:").append(strExceptionHandle);
                Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
                        mTracker,
                        Thread.getDefaultUncaughtExceptionHandler(),
                        app);
                Thread.setDefaultUncaughtExceptionHandler(myHandler);
            }

            if (mTracker != null) {
                AppSettings setting = new AppSettings();
                String mid = setting.getMemberId();
                String login;

                // Dimension cd1 identifies the user. It holds the member id while a session is
                // logged in and the device GUID otherwise. The "1" or "0" login flag is reused in
                // cd3 and cd4.
                LoginState userSession = TorlaNixApp.getUserSession();
                if (userSession != null && userSession.isLoggedIn()) {
                    login = "1";
                    mTracker.set("&cd1", mid);
                } else {
                    mTracker.set("&cd1", setting.getGuid());
                    login = "0";
                }

                String memberStatus;
                String cd4;
                // The member status depends only on whether a member id is stored, not on whether
                // the user is logged in. For example, mid "123" while logged out gives status MID,
                // cd4 "123//MID//0", and &uid set to "123". Without a member id, cd4 takes the
                // form "//GUID//" plus the login flag.
                if ("".equals(mid)) {
                    memberStatus = "GUID";
                    cd4 = "//GUID//" + login;
                } else {
                    cd4 = mid + "//MID//" + login;
                    mTracker.set("&uid", mid);
                    memberStatus = "MID";
                }
                mTracker.set("&cd2", memberStatus);
                mTracker.set("&cd3", login);
                mTracker.set("&cd4", cd4);
            }

            // The tracker is stored under its kind. Every loop over trackers.keySet() later in
            // this class sends to both trackers stored here.
            GaTrackerRegistry.trackers.put(aKind, mTracker);
        }

        // The hub's sender is created only after both GA trackers exist, using fresh settings and
        // config objects.
        hub.sender = new GaHitSender(app, new AppSettings(), new TrackingConfig(), DeviceIdProvider.getInstance());

        // AppsFlyer
        AppConfig.getInstance();
        // This SDK setup block runs only when AppConfig.hasAppsFlyer() is true. The configured
        // AppsFlyer value and the currency code both come from AppConfig.
        if (AppConfig.hasAppsFlyer()) {
            com.appsflyer.e appsflyer = com.appsflyer.e.a();
            AppConfig.getInstance();
            appsflyer.a(app, AppConfig.getAppsFlyer());
            com.appsflyer.e.a();
            AppConfig.getInstance();
            com.appsflyer.e.a(AppConfig.getCurrencyCode());
            com.appsflyer.e.a();
            t.a().a("setGCMProjectID", "YOUR_GCM_PROJECT_NUMBER");
            com.appsflyer.j.c("Method 'setGCMProjectNumber' is deprecated. Please follow the documentation.", true);
            t.a().a("enableUninstallTracking", "YOUR_GCM_PROJECT_NUMBER");
            com.appsflyer.e.a("gcmProjectNumber", "YOUR_GCM_PROJECT_NUMBER");
        }

        // Unlike the block above, this wrapper is created whether or not AppsFlyer is enabled, so
        // the EventParamsBuilder-based methods always have an instance to build from.
        appsFlyerLogger = new CartAnalyticsTracker(app, new AppSettings(), new TrackingConfig(), DeviceIdProvider.getInstance());
    }


    /**
     * Dispatch pending hits to online tracker
     */
    public static void dispatchPending() {
        GaEventHelper.dispatchPending();
    }

    /**
     * Track app view
     *
     * @param screenName name to be sent to tracker
     */
    public static void trackPageView(Context context, String screenName) {
        GaEventHelper.sendPageView(context, screenName);
    }

    /**
     * Track purchase event
     *
     * @param transactionId transaction Id to be sent to tracker
     */
    public static void trackPurchase(Context context, ShoppingCartV4 shoppingCartV4, String transactionId) {
        // Each helper walks groups and then lines in the same order, so index i refers to the same
        // cart line in all four lists. For example, group A holding p1 and p2 followed by group B
        // holding p3 yields lists of length 3, with p3 at index 2.
        List<Integer> categoryIds = categoryIds(shoppingCartV4);
        List<Integer> salePageIds = salePageIds(shoppingCartV4);
        List<String> salePageTitles = salePageTitles(shoppingCartV4);
        List<Integer> quantities = quantities(shoppingCartV4);

        toJsonArray(categoryIds);
        String skuIdList = toJsonArray(salePageIds);
        // With ids [101, 202] and titles [Shirt, Cap], skuIdList becomes ["101","202"] and
        // skuNameList becomes "(101)Shirt,(202)Cap".
        String skuNameList = joinProductLabels(salePageTitles, salePageIds);

        GaEventHelper.sendPurchase(context, skuIdList, skuNameList, currency,
                shoppingCartV4.getShoppingCartData().getTotalQty(), shoppingCartV4, transactionId);

        // The cart total is sent to AppsFlyer as af_revenue in string form.
        String totalPayment = String.valueOf(shoppingCartV4.getShoppingCartData().getTotalPayment());

        // for appsflyer
        AppConfig.getInstance();
        // One AppsFlyer item map is built per cart line. The array is sized by categoryIds, and
        // the other three lists have the same length because they come from the same walk of the
        // cart.
        if (AppConfig.hasAppsFlyer()) {
            Map<String, Object> eventDataMap = new HashMap<>();
            Map<String, Object>[] items = new Map[categoryIds.size()];
            for (int i = 0; i < categoryIds.size(); i++) {
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("af_content_type", categoryIds.get(i));
                objectMap.put("af_content_id", salePageIds.get(i));
                objectMap.put("af_description", salePageTitles.get(i));
                objectMap.put("af_quantity", quantities.get(i));
                items[i] = objectMap;
            }

            eventDataMap.put("af_currency", currency);
            eventDataMap.put("af_revenue", totalPayment);
            eventDataMap.put("product", items);
            eventDataMap.put("custom_transaction_id", transactionId);
            com.appsflyer.e.a().a(context, "af_purchase", eventDataMap);
        }

        // After GaEventHelper and AppsFlyer, the purchase is also sent through the registry and
        // the hub, so a single purchase produces several separate sends with the same transaction
        // id.
        AppConfig.getInstance();
        GaTrackerRegistry.sendPurchase(transactionId, shoppingCartV4);
        AppConfig.getInstance();
        hub.sendPurchase(transactionId, shoppingCartV4);
    }

    /**
     * Track item added to cart
     *
     * @param shoppingCartV4 cart list to be sent to tracker.
     */
    public static void trackCartItems(Context context, ShoppingCartV4 shoppingCartV4) {
        List<Integer> categoryIds = categoryIds(shoppingCartV4);
        List<Integer> skuIdListInt = salePageIds(shoppingCartV4);
        final List<String> titleList = salePageTitles(shoppingCartV4);

        final List<String> skuNameListStr = new ArrayList<>();
        // Builds the same "(id)title" labels that joinProductLabels produces, but keeps them as a
        // list so GaEcommerceSender can pair each label with its line's category, quantity and
        // price.
        for (int i = 0; i < Math.max(titleList.size(), skuIdListInt.size()); i++) {
            String title = titleList.get(i);
            skuNameListStr.add(productLabel(title, skuIdListInt.get(i)));
        }

        // Each line's average payment serves as its per-line price for GaEcommerceSender.
        List<Double> paymentList = averagePayments(shoppingCartV4);
        List<Integer> quantities = quantities(shoppingCartV4);
        String skuIdList = toJsonArray(skuIdListInt);
        String skuNameList = joinProductLabels(titleList, skuIdListInt);

        // The total quantity comes from the cart data itself rather than being summed from the
        // per-line quantities list.
        int totalQty = shoppingCartV4.getShoppingCartData().getTotalQty();
        GaEventHelper.sendCartItems(context, skuIdList, skuNameList, currency, totalQty, shoppingCartV4);
        GaEcommerceSender.sendCartItems(context, categoryIds, skuIdListInt, skuNameListStr, quantities, currency, paymentList);
    }

    /**
     * Begin checkout
     *
     * @param shoppingCartV4 cart list to be sent to tracker.
     */
    public static void trackBeginCheckoutEcommerce(ShoppingCartV4 shoppingCartV4) {

        // Checkout step 1 is built inline here, while steps 2 and 3 go through helpers. Each cart
        // line becomes a product with id salePageId, name "(id)title", its average payment as
        // price, and its quantity. For example, id 55 titled "Tea" becomes "(55)Tea".
        ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT)
                .setCheckoutStep(1);

        HitBuilders.EventBuilder mEventBuilder = new HitBuilders.EventBuilder()
                .setProductAction(productAction);
        for (SalePageGroupList g : shoppingCartV4.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList l : g.getSalePageList()) {
                String sku = l.getSalePageId().toString();
                String title = String.format("(%s)%s", sku, l.getTitle());
                double payment = l.getAveragePayment();
                int qty = l.getQty().intValue();
                mEventBuilder.addProduct(new Product().setId(sku).setName(title).setPrice(payment).setQuantity(qty));
            }
        }
        // The same event builder is built once per GA tracker, so both trackers receive an
        // identical checkout hit.
        Iterator it = GaTrackerRegistry.trackers.keySet().iterator();
        while (it.hasNext()) {
            GaTrackerRegistry.trackers.get(it.next()).send(mEventBuilder.build());
        }

        // The hub hit repeats the GA hit field for field. It is built separately because the hub
        // uses its own HitAction and HitProductBuilder types instead of the GA ecommerce classes.
        AppTrackerHub.HitBuilder hitBuilder = new AppTrackerHub.HitBuilder();
        HitAction hitAction = new HitAction("checkout");
        hitAction.setCheckoutStep(1);
        hitBuilder.action = hitAction;
        for (SalePageGroupList g : shoppingCartV4.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList l : g.getSalePageList()) {
                String sku = l.getSalePageId().toString();
                String title = String.format("(%s)%s", sku, l.getTitle());
                double payment = l.getAveragePayment();
                int qty = l.getQty().intValue();
                HitProductBuilder productBuilder = new HitProductBuilder()
                        .setId(sku)
                        .setName(title)
                        .setPrice(payment)
                        .setQuantity(qty);
                hitBuilder.addProduct(productBuilder);
            }
        }
        // A single hub hit carries every cart line plus the checkout action at step 1.
        hub.sender.sendHit(hitBuilder.build());
    }

    /**
     * Track checkout step two
     *
     * @param shoppingCartV4 cart list to be sent to tracker.
     */
    public static void trackCheckoutStepTwo(ShoppingCartV4 shoppingCartV4) {
        // Steps 2 and 3 reuse the registry and hub helpers and differ only in the step number they
        // pass.
        GaTrackerRegistry.sendCheckoutStep(shoppingCartV4, 2);
        hub.sendCheckoutStep(shoppingCartV4, 2);
    }

    public static void trackCheckoutStepThree(ShoppingCartV4 shoppingCartV4) {

        GaTrackerRegistry.sendCheckoutStep(shoppingCartV4, 3);
        hub.sendCheckoutStep(shoppingCartV4, 3);
    }

    /**
     * Track add to cart event
     *
     * @param price    sale product price
     * @param position sale product's category id
     * @param id       sale product id
     * @param name     sale product name
     * @param qty      adding product quantity
     */
    public static void trackAddToCart(Context context, double price, int position, int id, String name, int qty) {
        // Add-to-cart and go-to-cart both call GaEcommerceSender.sendAddToCart. They differ only
        // in the wording resource and in which GaEventHelper method they use.
        String eventWording = context.getResources().getString(AppResources.StringIds.ga_wording_add_to_shoppingcart);
        GaEventHelper.sendAddToCart(context, price, id, name, currency);
        GaEcommerceSender.sendAddToCart(context, price, position, id, name, currency, qty, eventWording);

        // The added item is also left as a crash-report breadcrumb. trackGoToCart does not leave
        // one.
        CrashReporter.logAddToCart(id, name);
    }

    /**
     * Track go-to-cart event
     *
     * @param price    sale product price
     * @param position sale product's category id
     * @param id       sale product id
     * @param name     sale product name
     * @param qty      adding product quantity
     */
    public static void trackGoToCart(Context context, double price, int position, int id, String name, int qty) {
        String eventWording = context.getResources().getString(AppResources.StringIds.ga_wording_go_to_shoppingcart_now);
        GaEventHelper.sendGoToCart(context, price, id, name, currency);
        GaEcommerceSender.sendAddToCart(context, price, position, id, name, currency, qty, eventWording);
    }

    /**
     * Track product view
     *
     * @param price    sale product price
     * @param position sale product's category id
     * @param id       sale product id
     * @param name     sale product name
     */
    public static void trackProductView(Context context, double price, int position, int id, String name, @Nullable String source) {
        GaEventHelper.sendProductView(context, price, id, name, currency, source);

        // AppsFlyer
        Map<String, Object> eventData = new HashMap<>();
        // The category id passed as position is sent as af_content_type. The event name comes from
        // a string resource rather than a literal.
        eventData.put("af_price", price);
        eventData.put("af_content_type", position);
        eventData.put("af_content_id", id);
        eventData.put("af_description", name);
        eventData.put("af_currency", currency);
        com.appsflyer.e.a().a(context, context.getString(AppResources.StringIds.appflyer_event_name_af_content_view), eventData);

        // The price is boxed to Double for the registry call. The product detail then also goes to
        // the hub as a detail action.
        GaTrackerRegistry.sendProductDetail(id, name, Double.valueOf(price));

        // For id 7 and name "Mug", the product is named "(7)Mug". The detail hit carries no
        // quantity.
        String title = String.format("(%d)%s", id, name);
        HitProductBuilder hitProduct = new HitProductBuilder()
                .setId(String.valueOf(id))
                .setName(title)
                .setPrice(price);
        HitAction hitAction = new HitAction("detail");
        AppTrackerHub.HitBuilder hitBuilder = new AppTrackerHub.HitBuilder()
                .addProduct(hitProduct);
        hitBuilder.action = hitAction;
        hub.sender.sendHit(hitBuilder.build());

        // Leaves a Crashlytics breadcrumb whose value is the id and name joined by an underscore,
        // for example "7_Mug".
        Crashlytics.log(Log.INFO, "salepage_id", id + "_" + name);
    }

    /**
     * Track shop registration (GA, AppsFlyer)
     */
    public static void trackRegistration(Context context) {
        GaEventHelper.sendRegistration(context);

        // AppsFlyer Registration
        AppConfig.getInstance();
        if (AppConfig.hasAppsFlyer()) {
            Map<String, Object> eventData = new HashMap<>();
            // The af_registration_method text is a string resource, so plain and Facebook sign-ups
            // share the af_complete_registration event and differ only in this value.
            eventData.put("af_registration_method", context.getString(AppResources.StringIds.appflyer_use_91_register));
            com.appsflyer.e.a().a(context, "af_complete_registration", eventData);
        }
    }

    /**
     * Mirrors trackRegistration. It uses a different GaEventHelper method and the Facebook
     * registration wording for AppsFlyer.
     */
    public static void trackFacebookRegistration(Context context) {
        GaEventHelper.sendFacebookRegistration(context);

        // AppsFlyer registration
        AppConfig.getInstance();
        if (AppConfig.hasAppsFlyer()) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("af_registration_method", context.getString(AppResources.StringIds.appflyer_use_fb_register));
            com.appsflyer.e.a().a(context, "af_complete_registration", eventData);
        }
    }

    /**
     * Track search key word (GA, AppsFlyer)
     */
    public static void trackSearch(Context context, @Nullable String keyword) {
        GaEventHelper.sendSearch(context, keyword);

        // AppsFlyer Search
        AppConfig.getInstance();
        if (AppConfig.hasAppsFlyer()) {
            Map<String, Object> eventData = new HashMap<>();
            // The keyword may be null and is passed on unchanged to both GA and AppsFlyer.
            eventData.put("af_search_string", keyword);
            com.appsflyer.e.a().a(context, "af_search", eventData);
        }
    }

    /**
     * Track add to wishlist event
     *
     * @param payment  sale product payment
     * @param position sale product's category id
     * @param id       sale product id
     * @param name     sale product name
     */
    public static void trackAddToWishlist(Context context, double payment, int position, int id, String name, String type) {
        GaEventHelper.sendAddToWishlist(context, payment, id, name, currency);

        // AppsFlyer
        AppConfig.getInstance();
        if (AppConfig.hasAppsFlyer()) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("af_price", payment);
            eventData.put("af_content_type", position);
            eventData.put("af_content_id", id);
            eventData.put("af_description", name);
            eventData.put("af_currency", currency);
            com.appsflyer.e.a().a(context, "af_add_to_wishlist", eventData);
        }


        // Also records the wishlist add as a category/action pair, with the caller's type as
        // category. Through trackPair, this pair reaches the registry, the hub and CrashReporter.
        // The action text is read from the application resources, not from the context argument.
        trackPair(type, TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_action_product_page_add_to_trace));
    }

    /**
     * Track screen view with dimension
     *
     * @param screenName screen name
     * @param subTab1    [sub]-tap layer 1
     * @param subTab2    [sub]-tap layer 2
     */
    public static void trackScreenWithDimension(String screenName, String subTab1, String subTab2) {
        // Custom dimension 5 is built once, then copied into a fresh builder for each tracker.
        // setTitle and setScreenName are stored on the tracker, so later hits from that tracker
        // keep them until they are changed.
        Map<String, String> hitParam = new HitBuilders.ScreenViewBuilder().setCustomDimension(5, subTab1).build();
        for (GaTrackerRegistry.TrackerKind trackerKind : GaTrackerRegistry.trackers.keySet()) {
            GaTrackerRegistry.trackers.get(trackerKind).setTitle(subTab1 + "/" + subTab2);
            GaTrackerRegistry.trackers.get(trackerKind).setScreenName(screenName);
            GaTrackerRegistry.trackers.get(trackerKind).send(new HitBuilders.ScreenViewBuilder().setAll(hitParam).build());
        }

        // The hub receives the same value under key "5". For subTab1 "Men" and subTab2 "Shoes",
        // documentTitle becomes "Men/Shoes". These sender fields stay in place for later hub hits
        // until they are overwritten or cleared.
        Map<String, String> customMetric = new HashMap<>();
        customMetric.put("5", subTab1);

        hub.sender.documentTitle = subTab1 + "/" + subTab2;
        hub.sender.contentDescription = screenName;
        hub.sender.sendHit(new AppTrackerHub.ScreenBuilder()
                .setCustomDimensions(customMetric)
                .params);
    }

    /**
     * Clears only the screen name, on each GA tracker and on the hub. Titles set by the screen
     * methods remain attached to later hits.
     */
    public static void clearScreen() {
        Iterator it = GaTrackerRegistry.trackers.keySet().iterator();
        while (it.hasNext()) {
            GaTrackerRegistry.trackers.get(it.next()).setScreenName(null);
        }
        hub.sender.contentDescription = null;
    }

    /**
     * Same as trackScreenWithDimension except that no custom dimension 5 is attached, so a value
     * set earlier in the builder does not carry over.
     */
    public static void trackScreenView(String screenName, String subTab1, String subTab2) {
        for (GaTrackerRegistry.TrackerKind trackerKind : GaTrackerRegistry.trackers.keySet()) {
            GaTrackerRegistry.trackers.get(trackerKind).setTitle(subTab1 + "/" + subTab2);
            GaTrackerRegistry.trackers.get(trackerKind).setScreenName(screenName);
            GaTrackerRegistry.trackers.get(trackerKind).send(new HitBuilders.ScreenViewBuilder().build());
        }

        hub.sender.contentDescription = screenName;
        hub.sender.documentTitle = subTab1 + "/" + subTab2;
        hub.sender.sendHit(new AppTrackerHub.ScreenBuilder()
                .params);
    }

    /**
     * Records a screen view in both sinks and a breadcrumb with a null action.
     */
    public static void trackStringEvent(final String screenName) {
        GaTrackerRegistry.sendScreenView(screenName);
        hub.sendScreenView(screenName);

        CrashReporter.logScreenName(screenName, null);
    }

    public static void trackStringPair(final String category, String action) {
        // The page title is set to the action before the screen views are sent, so both sinks can
        // attach it to the category screen view that follows.
        AnalyticsTracker.trackPageTitle(action);
        GaTrackerRegistry.sendScreenView(category);
        hub.sendScreenView(category);

        CrashReporter.logScreenName(category, action);
    }

    public static void trackTriple(String category, String action, String label) {
        GaTrackerRegistry.sendEvent(category, action, label);
        // The hub receives the same category, action and label through its own builder, then a
        // CrashReporter event mirrors them.
        Map<String, String> hitParam = new AppTrackerHub.HitBuilder()
                .setAction(action)
                .setCategory(category)
                .setLabel(label)
                .build();
        hub.sender.sendHit(hitParam);

        CrashReporter.logEvent(category, action, label);
    }

    /**
     * Timing goes only to the GA trackers, not to the hub. The value is unboxed into the builder,
     * so it must not be null. Its unit is whatever the caller measured.
     */
    public static void trackTiming(String category, String name, String label, Long value) {
        Iterator it = GaTrackerRegistry.trackers.keySet().iterator();
        while (it.hasNext()) {
            GaTrackerRegistry.trackers.get(it.next()).send(new HitBuilders.TimingBuilder()
                    .setCategory(category)
                    .setValue(value)
                    .setVariable(name)
                    .setLabel(label)
                    .build());
        }
    }

    /**
     * Sends only to the hub, with the custom dimensions. The GA trackers receive nothing from this
     * method.
     */
    public static void trackEventWithMap(String category, String action, String label, HashMap<String, String> customDimensionMap) {
        hub.sendEvent(category, action, label, customDimensionMap);
    }

    /**
     * Category and action only, with no label, sent to the registry, the hub and CrashReporter.
     */
    public static void trackPair(String category, String action) {
        GaTrackerRegistry.sendEvent(category, action);
        hub.sendEvent(category, action);
        CrashReporter.logEventPair(category, action);
    }

    /** An event without custom dimensions. */
    public static void trackEvent(String category, String action, String label) {
        // Passing an empty map means the four-argument overload adds no extra keys to either the
        // GA or the hub hit.
        trackEvent(category, action, label, new HashMap<>());
    }

    public static void trackEvent(String category, String action, String label, Map<String, String> customDimension) {
        // On the GA side, the custom dimension map is merged with setAll after category, action
        // and label have been set.
        Iterator it = GaTrackerRegistry.trackers.keySet().iterator();
        while (it.hasNext()) {
            GaTrackerRegistry.trackers.get(it.next()).send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setAll(customDimension)
                    .build());
        }

        Map<String, String> hitParam = new AppTrackerHub.HitBuilder()
                .setAction(action)
                .setCategory(category)
                .setLabel(label)
                .build();

        // Custom dimensions are merged last, so any key that matches a standard key overrides it;
        // none (a null map, as the promotion banner sends) leaves the hit as it is.
        if (customDimension != null) {
            hitParam.putAll(customDimension);
        }
        hub.sender.sendHit(hitParam);

        CrashReporter.logEvent(category, action, label);
    }

    public static void trackDeepLink(Uri uri) {
        Iterator it;
        HitBuilders.EventBuilder param = new HitBuilders.EventBuilder();
        if (uri.getQueryParameter("utm_source") == null) {
            uri = uri.buildUpon().appendQueryParameter("utm_source", uri.getHost()).build();
        }
        if (uri.getQueryParameter("utm_medium") == null) {
            uri = uri.buildUpon().appendQueryParameter("utm_medium", "referrer").build();
        }

        it = GaTrackerRegistry.trackers.keySet().iterator();
        while (it.hasNext()) {
            // A single EventBuilder instance is reused for both trackers. Each pass parses the
            // campaign parameters from the final URI and sets empty category, action and label.
            GaTrackerRegistry.trackers.get(it.next()).send(param
                    .setCampaignParamsFromUrl(uri.toString())
                    .setCategory("")
                    .setAction("")
                    .setLabel("").build());
        }

        AppTrackerHub.HitBuilder hitParam = new AppTrackerHub.HitBuilder();
        // By this point both parameters are present, so these checks leave the URI as it is and
        // the hub sees the same URI as the GA trackers.
        if (uri.getQueryParameter("utm_source") == null) {
            uri = uri.buildUpon().appendQueryParameter("utm_source", uri.getHost()).build();
        }
        if (uri.getQueryParameter("utm_medium") == null) {
            uri = uri.buildUpon().appendQueryParameter("utm_medium", "referrer").build();
        }
        // The full URI is converted to the hub's deep link form. "dl" is set only when that
        // conversion yields a non-empty string.
        String deepLink = AppTrackerHub.HitBuilder.toDeepLink(uri.toString());
        if (!TextUtils.isEmpty(deepLink) && deepLink != null) {
            hitParam.params.put("dl", deepLink);
        }
        hitParam.setCategory("").setAction("").setLabel("");
        hub.sender.sendHit(hitParam.build());

        // The breadcrumb logs the URI after the default utm parameters have been appended.
        Crashlytics.log(Log.INFO, "open_uri", uri.toString());
    }

    public static void trackCampaign(Uri uri) {
        // Returns early when the URI has no query or UtmParser finds no campaign data, so only
        // URIs that carry UTM information produce a campaign event.
        if (null == uri.getQuery()) {
            return;
        }
        final UTMInfo utmInfo = UtmParser.parseUtm(uri);
        if (utmInfo == null) {
            return;
        }

        String campaign = utmInfo.getUtmCampaign();
        String medium = utmInfo.getUtmMedium();
        String source = utmInfo.getUtmSource();
        String content = utmInfo.getUtmContent();
        String term = utmInfo.getUtmTerm();
        String aclid = utmInfo.getUtmACLID();
        String cp1 = utmInfo.getUtmCP1();

        // All seven UTM fields go into the Firebase campaign_parameters event. Any field the
        // parser left null is stored as a null string.
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("campaign", campaign);
        firebaseParam.putString("medium", medium);
        firebaseParam.putString("source", source);
        firebaseParam.putString("content", content);

        firebaseParam.putString("term", term);
        firebaseParam.putString("aclid", aclid);
        firebaseParam.putString("cp1", cp1);

        firebaseLogger.getFirebaseAnalytics().logEvent("campaign_parameters", firebaseParam);

        if (!uri.getQuery().isEmpty()) {
            // The deep link parameters are built here but not sent anywhere
            String query = uri.getQuery();
            Map<String, String> deepLinkParams = new HashMap<>();
            deepLinkParams.put("dl", "?" + query);
        }
    }

    /**
     * Send deep link data to AppsFlyer
     */
    public static void trackDeepLinkIntent(Activity currentActivity) {
        AppConfig.getInstance();
        // Does nothing unless AppsFlyer is enabled. The three branches differ only in the
        // arguments passed: the activity class name with its intent text, the class name with
        // activity_intent_null, or activity_null alone.
        if (AppConfig.hasAppsFlyer()) {
            com.appsflyer.e appsflyer = com.appsflyer.e.a();
            if (currentActivity != null && currentActivity.getIntent() != null) {
                t.a().a("sendDeepLinkData", currentActivity.getLocalClassName(), "activity_intent_" + currentActivity.getIntent().toString());
            } else if (currentActivity != null) {
                t.a().a("sendDeepLinkData", currentActivity.getLocalClassName(), "activity_intent_null");
            } else {
                t.a().a("sendDeepLinkData", "activity_null");
            }

            com.appsflyer.j.a("getDeepLinkData with activity " + currentActivity.getIntent().getDataString(), true);
            appsflyer.a(currentActivity.getApplication());
        }
    }

    /**
     * Track impression event
     */
    public static void trackImpression(String id, String name, int position, String category) {
        // GA receives a zero-based position converted to one-based, so position 0 is reported as
        // 1. Impressions are sent only to the GA trackers.
        String title = String.format("(%s)%s", id, name);
        Product product = new Product()
                .setId(id)
                .setName(title)
                .setPosition(position + 1);
        HitBuilders.EventBuilder mEventBuilder = new HitBuilders.EventBuilder()
                .addImpression(product, category);

        Iterator it = GaTrackerRegistry.trackers.keySet().iterator();
        while (it.hasNext()) {
            GaTrackerRegistry.trackers.get(it.next()).send(mEventBuilder.build());
        }
    }

    public static void trackPromotion(int maInfoId) {
        // A promotion is recorded only as a Crashlytics breadcrumb, with the id converted to text.
        Crashlytics.log(Log.INFO, "promotion_id", maInfoId + "");
    }

    public static void trackAddProduct(double price, int id, String name, int qty) {
        // Builds a GA add-to-cart product named "(id)name" with price and quantity. The title is
        // computed again below with the same format for the hub's "add" action.
        String title = String.format("(%d)%s", id, name);
        Product product = new Product()
                .setId(String.valueOf(id))
                .setName(title)
                .setPrice(price)
                .setQuantity(qty);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_ADD);
        HitBuilders.EventBuilder mEventBuilder = new HitBuilders.EventBuilder()
                .addProduct(product)
                .setProductAction(productAction);

        Iterator it = GaTrackerRegistry.trackers.keySet().iterator();
        while (it.hasNext()) {
            GaTrackerRegistry.trackers.get(it.next()).send(mEventBuilder.build());
        }

        title = String.format("(%d)%s", id, name);
        HitProductBuilder hitProduct = new HitProductBuilder()
                .setId(String.valueOf(id))
                .setName(title)
                .setPrice(price)
                .setQuantity(qty);
        HitAction hitAction = new HitAction("add");
        AppTrackerHub.HitBuilder hitBuilder = new AppTrackerHub.HitBuilder()
                .addProduct(hitProduct);
        hitBuilder.action = hitAction;
        hub.sender.sendHit(hitBuilder.build());

        // As in trackAddToCart, a crash-report breadcrumb records the added item.
        CrashReporter.logAddToCart(id, name);
    }

    public static void trackThemeTemplate(String label) {

        AppConfig.getInstance();
        // The template category stays the same. Only the action changes, choosing theme A wording
        // when AppConfig's old handler equals VersionType.A and the default theme wording
        // otherwise.
        if (AppConfig.getOldHandler().equals(VersionType.A)) {
            AnalyticsTracker.trackTriple(
                    TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_category_layout_template),
                    TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_action_theme_a), label);
        } else {
            AnalyticsTracker.trackTriple(
                    TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_category_layout_template),
                    TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_action_theme_default), label);
        }
    }

    public static String homeScreenName() {
        CmsContext.getInstance();
        // When CMS is enabled, the CMS home screen name wins. Otherwise the name is the theme
        // action text followed directly by the home tab text, with no separator between them.
        if (CmsContext.isCmsEnabled()) {
            return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_category_homepage_cms);
        } else {
            AppConfig.getInstance();
            if (AppConfig.getOldHandler().equals(VersionType.A)) {
                return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_action_theme_a) +
                        TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_screen_name_shop_main_tab_home);
            } else {
                return TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_action_theme_default) +
                        TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_screen_name_shop_main_tab_home);
            }
        }
    }

    public static void trackProductClick(String id, String name, BigDecimal price, Integer position, String category, Integer qty) {

        // Position is optional and one-based when present. For example, position 4 is reported as
        // 5, both to GA and to the hub as "ps". The category becomes the product action list in GA
        // and "pal" on the hub action.
        String sku = id;
        String title = String.format("(%s)%s", sku, name);
        Product product = new Product()
                .setId(sku)
                .setName(title);
        if (position != null) {
            product.setPosition(position + 1);
        }
        ProductAction productAction = new ProductAction(ProductAction.ACTION_CLICK)
                .setProductActionList(category);
        HitBuilders.EventBuilder mEventBuilder = new HitBuilders.EventBuilder()
                .addProduct(product)
                .setProductAction(productAction);
        Iterator it = GaTrackerRegistry.trackers.keySet().iterator();
        while (it.hasNext()) {
            GaTrackerRegistry.trackers.get(it.next()).send(mEventBuilder.build());
        }

        title = String.format("(%s)%s", sku, name);
        HitProductBuilder productBuilder = new HitProductBuilder()
                .setId(sku)
                .setName(title);
        if (position != null) {
            productBuilder.setParam("ps", Integer.toString(position + 1));
        }
        HitAction hitAction = new HitAction("click");
        hitAction.params.put("pal", category);
        AppTrackerHub.HitBuilder hitBuilder = new AppTrackerHub.HitBuilder()
                .addProduct(productBuilder);
        hitBuilder.action = hitAction;
        hub.sender.sendHit(hitBuilder.build());
    }

    /**
     * 定義各個pageTitle以作分析
     *
     * @param viewTitle Google Analytics添加各種分析紀錄時可做為依據的條件
     */
    public static void trackPageTitle(String viewTitle) {
        GaTrackerRegistry.setPageTitle(viewTitle);
        hub.setPageTitle(viewTitle);
    }

    /**
     * trackPairDetail and trackPairOther behave identically. Unlike trackPair, neither one writes
     * a CrashReporter breadcrumb.
     */
    public static void trackPairDetail(String category, String action) {
        GaTrackerRegistry.sendEvent(category, action);
        hub.sendEvent(category, action);
    }

    public static void trackPairOther(String category, String action) {
        GaTrackerRegistry.sendEvent(category, action);
        hub.sendEvent(category, action);
    }


    /**
     * Each helper walks groups in list order and lines within each group in order, appending one
     * entry per line. A cart with no groups or no lines yields an empty list.
     */
    private static List<Integer> salePageIds(ShoppingCartV4 shoppingCartV4) {
        ArrayList<Integer> ids = new ArrayList();
        for (SalePageGroupList group : shoppingCartV4.getShoppingCartData().getSalePageGroupList()) for (SalePageList product : group.getSalePageList()) {
            ids.add(product.getSalePageId());
        }
        return ids;
    }

    private static List<Integer> categoryIds(ShoppingCartV4 shoppingCartV4) {
        ArrayList<Integer> ids = new ArrayList();
        for (SalePageGroupList group : shoppingCartV4.getShoppingCartData().getSalePageGroupList()) for (SalePageList product : group.getSalePageList()) {
            ids.add(product.getSourceShopCategoryId());
        }
        return ids;
    }

    private static List<String> salePageTitles(ShoppingCartV4 shoppingCartV4) {
        ArrayList<String> ids = new ArrayList();
        for (SalePageGroupList group : shoppingCartV4.getShoppingCartData().getSalePageGroupList()) for (SalePageList product : group.getSalePageList()) {
            ids.add(product.getTitle());
        }
        return ids;
    }

    private static List<Double> averagePayments(ShoppingCartV4 shoppingCartV4) {
        ArrayList<Double> ids = new ArrayList();
        for (SalePageGroupList group : shoppingCartV4.getShoppingCartData().getSalePageGroupList()) for (SalePageList product : group.getSalePageList()) {
            ids.add(product.getAveragePayment());
        }
        return ids;
    }

    /**
     * Same walk as the other helpers, so quantities[i] belongs to the same line as salePageIds[i]
     * and salePageTitles[i].
     */
    private static List<Integer> quantities(ShoppingCartV4 shoppingCart) {
        ArrayList<Integer> ids = new ArrayList();
        for (SalePageGroupList group : shoppingCart.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList product : group.getSalePageList()) {
                ids.add(product.getQty());
            }
        }

        return ids;
    }

    /**
     * Formats one product label. For id 42 and title "Pen", the result is "(42)Pen". A null title
     * appears as the text "null".
     */
    static String productLabel(String title, int id) {
        return String.format("(%d)%s", id, title);
    }

    /**
     * Joins one label per index with a comma and no spaces, with no trailing comma. Both lists
     * come from the same cart walk, so their sizes match. Two empty lists produce an empty string.
     */
    private static String joinProductLabels(List<String> titles, List<Integer> ids) {
        int totalCount = Math.max(titles.size(), ids.size());

        StringBuilder strbuf = new StringBuilder();
        for (int i = 0; i < totalCount; i++) {
            strbuf.append(productLabel(titles.get(i), ids.get(i)));
            if (i < totalCount - 1) {
                strbuf.append(",");
            }
        }

        return strbuf.toString();
    }

    /**
     * Wraps each element's toString in double quotes and joins them with commas inside brackets.
     * For example, [3, 17] gives ["3","17"], and an empty list gives [].
     */
    private static String toJsonArray(List<?> categoryIds) {
        StringBuilder strBuf = new StringBuilder();
        strBuf.append("[");
        for (int i = 0; i < categoryIds.size(); i++) {
            strBuf.append("\"");
            strBuf.append(categoryIds.get(i).toString());
            strBuf.append("\"");
            if (i < categoryIds.size() - 1) {
                strBuf.append(",");
            }
        }
        strBuf.append("]");
        return strBuf.toString();
    }

    public static int getCodeOne() {
        return 1;
    }

    public static int getCodeTwo() {
        return 2;
    }

    public static int getCodeFour() {
        return 4;
    }

    /**
     * GA receives only category, action and label. The custom dimension map goes to the hub alone.
     */
    public static void trackEventMap(String category, String action, String label, HashMap<String, String> customDimension) {
        GaTrackerRegistry.sendEvent(category, action, label);
        hub.sendEvent(category, action, label, customDimension);
    }

    /**
     * Track View Event
     *
     * @param viewType  String 視圖類別
     * @param viewTitle String 視圖標題
     * @param viewId    商店提供 PagerID
     * @return void
     */
    public static void trackView(String viewType, String viewTitle, String viewId) {
        // The previous view type is captured before any send, so the Firebase event and the
        // AppsFlyer builder both receive the same view_from.
        String viewFrom = previousViewType;
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("view_type", viewType);
        firebaseParam.putString("view_title", viewTitle);
        firebaseParam.putString("view_id", viewId);
        firebaseParam.putString("view_from", viewFrom);
        firebaseLogger.getFirebaseAnalytics().logEvent("view", firebaseParam);

        // As in every Firebase event method below, the same keys are mirrored through an
        // EventParamsBuilder created from appsFlyerLogger. build() comes last, and its result is
        // used only by the notification methods.
        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("view_type", viewType);
        eventParamsBuilder.putParam("view_title", viewTitle);
        eventParamsBuilder.putParam("view_id", viewId);
        eventParamsBuilder.putParam("view_from", previousViewType);
        eventParamsBuilder.setEventName("view");
        eventParamsBuilder.build();

        // The field is updated only after both sends. For example, trackView("home") followed by
        // trackView("category") sends view_from "home" on the second call.
        previousViewType = viewType;
    }

    /**
     * Track view_item_list event
     *
     * @param itemListType String 清單類別
     * @param itemListId   清單ID
     * @param itemListName String 清單名稱
     * @return void
     */
    public static void trackItemList(String itemListType, String itemListId, String itemListName) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("item_list_type", itemListType);
        firebaseParam.putString("item_list_id", itemListId);
        // The list name is stored under the key item_list_title, in both Firebase and the
        // AppsFlyer builder.
        firebaseParam.putString("item_list_title", itemListName);
        firebaseLogger.getFirebaseAnalytics().logEvent("view_item_list", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("item_list_type", itemListType);
        eventParamsBuilder.putParam("item_list_id", itemListId);
        eventParamsBuilder.putParam("item_list_title", itemListName);
        eventParamsBuilder.setEventName("view_item_list");
        eventParamsBuilder.build();
    }

    /**
     * Track view_item_list_content event
     *
     * @param index       Number 清單順序值
     * @param contentId   String 顯示內容ID
     * @param contentName String 顯示內容名稱
     * @return void
     */
    public static void trackItemListContent(int index, String contentId, String contentName) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("item_id", contentId);
        firebaseParam.putString("item_name", contentName);
        // Index is stored as an int in the Bundle and boxed for the builder. Unlike
        // trackResultWay, it is required here.
        firebaseParam.putInt("index", index);
        firebaseLogger.getFirebaseAnalytics().logEvent("view_item_list_content", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("index", index);
        eventParamsBuilder.putParam("item_id", contentId);
        eventParamsBuilder.putParam("item_name", contentName);
        eventParamsBuilder.setEventName("view_item_list_content");
        eventParamsBuilder.build();
    }

    /**
     * Track result_way event
     *
     * @param viewType   String 視圖類別
     * @param layoutType String 選取的視圖名稱（例：list、grid、waterfall）
     * @param index      Number 清單順序值
     * @param title      String 選取的版本名
     * @return void
     */
    public static void trackResultWay(String viewType, String layoutType, Integer index, String title) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("view_type", viewType);
        firebaseParam.putString("layout_type", layoutType);
        // When index is null, the key is left out of both payloads rather than sent as a
        // placeholder.
        if (index != null) {
            firebaseParam.putInt("index", index);
        }
        firebaseParam.putString("title", title);
        firebaseLogger.getFirebaseAnalytics().logEvent("result_way", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("view_type", viewType);
        eventParamsBuilder.putParam("layout_type", layoutType);
        if (index != null) {
            eventParamsBuilder.putParam("index", index);
        }
        eventParamsBuilder.putParam("title", title);
        eventParamsBuilder.setEventName("result_way");
        eventParamsBuilder.build();
    }

    /**
     * Track sort event
     *
     * @param method   String 排序類別，請使用 sort_code
     * @param viewType String 視圖類別
     * @return void
     */
    public static void trackSort(String method, String viewType) {
        // Maps the caller's sort code to a fixed English label by comparing it against known codes
        // in order. For example, the PRICE_ASC code becomes "price_ascending". Any code that
        // matches none of them is sent as an empty method.
        if (CategoryInfo.CURATOR.code.equals(method)) {
            method = "curator";
        } else if (CategoryInfo.PRICE_DESC.code.equals(method)) {
            method = "price_descending";
        } else if (CategoryInfo.PRICE_ASC.code.equals(method)) {
            method = "price_ascending";
        } else if (CategoryInfo.NEWEST.code.equals(method)) {
            method = "latest";
        } else if (CategoryInfo.POPULARITY.code.equals(method)) {
            method = "popularity_view";
        } else if (CategoryInfo.SALES.code.equals(method)) {
            method = "sales";
        } else if (SortOrder.c.apiValue.equals(method)) {
            method = "relativity";
        } else {
            method = "";
        }
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("method", method);
        firebaseParam.putString("view_type", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("sort", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("method", method);
        eventParamsBuilder.putParam("view_type", viewType);
        eventParamsBuilder.setEventName("sort");
        eventParamsBuilder.build();

    }

    /**
     * Track add_to_wishlist event
     *
     * @param itemId   String 商品ID
     * @param itemName String 商品名稱
     * @param price    Decimal 商品售價
     * @param viewType String 視圖類別
     * @return void
     */
    public static void trackWishlistAdd(String itemId, String itemName, Double price, String viewType) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("item_id", itemId);
        firebaseParam.putString("item_name", itemName);
        // A null price omits the key from both payloads, while currency and view type are still
        // sent.
        if (price != null) {
            firebaseParam.putDouble("price", price);
        }
        firebaseParam.putString("currency", currency);
        firebaseParam.putString("view_type", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("add_to_wishlist", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("item_id", itemId);
        eventParamsBuilder.putParam("item_name", itemName);
        if (price != null) {
            eventParamsBuilder.putParam("price", price);
        }
        eventParamsBuilder.putParam("currency", currency);
        eventParamsBuilder.putParam("view_type", viewType);
        eventParamsBuilder.setEventName("add_to_wishlist");
        eventParamsBuilder.build();
    }

    /**
     * Track remove_from_wishlist event
     *
     * @param itemId   String 商品ID
     * @param itemName String 商品名稱
     * @param price    Decimal 商品售價
     * @return void
     */
    public static void trackWishlistRemove(String itemId, String itemName, Double price) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("item_id", itemId);
        firebaseParam.putString("item_name", itemName);
        // Same shape as trackWishlistAdd but with no view_type parameter.
        if (price != null) {
            firebaseParam.putDouble("price", price);
        }
        firebaseParam.putString("currency", currency);
        firebaseLogger.getFirebaseAnalytics().logEvent("remove_from_wishlist", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("item_id", itemId);
        eventParamsBuilder.putParam("item_name", itemName);
        if (price != null) {
            eventParamsBuilder.putParam("price", price);
        }
        eventParamsBuilder.putParam("currency", currency);
        eventParamsBuilder.setEventName("remove_from_wishlist");
        eventParamsBuilder.build();
    }

    /**
     * Track view_item event
     *
     * @param itemName String 商品名稱
     * @param itemId   String 商品ID
     * @param price    Double (16) 商品售價
     * @param viewType String 視圖類別
     * @return void
     */
    public static void trackViewItem(String itemName, String itemId, double price, String viewType) {
        // Shares previousViewType with trackView. For example, trackView("list") followed by this
        // call with viewType "product" sends view_from "list", and the next view then sees
        // "product".
        String viewFrom = previousViewType;
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("item_name", itemName);
        firebaseParam.putString("item_id", itemId);
        firebaseParam.putString("currency", currency);
        firebaseParam.putDouble("price", price);
        firebaseParam.putString("view_from", viewFrom);
        firebaseParam.putString("view_type", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("view_item", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("item_name", itemName);
        eventParamsBuilder.putParam("item_id", itemId);
        eventParamsBuilder.putParam("currency", currency);
        eventParamsBuilder.putParam("price", price);
        eventParamsBuilder.putParam("view_from", viewFrom);
        eventParamsBuilder.putParam("view_type", viewType);
        eventParamsBuilder.setEventName("view_item");
        eventParamsBuilder.build();

        previousViewType = viewType;
    }

    /**
     * Track checkout_progress event
     *
     * @param checkoutStep   Number 結帳步驟
     * @param checkoutOption String 步驟動作
     * @return void
     */
    public static void trackCheckoutProgress(int checkoutStep, String checkoutOption) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putInt("checkout_step", checkoutStep);
        firebaseParam.putString("checkout_step_title", checkoutOption);
        firebaseLogger.getFirebaseAnalytics().logEvent("checkout_progress", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        // The step is boxed explicitly for the builder, while the Bundle stores it as an int.
        eventParamsBuilder.putParam("checkout_step", Integer.valueOf(checkoutStep));
        eventParamsBuilder.putParam("checkout_step_title", checkoutOption);
        eventParamsBuilder.setEventName("checkout_progress");
        eventParamsBuilder.build();
    }

    /**
     * Track payment_method event
     *
     * @param paymentMethod String 付款方式標籤
     * @return void
     */
    public static void trackPaymentMethod(String paymentMethod) {
        Bundle firebaseParam = new Bundle();
        // The payment label is stored under the key "payment", the same key trackSearchFilter uses
        // for its payment filter.
        firebaseParam.putString("payment", paymentMethod);
        firebaseLogger.getFirebaseAnalytics().logEvent("payment_method", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("payment", paymentMethod);
        eventParamsBuilder.setEventName("payment_method");
        eventParamsBuilder.build();
    }


    /**
     * Track shipping_method event
     *
     * @param shippingMethod String 配送方式標籤
     * @return void
     */
    public static void trackShippingMethod(String shippingMethod) {
        Bundle firebaseParam = new Bundle();
        // The shipping label is stored under the key "shipping", the same key trackSearchFilter
        // uses.
        firebaseParam.putString("shipping", shippingMethod);
        firebaseLogger.getFirebaseAnalytics().logEvent("shipping_method", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("shipping", shippingMethod);
        eventParamsBuilder.setEventName("shipping_method");
        eventParamsBuilder.build();
    }

    /**
     * Track remove_from_cart event
     *
     * @param itemId   String 商品ID
     * @param itemName String 商品名稱
     * @param price    Decimal 商品售價
     * @return void
     */
    public static void trackRemoveFromCart(String itemId, String itemName, Double price, String skuId, String skuName, Long quantity) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("item_name", itemName);
        firebaseParam.putString("item_id", itemId);
        // Price and quantity are optional and omitted when null. The SKU fields are sent as given.
        if (price != null) {
            firebaseParam.putDouble("price", price);
        }
        firebaseParam.putString("currency", currency);
        firebaseParam.putString("sku_id", skuId);
        firebaseParam.putString("sku_name", skuName);
        if (quantity != null) {
            firebaseParam.putLong("quantity", quantity);
        }
        firebaseLogger.getFirebaseAnalytics().logEvent("remove_from_cart", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("item_name", itemName);
        eventParamsBuilder.putParam("item_id", itemId);
        if (price != null) {
            eventParamsBuilder.putParam("price", price);
        }
        eventParamsBuilder.putParam("currency", currency);
        eventParamsBuilder.putParam("sku_id", skuId);
        eventParamsBuilder.putParam("sku_name", skuName);
        if (quantity != null) {
            eventParamsBuilder.putParam("quantity", quantity);
        }

        eventParamsBuilder.setEventName("remove_from_cart");
        eventParamsBuilder.build();
    }

    /**
     * Track add_to_cart event
     *
     * @param itemId   String 商品ID
     * @param itemName String 商品名稱
     * @param price    Decimal 商品售價
     * @return void
     */
    public static void trackAddToCartEvent(Long quantity, String itemId, String itemName, Double price, String skuId, String skuName, String viewType) {
        Bundle firebaseParam = new Bundle();
        // Quantity and price are optional. Every other field, including view_type, is sent even
        // when null.
        if (quantity != null) {
            firebaseParam.putLong("quantity", quantity);
        }
        firebaseParam.putString("item_name", itemName);
        firebaseParam.putString("item_id", itemId);
        if (price != null) {
            firebaseParam.putDouble("price", price);
        }
        firebaseParam.putString("currency", currency);
        firebaseParam.putString("sku_id", skuId);
        firebaseParam.putString("sku_name", skuName);
        firebaseParam.putString("view_type", viewType);
        firebaseLogger.getFirebaseAnalytics().logEvent("add_to_cart", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        if (quantity != null) {
            eventParamsBuilder.putParam("quantity", quantity);
        }
        eventParamsBuilder.putParam("item_name", itemName);
        eventParamsBuilder.putParam("item_id", itemId);
        if (price != null) {
            eventParamsBuilder.putParam("price", price);
        }
        eventParamsBuilder.putParam("currency", currency);
        eventParamsBuilder.putParam("sku_id", skuId);
        eventParamsBuilder.putParam("sku_name", skuName);
        eventParamsBuilder.putParam("view_type", viewType);
        eventParamsBuilder.setEventName("add_to_cart");
        eventParamsBuilder.build();
    }

    /*
     * Track begin_checkout
     *
     * @param shoppingCartV4 cart list to be sent to tracker.
     * @return void
     */
    public static void trackBeginCheckout(ShoppingCartV4 shoppingCartV4) {
        // Logs one Firebase begin_checkout event per cart line, with the line's total payment as
        // price, and then hands the whole cart to AppsFlyer once. A three-line cart produces three
        // Firebase events and one AppsFlyer call.
        for (SalePageGroupList g : shoppingCartV4.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList l : g.getSalePageList()) {
                String itemId = String.valueOf(l.getSalePageId());
                String itemName = l.getTitle();
                String skuId = String.valueOf(l.getSaleProductSKUId());
                String skuName = l.getSKUPropertyDisplay();
                Long quantity = (long) l.getQty().intValue();
                Double price = l.getTotalPayment();
                Bundle firebaseParam = new Bundle();
                firebaseParam.putString("item_id", itemId);
                firebaseParam.putString("item_name", itemName);
                firebaseParam.putString("sku_id", skuId);
                firebaseParam.putString("sku_name", skuName);
                if (quantity != null) {
                    firebaseParam.putLong("quantity", quantity);
                }
                if (price != null) {
                    firebaseParam.putDouble("price", price);
                }
                firebaseParam.putString("currency", currency);
                firebaseLogger.getFirebaseAnalytics().logEvent("begin_checkout", firebaseParam);
            }
        }

        appsFlyerLogger.logBeginCheckout(shoppingCartV4, currency);
    }

    /**
     * Track purchase event
     *
     * @param shoppingCartV4 cart info to be sent to track.
     * @param tradeId        transaction id to be sent to tracker
     */
    public static void trackPurchaseEvent(ShoppingCartV4 shoppingCartV4, String tradeId) {
        // Purchase value is the cart's total payment, and the fee is its total fee.
        double price = shoppingCartV4.getShoppingCartData().getTotalPayment();
        double totalFee = shoppingCartV4.getShoppingCartData().getTotalFee();
        String coupon = String.valueOf(shoppingCartV4.getShoppingCartData().getSelectedECouponSlaveId());
        // The coupon is reported only when the selected e-coupon id is positive. For example, id 0
        // sends null as the coupon, while id 12 sends "12". Both sinks receive the same values.
        if (shoppingCartV4.getShoppingCartData().getSelectedECouponSlaveId().intValue() > 0) {
            firebaseLogger.logPurchase(currency, Double.valueOf(price), tradeId, null, Double.valueOf(totalFee), coupon);
            appsFlyerLogger.logPurchase(currency, Double.valueOf(price), tradeId, null, Double.valueOf(totalFee), coupon, shoppingCartV4);
        } else {
            firebaseLogger.logPurchase(currency, Double.valueOf(price), tradeId, null, Double.valueOf(totalFee), null);
            appsFlyerLogger.logPurchase(currency, Double.valueOf(price), tradeId, null, Double.valueOf(totalFee), null, shoppingCartV4);
        }
    }

    /**
     * Track login event
     *
     * @param method   String 登入方式
     * @param status   String 成功與否
     * @param duration Number 驗證時間（毫秒）
     * @return void
     */
    public static void trackLogin(String method, String status, Long duration){
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("method", method);
        // A null duration leaves the key out. Method and status are always sent.
        if (duration != null) {
            firebaseParam.putLong("duration", duration);
        }
        firebaseParam.putString("status", status);
        firebaseLogger.getFirebaseAnalytics().logEvent("login", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("method", method);
        eventParamsBuilder.putParam("status", status);
        if (duration != null) {
            eventParamsBuilder.putParam("duration", duration);
        }
        eventParamsBuilder.setEventName("login");
        eventParamsBuilder.build();
    }

    /**
     * Track sign_up event
     *
     * @param method   String 註冊方式
     * @param status   String 成功與否
     * @param duration Number 驗證時間（毫秒）
     * @return void
     */
    public static void trackSignUp(String method, String status, Long duration) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("method", method);
        firebaseParam.putString("status", status);
        if (duration != null) {
            firebaseParam.putLong("duration", duration);
        }
        firebaseLogger.getFirebaseAnalytics().logEvent("sign_up", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("method", method);
        eventParamsBuilder.putParam("status", status);
        if (duration != null) {
            eventParamsBuilder.putParam("duration", duration);
        }
        eventParamsBuilder.setEventName("sign_up");
        eventParamsBuilder.build();
    }

    /**
     * Track search event
     *
     * @param searchTerm covert search term to keyword
     * @param nofResult  number of search results
     * @param sort       when selecting different listing method
     */
    public static void trackSearchEvent(String searchTerm, Integer nofResult,String sort){
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("search_term", searchTerm);
        if (nofResult != null) {
            firebaseParam.putInt("number_of_result", nofResult);
        }
        // The sort argument is sent under search_type. The result count is included only when it
        // is non-null.
        firebaseParam.putString("search_type", sort);
        firebaseLogger.getFirebaseAnalytics().logEvent("search", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("search_term", searchTerm);
        eventParamsBuilder.putParam("search_type", sort);
        if (nofResult != null) {
            eventParamsBuilder.putParam("number_of_result", nofResult);
        }
        eventParamsBuilder.setEventName("search");
        eventParamsBuilder.build();
    }

    /**
     * Track search_filter event
     *
     * @param paymentValue  String 篩選付款方式
     * @param shippingValue String 篩選配送
     * @param priceMin      Decimal 篩選最低價格
     * @param priceMax      Decimal 篩選最高價格
     * @param categoryName  String 篩選類別別名
     */
    public static void trackSearchFilter(String paymentValue, String shippingValue, Double priceMin, Double priceMax, String categoryName) {
        Bundle firebaseParam = new Bundle();
        // Only non-blank strings and non-null prices are included, where blank means empty or
        // whitespace-only. For example, a payment value of "  " is left out. With every filter
        // empty, the event is logged with no parameters.
        if (paymentValue != null && !kotlin.text.StringsKt.isBlank((CharSequence) paymentValue)) {
            firebaseParam.putString("payment", paymentValue);
        }
        if (shippingValue != null && !kotlin.text.StringsKt.isBlank((CharSequence) shippingValue)) {
            firebaseParam.putString("shipping", shippingValue);
        }
        if (priceMin != null) {
            firebaseParam.putDouble("min_value", priceMin);
        }
        if (priceMax != null) {
            firebaseParam.putDouble("max_value", priceMax);
        }
        if (categoryName != null && !kotlin.text.StringsKt.isBlank((CharSequence) categoryName)) {
            firebaseParam.putString("item_category", categoryName);
        }
        firebaseLogger.getFirebaseAnalytics().logEvent("search_filter", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        if (paymentValue != null && !kotlin.text.StringsKt.isBlank((CharSequence) paymentValue)) {
            eventParamsBuilder.putParam("payment", paymentValue);
        }
        if (shippingValue != null && !kotlin.text.StringsKt.isBlank((CharSequence) shippingValue)) {
            eventParamsBuilder.putParam("shipping", shippingValue);
        }
        if (priceMin != null) {
            eventParamsBuilder.putParam("min_value", priceMin);
        }
        if (priceMax != null) {
            eventParamsBuilder.putParam("max_value", priceMax);
        }
        if (categoryName != null && !kotlin.text.StringsKt.isBlank((CharSequence) categoryName)) {
            eventParamsBuilder.putParam("item_category", categoryName);
        }
        eventParamsBuilder.setEventName("search_filter");
        eventParamsBuilder.build();
    }

    /**
     * Track Notification Received
     * firebase log
     *
     * @param title  jsonString of the title
     * @param paymentValue  jsonString of the message
     * @param customData  map data
     */
    public static void trackNotificationReceived(String title, String paymentValue, HashMap<String, String> customData) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("message_title", title);
        // The second argument is sent under the key "content". The custom data map is merged only
        // into the AppsFlyer side, through appendCustomData on the built parameters.
        firebaseParam.putString("content", paymentValue);
        firebaseLogger.getFirebaseAnalytics().logEvent("notification_received", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("message_title", title);
        eventParamsBuilder.putParam("content", paymentValue);
        eventParamsBuilder.setEventName("notification_received");
        CartAnalyticsTracker.appendCustomData(eventParamsBuilder.build(), customData);
    }

    /**
     * Track Notification Opened
     * firebase log
     *
     * @param title  jsonString of the title
     * @param paymentValue  jsonString of the message
     * @param customData  map data
     * @param pageName string that page name
     * @param trackingMode string that tracking mode
     */
    public static void trackNotificationOpened(String title, String paymentValue,String pageName, String trackingMode ,HashMap<String, String> customData) {
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("message_title", title);
        firebaseParam.putString("content", paymentValue);
        // The page name is sent as open_type and the tracking mode as landing_page, in both
        // payloads. As with the received event, custom data reaches only the AppsFlyer side.
        firebaseParam.putString("open_type", pageName);
        firebaseParam.putString("landing_page", trackingMode);
        firebaseLogger.getFirebaseAnalytics().logEvent("notification_opened", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("message_title", title);
        eventParamsBuilder.putParam("content", paymentValue);
        eventParamsBuilder.putParam("open_type", pageName);
        eventParamsBuilder.putParam("landing_page", trackingMode);
        eventParamsBuilder.setEventName("notification_opened");
        CartAnalyticsTracker.appendCustomData(eventParamsBuilder.build(), customData);
    }

    /**
     * Track app_open event
     *
     * @return void
     */
    public static void trackAppOpen(final String openType) {
        Bundle firebaseParam = new Bundle();
        // The open type is sent as given to Firebase and to the AppsFlyer builder.
        firebaseParam.putString("open_type", openType);
        firebaseLogger.getFirebaseAnalytics().logEvent("app_open", firebaseParam);

        CartAnalyticsTracker.EventParamsBuilder eventParamsBuilder = appsFlyerLogger.new EventParamsBuilder();
        eventParamsBuilder.putParam("open_type", openType);
        eventParamsBuilder.setEventName("app_open");
        eventParamsBuilder.build();
    }

    public static void trackListView(final Context context, final ArrayList<SalePageShort> list) {
        AppConfig.getInstance();
        if(AppConfig.hasAppsFlyer()) {
            // Collects at most the first three sale page ids, stopping once three are gathered. A
            // shorter list sends all of its ids, and an empty list sends an empty af_content_list.
            ArrayList<Integer> ids = new ArrayList<Integer>();
            for (SalePageShort sps: list) {
                ids.add(sps.SalePageId);
                if (ids.size()==3) {
                    break;
                }
            }

            Map<String, Object> eventData = new HashMap<String, Object>();
            eventData.put("af_content_list", ids);
            com.appsflyer.e.a().a(context, context.getString(AppResources.StringIds.appflyer_event_name_af_list_view), eventData);
        }
    }

    public static void trackListViewItems(final Context context, final List<SalePage> list){
        AppConfig.getInstance();
        if(AppConfig.hasAppsFlyer()) {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            // Same first-three cap as trackListView, applied to full SalePage objects. The
            // list-view event name comes from the same string resource.
            for (SalePage salePage2 : list) {
                ids.add(salePage2.getSalePageId());
                if (ids.size()==3) {
                    break;
                }
            }

            Map<String, Object> eventData = new HashMap<String, Object>();
            eventData.put("af_content_list", ids);
            com.appsflyer.e.a().a(context, context.getString(AppResources.StringIds.appflyer_event_name_af_list_view), eventData);
        }
    }
}

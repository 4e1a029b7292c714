/*
 * Opens or prepares screens of the app by scheme path. Each helper reads a path from string
 * resources, fills a Bundle of extras (through an argument-provider builder, with literal keys, or
 * both), and hands path and extras to IntentNavigator.IntentBuilder. Helpers named build return
 * the unstarted IntentNavigator, so callers can keep it or start it later. Helpers named open
 * start it at once through init, or through navigateToMain for the two e-coupon entries.
 * startLoginForResult instead starts the login intent from a fragment so that the result comes
 * back to it.
 */
package com.torlanix.base.utils.navigator;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.base.app.BaseApplication;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.MemoryUtils;
import com.torlanix.base.utils.navigator.argument.CouponDetailArgumentProvider;
import com.torlanix.base.utils.navigator.argument.CouponOfflineUseArgumentProvider;
import com.torlanix.base.utils.navigator.argument.SimpleArgumentProvider;
import com.torlanix.base.utils.navigator.argument.InfoModuleListArgumentProvider;
import com.torlanix.base.utils.navigator.argument.LoginPageArgumentProvider;
import com.torlanix.base.utils.navigator.argument.ProductPageArgumentProvider;
import com.torlanix.base.utils.navigator.argument.BasicArgumentProvider;
import com.torlanix.base.utils.navigator.argument.PromotionInfoArgumentProvider;
import com.torlanix.base.utils.navigator.argument.PromotionPageArgumentProvider;
import com.torlanix.base.utils.navigator.argument.EmptyArgumentProvider;
import com.torlanix.base.utils.navigator.argument.PlainArgumentProvider;
import com.torlanix.base.utils.navigator.argument.RawArgumentProvider;
import com.torlanix.base.utils.navigator.argument.StubArgumentProvider;
import com.torlanix.base.utils.navigator.argument.HolderArgumentProvider;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;

import app.base.res.module.R;

public final class SchemeNavigator {

    /**
     * Fetched once when the class loads, so ResourceProxy must be initialised before any helper
     * here is used; every scheme path below is read from these resources.
     */
    private static final Resources resources = ResourceProxy.getInstance().getResources();

    /**
     * The path is formatted into the scheme URL unchanged, with no extras or flags, so the started
     * screen sees only the URI.
     */
    public static void openScheme(Context context, String path) {

        new IntentNavigator.IntentBuilder(path)
                .build()
                .init(context);
    }

    /**
     * extras go straight into IntentBuilder; a null bundle leaves the intent without extras,
     * because build skips putExtras.
     */
    public static void openSchemeWithExtras(Context context, String path, Bundle extras) {

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(path);
        builder.extras = extras;
        builder.build()
                .init(context);
    }

    /**
     * Uses the same homepage path as IntentNavigator's low-memory fallback, but without
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void openHomepage(Context context) {
        new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_homepage))
                .build()
                .init(context);
    }

    public static void openHomepageClearTop(Context context) {
        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_homepage));
        // Setting builder.flags makes build call setFlags with CLEAR_TOP, so activities above an
        // existing homepage instance are cleared.
        builder.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        builder.build()
                .init(context);
    }

    /**
     * navigateToMain sends the intent to the main activity class while the scheme URI stays as
     * data; if that class cannot be found, the homepage intent is started instead.
     */
    public static void openMyEcoupon(Context context) {

        new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_intent_my_ecoupon))
                .build()
                .navigateToMain(context);
    }

    public static void openMyCouponList(Context context) {

        new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_intent_my_coupon_list))
                .build()
                .navigateToMain(context);

    }

    /**
     * Returns the navigator unstarted; openHotSale is the same call followed by init.
     */
    public static IntentNavigator buildHotSale() {
        return new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_hotsale))
                .build();
    }

    public static void openHotSale(Context context) {
        buildHotSale().init(context);
    }

    /**
     * Search text and code are fixed to null, and the kind to SalePageKindDef.Normal.name(), which
     * is the string "Normal"; buildProductPage takes these values from the caller.
     */
    public static void openProductPage(Context context, int salePageId, @Nullable String salePageName) {
        Bundle extras = new ProductPageArgumentProvider.Builder()
                .setSalePageId(salePageId)
                .setSearchText(null)
                .setSalePageKindDef(SalePageKindDef.Normal.name())
                .setCode(null)
                .bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_productpage));
        builder.extras = extras;
        builder.build()
                .init(context);
    }

    /**
     * A sale page by id or by code, opened from the cart or not.
     */
    public static IntentNavigator buildProductPage(int salePageId, @Nullable String code, String salePageKindDef, boolean isShoppingCart) {
        // Unlike openProductPage, this also records isShoppingCart, and the kind string is stored
        // exactly as passed.
        Bundle extras = new ProductPageArgumentProvider.Builder()
                .setSalePageId(salePageId)
                .setSearchText(null)
                .setSalePageKindDef(salePageKindDef)
                .setCode(code)
                .setIsShoppingCart(isShoppingCart)
                .bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_productpage));
        builder.extras = extras;
        return builder.build();
    }

    /**
     * fragmentName and extra are stored through the login provider's real-fragment and
     * real-argument setters, and the resulting bundle becomes the intent's extras.
     */
    public static IntentNavigator buildLogin(String fragmentName, Bundle extra) {
        Bundle bundle = new LoginPageArgumentProvider.Builder()
                .setRealFragment(fragmentName)
                .setRealArgument(extra)
                .bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_login));
        builder.extras = bundle;
        return builder.build();
    }

    public static void openLogin(Context context, String fragmentName, Bundle extra) {
        // Both fragmentName and extra reach the login arguments.
        buildLogin(fragmentName, extra)
                .init(context);
    }

    /**
     * The RealScheme string and IsPostSticky boolean are written into the builder bundles under
     * literal keys, so those keys must stay identical to the ones the login screen looks up. The
     * bundle handed to the intent is the one from the builder returned by setRealArgument.
     */
    public static IntentNavigator buildLoginWithScheme(String fragmentName, String scheme, Bundle extra, boolean isPostSticky) {
        LoginPageArgumentProvider.Builder argumentBuilder = new LoginPageArgumentProvider.Builder()
                .setRealFragment(fragmentName);
        argumentBuilder.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealScheme", scheme);
        LoginPageArgumentProvider.Builder realArgumentBuilder = argumentBuilder.setRealArgument(extra);
        realArgumentBuilder.bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.IsPostSticky", isPostSticky);
        Bundle bundle = realArgumentBuilder.bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_login));
        builder.extras = bundle;
        return builder.build();
    }

    /**
     * Starts the login screen at once with the same extras that buildLoginWithScheme assembles.
     */
    public static void openLoginWithScheme(Context context, String fragmentName, String scheme, Bundle extra, boolean isPostSticky) {
        buildLoginWithScheme(fragmentName, scheme, extra, isPostSticky)
                .init(context);
    }

    /**
     * Same start sequence as IntentNavigator.init, but launched through
     * Fragment.startActivityForResult so the result reaches the fragment under requestCode. The
     * fragment must be attached, since both getActivity and startActivityForResult rely on its
     * activity.
     */
    public static void startLoginForResult(Fragment fragment, String fragmentName, Bundle extra, int requestCode) {
        // Both fragmentName and extra reach the login arguments.
        IntentNavigator intentNavigator = buildLogin(fragmentName, extra);
        Context activity = fragment.getActivity();

        // In low memory a toast is shown and the homepage is started, and then the login intent is
        // still launched below.
        if (MemoryUtils.isLowMemory()) {
            Intent homeIntent = intentNavigator.createHomeIntent(activity);
            Toast.makeText(activity, R.string.low_memory, Toast.LENGTH_SHORT).show();
            activity.startActivity(homeIntent);
        }

        // Reads the package-private intent field directly, because IntentNavigator offers no
        // method that starts for a result.
        fragment.startActivityForResult(intentNavigator.intent, requestCode);
    }

    public static void openSearch(Context context) {

        new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_search))
                .build()
                .init(context);
    }

    public static void openShoppingCart(Context context) {
        // The application context must be a BaseApplication, or the cast fails. A native cart
        // opens directly; otherwise the cart path goes through login as RealScheme with a null
        // fragment, an empty bundle and isPostSticky false.
        if (((BaseApplication) context.getApplicationContext()).getComponent().getConfig().isNativeShoppingCart()) {
            buildShoppingCart().init(context);
        } else {
            Bundle bundle = new Bundle();
            openLoginWithScheme(context, null, resources.getString(R.string.scheme_shoppingcart), bundle, false);
        }
    }

    public static IntentNavigator buildShoppingCart() {
        return new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_shoppingcart))
                .build();
    }

    public static void openCouponOnlineUse(Context context) {

        new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_coupon_online_use))
                .build()
                .init(context);
    }


    /**
     * couponId and from are put into the provider builder's bundle under literal keys, not through
     * setters.
     */
    public static IntentNavigator buildCouponDetail(int couponId, String from) {

        CouponDetailArgumentProvider.Builder argumentBuilder = new CouponDetailArgumentProvider.Builder();
        argumentBuilder.bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.CouponDetailArgumentProvider.CouponId", couponId);
        argumentBuilder.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.CouponDetailArgumentProvider.From", from);
        Bundle bundle = argumentBuilder.bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_coupon_detail));
        builder.extras = bundle;
        return builder.build();
    }

    public static void openCouponDetail(Context context, int couponId, String from) {

        buildCouponDetail(couponId, from)
                .init(context);
    }

    public static IntentNavigator buildCouponList() {
        return new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_coupon_list))
                .build();
    }

    public static void openCouponList(Context context) {

        buildCouponList().init(context);

    }

    public static IntentNavigator buildMyCoupon() {
        return new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_my_coupon))
                .build();
    }

    public static void openMyCoupon(Context context) {

        buildMyCoupon().init(context);
    }

    /**
     * A login navigator whose RealScheme is the point-exchange list path;
     * buildCouponPointExchangeList opens that list directly instead.
     */
    public static IntentNavigator buildCouponPointExchangeLogin() {
        return buildLoginWithScheme(null, resources.getString(R.string.scheme_coupon_point_exchange_list), new Bundle(), false);
    }

    public static IntentNavigator buildCouponPointExchangeList() {
        return new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_coupon_point_exchange_list))
                .build();
    }

    public static void openCouponPointExchangeList(Context context) {
        buildCouponPointExchangeList().init(context);
    }

    public static void openCouponOfflineUse(Context context, int couponId, int couponSlaveId, String from) {

        // All three values are stored under literal keys in the builder's bundle, and that bundle
        // becomes the intent extras.
        CouponOfflineUseArgumentProvider.Builder argumentBuilder = new CouponOfflineUseArgumentProvider.Builder();
        argumentBuilder.bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponId", couponId);
        argumentBuilder.bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponSlaveId",
                couponSlaveId);
        argumentBuilder.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.From", from);
        Bundle bundle = argumentBuilder.bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_coupon_offline_use));
        builder.extras = bundle;
        builder.build()
                .init(context);
    }

    public static void openPromotionFreeGiftDetail(Context context, int freeGiftSalePageId) {

        // Only the builder's bundle is used; the id is stored under a literal key.
        BasicArgumentProvider.Builder argumentBuilder = new BasicArgumentProvider.Builder();
        argumentBuilder.bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId",
                freeGiftSalePageId);
        Bundle bundle = argumentBuilder.bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_promotion_free_gift_detail));
        builder.extras = bundle;
        builder.build()
                .init(context);
    }

    public static void openPromotionInfo(Context context, PromotionV2Data promotion, boolean openFromShoppingCart) {

        // The promotion is parcelled into an inner bundle, which setRealArgument nests inside the
        // outer extras. The receiver therefore reads it in two steps: first the real-argument
        // bundle, then the parcelable under the data key.
        Bundle dataBundle = new Bundle();
        dataBundle.putParcelable("com.torlanix.promoteinfo.activity.data", promotion);

        Bundle argument = new PromotionInfoArgumentProvider.Builder()
                .setRealArgument(dataBundle)
                .setIsOpenFromShoppingCart(openFromShoppingCart)
                .bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_promotion_info));
        builder.extras = argument;
        builder.build()
                .init(context);
    }

    public static IntentNavigator buildPromotionList() {

        return new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_promotion_list))
                .build();
    }

    public static IntentNavigator buildPromotion(int promotionId, boolean isUseNextAnimation) {
        // The isUseNextAnimation value is stored through setIsShoppingCart, together with the
        // promotion id.
        Bundle bundle = new PromotionPageArgumentProvider.Builder()
                .setPromotionId(promotionId)
                .setIsShoppingCart(isUseNextAnimation)
                .bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_promotion));
        builder.extras = bundle;
        return builder.build();
    }

    public static void openPromotion(Context context, int promotionId, boolean isUseNextAnimaion) {
        buildPromotion(promotionId, isUseNextAnimaion).init(context);
    }


    /**
     * Builds the same extras as buildPromotion; only the scheme path differs.
     */
    public static IntentNavigator buildNewPromotion(int promotionId, boolean isUseNextAnimation) {
        Bundle bundle = new PromotionPageArgumentProvider.Builder()
                .setPromotionId(promotionId)
                .setIsShoppingCart(isUseNextAnimation)
                .bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_new_promotion));
        builder.extras = bundle;
        return builder.build();
    }


    public static void openNewPromotion(Context context, int promotionId, boolean isUseNextAnimaion) {
        buildNewPromotion(promotionId, isUseNextAnimaion).init(context);
    }

    public static void openCouponHistory(Context context) {

        new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_coupon_history))
                .build()
                .init(context);
    }

    public static void openShoppingCartDeliveryOtherOption(Context context, int position) {

        // position is stored under a literal key in the builder's bundle.
        EmptyArgumentProvider.Builder argumentBuilder = new EmptyArgumentProvider.Builder();
        argumentBuilder.bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position",
                position);
        Bundle argument = argumentBuilder.bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_shoppingcart_delivery_other_potion));
        builder.extras = argument;
        builder.build()
                .init(context);
    }

    public static void openShoppingCartStoreList(Context context) {
        new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_shoppingcart_store_list))
                .build()
                .init(context);
    }

    public static void openShoppingCartReachQty(Context context, int promotionId) {
        // promotionId is stored under a literal key; the builder contributes only its bundle.
        RawArgumentProvider.Builder argumentBuilder = new RawArgumentProvider.Builder();
        argumentBuilder.bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId",
                promotionId);
        Bundle bundle = argumentBuilder.bundle;
        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_shoppingcart_reachqty));
        builder.extras = bundle;
        builder.build()
                .init(context);
    }

    public static void openShoppingCartReachQtyPromoteRule(Context context, PromotionDetail detail) {
        // Two levels, as in openPromotionInfo: the detail is parcelled into dataBundle, which is
        // then nested under the RealArgument key.
        Bundle dataBundle = new Bundle();
        dataBundle.putParcelable("com.torlanix.shoppingcart.reachqty.promote.detail", detail);

        StubArgumentProvider.Builder argumentBuilder = new StubArgumentProvider.Builder();
        argumentBuilder.bundle.putBundle("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument",
                dataBundle);
        Bundle bundle = argumentBuilder.bundle;
        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_shoppingcart_reachqty_promote_rule));
        builder.extras = bundle;
        builder.build()
                .init(context);
    }

    /**
     * url is passed through unchanged as a string extra.
     */
    public static IntentNavigator buildShoppingCartPayReady(String url) {
        PlainArgumentProvider.Builder argumentBuilder = new PlainArgumentProvider.Builder();
        argumentBuilder.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url", url);
        Bundle bundle = argumentBuilder.bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_shoppingcart_pay_ready));
        builder.extras = bundle;
        return builder.build();
    }

    public static void openShoppingCartPayReady(Context context, String url) {
        buildShoppingCartPayReady(url)
                .init(context);
    }

    /**
     * content is stored as a string extra under a literal key.
     */
    public static void openShoppingCartWeb(@NonNull Context context, @NonNull String content) {
        HolderArgumentProvider.Builder argumentBuilder = new HolderArgumentProvider.Builder();
        argumentBuilder.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content", content);
        Bundle extras = argumentBuilder.bundle;
        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_shoppingcart_product_webview));
        builder.extras = extras;
        builder.build()
                .init(context);
    }

    /**
     * type, id and title are stored as three separate extras under literal keys.
     */
    public static IntentNavigator buildInfoModuleDetail(String type, int id, String title) {
        SimpleArgumentProvider.Builder argumentBuilder = new SimpleArgumentProvider.Builder();
        argumentBuilder.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type", type);
        argumentBuilder.bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", id);
        argumentBuilder.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title", title);
        Bundle bundle = argumentBuilder.bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_infomodule_detail));
        builder.extras = bundle;
        return builder.build();
    }

    public static void openInfoModuleDetail(Context context, String type, int id, String title) {
        buildInfoModuleDetail(type, id, title)
                .init(context);
    }

    /**
     * The caller's bundle is used as-is, while buildInfoModuleListByType builds the same kind of
     * navigator from a type and a title.
     */
    public static IntentNavigator buildInfoModuleList(@NonNull Bundle extras) {
        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_infomodule_list));
        builder.extras = extras;
        return builder.build();
    }

    public static IntentNavigator buildInfoModuleListByType(InfoModuleType type, String title) {
        // type.name() stores the enum constant's name, so a constant named FOO is stored as the
        // string "FOO".
        Bundle bundle = new InfoModuleListArgumentProvider.Builder()
                .setType(type.name())
                .setActionbarTitle(title)
                .bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_infomodule_list));
        builder.extras = bundle;
        return builder.build();
    }

    /**
     * Opened with no extras; the screen receives only the URI.
     */
    public static void openInfoModuleRecommendation(Context context) {
        new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_infomodule_recommendation))
                .build()
                .init(context);
    }

    public static IntentNavigator buildMemberzoneLoyaltyPoint() {
        return new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_memberzone_loyalty_point))
                .build();
    }

    public static void openMemberzoneLoyaltyPoint(Context context) {
        buildMemberzoneLoyaltyPoint().init(context);
    }

    public static void openNewPromotionDetail(Context context, PromotionEngineDetailData promotion, boolean openFromShoppingCart) {
        // Same nesting and data key as openPromotionInfo, but it carries a
        // PromotionEngineDetailData and uses the new-promotion-detail path.
        Bundle dataBundle = new Bundle();
        dataBundle.putParcelable("com.torlanix.promoteinfo.activity.data", promotion);

        Bundle argument = new PromotionInfoArgumentProvider.Builder()
                .setRealArgument(dataBundle)
                .setIsOpenFromShoppingCart(openFromShoppingCart)
                .bundle;

        IntentNavigator.IntentBuilder builder = new IntentNavigator.IntentBuilder(resources.getString(R.string.scheme_new_promotion_detail));
        builder.extras = argument;
        builder.build()
                .init(context);
    }
}

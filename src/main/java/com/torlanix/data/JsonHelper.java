/*
 * Holds the app's shared Gson and the URLs of the app service and shop web sites. Gson calls go
 * through JsonUtils, which wraps the one Gson built with the CMS module wrapper adapters. The URL
 * builders all start from getPrimaryUrl or getSecondaryUrl, which end in a slash so paths are
 * appended directly. A singleton instance carries the ad tracking flag.
 */
package com.torlanix.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.CmsModuleWrapperDeserializer;
import com.torlanix.data.model.cms.model.CmsModuleWrapperSerializer;

import java.lang.reflect.Type;

/**
 * Shared Gson; CMS module wrappers go through their own (de)serializers so a saved theme reads back.
 */
public class JsonHelper {

    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(CmsModuleWrapper.class, new CmsModuleWrapperSerializer())
            .registerTypeAdapter(CmsModuleWrapper.class, new CmsModuleWrapperDeserializer())
            .create();

    private static final JsonHelper instance = new JsonHelper();

    /** Set when the user limits ad tracking; the GA trackers then collect no advertising id. */
    public boolean limitAdTracking;

    public static JsonHelper getInstance() {
        return instance;
    }

    public static class JsonUtils {

        public static String toJson(Object src) {
            return gson.toJson(src);
        }

        public static String toJson(Object src, Type typeOfSrc) {
            return gson.toJson(src, typeOfSrc);
        }

        public static <T> T fromJson(String json, Class<T> classOfT) {
            return gson.fromJson(json, classOfT);
        }

        public static <T> T fromJson(String json, Type typeOfT) {
            return gson.fromJson(json, typeOfT);
        }

        public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
            return gson.fromJson(json, classOfT);
        }
    }

    /** The app service site, whose cookies the WebView shares (domain AppConfig.getAppServiceHost()). */
    public static String getPrimaryUrl() {
        return "https://" + com.torlanix.base.config.AppConfig.getAppServiceHost() + "/";
    }

    /** The shop's web site (domain AppConfig.getWebDomain()). */
    public static String getSecondaryUrl() {
        return "https://" + com.torlanix.base.config.AppConfig.getWebDomain() + "/";
    }

    // --- member ---
    /** The shop web page of a member display link group (a location VIP member's link). */
    public static String fromGroupName(String groupName) {
        // Uri.encode escapes spaces, ampersands and the like, so a group name "a b" is sent as
        // "a%20b" and cannot break the query.
        return getSecondaryUrl() + "V2/VipMember/DisplayLink?groupName=" + android.net.Uri.encode(groupName);
    }

    // --- nav ---

    private static final int SHOP_ID = AppConfig.getShopId();

    /** The site whose cookies the web pages get (isDisplayHeader and the member's auth). */
    public static String getCookieUrl() {
        return getPrimaryUrl();
    }

    public static String getAlternateCookieUrl() {
        return getSecondaryUrl();
    }

    public static String getAboutShopUrl() {
        // With SHOP_ID 12 this is the primary URL plus "Shop/Introduce/12".
        return getPrimaryUrl() + "Shop/Introduce/" + SHOP_ID;
    }

    public static String getFaqUrl() {
        // The same page as getDeepLink(SHOP_ID, 1).
        return getPrimaryUrl() + "Shop/Introduce/" + SHOP_ID + "?t=1";
    }

    /** The shop's privacy policy page. */
    public static String getUrlById(int shopId) {
        return getPrimaryUrl() + "Shop/Privacy/" + shopId;
    }

    public static String getInvoiceBookUrl() {
        return getPrimaryUrl() + "V2/Invoice/InvoiceBook";
    }

    public static String getLocationBookUrl() {
        return getPrimaryUrl() + "V2/LocationBook/List";
    }

    public static String getQuestionUrl() {
        return getPrimaryUrl() + "V2/Question/QuestionList";
    }

    public static String getRegularOrderUrl() {
        return getPrimaryUrl() + "V2/RegularOrder/List";
    }

    public static String getServiceUrl() {
        // Ends in "?", so a query string can be appended as is.
        return getPrimaryUrl() + "V2/CustomerServiceCenter/Index?";
    }

    public static String getTradesOrderListUrl() {
        return getPrimaryUrl() + "V2/TradesOrder/TradesOrderList";
    }

    public static String getTradesOrderDetailUrl(String code) {
        // The code goes into the path unencoded, so it must hold only URL-safe characters.
        return getPrimaryUrl() + "V2/TradesOrder/TradesOrderDetail/" + code;
    }

    public static String getInvoiceDetailUrl(String code) {
        return getPrimaryUrl() + "V2/Invoice/InvoiceDetail/" + code;
    }

    /** A web page opened without a URL of its own shows the shop's site. */
    public static String getDefaultUrl() {
        return getSecondaryUrl();
    }

    // --- shop introduction ---
    /** A tab of the shop's introduction page (the about page is tab 0, the FAQ tab 1). */
    public static String getDeepLink(int shopId, int index) {
        // getDeepLink(12, 0) gives the primary URL plus "Shop/Introduce/12?t=0".
        return getPrimaryUrl() + "Shop/Introduce/" + shopId + "?t=" + index;
    }
}

/*
 * Turns each backend request of the app into a cold RxJava Flowable. Plain endpoints go through
 * call, which packs alternating name/value arguments into a JSON object, posts it through a lazily
 * built Retrofit Service and has Gson parse the answer. ecouponCall does the same against an
 * absolute e-coupon URL, and graphql posts Apollo operations and parses them with Apollo's
 * response parser. All paths share one Gson, the client given to init and the cached Service,
 * whose interceptor sends every request through toServer. init has to run before the first
 * request, because the Service is built from whichever client is current at that moment.
 */
package com.torlanix.retrofit;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarType;
import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.OperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.cms.compose.CmsComposeDataByCategoryId;
import com.torlanix.data.model.cms.compose.CmsComposeDataBySalePageId;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.data.response.welcome.CmsComposeRequestData;
import com.torlanix.data.response.welcome.CmsTheme;
import com.torlanix.graphql.api.SearchComposeByCategoryIdQuery;
import com.torlanix.graphql.api.type.CustomType;
import com.torlanix.retrofit.customtype.BigDecimalTypeAdapter;
import com.torlanix.retrofit.customtype.RawValueTypeAdapter;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The app's API client. Each static method posts its named arguments as JSON to its own path,
 * {@code /api/<method name>}, on the shop's web API host, and emits the answer parsed as the type its
 * callers expect, on the main thread.
 *
 * <p>GraphQL operations are posted to {@code /graphql} as {operationName, variables, query} and their
 * answers are read with the operation's own response mapper.
 *
 * <p>The system property {@value #SERVER_PROPERTY} (for example {@code http://127.0.0.1:8080}) points
 * every host that AppConfig names at that one server instead.
 */
public final class TorlaNixApiClient {
    public static final String SERVER_PROPERTY = "torlanix.server";

    interface Service {
        @POST("api/{name}")
        Flowable<ResponseBody> call(@Path("name") String name, @Body JsonObject arguments);

        @POST
        Flowable<ResponseBody> graphql(@Url String url, @Body JsonObject operation);
    }

    /**
     * Shared by request packing, response parsing and the Retrofit converters. A Gson instance
     * keeps no per-call state, so the IO threads can use it at the same time.
     */
    private static final Gson gson = new Gson();
    /**
     * A plain OkHttpClient until init replaces it. service() and createFacebookApiService copy
     * whichever client is current at the moment they build.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Null until the first request and again after each init, so the next request rebuilds it
     * around the latest client.
     */
    private static Service service;

    /**
     * Only static members; no instance is ever created.
     */
    private TorlaNixApiClient() {
    }

    /** Takes the app's HTTP client (with its cookie, language, user-agent and auth interceptors). */
    public static void init(OkHttpClient httpClient) {
        // Flowables created before this call already hold a Retrofit call from the old Service, so
        // they keep using the old client.
        client = httpClient;
        // The cached Service keeps the client it was built with, so storing the new client alone
        // would not reach it. Dropping the Service here makes the next service() call rebuild it
        // from this client.
        service = null;
    }

    /** The URL itself, or, with the server setting, the same path on that server when its host is one of AppConfig's. */
    static HttpUrl toServer(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // Only these AppConfig hosts are redirected; a URL on any other host passes through
        // unchanged. The list is rebuilt on each call, so the AppConfig values current at that
        // moment are the ones used.
        List<String> hosts = Arrays.asList(AppConfig.getWebApiHost(), AppConfig.getApiHost(),
                AppConfig.getDefaultWebApiHost(), AppConfig.getApi2Host(), AppConfig.getEcouponHost(),
                AppConfig.getWebDomain(), AppConfig.getAppServiceHost(), AppConfig.getTrackHost(),
                AppConfig.getCdnHost());
        if (server == null || !hosts.contains(url.host())) {
            return url;
        }
        // Only the scheme, host and port come from the property. The path and query stay those of
        // the original URL, and any path inside the property value is ignored. A property without
        // a port gets its scheme's default from HttpUrl: 80 for http, 443 for https.
        HttpUrl target = HttpUrl.get(server);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * Builds the shared Service on first use. The base URL needs its trailing slash because
     * Retrofit rejects a base URL that does not end in one. Relative paths such as api/getCount
     * resolve against it.
     */
    private static Service service() {
        if (service == null) {
            // client.newBuilder() copies the app's interceptors and shares their connection pool
            // and dispatcher. The redirect interceptor is added last, so the interceptors already
            // on the client see the original host, and only the request leaving the chain carries
            // the rewritten URL.
            service = new Retrofit.Builder()
                    .baseUrl("https://" + AppConfig.getWebApiHost() + "/")
                    .client(client.newBuilder().addInterceptor(chain -> chain.proceed(chain.request()
                            .newBuilder().url(toServer(chain.request().url())).build())).build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Service.class);
        }
        return service;
    }

    /** Posts {@code name} with the arguments given as name, value pairs, and parses the answer as {@code type}. */
    private static <T> Flowable<T> call(Type type, String name, Object... namesAndValues) {
        // Failures reach subscribers through onError, not as exceptions from this method. A
        // non-2xx status arrives as a retrofit2 HttpException. A Gson parse failure is reported
        // the same way. So is an empty body, because fromJson then returns null and RxJava's map
        // rejects a null result.
        JsonObject arguments = new JsonObject();
        // Arguments alternate name, value: call(type, "getCount", "shopId", 7) posts {"shopId":7}.
        // An odd count throws ArrayIndexOutOfBoundsException when the missing value is read. A
        // name that is not a String throws ClassCastException. Both happen before any Flowable is
        // returned. A repeated name replaces the earlier value, because JsonObject.add overwrites.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // toJsonTree uses Gson reflection on the runtime value: ints and longs become numbers,
            // booleans stay booleans, Lists become arrays, model objects become objects of their
            // fields, and null becomes JsonNull. The tree is built now, so changing an argument
            // object after this method returns does not change what is posted.
            arguments.add((String) namesAndValues[i], gson.toJsonTree(namesAndValues[i + 1]));
        }
        // Nothing is sent yet: the Flowable is cold, so the POST happens on subscription and again
        // for each new subscriber. subscribeOn(io) is needed because the adapter made by
        // RxJava2CallAdapterFactory.create() runs the call on the subscribing thread. map comes
        // before observeOn, so the JSON is also parsed off the main thread and only the parsed
        // value is delivered on it.
        return service().call(name, arguments)
                .map(body -> gson.<T>fromJson(body.charStream(), type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Posts a GraphQL operation to {@code host} and parses the answer with the operation's mapper. */
    private static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> graphql(
            String host, Operation<D, T, V> operation) {
        // The posted body has the shape {"operationName":…,"variables":{…},"query":"…"}.
        // valueMap() is serialized by Gson reflection, so each variable appears as Gson writes its
        // runtime type.
        JsonObject body = new JsonObject();
        body.addProperty("operationName", operation.name().name());
        body.add("variables", gson.toJsonTree(operation.variables().valueMap()));
        body.addProperty("query", operation.queryDocument());
        // The operation's JSON and TIMESTAMP custom scalars are decoded by the adapters registered
        // here. The map and its ScalarTypeAdapters are built anew for each call, not shared
        // between calls.
        Map<ScalarType, CustomTypeAdapter> adapters = new HashMap<>();
        adapters.put(CustomType.JSON, new RawValueTypeAdapter());
        adapters.put(CustomType.TIMESTAMP, new BigDecimalTypeAdapter());
        // The URL is absolute, so the base URL is skipped, but the same Service and its redirect
        // interceptor still apply; the API2 and CDN hosts are both in toServer's list. The parser
        // reads the whole answer into the Response, including any errors the server lists. GraphQL
        // errors therefore arrive as onNext values, while HTTP failures and unreadable bodies come
        // through onError.
        return service().graphql("https://" + host + "/graphql", body)
                .map(answer -> new OperationResponseParser<D, T>(operation, operation.responseFieldMapper(),
                        new ScalarTypeAdapters(adapters)).parse(answer.source()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the operation to the API2 host. queryGraphQL and queryComposeByCategoryId post to the
     * same host in the same way.
     */
    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> query(
            Operation<D, T, V> operation) {
        return graphql(AppConfig.getApi2Host(), operation);
    }

    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> queryGraphQL(
            Operation<D, T, V> operation) {
        return graphql(AppConfig.getApi2Host(), operation);
    }

    /**
     * The same GraphQL path, but posted to the CDN host.
     */
    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> queryCdn(
            Operation<D, T, V> operation) {
        return graphql(AppConfig.getCdnHost(), operation);
    }

    /**
     * Typed entry for the category compose query. Its result type is fixed to the query's Data, so
     * callers need no type witness.
     */
    public static Flowable<Response<SearchComposeByCategoryIdQuery.Data>> queryComposeByCategoryId(
            SearchComposeByCategoryIdQuery operation) {
        return graphql(AppConfig.getApi2Host(), operation);
    }

    /**
     * Example: getCount(7) posts {"shopId":7} to api/getCount. The answer is read with
     * String.class, so it must be a JSON string or a bare scalar. A JSON object in the answer
     * fails with a Gson syntax error.
     */
    public static Flowable<String> getCount(int shopId) {
        return call(String.class, "getCount", "shopId", shopId);
    }

    /**
     * Takes no arguments, so the posted body is the empty object {}.
     */
    public static Flowable<AppNotificationData> getAppNotification() {
        return call(AppNotificationData.class, "getAppNotification");
    }

    /**
     * All four strings go into one flat object, for example
     * {"token":…,"device":…,"codeId":…,"versionName":…}. A null string becomes JsonNull in the
     * arguments.
     */
    public static Flowable<ReturnCode> registerDevice(String token, String device, String codeId, String versionName) {
        return call(ReturnCode.class, "registerDevice", "token", token, "device", device, "codeId", codeId,
                "versionName", versionName);
    }

    /**
     * Posts shopId as a number and platform, appVersion and osVersion as JSON strings.
     */
    public static Flowable<com.torlanix.data.model.appmain.Announcement> getAnnouncement(int shopId, String platform, String appVersion, String osVersion) {
        return call(com.torlanix.data.model.appmain.Announcement.class, "getAnnouncement", "shopId", shopId, "platform", platform, "appVersion", appVersion, "osVersion", osVersion);
    }

    public static Flowable<com.torlanix.data.model.appmain.ForceLogout> getForceLogoutVersion(int shopId) {
        return call(com.torlanix.data.model.appmain.ForceLogout.class, "getForceLogoutVersion", "shopId", shopId);
    }

    /**
     * Looks up by guid alone, with no shopId. Its answer type is the same NotifyProfileReturnCode
     * that updateProfile posts back.
     */
    public static Flowable<com.torlanix.data.model.notify.NotifyProfileReturnCode> getProfile(String guid) {
        return call(com.torlanix.data.model.notify.NotifyProfileReturnCode.class, "getProfile", "guid", guid);
    }

    /**
     * The whole profile object is serialized by Gson reflection under the single key profile:
     * {"profile":{…its fields…}}. Fields that Gson skips, such as transient or static ones, are
     * not sent.
     */
    public static Flowable<ReturnCode> updateProfile(com.torlanix.data.model.notify.NotifyProfileReturnCode profile) {
        return call(ReturnCode.class, "updateProfile", "profile", profile);
    }

    /**
     * Posts {"shopId":…,"pageName":…} with no pageId key. The three-argument overload below posts
     * to the same api/getCmsTheme and adds pageId.
     */
    public static Flowable<CmsTheme> getCmsTheme(int shopId, String pageName) {
        return call(CmsTheme.class, "getCmsTheme", "shopId", shopId, "pageName", pageName);
    }

    /**
     * requestData is nested as an object of its own fields next to shopId:
     * {"requestData":{…},"shopId":…}.
     */
    public static Flowable<CmsComposeDataByCategoryId> getComposeByCategoryId(CmsComposeRequestData requestData, int shopId) {
        return call(CmsComposeDataByCategoryId.class, "getComposeByCategoryId", "requestData", requestData, "shopId", shopId);
    }

    /**
     * salePageIds becomes a JSON array: ids 3 and 5 with shop 1 post
     * {"salePageIds":[3,5],"shopId":1}. An empty list posts [] and a null list becomes JsonNull.
     */
    public static Flowable<CmsComposeDataBySalePageId> getComposeBySalePageIds(List<Integer> salePageIds, int shopId) {
        return call(CmsComposeDataBySalePageId.class, "getComposeBySalePageIds", "salePageIds", salePageIds, "shopId", shopId);
    }

    /**
     * insertItemLike and deleteItemLike post the same {"itemId":…,"shopId":…} body. Only the
     * endpoint path separates adding a like from removing it.
     */
    public static Flowable<ReturnCode> insertItemLike(int itemId, int shopId) {
        return call(ReturnCode.class, "insertItemLike", "itemId", itemId, "shopId", shopId);
    }

    public static Flowable<ReturnCode> deleteItemLike(int itemId, int shopId) {
        return call(ReturnCode.class, "deleteItemLike", "itemId", itemId, "shopId", shopId);
    }

    public static Flowable<CmsTheme> getCmsTheme(int shopId, String pageName, String pageId) {
        return call(CmsTheme.class, "getCmsTheme", "shopId", shopId, "pageName", pageName, "pageId", pageId);
    }

    /**
     * A raw Map is serialized entry by entry using each value's runtime type, so the values may be
     * of mixed types. Each key becomes its JSON name through String.valueOf.
     */
    public static Flowable<ReturnCode> sendGaHit(Map params) {
        return call(ReturnCode.class, "sendGaHit", "params", params);
    }

    // --- info module ---

    public static Flowable<com.torlanix.data.model.infomodule.InfoModuleRecommandation> getRecommendation(int shopId) {
        // Example: getRecommendation(12) posts {"shopId":12} to api/getRecommendation.
        return call(com.torlanix.data.model.infomodule.InfoModuleRecommandation.class, "getRecommendation", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.infomodule.articlelist.ArticleModule> getArticleList(int shopId, int fromIndex, int count) {
        // Paging by index: getArticleList(5, 20, 10) posts {"shopId":5,"fromIndex":20,"count":10}.
        // getAlbumList and getVideoList below use the same three keys.
        return call(com.torlanix.data.model.infomodule.articlelist.ArticleModule.class, "getArticleList", "shopId", shopId, "fromIndex", fromIndex, "count", count);
    }

    public static Flowable<com.torlanix.data.model.infomodule.albumlist.AlbumModule> getAlbumList(int shopId, int fromIndex, int count) {
        return call(com.torlanix.data.model.infomodule.albumlist.AlbumModule.class, "getAlbumList", "shopId", shopId, "fromIndex", fromIndex, "count", count);
    }

    public static Flowable<com.torlanix.data.model.infomodule.videolist.VideoModule> getVideoList(int shopId, int fromIndex, int count) {
        return call(com.torlanix.data.model.infomodule.videolist.VideoModule.class, "getVideoList", "shopId", shopId, "fromIndex", fromIndex, "count", count);
    }

    public static Flowable<com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail> getArticleDetail(int id) {
        // The detail calls take only the item id, with no shopId: getArticleDetail(42) posts
        // {"id":42}. The album and video detail calls below do the same against their own paths.
        return call(com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail.class, "getArticleDetail", "id", id);
    }

    public static Flowable<com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail> getAlbumDetail(int id) {
        return call(com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail.class, "getAlbumDetail", "id", id);
    }

    public static Flowable<com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail> getVideoDetail(int id) {
        return call(com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail.class, "getVideoDetail", "id", id);
    }

    // --- product ---

    public static Flowable<com.torlanix.data.model.ranking.SaleRanking> getSaleRanking(int shopId, int categoryId, String period) {
        // Posts {"shopId":…,"categoryId":…,"period":…}. period is passed through unchanged as a
        // JSON string.
        return call(com.torlanix.data.model.ranking.SaleRanking.class, "getSaleRanking", "shopId", shopId, "categoryId", categoryId, "period", period);
    }

    public static Flowable<com.torlanix.data.model.salepage.SalePageRealTimeData> getSalePageRealTimeData(int salePageId) {
        // Keyed by salePageId alone, with no shopId.
        return call(com.torlanix.data.model.salepage.SalePageRealTimeData.class, "getSalePageRealTimeData", "salePageId", salePageId);
    }

    /** Adds a quantity of a sale page's SKU to the shopping cart. */
    public static Flowable<ReturnCode> addShoppingCart(int shopId, long salePageId, long skuId, int qty) {
        // salePageId and skuId are longs here, while most other calls take int ids; Gson writes
        // them as plain JSON numbers, e.g. {"shopId":1,"salePageId":9001,"skuId":77,"qty":2}.
        // addToBasket posts the same body to api/addToBasket.
        return call(ReturnCode.class, "addShoppingCart", "shopId", shopId, "salePageId", salePageId, "skuId", skuId, "qty", qty);
    }

    public static Flowable<com.torlanix.data.model.salepage.SalePageListByIds> getSalePageListByIds(List<Integer> salePageIds) {
        // Only the id list is posted, with no shopId. The ids keep their list order in the JSON
        // array.
        return call(com.torlanix.data.model.salepage.SalePageListByIds.class, "getSalePageListByIds", "salePageIds", salePageIds);
    }

    public static Flowable<com.torlanix.data.model.salepagev2info.SalePageAdditionalInfo> getSalePageAdditionalInfo(int salePageId, int saleProdId) {
        // Takes both the sale page id and the sale product id: {"salePageId":…,"saleProdId":…}.
        return call(com.torlanix.data.model.salepagev2info.SalePageAdditionalInfo.class, "getSalePageAdditionalInfo", "salePageId", salePageId, "saleProdId", saleProdId);
    }

    public static Flowable<com.torlanix.data.model.salepage.SalePageHotList> getSalePageHotList(int shopCategoryId, String order, int saleProdId) {
        // order is passed through as a JSON string, between the category and sale product ids.
        return call(com.torlanix.data.model.salepage.SalePageHotList.class, "getSalePageHotList", "shopCategoryId", shopCategoryId, "order", order, "saleProdId", saleProdId);
    }

    // --- side menu ---
    public static Flowable<com.torlanix.data.model.shopinfo.ShopIntroduction> getShopIntroduction(int shopId) {
        return call(com.torlanix.data.model.shopinfo.ShopIntroduction.class, "getShopIntroduction", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo> getCmsSidebarInfo(int shopId) {
        return call(com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo.class, "getCmsSidebarInfo", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.activity.ActivityList> getActivityList(int shopId) {
        return call(com.torlanix.data.model.activity.ActivityList.class, "getActivityList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.category.ShopCategoryList> getShopCategoryList(int shopId) {
        return call(com.torlanix.data.model.category.ShopCategoryList.class, "getShopCategoryList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.referee.IsHasRefereeInfo> getIsHasRefereeInfo(int shopId, String guid, boolean isReferee) {
        // isReferee goes out as a JSON boolean: getIsHasRefereeInfo(1, g, true) posts
        // {"shopId":1,"guid":g,"isReferee":true}.
        return call(com.torlanix.data.model.referee.IsHasRefereeInfo.class, "getIsHasRefereeInfo", "shopId", shopId, "guid", guid, "isReferee", isReferee);
    }

    // --- coupon ---

    /** Posts {@code name} to {@code /api/<name>} on the e-coupon host, like {@link #call} does on the web API host. */
    private static <T> Flowable<T> ecouponCall(Type type, String name, Object... namesAndValues) {
        // Uses the same pair packing, with the same failure rules, as call. Only the destination
        // differs.
        JsonObject arguments = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            arguments.add((String) namesAndValues[i], gson.toJsonTree(namesAndValues[i + 1]));
        }
        return service().graphql("https://" + AppConfig.getEcouponHost() + "/api/" + name, arguments)
                .map(body -> gson.<T>fromJson(body.charStream(), type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<com.torlanix.data.model.ecoupon.ECouponListResponse> getECouponList(int shopId) {
        return ecouponCall(com.torlanix.data.model.ecoupon.ECouponListResponse.class, "getECouponList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.ecoupon.ECouponStatusList> getECouponStatusList(
            com.torlanix.data.model.ecoupon.ECouponStatusListBody body) {
        // The body object is nested under the key body, {"body":{…its fields…}}, rather than
        // posted as the top-level object.
        return ecouponCall(com.torlanix.data.model.ecoupon.ECouponStatusList.class, "getECouponStatusList", "body", body);
    }

    public static Flowable<com.torlanix.data.model.ecoupon.ECouponIncludeDetail> getECouponDetail(int couponId) {
        return ecouponCall(com.torlanix.data.model.ecoupon.ECouponIncludeDetail.class, "getECouponDetail", "couponId", couponId);
    }

    public static Flowable<com.torlanix.data.model.ecoupon.ECouponMemberList> getMemberECouponList(int shopId) {
        return ecouponCall(com.torlanix.data.model.ecoupon.ECouponMemberList.class, "getMemberECouponList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.ecoupon.ECouponUsingList> getECouponUsingList(int shopId) {
        return ecouponCall(com.torlanix.data.model.ecoupon.ECouponUsingList.class, "getECouponUsingList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.ecoupon.ECouponPointListResponse> getECouponPointList(int shopId) {
        return ecouponCall(com.torlanix.data.model.ecoupon.ECouponPointListResponse.class, "getECouponPointList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.memberzone.TotalBalancePointReturnCode> getTotalBalancePoint(int shopId) {
        // Unlike the e-coupon calls around it, this one goes through call to the web API host.
        return call(com.torlanix.data.model.memberzone.TotalBalancePointReturnCode.class, "getTotalBalancePoint", "shopId", shopId);
    }

    public static Flowable<ReturnCode> collectECoupon(int couponId, String token) {
        // collectECoupon and collectFirstDownloadECoupon post the same {"couponId":…,"token":…}
        // body to the e-coupon host. Only the endpoint differs.
        return ecouponCall(ReturnCode.class, "collectECoupon", "couponId", couponId, "token", token);
    }

    public static Flowable<ReturnCode> collectFirstDownloadECoupon(int couponId, String token) {
        return ecouponCall(ReturnCode.class, "collectFirstDownloadECoupon", "couponId", couponId, "token", token);
    }

    public static Flowable<ReturnCode> collectECouponByCode(int shopId, String code, String token) {
        // Collects by a typed code instead of a coupon id: {"shopId":…,"code":…,"token":…}.
        return ecouponCall(ReturnCode.class, "collectECouponByCode", "shopId", shopId, "code", code, "token", token);
    }

    public static Flowable<com.torlanix.data.model.php.PhpCouponList> couponList(int shopId) {
        // Goes to the web API host, not the e-coupon host. It is answered as PhpCouponList, the
        // same type getCouponDetail returns.
        return call(com.torlanix.data.model.php.PhpCouponList.class, "couponList", "shopId", shopId);
    }

    // --- member ---

    public static Flowable<com.torlanix.data.model.memberzone.PhantomMember> getPhantomMember() {
        // Takes no arguments, so the posted body is {}.
        return call(com.torlanix.data.model.memberzone.PhantomMember.class, "getPhantomMember");
    }

    public static Flowable<com.torlanix.data.model.memberzone.VipMemberDataRoot> getVipMemberData(int shopId, boolean isNewMember) {
        // isNewMember goes out as a JSON boolean next to shopId.
        return call(com.torlanix.data.model.memberzone.VipMemberDataRoot.class, "getVipMemberData", "shopId", shopId, "isNewMember", isNewMember);
    }

    public static Flowable<com.torlanix.data.model.memberzone.CrmMemberTierData> getCrmMemberTier(int shopId) {
        return call(com.torlanix.data.model.memberzone.CrmMemberTierData.class, "getCrmMemberTier", "shopId", shopId);
    }

    /** What the member zone shows (trades sums, loyalty points, point exchange). */
    public static Flowable<com.torlanix.data.model.memberzone.VIPMemberDisplaySettings> getPromotionPoints(int shopId) {
        return call(com.torlanix.data.model.memberzone.VIPMemberDisplaySettings.class, "getPromotionPoints", "shopId", shopId);
    }

    /** The shop's member benefits, as the member zone reads them. */
    public static Flowable<com.torlanix.data.model.login.VipMemberBenefitsModel> getCrmPromotionPoints(int shopId) {
        return call(com.torlanix.data.model.login.VipMemberBenefitsModel.class, "getCrmPromotionPoints", "shopId", shopId);
    }

    /** The shop's member-zone settings (regular purchase and the like). */
    public static Flowable<com.torlanix.data.model.memberzone.MemberzoneSettings> getVipActivityList(int shopId) {
        return call(com.torlanix.data.model.memberzone.MemberzoneSettings.class, "getVipActivityList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.login.VipMemberBenefitsModel> getVipMemberBenefits(int shopId) {
        // Parses into the same VipMemberBenefitsModel as getCrmPromotionPoints, but from its own
        // endpoint.
        return call(com.torlanix.data.model.login.VipMemberBenefitsModel.class, "getVipMemberBenefits", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.promotion.discount.PromotionDiscount> getPromotionDiscount(int shopId, int memberCardId) {
        // Posts {"shopId":…,"memberCardId":…}; memberCardId is a number.
        return call(com.torlanix.data.model.promotion.discount.PromotionDiscount.class, "getPromotionDiscount", "shopId", shopId, "memberCardId", memberCardId);
    }

    public static Flowable<com.torlanix.data.model.memberzone.VipMemberDisplayLink> getVipMemberDisplayLink(int shopId) {
        return call(com.torlanix.data.model.memberzone.VipMemberDisplayLink.class, "getVipMemberDisplayLink", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.memberzone.PresentStatus> getNonVipOpenCardPresentStatus(int shopId, String appVersion) {
        // The three present-status calls here post the same {"shopId":…,"appVersion":…} and share
        // the PresentStatus answer type. Only the endpoint path differs.
        return call(com.torlanix.data.model.memberzone.PresentStatus.class, "getNonVipOpenCardPresentStatus", "shopId", shopId, "appVersion", appVersion);
    }

    public static Flowable<com.torlanix.data.model.memberzone.PresentStatus> getOpenCardPresentStatus(int shopId, String appVersion) {
        return call(com.torlanix.data.model.memberzone.PresentStatus.class, "getOpenCardPresentStatus", "shopId", shopId, "appVersion", appVersion);
    }

    public static Flowable<com.torlanix.data.model.memberzone.PresentStatus> getBirthdayPresentStatus(int shopId, String appVersion) {
        return call(com.torlanix.data.model.memberzone.PresentStatus.class, "getBirthdayPresentStatus", "shopId", shopId, "appVersion", appVersion);
    }

    public static Flowable<com.torlanix.data.model.memberzone.CrmShopMemberCard> getCrmShopMemberCard(int shopId) {
        return call(com.torlanix.data.model.memberzone.CrmShopMemberCard.class, "getCrmShopMemberCard", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.memberzone.ShippingStatus> getShippingStatus(int shopId) {
        return call(com.torlanix.data.model.memberzone.ShippingStatus.class, "getShippingStatus", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.memberzone.FullCostGift> getFullCostGift(int shopId) {
        return call(com.torlanix.data.model.memberzone.FullCostGift.class, "getFullCostGift", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> changePassword(String originalPassword, String newPassword, int shopId) {
        // Both passwords travel as JSON strings in the body, before shopId. The answer is read as
        // LoginReturnCode, like the login calls, not as ReturnCode.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "changePassword", "originalPassword", originalPassword, "newPassword", newPassword, "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.reward.RewardPointRoot> getRewardPointList(int shopId) {
        return call(com.torlanix.data.model.reward.RewardPointRoot.class, "getRewardPointList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.reward.RewardPointDetailRoot> getRewardPointDetail(int activityId) {
        // getRewardPointDetail and getMemberRewardPoint are keyed by activityId alone, with no
        // shopId.
        return call(com.torlanix.data.model.reward.RewardPointDetailRoot.class, "getRewardPointDetail", "activityId", activityId);
    }

    public static Flowable<com.torlanix.data.model.reward.MemberRewardPointRoot> getMemberRewardPoint(int activityId) {
        return call(com.torlanix.data.model.reward.MemberRewardPointRoot.class, "getMemberRewardPoint", "activityId", activityId);
    }

    public static Flowable<com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot> getLocationWizardMemberInfo() {
        // Takes no arguments, so the posted body is {}.
        return call(com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot.class, "getLocationWizardMemberInfo");
    }

    public static Flowable<com.torlanix.data.model.referee.RefereeLocationListRoot> getRefereeLocationList(int shopId) {
        return call(com.torlanix.data.model.referee.RefereeLocationListRoot.class, "getRefereeLocationList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.referee.RefereeEmployeeListRoot> getRefereeEmployeeList(int shopId, int locationId) {
        // Needs a location id, for example one taken from getRefereeLocationList's answer, next to
        // shopId.
        return call(com.torlanix.data.model.referee.RefereeEmployeeListRoot.class, "getRefereeEmployeeList", "shopId", shopId, "locationId", locationId);
    }

    public static Flowable<ReturnCode> setMemberReferee(int shopId, int locationId, int employeeId) {
        // Three ids pick the referee: setMemberReferee(1, 20, 300) posts
        // {"shopId":1,"locationId":20,"employeeId":300}.
        return call(ReturnCode.class, "setMemberReferee", "shopId", shopId, "locationId", locationId, "employeeId", employeeId);
    }

    // --- promo ---

    public static Flowable<com.torlanix.data.model.promotion.v3.PromotionEngineDetail> getPromotionEngineDetail(int shopId, int promotionId, int platform, String source) {
        // platform is an int here and is sent as a JSON number, while getAnnouncement sends its
        // platform as a string.
        return call(com.torlanix.data.model.promotion.v3.PromotionEngineDetail.class, "getPromotionEngineDetail", "shopId", shopId, "promotionId", promotionId, "platform", platform, "source", source);
    }

    public static Flowable<com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList> getPromoteSalePageList(int shopId, int promotionId, int categoryId, int offset, int count) {
        // Paging by offset and count: getPromoteSalePageList(1, 9, 0, 40, 20) posts
        // {"shopId":1,"promotionId":9,"categoryId":0,"offset":40,"count":20}.
        return call(com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList.class, "getPromoteSalePageList", "shopId", shopId, "promotionId", promotionId, "categoryId", categoryId, "offset", offset, "count", count);
    }

    public static Flowable<com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode> getMatchedCartSalePageList(int shopId, int promotionId, String source) {
        return call(com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode.class, "getMatchedCartSalePageList", "shopId", shopId, "promotionId", promotionId, "source", source);
    }

    public static Flowable<com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode> isMatchedUserScopes(int shopId, int promotionId) {
        // Posts {"shopId":…,"promotionId":…} and reads the answer into the scopes return-code
        // model.
        return call(com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode.class, "isMatchedUserScopes", "shopId", shopId, "promotionId", promotionId);
    }

    /** The promotion engine's discount for a basket ({@code PromotionBasket.toJson()}). */
    public static Flowable<com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode> calculatePromotionEngine(String basketJson, String source) {
        // The basket text is parsed into a JSON tree before packing, so it is embedded as an
        // object rather than a quoted string. Malformed text makes JsonParser.parseString throw
        // JsonSyntaxException right here, before any Flowable exists.
        return call(com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode.class, "calculatePromotionEngine", "basket", com.google.gson.JsonParser.parseString(basketJson), "source", source);
    }

    public static Flowable<java.util.ArrayList<com.torlanix.data.model.salepage.SellingQty>> getSellingQtyList(List<Integer> skuIds) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<SellingQty> at
        // runtime. With ArrayList.class alone, Gson would fill the list with LinkedTreeMap entries
        // instead of SellingQty objects. The answer must be a top-level JSON array.
        return call(new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.torlanix.data.model.salepage.SellingQty>>() { }.getType(), "getSellingQtyList", "skuIds", skuIds);
    }

    public static Flowable<String> getSellingQty(int shopId, int salePageId, int skuId, int qty) {
        // Posts four ids and the quantity; the answer must be a bare JSON string.
        return call(String.class, "getSellingQty", "shopId", shopId, "salePageId", salePageId, "skuId", skuId, "qty", qty);
    }

    /** Puts a sale page's SKU into the shopping cart. */
    public static Flowable<ReturnCode> addToBasket(int shopId, long salePageId, long skuId, int qty) {
        // Takes the same arguments as addShoppingCart; this one posts to api/addToBasket.
        return call(ReturnCode.class, "addToBasket", "shopId", shopId, "salePageId", salePageId, "skuId", skuId, "qty", qty);
    }

    public static Flowable<String> addToFavorite(int salePageId, int shopId) {
        // The argument order is salePageId, then shopId. The answer is read as a JSON string.
        return call(String.class, "addToFavorite", "salePageId", salePageId, "shopId", shopId);
    }

    /** A page of the shop's running promotions, in the given order, of the given threshold kind ("All" for every kind). */
    public static Flowable<com.torlanix.data.model.promotion.discount.PromotionDiscount> getPromotionDiscountList(int shopId, int platform, String sort, int offset, int count, String thresholdTypes, String source) {
        // Seven keys: shopId, platform, sort, offset, count, thresholdTypes and source. sort,
        // thresholdTypes and source are sent as strings.
        return call(com.torlanix.data.model.promotion.discount.PromotionDiscount.class, "getPromotionDiscountList", "shopId", shopId, "platform", platform, "sort", sort, "offset", offset, "count", count, "thresholdTypes", thresholdTypes, "source", source);
    }

    public static Flowable<com.torlanix.data.model.promotion.discount.PromotionDiscount> getPromotionDiscounts(int shopId, int platform, String sort, int offset, int count, String thresholdTypes, String source) {
        // Posts exactly the same seven keys as getPromotionDiscountList and parses the same type.
        // Only the endpoint name differs.
        return call(com.torlanix.data.model.promotion.discount.PromotionDiscount.class, "getPromotionDiscounts", "shopId", shopId, "platform", platform, "sort", sort, "offset", offset, "count", count, "thresholdTypes", thresholdTypes, "source", source);
    }

    public static Flowable<com.torlanix.data.model.promotion.FreeGiftSalePage> getFreeGiftSalePage(int freeGiftSalePageId) {
        // Keyed by the free-gift sale page id alone.
        return call(com.torlanix.data.model.promotion.FreeGiftSalePage.class, "getFreeGiftSalePage", "freeGiftSalePageId", freeGiftSalePageId);
    }

    public static Flowable<com.torlanix.data.model.salepagev2info.SalePageV2Info> getSalePageV2Info(int shopId, String salePageId, int platform, String source) {
        // salePageId is a String here, so it is sent as a JSON string such as "123", not as a
        // number like in the other sale page calls.
        return call(com.torlanix.data.model.salepagev2info.SalePageV2Info.class, "getSalePageV2Info", "shopId", shopId, "salePageId", salePageId, "platform", platform, "source", source);
    }

    // --- cart ---
    /** The member's cart as its raw JSON ({ReturnCode, Message, Data}), for the cart store to keep. */
    public static Flowable<String> getShoppingCart(int shopId, String version) {
        // The answer is parsed as a JsonObject only to be written back out with toString. So the
        // emitted text is compact JSON whatever the server's formatting, and an answer that is not
        // an object fails with a Gson error instead of passing through.
        return call(JsonObject.class, "getShoppingCart", "shopId", shopId, "version", version).map(Object::toString);
    }

    /** Has the server recalculate the cart posted (the stored cart's "Data"), and answers with the new cart's raw JSON. */
    public static Flowable<String> getShoppingCart(String cart, String version) {
        // The first parameter type, a String cart instead of an int shopId, is all that separates
        // this overload from the one above. It posts to calculateShoppingCart, not
        // getShoppingCart. The cart is parsed first, so invalid JSON throws JsonSyntaxException
        // when this method is called.
        return call(JsonObject.class, "calculateShoppingCart", "cart", com.google.gson.JsonParser.parseString(cart),
                "version", version).map(Object::toString);
    }

    public static Flowable<com.torlanix.data.model.shoppingcart.v4.ShopShipping> getShopShipping(int shopId, String version) {
        // Posts {"shopId":…,"version":…}; unlike getShoppingCart, the answer is parsed into
        // ShopShipping.
        return call(com.torlanix.data.model.shoppingcart.v4.ShopShipping.class, "getShopShipping", "shopId", shopId, "version", version);
    }

    /** Sets a cart line's quantity; the value is the JSON of a ShoppingCartUpdateQtyValue. */
    public static Flowable<ReturnCode> updateShoppingCartQty(String value) {
        // value is parsed into a tree, so the server receives {"value":{…}} holding an object, not
        // a string of JSON. Text that does not parse throws before any request exists.
        return call(ReturnCode.class, "updateShoppingCartQty", "value", com.google.gson.JsonParser.parseString(value));
    }

    public static Flowable<String> getContent(int contentId) {
        // Keyed by contentId alone; the answer is read as a JSON string.
        return call(String.class, "getContent", "contentId", contentId);
    }

    public static Flowable<ReturnCode> removeShoppingCartItem(int shopId, int salePageId, int skuId, int groupSeq) {
        // groupSeq is posted along with the line's ids: removeShoppingCartItem(1, 50, 7, 2) posts
        // {"shopId":1,"salePageId":50,"skuId":7,"groupSeq":2}.
        return call(ReturnCode.class, "removeShoppingCartItem", "shopId", shopId, "salePageId", salePageId,
                "skuId", skuId, "groupSeq", groupSeq);
    }

    public static io.reactivex.Observable<com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4> removeSalePage(int salePageId, int shopId) {
        // The explicit type witness is needed because call's T is not inferred through the chained
        // toObservable(). The result is an Observable instead of a Flowable, with the same IO
        // subscription and main-thread delivery.
        return TorlaNixApiClient.<com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4>call(
                com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4.class, "removeSalePage",
                "salePageId", salePageId, "shopId", shopId).toObservable();
    }

    public static Flowable<com.torlanix.data.model.shoppingcart.buyextra.BuyExtra> getBuyExtra(int shopId) {
        // getBuyExtra and getRecommendedBuyExtra post the same {"shopId":…} and parse the same
        // BuyExtra type. Only the endpoint differs.
        return call(com.torlanix.data.model.shoppingcart.buyextra.BuyExtra.class, "getBuyExtra", "shopId", shopId);
    }

    /** The buy-extra sale pages that would take the cart over its free-shipping or add-on threshold. */
    public static Flowable<com.torlanix.data.model.shoppingcart.buyextra.BuyExtra> getRecommendedBuyExtra(int shopId) {
        return call(com.torlanix.data.model.shoppingcart.buyextra.BuyExtra.class, "getRecommendedBuyExtra", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.php.PhpCouponList> getCouponDetail(int couponId) {
        // Shares the PhpCouponList answer type with couponList; here the body is {"couponId":…}.
        return call(com.torlanix.data.model.php.PhpCouponList.class, "getCouponDetail", "couponId", couponId);
    }

    public static Flowable<com.torlanix.data.model.php.PhpCouponTakeStatus> takeCoupon(int couponId) {
        return call(com.torlanix.data.model.php.PhpCouponTakeStatus.class, "takeCoupon", "couponId", couponId);
    }

    public static Flowable<com.torlanix.data.model.php.PhpCouponUseStatus> useCoupon(int couponId, Double latitude, Double longitude) {
        // latitude and longitude are boxed Doubles, so a caller without a position can pass null.
        // Each null then becomes JsonNull in the arguments.
        return call(com.torlanix.data.model.php.PhpCouponUseStatus.class, "useCoupon", "couponId", couponId,
                "latitude", latitude, "longitude", longitude);
    }

    public static Flowable<com.torlanix.data.model.php.PhpCouponUseStatus> checkUsedCoupon(int couponId) {
        // Keyed by couponId alone and answered as PhpCouponUseStatus, like useCoupon.
        return call(com.torlanix.data.model.php.PhpCouponUseStatus.class, "checkUsedCoupon", "couponId", couponId);
    }

    public static Flowable<com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot> verifyLocationWizardBeacon(
            String uuid, String major, String minor, String locationId, String memberId, String action, int couponId,
            int userCouponId) {
        // All eight values go into one flat object. uuid, major, minor, locationId, memberId and
        // action are strings, while couponId and userCouponId go out as numbers.
        return call(com.torlanix.data.model.locationwizard.LocationWizardBeaconInfoRoot.class, "verifyLocationWizardBeacon",
                "uuid", uuid, "major", major, "minor", minor, "locationId", locationId, "memberId", memberId,
                "action", action, "couponId", couponId, "userCouponId", userCouponId);
    }

    // --- notify ---

    public static Flowable<com.torlanix.notify.NotifyFragment.NotifyMessageList> getNotifyMessageList(int shopId) {
        return call(com.torlanix.notify.NotifyFragment.NotifyMessageList.class, "getNotifyMessageList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.notify.EmailNotification> getEmailNotification(int shopId) {
        // Posts {"shopId":…}. updateEmailNotification sends changes back with a nested data
        // object.
        return call(com.torlanix.data.model.notify.EmailNotification.class, "getEmailNotification", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.notify.UpdateEmailNotification> updateEmailNotification(int shopId,
            com.torlanix.data.model.notify.EmailNotificationData data) {
        // data is serialized by Gson reflection and nested under data, beside shopId.
        return call(com.torlanix.data.model.notify.UpdateEmailNotification.class, "updateEmailNotification", "shopId", shopId, "data", data);
    }

    // --- category ---

    public static Flowable<com.torlanix.data.model.category.SalePageListReturnCode> getSalePageList(int shopId, int categoryId,
            int maxCount, String orderBy, int startIndex, boolean isCuratorable) {
        // Paging by startIndex and maxCount: getSalePageList(1, 8, 20, o, 40, false) posts shopId
        // 1, categoryId 8, maxCount 20, orderBy o, startIndex 40 and isCuratorable as a JSON
        // boolean.
        return call(com.torlanix.data.model.category.SalePageListReturnCode.class, "getSalePageList", "shopId", shopId,
                "categoryId", categoryId, "maxCount", maxCount, "orderBy", orderBy, "startIndex", startIndex,
                "isCuratorable", isCuratorable);
    }

    public static Flowable<com.torlanix.data.model.promotion.PromotionListReturnCode> getPromotionList(int shopId, int categoryId) {
        return call(com.torlanix.data.model.promotion.PromotionListReturnCode.class, "getPromotionList", "shopId", shopId,
                "categoryId", categoryId);
    }

    public static Flowable<java.util.ArrayList<com.torlanix.data.model.layout.LayoutTemplateData>> getLayoutTemplateData(int shopId, String targetKey) {
        // Uses a TypeToken for the same reason as getSellingQtyList: the list must be typed for
        // Gson to build LayoutTemplateData elements.
        return call(new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.torlanix.data.model.layout.LayoutTemplateData>>() { }.getType(),
                "getLayoutTemplateData", "shopId", shopId, "targetKey", targetKey);
    }

    // --- web ---

    /** A web page's URL as the WebView loads it: with the server setting, the same path on that server. */
    public static String toServer(String url) {
        // HttpUrl.parse returns null for anything that is not an http or https URL, such as a
        // relative path, and such strings come back exactly as passed. A parsed URL is written out
        // again by HttpUrl, so even without a redirect its form can change; for example, a default
        // port written explicitly is dropped.
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : toServer(parsed).toString();
    }

    /**
     * The Graph API service the fan page reads (FacebookManager.getGraphApiUrl()); with the server
     * setting its calls go to that server, same path. Text answers (a post's attachments) stay text.
     */
    public static com.torlanix.base.facebook.FacebookApiService createFacebookApiService() {
        // Builds a separate Retrofit on every call and does not cache it. Its interceptor does not
        // use toServer's host list: when the property is set, it redirects every request, whatever
        // its host.
        return new Retrofit.Builder()
                .baseUrl(com.torlanix.base.facebook.FacebookManager.getGraphApiUrl())
                .client(client.newBuilder().addInterceptor(chain -> {
                    // Read per request, as toServer does, so the property can also be set after
                    // the service is created.
                    String server = System.getProperty(SERVER_PROPERTY);
                    if (server == null) {
                        return chain.proceed(chain.request());
                    }
                    HttpUrl target = HttpUrl.get(server);
                    return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build());
                }).build())
                .addConverterFactory(new retrofit2.Converter.Factory() {
                    @Override
                    public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type,
                            java.lang.annotation.Annotation[] annotations, Retrofit retrofit) {
                        // Converters are tried in the order they were added. This factory answers
                        // only for String, turning the body's text into the value without JSON
                        // parsing. It returns null for every other type, so Retrofit falls through
                        // to the Gson converter.
                        return type == String.class ? (retrofit2.Converter<ResponseBody, String>) ResponseBody::string : null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(com.torlanix.base.facebook.FacebookApiService.class);
    }

    public static Flowable<com.torlanix.data.model.newo2o.LocationDetailRoot> getLocationDetail(int locationId) {
        // Keyed by locationId alone, with no shopId.
        return call(com.torlanix.data.model.newo2o.LocationDetailRoot.class, "getLocationDetail", "locationId", locationId);
    }

    public static Flowable<com.torlanix.data.model.activity.ActivityDetail> getActivityDetail(int activityId, int shopId) {
        // The argument order is activityId, then shopId.
        return call(com.torlanix.data.model.activity.ActivityDetail.class, "getActivityDetail", "activityId", activityId,
                "shopId", shopId);
    }

    // --- coupon screens ---

    public static Flowable<ReturnCode> exchangePointECoupon(int couponId, String token) {
        // Goes to the e-coupon host like the collect calls, with the same {"couponId":…,"token":…}
        // body.
        return ecouponCall(ReturnCode.class, "exchangePointECoupon", "couponId", couponId, "token", token);
    }

    public static Flowable<com.torlanix.data.model.ecoupon.ECouponOfflineUse> useECouponOffline(int couponId) {
        return ecouponCall(com.torlanix.data.model.ecoupon.ECouponOfflineUse.class, "useECouponOffline", "couponId", couponId);
    }

    public static Flowable<com.torlanix.data.model.ecoupon.ECouponOfflineUse> getECouponOfflineUse(int couponSlaveId, int couponId) {
        // Posts both couponSlaveId and couponId. Both this and useECouponOffline read the answer
        // as ECouponOfflineUse.
        return ecouponCall(com.torlanix.data.model.ecoupon.ECouponOfflineUse.class, "getECouponOfflineUse",
                "couponSlaveId", couponSlaveId, "couponId", couponId);
    }


    // --- checkout ---

    /** A reach-quantity promotion of the cart with its rules and its sale pages (TargetSalePageList). */
    public static Flowable<com.torlanix.data.model.promotion.PromotionDetail> getReachQtyPromotionDetail(int shopId, int promotionId) {
        // Shares the PromotionDetail answer type with getPromotionDetail, but this one is keyed by
        // shopId and promotionId.
        return call(com.torlanix.data.model.promotion.PromotionDetail.class, "getReachQtyPromotionDetail", "shopId", shopId,
                "promotionId", promotionId);
    }

    /** Places the order for the cart posted (the stored cart's JSON); the answer's Data is the payment page's URL. */
    public static Flowable<ReturnCode> checkoutShoppingCart(String cart, String version) {
        // The cart text is parsed into a JSON tree and nested under cart, so invalid text throws
        // before any request exists. The answer is read as ReturnCode, not as the raw JSON the
        // other cart calls return.
        return call(ReturnCode.class, "checkoutShoppingCart", "cart", com.google.gson.JsonParser.parseString(cart),
                "version", version);
    }


    // --- search ---

    /** The shop's most searched keywords, at most {@code count}. */
    public static Flowable<com.torlanix.data.model.search.ShopHotKeywordList> getShopHotKeywords(int shopId, int count) {
        // Posts {"shopId":…,"count":…}.
        return call(com.torlanix.data.model.search.ShopHotKeywordList.class, "getShopHotKeywords", "shopId", shopId, "count", count);
    }

    /** Autocomplete terms for the keyword being typed. */
    public static Flowable<java.util.ArrayList<com.torlanix.data.model.search.SearchTerm>> getSearchTerms(String keyword, int shopId) {
        // Needs a TypeToken for a typed list, so the answer must be a top-level JSON array of
        // SearchTerm objects.
        return call(new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.torlanix.data.model.search.SearchTerm>>() { }.getType(), "getSearchTerms", "keyword", keyword, "shopId", shopId);
    }

    /** A page of the sale pages found for the condition (keyword, filters, order, start and count). */
    public static Flowable<com.torlanix.data.model.search.SearchSalePageList> getSearchResult(com.torlanix.category.SearchCondition condition) {
        // condition must be non-null. Its params field is posted as query through Gson reflection,
        // and getOrderBy() supplies orderBy. Both are read now, so changing condition after this
        // returns does not alter the request.
        return call(com.torlanix.data.model.search.SearchSalePageList.class, "getSearchResult", "query", condition.params, "orderBy", condition.getOrderBy());
    }

    // --- login ---

    /** Whether the phone belongs to a member with a password (API3021) or is new (API3022/3023). */
    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> checkCellPhone(int shopId, String countryCode, String countryId, String cellPhone) {
        // countryId is a String here and is sent as a JSON string, while the other login calls
        // take it as an int and send a number.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "checkCellPhone", "shopId", shopId, "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone);
    }

    /** Starts registering the phone: the server sends it an SMS code (API3031). */
    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginWithAccount(String countryCode, int countryId, String cellPhone, int loginType) {
        // Posts the phone identity with loginType as a JSON number.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginWithAccount", "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "loginType", loginType);
    }

    public static Flowable<com.torlanix.data.model.login.GetCountryProfileListResponse> getCountryProfileList(int countryId) {
        return call(com.torlanix.data.model.login.GetCountryProfileListResponse.class, "getCountryProfileList", "countryId", countryId);
    }

    public static Flowable<com.torlanix.data.model.login.ThirdPartyAuthInfoRoot> getThirdPartyAuthInfo(int shopId, String source) {
        // Posts {"shopId":…,"source":…} and reads ThirdPartyAuthInfoRoot.
        return call(com.torlanix.data.model.login.ThirdPartyAuthInfoRoot.class, "getThirdPartyAuthInfo", "shopId", shopId, "source", source);
    }

    public static Flowable<java.util.ArrayList<com.torlanix.data.model.layout.LayoutTemplateData>> getLayoutTemplates(int shopId, String name) {
        // Same list TypeToken as getLayoutTemplateData. This call posts to getLayoutTemplates, and
        // its key is name instead of targetKey.
        return call(new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.torlanix.data.model.layout.LayoutTemplateData>>() {
        }.getType(), "getLayoutTemplates", "shopId", shopId, "name", name);
    }

    /** Checks the SMS code of the phone flow (API3261 when right). */
    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginWithEmbeddedChannel(String countryCode, int countryId, String cellPhone, int shopId, String flowType, String verifyCode) {
        // flowType and verifyCode are posted as strings after the phone identity and shopId.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginWithEmbeddedChannel", "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "shopId", shopId, "flowType", flowType, "verifyCode", verifyCode);
    }

    /** Sends the SMS code again. */
    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginWithType(String countryCode, int countryId, String cellPhone, int shopId, String channel, String verifyType) {
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginWithType", "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "shopId", shopId, "channel", channel, "verifyType", verifyType);
    }

    /** Asks the server to verify the phone by a call. */
    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginWithCode(String countryCode, int countryId, String cellPhone, int shopId, String flowType) {
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginWithCode", "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "shopId", shopId, "flowType", flowType);
    }

    /** The number the member calls for a dial verification (in Message). */
    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> getDialVerifyNumber(String flowType) {
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "getDialVerifyNumber", "flowType", flowType);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginWithPassword(int shopId, String countryCode, int countryId, String cellPhone, String password) {
        // The password goes into the JSON body after the phone identity; the answer is read as
        // LoginReturnCode.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginWithPassword", "shopId", shopId, "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "password", password);
    }

    /** Sends the phone a code to reset the password (API3221). */
    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> forgetPassword(int shopId, String countryCode, int countryId, String cellPhone) {
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "forgetPassword", "shopId", shopId, "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> setPassword(int shopId, String countryCode, int countryId, String cellPhone, String password, boolean flowFromReset, String clientKey) {
        // flowFromReset is sent as a JSON boolean and clientKey as a string. JsonObject keeps
        // insertion order, so the keys go out as shopId, countryCode, countryId, cellPhone,
        // password, flowFromReset, clientKey.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "setPassword", "shopId", shopId, "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "password", password, "flowFromReset", flowFromReset, "clientKey", clientKey);
    }

    /** Merges the guest's cart and traces into the member who just logged in. */
    public static Flowable<ReturnCode> merge() {
        // Takes no arguments, so the posted body is {}.
        return call(ReturnCode.class, "merge");
    }

    public static Flowable<com.torlanix.data.model.trace.TraceSalePageList> getTraceSalePageList(int shopId) {
        return call(com.torlanix.data.model.trace.TraceSalePageList.class, "getTraceSalePageList", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> checkFacebookMember(String accessToken, int loginType) {
        // Posts the access token with loginType as a number and reads LoginReturnCode.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "checkFacebookMember", "accessToken", accessToken, "loginType", loginType);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginFacebookMember(String accessToken, int loginType, String source, String device, String userName) {
        // Adds source, device and userName as strings to the access token and loginType.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginFacebookMember", "accessToken", accessToken, "loginType", loginType, "source", source, "device", device, "userName", userName);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginWithEmbeddedChannelAndDevice(String countryCode, int countryId, String cellPhone, int shopId, String flowType, String verifyCode, String accessToken, String source, String device, String channelId) {
        // Ten keys in one object: the phone identity, shopId, flowType, verifyCode, accessToken,
        // source, device and channelId.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginWithEmbeddedChannelAndDevice", "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "shopId", shopId, "flowType", flowType, "verifyCode", verifyCode, "accessToken", accessToken, "source", source, "device", device, "channelId", channelId);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginWithDevice(String countryCode, int countryId, String cellPhone, int shopId, String accessToken, String source, String device, String channelId) {
        // Has the same keys as loginWithEmbeddedChannelAndDevice except flowType and verifyCode.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginWithDevice", "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "shopId", shopId, "accessToken", accessToken, "source", source, "device", device, "channelId", channelId);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> login(String accessToken, int loginType) {
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "login", "accessToken", accessToken, "loginType", loginType);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginWithChannel(String accessToken, String countryCode, int countryId, String cellPhone, int entryPoint) {
        // entryPoint is an int and is sent as a number, after the phone identity.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginWithChannel", "accessToken", accessToken, "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "entryPoint", entryPoint);
    }

    public static Flowable<com.torlanix.data.model.login.LoginThirdPartyReturnCode> loginThirdParty(int shopId, String userId, String source, String device, String clientKey) {
        // Read as LoginThirdPartyReturnCode, not as the LoginReturnCode that loginThirdPartyMember
        // returns.
        return call(com.torlanix.data.model.login.LoginThirdPartyReturnCode.class, "loginThirdParty", "shopId", shopId, "userId", userId, "source", source, "device", device, "clientKey", clientKey);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> loginThirdPartyMember(String token, int shopId, String source, String device, String clientKey) {
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "loginThirdPartyMember", "token", token, "shopId", shopId, "source", source, "device", device, "clientKey", clientKey);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> thirdPartyTokenLogin(String countryCode, int countryId, String cellPhone, int shopId, String verifyCode, String token, String source, String device, String flowType) {
        // Nine keys, ending in flowType: the phone identity, shopId, verifyCode, token, source,
        // device and flowType.
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "thirdPartyTokenLogin", "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "shopId", shopId, "verifyCode", verifyCode, "token", token, "source", source, "device", device, "flowType", flowType);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> thirdPartyAuthLogin(String countryCode, int countryId, String cellPhone, int shopId, String channel, String verifyType) {
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "thirdPartyAuthLogin", "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "shopId", shopId, "channel", channel, "verifyType", verifyType);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> thirdPartyAccountLogin(String countryCode, int countryId, String cellPhone, int shopId, String flowType, String source, String device, String token) {
        return call(com.torlanix.data.model.login.LoginReturnCode.class, "thirdPartyAccountLogin", "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "shopId", shopId, "flowType", flowType, "source", source, "device", device, "token", token);
    }

    public static Flowable<com.torlanix.data.model.login.LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatus(String account, String password, String verifyToken) {
        // Takes no shopId, unlike most login calls. Account, password and verifyToken go as
        // strings, and the answer is LoginThirdPartyReturnCode.
        return call(com.torlanix.data.model.login.LoginThirdPartyReturnCode.class, "getThirdpartyMemberRegisterStatus", "account", account, "password", password, "verifyToken", verifyToken);
    }

    public static Flowable<ReturnCode> createThirdpartyMemberRegisterRequest(String token, String countryCode, int countryId, String cellPhone, String verifyToken) {
        // Posts the token, the phone identity and verifyToken; the answer is a plain ReturnCode.
        return call(ReturnCode.class, "createThirdpartyMemberRegisterRequest", "token", token, "countryCode", countryCode, "countryId", countryId, "cellPhone", cellPhone, "verifyToken", verifyToken);
    }

    // --- shop home ---

    /** The shop home template: its components in the order the shop arranged them. */
    public static Flowable<java.util.ArrayList<com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent>> getShopHomeTemplate(int shopId) {
        // Needs a list TypeToken, so the answer must be a top-level JSON array; Gson keeps the
        // array's order in the list.
        return call(new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent>>() { }.getType(),
                "getShopHomeTemplate", "shopId", shopId);
    }

    public static Flowable<com.torlanix.data.model.layout.RecommendSalePageListReturnCode> getRecommendSalePageList(int shopId) {
        // Posts {"shopId":…} and reads the recommended sale page list's return code.
        return call(com.torlanix.data.model.layout.RecommendSalePageListReturnCode.class, "getRecommendSalePageList", "shopId", shopId);
    }

    public static Flowable<java.util.ArrayList<com.torlanix.data.model.infomodule.InfoModuleItemOfficial>> getInfoModuleOfficialList(int shopId) {
        // Also needs a list TypeToken, so the answer is a top-level JSON array of
        // InfoModuleItemOfficial.
        return call(new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.torlanix.data.model.infomodule.InfoModuleItemOfficial>>() { }.getType(),
                "getInfoModuleOfficialList", "shopId", shopId);
    }

    /** The e-coupons and promotions running now, for the home's promotion banner. */
    public static Flowable<com.torlanix.data.model.shopapp.home.DiscountEventListReturnCode> getDiscountEventList(int shopId) {
        // Posts {"shopId":…}.
        return call(com.torlanix.data.model.shopapp.home.DiscountEventListReturnCode.class, "getDiscountEventList", "shopId", shopId);
    }

    // --- classic promotion ---

    /** The member's basket for a promotion: the shopping cart's lines of its sale pages (sale page, SKU, quantity, price). */
    public static Flowable<com.torlanix.data.model.promotion.basket.Basket> getBasket(String token, String version, int promotionId) {
        // token and version are posted with promotionId. The answer is a Basket model, not the raw
        // cart JSON that getShoppingCart returns.
        return call(com.torlanix.data.model.promotion.basket.Basket.class, "getBasket", "token", token, "version", version, "promotionId", promotionId);
    }

    /** A classic promotion's detail: its conditions, target sale pages and their categories (categoryId, when given, keeps one category). */
    public static Flowable<com.torlanix.data.model.promotion.PromotionDetail> getPromotionDetail(int promotionId, Integer categoryId, String orderBy) {
        // categoryId is a boxed Integer, so null is allowed and becomes JsonNull in the arguments;
        // any other value is sent as a number.
        return call(com.torlanix.data.model.promotion.PromotionDetail.class, "getPromotionDetail", "promotionId", promotionId, "categoryId", categoryId, "orderBy", orderBy);
    }

    // --- promotion (v2) ---

    /** A promotion (v2): its kind, period, conditions, member tiers, picture and categories. */
    public static Flowable<com.torlanix.data.model.promotion.v2.PromotionV2Detail> getPromotionV2Detail(int promotionId) {
        // Keyed by promotionId alone, with no shopId.
        return call(com.torlanix.data.model.promotion.v2.PromotionV2Detail.class, "getPromotionV2Detail", "promotionId", promotionId);
    }

    /** One page of a promotion's (v2) sale pages, of one shop category or of all (0). */
    public static Flowable<com.torlanix.data.model.promotion.v2.PromoteSalePage> getPromotionSalePages(int shopId, int promotionId, int categoryId, int offset, int count) {
        // Paging by offset and count: getPromotionSalePages(1, 9, 0, 0, 20) posts categoryId 0
        // with offset 0 and count 20.
        return call(com.torlanix.data.model.promotion.v2.PromoteSalePage.class, "getPromotionSalePages", "shopId", shopId, "promotionId", promotionId, "categoryId", categoryId, "offset", offset, "count", count);
    }

    // --- profile ---

    /** The member's profile form: its fields with the member's values, and the cities. */
    public static Flowable<com.torlanix.data.model.memberzone.VipMemberItemData> getVipMemberItemData(int shopId) {
        // Posts {"shopId":…}. updateVipMemberItemData sends the edited values back.
        return call(com.torlanix.data.model.memberzone.VipMemberItemData.class, "getVipMemberItemData", "shopId", shopId);
    }

    /** Stores the member's profile values, column name to value. */
    public static Flowable<ReturnCode> updateVipMemberItemData(int shopId, java.util.Map<String, String> values) {
        // values is a Map<String,String>, so it goes out as an object of string values: a map
        // {k=v} with shop 1 posts {"shopId":1,"values":{"k":"v"}}.
        return call(ReturnCode.class, "updateVipMemberItemData", "shopId", shopId, "values", values);
    }

    // --- stores ---

    /** The cities that have stores, each with its areas, and whether there are stores abroad (the store list's picker). */
    public static Flowable<com.torlanix.data.model.newo2o.CityAreaListRoot> getCityAreaList(int shopId) {
        // Posts {"shopId":…}. Its ids and types feed getLocationList.
        return call(com.torlanix.data.model.newo2o.CityAreaListRoot.class, "getCityAreaList", "shopId", shopId);
    }

    /** The stores of a picker choice: all (type 0), a city (1), an area (2) or those abroad (3). */
    public static Flowable<com.torlanix.data.model.newo2o.LocationListRoot> getLocationList(int shopId, int id, int type) {
        // id is sent together with type: getLocationList(1, 5, 1) posts
        // {"shopId":1,"id":5,"type":1}.
        return call(com.torlanix.data.model.newo2o.LocationListRoot.class, "getLocationList", "shopId", shopId, "id", id, "type", type);
    }
}

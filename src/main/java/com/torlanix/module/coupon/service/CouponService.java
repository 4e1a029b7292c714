/*
 * Loads a shop's e-coupon data from remote API streams and turns the responses into ECoupon2,
 * ECouponDetail2, Coupon and CouponOffline models, giving many coupons a CouponStatus. Each
 * network method wraps a TorlaNixApiClient stream and checks the server ReturnCode against
 * API0001, throwing a typed or plain exception when it differs. Several of them also pass errors
 * to errorHandler.errorHandler, and the list and detail reads end in single(...) with a default
 * value. Status comes from resolveCouponStatus, which picks a branch by the coupon's type string
 * and compares millisecond timestamps with a given Date through the small static status helpers.
 * The state the methods share is eventSubject for change notifications and downloadRecord, which
 * collectCoupon writes and the first-download status branch reads.
 */
package com.torlanix.module.coupon.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.torlanix.AppSettings;
import com.torlanix.UserSession;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.ecoupon.ECouponListItem;
import com.torlanix.data.model.ecoupon.ECouponListResponse;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponMemberList;
import com.torlanix.data.model.ecoupon.ECouponPointListItem;
import com.torlanix.data.model.ecoupon.ECouponPointListResponse;
import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponUsingList;
import com.torlanix.data.model.ecoupon.ECouponUsingListData;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.ecoupon.ECouponPreferences;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.model.ECoupon2.CouponStatus;
import com.torlanix.module.coupon.model.ECouponDetail2;
import com.torlanix.module.coupon.ui.point.PointCouponList;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import com.torlanix.data.model.ecoupon.ECouponOfflineUse;
import com.torlanix.module.coupon.model.CouponOffline;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class CouponService {
    /**
     * Sentinel used by identity: getCouponList returns it when there are no ids to look up, and
     * its combiner then skips toStatusMap and uses an empty map.
     */
    private static final ECouponStatusList EMPTY_STATUS_LIST = new ECouponStatusList();
    /**
     * Sentinel for "no member status": getMemberCouponStatus returns it, and toCouponModel
     * compares against it by identity to fall back to the detail's own id and code.
     */
    private static final ECouponMemberECouponStatusList EMPTY_MEMBER_STATUS = new ECouponMemberECouponStatusList();

    /**
     * Its errorHandler member is the doOnError consumer for the API streams, and its
     * fetchStatusList supplies the member status lists used by getCouponList and
     * getMemberCouponStatus.
     */
    public final ECouponStatusService errorHandler;
    private final Context context;
    public final int shopId;
    /**
     * Read only in the first-download branch of resolveCouponStatus, through getCurrentTimestamp.
     */
    private final UserSession timeProvider;
    /**
     * Its getToken result is sent with every collect and exchange request.
     */
    private final AppSettings tokenProvider;
    /**
     * Holds the first-download-collected flag: collectCoupon sets it and resolveCouponStatus reads
     * it.
     */
    private final ECouponPreferences downloadRecord;

    /**
     * A PublishSubject does not replay, so a consumer only sees events sent after it subscribed.
     */
    private final Subject<CouponEvent> eventSubject = PublishSubject.create();

    /**
     * Only stores its collaborators; no request is made until a returned stream is subscribed.
     */
    public CouponService(Context context,
                         int shopId,
                         ECouponStatusService errorHandler,
                         AppSettings tokenProvider,
                         UserSession userSession,
                         ECouponPreferences couponPreferences) {
        this.context = context;
        this.shopId = shopId;
        this.errorHandler = errorHandler;
        this.timeProvider = userSession;
        this.tokenProvider = tokenProvider;
        this.downloadRecord = couponPreferences;
    }

    @NonNull
    public Single<PointCouponList> getPointCouponList() {
        // combineLatest emits only after both the balance stream and the point-list stream have
        // each emitted once. If either completes empty, the combined stream completes empty and
        // single(...) emits the default PointCouponList. More than one combined emission makes
        // single(...) fail.
        return Flowable.combineLatest(
                TorlaNixApiClient.getTotalBalancePoint(shopId),
                TorlaNixApiClient.getECouponPointList(shopId)
                        .doOnError(errorHandler.errorHandler),
                new BiFunction<TotalBalancePointReturnCode, ECouponPointListResponse, PointCouponList>() {
                    @Override
                    public PointCouponList apply(TotalBalancePointReturnCode balancePointSingle, ECouponPointListResponse ecouponPointListResponse) throws Exception {

                        // The point-list return code and its list are checked before the balance
                        // result, so when both calls fail the error reports the point-list reason
                        // UNKNOWN.
                        if (!ApiResultCode.API0001.toString().equals(ecouponPointListResponse.ReturnCode)) {
                            throw new GetCouponPointListException(GetCouponPointListException.PointListReason.UNKNOWN);
                        }

                        if (ecouponPointListResponse.getShopECouponList() == null) {
                            throw new GetCouponPointListException(GetCouponPointListException.PointListReason.EMPTY);
                        }

                        // A failed balance call becomes a plain RuntimeException carrying the
                        // server message, not a GetCouponPointListException.
                        if (!ApiResultCode.API0001.toString().equals(balancePointSingle.getReturnCode())) {
                            throw new RuntimeException(balancePointSingle.getMessage());
                        }

                        // The same TotalBalancePointData feeds the status computation and the
                        // returned PointCouponList, so both show the same balance.
                        List<ECoupon2> couponList = toCouponList(ecouponPointListResponse.getShopECouponList(), balancePointSingle.getData());
                        return new PointCouponList(balancePointSingle.getData(), couponList);
                    }

                    // Gives every item a model in the same order. Only items whose type passes
                    // isPointExchange get a computed status; every other type gets UNKNOWN.
                    // Example: now inside the window, count 3, cost 100, balance 80 →
                    // POINT_NOT_ENOUGH.
                    @NonNull
                    private List<ECoupon2> toCouponList(List<ECouponPointListItem> failedData,
                                                        TotalBalancePointData totalBalancePointData) {
                        List<ECoupon2> couponList = new ArrayList<>();
                        // One instant for the whole list, so every item is judged against the same
                        // time even if the loop runs across a clock tick.
                        Date nowDate = new Date();

                        for (ECouponPointListItem data : failedData) {
                            String typeDef = data.TypeDef;
                            long startTime = data.StartDateTime.getTimeLong();
                            long endTime = data.EndDateTime.getTimeLong();
                            int totalCount = data.CouponTotalCount;
                            double exchangePointCost = data.ExchangePointCost;
                            double totalBalancePoint = totalBalancePointData.getTotalBalancePoint();

                            CouponStatus couponStatus;
                            if (CouponService.isPointExchange(typeDef)) {
                                couponStatus = CouponService.getPointExchangeStatus(startTime, endTime, totalCount, exchangePointCost, totalBalancePoint, nowDate);
                            } else {
                                couponStatus = CouponStatus.UNKNOWN;
                            }

                            // The exchange point cost is stored as the discount amount, and
                            // TypeDef fills both the type and the e-coupon type fields.
                            ECoupon2 coupon = new ECoupon2.Builder()
                                    .setId(data.Id)
                                    .setTypeDef(data.TypeDef)
                                    .setECouponTypeDef(data.TypeDef)
                                    .setDiscountPrice(data.DiscountPrice)
                                    .setStartTime(data.StartDateTime)
                                    .setEndTime(data.EndDateTime)
                                    .setUsingStartTime(data.UsingStartDateTime)
                                    .setUsingEndTime(data.UsingEndDateTime)
                                    .setOffline(data.IsOffline)
                                    .setDiscountAmount(data.ExchangePointCost)
                                    .setUsingMinPrice(data.ECouponUsingMinPrice)
                                    .setCountWarningText(data.ECouponCountWarningText)
                                    .setHasUsingMinPrice(data.HasECouponUsingMinPrice)
                                    .setTotalCount(data.CouponTotalCount)
                                    .setDiscountType(data.DiscountTypeDef)
                                    .setDiscountPercent(data.DiscountPercent)
                                    .setStatus(couponStatus)
                                    .build();

                            couponList.add(coupon);
                        }

                        return couponList;
                    }
                }).single(new PointCouponList(new TotalBalancePointData(), new ArrayList<ECoupon2>()));
    }

    @NonNull
    public Single<List<ECoupon2>> getCouponList() {
        // A three-step chain: validate the list response, fetch member statuses for its ids, then
        // build one ECoupon2 per item from the pair. Through flatMap's result selector, each item
        // sees the original list together with its status list.
        return TorlaNixApiClient.getECouponList(shopId)
                .doOnError(errorHandler.errorHandler)
                .map(new Function<ECouponListResponse, List<ECouponListItem>>() {
                    @Override
                    public List<ECouponListItem> apply(@NonNull ECouponListResponse resp) throws Exception {

                        // A non-success code and a null Data both end as GetCouponListException
                        // with reason UNKNOWN.
                        if (!ApiResultCode.API0001.toString().equals(resp.ReturnCode)) {
                            throw new GetCouponListException(GetCouponListException.ListReason.UNKNOWN);
                        }

                        if (resp.Data == null) {
                            throw new GetCouponListException(GetCouponListException.ListReason.UNKNOWN);
                        }

                        return resp.Data;
                    }
                })
                .flatMap(new Function<List<ECouponListItem>, Flowable<ECouponStatusList>>() {
                    @Override
                    public Flowable<ECouponStatusList> apply(List<ECouponListItem> data) throws Exception {
                        // An empty list needs no status request, so the sentinel is emitted and
                        // the combiner builds an empty result.
                        if (data == null || data.isEmpty()) {
                            return Flowable.just(EMPTY_STATUS_LIST);
                        }

                        String couponIds = joinECouponIds(data);

                        if (couponIds == null || couponIds.isEmpty()) {
                            return Flowable.just(EMPTY_STATUS_LIST);
                        }

                        // The ids go as one comma-joined string, for example items 12 and 34 give
                        // "12,34".
                        return errorHandler.fetchStatusList(joinECouponIds(data), "0");
                    }
                }, new BiFunction<List<ECouponListItem>, ECouponStatusList, List<ECoupon2>>() {
                    @Override
                    public List<ECoupon2> apply(List<ECouponListItem> data, @NonNull ECouponStatusList statusList) throws Exception {
                        HashMap<Integer, ECouponMemberECouponStatusList> couponStatusMap;
                        // An identity check, not equals, so only the sentinel itself skips the
                        // map. A real but empty status response still goes through toStatusMap.
                        if (statusList == EMPTY_STATUS_LIST) {
                            couponStatusMap = new HashMap<>();
                        } else {
                            couponStatusMap = toStatusMap(statusList);
                        }

                        List<ECoupon2> couponList = new ArrayList<>();
                        Date nowDate = new Date();

                        for (ECouponListItem item : data) {

                            ECouponMemberECouponStatusList status;
                            // Coupons with no status entry get null. The use checks in
                            // resolveCouponStatus then treat the member as not holding the coupon.
                            if (couponStatusMap.containsKey(item.ECouponId)) {
                                status = couponStatusMap.get(item.ECouponId);
                            } else {
                                status = null;
                            }

                            String typeDef = item.ECouponTypeDef;
                            long startTime = item.StartDateTime.getTimeLong();
                            long endTime = item.EndDateTime.getTimeLong();
                            long useStartTime = item.UsingStartDateTime.getTimeLong();
                            long useEndTime = item.UsingEndDateTime.getTimeLong();
                            boolean hasRemainedECouponCount = item.HasRemainedECoupon;
                            int totalCount = item.CouponTotalCount;

                            // "arg_from_other" keeps point-exchange items off the early
                            // getPointExchangeStatus path, so they are judged by exchanged state
                            // and the collect window.
                            CouponStatus couponStatus = resolveCouponStatus(typeDef, startTime, endTime, useStartTime, useEndTime,
                                    hasRemainedECouponCount, status, nowDate, totalCount, "arg_from_other");

                            ECoupon2 coupon = new ECoupon2.Builder()
                                    .setId(item.ECouponId)
                                    .setShopId(item.ShopId)
                                    .setName(item.Name)
                                    .setTypeDef(item.ECouponTypeDef)
                                    .setDiscountPrice(item.DiscountPrice)
                                    .setStartTime(item.StartDateTime)
                                    .setEndTime(item.EndDateTime)
                                    .setUsingStartTime(item.UsingStartDateTime)
                                    .setUsingEndTime(item.UsingEndDateTime)
                                    .setAppDrawOut(item.IsAppDrawOut)
                                    .setWebDrawOut(item.IsWebDrawOut)
                                    .setOnline(item.IsOnline)
                                    .setOffline(item.IsOffline)
                                    .setHasUsingMinPrice(item.HasECouponUsingMinPrice)
                                    .setUsingMinPrice(item.ECouponUsingMinPrice)
                                    .setHasRemained(item.HasRemainedECoupon)
                                    .setECouponTypeDef(item.ECouponTypeDef)
                                    .setTotalCount(item.CouponTotalCount)
                                    .setDiscountType(item.DiscountTypeDef)
                                    .setDiscountPercent(item.DiscountPercent)
                                    .setStatus(couponStatus)
                                    .setHasNormalCoupon(status == null ? false : status.HasNormalCoupon)
                                    .setIsUsing(status == null ? false : status.IsUsing)
                                    .build();

                            couponList.add(coupon);
                        }
                        return couponList;
                    }
                })
                .single(new ArrayList<ECoupon2>());
    }

    /**
     * The caller owns the returned Disposable and must dispose it to stop receiving events.
     */
    public Disposable subscribeEvents(Consumer<CouponEvent> consumer) {
        return eventSubject.subscribe(consumer);
    }
    /**
     * Each call pushes a new payload-free CouponEvent to the current subscribers.
     * exchangePointCoupon calls it after a successful exchange.
     */
    public void notifyChanged() {
        eventSubject.onNext(new CouponEvent());
    }

    @NonNull
    public Completable collectCouponByCode(String code) {
        // Any non-success code becomes a RuntimeException with the server message. This path does
        // not touch downloadRecord or notify subscribers.
        return TorlaNixApiClient.collectECouponByCode(shopId, code, tokenProvider.getToken())
                .doOnError(errorHandler.errorHandler)
                .flatMapCompletable(new Function<ReturnCode, Completable>() {
            @Override
            public Completable apply(@NonNull ReturnCode returnCode) throws Exception {
                if (!ApiResultCode.API0001.toString().equals(returnCode.ReturnCode)) {
                    throw new RuntimeException(returnCode.Message);
                }

                return Completable.complete();
            }
        });
    }

    @NonNull
    public Completable collectCoupon(int couponId, boolean isFirstDownload) {
        // First-download coupons use their own endpoint and keep the downloadRecord flag in step
        // with the server's answer. Other coupons use the plain collect call.
        if (isFirstDownload) {
            return TorlaNixApiClient.collectFirstDownloadECoupon(couponId, tokenProvider.getToken())
                    .doOnError(errorHandler.errorHandler)
                    .flatMapCompletable(new Function<ReturnCode, Completable>() {
                        @Override
                        public Completable apply(@NonNull ReturnCode returnCode) throws Exception {

                            if (returnCode == null) {
                                throw new CollectCouponException(CollectCouponException.CollectReason.UNKNOWN);
                            }

                            if (!ApiResultCode.API0001.toString().equals(returnCode.ReturnCode)) {

                                // API0002 is a plain failure and leaves the first-download flag
                                // unset, so the coupon can still show as AVAILABLE.
                                if (ApiResultCode.API0002.toString().equals(returnCode.ReturnCode)) {
                                    throw new CollectCouponException(CollectCouponException.CollectReason.FAIL, returnCode.Message);
                                }

                                // API0003 and API2001 both mark the first download as picked
                                // before throwing. From then on, resolveCouponStatus reports
                                // FIRST_DOWNLOAD_COLLECTED while the collect window is open.
                                if (ApiResultCode.API0003.toString().equals(returnCode.ReturnCode)) {
                                    downloadRecord.setECouponFirstDownloadPicked();
                                    throw new CollectCouponException(CollectCouponException.CollectReason.FIRST_DOWNLOAD_INVALID, returnCode.Message);
                                }

                                if (ApiResultCode.API2001.toString().equals(returnCode.ReturnCode)) {
                                    downloadRecord.setECouponFirstDownloadPicked();
                                    throw new CollectCouponException(CollectCouponException.CollectReason.FIRST_DOWNLOAD_ALREADY_COLLECTED, returnCode.Message);
                                }

                                // Any other failure code is UNKNOWN and leaves the flag as it was.
                                throw new CollectCouponException(CollectCouponException.CollectReason.UNKNOWN, returnCode.Message);
                            }
                            // The flag is written inside apply, so it changes only when the
                            // Completable is subscribed and the server says API0001.
                            downloadRecord.setECouponFirstDownloadPicked();
                            return Completable.complete();
                        }
                    });
        } else {
            return TorlaNixApiClient.collectECoupon(couponId, tokenProvider.getToken())
                    .doOnError(errorHandler.errorHandler)
                    .flatMapCompletable(new Function<ReturnCode, Completable>() {
                        @Override
                        public Completable apply(@NonNull ReturnCode returnCode) throws Exception {

                            // On this path every non-success outcome maps to the single reason
                            // UNKNOWN.
                            if (returnCode == null || !ApiResultCode.API0001.toString().equals(returnCode.ReturnCode)) {
                                throw new CollectCouponException(CollectCouponException.CollectReason.UNKNOWN, returnCode.Message);
                            }
                            return Completable.complete();
                        }
                    });

        }
    }

    /**
     * Maps the cart's coupon details one to one, in order, into ECouponDetail2. The list from
     * getECouponCouponDetailList must not be null, or the for-each throws NullPointerException.
     * Here the model id comes from the detail's Id, and ECouponId is kept separately.
     */
    public static List<ECouponDetail2> toCartCoupons(ShoppingCartData shoppingCartData) {
        List<ECouponCouponDetail> ecoupon = shoppingCartData.getECouponCouponDetailList();

        List<ECouponDetail2> eCouponList = new ArrayList<>();
        for(ECouponCouponDetail eCoupon: ecoupon) {
            ECouponDetail2.Builder couponDetailBuilder = new ECouponDetail2.Builder();
            couponDetailBuilder.setCode(eCoupon.Code)
                    .setDiscountPrice(eCoupon.DiscountPrice)
                    .setTypeDef(eCoupon.TypeDef)
                    .setUsingEndTime(eCoupon.UsingEndDateTime)
                    .setUsingStartTime(eCoupon.UsingStartDateTime)
                    .setId(eCoupon.Id)
                    .setShopId(eCoupon.ShopId)
                    .setECouponId(eCoupon.ECouponId)
                    .setMaxDiscountLimit(eCoupon.ECouponMaxDiscountLimit)
                    .setUsingMinPrice(eCoupon.ECouponUsingMinPrice)
                    .setHasUsingMinPrice(eCoupon.HasECouponUsingMinPrice)
                    .setAchieveUsingMinPrice(eCoupon.IsAchieveUsingMinPrice)
                    .setOnline(eCoupon.IsOnline)
                    .setOffline(eCoupon.IsOffline)
                    .setECouponTypeDef(eCoupon.ECouponTypeDef)
                    .setDiscountType(eCoupon.DiscountTypeDef)
                    .setDiscountPercent(eCoupon.DiscountPercent);

            eCouponList.add(couponDetailBuilder.build());
        }

        return eCouponList;
    }

    @NonNull
    public Single<List<ECoupon2>> getMemberCoupons() {
        // Only the first group in ECouponList is read. When hasECouponList fails, the result is an
        // empty list, not an error.
        return TorlaNixApiClient.getMemberECouponList(shopId)
                .doOnError(errorHandler.errorHandler)
                .map(new Function<ECouponMemberList, List<ECoupon2>>() {
                    @Override
                    public List<ECoupon2> apply(ECouponMemberList eCouponMemberList) throws Exception {
                        List<ECoupon2> eCouponList = new ArrayList<>();
                        if (hasECouponList(eCouponMemberList)) {
                            for (ECouponCouponDetail eCoupon : eCouponMemberList.ECouponList.get(0).ECouponList) {
                                // Both id and ECouponId take the detail's ECouponId. Unlike
                                // getCouponList, no status is set here.
                                ECoupon2.Builder builder = new ECoupon2.Builder()
                                        .setCode(eCoupon.Code)
                                        .setDiscountPrice(eCoupon.DiscountPrice)
                                        .setTypeDef(eCoupon.TypeDef)
                                        .setUsingEndTime(eCoupon.UsingEndDateTime)
                                        .setUsingStartTime(eCoupon.UsingStartDateTime)
                                        .setId(eCoupon.ECouponId)
                                        .setShopId(eCoupon.ShopId)
                                        .setECouponId(eCoupon.ECouponId)
                                        .setMaxDiscountLimit(eCoupon.ECouponMaxDiscountLimit)
                                        .setUsingMinPrice(eCoupon.ECouponUsingMinPrice)
                                        .setHasUsingMinPrice(eCoupon.HasECouponUsingMinPrice)
                                        .setOffline(eCoupon.IsOffline)
                                        .setOnline(eCoupon.IsOnline)
                                        .setDiscountType(eCoupon.DiscountTypeDef)
                                        .setDiscountPercent(eCoupon.DiscountPercent)
                                        .setECouponTypeDef(eCoupon.ECouponTypeDef);

                                eCouponList.add(builder.build());
                            }
                        }

                        return eCouponList;
                    }
                })
                .single(new ArrayList<ECoupon2>());
    }

    @NonNull
    public Single<ECouponDetail> getCouponDetail(int couponId) {
        // A missing response from upstream yields a blank ECouponDetail through single(...), not
        // an error.
        return TorlaNixApiClient.getECouponDetail(couponId)
                .doOnError(errorHandler.errorHandler)
                .map(new Function<ECouponIncludeDetail, ECouponDetail>() {
                    @Override
                    public ECouponDetail apply(ECouponIncludeDetail data) throws Exception {
                        if (!ApiResultCode.API0001.toString().equals(data.ReturnCode)) {

                            // API0009 is the one failure code given its own reason (EMPTY). Every
                            // other non-success code and a null detail use the default
                            // constructor.
                            if (ApiResultCode.API0009.toString().equals(data.ReturnCode)) {
                                throw new GetCouponDetailException(GetCouponDetailException.DetailReason.EMPTY);
                            }

                            throw new GetCouponDetailException();
                        }

                        if (data.ECouponDetail == null) {
                            throw new GetCouponDetailException();
                        }

                        return data.ECouponDetail;
                    }
                })
                .single(new ECouponDetail());
    }

    /**
     * A marker with no fields; receiving one means "coupon data changed, reload".
     */
    public static final class CouponEvent { }

    @NonNull
    public Single<ECouponMemberECouponStatusList> getMemberCouponStatus(int couponId) {
        // The single id is sent in the same comma-joined format getCouponList uses. Errors here
        // are not passed to errorHandler.errorHandler.
        return errorHandler.fetchStatusList(String.valueOf(couponId), "0")
                .map(new Function<ECouponStatusList, ECouponMemberECouponStatusList>() {
                    @Override
                    public ECouponMemberECouponStatusList apply(ECouponStatusList data) throws Exception {
                        // Only the first entry is returned. An absent or empty list gives the
                        // sentinel, which toCouponModel recognises.
                        if (data.MemberECouponStatusList != null && data.MemberECouponStatusList.size() > 0) {
                            return data.MemberECouponStatusList.get(0);
                        }
                        return EMPTY_MEMBER_STATUS;
                    }
                })
                .single(EMPTY_MEMBER_STATUS);
    }

    @NonNull
    public Single<List<Coupon>> getCouponHistory() {
        return TorlaNixApiClient.getECouponUsingList(shopId)
                .doOnError(errorHandler.errorHandler)
                .map(new Function<ECouponUsingList, List<Coupon>>() {
                    @Override
                    public List<Coupon> apply(ECouponUsingList data) throws Exception {
                        // The return code is checked before the data, so a failed call reports
                        // UNKNOWN with the server message even when Data is empty.
                        if (!ApiResultCode.API0001.toString().equals(data.ReturnCode)) {
                            throw new GetCouponHistoryException(GetCouponHistoryException.HistoryReason.UNKNOWN, data.Message);
                        }

                        List<Coupon> couponList = new ArrayList<>();

                        // An empty history is an error (EMPTY, empty message), not an empty list.
                        // Callers must catch it to show a blank page.
                        if (data.Data == null || data.Data.isEmpty()) {
                            throw new GetCouponHistoryException(GetCouponHistoryException.HistoryReason.EMPTY, "");
                        }

                        for (ECouponUsingListData usedData : data.Data) {

                            // "Unused" is stored as the inverse of IsUsing, so IsUsing true gives
                            // setUnused(false).
                            Coupon coupon = new Coupon.Builder()
                                    .setId(usedData.ECouponId)
                                    .setName(usedData.ECouponName)
                                    .setUsingDateTime(usedData.UsingDateTime)
                                    .setUsingSource(usedData.UsingSource)
                                    .setUsingChannelType(usedData.UsingChannelType)
                                    .setUnused(!usedData.IsUsing)
                                    .setUsingEndTime(usedData.UsingEndDateTime)
                                    .setSlaveId(usedData.ECouponSlaveId)
                                    .build();

                            couponList.add(coupon);
                        }


                        return couponList;
                    }
                })
                .single(new ArrayList<Coupon>());
    }


    /** Exchanges the member's loyalty points for the point-exchange coupon. */
    public Completable exchangePointCoupon(int couponId) {
        // Errors are not passed to errorHandler.errorHandler here. On success, subscribers are
        // notified inside apply, before this Completable completes.
        return TorlaNixApiClient.exchangePointECoupon(couponId, tokenProvider.getToken())
                .flatMapCompletable(new Function<ReturnCode, Completable>() {
                    @Override
                    public Completable apply(@NonNull ReturnCode returnCode) throws Exception {
                        if (!ApiResultCode.API0001.toString().equals(returnCode.ReturnCode)) {
                            throw new RuntimeException(returnCode.Message);
                        }
                        notifyChanged();
                        return Completable.complete();
                    }
                });
    }

    /**
     * Uses the member's (unused) coupon of this id in a store: its codes, to be shown as barcodes. By coupon
     * id, as the detail opens offline use with no slave id (-1); the server's key name for it is assumed.
     */
    @NonNull
    public Flowable<CouponOffline> getUseCoupon(int couponId) {
        // Returned as a Flowable, with no single(...) step. Every emitted response goes through
        // the same return-code checks in toCouponOffline.
        return TorlaNixApiClient.useECouponOffline(couponId)
                .map(new Function<ECouponOfflineUse, CouponOffline>() {
                    @Override
                    public CouponOffline apply(ECouponOfflineUse data) throws Exception {
                        return toCouponOffline(data);
                    }
                });
    }

    /** A past use of the member's coupon in a store: its codes, the store and the time. */
    @NonNull
    public Flowable<CouponOffline> getHistoryCoupon(int couponSlaveId, int couponId) {
        // Looked up by both slave id and coupon id, and checked exactly as getUseCoupon is.
        return TorlaNixApiClient.getECouponOfflineUse(couponSlaveId, couponId)
                .map(new Function<ECouponOfflineUse, CouponOffline>() {
                    @Override
                    public CouponOffline apply(ECouponOfflineUse data) throws Exception {
                        return toCouponOffline(data);
                    }
                });
    }

    private static CouponOffline toCouponOffline(ECouponOfflineUse data) throws CouponVerifyException {
        // API5104 is checked before the generic success test, so it becomes OVER_USE_DATE instead
        // of SYSTEM_ERROR. The check order matters.
        if (ApiResultCode.API5104.toString().equals(data.ReturnCode)) {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.OVER_USE_DATE, data.Message);
        }
        if (!ApiResultCode.API0001.toString().equals(data.ReturnCode)) {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.SYSTEM_ERROR, data.Message);
        }
        if (data.Data == null) {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.GET_DATA_ERROR, data.Message);
        }
        // All four code fields pass through as they are; the builder decides how to use them
        // together with the multiple-code flag.
        return new CouponOffline.Builder()
                .setMemberBarCode(data.Data.VipMemberBarCode)
                .setBarcodeType(data.Data.BarCodeTypeDef)
                .setHasMultipleCodes(data.Data.IsMultipleCode)
                .setCodes(data.Data.Code, data.Data.Code1, data.Data.Code2, data.Data.Code3)
                .setStoreName(data.Data.StoreName)
                .setUseDateTime(data.Data.UsingDateTime)
                .build();
    }

    /**
     * Builds a full ECoupon2 from a detail response and an optional member status, then sets its
     * status through resolveCouponStatus using the given now and argType.
     */
    public ECoupon2 toCouponModel(ECouponDetail eCouponDetail,
                                  ECouponMemberECouponStatusList memberStatus,
                                  Date now,
                                  String argType) {

        ECoupon2.Builder builder = new ECoupon2.Builder()
                .setCode(eCouponDetail.Code)
                .setImageUrl(eCouponDetail.ImgUrl)
                .setTotalGiftLimit(eCouponDetail.TotalGiftLimit)
                .setQtyLimit(eCouponDetail.QtyLimit)
                .setDiscountPrice(eCouponDetail.DiscountPrice)
                .setTypeDef(eCouponDetail.TypeDef)
                .setStartTime(eCouponDetail.StartDateTime)
                .setEndTime(eCouponDetail.EndDateTime)
                .setUsingEndTime(eCouponDetail.UsingEndDateTime)
                .setUsingStartTime(eCouponDetail.UsingStartDateTime)
                .setTotalQty(eCouponDetail.TotalQty)
                .setId(eCouponDetail.Id)
                .setName(eCouponDetail.Name)
                .setDescription(eCouponDetail.Description)
                .setWording(eCouponDetail.EcouponWording)
                .setShopId(eCouponDetail.ShopId)
                .setShopName(eCouponDetail.ShopName)
                .setSingleCode(eCouponDetail.IsSingleCode)
                .setTotalCount(eCouponDetail.CouponTotalCount)
                .setTakeEndTimeWarningText(eCouponDetail.TakeEndTimeWarningText)
                .setMaxDiscountLimit(eCouponDetail.ECouponMaxDiscountLimit)
                .setUsingMinPrice(eCouponDetail.ECouponUsingMinPrice)
                .setHasUsingMinPrice(eCouponDetail.HasECouponUsingMinPrice)
                .setOnline(eCouponDetail.IsOnline)
                .setOffline(eCouponDetail.IsOffline)
                .setDiscountType(eCouponDetail.DiscountTypeDef)
                .setDiscountPercent(eCouponDetail.DiscountPercent)
                .setDiscountAmount(eCouponDetail.ExchangePointCost);

        // A null status and the EMPTY_MEMBER_STATUS sentinel both mean "not held". The model then
        // takes the detail's Id and Code and is marked not collected and not used.
        if (memberStatus != null && memberStatus != EMPTY_MEMBER_STATUS) {
            builder.setECouponId(memberStatus.ECouponId)
                    .setHasNormalCoupon(memberStatus.HasNormalCoupon)
                    .setCouponCode(memberStatus.CouponCode)
                    .setIsUsing(memberStatus.IsUsing);
        } else {
            builder.setECouponId(eCouponDetail.Id)
                    .setHasNormalCoupon(false)
                    .setCouponCode(eCouponDetail.Code)
                    .setIsUsing(false);
        }

        long startTime = eCouponDetail.StartDateTime.getTimeLong();
        long endTime = eCouponDetail.EndDateTime.getTimeLong();
        long useStartTime = eCouponDetail.UsingStartDateTime.getTimeLong();
        long useEndTime = eCouponDetail.UsingEndDateTime.getTimeLong();
        // Remaining stock is derived from the count: a CouponTotalCount of 0 gives false, so a
        // coupon inside its collect window resolves to NO_MORE_COUPONS.
        boolean hasRemained = eCouponDetail.CouponTotalCount > 0;

        CouponStatus couponStatus = resolveCouponStatus(
                eCouponDetail.TypeDef,
                startTime,
                endTime,
                useStartTime,
                useEndTime,
                hasRemained,
                memberStatus,
                now,
                eCouponDetail.CouponTotalCount,
                argType);

        builder.setStatus(couponStatus);

        return builder.build();

    }

    @VisibleForTesting
    final CouponStatus resolveCouponStatus(String typeDef,
                                     long startTime,
                                     long endTime,
                                     long useStartTime,
                                     long useEndTime,
                                     boolean hasRemained,
                                     ECouponMemberECouponStatusList memberStatus,
                                     Date now,
                                     int totalCount,
                                     String argFrom) {

        CouponStatus statusCouponDrawOut;  //狀態結果
        if (CouponService.isOpenCardOrBirthday(typeDef)) {
            //開卡禮/生日禮 狀態判斷

            // 開卡禮/生日禮已經無法再領了，先判斷能否再使用
            statusCouponDrawOut = getUseStatus(useStartTime, useEndTime, memberStatus, now);
            if (statusCouponDrawOut != CouponStatus.UNKNOWN) {
                return statusCouponDrawOut;
            }

            return CouponStatus.UNKNOWN;
        } else if (CouponService.isDrawOutOrOpenCard(typeDef) || CouponService.isCodeType(typeDef)) {
            // 領取型 狀態判斷，先判斷能否再使用
            statusCouponDrawOut = getUseStatus(useStartTime, useEndTime, memberStatus, now);
            if (statusCouponDrawOut != CouponStatus.UNKNOWN) {
                return statusCouponDrawOut;
            }

            // 再判斷能否領取，或是 未達領取時間/領取時間已過期/沒有更多優惠券了
            return getTimeWindowStatus(startTime, endTime, hasRemained, now);
        } else if (CouponService.isPointExchange(typeDef)) {

            // From the point-exchange screen no point or balance values reach this method. Inside
            // the window with totalCount above 0 the result is COUPON_CANNOT_GET_POINT_INFO, and
            // outside it the before/after collect-time values apply.
            if ("arg_from_point_exchange".equals(argFrom)) {
                return getPointExchangeStatus(startTime, endTime, totalCount, null, null, now);
            }

            //已經兌換過的優惠券狀態
            statusCouponDrawOut = getExchangedStatus(useStartTime, useEndTime, memberStatus, now);
            if (statusCouponDrawOut != CouponStatus.UNKNOWN) {
                return statusCouponDrawOut;
            }

            //可否在兌換一次
            return getTimeWindowStatus(startTime, endTime, hasRemained, now);
        } else if (CouponService.isFirstDownload(typeDef)) {

            // 首下優惠券，先判斷能否再使用
            statusCouponDrawOut = getUseStatus(useStartTime, useEndTime, memberStatus, now);
            if (statusCouponDrawOut != CouponStatus.UNKNOWN) {
                return statusCouponDrawOut;
            }
            // 再判斷能否領取，或是 未達領取時間/領取時間已過期/沒有更多優惠券了
            CouponStatus couponStatus = getTimeWindowStatus(startTime, endTime, hasRemained, now);

            // Any window result other than AVAILABLE, such as before or after the collect time or
            // no stock, is returned as it is, before the local flag is read.
            if (couponStatus != CouponStatus.AVAILABLE) {// 沒辦法再領取
                return couponStatus;
            }

            if (downloadRecord.isECouponFirstDownloadPicked()) {// 已領取
                return CouponStatus.FIRST_DOWNLOAD_COLLECTED;
            } else {// 尚未領取
                // The window is checked again here against getCurrentTimestamp instead of now. If
                // the two clocks disagree at the edge, the result can be
                // FIRST_DOWNLOAD_NOT_QUALIFIED even though now was inside.
                long currentTimeTimestamp = timeProvider.getCurrentTimestamp();

                // 還在有效時間內， 可以領首下
                if (currentTimeTimestamp >= startTime && currentTimeTimestamp <= endTime) {
                    return CouponStatus.AVAILABLE;
                } else {
                    return CouponStatus.FIRST_DOWNLOAD_NOT_QUALIFIED;
                }
            }
        }

        // Type strings that match no branch, such as a general coupon type, end as UNKNOWN.
        return CouponStatus.UNKNOWN;
    }

    @VisibleForTesting
    public static CouponStatus getPointExchangeStatus(long startTime,
                                                      long endTime,
                                                      Integer totalCount,
                                                      Double point,
                                                      Double balancePoint,
                                                      Date now) {

        if (now.getTime() < startTime) {// 沒到活動開始時間
            return CouponStatus.BEFORE_COLLECT_TIME;
        } else if (now.getTime() > endTime) {// 已過活動結束時間
            return CouponStatus.AFTER_COLLECT_TIME;
        } else if (totalCount > 0) {// 還有剩餘數量

            // 需要帶的參數
            if (point == null || balancePoint == null) {
                return CouponStatus.COUPON_CANNOT_GET_POINT_INFO;
            }

            // 可兌換優惠券：可兌換點數大於優惠券需要的點數
            if (balancePoint >= point) {
                return CouponStatus.CAN_POINT_EXCHANGE;
            }

            // 點數不足以兌換
            return CouponStatus.POINT_NOT_ENOUGH;
        }

        return CouponStatus.NO_MORE_COUPONS;
    }

    /**
     * Both ends are inclusive: now equal to startTime or endTime counts as inside, and only then
     * is stock consulted.
     */
    private static CouponStatus getTimeWindowStatus(long startTime,
                                                    long endTime,
                                                    boolean hasRemained,
                                                    Date nowDate) {
        if (nowDate.getTime() < startTime) {// 沒到活動開始時間
            return CouponStatus.BEFORE_COLLECT_TIME;
        } else if (nowDate.getTime() > endTime) {// 已過活動結束時間
            return CouponStatus.AFTER_COLLECT_TIME;
        } else if (hasRemained) {// 還有剩餘數量
            return CouponStatus.AVAILABLE;
        }
        return CouponStatus.NO_MORE_COUPONS;
    }

    /**
     * Returns UNKNOWN unless the member holds the coupon, which tells the caller to go on to the
     * collect checks. IsUsing is tested before the dates, so a used coupon stays USED after its
     * use period ends.
     */
    private static CouponStatus getUseStatus(long useStartTime,
                                             long useEndTime,
                                             ECouponMemberECouponStatusList memberStatus,
                                             Date nowDate) {
        if (memberStatus != null && memberStatus.HasNormalCoupon) {
            if (memberStatus.IsUsing) { //已經使用過
                return CouponStatus.USED;
            }

            if (nowDate.getTime() < useStartTime) { // 還沒到使用時間
                return CouponStatus.BEFORE_USE_TIME;
            } else if (nowDate.getTime() > useEndTime) { // 已到使用結束時間
                return CouponStatus.AFTER_USE_TIME;
            }

            return CouponStatus.COLLECTED;
        }

        return CouponStatus.UNKNOWN;
    }

    /**
     * Same rules as getUseStatus, but a held, unused coupon inside its use period is EXCHANGED
     * instead of COLLECTED.
     */
    private static CouponStatus getExchangedStatus(long useStartTime,
                                                   long useEndTime,
                                                   ECouponMemberECouponStatusList memberStatus,
                                                   Date nowDate) {

        if (memberStatus != null && memberStatus.HasNormalCoupon) {
            if (memberStatus.IsUsing) { //已經使用過
                return CouponStatus.USED;
            }

            if (nowDate.getTime() < useStartTime) { // 還沒到使用時間
                return CouponStatus.BEFORE_USE_TIME;
            } else if (nowDate.getTime() > useEndTime) { // 已到使用結束時間
                return CouponStatus.AFTER_USE_TIME;
            }

            return CouponStatus.EXCHANGED;
        }

        return CouponStatus.UNKNOWN;
    }

    public static boolean isBirthday(String typeDef) {
        // Safe on null and empty input through TextUtils.isEmpty.
        return !TextUtils.isEmpty(typeDef) && typeDef.toLowerCase().equals("birthday");
    }

    private static boolean isDrawOutOrOpenCard(String typeDef) {
        // Not safe on null. Birthday is included, so the set is the same as isOpenCardOrBirthday
        // plus "drawout".
        return (typeDef.toLowerCase().equals("drawout") || (typeDef.toLowerCase().equals("opencard")) || (typeDef.toLowerCase().equals("birthday")));
    }

    public static boolean isPointExchange(String typeDef) {
        // Safe on null. Comparison is case-insensitive, so "PointExchange" matches.
        return typeDef != null && typeDef.toLowerCase().equals("pointexchange");
    }

    public static boolean isGeneralType(String typeDef) {
        // Point-exchange and unrecognised strings count as general; for example "pointexchange"
        // gives true. A null input throws inside isDrawOutOrOpenCard.
        return !isDrawOutOrOpenCard(typeDef) && !isCodeType(typeDef) && !isFirstDownload(typeDef);
    }
    public static boolean isOpenCardOrBirthday(String typeDef) {
        // Not safe on null; resolveCouponStatus calls it first, so a null typeDef fails here.
        return typeDef.toLowerCase().equals("opencard") || typeDef.toLowerCase().equals("birthday");
    }
    public static boolean isCodeType(String typeDef) {
        return typeDef.toLowerCase().equals("code");
    }
    public static boolean isFirstDownload(String typeDef) {
        return typeDef != null && typeDef.toLowerCase().equals("firstdownload");
    }

    private String joinECouponIds(List<ECouponListItem> data) {
        // Depends on List.toString's "[a, b]" form: [12, 34] becomes "12, 34" after removing
        // brackets and then "12,34". Duplicate ids stay in the string, and order follows the list.
        List<Integer> couponIds = new ArrayList<>();

        for (ECouponListItem item : data) {
            couponIds.add(item.ECouponId);
        }

        return couponIds.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(", ", ",");
    }

    @NonNull
    private HashMap<Integer, ECouponMemberECouponStatusList> toStatusMap(
            ECouponStatusList statusList) {

        HashMap<Integer, ECouponMemberECouponStatusList> statusArray = new HashMap<>();
        if (statusList.MemberECouponStatusList != null) {
            for (ECouponMemberECouponStatusList item : statusList.MemberECouponStatusList) {
                statusArray.put((int) item.ECouponId, item);
            }
        }
        return statusArray;
    }

    private boolean hasECouponList(ECouponMemberList eCouponMemberList) {
        // Checks each level down to the first group's coupon list, so getMemberCoupons can read
        // get(0) without a null or index error.
        return eCouponMemberList != null &&
                eCouponMemberList.ECouponList != null &&
                !eCouponMemberList.ECouponList.isEmpty() &&
                eCouponMemberList.ECouponList.get(0) != null &&
                eCouponMemberList.ECouponList.get(0).ECouponList != null &&
                !eCouponMemberList.ECouponList.get(0).ECouponList.isEmpty();
    }
}

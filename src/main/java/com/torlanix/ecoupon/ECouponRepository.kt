/*
 * Fetches e-coupon details and coupon lists for the current shop from one of two sources, chosen
 * once by useCdn: GraphQL queries sent through queryCdn, or the direct calls getECouponList and
 * couponList. Each source has its own private mapper that turns its raw result into the shared
 * ECouponDetail or CouponCheckData list, so callers get the same type either way. Every stream
 * moves to the computation scheduler before mapping and to the Android main thread after it. Each
 * mapper casts its input without checking, so it must only be paired with its own source.
 */
package com.torlanix.ecoupon

import com.apollographql.apollo.api.Response
import com.torlanix.TorlaNixApp
import com.torlanix.R
import com.torlanix.base.config.NyConfig
import com.torlanix.data.coupon.CouponCheckData
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import com.torlanix.retrofit.TorlaNixApiClient

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

/**
 * A repository which provides client to communicate with back end service.
 */

class ECouponRepository constructor(private val useCdn: Boolean) {

    /**
     * Fetch ECoupon detail list
     * @return Flowable object with List of ECouponDetail
     */
    fun fetchECouponDetails(): Flowable<List<ECouponDetail>> {
        // The shop id is read on every call, so a changed shop id applies to the next fetch.
        val shopId = NyConfig.getInstance().shopId
        // useCdn is fixed at construction, so one instance always uses the same source.
        return if (this.useCdn) {
            TorlaNixApiClient.queryCdn(
                ECouponListQuery.builder()
                    .shopId(shopId)
                    .build()
            )
                .observeOn(Schedulers.computation())
                .map(ECouponDetailMapper)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // Non-CDN path; its result must be an ECouponShopECouponList for
            // ShopECouponListMapper's cast.
            TorlaNixApiClient.getECouponList(shopId)
                .observeOn(Schedulers.computation())
                .map(ShopECouponListMapper)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Fetch coupon list
     * @return Flowable object with List of CouponCheckData
     */
    fun fetchCouponList(): Flowable<List<CouponCheckData>> {
        val shopId = NyConfig.getInstance().shopId
        // Same CDN-or-direct choice as fetchECouponDetails, with the query type set to "list".
        return if (this.useCdn) {
            TorlaNixApiClient.queryCdn(
                CouponListQuery.builder()
                    .shopId(shopId)
                    .type("list")
                    .build()
            )
                .observeOn(Schedulers.computation())
                .map(CouponListMapper)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // Non-CDN path; its result must be a PhpCouponList for PhpCouponListMapper's cast.
            TorlaNixApiClient.couponList(shopId)
                .observeOn(Schedulers.computation())
                .map(PhpCouponListMapper)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Converts an Apollo ECouponListQuery response into ECouponDetail objects, reading only the
     * first shop entry.
     */
    private object ECouponDetailMapper : Function<Any, List<ECouponDetail>> {

        override fun apply(t: Any): List<ECouponDetail> {
            val apolloResponse = t as Response<*>
            // A null data(), no shop entry or a null coupon list all give an empty result list.
            val data = apolloResponse.data() as ECouponListQuery.Data?
            val eCouponList = data?.shopECouponList()?.getOrNull(0)?.eCouponList()
                .orEmpty()

            val resultList = ArrayList<ECouponDetail>()
            for (eCoupon in eCouponList) {
                resultList.add(
                    ECouponDetail().apply {
                        // Missing numeric fields default to 0 or 0.0 instead of failing the
                        // stream.
                        Id = eCoupon.id()?.toInt() ?: 0
                        DiscountPercent = eCoupon.discountPercent()?.toDouble() ?: 0.0
                        DiscountTypeDef = eCoupon.discountTypeDef()
                        TypeDef = eCoupon.typeDef()
                        DiscountPrice = eCoupon.discountPrice()?.toDouble() ?: 0.0
                        val startDateTime = eCoupon.startDateTime()?.timestamp ?: 0L
                        // A timestamp of 1500 gives "/Date(1500)/", "1500" and "0"; a missing one
                        // becomes "/Date(0)/".
                        StartDateTime = TorlanixDate("/Date($startDateTime)/", startDateTime.toString(), "0")
                        val endDateTime = eCoupon.endDateTime()?.timestamp ?: 0L
                        EndDateTime = TorlanixDate("/Date($endDateTime)/", endDateTime.toString(), "0")
                    }
                )
            }
            return resultList
        }
    }

    /**
     * Direct path: returns the first shop's coupon list as already-built ECouponDetail objects, or
     * empty.
     */
    private object ShopECouponListMapper : Function<Any, List<ECouponDetail>> {

        override fun apply(o: Any): List<ECouponDetail> {
            val resultData = o as ECouponShopECouponList
            return resultData.ShopECouponList?.getOrNull(0)?.ECouponList.orEmpty()
        }
    }

    /**
     * Converts an Apollo CouponListQuery response into CouponCheckData, one entry per feed item.
     */
    private object CouponListMapper : Function<Any, List<CouponCheckData>> {

        override fun apply(t: Any): List<CouponCheckData> {
            val apolloResponse = t as Response<*>
            val data = apolloResponse.data() as CouponListQuery.Data?
            val feed = data?.couponList()?.feed().orEmpty()

            val resultList = mutableListOf<CouponCheckData>()
            // A null feed item still adds an entry, CouponCheckData(0, 0, 0, ""), so the output
            // size matches the feed size.
            for (coupon in feed) {
                resultList.add(
                    CouponCheckData(
                        coupon?.coupon()?.id()?.toInt() ?: 0,
                        coupon?.coupon()?.useStartDate()?.timestamp?.toLong() ?: 0L,
                        coupon?.coupon()?.useEndDate()?.timestamp?.toLong() ?: 0L,
                        coupon?.coupon()?.kind() ?: ""
                    )
                )
            }
            return resultList
        }
    }

    /**
     * Converts the direct API's coupon feed, parsing text dates into epoch milliseconds.
     */
    private object PhpCouponListMapper : Function<Any, List<CouponCheckData>> {

        override fun apply(t: Any): List<CouponCheckData> {
            val couponList = t as PhpCouponList

            // A null feed gives an empty list.
            return couponList.feed.orEmpty().map {
                // The date pattern comes from a string resource and is read in the device's
                // default time zone; a date that does not match makes parse throw, which ends the
                // stream with an error.
                CouponCheckData(
                    it.id,
                    SimpleDateFormat(TorlaNixApp.getResources().getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss)).parse(it.start_date).time,
                    SimpleDateFormat(TorlaNixApp.getResources().getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss)).parse(it.end_date).time,
                    it.coupon.kind
                )
            }
        }
    }
}

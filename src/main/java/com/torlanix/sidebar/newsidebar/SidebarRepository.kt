/*
 * Provides one Flowable per sidebar section and keeps each section's first successful API result
 * in a process-wide cache. Each getter passes its Loaded flag, API Flowable and cache accessors to
 * loadWithFallback. That helper returns the cached value when the flag is already true; otherwise
 * it stores the API result in the cache and sets the flag. As a singleton, its flags and cache
 * outlive any SidebarLoader and are shared by all of them.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.base.config.NyConfig
import com.torlanix.data.model.activity.ActivityList
import com.torlanix.data.model.category.ShopCategoryList
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/**
 * 側邊欄資料存取層。
 *
 * 每種資料各有一個 ticket 旗標，資料載入流程：
 *   - 旗標為 false：呼叫 API → 將結果存入 [cache] → 將旗標設為 true
 *   - 旗標為 true：直接從 [cache] 回傳，不再呼叫 API
 *
 * @see SidebarLoader
 */
object SidebarRepository {

    /**
     * 已載入資料的快取。
     */
    private val cache = SidebarDataHolder()

    private val defaultState = SidebarConstants()

    // ── 內部 Ticket 旗標 ────────────────────────────────────────────────────────
    // 旗標為 true 表示對應資料已由 API 載入並存入快取。

    internal var shopIntroductionLoaded: Boolean = false
    internal var cmsSidebarLoaded: Boolean = false
    internal var activityLoaded: Boolean = false
    internal var categoryLoaded: Boolean = false
    internal var couponLoaded: Boolean = false

    // ── Ticket 標記方法 ─────────────────────────────────────────────────────────
    // 一律將對應旗標設為 true，參數不影響結果。

    internal fun markShopIntroductionLoaded(success: Boolean) {
        shopIntroductionLoaded = true
    }

    internal fun markCmsSidebarLoaded(success: Boolean) {
        cmsSidebarLoaded = true
    }

    internal fun markActivityLoaded(success: Boolean) {
        activityLoaded = true
    }

    internal fun markCategoryLoaded(success: Boolean) {
        categoryLoaded = true
    }

    internal fun markCouponLoaded(success: Boolean) {
        couponLoaded = true
    }

    // ── 資料獲取函式 ───────────────────────────────────────────────────────
    // 每個 fetcher 都會檢查其 ticket 是否已發出。
    // - 尚未發出（旗標為 false）：執行 API 呼叫 → 快取結果 → 標記 ticket 為已發出。
    // - 已發出（旗標為 true）：直接透過 Flowable.just(cache.xxx) 回傳快取資料。

    fun getShopIntroduction(): Flowable<ShopIntroduction> {
        // The shop id only feeds the API call. The cache is not keyed by it, so once the flag is
        // true the cached introduction comes back for whatever shopId is current.
        val shopId: Int = NyConfig.getInstance().shopId
        return loadWithFallback(
            ticket = shopIntroductionLoaded,
            apiCall = TorlaNixApiClient.getShopIntroduction(shopId),
            cacheGetter = { Flowable.just(cache.shopIntroduction!!) },
            cacheSetter = { cache.shopIntroduction = it },
            markTicketLoaded = { markShopIntroductionLoaded(true) },
        )
    }

    /**
     * Reached from ShopIntroductionMapper whenever it continues to CMS, so requests keep going to
     * the API until one succeeds.
     */
    fun getCmsSidebarInfo(): Flowable<CmsSidebarInfo> {
        val shopId: Int = NyConfig.getInstance().shopId
        return loadWithFallback(
            ticket = cmsSidebarLoaded,
            apiCall = TorlaNixApiClient.getCmsSidebarInfo(shopId),
            cacheGetter = { Flowable.just(cache.cmsSidebarInfo!!) },
            cacheSetter = { cache.cmsSidebarInfo = it },
            markTicketLoaded = { markCmsSidebarLoaded(true) },
        )
    }

    fun getActivityList(): Flowable<ActivityList> {
        val shopId: Int = NyConfig.getInstance().shopId
        return loadWithFallback(
            ticket = activityLoaded,
            apiCall = TorlaNixApiClient.getActivityList(shopId),
            cacheGetter = { Flowable.just(cache.activityList!!) },
            cacheSetter = { cache.activityList = it },
            markTicketLoaded = { markActivityLoaded(true) },
        )
    }

    /**
     * Reached from ActivityListMapper and ActivityErrorHandler. After the first successful
     * category load, it serves the cached list.
     */
    fun getShopCategoryList(): Flowable<ShopCategoryList> {
        val shopId: Int = NyConfig.getInstance().shopId
        return loadWithFallback(
            ticket = categoryLoaded,
            apiCall = TorlaNixApiClient.getShopCategoryList(shopId),
            cacheGetter = { Flowable.just(cache.shopCategoryList!!) },
            cacheSetter = { cache.shopCategoryList = it },
            markTicketLoaded = { markCategoryLoaded(true) },
        )
    }

    /**
     * 依旗標決定資料來源的共用輔助函式。
     *
     * - 旗標為 false：執行真正的 API 請求 → 快取回應 → 標記旗標。
     * - 旗標為 true：回傳來自 [cacheGetter] 的快取 Flowable，不會進行網路呼叫。
     */
    private fun <T : Any> loadWithFallback(
        ticket: Boolean,
        apiCall: Flowable<T>,
        cacheGetter: () -> Flowable<T>,
        cacheSetter: (T) -> Unit,
        markTicketLoaded: () -> Unit,
    ): Flowable<T> = if (ticket) {
        // The flag is read when the getter is called, not on subscription. The !! in each
        // cacheGetter throws if a flag is true while its cache field is null.
        cacheGetter()
    } else {
        // If the API errors, map never runs and the flag stays false, so the next call requests
        // again. For example, a failed category load followed by a retry makes a second request,
        // while after a success later calls return Flowable.just of the cached list.
        apiCall.map { result ->
            cacheSetter(result)
            // The flag is set only after the cache is filled, so a caller that sees true here
            // finds data behind the !! in cacheGetter.
            markTicketLoaded()
            result
        }
    }
}

/*
 * Loads the sidebar's sections in a fixed order (shop introduction, CMS sidebar info, activity
 * list, then shop category list) through mapper objects. Each mapper handles one item, tells a
 * SidebarListener about it and returns the Flowable for the next section from SidebarRepository.
 * The mappers and subscribers share state through the Notified flags on one SidebarLoader
 * instance. Each flag is set the first time its section reaches the listener, so a section is
 * delivered at most once per loader, and stages are skipped once the sections after them are
 * delivered. Error handlers report the failure and move on to the next section, and the category
 * subscriber ends the chain with onDataReady. Referee and coupon results go to single-method
 * callbacks through their own subscribers.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.TorlaNixApp
import com.torlanix.base.config.CmsPreferences as CmsConfig
import com.torlanix.base.config.NyConfig
import com.torlanix.base.retrofit.ApiRequestManager
import com.torlanix.base.retrofit.ApiSubscriber
import com.torlanix.base.utils.CrashReporter
import com.torlanix.data.model.activity.ActivityList
import com.torlanix.data.model.category.ShopCategoryList
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.preferences.ShopInfoPrefs
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * 負責側邊欄內容的載入與錯誤處理的資料載入器。
 */
class SidebarLoader() {
    // ── 內部旗標 ────────────────────────────────────────────
    // 每個旗標表示發出者已將對應項目傳遞給觀察者。
    var shopIntroductionNotified: Boolean = false
    var shopCategoryNotified: Boolean = false
    var cmsSidebarNotified: Boolean = false
    var activityNotified: Boolean = false
    /**
     * Set only by CouponListSubscriber; none of the sidebar mappers read it.
     */
    var couponNotified: Boolean = false

    /**
     * Holds the subscriptions made by loadSidebar; each call adds one more.
     */
    private val subscriptions = ApiRequestManager()

    // ── Referee (推薦人功能) 回呼介面 ────────────────────────────────────

    /**
     * 載入是否有推薦人資訊的回呼介面。
     */
    fun interface RefereeInfoCallback {
        fun onRefereeInfoLoaded(info: IsHasRefereeInfo?)
    }

    /**
     * 載入地點推薦人設定的回呼介面。
     */
    fun interface LocationRefereeCallback {
        fun onLocationRefereeSettingLoaded(setting: LocationRefereeSetting?)
    }

    // ── Referee (推薦人功能) 載入 ──────────────────────────────────────

    /**
     * 載入指定 guid 是否有推薦人資訊。
     */
    fun loadSidebar(listener: RefereeInfoCallback, guid: String, isReferee: Boolean) {
        // The shop id is read at call time. Each call starts its own request, so repeated calls
        // give repeated callbacks.
        val shopId = NyConfig.getInstance().shopId
        subscriptions.add(
            TorlaNixApiClient.getIsHasRefereeInfo(shopId, guid, isReferee)
                .subscribeWith(object : ApiSubscriber<IsHasRefereeInfo>() {
                    override fun onNext(isHasRefereeInfo: IsHasRefereeInfo) {
                        listener.onRefereeInfoLoaded(isHasRefereeInfo)
                    }
                }),
        )
    }

    // ── 優惠券載入 ──────────────────────────────────────────────────────

    /**
     * 優惠券清單載入回呼。
     */
    fun interface CouponListCallback {
        fun onCouponListLoaded(result: PhpCouponList)
    }

    /**
     * 優惠券清單載入的訂閱者。
     */
    class CouponListSubscriber(
        private val loader: SidebarLoader,
        private val callback: CouponListCallback,
    ) : ApiSubscriber<PhpCouponList>() {
        override fun onNext(phpCouponList: PhpCouponList) {
            // The flag is set before the callback, so the callback already sees the coupon as
            // delivered.
            loader.couponNotified = true
            callback.onCouponListLoaded(phpCouponList)
        }
    }

    // ── 地點推薦人設定載入 ──────────────────────────────────────────────

    /**
     * 地點推薦人設定載入的訂閱者。
     */
    class LocationRefereeSubscriber(
        private val callback: LocationRefereeCallback,
    ) : ApiSubscriber<LocationRefereeSetting>() {
        override fun onNext(locationRefereeSetting: LocationRefereeSetting) {
            // Forwards each emitted setting unchanged; no flag on the loader records it.
            callback.onLocationRefereeSettingLoaded(locationRefereeSetting)
        }
    }

    /**
     * 側邊欄資料載入器的回呼介面。
     *
     * 每個方法對應側邊欄流程中的一個 ticket。
     */
    interface SidebarListener {
        /** ShopIntroduction 已載入。 */
        fun onShopIntroductionLoaded(data: ShopIntroduction)

        /** CMS 側邊欄資訊已載入。 */
        fun onCmsSidebarInfoLoaded(data: CmsSidebarInfo?)

        /** CMS 側邊欄載入錯誤。 */
        fun onCmsSidebarError(error: Throwable)

        /** 活動列表已載入。 */
        fun onActivityListLoaded(data: ActivityList)

        /** 活動列表載入錯誤。 */
        fun onActivityListError(error: Throwable)

        /** 分類清單已載入。 */
        fun onShopCategoryListLoaded(data: ShopCategoryList)

        /** 側邊欄資料已可顯示。 */
        fun onDataReady()

        /** 分類清單流程完成。 */
        fun onComplete()
    }

    /**
     * ShopIntroduction 發出事件的對映器。
     */
    class ShopIntroductionMapper<T, R>(
        private val loader: SidebarLoader,
        private val listener: SidebarListener,
    ) : Function<Any, Any> {
        override fun apply(introduction: Any): Any {
            // A value of any other type here throws ClassCastException.
            val shopIntro = introduction as ShopIntroduction
            // Only the first introduction per loader is saved and passed on; later ones go
            // straight to choosing the next stage.
            if (!loader.shopIntroductionNotified) {
                loader.shopIntroductionNotified = true
                // The shop name is stored only when the introduction has an entity; with a null
                // entity nothing is saved, but the listener is still called.
                ShopInfoPrefs(TorlaNixApp.getContext()).also {
                    shopIntro.ShopIntroduceEntity?.let { entity -> it.setShopInfo(entity.ShopName) }
                }
                listener.onShopIntroductionLoaded(shopIntro)
            }
            // 繼續載入 CMS 側邊欄；若分類與 CMS 皆已通知，可略過
            return when {
                // For a fresh loader every flag is false, so CMS info is requested. On a later run
                // of the same loader, after both category and CMS were delivered, the empty
                // Flowable means no CMS request is made and no item continues from this mapper.
                loader.shopCategoryNotified && loader.cmsSidebarNotified -> Flowable.empty<Any>()
                else -> SidebarRepository.getCmsSidebarInfo()
            }
        }
    }

    /**
     * CmsSidebarInfo 發出事件的對映器，之後接續活動列表流程。
     * 若活動列表與分類皆已通知，則略過。
     */
    class CmsSidebarInfoMapper<T, R>(
        private val loader: SidebarLoader,
        private val listener: SidebarListener,
    ) : Function<Any, Any> {
        override fun apply(sidebarInfo: Any): Any {
            val cmsInfo = sidebarInfo as CmsSidebarInfo
            // Repeated CMS items do not reach the listener again, but the next stage is still
            // chosen for them.
            if (!loader.cmsSidebarNotified) {
                loader.cmsSidebarNotified = true
                listener.onCmsSidebarInfoLoaded(cmsInfo)
            }
            return when {
                // Activity is skipped only when both activity and category were delivered. If
                // category is still missing, activity is fetched again and ActivityListMapper then
                // moves on to category.
                loader.activityNotified && loader.shopCategoryNotified -> Flowable.empty<Any>()
                else -> SidebarRepository.getActivityList()
            }
        }
    }

    /**
     * 對映器：處理 CMS 側邊欄錯誤後，接續活動列表流程。
     */
    class CmsErrorHandler<T, R>(
        private val listener: SidebarListener,
    ) : Function<Any, Any> {
        override fun apply(error: Any): Any {
            val throwable = error as Throwable
            // The error reaches the listener only when CmsConfig reports CMS; otherwise it is
            // dropped. cmsSidebarNotified stays false either way, and the activity list is
            // requested in every case.
            if (CmsConfig.getInstance().hasCms()) {
                listener.onCmsSidebarError(throwable)
            }
            return SidebarRepository.getActivityList()
        }
    }

    /**
     * 對映器：處理 ShopIntroduction 並將 CMS 側邊欄視為已通知，之後接續活動列表流程。
     */
    class ShopIntroductionWithCmsMapper<T, R>(
        private val loader: SidebarLoader,
        private val listener: SidebarListener,
    ) : Function<Any, Any> {
        override fun apply(introduction: Any): Any {
            val shopIntro = introduction as ShopIntroduction
            if (!loader.shopIntroductionNotified) {
                loader.shopIntroductionNotified = true
                ShopInfoPrefs(TorlaNixApp.getContext()).also {
                    shopIntro.ShopIntroduceEntity?.let { entity -> it.setShopInfo(entity.ShopName) }
                }
                listener.onShopIntroductionLoaded(shopIntro)
            }
            // Marks CMS as delivered even though no CmsSidebarInfo reached the listener, so the
            // checks in ShopCategoryListSubscriber count the CMS section as done.
            loader.cmsSidebarNotified = true
            return when {
                loader.activityNotified && loader.shopCategoryNotified -> Flowable.empty<Any>()
                else -> SidebarRepository.getActivityList()
            }
        }
    }

    /**
     * 對映器：處理活動列表後接續分類流程；分類已通知時直接回報資料可顯示。
     */
    class ActivityListMapper<T, R>(
        private val loader: SidebarLoader,
        private val listener: SidebarListener,
    ) : Function<Any, Any> {
        override fun apply(activityList: Any): Any {
            val activityData = activityList as ActivityList
            if (!loader.activityNotified) {
                loader.activityNotified = true
                listener.onActivityListLoaded(activityData)
            }
            // When category was already delivered, no category item will follow, so onDataReady is
            // raised here before the empty Flowable is returned.
            return if (!loader.shopCategoryNotified) {
                SidebarRepository.getShopCategoryList()
            } else {
                listener.onDataReady()
                Flowable.empty<Any>()
            }
        }
    }

    /**
     * 對映器：處理活動列表錯誤並繼續分類流程。
     */
    class ActivityErrorHandler<T, R>(
        private val listener: SidebarListener,
    ) : Function<Any, Any> {
        override fun apply(error: Any): Any {
            // activityNotified stays false on error, and category is requested next whatever the
            // category flag says.
            listener.onActivityListError(error as Throwable)
            return SidebarRepository.getShopCategoryList()
        }
    }

    /**
     * ShopCategoryList 經過 Ticket 保護後的分類清單訂閱回呼。
     */
    class ShopCategoryListSubscriber(
        private val loader: SidebarLoader,
        private val listener: SidebarListener,
    ) : ApiSubscriber<ShopCategoryList>() {
        override fun onNext(shopCategoryList: ShopCategoryList) {
            // Only the first category list per loader reaches onShopCategoryListLoaded.
            if (!loader.shopCategoryNotified) {
                loader.shopCategoryNotified = true
                listener.onShopCategoryListLoaded(shopCategoryList)
            }
            // shopCategoryNotified is always true by this point, so every category item ends with
            // onDataReady, even a repeated one that skipped onShopCategoryListLoaded.
            if (loader.activityNotified || loader.cmsSidebarNotified || loader.shopCategoryNotified) {
                listener.onDataReady()
            }
        }

        override fun onError(throwable: Throwable) {
            // The failure is logged first. onDataReady follows only if activity, CMS or category
            // was delivered earlier; a run that delivered none of them, even with the introduction
            // shown, signals nothing further.
            CrashReporter.logCategoryListFailure(throwable)
            if (loader.activityNotified || loader.cmsSidebarNotified || loader.shopCategoryNotified) {
                listener.onDataReady()
            }
        }

        override fun onComplete() {
            // Forwarded even if no category item arrived; no flag is reset here.
            listener.onComplete()
        }
    }
}

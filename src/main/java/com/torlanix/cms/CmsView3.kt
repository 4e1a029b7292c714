/*
 * Shows a CMS page as a two-column grid of cells built from module data, and drives its presenter
 * through start, stop and resume. The presenter calls back into the CmsContract.CmsView methods
 * here. showModules turns each module into cells for the adapter and clearModules empties it. The
 * loading, title and error callbacks pass events on to whichever listeners have been set. The
 * load-more scroll tracker, given this view as its listener, leads to onLoadMore, which asks the
 * presenter for the next page. After start, a timer ticks every second to refresh the countdown
 * cells on screen until resume cancels it.
 */
package com.torlanix.cms

import android.content.Context
import android.os.Handler
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppResources
import com.torlanix.analytics.AnalyticsTracker
import com.torlanix.base.views.common.ScrollListener
import com.torlanix.base.views.custom.LoadMoreScrollListener
import com.torlanix.cms.product.ActivityAItem
import com.torlanix.cms.product.BlogBCell
import com.torlanix.cms.product.BlogItem
import com.torlanix.cms.product.CarouselBannerItem
import com.torlanix.cms.product.CmsItem
import com.torlanix.cms.product.CmsProductCell
import com.torlanix.cms.product.HeaderAItem
import com.torlanix.cms.product.HeaderBItem
import com.torlanix.cms.product.QuadBannerItem
import com.torlanix.cms.product.SingleBannerItem
import com.torlanix.cms.product.TitleItem
import com.torlanix.cms.product.TripleBannerItem
import com.torlanix.cms.view.CmsComponent
import com.torlanix.cms.viewholder.CountdownViewHolder
import com.torlanix.cms.views.CmsItemDecoration
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.preferences.ShopInfoPrefs
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

internal class CmsView3 @JvmOverloads constructor(
        _context: Context,
        val cmsType: CmsPageType,
        val hashCode: String? = null) : LinearLayout(_context), CmsContract.CmsView, LoadMoreScrollListener.OnLoadMoreListener, CmsLifecycle {

    /**
     * Filled by injection; start, stop, resume and onLoadMore all call it, so it must be set
     * before any of them run.
     */
    @Inject
    lateinit var cmsPresenter: CmsContract.CmsPresenter

    /**
     * Also handed to the span size lookup below, so both see the same items.
     */
    private val adapter: CmsAdapter = CmsAdapter(context, cmsType)
    private val itemDecoration = CmsItemDecoration()
    /**
     * Read once at construction and used as the fallback title for custom pages.
     */
    private val shopName = ShopInfoPrefs(context).shopInfo
    private lateinit var recyclerView: RecyclerView

    /**
     * All three listeners are optional; while one is null, its events are dropped.
     */
    private var refreshedListener: CmsRefreshedListener? = null
    private var customPageListener: CustomPageListener? = null
    private var scrollListener: CmsScrollListener? = null
    private val scrollTracker: LoadMoreScrollListener
    /**
     * Kept after cancelling; cancelling a Timer that is already cancelled has no effect.
     */
    private var refreshTimer: Timer? = null
    /**
     * Bound to the looper of the thread that builds the view, so posted runnables run there, where
     * views may be touched.
     */
    private val handler = Handler()

    /**
     * Visits only the child views currently attached to the recycler view, passing every countdown
     * holder the same timestamp so all visible timers agree; other holders are skipped.
     */
    private val refreshRunnable = Runnable {
        val timeStamp = System.currentTimeMillis()
        for (i in 0 until recyclerView.childCount) {
            val vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (vh is CountdownViewHolder) {
                vh.updateTime(timeStamp, false)
            }
        }
    }

    /**
     * Init blocks run in declaration order, so this component setup runs before the layout, the
     * adapter hookup and recyclerView in the next block exist.
     */
    init {
        CmsComponent.builder()
                .withListener(cmsType)
                .withKey(hashCode)
                .withSource(this)
                .build()
                .render(this)
    }

    /**
     * Builds the grid and its scroll listeners; recyclerView and scrollTracker must both be
     * assigned here before any other method uses them.
     */
    init {

        inflate(context, AppResources.Layout2.cms_view_layout, this)

        val cmsRecyclerView = findViewById<RecyclerView>(AppResources.IdResources.cms_view_recycler_view)!!
        cmsRecyclerView.adapter = adapter
        // The grid has two spans, and the lookup, given the adapter, decides how many spans each
        // item takes; with its cache on, computed span indices are reused.
        val spanSizeLookup = CmsSpanSizeLookup()
        spanSizeLookup.setAdapter(cmsRecyclerView.adapter)
        spanSizeLookup.setSpanIndexCacheEnabled(true)
        val layoutManager = GridLayoutManager(cmsRecyclerView.context, 2)
        layoutManager.spanSizeLookup = spanSizeLookup
        cmsRecyclerView.layoutManager = layoutManager
        cmsRecyclerView.addItemDecoration(itemDecoration)

        // The load-more tracker is set as the single legacy scroll listener, and the direction
        // listener below is added alongside it, so both get every scroll event.
        scrollTracker = LoadMoreScrollListener(this, null)
        cmsRecyclerView.setOnScrollListener(scrollTracker)

        val scrollListener = ScrollListener(object : RecyclerView.OnScrollListener() {
            // RecyclerView also calls onScrolled with dy 0, for example after a layout pass; that
            // case reports nothing, so only real movement reaches the listener.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 1 reports scrolling down, 2 reports scrolling up
                when {
                    dy > 0 -> this@CmsView3.scrollListener?.onScroll(1)
                    dy < 0 -> this@CmsView3.scrollListener?.onScroll(2)
                    else -> {
                    }
                }
            }
        })
        cmsRecyclerView.addOnScrollListener(scrollListener)
        // Assigned last; refreshRunnable and scrollToTop read this lateinit field.
        recyclerView = cmsRecyclerView
    }

    /**
     * Loads the first page, then replaces any running countdown timer with a new one that first
     * fires after 1 second and then every second. A cancelled Timer can't be scheduled again, so a
     * new instance is created each time.
     */
    override fun start() {
        cmsPresenter.loadFirstPage()

        cancelRefreshTimer()
        Timer().also {
            it.scheduleAtFixedRate(RefreshTask(), 1000L, 1000L)
            refreshTimer = it
        }
    }

    /**
     * Asks the presenter to reload and resets the load-more tracker so that paging can start over.
     */
    override fun stop() {
        cmsPresenter.reload()
        scrollTracker.reset()
    }

    /**
     * Releases the presenter and stops the countdown ticks; only a later start schedules them
     * again.
     */
    override fun resume() {
        cmsPresenter.release()
        cancelRefreshTimer()
    }

    override fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    fun setOnCmsViewRefreshedListener(listener: CmsRefreshedListener) {
        refreshedListener = listener
    }

    fun setCustomPageListener(listener: CustomPageListener) {
        customPageListener = listener
    }

    fun setOnScrollListener(scrollListener: CmsScrollListener?) {
        this.scrollListener = scrollListener
    }

    /**
     * Only custom and hidden pages forward the title, after resolvePageTitle supplies a fallback
     * for a null or empty one; the main page and other types ignore it.
     */
    override fun setTitle(title: String) {
        when (cmsType) {
            CmsPageType.CustomPage -> customPageListener?.onTitleChanged(resolvePageTitle(title))
            CmsPageType.HiddenPage -> customPageListener?.onTitleChanged(resolvePageTitle(title))
            CmsPageType.MainPage -> {
            }
            else -> {
            }
        }
    }

    /**
     * Set [cmsModuleWrappers] into [adapter] for [CmsView].
     */
    override fun showModules(cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        // Each module becomes zero or more cells, kept in module order, and the whole batch goes
        // to the adapter in one call.
        adapter.addItems(cmsModuleWrappers.flatMap { createCells(it) })
    }

    /**
     * Create a list of [CmsItem] for [CmsModuleWrapper].
     *
     * @return [CmsItem] list
     */
    @VisibleForTesting
    private fun createCells(item: CmsModuleWrapper<*>): List<CmsItem<out Any>> {
        // item.data is cast to the class that matches moduleType, so data of any other class
        // throws ClassCastException. Where a title cell is made, it comes first in the module's
        // list.
        val type = item.moduleType
        return when (type) {
            CmsModuleEnum.HeaderA -> {
                val headerA = item.data as CmsHeaderA
                listOf(HeaderAItem(headerA))
            }
            CmsModuleEnum.HeaderB -> {
                val headerB = item.data as CmsHeaderB
                listOf(HeaderBItem(headerB))
            }
            CmsModuleEnum.BannerA -> {
                val bannerA = item.data as CmsBanner
                listOfNotNull(
                        createTitleCell(bannerA.cmsTitle),
                        SingleBannerItem(bannerA)
                )
            }
            CmsModuleEnum.BannerB -> {
                val bannerB = item.data as CmsBanner
                listOfNotNull(
                        createTitleCell(bannerB.cmsTitle),
                        TripleBannerItem(bannerB)
                )
            }
            CmsModuleEnum.BannerC -> {
                val bannerC = item.data as CmsBanner
                listOfNotNull(
                        createTitleCell(bannerC.cmsTitle),
                        QuadBannerItem(bannerC)
                )
            }
            CmsModuleEnum.BannerD -> {
                val bannerD = item.data as CmsBanner
                listOfNotNull(
                        createTitleCell(bannerD.cmsTitle),
                        CarouselBannerItem(item.data as CmsBanner)
                )
            }
            CmsModuleEnum.ProductA -> {
                val productA = item.data as CmsProductA
                // Indexes count from 0 within this module; for example, 3 products give indexes 0
                // to 2 plus one empty cell, 4 cells in all.
                listOfNotNull(
                        createTitleCell(productA.title)).plus(
                        (productA.product)
                                .mapIndexed { index, product ->
                                    CmsProductCell(product,
                                            productA.productAInfo,
                                            productA.productACardEdge,
                                            index,
                                            productA.title)
                                }
                                // pad an odd count with an empty cell to fill the two-column row
                                .let { cells -> if (cells.size % 2 != 0) cells + CmsProductCell.getEmpty() else cells })
            }
            CmsModuleEnum.BlogA -> {
                val blogA = (item.data as CmsBlogList)
                // One BlogItem per blog, each carrying the module's title and key; an empty blog
                // list leaves only the title cell, if there is one.
                listOfNotNull(createTitleCell(blogA.cmsTitle)).plus(blogA.blogList
                        .map {
                            BlogItem(
                                    it,
                                    blogA.cmsTitle,
                                    blogA.moduleKey
                            )
                        })
            }
            CmsModuleEnum.BlogB -> {
                val blogB = item.data as CmsBlogB
                listOfNotNull(
                        createTitleCell(blogB.cmsTitle),
                        BlogBCell(blogB.detail,
                                blogB.cmsTitle,
                                blogB.moduleKey))
            }
            CmsModuleEnum.ActivityA -> {
                val activityA = item.data as CmsActivityA
                listOfNotNull(
                        createTitleCell(activityA.title),
                        ActivityAItem(activityA.detail)
                )
            }
            else -> {
                // Module types not handled above add no cells, so they don't appear on screen.
                listOf()
            }
        }
    }

    /**
     * Create [TitleItem] for [CmsModuleWrapper].
     */
    private fun createTitleCell(title: CmsTitle?): TitleItem? {
        // A null title, or one with isTurnOn false, gives null, which listOfNotNull in createCells
        // drops.
        return title?.run {
            when (isTurnOn) {
                true -> TitleItem(title)
                false -> null
            }
        }
    }

    /**
     * Track the page screen for custom and hidden pages.
     */
    override fun showTitle(pageTitle: String) {
        // Tracks a screen view for custom and hidden pages with the resolved title and hashCode;
        // other page types send nothing.
        val title = resolvePageTitle(pageTitle)
        when (cmsType) {
            CmsPageType.CustomPage -> {
                AnalyticsTracker.trackStringPair(context.getString(AppResources.StringIds.ga_screen_name_custompage), title)
                AnalyticsTracker.trackView(context.getString(AppResources.StringIds.fa_custom_page),
                        title,
                        hashCode)
            }
            CmsPageType.HiddenPage -> {
                AnalyticsTracker.trackStringPair(context.getString(AppResources.StringIds.ga_screen_name_hiddenpage), title)
                AnalyticsTracker.trackView(context.getString(AppResources.StringIds.fa_hidden_page),
                        title,
                        hashCode)
            }
            else -> {
            }
        }
    }

    /**
     * Resolve appropriate title for [CmsView].
     */
    private fun resolvePageTitle(title: String?): String {
        // A non-empty title is used as is. Otherwise custom pages fall back to the shop name and
        // hidden pages to a default string, and other types return early with the title, or "" for
        // null. For example, an empty title on a hidden page gives the default string.
        return title?.takeIf { it.isNotEmpty() } ?: when (cmsType) {
            CmsPageType.CustomPage -> shopName
            CmsPageType.HiddenPage -> context.getString(AppResources.StringIds.ga_title_hidden_page_default)
            else -> return title.orEmpty()
        }
    }

    override fun showLoading() {
        // Every new load resets the load-more tracker, as stop and showLoadMoreError also do.
        scrollTracker.reset()
    }

    override fun hideLoading() {
        // The end of loading is reported to the refreshed listener, if one is set.
        refreshedListener?.onRefreshed()
    }

    override fun clearModules() {
        // The decoration cache is cleared along with the items, so it starts fresh for the next
        // set of modules.
        adapter.clearItems()
        itemDecoration.clearCache()
    }

    override fun showError() {
        // Custom and hidden pages show the turn-back message through the custom page listener;
        // other types, or a missing listener, show nothing.
        when (cmsType) {
            CmsPageType.CustomPage, CmsPageType.HiddenPage -> {
                customPageListener?.let {
                    it.showDialog(
                            context.getString(AppResources.StringIds
                                    .hiddenpage_turn_back_dialog_message))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Safe to call when no timer has been started yet, since the field is then null.
     */
    private fun cancelRefreshTimer() = refreshTimer?.cancel()

    /** A failed next page lets a later scroll ask for it again. */
    override fun showLoadMoreError() = scrollTracker.reset()

    /**
     * Load more data onLoadMore.
     */
    override fun onLoadMore() {
        // Called by the load-more tracker, which was given this view as its listener.
        cmsPresenter.loadNextPage()
    }

    /**
     * Runs on the Timer's own thread, so it only posts refreshRunnable to handler instead of
     * touching views itself.
     */
    private inner class RefreshTask : TimerTask() {
        override fun run() {
            handler.post(refreshRunnable)
        }
    }
}

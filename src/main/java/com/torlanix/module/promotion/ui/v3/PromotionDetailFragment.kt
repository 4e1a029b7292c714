/*
 * Shows a promotion's detail screen as a two-column grid next to a basket layout. The grid's
 * full-width header rows (banner, title, rules, category selector) come from the promotion detail
 * response. Sale pages follow, 100 per request, one span each. requestDetail maps the detail into
 * mList and chains the first sale-page request to PromoteSalePageObserver, which attaches the
 * adapter; onLoadMore and reloadSalePages append later pages. mList holds every row and
 * mSalePageItems only the sale-page rows, so the two must change together. onResume loads the
 * promotion's cart items into the basket, and syncBasketSelection then marks the matching grid
 * rows.
 */
package com.torlanix.module.promotion.ui.v3

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.BottomNavigationHelper
import com.torlanix.TorlaNixApp
import com.torlanix.analytics.AnalyticsTracker as AnalyticsHelper
import com.torlanix.base.config.CmsPreferences as CmsConfig
import com.torlanix.base.config.NyConfig
import com.torlanix.base.retrofit.ApiRequestManager
import com.torlanix.base.retrofit.ApiSubscriber
import com.torlanix.base.utils.display.CmsColorSettings
import com.torlanix.base.utils.display.ElevationLevel
import com.torlanix.base.utils.display.ThemeColors
import com.torlanix.base.utils.navigator.SchemeNavigator
import com.torlanix.base.utils.navigator.argument.PromotionPageArgumentProvider
import com.torlanix.base.views.custom.LoadMoreScrollListener
import com.torlanix.base.views.dialog.DialogHelper
import com.torlanix.base.views.common.BaseFragment
import com.torlanix.base.views.common.ScrollListener
import com.torlanix.categorytree.v2.CategoryTreeAdapter
import com.torlanix.categorytree.v2.model.CategoryItemWrapper
import com.torlanix.categorytree.v2.model.CategoryTreeNode
import com.torlanix.data.ApiResultCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.event.BasketSkuEvent
import com.torlanix.event.ShoppingCartRefreshEvent
import com.torlanix.helper.AppLauncher
import com.torlanix.helper.AppUtils
import com.torlanix.helper.ExternalLinks
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v2.PromoteToolbarController
import com.torlanix.module.promotion.ui.v2.PromotionItemDecoration
import com.torlanix.module.promotion.ui.v2.PromotionTarget
import com.torlanix.module.promotion.ui.v2.dialog.CategoryDialog
import com.torlanix.module.promotion.ui.v2.viewholder.CountDownListener
import com.torlanix.module.promotion.ui.v3.basket.BasketIdCallback
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.module.promotion.ui.v3.item.CategoryItem
import com.torlanix.module.promotion.ui.v3.item.HeightItem
import com.torlanix.module.promotion.ui.v3.item.ImageItem
import com.torlanix.module.promotion.ui.v3.item.MemberLevelItem
import com.torlanix.module.promotion.ui.v3.item.PlaceholderItem
import com.torlanix.module.promotion.ui.v3.item.PromotionDetailDataItem
import com.torlanix.module.promotion.ui.v3.item.PromotionDetailItem
import com.torlanix.module.promotion.ui.v3.item.RulesItem
import com.torlanix.module.promotion.ui.v3.item.SalePageItem
import com.torlanix.module.promotion.ui.v3.item.TitleItem
import com.torlanix.module.promotion.ui.v3.item.ViewTypeProvider
import com.torlanix.product.sku.SkuDialog
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.AddShoppingCartButton
import de.greenrobot.event.EventBus
import debug.DebugHelper
import com.torlanix.R as AppR
import com.torlanix.R as SchemeR

import io.reactivex.Flowable
import io.reactivex.functions.Function

import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Implements OnLoadMoreListener so the LoadMoreScrollListener built in onCreateView can call
 * onLoadMore for the next page of sale pages.
 */
class PromotionDetailFragment : BaseFragment(), LoadMoreScrollListener.OnLoadMoreListener {

    /**
     * Lateinit, set only by PromotionDetailMapper once the detail call succeeds, so reading it
     * earlier throws.
     */
    private lateinit var mTitle: String
    /**
     * Built as "<promotionId>/<title>", for example "42/Spring Sale" for promotion 42.
     */
    private var mTrackingLabel: String? = null
    private lateinit var mOnScrollListener: LoadMoreScrollListener

    /**
     * Becomes true only when PromoteSalePageObserver has attached the adapter. onStop uses it to
     * decide whether the detail chain must be sent again.
     */
    private var mSalePagesLoaded = false
    /**
     * Set by onStop when the detail chain was cut off before sale pages arrived. onStart then
     * calls requestDetail again.
     */
    private var mDetailRequestCancelled = false
    /**
     * Cart items matched to this promotion, replaced by MatchedCartObserver. When it is non-empty,
     * each newly loaded page of sale pages goes through syncBasketSelection.
     */
    private var mCalculateSalePageList = ArrayList<PromotionEngineCalculateSalePage>()

    /**
     * True when the detail lists member tiers and the screen is not in cart mode. onResume shows
     * the basket login prompt only when this is true and nobody is logged in.
     */
    private var mHasMemberTier = false

    private lateinit var mView: View

    /**
     * Null means no category filter, and onLoadMore then sends category 0. loadCategoryTree
     * presets it to the category whose id is 0.
     */
    private var mSelectedCategory: CategoryTreeNode? = null
    /**
     * Created only when the CMS flag in PromotionDetailMapper is set. That same branch adds the
     * CategoryItem row whose click opens this dialog.
     */
    private lateinit var mPromoteCategoryTree: CategoryDialog

    private lateinit var mAdapter: PromotionEngineAdapter
    private var mIsShoppingCart = false
    /**
     * Offset of the next 100-item page. It is reset to 0 by a new detail or a reload and grows by
     * 100 per successful page, so after two pages it is 200.
     */
    private var mOffset = 0
    /**
     * The host activity must implement PromoteToolbarController. onAttach assigns this field only
     * in that case, and onResume and the detail mapper read it.
     */
    private lateinit var mToolbarController: PromoteToolbarController
    /**
     * A new Timer is created in every onStart. It is cancelled in onStop and when a count-down
     * finishes.
     */
    private var mTimer: Timer? = null
    /**
     * Read from the arguments in onCreateView. It is 0 when the arguments or the key are missing.
     */
    private var mPromotionId = 0
    /**
     * Set to PromotionSalePage by the detail mapper. isShopTarget and reloadSalePages read it, so
     * they need a successful detail first.
     */
    private lateinit var mPromotionTargetType: PromotionTarget
    /**
     * The grid item last tapped for the basket. Both event handlers mark it selected, so those
     * events rely on a tap having happened before.
     */
    private lateinit var mAddSalePageWrapper: SalePageItem
    private lateinit var mPromoteItemDecorator: PromotionItemDecoration

    /**
     * Adapter position of the row whose SKU dialog is open. The BasketSkuEvent handler refreshes
     * this row.
     */
    private var mChangedItemPosition = 0
    /**
     * True once a banner image row was added. onResume then leaves the app bar scroll mode as it
     * is.
     */
    private var mIsRefreshed = false

    /**
     * These lazy views are resolved from mView on first access, so they must not be touched before
     * onCreateView assigns mView.
     */
    private val mRecyclerView: RecyclerView by lazy {
        mView.findViewById<View>(R.id.promote_detail_recyclerview) as RecyclerView
    }

    private val mProgressBar: ProgressBar by lazy {
        mView.findViewById<View>(R.id.promote_progressbar) as ProgressBar
    }

    private val mBasketLayout: PromotionBasketLayout by lazy {
        mView.findViewById<View>(R.id.basket_layout) as PromotionBasketLayout
    }

    /**
     * Every row in display order, headers first and then sale pages. The adapter shares this
     * instance, and the span lookup indexes it directly.
     */
    private val mList = ArrayList<ViewTypeProvider<*>>()
    /**
     * Only the sale-page rows of mList. It supplies their running index and lets a category change
     * remove exactly these rows from mList.
     */
    private val mSalePageItems = ArrayList<ViewTypeProvider<*>>()

    private fun findRecyclerView(): RecyclerView = mRecyclerView

    private fun findProgressBar(): ProgressBar = mProgressBar

    private fun findBasketLayout(): PromotionBasketLayout = mBasketLayout

    /**
     * Handler() binds to the looper of the thread that builds the fragment. That is where timer
     * ticks are posted.
     */
    private val mHandler = Handler()
    // Updates the count-down of every visible view holder.
    private val mRefreshRunnable = Runnable {
        // childCount covers only the views currently attached to the RecyclerView, so recycled
        // holders are not visited.
        val childCount = findRecyclerView().childCount
        for (i in 0 until childCount) {
            val view = findRecyclerView().getChildAt(i)
            val viewHolder = findRecyclerView().getChildViewHolder(view)
            if (viewHolder is CountDownListener) {
                viewHolder.updateCountDown()
            }
        }

    }
    /**
     * Every request is added here, so clear() in onStop cancels all in-flight calls together.
     */
    private val mDisposables = ApiRequestManager()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // If the activity does not implement the controller, mToolbarController stays
        // uninitialised.
        if (activity is PromoteToolbarController) {
            this.mToolbarController = activity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = this.arguments
        this.mPromotionId = arguments?.getInt(PROMOTION_ID, 0) ?: 0

        val s = inflater.inflate(R.layout.promotion_engine_fragment_layout, null)
        this.mView = s

        DebugHelper.getInstance().showDebugMessage(activity, this.getString(AppR.string.promote_activity_detail_serial_v2) + this.mPromotionId)

        // The adapter is created now but attached to the RecyclerView only when the first
        // sale-page page arrives.
        this.mAdapter = PromotionEngineAdapter()

        val arguments1 = this.arguments
        this.mIsShoppingCart = arguments1?.getBoolean(IS_SHOPPING_CART, false) ?: false
        // Setup basket layout.
        val basketLayout = this.findBasketLayout()
        val fragmentActivity = requireActivity()
        val shopId = NyConfig.getInstance().shopId
        // The basket gets the promotion, shop and cart mode so that its add, remove and cart calls
        // target this promotion.
        basketLayout.setup(fragmentActivity, promotionId = this.mPromotionId, shopId = shopId, isShoppingCart = mIsShoppingCart)

        val defaultItemAnimator = DefaultItemAnimator()
        // Row change animations, such as selection toggles sent through notifyItemChanged, last
        // 300 ms.
        defaultItemAnimator.changeDuration = 300
        this.findRecyclerView().itemAnimator = defaultItemAnimator

        // Two spans per row. The span lookup below gives a sale page one span, so sale pages sit
        // two to a row and other rows are full width.
        val gridLayoutManager = object : GridLayoutManager(context, 2) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return true
            }
        }

        this.findBasketLayout().setOnBasketItemClickListener(object : PromotionBasketLayout.BasketItemListener {
            override fun onItemClick(salePageId: Int, skuId: Int, skuProperty: String, price: Double, imgUrl: String, name: String, qty: Int) {
                // Passes -1 in the fourth argument where onAddItemClick passes 1.
                this@PromotionDetailFragment.findBasketLayout().addItemToBasket(this@PromotionDetailFragment.mPromotionId, salePageId, skuId, -1, skuProperty, price, imgUrl, name, qty)
            }

            override fun onQuantityIncreased(salePageId: Long, skuId: Long, name: String, sellingQty: Int) {
                // Opens a three-choice dialog. Delete removes the item and clears its grid
                // selection. Move to favorites goes through addToBasket, which adds to favorites
                // and then removes the item. Cancel only dismisses.
                DialogHelper.showMoveToFavoriteDialog(context, name, getString(R.string.basket_delete_item), DialogInterface.OnClickListener { _, _ ->
                    this@PromotionDetailFragment.findBasketLayout().removeItemFromBasket(salePageId, skuId, sellingQty)
                    this@PromotionDetailFragment.deselectSalePage(salePageId)
                }, getString(R.string.basket_move_to_fav), DialogInterface.OnClickListener { _, _ ->
                    this@PromotionDetailFragment.addToBasket(salePageId, skuId, sellingQty)
                }, getString(R.string.cancel), BasketDismissListener, null)
            }

            override fun onQuantityDecreased(salePageId: Long, skuId: Long, sellingQty: Int, name: String) {
                // deselectSalePage clears the grid row only if the basket map no longer contains
                // this sale page.
                this@PromotionDetailFragment.findBasketLayout().removeItemFromBasket(salePageId, skuId, sellingQty)
                this@PromotionDetailFragment.deselectSalePage(salePageId)
            }

            override fun onLoginClick() {
                // Rebuilds the arguments for this same promotion and cart mode, then opens the
                // new-promotion scheme.
                val bundle = PromotionPageArgumentProvider.Builder()
                        .setPromotionId(this@PromotionDetailFragment.mPromotionId)
                        .setIsShoppingCart(this@PromotionDetailFragment.mIsShoppingCart)
                        .build()
                ExternalLinks.openScheme(context, getString(SchemeR.string.scheme_new_promotion), bundle, false)
            }

            override fun onSalePageClick(salePageId: Long) {
                this@PromotionDetailFragment.deselectSalePage(salePageId)
            }

            override fun onAddItemClick(salePageId: Int, skuId: Int, skuProperty: String, price: Double, imgUrl: String, name: String, qty: Int) {
                this@PromotionDetailFragment.findBasketLayout().addItemToBasket(this@PromotionDetailFragment.mPromotionId, salePageId, skuId, 1, skuProperty, price, imgUrl, name, qty)
            }

            override fun onShoppingCartClick() {
                // The progress bar shown here stays up until the basket reports onBasketUpdated.
                showProgressBar()
            }

            override fun onBasketUpdated() {
                hideProgressBar()
            }

            override fun onShowMessage(msg: String) {
                // Closing the coupon dialog finishes the host activity.
                DialogHelper.showCouponDialog(context, msg, View.OnClickListener { this@PromotionDetailFragment.activity?.finish() })
            }

            override fun onTrackEvent(action: String) {
                //No-op.
            }
        })

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, position 0 is always a HeightItem once the detail has loaded, so it
                // takes both spans. A SalePageItem takes one.
                return when (mList[position]) {
                    is SalePageItem -> 1
                    else -> 2
                }
            }
        }
        this.findRecyclerView().layoutManager = gridLayoutManager
        // PromoteSalePageObserver hides the progress bar when the first page succeeds.
        this.showProgressBar()

        mPromoteItemDecorator = PromotionItemDecoration()
        // The decoration is later told the header count by updateNonSaleCount.
        this.findRecyclerView().addItemDecoration(mPromoteItemDecorator)

        mOnScrollListener = LoadMoreScrollListener(this)
        findRecyclerView().setOnScrollListener(ScrollListener(mOnScrollListener))

        // Starts the detail chain. Its first page of sale pages attaches the adapter.
        requestDetail()

        return mView

    }

    /**
     * Chain: promotion detail, then the header items are built in PromotionDetailMapper, then the
     * first 100 sale pages. An empty Flowable from the mapper ends the chain without sale pages.
     * The request also stands for one that an earlier onStop cut off, so onStart doesn't send it
     * again.
     */
    private fun requestDetail() {
        // Cleared before sending, so only a later onStop that finds no loaded sale pages can set
        // it again.
        mDetailRequestCancelled = false
        // Kept in mDisposables so that onStop cancels the whole chain, mapper and first page
        // included.
        this.mDisposables.addDisposable(
                TorlaNixApiClient.getPromotionEngineDetail(NyConfig.getInstance().shopId, this.mPromotionId, 1, "AndroidApp")
                        .flatMap(PromotionDetailMapper())
                        .subscribeWith(PromoteSalePageObserver()))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BottomNavigationHelper.updateVisibility(activity, mIsShoppingCart)
    }

    private fun hideProgressBar() {
        findProgressBar().visibility = View.GONE
    }

    private fun showProgressBar() {
        findProgressBar().visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // A cancelled java.util.Timer cannot take new tasks, so the old one is cancelled and
        // replaced.
        if (mTimer != null) {
            mTimer?.cancel()
        }
        mTimer = Timer()
        // The first tick comes after 1 s and then one every 1 s. Ticks run on the timer thread, so
        // RefreshTimerTask posts to the handler.
        mTimer?.schedule(RefreshTimerTask(), 1000, 1000)
        // Sticky registration also delivers any retained ShoppingCartRefreshEvent or
        // BasketSkuEvent at once. Their handlers read mAddSalePageWrapper.
        EventBus.getDefault().registerSticky(this)

        // Re-sends the detail chain that onStop cut off before its sale pages arrived.
        if (mDetailRequestCancelled) {
            requestDetail()
        }

        this.setTitleRes(R.string.strings_promote_promote_activity_title)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.trackView(getString(R.string.fa_promotion_detail), mPromotionId.toString() + "", mPromotionId.toString() + "")

        // The login prompt shows only for tiered promotions when the user is logged out.
        findBasketLayout().setBasketLoginVisibility(mHasMemberTier && !TorlaNixApp.getUserSession().isLoggedIn())
        showProgressBar()
        // Clears every selection first. MatchedCartObserver, then BasketSkuQtyObserver, then
        // syncBasketSelection set selections again from the server cart, since that sync only ever
        // sets them.
        for (providerItem in mSalePageItems) {
            if (providerItem is SalePageItem) {
                providerItem.isSelected = false
            }
        }
        mAdapter.notifyDataSetChanged()
        val disposable = TorlaNixApiClient.getMatchedCartSalePageList(NyConfig.getInstance().shopId, mPromotionId, "AndroidApp")
                .subscribeWith(MatchedCartObserver())
        mDisposables.addDisposable(disposable)
        hideProgressBar()
        hideProgressBar()

        // The app bar mode is set only when no banner row was added.
        if (!mIsRefreshed) {
            mToolbarController.setAppBarScrollMode(ElevationLevel.LevelOne)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // Cancels every pending request, including an unfinished detail chain.
        mDisposables.clear()
        // For example, leaving mid-load gives true here, and the next onStart calls requestDetail.
        mDetailRequestCancelled = !mSalePagesLoaded
        if (mTimer != null) {
            mTimer?.cancel()
        }
    }

    override fun getElevationLevel(): ElevationLevel {
        return ElevationLevel.DontChange
    }

    override fun onLoadMore() {
        showProgressBar()
        // Uses 0 when no category is selected or the node carries no category.
        val categoryId: Int = if (mSelectedCategory == null) {
            0
        } else {
            mSelectedCategory!!.category?.categoryId ?: 0
        }
        val disposable = TorlaNixApiClient.getPromoteSalePageList(NyConfig.getInstance().shopId, mPromotionId, categoryId, mOffset, 100)
                .subscribeWith(object : ApiSubscriber<PromotionEngineSalePageList>() {
                    override fun onNext(promoteSalePage: PromotionEngineSalePageList) {
                        // Only a success code advances mOffset and appends rows. Any other code
                        // just hides the progress bar.
                        if (ApiResultCode.API0001.toString() == promoteSalePage.returnCode) {
                            mOffset += 100
                            val salePageList = promoteSalePage.data?.salePageList
                            val salePageItems = ArrayList<SalePageItem>()
                            var itemIndex = 0
                            salePageList
                                    ?.forEach {
                                        // The index continues from the rows already held. With 100
                                        // rows loaded, the new ones get 100, 101 and so on,
                                        // because mSalePageItems grows only after the loop.
                                        salePageItems.add(SalePageItem(it, isShopTarget(), mSalePageItems.size + itemIndex++))
                                    }
                            mSalePageItems.addAll(salePageItems)
                            // New rows go to both lists so that mList and mSalePageItems stay in
                            // step.
                            mList.addAll(salePageItems)

                            if (mCalculateSalePageList.isNotEmpty()) {
                                syncBasketSelection()
                            }

                            mAdapter.notifyDataSetChanged()
                        }

                        hideProgressBar()
                    }
                })
        mDisposables.addDisposable(disposable)
    }


    /**
     * Receives the first page that PromotionDetailMapper chains after the detail.
     */
    private inner class PromoteSalePageObserver : ApiSubscriber<PromotionEngineSalePageList>() {

        override fun onNext(promoteSalePage: PromotionEngineSalePageList) {
            val item = promoteSalePage

            if (ApiResultCode.API0001.toString() == item.returnCode) {
                hideProgressBar()
                mOffset += 100
                val salePageWrappers = item.data?.salePageList
                val isShop = isShopTarget()
                salePageWrappers
                        ?.forEach { mSalePageItems.add(SalePageItem(it, isShop, mSalePageItems.size)) }

                mList.addAll(mSalePageItems)
                // The adapter shares this mList instance, so later edits to mList appear after a
                // notify call.
                mAdapter.mList = mList

                if (mCalculateSalePageList.isNotEmpty()) {
                    syncBasketSelection()
                }

                mAdapter.notifyDataSetChanged()

                mAdapter.run {
                    // The click listener is set before the adapter is attached, and
                    // mSalePagesLoaded marks the chain as finished.
                    mPromoteItemClickListener = PromotionAdapterListener()
                    findRecyclerView().adapter = mAdapter
                    mSalePagesLoaded = true
                    updateNonSaleCount(mPromoteItemDecorator, mList)
                }
                return
            }

            // Any other code shows a dialog whose OK button finishes the activity.
            showErrorDialog(item.message)
        }

        internal inner class PromotionAdapterListener : PromotionEngineAdapter.OnPromoteItemClickListener {

            override fun onDetailClick(salePageData: PromotionEngineDetailData?) {
                SchemeNavigator.openNewPromotionDetail(activity, salePageData, mIsShoppingCart)
            }

            override fun onHeadClick(headItem: CategoryItem) {
                val item = headItem.categoryNode?.category
                // Preselects the current category in the dialog, or 0 when the row has none.
                val selectId = item?.categoryId ?: 0
                mPromoteCategoryTree.run {
                    setSelectedPosition(selectId)
                    show()
                }
            }

            override fun onItemClick(wrapper: SalePageItem, position: Int) {
                showProgressBar()
                // Remembered so that the SKU event handlers know which row to mark.
                mAddSalePageWrapper = wrapper
                addSalePageToBasket(mAddSalePageWrapper, position)
            }

            override fun onSalePageClick(salePageData: SalePage) {
                if (mIsShoppingCart) {
                    ExternalLinks.openSalePageFromCart(activity, salePageData.salePageId)
                } else {
                    ExternalLinks.openSalePage(activity, salePageData.salePageId)
                }
            }

            override fun onCountDownFinish() {
                // Stops timer ticks. The non-cancelable dialog can only finish the activity.
                mTimer?.cancel()
                AlertDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.strings_promotion_discount_is_end))
                        .setCancelable(false)
                        .setMessage(getString(R.string.strings_promotion_discount_click_back_to_previous_page))
                        .setPositiveButton(getString(AppR.string.ok), FinishDialogClickListener())
                        .show()
            }


            internal inner class FinishDialogClickListener : DialogInterface.OnClickListener {

                override fun onClick(dialog: DialogInterface, which: Int) {
                    activity?.finish()
                }
            }
        }
    }

    private fun addSalePageToBasket(wrapper: SalePageItem, position: Int) {
        // Fetches the full sale-page info and wraps it through SalePageInfoMapper.
        // AddSalePageObserver then picks the SKU dialog or a direct add.
        val disposable = TorlaNixApiClient.getSalePageV2Info(NyConfig.getInstance().shopId, wrapper.salePage.salePageId.toString(), 1, "AndroidApp")
                .flatMap(SalePageInfoMapper())
                .subscribeWith(AddSalePageObserver(position, wrapper))
        mDisposables.addDisposable(disposable)
    }

    private inner class AddSalePageObserver internal constructor(private val position: Int, private val wrapper: SalePageItem) : ApiSubscriber<SalePageWrapper>() {

        override fun onNext(salePageWrapper: SalePageWrapper) {
            val item = salePageWrapper
            hideProgressBar()
            if (item.salePageV2InfoReturnCode == ApiResultCode.API0001.name) {
                val action: AddShoppingCartButton.AddCartAction = if (mIsShoppingCart) AddShoppingCartButton.AddCartAction.PromotePageV2CartAction() else AddShoppingCartButton.AddCartAction.PromotePageV2Action()

                if (item.hasSKU()) {
                    // The chosen SKU comes back as a BasketSkuEvent, and its handler refreshes the
                    // row at this position.
                    mChangedItemPosition = position
                    SkuDialog.create(activity, item, action, findBasketLayout().getBasketItemList(), null).show()
                } else {
                    mAddSalePageWrapper.isSelected = true
                    // Without SKU choices, the first property set supplies the SKU id and price,
                    // and the quantity is 1.
                    val skuID = item.skuPropertySetList[0].SaleProductSKUId
                    findBasketLayout().addSalePageItem(wrapper, mPromotionId, skuID, 1, "", item.skuPropertySetList[0].Price.toDouble(), false, item.title, SellingQtyToastListener())
                    mAdapter.notifyItemChanged(position)
                }

                return
            }

            // Any other return code shows an error toast and adds nothing.
            AppUtils.showShortToast(context, context?.getString(AppR.string.salepage_error_message))
        }

        internal inner class SellingQtyToastListener : BasketIdCallback {

            override fun onIdSelected(qty: Int) {
                Toast.makeText(context, getString(R.string.promote_selling_qty_message, qty),
                        Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun loadCategoryTree(data: PromotionEngineDetail) {
        val categoryList = data.data?.categoryList ?: emptyList()

        val categoryItemWrapperObject = ArrayList<CategoryTreeNode>()
        for (category in categoryList) {
            // The category with id 0 becomes the initial selection. If there is none,
            // mSelectedCategory keeps its earlier value.
            if (category.categoryId == 0) {
                mSelectedCategory = CategoryItemWrapper(category)
            }
            categoryItemWrapperObject.add(CategoryItemWrapper(category))
        }

        // A new dialog is built each time a detail arrives.
        mPromoteCategoryTree = CategoryDialog(context, categoryItemWrapperObject)
        mPromoteCategoryTree.setOnItemSelectedListener(CategorySelectListener())

    }

    private inner class CategorySelectListener : CategoryTreeAdapter.OnItemSelectedListener {
        override fun onCategorySelected(categoryItemWrapper: CategoryTreeNode, position: Int) {
            mPromoteCategoryTree.dismiss()
            showProgressBar()

            mSelectedCategory = categoryItemWrapper
            for (i in 0 until mList.size) {
                // Each CategoryItem row is replaced with a new one for the selection so the
                // adapter redraws it.
                if (mList[i] is CategoryItem) {
                    mList[i] = CategoryItem(mSelectedCategory)
                }
            }

            // The old rows are removed from mList before the subset is cleared. Clearing first
            // would leave removeAll nothing to match.
            mList.removeAll(mSalePageItems)
            mSalePageItems.clear()
            mAdapter.notifyDataSetChanged()

            // Fetches the first page for the new category from offset 0.
            reloadSalePages()

            StringBuilder()
                    .append(mSelectedCategory?.category?.categoryId?.toString())
                    .append("/")
                    .append(mSelectedCategory?.category?.name)
        }
    }


    /**
     * Marks rows as selected and never clears them. Cost is sale-page rows times basket entries.
     */
    private fun syncBasketSelection() {
        for (providerItem in mSalePageItems) {
            if (providerItem is SalePageItem) {
                for (basketItem in findBasketLayout().getBasketItemList()) {
                    if (basketItem.salePageId == providerItem.salePage.salePageId.toLong()) {
                        providerItem.isSelected = true
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }
    private fun deselectSalePage(salePageId: Long) {
        // Clears the first matching row and stops, but only once the basket map lacks that sale
        // page. The adapter is notified in either case.
        if (!findBasketLayout().getBasketMap().contains(salePageId)) {
            for (i in 0 until mList.size) {
                val provider = mList[i]
                if (provider is SalePageItem) {
                    if (provider.salePage.salePageId.toLong() == salePageId) {
                        provider.isSelected = false
                        break
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    // Tells the decoration how many items precede the sale pages.
    private fun updateNonSaleCount(decoration: PromotionItemDecoration, list: List<ViewTypeProvider<*>>) {
        // For example, Height, Placeholder, Title, DetailData and Category rows give 5.
        var count = 0
        for (provider in list) {
            if (provider !is SalePageItem) {
                count++
            }
        }
        decoration.setHeaderCount(count)
    }

    private fun isShopTarget(): Boolean {
        // Reads the lateinit target type, so a call before the detail mapper has run throws.
        return mPromotionTargetType == PromotionTarget.Shop
    }

    private fun showErrorDialog(message: String?) {
        // Not cancelable. OK finishes the host activity.
        AlertDialog.Builder(requireActivity())
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(getString(AppR.string.ok), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        activity?.finish()
                    }
                })
                .show()
    }

    private fun addToBasket(salePageId: Long, skuId: Long, sellingQty: Int) {
        this.showProgressBar()
        // Adds the sale page to favorites, with its id narrowed to Int. BasketItemAddObserver
        // removes the basket entry afterwards.
        mDisposables.addDisposable(TorlaNixApiClient.addToFavorite(salePageId.toInt(), NyConfig.getInstance().shopId)
                .subscribeWith(BasketItemAddObserver(salePageId, skuId, sellingQty)))
    }

    private inner class BasketItemAddObserver(private val salePageId: Long, private val skuId: Long, private val sellingQty: Int) : ApiSubscriber<String>() {

        /**
         * Any emitted result removes the entry and updates the grid. An error only hides the
         * progress bar and leaves the basket unchanged.
         */
        override fun onNext(returnCode: String) {
            findBasketLayout().removeItemFromBasket(salePageId, skuId, sellingQty)
            this@PromotionDetailFragment.deselectSalePage(salePageId)
            this@PromotionDetailFragment.hideProgressBar()
        }

        override fun onError(e: Throwable) {
            this@PromotionDetailFragment.hideProgressBar()
        }
    }

    /**
     * EventBus calls this on the main thread, following its onEventMainThread naming. It only
     * marks the last tapped row.
     */
    fun onEventMainThread(event: ShoppingCartRefreshEvent) {
        mAddSalePageWrapper.isSelected = true
        mAdapter.notifyDataSetChanged()
    }

    fun onEventMainThread(event: BasketSkuEvent) {
        mAddSalePageWrapper.isSelected = true
        hideProgressBar()

        // Adds the SKU, quantity, property, price and title chosen in the dialog. Passes true
        // where the no-SKU path passes false.
        findBasketLayout().addSalePageItem(mAddSalePageWrapper, mPromotionId, event.skuId, event.qty, event.skuPropertyName, event.price, true, event.title, object : BasketIdCallback {
            override fun onIdSelected(qty: Int) {
                Toast.makeText(context, getString(R.string.promote_selling_qty_message, qty),
                        Toast.LENGTH_LONG).show()
            }
        })
        mAdapter.notifyItemChanged(mChangedItemPosition)
    }


    /**
     * Handles the reload after a category change, giving rank indexes only to the first
     * rankIconCount rows.
     */
    private inner class MoreSalePageObserver internal constructor(private val rankIconCount: Int) : ApiSubscriber<PromotionEngineSalePageList>() {

        override fun onNext(promoteSalePage: PromotionEngineSalePageList) {
            val item = promoteSalePage

            // Set to 100 rather than incremented, because reloadSalePages always asks from offset
            // 0.
            mOffset = 100
            val salePageWrappers = item.data?.salePageList
            val isShop = isShopTarget()
            val newSalePageWrappers = ArrayList<SalePageItem>()
            salePageWrappers?.forEach { wrapper ->
                val index = mSalePageItems.size + newSalePageWrappers.size
                // Only the first sale pages get a rank icon.
                if (index < rankIconCount) {
                    // For example, with 3 rank icons, indexes 0, 1 and 2 are kept and the fourth
                    // row gets -1.
                    newSalePageWrappers.add(SalePageItem(wrapper, isShop, index))
                } else {
                    newSalePageWrappers.add(SalePageItem(wrapper, isShop, -1))
                }
            }
            mSalePageItems.addAll(newSalePageWrappers)
            mList.addAll(newSalePageWrappers)

            if (mCalculateSalePageList.isNotEmpty()) {
                syncBasketSelection()
            }
            mAdapter.notifyDataSetChanged()
            hideProgressBar()
        }
    }

    private fun reloadSalePages() {
        // Resets the scroll listener so that load-more can fire again for the new list.
        mOnScrollListener.reset()
        mOffset = 0
        mSalePageItems.clear()

        // The category filter is sent only for the PromotionSalePage target.
        val categoryId = if (mPromotionTargetType == PromotionTarget.PromotionSalePage) {
            this.mSelectedCategory?.category?.categoryId ?: 0
        } else {
            0
        }

        // The count is the number of entries in the rank_icons array.
        val rankIconCount = TorlaNixApp.getContext().resources.obtainTypedArray(R.array.rank_icons).length()
        mDisposables.addDisposable(TorlaNixApiClient.getPromoteSalePageList(NyConfig.getInstance().shopId, mPromotionId, categoryId, mOffset, 100).subscribeWith(MoreSalePageObserver(rankIconCount)))
    }

    private fun checkMemberScope(memberName: String?) {
        // MemberScopeObserver picks the dialog to show from the scope result and the login state.
        val disposable = TorlaNixApiClient.isMatchedUserScopes(NyConfig.getInstance().shopId, mPromotionId)
                .subscribeWith(MemberScopeObserver(memberName))
        mDisposables.addDisposable(disposable)
    }


    private inner class MatchedCartObserver : ApiSubscriber<PromotionEngineMatchedCartSalePageListReturnCode>() {

        override fun onNext(matchedCartSalePageListReturnCode: PromotionEngineMatchedCartSalePageListReturnCode) {
            val item = matchedCartSalePageListReturnCode

            if (ApiResultCode.API0001.toString() == item.returnCode) {
                val salePageList = item.data
                val arrayCalculateSalePageList = salePageList

                if (arrayCalculateSalePageList != null) {
                    mCalculateSalePageList = arrayCalculateSalePageList as ArrayList<PromotionEngineCalculateSalePage>

                    // An empty match empties the basket, and the selling-quantity lookup is
                    // skipped.
                    if (mCalculateSalePageList.isEmpty()) {
                        findBasketLayout().replaceBasketItems(emptyList())
                        return
                    }

                    // SKU ids are narrowed to Int for the selling-quantity call.
                    val saleProductSKUIdList = mCalculateSalePageList
                            .mapTo(ArrayList()) { it.saleProductSKUId.toInt() }

                    mDisposables.addDisposable(TorlaNixApiClient.getSellingQtyList(saleProductSKUIdList)
                            .subscribeWith(BasketSkuQtyObserver()))
                }
            }
        }

        internal inner class BasketSkuQtyObserver : ApiSubscriber<ArrayList<SellingQty>>() {

            override fun onNext(list: ArrayList<SellingQty>) {
                val sellingQtyArrayList = list
                if (sellingQtyArrayList.isNotEmpty()) {
                    // Each cart item's maxQty is the SellingQty with the same SKU id. For example,
                    // SKU 55 with SellingQty 3 gives 3, and a SKU with no entry gives 0.
                    mCalculateSalePageList.forEach { it ->
                        it.maxQty = sellingQtyArrayList.firstOrNull { sellingQty -> it.saleProductSKUId == sellingQty.SaleProductSKUId.toLong() }?.SellingQty ?: 0
                    }

                    findBasketLayout().apply {
                        setSalePageList(mPromotionId, mCalculateSalePageList)
                        // Opens the basket only when it holds no items and its collapse view is
                        // hidden.
                        if (getBasketItemList().isEmpty() && mCollapseView.visibility == View.GONE) {
                            animateBasketState(PromotionBasketLayout.BasketState.OpenBasket)
                        }
                        for (item in mCalculateSalePageList) {
                            itemManager.addItem(
                                    mPromotionId, item.salePageId.toInt(), item.saleProductSKUId.toInt(), item.qty,
                                    item.price, item.salePageImageUrl, item.skuDisplayTitle,
                                    item.saleProductTitle.orEmpty(), item.maxQty)
                            // The basket adapter is reset from the full item list after each add.
                            basketAdapter.setItems(getBasketItemList())
                        }
                        refreshBasket(true)
                    }

                    // An empty selling-quantity list skips all of this, the grid sync included.
                    syncBasketSelection()
                }
            }
        }
    }

    private inner class RefreshTimerTask : TimerTask() {
        override fun run() {
            // Moves the tick from the timer thread to the handler's thread.
            mHandler.post(mRefreshRunnable)
        }
    }

    private inner class MemberScopeObserver internal constructor(private val memberName: String?) : ApiSubscriber<PromotionEngineIsMatchedUserScopesReturnCode>() {

        override fun onNext(data: PromotionEngineIsMatchedUserScopesReturnCode) {
            val item = data

            // A logged-in user outside the scope sees the not-matched dialog. A logged-out user
            // gets the login prompt and the member dialog.
            if (TorlaNixApp.getUserSession().isLoggedIn()) {
                if (!(item.data?.isMatchedUserScopes!!)) {
                    showNotMatchMemberLevelDialog(memberName)
                }
            } else {
                findBasketLayout().setBasketLoginVisibility(true)
                showMemberActivityDialog(memberName)
            }
        }
    }

    private inner class PromotionDetailMapper : Function<PromotionEngineDetail, Flowable<PromotionEngineSalePageList>> {
        /**
         * Runs inside flatMap. It returns the first sale-page request, or an empty Flowable that
         * ends the chain.
         */
        override fun apply(item: PromotionEngineDetail): Flowable<PromotionEngineSalePageList> {
            val returnCode = item.returnCode

            if (ApiResultCode.API0001.toString() == returnCode) {
                val currentTimeMills = Date()

                // A missing start time counts as 0 and passes. A start later than now stops the
                // chain.
                if ((item.data?.startDateTime?.timeLong ?: 0) > currentTimeMills.time) {
                    val message = getString(R.string.promotion_has_not_yet_begun)
                    showErrorDialog(message)
                    return Flowable.empty<PromotionEngineSalePageList>()
                }

                // A missing end time counts as 0, which lies before now, so it is treated as
                // ended.
                if ((item.data?.endDateTime?.timeLong ?: 0)
                        < currentTimeMills.time) {
                    val message = getString(R.string.strings_promotion_discount_is_end)
                    showErrorDialog(message)
                    return Flowable.empty<PromotionEngineSalePageList>()
                }

                // Rebuilt from scratch, so a repeated requestDetail does not duplicate rows.
                mList.clear()
                mSalePageItems.clear()
                mOffset = 0

                val promotionImageUrl = item.data?.promotionImageUrl
                if (!promotionImageUrl.isNullOrEmpty()) {
                    // A HeightItem always comes first. The ImageItem follows only when there is a
                    // banner, giving Height, Image, Placeholder and so on.
                    mList.add(HeightItem(mToolbarController.showLoading()))
                    mList.add(ImageItem(item.data?.promotionImageUrl ?: ""))
                    mIsRefreshed = true
                } else {
                    mList.add(HeightItem(mToolbarController.showLoading()))
                }

                mList.add(PlaceholderItem())
                mToolbarController.setToolbarBackgroundColor(CmsColorSettings.getInstance()
                        .getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(), R.color.default_main_theme_color))

                val memberLevelText = item.data
                        ?.promotionTopLabel
                if (memberLevelText != null && memberLevelText.isNotEmpty()) {
                    mList.add(MemberLevelItem(memberLevelText))
                }

                // A null tier list leaves mHasMemberTier unchanged. Cart mode skips the scope
                // check.
                item.data?.promotionEngineMemberTierList?.let {
                    if (it.isNotEmpty() && !mIsShoppingCart) {
                        mHasMemberTier = true
                        checkMemberScope(it[0].crmShopMemberCardName)
                    } else {
                        mHasMemberTier = false
                    }
                }

                mList.add(TitleItem(item.data?.name ?: ""))
                mTitle = item.data?.name ?: ""
                mTrackingLabel = mPromotionId.toString() + "/" + mTitle

                trackScreen(getString(AppR.string.ga_promote_detail_page))

                // isRegular false or null adds the detail row. Only true skips it.
                if (item.data?.isRegular != true) {
                    mList.add(PromotionDetailItem(item))
                }

                val rules = item.data?.ruleList ?: emptyList()

                if (rules.isNotEmpty()) {
                    mList.add(RulesItem(rules, item.data?.isCyclable))
                }

                mList.add(PromotionDetailDataItem(item.data))

                mPromotionTargetType = PromotionTarget.PromotionSalePage

                // The category row and the category tree exist only when this flag is set.
                if (CmsConfig.getInstance().versionNameFlag) {
                    loadCategoryTree(item)
                    mList.add(CategoryItem(mSelectedCategory))
                }

                // First page: category 0, offset 0, 100 items.
                return TorlaNixApiClient.getPromoteSalePageList(NyConfig.getInstance().shopId, mPromotionId, 0, 0, 100)
            } else if (returnCode == ApiResultCode.API0004.toString()) {
                // API0004 shows an update dialog whose buttons open the home page or the app
                // market for the shop.
                DialogHelper.showUpdateDialog(requireActivity(), item.message, LoginClickListener(), NavigateClickListener())
            } else {
                showErrorDialog(item.message)
            }

            // Every failure path returns empty. PromoteSalePageObserver never runs, so
            // mSalePagesLoaded stays false.
            return Flowable.empty<PromotionEngineSalePageList>()
        }

        internal inner class LoginClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                ExternalLinks.openHomePage(requireActivity())
            }
        }

        internal inner class NavigateClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                AppLauncher.openMarketForShop(requireActivity(), NyConfig.getInstance().shopId)
            }
        }
    }

    private inner class SalePageInfoMapper : Function<SalePageV2Info, Flowable<SalePageWrapper>> {
        override fun apply(salePageV2Info: SalePageV2Info): Flowable<SalePageWrapper> {
            return Flowable.just(SalePageWrapper(salePageV2Info))
        }
    }

    private fun showNotMatchMemberLevelDialog(memberName: String?) {
        // The go-to-list button finishes the activity. The close button only dismisses.
        DialogHelper.showAlertDialog(requireContext(),
                getString(R.string.promotion_dialog_title),
                getString(R.string.promotion_dialog_message_not_match_member_level, memberName),
                getString(R.string.promotion_dialog_btn_go_to_promotion_list),
                DialogInterface.OnClickListener { dialog, which ->
                    if (activity != null) {
                        requireActivity().finish()
                    }
                },
                getString(R.string.promotion_dialog_close_btn_not_match_member_level),
                LevelDismissListener, null
        )
    }

    private fun showMemberActivityDialog(memberName: String?) {
        // Has a single button, which dismisses the dialog.
        DialogHelper.showAlertDialog(requireContext(), getString(R.string.promotion_dialog_title), getString(R.string.promotion_dialog_message_for_member_activity, memberName), getString(R.string.btn_label_sku_add_to_promote_detail_basket),
                MemberActivityDismissListener, null, null, null)
    }

    private object LevelDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private object MemberActivityDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Bundle keys that onCreateView reads back through the fragment arguments.
         */
        private const val PROMOTION_ID = "com.torlanix.promotedetail.promotionid"
        private const val IS_SHOPPING_CART = "com.torlanix.promotedetail.isshoppingcart"

        /**
         * The fragment's arguments: the promotion and whether it was opened from the shopping cart.
         */
        fun createArgumentProvider(isShoppingCart: Boolean, promotionId: Int) = ArgumentProvider(Bundle().apply {
            putInt(PROMOTION_ID, promotionId)
            putBoolean(IS_SHOPPING_CART, isShoppingCart)
        })
    }

    /**
     * Carries the Bundle built by createArgumentProvider.
     */
    class ArgumentProvider(val realArgument: Bundle)
}

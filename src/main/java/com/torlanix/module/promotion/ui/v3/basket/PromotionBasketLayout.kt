/*
 * Shows a promotion basket over a promotion screen: a panel of chosen SKUs that slides between a
 * bar with the promotion's calculated totals and the content above it. Items come in through
 * addSalePageItem or addItemToBasket and are kept by a PromotionBasket. Every read re-parses that
 * basket's JSON into a fresh list, which feeds the adapter, the empty state and the button state.
 * Each change ends in a recalculation request, and its reply fills the condition, recommendation,
 * tag and price texts. The go-to-cart button sends each basket line through the calculator and
 * then returns to or opens the shopping cart; setup and setOnBasketItemClickListener must both run
 * first, since they fill lateinit fields the rest reads.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.activitystack.ActivityCounter
import com.torlanix.base.utils.display.DisplayUtils
import com.torlanix.base.utils.navigator.SchemeNavigator
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.views.dialog.DialogHelper
import com.torlanix.cart.checkout.ShoppingCartStore
import com.torlanix.data.ApiResultCode
import com.torlanix.data.JsonHelper
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateData
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.helper.ArrayLookup
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.basket.BasketActionListener
import com.torlanix.module.promotion.ui.basket.BasketResponseHandler
import com.torlanix.module.promotion.ui.v3.bind as bindView
import com.torlanix.module.promotion.ui.v3.item.SalePageItem
import com.torlanix.module.promotion.ui.v3.ui.MaxHeightRecyclerView
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.theme.ThemeTintHelper
import io.reactivex.Flowable

class PromotionBasketLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    // region Fields: Basket
    lateinit var itemManager: PromotionBasket
    /**
     * Assigned in init after the layout is inflated; it gets the same listener as this layout in
     * setOnBasketItemClickListener.
     */
    val basketAdapter: BasketAdapter
    /**
     * Runs the selling-quantity and calculate requests; its disposables collection also holds the
     * go-to-cart subscriptions and is cleared on detach.
     */
    private val calculator: BasketApiHelper = BasketApiHelper(context)
    /**
     * Replaced by a copy in setSalePageList, so later changes to the caller's list don't reach it.
     */
    var basketSalePages: ArrayList<PromotionEngineCalculateSalePage> = arrayListOf()
    /**
     * lateinit: login, switch, calculate and go-to-cart clicks and recalculation replies all call
     * it, so setOnBasketItemClickListener must run before any of them.
     */
    private lateinit var listener: BasketItemListener
    /**
     * True when setup was told the basket opened from the shopping cart; navigateToShoppingCart
     * then finishes fragmentActivity instead of opening the cart anew.
     */
    var launchedFromActivity = false
    lateinit var fragmentActivity: FragmentActivity
    // endregion

    // region Fields: private properties
    private var pendingScroll = false
    /**
     * Moves by the same distance as mItemLayout in every animation.
     */
    val mSwitchLayout by bindView<RelativeLayout>(R.id.basket_switch_layout)
    private val mItemLayout by bindView<ConstraintLayout>(R.id.basket_item_layout)
    val mCalculateLayout by bindView<LinearLayout>(R.id.basket_calculate_layout)
    private val mRecyclerView by bindView<MaxHeightRecyclerView>(R.id.basket_item_recycler_view)
    private val mTotal by bindView<TextView>(R.id.basket_promotion_total)
    private val mConditionTitle by bindView<TextView>(R.id.basket_promotion_condition_title)
    private val mRecommendTitle by bindView<TextView>(R.id.basket_promotion_recommend_title)
    private val mEmptyText by bindView<TextView>(R.id.empty_text)
    val mGoToShoppingCartBtn by bindView<TextView>(R.id.basket_go_to_shopping_cart_btn)
    /**
     * Its visibility doubles as the open/closed state: VISIBLE after an open animation ends, GONE
     * after a close; the click listeners and refreshBasket read it.
     */
    private val mCalculateShadow by bindView<View>(R.id.calculate_view_shadow)
    private val mSwitchBtnArrow by bindView<ImageView>(R.id.basket_switch_btn)
    private val mPromoteOriginalPrice by bindView<TextView>(R.id.basket_calculate_original_price)
    private val mTag by bindView<TextView>(R.id.basket_promotion_tag)
    private val mLogin by bindView<TextView>(R.id.basket_promotion_login)
    /**
     * Shown as soon as opening starts and hidden as soon as closing starts; tapping it closes the
     * basket, and add and remove read its visibility to decide whether to open or close.
     */
    val mCollapseView by bindView<View>(R.id.basket_collapse_view)
    // endregion

    init {
        // attachToRoot true makes the inflated views children of this layout, which must happen
        // before any bound view below is used.
        LayoutInflater.from(context).inflate(R.layout.promotion_engine_basket_layout, this, true)
        this.basketAdapter = BasketAdapter()

        // Assigning replaces the TextView's other paint flags with strike-through alone.
        mPromoteOriginalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.addItemDecoration(BasketItemDecoration())
        mRecyclerView.adapter = basketAdapter

        // The listener is read at click time, so a click before setOnBasketItemClickListener
        // throws UninitializedPropertyAccessException.
        mLogin.setOnClickListener {
            listener.onLoginClick()
        }

        mCollapseView.setOnClickListener {
            animateBasketState(BasketState.CloseBasket)
        }

        // A zero-duration relative move shifts the panel and switch 113dp down at start; later
        // animations add their distances to this offset, since they also use translationYBy.
        val translateDistance = DisplayUtils.dpToPx(113f, context.resources.displayMetrics)
        mItemLayout.animate()
            .setDuration(0)
            .translationYBy(translateDistance.toFloat())
            .start()
        mSwitchLayout.animate()
            .setDuration(0)
            .translationYBy(translateDistance.toFloat())
            .start()
    }

    // region Functions: Internal use only
    /**
     * Joins the basket to its screen: the promotion and shop its calculations are for, whether it
     * was opened from the shopping cart (then going to the cart returns there), and the switch,
     * calculate bar and go-to-cart button's click listeners.
     */
    fun setup(activity: FragmentActivity, promotionId: Int, shopId: Int, isShoppingCart: Boolean) {
        fragmentActivity = activity
        launchedFromActivity = isShoppingCart
        // Creates a fresh PromotionBasket on each call, dropping any items from an earlier setup.
        itemManager = PromotionBasket(promotionId, shopId)
        mSwitchLayout.setOnClickListener(BasketSwitchClickListener(this))
        mCalculateLayout.setOnClickListener(CalculateLayoutClickListener(this))
        mGoToShoppingCartBtn.setOnClickListener(GoToShoppingCartClickListener(this))
    }

    /**
     * The cart's lines of this promotion, as they were when the screen loaded them; going to the
     * cart resets those no longer in the basket.
     */
    fun setSalePageList(promotionId: Int, salePageList: ArrayList<PromotionEngineCalculateSalePage>) {
        basketSalePages = ArrayList(salePageList)
    }

    /**
     * Round-trips the PromotionBasket through its JSON into a PromotionEngineCalculateRequest and
     * inserts each sale page at index 0, so the list is the request's order reversed: entries A,
     * B, C come back as C, B, A. Each call parses afresh and returns a new list, so clearing the
     * basket leaves an earlier result intact; a null request or list gives an empty list.
     */
    fun getBasketItemList(): List<PromotionEngineCalculateSalePage> =
        JsonHelper.gson.fromJson(itemManager.toJson(), PromotionEngineCalculateRequest::class.java).let {
            mutableListOf<PromotionEngineCalculateSalePage>().apply {
                it?.salePageList?.forEach { salePage ->
                    add(0, salePage)
                }
            }
        }

    /**
     * Collects the sale page ids of the basket's lines; two SKUs of one sale page give a single
     * id, and a null request gives an empty set.
     */
    fun getBasketMap(): MutableSet<Long> =
        JsonHelper.gson.fromJson(itemManager.toJson(), PromotionEngineCalculateRequest::class.java).let {
            hashSetOf<Long>().apply {
                it?.salePageList?.forEach { salePage ->
                    add(salePage.salePageId)
                }
            }
        }
    // endregion

    // region Functions: UI Update
    fun updateActionButton() {
        // An empty basket gets the can-not-buy drawable and colour, any other the can-buy pair,
        // both applied through ThemeTintHelper.
        if (getBasketItemList().isEmpty()) {
            ThemeTintHelper.setBackgroundDrawable(mGoToShoppingCartBtn, context.resources.getDrawable(R.drawable.bg_basket_can_not_buy))
            ThemeTintHelper.setBackgroundColor(mGoToShoppingCartBtn, context.resources.getColor(R.color.basket_can_not_buy))
        } else {
            ThemeTintHelper.setBackgroundDrawable(mGoToShoppingCartBtn, context.resources.getDrawable(R.drawable.bg_basket_can_buy))
            ThemeTintHelper.setBackgroundColor(mGoToShoppingCartBtn, context.resources.getColor(R.color.basket_can_buy))
        }
    }

    /**
     * Shows either the empty text or the list, never both, based on a fresh read of the basket.
     */
    private fun updateEmptyState() {
        if (getBasketItemList().isNotEmpty()) {
            mEmptyText.visibility = GONE
            mRecyclerView.visibility = VISIBLE
        } else {
            mEmptyText.visibility = VISIBLE
            mRecyclerView.visibility = GONE
        }
    }

    /**
     * Both directions use relative moves, so each distance is worked out from where the views are
     * now; y already includes the current translation.
     */
    fun animateBasketState(basketState: BasketState) {
        val distance: Int
        val rotationAngle: Float

        when (basketState) {
            BasketState.OpenBasket -> {
                // Applies a deferred redraw and scroll before the panel rises, so the list is at
                // position 0 when it appears.
                if (pendingScroll) scrollListToTop()

                mCollapseView.visibility = VISIBLE
                // Moves the panel up until its bottom meets the calculate bar's top: with the bar
                // at y 1000, the panel at y 1000 and 400 tall, distance is -400.
                distance = (mCalculateLayout.y - mItemLayout.y - mItemLayout.height).toInt()
                rotationAngle = 180f
            }

            BasketState.CloseBasket -> {
                mCollapseView.visibility = GONE
                // Moves the panel down until its top meets the bar's top: a panel at y 600 with
                // the bar at 1000 moves 400.
                distance = (mCalculateLayout.y - mItemLayout.y).toInt()
                rotationAngle = 0f
            }
        }

        mItemLayout.animate()
            .setDuration(300)
            .translationYBy(distance.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Disabled during the move so a second tap can't start another relative move
                    // from a midway position and stack the distances.
                    mSwitchLayout.isEnabled = false
                    mCalculateLayout.isEnabled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The shadow changes only when the move ends, so the click listeners see the
                    // old state until then.
                    if (BasketState.CloseBasket.name == basketState.name) {
                        mCalculateShadow.visibility = GONE
                    } else {
                        mCalculateShadow.visibility = VISIBLE
                    }
                    mSwitchLayout.isEnabled = true
                    mCalculateLayout.isEnabled = true
                }
            })
            .start()

        mSwitchLayout.animate()
            .setDuration(300)
            .translationYBy(distance.toFloat())
            .start()

        // Rotation is absolute, so the arrow ends at 180 when open and 0 when closed, whatever its
        // angle before.
        mSwitchBtnArrow.animate()
            .setDuration(300)
            .rotation(rotationAngle)
            .start()
    }

    /**
     * Adds a SKU after loading its selling-quantity limit; the basket changes only when that load
     * calls back.
     */
    fun addSalePageItem(
        wrapper: SalePageItem,
        shopId: Int,
        skuId: Int,
        quantity: Int,
        skuProperty: String,
        skuSellingPrice: Double,
        skuHasSellingQty: Boolean,
        title: String,
        listener: BasketIdCallback
    ) {
        val salePageId = wrapper.salePage.salePageId
        val salePageImageUrl = wrapper.salePage.salePageImageUrl.orEmpty()

        // Opens the panel for the first item when it is neither open nor opening.
        if (getBasketItemList().isEmpty() && mCollapseView.visibility == GONE) {
            animateBasketState(BasketState.OpenBasket)
        }

        calculator.loadSellingQty(skuId, object : BasketQtyCallback {
            override fun onQtyLoaded(maxQty: Int) {
                // Quantity this sale page and SKU already hold in the basket, 0 if absent.
                val currentQty = itemManager.request.salePageList
                    ?.firstOrNull { it.salePageId == salePageId.toLong() && it.saleProductSKUId == skuId.toLong() }
                    ?.qty ?: 0

                when {
                    // Passes the difference from what is held: 3 requested with 1 held passes 2,
                    // and the limit is not checked in this branch.
                    skuHasSellingQty -> {
                        itemManager.addItem(
                            shopId,
                            salePageId,
                            skuId,
                            quantity - currentQty,
                            skuSellingPrice,
                            salePageImageUrl,
                            skuProperty,
                            title,
                            maxQty
                        )
                        basketAdapter.setItems(getBasketItemList())
                    }

                    // Clamps to the limit and reports it: 4 requested, 2 held and a limit of 5
                    // gives 6 > 5, so 3 is passed and onIdSelected receives 5.
                    quantity + currentQty > maxQty -> {
                        itemManager.addItem(
                            shopId,
                            salePageId,
                            skuId,
                            maxQty - currentQty,  // Adjusted quantity
                            skuSellingPrice,
                            salePageImageUrl,
                            skuProperty,
                            title,
                            maxQty
                        )
                        basketAdapter.setItems(getBasketItemList())
                        listener.onIdSelected(maxQty)
                    }

                    else -> {
                        itemManager.addItem(
                            shopId,
                            salePageId,
                            skuId,
                            quantity,
                            skuSellingPrice,
                            salePageImageUrl,
                            skuProperty,
                            title,
                            maxQty
                        )
                        basketAdapter.setItems(getBasketItemList())
                    }
                }
                // Runs after every branch, once the adapter has the new list.
                refreshBasket()
            }
        })
    }

    /**
     * Adds without any quantity lookup or limit check; the caller supplies maxQty.
     */
    fun addItemToBasket(
        shopId: Int,
        salePageId: Int,
        skuId: Int,
        quantity: Int,
        skuProperty: String,
        skuSellingPrice: Double,
        imgUrl: String,
        title: String,
        maxQty: Int
    ) {
        itemManager.addItem(
            shopId,
            salePageId,
            skuId,
            quantity,
            skuSellingPrice,
            imgUrl,
            skuProperty,
            title,
            maxQty
        )
        basketAdapter.setItems(getBasketItemList())
        refreshBasket()
    }

    /**
     * Recalculation replies arrive later. The list refresh picks the first matching case: a single
     * item, a deletion or an open panel (shadow visible) redraws now; otherwise the redraw and
     * scroll wait in pendingScroll for the next open.
     */
    fun refreshBasket(isDeletingItem: Boolean = false) {
        updateEmptyState()
        updateActionButton()
        recalculatePromotion()

        when {
            getBasketItemList().size == 1 -> {
                basketAdapter.notifyDataSetChanged()
            }

            isDeletingItem -> {
                basketAdapter.notifyDataSetChanged()
            }

            mCalculateShadow.visibility == VISIBLE -> {
                basketAdapter.notifyDataSetChanged()
            }

            else -> {
                pendingScroll = true
            }
        }
    }

    /**
     * Clearing pendingScroll stops the next open from redrawing again.
     */
    private fun scrollListToTop() {
        basketAdapter.notifyDataSetChanged()
        mRecyclerView.scrollToPosition(0)
        pendingScroll = false
    }

    /**
     * position must be the adapter position before removal; notifyItemRemoved after replaceItems
     * lets the list animate that row out, and the panel closes once it empties while open.
     */
    fun removeItemFromBasket(salePageId: Long, skuId: Long, position: Int) {
        itemManager.removeItem(salePageId, skuId)
        basketAdapter.replaceItems(getBasketItemList())
        updateEmptyState()
        updateActionButton()
        recalculatePromotion()
        basketAdapter.notifyItemRemoved(position)

        if (getBasketItemList().isEmpty() && mCollapseView.visibility == View.VISIBLE) {
            animateBasketState(BasketState.CloseBasket)
        }
    }
    // endregion

    // region Functions: Calculator Api
    fun recalculatePromotion() {
        // Parsing and re-serialising the basket's JSON sends the request in
        // PromotionEngineCalculateRequest's shape; Gson drops fields that class lacks.
        val promotionMap: PromotionEngineCalculateRequest? =
            JsonHelper.gson.fromJson(itemManager.toJson(), PromotionEngineCalculateRequest::class.java)

        calculator.calculateBasket(object : BasketReturnCodeCallback {
            override fun onReturnCode(basket: PromotionEngineCalculateReturnCode) {
                // The reply's return code is matched against ApiResultCode values: API0001 binds
                // the totals, API0009 shows its message (empty when null), and any other code or
                // no match changes nothing.
                when (ArrayLookup.findByNameIgnoreCase(basket.returnCode, ApiResultCode.values())) {
                    ApiResultCode.API0001 -> bindCalculateData(basket.data)

                    ApiResultCode.API0009 -> listener.onShowMessage(basket.message ?: "")

                    else -> { /* No Op */
                    }
                }
            }
        }, JsonHelper.gson.toJson(promotionMap))
    }
    // endregion

    // region Functions: Listener
    fun setOnBasketItemClickListener(listener: BasketItemListener) {
        // One listener serves both the adapter's row events and this layout's own calls.
        this.basketAdapter.listener = listener
        this.listener = listener
    }

    // endregion

    // region Functions: Life cycle
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops running animations, whose end listener would otherwise touch views, and clears the
        // calculator's disposables, which include the go-to-cart subscriptions.
        mItemLayout.animate().cancel()
        mSwitchLayout.animate().cancel()
        mSwitchBtnArrow.animate().cancel()
        calculator.disposables.clear()
    }
    // endregion

    // region Function: Utils
    fun replaceBasketItems(listItem: List<PromotionEngineCalculateSalePage>) {
        // Refilling is left to the listener: the basket is emptied, then onSalePageClick gets
        // every id of listItem, a list read before the clear.
        itemManager.clearItems()

        listItem.forEach {
            listener.onSalePageClick(it.salePageId)
        }

        // Recalculates and redraws from whatever the basket holds after those calls.
        recalculatePromotion()
        basketAdapter.setItems(getBasketItemList())
        updateEmptyState()
        updateActionButton()
    }

    fun setBasketLoginVisibility(isVisible: Boolean) {
        if (isVisible) {
            mLogin.visibility = VISIBLE
        } else {
            mLogin.visibility = GONE
        }
    }

    private fun navigateToShoppingCart() {
        // From the cart, sets the store to fetch the cart again and finishes the activity to go
        // back to it; otherwise opens the cart by scheme.
        if (launchedFromActivity) {
            ShoppingCartStore.getInstance().setDataSource(ShoppingCartStore.DataSource.GetShoppingCart)
            fragmentActivity.finish()
        } else {
            SchemeNavigator.openShoppingCart(context)
        }
    }
    // endregion

    // region Function: Private Utils
    private fun bindCalculateData(data: PromotionEngineCalculateData?) {
        // With null data every title is empty, the tag is hidden and the condition title is
        // cleared.
        val promotionDiscountTitle = data?.promotionDiscountTitle.orEmpty()
        val promotionConditionTitle = data?.promotionConditionTitle.orEmpty()
        val recommendConditionTitle = data?.recommendConditionTitle.orEmpty()

        with(mTag) {
            if (data?.tags.isNullOrBlank()) {
                visibility = GONE
            } else {
                text = data?.tags
                visibility = VISIBLE
            }
        }

        if (promotionDiscountTitle.isEmpty()) {
            mConditionTitle.text = promotionConditionTitle
        } else {
            // Once the threshold is reached, the discount part is coloured red: "Buy 2 " plus
            // "save 10%" colours indices 6 to 14.
            val finalString = promotionConditionTitle + promotionDiscountTitle
            if (data?.isReachedDiscountThreshold == true) {
                val spannable = SpannableString(finalString)
                spannable.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.cms_color_regularRed)),
                    promotionConditionTitle.length,
                    finalString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mConditionTitle.text = spannable
            } else {
                mConditionTitle.text = finalString
            }
        }

        // Sets the struck-out price only when the totals differ; when they are equal, both null
        // included, the previous text remains.
        if (data?.totalPrice != data?.totalOriginalPrice) {
            mPromoteOriginalPrice.text =
                PriceFormatHelper.createFormatter(data?.totalOriginalPrice)
                    .toString()
        }

        // When the threshold is reached, the original price shows and the recommendation goes into
        // mTotal. Otherwise both price views hide and the recommendation goes to mRecommendTitle;
        // an empty recommendation hides its view either way.
        if (data?.isReachedDiscountThreshold == true) {
            mPromoteOriginalPrice.visibility = VISIBLE
            mRecommendTitle.visibility = GONE

            if (recommendConditionTitle.isNotEmpty()) {
                mTotal.visibility = VISIBLE
                mTotal.text = recommendConditionTitle
            } else {
                mTotal.visibility = GONE
            }
        } else {
            mTotal.visibility = GONE
            mPromoteOriginalPrice.visibility = GONE
            if (recommendConditionTitle.isNotEmpty()) {
                mRecommendTitle.visibility = VISIBLE
                mRecommendTitle.text = recommendConditionTitle
            } else {
                mRecommendTitle.visibility = GONE
            }
        }
    }
    // endregion

    // region Function: Internal use only
    class BasketSwitchClickListener(private val basketLayout: PromotionBasketLayout) : OnClickListener {
        /**
         * Logs the tap, then toggles: a GONE shadow means closed, so it opens, and any other
         * visibility closes.
         */
        override fun onClick(v: View?) {
            basketLayout.listener.onTrackEvent("basketSwitch")
            when (basketLayout.mCalculateShadow.visibility) {
                GONE -> basketLayout.animateBasketState(BasketState.OpenBasket)
                else -> basketLayout.animateBasketState(BasketState.CloseBasket)
            }
        }
    }

    class CalculateLayoutClickListener(private val basketLayout: PromotionBasketLayout) : OnClickListener {
        /**
         * Same toggle as the switch, logged under its own event name.
         */
        override fun onClick(v: View?) {
            basketLayout.listener.onTrackEvent("basketCalculateLayout")
            when (basketLayout.mCalculateShadow.visibility) {
                GONE -> basketLayout.animateBasketState(BasketState.OpenBasket)
                else -> basketLayout.animateBasketState(BasketState.CloseBasket)
            }
        }
    }

    /**
     * Names the direction for animateBasketState only; the current state is read from the shadow's
     * visibility.
     */
    enum class BasketState {
        OpenBasket,
        CloseBasket
    }

    class GoToShoppingCartClickListener(private val basketLayout: PromotionBasketLayout) : OnClickListener {
        override fun onClick(v: View?) {
            // Resets dropped lines and then, if any lines remain, pushes each through the
            // calculator and moves to the cart once the response handler reports.
            val basketItemList = basketLayout.getBasketItemList()
            // For every line loaded at screen start that no longer equals a basket line, sends
            // getSellingQty with the shop id, both ids and 0; the result goes to an
            // EmptyStringSubscriber and nothing here reads it.
            basketLayout.basketSalePages.forEach { salePage ->
                if (!basketItemList.contains(salePage)) {
                    basketLayout.calculator.disposables.add(
                        TorlaNixApiClient.getSellingQty(
                            BasketApiHelper.getShopId(),
                            salePage.salePageId.toInt(),
                            salePage.saleProductSKUId.toInt(),
                            0
                        )
                            .subscribeWith(BasketApiHelper.EmptyStringSubscriber())
                    )
                }
            }

            // With an empty basket only those requests run and no navigation happens.
            if (basketLayout.getBasketItemList().isNotEmpty()) {
                basketLayout.listener.onTrackEvent("basketGoToShoppingCart")
                basketLayout.listener.onShoppingCartClick()

                val listener = object : BasketActionListener {
                    // On the handler's message: refreshes the activity count, tells the listener
                    // and rebuilds the basket from its current lines. It then goes to the cart,
                    // after the coupon dialog when the message is non-empty.
                    override fun onMessage(message: String) {
                        ActivityCounter.fetchCount()
                        basketLayout.listener.onBasketUpdated()

                        val listItem = basketLayout.getBasketItemList()
                        basketLayout.replaceBasketItems(listItem)

                        if (message.isNotEmpty()) {
                            DialogHelper.showCouponDialog(
                                basketLayout.context,
                                message
                            ) {
                                basketLayout.navigateToShoppingCart()
                            }
                        } else {
                            basketLayout.navigateToShoppingCart()
                        }
                    }

                    // Codes are ignored here.
                    override fun onCode(code: Long) {
                    }
                }

                // CalculateSalePageMapper maps each basket line into its own request and the
                // merged results go to BasketResponseHandler; the subscription sits with the
                // calculator's, so detach clears it.
                basketLayout.calculator.disposables.add(
                    Flowable.fromIterable(basketLayout.getBasketItemList())
                        .flatMap(BasketApiHelper.CalculateSalePageMapper(basketLayout.calculator, listener))
                        .subscribeWith(BasketResponseHandler(basketLayout.calculator.context, listener))
                )
            }
        }
    }

    /**
     * Callbacks from the basket and its rows; the layout itself calls onTrackEvent,
     * onShoppingCartClick, onSalePageClick, onBasketUpdated, onLoginClick and onShowMessage.
     */
    interface BasketItemListener {
        fun onTrackEvent(tag: String)
        fun onShoppingCartClick()
        fun onQuantityIncreased(salePageId: Long, skuId: Long, skuSellingQty: String, qty: Int)
        fun onQuantityDecreased(salePageId: Long, skuId: Long, qty: Int, skuTag: String)
        fun onAddItemClick(salePageId: Int, skuId: Int, skuTag: String, salePrice: Double, salePageImageUrl: String, skuShortProperty: String, qty: Int)
        fun onItemClick(salePageId: Int, skuId: Int, skuTag: String, salePrice: Double, salePageImageUrl: String, skuShortProperty: String, qty: Int)
        fun onSalePageClick(salePageId: Long)
        fun onBasketUpdated()
        fun onLoginClick()
        fun onShowMessage(message: String)
    }
    // endregion
}

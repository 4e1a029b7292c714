/*
 * Hosts the promotion detail page: it reads the shopping-cart flag and promotion id from the
 * intent, places a PromotionDetailFragment built from them in content_frame, and records the
 * promotion in analytics. It also acts as the PromoteToolbarController, so the content can
 * recolour the toolbar and change the app bar elevation. A back press goes first to the current
 * fragment if it handles WebView back navigation. Default handling runs only when that fragment
 * does not consume the press.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.torlanix.AppResources.IdResources
import com.torlanix.BottomNavigationHelper
import com.torlanix.activity.DrawerActivity
import com.torlanix.analytics.AnalyticsTracker
import com.torlanix.base.retrofit.ApiRequestManager
import com.torlanix.base.utils.WebViewBackHandler
import com.torlanix.base.utils.display.ElevationLevel
import com.torlanix.base.utils.navigator.FragmentNavigator
import com.torlanix.base.utils.navigator.argument.PromotionPageArgumentProvider
import com.torlanix.module.promotion.PromotionResources
import com.torlanix.module.promotion.ui.v2.PromoteToolbarController
import com.torlanix.ui.NYAppBarLayout

class PromoteActivity : DrawerActivity(), PromoteToolbarController {

    private val mToolbarLayout: NYAppBarLayout by bind(PromotionResources.ResourceId.promote_toolbar_root)

    private val mToolbar by bind<Toolbar>(IdResources.toolbar)

    private val requestManager = ApiRequestManager()

    /**
     * Defaults to false when the intent lacks it, and it decides both the toolbar back button and
     * bottom navigation visibility.
     */
    private var isShoppingCart: Boolean = false

    private var promotionId: Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PromotionResources.layout.promote_activity)

        val arguments = PromotionPageArgumentProvider(intent.extras)
        isShoppingCart = arguments.getIsShoppingCart(false)
        promotionId = arguments.getPromotionId(0)
        setSupportActionBar(mToolbar)
        mToolbar.title = ""
        // The toolbar gets a back button only in shopping-cart mode, and that button routes
        // through onBackPressed below.
        when (isShoppingCart) {
            true -> setBackNavigation(BackClickListener(this))
            else -> {}
        }
        FragmentNavigator
            .create()
            .setFragment(
                Fragment.instantiate(this, PromotionDetailFragment::class.java.name, PromotionDetailFragment.createArgumentProvider(isShoppingCart, promotionId).realArgument)
            )
            .setContainerId(PromotionResources.ResourceId.content_frame)
            .init(this)
        AnalyticsTracker.trackPromotion(promotionId)
        BottomNavigationHelper.updateVisibility(this, isShoppingCart)
    }


    override fun onStop() {
        super.onStop()
        // Pending requests of this manager are cancelled whenever the activity stops.
        requestManager.cancelAll()
    }

    override fun setToolbarBackgroundColor(@ColorInt color: Int) {
        mToolbar.setBackgroundColor(color)
    }

    override fun setAppBarScrollMode(elevation: ElevationLevel) {
        ElevationLevel.setViewElevation(mToolbarLayout, elevation)
    }

    override fun getLevel(): ElevationLevel = ElevationLevel.DontChange

    /**
     * Returns the toolbar's current height in pixels, which is 0 before layout.
     */
    override fun showLoading(): Int = mToolbar.height

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(PromotionResources.ResourceId.content_frame)
        // The && short-circuits, so handleBackPressed is called only on a fragment that implements
        // WebViewBackHandler; a true result means the page went back by itself.
        val wasWebViewConsumeBack = currentFragment is WebViewBackHandler && currentFragment.handleBackPressed()
        if (!wasWebViewConsumeBack) super.onBackPressed()
    }

    private class BackClickListener(private val activity: PromoteActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            activity.onBackPressed()
        }

    }

}

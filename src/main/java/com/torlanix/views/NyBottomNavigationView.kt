/*
 * A custom bottom tab bar that inflates five tab items into itself, marks one as selected with a
 * solid icon, shows badges and sends taps to screens. The order in init matters. The layout is
 * inflated first so the lazy view lookups and getItemIcon can find their children. Then the saved
 * tab is selected, and then each item gets its listener, glyph and title. The trace and cart badge
 * counts come from LiveData observed with the host context as LifecycleOwner. Taps are limited to
 * one per second, logged to analytics, usually saved as the selected tab, and open a screen unless
 * the target fragment is already showing.
 */
package com.torlanix.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner

import c.a.a.a_2
import c.a.a.e

import com.torlanix.AppResources
import com.torlanix.BottomNavigationHelper
import com.torlanix.analytics.AnalyticsTracker
import com.torlanix.base.activitystack.ActivityCounter
import com.torlanix.base.activitystack.LoginStatus as LoginState
import com.torlanix.base.activitystack.FavoriteManager
import com.torlanix.base.config.AppConfig
import com.torlanix.base.fragment.getCurrentFragment
import com.torlanix.base.utils.display.IconUtils
import com.torlanix.helper.AppUtils
import com.torlanix.helper.ExternalLinks
import com.torlanix.memberzone.MemberLevel
import com.torlanix.memberzone.v2.MemberZoneFragment
import com.torlanix.searchview.SearchFragment
import com.torlanix.shopapp.ShopHomeFragment
import com.torlanix.sidebar.memberzone.VipMemberPrefs as MemberHelper
import com.torlanix.trace.TraceListFragment
import com.torlanix.base.utils.navigator.SchemeNavigator

/**
 * A view that similar to bottom tab layout.
 */
class NyBottomNavigationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defaultStyle: Int = 0
) : LinearLayout(context, attrs, defaultStyle), View.OnClickListener {

    /**
     * Each tab container is looked up on first access, which must come after inflation in init.
     * The !! throws if the id is not in the layout.
     */
    val home: View by lazy {
        findViewById<View>(AppResources.IdResources.navigation_home)!!
    }

    val trace: View by lazy {
        findViewById<View>(AppResources.IdResources.navigation_trace)!!
    }

    val shoppingCart: View by lazy {
        findViewById<View>(AppResources.IdResources.navigation_shoppingcart)!!
    }

    val search: View by lazy {
        findViewById<View>(AppResources.IdResources.navigation_search)!!
    }

    val memberZone: View by lazy {
        findViewById<View>(AppResources.IdResources.navigation_memberzone)!!
    }

    /**
     * Time in ms of the last accepted click. onClick drops taps that come within 1000 ms of it.
     * Only this class can write it.
     */
    var lastClickTime: Long = 0
        private set

    /**
     * Assigned in init before the LiveData observers that update them are registered.
     */
    private lateinit var traceSalePageListBadge: a_2
    private lateinit var shoppingCartBadge: a_2
    private lateinit var memberZoneBadge: a_2

    init {
        // Inflate first, because every later lookup in init, including the lazy tab views, needs
        // these children attached.
        View.inflate(context, AppResources.Layout2.bottom_navigation_view, this)

        // Restores the saved tab before binding, so bindItem sees each icon's isSelected flag and
        // keeps the solid glyph on the selected tab.
        setSelectedItem(BottomNavigationHelper.loadSelectedTab(context))

        bindItem(home, BottomNavigationItem.HOME)
        bindItem(trace, BottomNavigationItem.TRACE)
        bindItem(shoppingCart, BottomNavigationItem.SHOPPING_CART)
        bindItem(search, BottomNavigationItem.SEARCH)
        bindItem(memberZone, BottomNavigationItem.MEMBER_ZONE)

        // All three badges are built the same way on their item's badge view. Only the observers
        // and the member check below differ.
        traceSalePageListBadge = e(context).a(trace.findViewById(AppResources.IdResources.bottom_navigation_view_item_badge))
                .a(11F, true)
                .a(false)

        // Casting context to LifecycleOwner ties the observer to the host's lifecycle. A context
        // that is not a LifecycleOwner throws ClassCastException here. The count comes from the
        // static getCount(), not from the new FavoriteManager instance. Null emissions are
        // skipped.
        FavoriteManager(context).let { FavoriteManager.getCount() }.observe(context as LifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                traceSalePageListBadge.a(it)
            }
        })

        shoppingCartBadge = e(context).a(shoppingCart.findViewById(AppResources.IdResources.bottom_navigation_view_item_badge))
                .a(11F, true)
                .a(false)

        // The cart badge follows the same pattern, driven by ActivityCounter's count LiveData.
        ActivityCounter.getCountLiveData().observe(context as LifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                shoppingCartBadge.a(it)
            }
        })

        memberZoneBadge = e(context).a(memberZone.findViewById(AppResources.IdResources.bottom_navigation_view_item_badge))
                .a(11F, true)
                .a(false)

        val memberHelper = MemberHelper(context)
        // The member badge shows only when the user is logged in and one of these holds: the
        // member module is on and the status is empty; the module is on and the status is not
        // Normal (case-insensitive); or location member is on and the status is not LocationVip.
        // Example: module on, status "Normal", location member off gives false.
        val hasNotifyMember: Boolean = if (LoginState.isLoggedIn()) {
            (this.shouldHaveMemberZone && memberHelper.statusTypeDef.isEmpty())
                    || (this.shouldHaveMemberZone &&
                    !memberHelper.statusTypeDef.equals(MemberLevel.Normal.getName(),
                            ignoreCase = true))
                    || (this.shouldHaveLocationMember
                    && !memberHelper.statusTypeDef.equals(MemberLevel.LocationVip.getName(),
                    ignoreCase = true))
        } else {
            false
        }
        // The badge gets "N" when the condition holds, and null otherwise.
        if (hasNotifyMember) {
            memberZoneBadge.a("N")
        } else {
            memberZoneBadge.a(null)
        }

        // Requires the context to be an Activity, or this cast throws.
        AppUtils.setAdjustResize(context as Activity)
    }

    private val shouldHaveMemberZone: Boolean
        get() {
            // getInstance() is called and its result discarded before the static flag is read.
            AppConfig.getInstance()
            return AppConfig.hasMemberModule()
        }

    private val shouldHaveLocationMember: Boolean
        get() {
            AppConfig.getInstance()
            return AppConfig.hasLocationMember()
        }

    /**
     * Sets this view as the click listener, then applies the icon typeface before the glyph text.
     * Both child lookups allow null, so an item missing a child is only partly bound.
     */
    private fun bindItem(view: View, item: BottomNavigationItem) {
        view.setOnClickListener(this)
        view.findViewById<TextView>(AppResources.IdResources.bottom_navigation_view_item_icon)?.let {
            IconUtils.applyIconTypeface(it)
            // Glyphs are string resources drawn by the icon typeface. The selected tab gets the
            // solid variant.
            it.text = if (it.isSelected)
                it.context.getText(getSolidIconRes(item))
            else
                it.context.getText(getIconRes(item))
        }
        view.findViewById<TextView>(AppResources.IdResources.bottom_navigation_view_item_text)?.let {
            it.text = getItemTitle(item)
        }
    }

    /**
     * Clears all five tabs first, so exactly one is selected afterwards, then marks the given tab
     * and swaps its glyph to the solid form.
     */
    fun setSelectedItem(selectedId: BottomNavigationItem) {
        unselectItem(BottomNavigationItem.HOME)
        unselectItem(BottomNavigationItem.TRACE)
        unselectItem(BottomNavigationItem.SHOPPING_CART)
        unselectItem(BottomNavigationItem.SEARCH)
        unselectItem(BottomNavigationItem.MEMBER_ZONE)

        getItemIcon(selectedId).apply {
            isSelected = true
            text = context.getText(getSolidIconRes(selectedId))
        }
    }

    private fun unselectItem(item: BottomNavigationItem) {
        getItemIcon(item).apply {
            isSelected = false
            text = context.getText(getIconRes(item))
        }
    }

    /**
     * A null item falls back to the Home title. The member tab's title comes from the member
     * prefs, not from a string resource.
     */
    @VisibleForTesting
    private fun getItemTitle(item: BottomNavigationItem?): String {
        return when (item) {
            BottomNavigationItem.HOME -> context.getString(AppResources.StringIds.bottom_navigation_home)
            BottomNavigationItem.TRACE -> context.getString(AppResources.StringIds.bottom_navigation_trace)
            BottomNavigationItem.SHOPPING_CART -> context.getString(AppResources.StringIds.bottom_navigation_shopping_cart)
            BottomNavigationItem.SEARCH -> context.getString(AppResources.StringIds.bottom_navigation_search)
            BottomNavigationItem.MEMBER_ZONE -> MemberHelper(context).memberZoneTitle
            else -> context.getString(AppResources.StringIds.bottom_navigation_home)
        }
    }

    /**
     * The when covers every enum value, so a new tab needs a branch here and in getSolidIconRes.
     */
    private fun getIconRes(item: BottomNavigationItem): Int {
        return when (item) {
            BottomNavigationItem.HOME -> AppResources.StringIds.icon_home
            BottomNavigationItem.TRACE -> AppResources.StringIds.icon_common_fav
            BottomNavigationItem.SHOPPING_CART -> AppResources.StringIds.icon_cart
            BottomNavigationItem.SEARCH -> AppResources.StringIds.icon_common_search
            BottomNavigationItem.MEMBER_ZONE -> AppResources.StringIds.icon_account
        }
    }

    private fun getSolidIconRes(item: BottomNavigationItem): Int {
        return when (item) {
            BottomNavigationItem.HOME -> AppResources.StringIds.icon_home_solid
            BottomNavigationItem.TRACE -> AppResources.StringIds.icon_common_fav_active
            BottomNavigationItem.SHOPPING_CART -> AppResources.StringIds.icon_cart_solid
            BottomNavigationItem.SEARCH -> AppResources.StringIds.icon_search_solid
            BottomNavigationItem.MEMBER_ZONE -> AppResources.StringIds.icon_account_solid
        }
    }

    /**
     * A tap within 1000 ms of the last accepted one is dropped, even on a different tab. Example:
     * accepted at t=5000, tap at 5800 ignored, tap at 6000 accepted because 1000 is not below
     * 1000.
     */
    override fun onClick(view: View?) {
        if (System.currentTimeMillis() - this.lastClickTime < 1000) {
            return
        }
        // Recorded before dispatch, so a tap whose id matches no tab still starts a new 1-second
        // window.
        lastClickTime = System.currentTimeMillis()

        // A null view gives a null id, which matches no branch.
        val viewId = view?.id
        when (viewId) {
            AppResources.IdResources.navigation_home -> {
                AnalyticsTracker.trackResultWay(
                        context.getString(AppResources.StringIds.fa_home),
                        context.getString(AppResources.StringIds.fa_tab_bar),
                        null,
                        null
                )
                // Saves the tab through BottomNavigationHelper, the same helper init reads when it
                // restores the selected tab.
                BottomNavigationHelper.saveSelectedId(context, BottomNavigationItem.HOME.navigationId)
                val parent = context as? Activity
                // Navigates only when the home fragment is not already current. If the context is
                // not an Activity, parent is null, the check passes and navigation still happens.
                if (parent?.getCurrentFragment(0, 1) !is ShopHomeFragment) {
                    SchemeNavigator.openHomepageClearTop(context)
                }
            }
            AppResources.IdResources.navigation_trace -> {
                AnalyticsTracker.trackResultWay(
                        context.getString(AppResources.StringIds.fa_wish_list),
                        context.getString(AppResources.StringIds.fa_tab_bar),
                        null,
                        null
                )
                BottomNavigationHelper.saveSelectedId(context, BottomNavigationItem.TRACE.navigationId)
                val parent = context as? Activity
                // Opens the trace list only when TraceListFragment is not already current.
                if (parent?.getCurrentFragment(0, 1) !is TraceListFragment) {
                    ExternalLinks.traceList().init(context)
                }
            }
            AppResources.IdResources.navigation_shoppingcart -> {
                AnalyticsTracker.trackResultWay(
                        context.getString(AppResources.StringIds.fa_shopping_cart),
                        context.getString(AppResources.StringIds.fa_tab_bar),
                        null,
                        null
                )
                // Unlike the other tabs, the cart neither saves the selected tab nor checks the
                // current fragment. It always opens the cart.
                SchemeNavigator.openShoppingCart(context)
            }
            AppResources.IdResources.navigation_search -> {
                AnalyticsTracker.trackResultWay(
                        context.getString(AppResources.StringIds.fa_search),
                        context.getString(AppResources.StringIds.fa_tab_bar),
                        null,
                        null
                )
                BottomNavigationHelper.saveSelectedId(context, BottomNavigationItem.SEARCH.navigationId)
                val parent = context as? Activity
                // Opens search only when SearchFragment is not already current.
                if (parent?.getCurrentFragment(0, 1) !is SearchFragment) {
                    SchemeNavigator.openSearch(context)
                }
            }
            AppResources.IdResources.navigation_memberzone -> {
                AnalyticsTracker.trackResultWay(
                        context.getString(AppResources.StringIds.fa_vip_member),
                        context.getString(AppResources.StringIds.fa_tab_bar),
                        null,
                        null
                )
                BottomNavigationHelper.saveSelectedId(context, BottomNavigationItem.MEMBER_ZONE.navigationId)
                val parent = context as? Activity
                if (parent?.getCurrentFragment(0, 1) !is MemberZoneFragment) {
                    // A logged-out user goes to login instead of the member zone. The saved tab is
                    // still the member tab.
                    if (LoginState.isLoggedIn()) {
                        ExternalLinks.memberZone().init(context)
                    } else {
                        ExternalLinks.openLogin(context)
                    }
                }
            }
        }
    }
}

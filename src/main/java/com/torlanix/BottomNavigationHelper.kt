/*
 * Keeps the bottom navigation bar's selected tab and its visibility in step with the fragment an
 * activity shows. The selected tab id is stored in private shared preferences, so saveSelectedId
 * and loadSelectedTab form a write/read pair. restoreSelectedItem maps the current fragment to a
 * tab id, stores it, then reads it back and selects it on the view. updateVisibility runs an
 * ordered chain of checks against the shop's configured class names, the app delegate's fragment
 * name and a fixed set of fragment types, hiding the bar on the first match and showing it
 * otherwise.
 */
package com.torlanix

import android.app.Activity
import android.content.Context
import android.view.View
import com.torlanix.base.fragment.FragmentUtils
import com.torlanix.installment.InstallmentBankListFragment
import com.torlanix.memberzone.MemberZoneDetailFragment
import com.torlanix.memberzone.MemberZoneListFragment
import com.torlanix.memberzone.v2.MemberZoneFragment
import com.torlanix.memberzone.v2.level.MemberLevelDescFragment
import com.torlanix.referee.list.RefereeDetailFragment
import com.torlanix.referee.list.RefereeListFragment
import com.torlanix.searchview.SearchFragment
import com.torlanix.shopapp.ShopHomeFragment as ShopAppFragment
import com.torlanix.trace.TraceListFragment as TraceFragment
import com.torlanix.views.BottomNavigationItem
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.MemberRightAnnouncementFragment
import com.torlanix.web.PrivacyPolicyFragment
import com.torlanix.web.handler.WebHandlerFragment

object BottomNavigationHelper {
    /**
     * Writes with commit(), which saves synchronously, so a loadSelectedTab call right after sees
     * the new id.
     */
    fun saveSelectedId(context: Context, selectedId: Int) {
        context.getSharedPreferences(
            "BOTTOM_NAVIGATION_PREFERENCE",
            Context.MODE_PRIVATE
        ).edit().putInt("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID", selectedId).commit()
    }

    /**
     * Defaults to navigation_home when nothing is stored; any stored id other than the four
     * matched ones, including the home id, maps to HOME. Example: a stored navigation_search gives
     * SEARCH.
     */
    fun loadSelectedTab(context: Context): BottomNavigationItem {
        val selectedId = context.getSharedPreferences(
            "BOTTOM_NAVIGATION_PREFERENCE",
            Context.MODE_PRIVATE
        ).getInt(
            "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
            AppResources.IdResources.navigation_home
        )
        return when (selectedId) {
            AppResources.IdResources.navigation_trace -> BottomNavigationItem.TRACE
            AppResources.IdResources.navigation_shoppingcart -> BottomNavigationItem.SHOPPING_CART
            AppResources.IdResources.navigation_search -> BottomNavigationItem.SEARCH
            AppResources.IdResources.navigation_memberzone -> BottomNavigationItem.MEMBER_ZONE
            else -> BottomNavigationItem.HOME
        }
    }

    fun restoreSelectedItem(activity: Activity?) {
        val fragment = if (activity != null) FragmentUtils.getCurrentFragment(activity) else null
        // Only these four fragment types update the stored id; any other fragment, or a null
        // activity, leaves the previously stored tab in place.
        when (fragment) {
            is SearchFragment -> {
                saveSelectedId(activity!!, AppResources.IdResources.navigation_search)
            }
            is ShopAppFragment -> {
                saveSelectedId(activity!!, AppResources.IdResources.navigation_home)
            }
            is MemberZoneFragment -> {
                saveSelectedId(activity!!, AppResources.IdResources.navigation_memberzone)
            }
            is TraceFragment -> {
                saveSelectedId(activity!!, AppResources.IdResources.navigation_trace)
            }
        }
        val bottomNavigationView = activity?.findViewById<NyBottomNavigationView>(AppResources.IdResources.bottom_navigation_view)
        // The argument is evaluated only when the view was found, which needs a non-null activity,
        // so the !! is reached only then.
        bottomNavigationView?.setSelectedItem(loadSelectedTab(activity!!))
    }

    fun syncBottomNavigation(activity: Activity?, isMainThreadOnly: Boolean = false) {
        // Does nothing when activity is null.
        activity?.run {
            updateVisibility(activity, isMainThreadOnly)
        }
    }

    /**
     * Hides the bottom navigation on the pages that must not show it, shows it otherwise.
     */
    fun updateVisibility(activity: Activity?, isMainThreadOnly: Boolean) {
        // Hides the bar without looking at the current fragment or the shop settings.
        if (isMainThreadOnly) {
            hide(activity)
            return
        }
        val fragment = when {
            activity == null -> null
            else -> FragmentUtils.getCurrentFragment(activity)
        }
        val barData = TorlaNixApp.getIApplication().shopInfo

        // Compares the running activity's class name with the shop-configured one; with a non-null
        // activity and null barData the names differ and the checks go on.
        if (activity?.componentName?.className == barData?.activityClassName) {
            hide(activity)
            return
        }

        if (activity?.componentName?.className == barData?.secondActivityClassName) {
            hide(activity)
            return
        }

        val currentFragmentName = when {
            activity == null -> null
            else -> FragmentUtils.getCurrentFragmentClassName(activity)
        }
        // When no fragment name is found and the configured name is also null, the two nulls are
        // equal and the bar is hidden.
        if (currentFragmentName == barData?.fragmentClassName) {
            hide(activity)
            return
        }

        if ((if (activity != null) FragmentUtils.getCurrentFragmentClassName(activity) else null) == barData?.otherFragmentClassName) {
            hide(activity)
            return
        }

        // Compares with the app delegate's fragment name; a null delegate gives null on this side.
        if ((if (activity != null) FragmentUtils.getCurrentFragmentClassName(activity) else null) == TorlaNixApp.getIApplication().appDelegate?.getDelegateFragmentClassName()) {
            hide(activity)
            return
        }

        // Checked last: these fixed fragment types hide the bar, while any other fragment, or
        // none, shows it.
        when (fragment) {
            is MemberLevelDescFragment -> {
                hide(activity)
                return
            }
            is MemberRightAnnouncementFragment -> {
                hide(activity)
                return
            }
            is PrivacyPolicyFragment -> {
                hide(activity)
                return
            }
            is InstallmentBankListFragment -> {
                hide(activity)
                return
            }
            is RefereeListFragment -> {
                hide(activity)
                return
            }
            is RefereeDetailFragment -> {
                hide(activity)
                return
            }
            is MemberZoneListFragment -> {
                hide(activity)
                return
            }
            is MemberZoneDetailFragment -> {
                hide(activity)
                return
            }
            is WebHandlerFragment -> {
                hide(activity)
            }
            else -> {
                show(activity)
            }
        }
    }

    /**
     * GONE makes the bar take no layout space, unlike INVISIBLE.
     */
    private fun hide(activity: Activity?) {
        activity?.findViewById<NyBottomNavigationView>(
            AppResources.IdResources.bottom_navigation_view
        )?.visibility = View.GONE
    }

    private fun show(activity: Activity?) {
        activity?.findViewById<NyBottomNavigationView>(
            AppResources.IdResources.bottom_navigation_view
        )?.visibility = View.VISIBLE
    }
}

/*
 * Shows a simple login screen for the member zone: it inflates the layout, sets the action bar
 * title from VipMemberPrefs and sets up a login button. Once the activity exists, it opens
 * MemberZoneFragment through ExternalLinks at once, and a button click opens it again. On each
 * resume, a logged-in user closes the hosting activity, and anyone else is recorded as an
 * analytics view.
 */
package com.torlanix.module.login.checksum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.BottomNavigationHelper
import com.torlanix.analytics.AnalyticsTracker
import com.torlanix.base.activitystack.LoginStatus
import com.torlanix.base.views.common.BaseFragment
import com.torlanix.helper.ExternalLinks
import com.torlanix.memberzone.v2.MemberZoneFragment
import com.torlanix.module.login.LoginResources
import com.torlanix.module.login.strategy.ui.LoginAndRegisterItem
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.sidebar.memberzone.VipMemberPrefs

open class LoginSimpleFragment : BaseFragment() {

    private lateinit var btnLogin: LoginAppButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LoginResources.layout.login_simple, container, false)
        // The !! makes a layout without btn_login fail here rather than later in
        // onActivityCreated, which uses btnLogin.
        btnLogin = view.findViewById<LoginAppButton>(LoginResources.id.btn_login)!!
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.setActionBarTitle(VipMemberPrefs(context).memberZoneTitle)

        BottomNavigationHelper.restoreSelectedItem(activity)

        btnLogin.setLoginAppMode(LoginAndRegisterItem(context))
        btnLogin.setOnClickListener {
            ExternalLinks
                .create(MemberZoneFragment::class.java.name, Bundle(), false)
                .init(context)

        }

        ExternalLinks
            .create(MemberZoneFragment::class.java.name, Bundle(), false)
            .init(context)
    }


    override fun onResume() {
        super.onResume()

        // This runs on every return to the screen, so a login finished while the user was away
        // closes the screen when they come back.
        if (LoginStatus.isLoggedIn()) {
            activity?.finish()
        } else {
            AnalyticsTracker.trackView(getString(LoginResources.string.fa_vip_member), null, null)
        }
    }
}

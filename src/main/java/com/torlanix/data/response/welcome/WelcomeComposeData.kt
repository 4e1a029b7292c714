/*
 * Bundles five welcome-time results; each is nullable with no default, so all five must be passed.
 */
package com.torlanix.data.response.welcome

data class WelcomeComposeData(
        var loginMemberStatus: LoginMemberStatus?,
        var appProfile: AppProfile?,
        var shopContractSetting: ShopContractSetting?,
        var shopStaticSetting: ShopStaticSetting?,
        var cmsState: CmsState?
)

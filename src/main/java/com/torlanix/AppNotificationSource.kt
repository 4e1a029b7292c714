/*
 * Supplies the app's notification status and welcome-page data from either GraphQL queries or REST
 * calls, chosen by a constructor flag. getAppNotification picks the backend for the notification
 * status; on the GraphQL path each response passes through AppNotificationMapper. The nested
 * objects are stateless RxJava functions shaped for combining operators such as zip.
 * LoginStatusMapper and WelcomePageCombiner turn GraphQL responses into a login status and a
 * WelcomeComposeData. AppProfileCombiner builds the same WelcomeComposeData from five REST
 * results, so either backend yields one result type.
 */
package com.torlanix

import com.apollographql.apollo.api.Response
import com.torlanix.data.json.JsonWrapper
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.cms.CmsState
import com.torlanix.data.model.openapp.AppNotificationData
import com.torlanix.data.model.openapp.AppProfile
import com.torlanix.data.model.openapp.GetShopStaticSetting
import com.torlanix.data.model.shopapp.ShopContractSetting
import com.torlanix.data.ApiResultCode
import com.torlanix.data.response.welcome.AppProfile as AppProfile2
import com.torlanix.data.response.welcome.CmsState as CmsState2
import com.torlanix.data.response.welcome.LoginMemberStatus
import com.torlanix.data.response.welcome.ShopContractSetting as ShopContractSetting2
import com.torlanix.data.response.welcome.ShopStaticSetting
import com.torlanix.data.response.welcome.WelcomeComposeData
import com.torlanix.graphql.api.AppStateQuery
import com.torlanix.graphql.api.LoginStateQuery
import com.torlanix.graphql.api.WelcomepageApiQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function5

/**
 * useGraphQl is fixed per instance and only affects getAppNotification; the nested objects ignore
 * it.
 */
class AppNotificationSource(private val useGraphQl: Boolean) {

    fun getAppNotification(): Flowable<AppNotificationData> {
        return if (useGraphQl) {
            val apolloCall = TorlaNixApiClient.query(AppStateQuery.builder().build())
            // map runs AppNotificationMapper on every response the Apollo Flowable emits, so
            // errors thrown there become error signals on the stream.
            apolloCall.map(AppNotificationMapper)
        } else {
            // The REST client already returns AppNotificationData, so no mapper is needed on this
            // path.
            TorlaNixApiClient.getAppNotification()
        }
    }

    /** Builds the welcome page data from the login status and the GraphQL welcome page response. */
    object WelcomePageCombiner : BiFunction<String, Response<*>, WelcomeComposeData> {
        override fun apply(
            loginStatus: String,
            welcomePageApiData: Response<*>
        ): WelcomeComposeData {
            return WelcomeComposeData(
                LoginMemberStatus(loginStatus),
                AppProfile2().apply {
                    // Each line re-casts data() and walks its own chain; a null data() or any
                    // missing node falls back to "" for strings and false for flags.
                    cdnDomain = (welcomePageApiData.data() as WelcomepageApiQuery.Data?)?.appState()?.mobileAppSettings()?.cdnDomain() ?: ""
                    isOfficialUrlAvailable = (welcomePageApiData.data() as WelcomepageApiQuery.Data?)?.appState()?.mobileAppSettings()?.officialShopAvailable() ?: false
                    officialUrl = (welcomePageApiData.data() as WelcomepageApiQuery.Data?)?.appState()?.mobileAppSettings()?.officialShopDomain() ?: ""
                    isFbFanPageWebView = (welcomePageApiData.data() as WelcomepageApiQuery.Data?)?.appState()?.mobileAppSettings()?.isFBFanPageWebView() ?: false
                },
                ShopContractSetting2().apply {
                    isCrmEnable = (welcomePageApiData.data() as WelcomepageApiQuery.Data?)?.welcomePage()?.shopContractSetting()?.isCRMEnabled() ?: false
                },
                ShopStaticSetting().apply {
                    // Unlike the other fields this has no fallback, so it stays null when the node
                    // is absent, as on the REST path.
                    isThirdPartyBasedAuthEnabled =
                            (welcomePageApiData.data() as WelcomepageApiQuery.Data?)?.welcomePage()?.shopStaticSetting()?.isThirdPartyBasedAuthEnabled()
                },
                CmsState2().apply {
                    state = (welcomePageApiData.data() as WelcomepageApiQuery.Data?)?.appState()?.cmsState()?.result() ?: false
                    // The raw JSON node is turned into text and parsed by Gson into a Map; an
                    // absent node gives an empty HashMap instead.
                    themeColorInfo = ((welcomePageApiData.data() as WelcomepageApiQuery.Data?)?.appState()?.cmsState()?.themeColorInfo()?.let {
                        JsonWrapper.gson.fromJson<Map<String, String>>(
                            it.raw.toString(), Map::class.java
                        )
                    } ?: HashMap())
                }
            )
        }
    }

    /** Builds the welcome page data from the separate REST API responses. */
    object AppProfileCombiner : Function5<ReturnCode, AppProfile, ShopContractSetting, GetShopStaticSetting, CmsState, WelcomeComposeData> {
        override fun apply(
            returnCode: ReturnCode,
            appProfile: AppProfile,
            shopContractSetting: ShopContractSetting,
            shopStaticSetting: GetShopStaticSetting,
            cmsState: CmsState
        ): WelcomeComposeData {
            return WelcomeComposeData(
                LoginMemberStatus(if (returnCode.ReturnCode == ApiResultCode.API0002.name) "Logout" else ""),
                AppProfile2().apply {
                    cdnDomain = appProfile.appProfileData?.cdnDomain ?: ""
                    isOfficialUrlAvailable = appProfile.appProfileData?.isOfficialUrlAvailable ?: false
                    officialUrl = appProfile.appProfileData?.officialUrl ?: ""
                    isFbFanPageWebView = appProfile.appProfileData?.isFBFanPageWebView ?: false
                },
                ShopContractSetting2().apply {
                    // A null Data yields false, matching the GraphQL path's default.
                    isCrmEnable = shopContractSetting.Data?.IsCRMEnabled ?: false
                },
                ShopStaticSetting().apply {
                    isThirdPartyBasedAuthEnabled = shopStaticSetting.data?.thirdpartyBasedAuthSetting?.isThirdpartyBasedAuthEnabled
                },
                CmsState2().apply {
                    // The REST result is copied as is, with no default here, unlike the GraphQL
                    // path's false.
                    state = cmsState.result
                    themeColorInfo = cmsState.themeColorInfo ?: HashMap()
                }
            )
        }

    }

    object AppNotificationMapper : Function<Any, AppNotificationData> {
        /**
         * Takes Any so it fits Apollo's untyped stream; a value that is not a Response throws
         * ClassCastException.
         */
        override fun apply(response: Any): AppNotificationData {
            return AppNotificationData().apply {
                // Status and OfflineMessage are left null when the chain is broken; no default is
                // applied.
                this.Status = ((response as Response<*>).data() as AppStateQuery.Data?)?.appState()?.webAPIStatus()?.status()
                this.OfflineMessage = ((response as Response<*>).data() as AppStateQuery.Data?)?.appState()?.webAPIStatus()?.offlineMessage()
            }
        }
    }

    object LoginStatusMapper : Function<Any, String> {
        override fun apply(response: Any): String {
            // Returns "" when data() or any node along the chain is null, so downstream code sees
            // an empty status rather than null.
            return ((response as Response<*>).data() as LoginStateQuery.Data?)?.welcomePage()?.loginMemberStatus()?.status() ?: ""
        }
    }

}

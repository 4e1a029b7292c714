/*
 * Fetches welcome-page data through one of two backends chosen by the enabled flag. One is Apollo
 * GraphQL queries whose responses go through the mapper objects; the other is REST calls whose
 * results are merged by a zip function. Either path yields an AppMainData of announcement actions
 * plus force-logout versions, built by zipping two Flowables. The nested objects are Function and
 * BiFunction singletons with no fields, so they can be passed directly to map and zip.
 * getEnableStatus uses the GraphQL query whatever enabled is, and reduces the response to a
 * ShopStatus flag.
 */
package com.torlanix

import com.apollographql.apollo.api.Response
import com.torlanix.data.ApiResultCode
import com.torlanix.data.appmain.AppMainData
import com.torlanix.data.model.appmain.Announcement
import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogout
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.data.model.brand.CustomizeBrand
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * enabled selects GraphQL (true) or REST (false) in get and is fixed for the instance.
 */
class EnableFlag(val enabled: Boolean) {

    /**
     * Announcements for this app version and OS, with the versions forced to log out (an empty
     * list when the force-logout switch is off). GraphQL when enabled, else the REST calls.
     */
    fun get(osVersion: Int, shopId: Int, appVersion: String, forceLogoutEnabled: Boolean): Flowable<AppMainData> =
        if (enabled) {
            // zip pairs the n-th items of both sources, so one AppMainData is emitted per pair and
            // the stream ends when the shorter source ends.
            Flowable.zip(
                TorlaNixApiClient.query(AppAnnouncementQuery(shopId, "Android", appVersion, osVersion.toString()))
                    .map(AnnouncementListMapper),
                if (forceLogoutEnabled) {
                    TorlaNixApiClient.query(AppForcedLogoutVersionListQuery(shopId)).map(ForceLogoutVersionMapper)
                } else {
                    // A single empty list lets the zip still emit once, with no force-logout
                    // versions.
                    Flowable.just(emptyList())
                },
                AnnouncementLogoutZip
            )
        } else {
            Flowable.zip(
                TorlaNixApiClient.getAnnouncement(shopId, "Android", appVersion, osVersion.toString()),
                if (forceLogoutEnabled) TorlaNixApiClient.getForceLogoutVersion(shopId) else Flowable.just(ForceLogout()),
                AnnouncementForceLogoutZip
            )
        }

    fun getEnableStatus(shopId: Int, osType: String): Flowable<ShopStatus> =
        TorlaNixApiClient.query(AppEnableStatusQuery(shopId, osType)).map(AppEnableStatusMapper)

    object AppEnableStatusMapper : Function<Response<*>, ShopStatus> {
        override fun apply(response: Response<*>): ShopStatus =
            ShopStatus().apply {
                // Any missing level of the response, or a null isEnable, gives false.
                IsEnable = (response.data() as AppEnableStatusQuery.Data?)
                    ?.appState()
                    ?.appEnableStatus()
                    ?.isEnable ?: false
            }
    }

    /**
     * Passes both GraphQL lists through as they are; no filtering happens here.
     */
    object AnnouncementLogoutZip : BiFunction<List<AnnouncementAction>, List<ForceLogoutVersion>, AppMainData> {
        override fun apply(announcementList: List<AnnouncementAction>, forceLogoutList: List<ForceLogoutVersion>): AppMainData =
            AppMainData(announcementList, forceLogoutList)
    }

    object AnnouncementForceLogoutZip : BiFunction<Announcement, ForceLogout, AppMainData> {
        override fun apply(announcement: Announcement, forceLogout: ForceLogout): AppMainData =
            AppMainData(
                announcement.actions,
                ArrayList<ForceLogoutVersion>().run {
                    // Keeps Data only when ReturnCode equals the string form of API0001, ignoring
                    // case; any other code gives the new empty list.
                    if (ApiResultCode.API0001.toString().equals(forceLogout.ReturnCode, ignoreCase = true)) forceLogout.Data else this
                }
            )
    }

    object AnnouncementListMapper : Function<Response<*>, List<AnnouncementAction>> {
        /**
         * A null at any step yields an empty list instead of an error.
         */
        override fun apply(response: Response<*>): List<AnnouncementAction> =
            (response.data() as AppAnnouncementQuery.Data?)
                ?.welcomePage()
                ?.appAnnouncementList()
                ?.actions()
                .orEmpty()
                .map {
                    AnnouncementAction().apply {
                        announcementId = it.announcementId()
                        // A null code becomes 0; a non-numeric code throws NumberFormatException,
                        // which inside map turns into an onError on the stream.
                        code = it.code()?.toInt() ?: 0
                        message = it.message()
                        frequency = it.frequency()
                    }
                }
    }

    object ForceLogoutVersionMapper : Function<Response<*>, List<ForceLogoutVersion>> {
        /**
         * Same null handling as the announcement mapper: any missing level gives an empty list.
         */
        override fun apply(response: Response<*>): List<ForceLogoutVersion> =
            (response.data() as AppForcedLogoutVersionListQuery.Data?)
                ?.welcomePage()
                ?.forcedLogoutVersionList()
                ?.versionList()
                .orEmpty()
                .map {
                    ForceLogoutVersion().apply {
                        Message = it.message()
                        Version = it.version()
                    }
                }
    }

    object BrandIdentityMapper : Function<Response<*>, CustomizeBrandData> {
        override fun apply(response: Response<*>): CustomizeBrandData {
            // Each of the three groups may be null; its text and URL then stay null.
            val vipMemberCustomLinkGroup01 = (response.data() as BrandIdentityQuery.Data?)?.welcomePage()?.customizedBrandIdentityDisplaySettings()?.vipMemberCustomLinkGroup01()
            val vipMemberCustomLinkGroup02 = (response.data() as BrandIdentityQuery.Data?)?.welcomePage()?.customizedBrandIdentityDisplaySettings()?.vipMemberCustomLinkGroup02()
            val outerUserPoint = (response.data() as BrandIdentityQuery.Data?)?.welcomePage()?.customizedBrandIdentityDisplaySettings()?.outerUserPoint()
            return CustomizeBrandData().apply {
                // All three settings objects are created on every call, so callers get non-null
                // settings even when the response lacks them.
                OuterUserPoint = CustomizeBrandSetting()
                VipMemberCustomLinkGroup01 = CustomizeBrandSetting()
                VipMemberCustomLinkGroup02 = CustomizeBrandSetting()
                VipMemberCustomLinkGroup01.DisplayText = vipMemberCustomLinkGroup01?.displayText()
                VipMemberCustomLinkGroup01.Url = vipMemberCustomLinkGroup01?.url()
                VipMemberCustomLinkGroup02.DisplayText = vipMemberCustomLinkGroup02?.displayText()
                VipMemberCustomLinkGroup02.Url = vipMemberCustomLinkGroup02?.url()
                OuterUserPoint.DisplayText = outerUserPoint?.displayText()
                OuterUserPoint.Url = outerUserPoint?.url()
            }
        }
    }

    object CustomizeBrandDataMapper : Function<CustomizeBrand, CustomizeBrandData> {
        /**
         * Unwraps the REST wrapper and returns its Data unchanged.
         */
        override fun apply(brand: CustomizeBrand): CustomizeBrandData = brand.Data
    }
}

/*
 * Holds the sidebar's coupon, shop category, activity, CMS sidebar and shop introduction data as
 * mutable nullable fields, each null until a caller assigns it.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.data.model.activity.ActivityList
import com.torlanix.data.model.category.ShopCategoryList
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.shopinfo.ShopIntroduction

class SidebarDataHolder{

    var couponList: PhpCouponList? = null

    var shopCategoryList: ShopCategoryList? = null

    var activityList: ActivityList? = null

    var cmsSidebarInfo: CmsSidebarInfo? = null

    var shopIntroduction: ShopIntroduction? = null
}

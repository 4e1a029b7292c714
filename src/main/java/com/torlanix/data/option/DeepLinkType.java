/*
 * Names the destinations a deep link can open, with Unknown as the fallback when a name cannot be
 * resolved.
 */
package com.torlanix.data.option;

public enum DeepLinkType {
    ShopSalePageCategory,
    MallSalePageCategory,
    NotificationCenter,
    SalePage,
    QuestionList,
    TradesOrderList,
    ShopHome,
    MallHome,
    Custom,
    LocationList,
    Coupon,
    CouponList,
    Article,
    Video,
    Album,
    TradesOrderDetail,
    TradesOrderDetailV2,
    Invoice,
    InvoiceV2,
    ECoupon,
    MyECoupon,
    ECouponList,
    HotSaleWeekly,
    HotSaleDaily,
    Search,
    ArticleList,
    VideoList,
    AlbumList,
    Promotion,
    PromotionList,
    Activity,
    LocationRewardPoint,
    MyCouponList,
    MemberProfile,

    /**
     * Loyalty points
     */
    LoyaltyPoint,

    RegularOrder,

    FullUrl,

    CmsCustomPage,

    CmsHiddenPage,

    PromotionEngine,

    LinePayConfirm,
    LinePayCancel,

    JKOPay,

    PXPayConfirm,
    PXPayCancel,

    Unknown;

    public static DeepLinkType fromName(String typeName){
        if(typeName == null) return Unknown;
        try{
            // valueOf is exact and case-sensitive: "SalePage" matches, but "salepage" gives
            // Unknown. Null is checked first because valueOf throws NullPointerException for it,
            // which this catch would not handle.
            return DeepLinkType.valueOf(typeName);
        }catch (IllegalArgumentException e){
            return Unknown;
        }
    }
}

/*
 * Plain holder of one coupon feed entry, made of public fields with no logic. Nested Content, Shop
 * and Coupon objects group the article, the shop and the coupon. Only the coupon has a getter;
 * callers read the other fields directly.
 */
package com.torlanix.data.model.php;

/**
 * One coupon of the shop's (PHP) coupon feed: the article it is posted in, the shop and the coupon itself.
 */
public class PhpCouponItem {
    public int id;
    public String start_date;
    public String end_date;
    public Content content;
    public Shop shop;
    public Coupon coupon;

    public Coupon getCoupon() {
        return coupon;
    }

    public static class Content {
        public int id;
        public String title;
        public String uuid;
    }

    public static class Shop {
        public String title;
    }

    public static class Coupon {
        public String kind;
        public String name;
        public String description;
        public String store;
        public String remark;
        public int type_id;
        public int count_limit;
        public int usage_limit;
        public String use_start_date;
        public String use_end_date;
        /**
         * Both status flags are primitive booleans, so they read false whenever nothing sets them.
         */
        public boolean user_take_status;
        public boolean user_usage_status;
        public int user_coupon_id;
        public String serial_number_origin_type;
    }
}

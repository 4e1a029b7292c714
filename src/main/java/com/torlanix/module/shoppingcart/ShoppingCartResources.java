/*
 * Gathers the cart module's layout, string and view ids into three static holders, so cart code
 * can reach such a resource through one class name. Each constant takes its value from the
 * com.torlanix.R field it mirrors, so it is only as stable as the build's id assignment: ids can
 * change from one build to the next and must not be saved or compared as literal numbers. The
 * holders carry no logic, and nothing beyond those field reads happens at run time.
 */
package com.torlanix.module.shoppingcart;

import com.torlanix.R;
/** Resource ids by the names this code reads them under; each is the R field of the same name. */
public final class ShoppingCartResources {
    /**
     * Layout ids, for LayoutInflater.inflate or setContentView; they name whole layouts, not the
     * views inside them.
     */
    public static final class LayoutIds {
        public static final int shoppingcart_buy_extra = R.layout.shoppingcart_buy_extra;
        public static final int shoppingcart_buy_extra_sale_page = R.layout.shoppingcart_buy_extra_sale_page;
        public static final int shoppingcart_main_activity = R.layout.shoppingcart_main_activity;
        public static final int shoppingcart_saleitem_view_layout = R.layout.shoppingcart_saleitem_view_layout;
    }
    /**
     * String ids, read with Context.getString or TextView.setText(int); concatenating one into
     * text shows the number, not the string.
     */
    public static final class StringIds {
        public static final int shoppingcart_item_save_discount = R.string.shoppingcart_item_save_discount;
        public static final int shoppingcart_salepage_custom_made = R.string.shoppingcart_salepage_custom_made;
        public static final int shoppingcart_salepage_item_un_purchase_extra_text = R.string.shoppingcart_salepage_item_un_purchase_extra_text;
        public static final int shoppingcart_salepage_partial_pickup = R.string.shoppingcart_salepage_partial_pickup;
        public static final int shoppingcart_salepage_pre_order = R.string.shoppingcart_salepage_pre_order;
        public static final int shoppingcart_salepage_regular_order = R.string.shoppingcart_salepage_regular_order;
        public static final int shoppingcart_salepage_soldout = R.string.shoppingcart_salepage_soldout;
        public static final int shoppingcart_sold_out_qty_number = R.string.shoppingcart_sold_out_qty_number;
        public static final int shoppingcart_soldout_salepage_hint = R.string.shoppingcart_soldout_salepage_hint;
        public static final int shoppingcart_threshold_buy_extra_difference = R.string.shoppingcart_threshold_buy_extra_difference;
        public static final int shoppingcart_threshold_buy_extra_threshold = R.string.shoppingcart_threshold_buy_extra_threshold;
        public static final int shoppingcart_unmapping_salepage_hint = R.string.shoppingcart_unmapping_salepage_hint;
        public static final int shoppingcart_unmappint_next_checkout = R.string.shoppingcart_unmappint_next_checkout;
        public static final int shoppingcart_unpurchase_extra_mask_text = R.string.shoppingcart_unpurchase_extra_mask_text;
        /**
         * Named without the shoppingcart_ prefix the other strings here carry, so a search by that
         * prefix misses it.
         */
        public static final int un_mapping_shipping_type = R.string.un_mapping_shipping_type;
    }
    /**
     * View ids, for findViewById on an inflated root. One id can appear in several layouts, so
     * each lookup must start from the view whose layout holds it.
     */
    public static final class ViewIds {
        public static final int activity_main_toolbar = R.id.activity_main_toolbar;
        public static final int btn_sku_increase = R.id.btn_sku_increase;
        public static final int btn_sku_reduce = R.id.btn_sku_reduce;
        public static final int buy_extra_sale_page_list = R.id.buy_extra_sale_page_list;
        public static final int buy_extra_title = R.id.buy_extra_title;
        public static final int buy_extra_title_difference = R.id.buy_extra_title_difference;
        public static final int buy_extra_title_go_homepage = R.id.buy_extra_title_go_homepage;
        public static final int buy_extra_title_threshold = R.id.buy_extra_title_threshold;
        public static final int exclude_ecoupon = R.id.exclude_ecoupon;
        public static final int item_activity_view = R.id.item_activity_view;
        public static final int item_cancel_btn = R.id.item_cancel_btn;
        public static final int item_discount = R.id.item_discount;
        public static final int item_gift_view = R.id.item_gift_view;
        public static final int item_payment = R.id.item_payment;
        public static final int item_payment_discount_hint = R.id.item_payment_discount_hint;
        public static final int item_pic = R.id.item_pic;
        public static final int item_product_tag_view = R.id.item_product_tag_view;
        public static final int item_qty_number = R.id.item_qty_number;
        public static final int item_sku_level1 = R.id.item_sku_level1;
        public static final int item_sold_out_hint = R.id.item_sold_out_hint;
        public static final int item_title = R.id.item_title;
        public static final int item_un_purchase_extra_layout = R.id.item_un_purchase_extra_layout;
        public static final int root_layout = R.id.root_layout;
        public static final int sale_page_image = R.id.sale_page_image;
        public static final int sale_page_name = R.id.sale_page_name;
        public static final int sale_page_price = R.id.sale_page_price;
        public static final int sale_page_suggest_price = R.id.sale_page_suggest_price;
        /**
         * ShoppingCartFragment places its checkout step into this container through the module's
         * own R class, not through this constant.
         */
        public static final int shoppingcart_content_frame = R.id.shoppingcart_content_frame;
        public static final int shoppingcart_progressbar = R.id.shoppingcart_progressbar;
        public static final int shoppingcart_regular_purchase_layout = R.id.shoppingcart_regular_purchase_layout;
        public static final int tv_sale_page_add_car = R.id.tv_sale_page_add_car;
        public static final int un_purchase_extra_threshold_text = R.id.un_purchase_extra_threshold_text;
    }
}

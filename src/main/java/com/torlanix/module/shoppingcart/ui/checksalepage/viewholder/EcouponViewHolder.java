/*
 * Binds the e-coupon row of the check sale page. It casts the cart item to ECouponDiscountItem,
 * resets the row to its enabled default look, then fills the title and discount line from the
 * item's owner state. In the TICKET state the title describes the coupon as a percentage or as a
 * currency amount. The discount line then shows the item's formatted discount in black, optionally
 * preceded by a maximum-discount text. Taps on the row go to the shared SalePageClickListener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;

public final class EcouponViewHolder extends BaseSalePageViewHolder {
    private TextView titleView;
    private TextView discountTitleView;
    private RelativeLayout rootLayout;
    /**
     * Title colors read from the layout in the constructor, before any bind has tinted the title,
     * so each bind can undo the grey set for DISABLE.
     */
    private ColorStateList defaultTitleColors;

    SalePageClickListener listener;

    @Override
    public void bind(CartItemBase data) {
        final ECouponDiscountItem item = (ECouponDiscountItem) data;
        super.bind(item);
        // Holders are reused across rows, so the enabled flag and title color are reset before the
        // switch; otherwise a row last bound as DISABLE would stay grey and disabled.
        rootLayout.setEnabled(true);
        titleView.setTextColor(defaultTitleColors);
        switch (item.owner) {

            case DISABLE:
                titleView.setText(itemView.getContext().getString(R.string.shopping_cart_all_products_exclude_ecoupon));
                titleView.setTextColor(Color.parseColor("#bbbbbb"));
                discountTitleView.setVisibility(View.GONE);
                // Only DISABLE turns the root off; every bind first restores it to enabled.
                rootLayout.setEnabled(false);
                break;

            case NONE:
                discountTitleView.setVisibility(View.GONE);
                titleView.setText(itemView.getContext().getString(R.string.shoppingcart_not_use_ecoupon));

                break;

            case CODE:
                discountTitleView.setVisibility(View.GONE);
                titleView.setText(itemView.getContext().getString(R.string.shoppingcart_code_ecoupon));

                break;

            case TICKET:
                String useCouponInfoString;
                // A null DiscountTypeDef falls to the amount branch, so the title then shows
                // DiscountPrice with its currency symbol instead of a percentage.
                if (item.coupon.DiscountTypeDef != null
                        && ECouponUtils.isByPercentType(item.coupon.DiscountTypeDef)) {
                    useCouponInfoString = itemView.getContext().getString(R.string.shoppingcart_use_ecoupon_percent,
                            ECouponUtils.getDiscountPercentText(itemView.getContext(),
                                    item.coupon.DiscountPercent));
                } else {
                    PriceFormatter discountPriceFormatter = PriceFormatHelper.createFormatter(item.coupon.DiscountPrice);
                    discountPriceFormatter.keepCurrencySymbol = true;
                    useCouponInfoString = itemView.getContext().getString(
                            R.string.shoppingcart_use_ecoupon,
                            discountPriceFormatter.toString());
                }
                titleView.setText(useCouponInfoString);

                // The discount line uses the item's own discount field, with the currency symbol
                // kept as in the title.
                PriceFormatter discountFormatter = PriceFormatHelper.getInstance().newFormatter(item.discount)
                        .asAbsolute();
                discountFormatter.keepCurrencySymbol = true;
                String yourCouponDiscountString = String.format(itemView.getContext().getString
                                (R.string.shoppingcart_ecoupon_discount),
                        discountFormatter.toString());
                SpannableString spannableString = new SpannableString(yourCouponDiscountString);
                // The span runs from 0 to the full length, so the whole formatted discount string
                // is drawn in the black color resource.
                spannableString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(itemView.getContext(), R.color.cms_color_black)),
                        0, yourCouponDiscountString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                discountTitleView.setVisibility(View.VISIBLE);
                // A nonzero maximum discount limit puts the limit text before the discount;
                // TextUtils.concat keeps the black span on the second part, while the prefix keeps
                // the view's own color.
                if (item.coupon.getECouponMaxDiscountLimit() != 0) {
                    String maxDiscountTitle = String.format(itemView.getContext().getString
                                    (R.string.shoppingcart_ecoupon_discount_max_limit_percent),
                                    ECouponUtils.getDiscountText(itemView.getContext(), item.coupon));

                    discountTitleView.setText(TextUtils.concat(maxDiscountTitle, spannableString));
                } else {
                    discountTitleView.setText(spannableString);
                }

                break;

            // Uses the same title string as CODE, but unlike CODE keeps the discount line visible
            // with the cannot-use-now text.
            case CANNOT_USE_NOW:
                titleView.setText(itemView.getContext().getString(R.string.shoppingcart_code_ecoupon));
                discountTitleView.setVisibility(View.VISIBLE);
                discountTitleView.setText(itemView.getContext().getString(R.string.shopping_cart_all_cannot_use_now));

                break;

            // Any other owner value changes nothing here, so the title and discount line keep
            // whatever an earlier bind left in this reused holder.
            default:
        }

        // A new listener is set on every bind; while DISABLE has the root disabled, Android does
        // not deliver taps to it.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onECouponSelectClick();
            }
        });
    }

    /**
     * Looks up the three views once; the title colors must be captured here, since bind changes
     * them later.
     */
    public EcouponViewHolder(View view, SalePageClickListener listener) {
        super(view);
        this.listener = listener;
        titleView = (TextView) view.findViewById(R.id.ecoupon_use_title);
        defaultTitleColors = titleView.getTextColors();
        discountTitleView = (TextView) view.findViewById(R.id.ecoupon_discount_title);
        rootLayout = (RelativeLayout) view.findViewById(R.id.ecoupon_root_layout);
    }
}

/*
 * Renders a fixed-height card for a coupon exchanged with points and passes taps on it to
 * listeners. The constructor inflates the layout, looks up the child views once and tints them
 * from CmsColorSettings. bind then fills those views from an ECoupon2 and stores it in the coupon
 * field. Both click handlers read that field, and the exchange listener, at the moment of the tap,
 * so listeners may be set before or after bind.
 */
package com.torlanix.module.coupon.ui.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.ui.list.CouponListContract.CouponListPresenter;
import com.torlanix.theme.ThemeTintHelper;

import java.util.Date;

/**
 * Card style coupon list item view for coupons exchanged with points.
 * <p>
 * The card shows the general informations below
 * 1. Title
 * 2. Price with symbol
 * 3. Rule
 * 4. Offline tag
 * 5. Exchange button and take end date
 */
public final class CouponExchangeView extends CardView implements CouponItemBinder {

    LinearLayout offlineTagLayout;
    public Button exchangeButton;
    TextView titleText;
    TextView endTimeText;
    TextView priceText;
    TextView ruleText;
    TextView offlineTagText;
    ImageView offlineTagIcon;

    CouponListPresenter presenter;
    /**
     * Coupon from the latest bind call; click handlers read it at click time, so a tap before any
     * bind passes null.
     */
    private ECoupon2 coupon;
    /**
     * Optional; a tap on the exchange button does nothing while this is null.
     */
    CouponExchangeListener exchangeListener;

    /**
     * Builds the card in code: full width, 160 dp tall, 5 dp corner radius and a transparent
     * background, with the layout inflated into this card itself.
     */
    public CouponExchangeView(Context context) {
        super(context);
        final FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(160, getResources().getDisplayMetrics()));
        setLayoutParams(cardLayoutParams);
        setRadius(DisplayUtils.dpToPx(5, getResources().getDisplayMetrics()));
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        // Inflation must come before the findViewById calls below, because the child views exist
        // only after it.
        inflate(context, CouponR.LayoutRes2.coupon_ticket_can_exchange, this);

        offlineTagLayout = findViewById(CouponR.IdRes2.coupon_list_item_use_tag_offline_layout);
        exchangeButton = findViewById(CouponR.IdRes2.coupon_list_item_take_button);
        titleText = findViewById(CouponR.IdRes2.coupon_list_item_title);
        endTimeText = findViewById(CouponR.IdRes2.coupon_list_item_end_time);
        priceText = findViewById(CouponR.IdRes2.coupon_list_item_price);
        ruleText = findViewById(CouponR.IdRes2.coupon_list_item_rule);
        offlineTagText = findViewById(CouponR.IdRes2.tv_coupon_list_item_use_tag_text);
        offlineTagIcon = findViewById(CouponR.IdRes2.iv_coupon_list_item_use_tag_location);

        // Every color comes from the CmsColorSettings singleton, given a CouponR resource color;
        // each drawable gets the same tint twice.
        priceText.setTextColor(CmsColorSettings.getInstance().getRegularBlack20(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        Drawable tagBackground = ThemeTintHelper.tintDrawableResource(
                CouponR.DrawableRes2.bg_coupon_offline_tag_valid,
                CmsColorSettings.getInstance().getRegularRedAlpha8(getResources().getColor(CouponR.ColorRes2.tag_coupon_background)),
                CmsColorSettings.getInstance().getRegularRedAlpha8(getResources().getColor(CouponR.ColorRes2.tag_coupon_background)));
        offlineTagLayout.setBackground(tagBackground);

        offlineTagText.setTextColor(CmsColorSettings.getInstance().getRegularRedAlpha60(getResources().getColor(CouponR.ColorRes2.white)));

        Drawable storeIconDrawable = ThemeTintHelper.tintDrawableResource(
                CouponR.DrawableRes2.icon_store_for_coupon,
                CmsColorSettings.getInstance().getRegularRedAlpha60(getResources().getColor(CouponR.ColorRes2.white)),
                CmsColorSettings.getInstance().getRegularRedAlpha60(getResources().getColor(CouponR.ColorRes2.white)));
        offlineTagIcon.setImageDrawable(storeIconDrawable);

        Drawable exchangeButtonBg = ThemeTintHelper.tintDrawableResource(
                CouponR.DrawableRes2.coupon_common_button_bg,
                CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)),
                CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)));

        exchangeButton.setBackground(exchangeButtonBg);
    }

    public void setPresenter(CouponListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sets the title, offline tag, price, rule, button and end date on every call, so a reused
     * card keeps none of these from its previous coupon. this.coupon is assigned first because
     * showExchangeButton's click handler and showEndTime read the field rather than the parameter.
     */
    @Override
    public void bind(final ECoupon2 coupon) {
        this.coupon = coupon;
        titleText.setText(CouponR.StringRes2.coupon_list_item_title);

        // Show or hide the offline tag
        if (this.coupon.usedByPoint) {
            offlineTagLayout.setVisibility(VISIBLE);
        } else {
            offlineTagLayout.setVisibility(GONE);
        }

        // Show coupon price and unit
        final String priceText = ECouponUtils.getPriceText(getContext(), coupon);
        // The local priceText shadows the field, so the field is reached through this.
        this.priceText.setText(priceText);

        // Show coupon application rule
        if (coupon.collectable) {
            // Collectable coupons name their price in the rule text, formatted with its currency
            // symbol kept; other coupons get a fixed cost-and-use text.
            PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(coupon.price);
            priceFormatter.keepCurrencySymbol = true;
            String couponPrice = priceFormatter.toString();
            ruleText.setText(
                    getResources().getString(CouponR.StringRes2.coupon_point_exchange_list_exchange_rule, couponPrice));
        } else {
            ruleText.setText(
                    getResources().getString(CouponR.StringRes2.coupon_point_exchange_list_exchange_cost_and_use));
        }

        // minSpend is passed as the number shown on the exchange button.
        showExchangeButton(coupon.minSpend);

        showEndTime();
    }

    /**
     * Shows the exchange button with the point figure and wires its tap to the exchange listener.
     */
    private void showExchangeButton(double minSpend) {
        exchangeButton.setVisibility(VISIBLE);
        // Translation and alpha are restored so a reused card shows the button in place and fully
        // opaque, whatever an earlier animation left.
        exchangeButton.setTranslationX(0f);
        exchangeButton.setAlpha(1f);
        // minSpend is truncated to an int before formatting, so 150.9 is shown as 150.
        exchangeButton.setText(
                getContext().getString(CouponR.StringRes2.coupon_point_exchange_list_point_exchange, String.valueOf((int) minSpend))
        );
        // The handler looks up exchangeListener and coupon when tapped, so a later
        // setOnClickExchangeListener or bind takes effect without rewiring.
        exchangeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exchangeListener != null) {
                    exchangeListener.onExchangeClick(coupon);
                }
            }
        });
    }

    /**
     * Shows the take end date, resetting translation and alpha first for the same reuse reason as
     * the button.
     */
    private void showEndTime() {
        endTimeText.setVisibility(VISIBLE);
        endTimeText.setTranslationX(0f);
        endTimeText.setAlpha(1f);

        // collectEndTime must be non-null; its millisecond value becomes a Date, is formatted by
        // ECouponUtils and is placed into the take-end-time string.
        final String endDate = ECouponUtils.formatDate(getContext(), new Date(coupon.collectEndTime.getTimeLong()));
        final String takeEndTimeText = getContext().getString(CouponR.StringRes2.coupon_point_exchange_list_item_take_end_time, endDate);
        endTimeText.setText(takeEndTimeText);
    }

    /**
     * Handles taps on the whole card; listener is called without a null check and receives the
     * coupon bound at tap time.
     */
    public void setOnClickCouponListener(final CouponClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCouponClick(coupon);
            }
        });
    }

    public void setOnClickExchangeListener(CouponExchangeListener listener) {
        exchangeListener = listener;
    }
}

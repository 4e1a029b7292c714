/*
 * Renders one coupon as a 160dp-high card with the not-enough-point list layout. The constructor
 * inflates coupon_ticket_not_enough_point, looks up its child views and tints the button, use tag
 * and store icon with CMS colors. bind stores the coupon and fills the title, use tag visibility,
 * price, exchange rule, a button labeled with a point count taken from minSpend, and the end date.
 * The listener set through setOnClickCouponListener reports the coupon held in the field at click
 * time.
 */
package com.torlanix.module.coupon.ui.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.ecoupon.ECouponUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.ui.list.CouponListContract;
import com.torlanix.theme.ThemeTintHelper;

import java.util.Date;

/**
 * 點數不足時的版型，兌換按鈕顯示兌換所需點數。
 */
public final class CouponTicketView2 extends CardView
        implements CouponItemBinder {
    CouponListContract.CouponListPresenter presenter;
    LinearLayout useTagLayout;
    Button takeButton;
    TextView titleView;
    TextView endTimeView;
    TextView priceView;
    TextView ruleView;
    TextView useTagText;
    ImageView locationIcon;
    /**
     * Set only by bind. It is null until the first bind and replaced each time the card is bound
     * to another coupon.
     */
    private ECoupon2 coupon;

    public CouponTicketView2(Context context) {
        super(context);

        // Width matches the parent, and height is a fixed 160dp converted to pixels with the
        // display metrics.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils
                .dpToPx(160, getResources().getDisplayMetrics()));
        setLayoutParams(params);
        setRadius(DisplayUtils.dpToPx(5, getResources().getDisplayMetrics()));
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        inflate(context, R.layout.coupon_ticket_not_enough_point, this);

        useTagLayout = findViewById(R.id.coupon_list_item_use_tag_offline_layout);
        takeButton = findViewById(R.id.coupon_list_item_take_button);
        titleView = findViewById(R.id.coupon_list_item_title);
        endTimeView = findViewById(R.id.coupon_list_item_end_time);
        priceView = findViewById(R.id.coupon_list_item_price);
        ruleView = findViewById(R.id.coupon_list_item_rule);
        useTagText = findViewById(R.id.tv_coupon_list_item_use_tag_text);
        locationIcon = findViewById(R.id.iv_coupon_list_item_use_tag_location);

        // Colors from here on come from CmsColorSettings, each getter given a local resource color
        // as its argument.
        priceView.setTextColor(CmsColorSettings.getInstance()
                .getRegularBlack20(getResources().getColor(R.color.bg_item_checkout)));

        // The button background is coupon_invalid_btn_bg, tinted with the same gray86 value passed
        // twice.
        Drawable backgroundDrawable = ThemeTintHelper.tintDrawableResource(
                R.drawable.coupon_invalid_btn_bg,
                CmsColorSettings.getInstance()
                        .getRegularGray86(
                                getResources().getColor(R.color.font_common_disabled)),
                CmsColorSettings.getInstance()
                        .getRegularGray86(
                                getResources().getColor(R.color.font_common_disabled)));
        takeButton.setBackground(backgroundDrawable);

        useTagText.setTextColor(CmsColorSettings.getInstance()
                .getRegularRedAlpha60(getResources().getColor(R.color.white)));
        // The use tag background takes the red alpha 8 color, while the store icon below takes red
        // alpha 60, matching the tag text.
        Drawable useTagLayoutBackgroundDrawable = ThemeTintHelper.tintDrawableResource(
                R.drawable.bg_coupon_offline_tag_valid
                , CmsColorSettings.getInstance()
                        .getRegularRedAlpha8(getResources().getColor(R.color.tag_coupon_background))
                , CmsColorSettings.getInstance()
                        .getRegularRedAlpha8(getResources().getColor(R.color.tag_coupon_background)));
        useTagLayout.setBackground(useTagLayoutBackgroundDrawable);

        Drawable drawable = ThemeTintHelper.tintDrawableResource(R.drawable.icon_store_for_coupon
                , CmsColorSettings.getInstance().getRegularRedAlpha60(getResources().getColor(R.color.white))
                , CmsColorSettings.getInstance().getRegularRedAlpha60(getResources().getColor(R.color.white)));
        locationIcon.setImageDrawable(drawable);
    }

    public final void setPresenter(CouponListContract.CouponListPresenter mPresenter) {
        presenter = mPresenter;
    }

    @Override
    public final void bind(ECoupon2 coupon) {
        this.coupon = coupon;
        titleView.setText(R.string.coupon_list_item_title);
        // The use tag shows only for coupons with usedByPoint set; otherwise GONE hides it so it
        // takes no space.
        if (this.coupon.usedByPoint) {
            useTagLayout.setVisibility(VISIBLE);
        } else {
            useTagLayout.setVisibility(GONE);
        }
        priceView.setText(ECouponUtils.getPriceText(getContext(), coupon));
        // Collectable coupons show the exchange rule filled with their price, with the currency
        // symbol kept. The others show the fixed cost-and-use text without a price.
        if (coupon.collectable) {
            // 使用 PriceFormatter 傳入要顯示的金額，設定 keepCurrencySymbol 保留原始的 symbol 顯示
            // 再以 toString 取得格式化好的 String 物件
            PriceFormatter priceFormatter = PriceFormatHelper.createFormatter(coupon.price);
            priceFormatter.keepCurrencySymbol = true;
            String price = priceFormatter.toString();
            ruleView.setText(getResources().getString(R.string.coupon_point_exchange_list_exchange_rule, price));
        } else {
            ruleView.setText(getResources().getString(R.string.coupon_point_exchange_list_exchange_cost_and_use));
        }
        showPoints(coupon.minSpend);
        showEndTime();
    }

    private void showPoints(double points) {
        takeButton.setVisibility(View.VISIBLE);
        // Translation and alpha are reset to 0 and 1, so the button is drawn in place and fully
        // opaque even if an earlier state moved or faded it.
        takeButton.setTranslationX(0);
        takeButton.setAlpha(1f);
        // The point count shown here comes from minSpend. The cast truncates toward zero, so 150.9
        // shows as 150 and 0.5 shows as 0.
        takeButton.setText(getContext().getString(R.string.coupon_point_exchange_list_point_exchange,
                String.valueOf((int) points)));
    }

    private void showEndTime() {
        endTimeView.setVisibility(View.VISIBLE);
        endTimeView.setTranslationX(0);
        endTimeView.setAlpha(1f);
        // Date reads getTimeLong as epoch milliseconds. A null endTime throws here, and coupon
        // must already be set by bind.
        String exchangeDate = ECouponUtils.formatDate(getContext(), new Date(coupon.endTime.getTimeLong()));
        String text = getContext().getString(R.string.coupon_point_exchange_list_item_take_end_time, exchangeDate);
        endTimeView.setText(text);
    }

    public final void setOnClickCouponListener(final CouponClickListener listener) {
        // The listener reads the coupon field when clicked. It reports the last bound coupon, or
        // null if the card was clicked before any bind.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCouponClick(coupon);
            }
        });
    }
}

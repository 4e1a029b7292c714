/*
 * Renders one coupon as a 160dp-high card with the point-invalid layout. The constructor inflates
 * coupon_ticket_point_invalid, looks up its views and gives the button a gray-tinted
 * coupon_common_button_bg. bind fills the same title, use tag, price, rule and end date as the
 * not-enough-point card, but labels the button with the coupon's note text instead of a point
 * count. Clicks report whichever coupon the last bind stored.
 */
package com.torlanix.module.coupon.ui.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * 點數無效時的版型，兌換按鈕使用 disabled 底色並顯示券上的文字。
 */
public final class PointInvalidTicketView extends CardView
        implements CouponItemBinder {
    public Button takeButton;
    TextView titleView;
    TextView endTimeView;
    TextView priceView;
    TextView ruleView;
    CouponListContract.CouponListPresenter presenter;
    LinearLayout useTagLayout;
    /**
     * Null until the first bind; showEndTime and the click listener both read it.
     */
    private ECoupon2 coupon;

    public PointInvalidTicketView(Context context) {
        super(context);

        // Width matches the parent, and height is a fixed 160dp converted to pixels with the
        // display metrics.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils
                .dpToPx(160, getResources().getDisplayMetrics()));
        setLayoutParams(params);
        setRadius(DisplayUtils.dpToPx(5, getResources().getDisplayMetrics()));
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        inflate(context, R.layout.coupon_ticket_point_invalid, this);

        useTagLayout = findViewById(R.id.coupon_list_item_use_tag_offline_layout);
        takeButton = findViewById(R.id.coupon_list_item_take_button);
        titleView = findViewById(R.id.coupon_list_item_title);
        endTimeView = findViewById(R.id.coupon_list_item_end_time);
        priceView = findViewById(R.id.coupon_list_item_price);
        ruleView = findViewById(R.id.coupon_list_item_rule);


        // Both tint arguments are the same CMS gray86 color, with font_common_disabled as the
        // resource color handed to the getter.
        Drawable backgroundDrawable = ThemeTintHelper.tintDrawableResource(
                R.drawable.coupon_common_button_bg,
                CmsColorSettings.getInstance()
                        .getRegularGray86(
                                getResources().getColor(R.color.font_common_disabled)),
                CmsColorSettings.getInstance()
                        .getRegularGray86(
                                getResources().getColor(R.color.font_common_disabled)));
        takeButton.setBackground(backgroundDrawable);

    }

    public final void setPresenter(CouponListContract.CouponListPresenter mPresenter) {
        presenter = mPresenter;
    }

    @Override
    public final void bind(ECoupon2 coupon) {
        this.coupon = coupon;
        titleView.setText(R.string.coupon_list_item_title);
        // usedByPoint decides whether the use tag shows; GONE removes its space when it is hidden.
        if (this.coupon.usedByPoint) {
            useTagLayout.setVisibility(VISIBLE);
        } else {
            useTagLayout.setVisibility(GONE);
        }
        priceView.setText(ECouponUtils.getPriceText(getContext(), coupon));
        // Collectable coupons get the exchange rule with their price formatted and the currency
        // symbol kept; the rest get the fixed cost-and-use text.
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
        showButtonText(coupon.note);
        showEndTime();
    }

    private void showButtonText(final String buttonText) {
        takeButton.setVisibility(View.VISIBLE);
        // Resets translation and alpha so the button sits in place and fully opaque, whatever
        // earlier state moved or faded it.
        takeButton.setTranslationX(0);
        takeButton.setAlpha(1f);
        // A null note leaves the button with empty text, since TextView shows null as an empty
        // string.
        takeButton.setText(buttonText);
    }

    private void showEndTime() {
        endTimeView.setVisibility(View.VISIBLE);
        endTimeView.setTranslationX(0);
        endTimeView.setAlpha(1f);
        // endTime is read through getTimeLong as epoch milliseconds; a null endTime throws here.
        String exchangeDate = ECouponUtils.formatDate(getContext(), new Date(coupon.endTime.getTimeLong()));
        String text = getContext().getString(R.string.coupon_point_exchange_list_item_take_end_time, exchangeDate);
        endTimeView.setText(text);
    }

    public final void setOnClickCouponListener(final CouponClickListener listener) {
        // The coupon is read at click time, so a click before any bind passes null to the
        // listener.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCouponClick(coupon);
            }
        });
    }
}

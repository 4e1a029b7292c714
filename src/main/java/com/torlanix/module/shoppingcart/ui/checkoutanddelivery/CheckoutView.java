/*
 * Rebuilds a vertical list of payment methods from a list of pay type items. setupData clears the
 * view, adds a bold title, then fills a radio group with one row per item. Items whose statistics
 * type is in the supported set become radio rows, wired to one shared listener that forwards
 * clicks to the outer OnCheckoutItemClickListener. Any other type becomes a plain row; when that
 * row's state is decided by the backend, tapping it opens an explanation dialog. The outer
 * listener is read at click time, so it may be set before or after setupData.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.shoppingcart.v4.DisplayPayTypeList;
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef;
import com.torlanix.module.shoppingcart.R;

import java.util.List;

public class CheckoutView extends LinearLayout {

    private OnCheckoutItemClickListener itemClickListener;

    public CheckoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shared by every radio row. A row click with no outer listener set is dropped, and the
     * position passed on is the index given to bind in setupData.
     */
    private CheckoutRadioView.CheckoutRadioListener itemListener = new CheckoutRadioView.CheckoutRadioListener() {
        @Override
        public void onItemClick(int position, PayTypeItem item) {
            if (CheckoutView.this.itemClickListener != null) {
                CheckoutView.this.itemClickListener.onItemClick(position);
            }
        }

        @Override
        public void onBankListClick(int position, PayTypeItem item) {
            // Passes the item itself rather than its position, so the receiver gets the pay type
            // data directly.
            CheckoutView.this.itemClickListener.onItemDetailClick(item);
        }

    };

    public void setupData(List<PayTypeItem> data) {

        // Clearing first makes repeated calls replace the list instead of adding a second title
        // and group.
        removeAllViews();

        // Inflated against this layout without attaching, so the root gets this LinearLayout's
        // layout params; it is then added explicitly.
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_delivery_title, this, false);
        TextView titleText = titleView.findViewById(R.id.delivery_title);
        // Keeps the current font family and only adds bold.
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        titleText.setText(R.string.shoppingcart_checkout_method);
        addView(titleView);

        View checkoutView = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_delivery_data, this, false);
        LinearLayout radioGroup = checkoutView.findViewById(R.id.delivery_radio_group);
        // ViewCompat applies the elevation where the platform supports it and does nothing on
        // older versions.
        ViewCompat.setElevation(radioGroup, 1f);

        for (int i = 0; i < data.size(); i++) {
            // Each item must carry a non-null displayPayTypeList with a non-null statistics type,
            // or the comparisons below throw.
            DisplayPayTypeList payTypeList = data.get(i).displayPayTypeList;
            // 目前 app 可以支援的付款方式
            CheckoutItemView checkoutItemView;
            // Matched exactly against enum constant names, so a type with different casing falls
            // to the plain row.
            if (payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.StorePay.name()) ||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.CreditCardInstallment.name()) ||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.CreditCardOnce.name()) ||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.ATM.name()) ||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.CashOnDelivery.name()) ||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.LinePay.name()) ||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.GlobalPay.name()) ||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.CathayPay.name()) ||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.CreditCardOnce_Stripe.name())||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.PXPay.name()) ||
                    payTypeList.getStatisticsTypeDef().equals(StatisticsTypeDef.JKOPay.name())
                    ) {
                checkoutItemView = new CheckoutRadioView(getContext(), itemListener);
            } else {
                checkoutItemView = new CheckoutNormalView(getContext()) {
                    @Override
                    public void onCheckoutDecideByBackend() {
                        super.onCheckoutDecideByBackend();

                        CheckoutNormalView cv = this;

                        // The click is wired only when the backend decides the method. The dialog
                        // needs the context to be a FragmentActivity, or the cast throws on click.
                        cv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                CheckoutDecideByBackendDialog dialog = new CheckoutDecideByBackendDialog();
                                dialog.show(((FragmentActivity)getContext()).getSupportFragmentManager(), null);

                            }
                        });
                        cv.setBackgroundResource(R.drawable.ys_remove_bg_selector);
                    }
                };
            }
            // The index bound here is the position later reported through onItemClick.
            checkoutItemView.bind(i, data.get(i));
            radioGroup.addView(checkoutItemView);
        }

        // Added after all rows are in, so the filled group appears under the title.
        addView(checkoutView);

    }

    public void setOnCheckoutViewItemClickListener(
        OnCheckoutItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnCheckoutItemClickListener {
        void onItemClick(int position);

        void onItemDetailClick(PayTypeItem item);
    }
}

/*
 * Binds the loyalty-point row of the checkout page: a checkbox, a discount price, a description
 * and an info icon. User input flows out through the public presenter field, and the presenter
 * drives the display back through the contract's setters. Both listeners are attached in the
 * constructor but do nothing until a presenter is assigned, so events raised before wiring are
 * dropped rather than failing.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.a;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.shoppingcart.R;

public final class LoyaltyPointView implements LoyaltyPointContract.View {

    /**
     * Assigned from outside after construction; while it is still null, the checkbox and icon
     * listeners return without effect.
     */
    public LoyaltyPointContract.Presenter presenter;
    private CheckBox checkBox;
    private TextView discountPriceText;
    private TextView descriptionText;
    private ImageView icon;
    View rootView;

    public LoyaltyPointView(View view) {
        rootView = view;

        checkBox = (CheckBox) view.findViewById(R.id.shoppingcart_loyalty_point_checkbox);
        discountPriceText = (TextView) view.findViewById(R.id.shoppingcart_loyalty_point_discount_price);
        icon = (ImageView) view.findViewById(R.id.shoppingcart_loyalty_point_icon);
        descriptionText = (TextView) view.findViewById(R.id.shoppingcart_loyalty_point_description);

        // CompoundButton fires this listener on programmatic state changes too, so a setChecked
        // call that flips the state also reaches presenter.onCheckedChanged.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (presenter != null) {
                    presenter.onCheckedChanged(isChecked);
                }
            }
        });

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onInfoClicked();
                }
            }
        });
    }

    @Override
    public void showDiscountPrice(Double price) {
        // The price is run through the shared formatter with asNegative applied, and the resulting
        // string is shown as-is.
        PriceFormatter formatter = PriceFormatHelper.getInstance().newFormatter(price).asNegative();
        discountPriceText.setText(formatter.toString());
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void setCheckBoxText(String pointString) {
        checkBox.setText(pointString);
    }

    @Override
    public void setPointEnabled(boolean enabled) {
        // Enabled and disabled states differ in three places at once. Disabling uses GONE, so the
        // price text gives up its space in the layout, and it swaps the row background to a fixed
        // color in place of white.
        if (enabled) {
            discountPriceText.setVisibility(View.VISIBLE);
            checkBox.setEnabled(true);
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            discountPriceText.setVisibility(View.GONE);
            checkBox.setEnabled(false);
            rootView.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
    }

    @Override
    public void showDescription(String description) {
        // A blank description hides the text with GONE, so the row collapses rather than showing
        // an empty line.
        if (StringUtils.isBlank(description)) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        }
    }

    @Override
    public void showInfoDialog(String description) {
        // Shows a cancelable dialog with the given text. Its first button dismisses it; its second
        // opens the external link through ExternalLinks using the row's context.
        DialogHelper.showCancelableDialog(rootView.getContext(),
                description,
                true,
                rootView.getContext().getString(AppResources.StringIds.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                rootView.getContext().getString(R.string.shoppingcart_loyalty_point_know_more),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExternalLinks.getInstance().openLink(rootView.getContext());
                    }
                }
        );
    }
}

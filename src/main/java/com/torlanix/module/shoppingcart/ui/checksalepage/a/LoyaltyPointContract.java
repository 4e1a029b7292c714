/*
 * Pairs the loyalty-point row's view, which shows the discount, the checkbox text and state, and
 * the point rule, with a presenter that receives the checkbox toggle and the info tap.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.a;

/**
 * The cart's loyalty-point row: use the member's points for the order, and read their rule.
 */
public interface LoyaltyPointContract {

    interface View {
        void showDiscountPrice(Double price);

        void setChecked(boolean checked);

        void setCheckBoxText(String pointString);

        void setPointEnabled(boolean enabled);

        void showDescription(String description);

        void showInfoDialog(String description);
    }

    interface Presenter {
        void onCheckedChanged(boolean checked);

        void onInfoClicked();
    }
}

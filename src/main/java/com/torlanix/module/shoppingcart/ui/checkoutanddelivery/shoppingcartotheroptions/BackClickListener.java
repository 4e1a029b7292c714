/*
 * Sends a click on the back navigation of ShoppingCartDeliveryOtherOptionActivity to that
 * activity's onBackPressed, so it acts like the system back key.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

  final ShoppingCartDeliveryOtherOptionActivity activity;

  BackClickListener(ShoppingCartDeliveryOtherOptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    activity.onBackPressed();
  }
}

/*
 * Two outcomes. onQtyUpdated brings the server's ReturnCode, which can still report a refusal,
 * while onQtyUpdateFailed carries nothing.
 */
package com.torlanix.module.shoppingcart.listener;

import com.torlanix.data.model.apiresponse.ReturnCode;

/**
 * Told how a quantity update of a cart line went.
 */
public interface UpdateQtyListener {
    void onQtyUpdated(ReturnCode returnCode);

    void onQtyUpdateFailed();
}

package com.torlanix.installment.shipping;

/**
 * What InstallmentServiceView is given of the shop's shipping services; the view keeps it and
 * reads nothing from it.
 */
public interface InstallmentShippingModel {
}

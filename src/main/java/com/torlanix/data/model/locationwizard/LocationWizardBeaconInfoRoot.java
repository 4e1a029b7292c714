/*
 * Only the result code has a getter; Message is read as the public field.
 */
package com.torlanix.data.model.locationwizard;

/**
 * The answer to a beacon sighting sent for an in-store coupon redemption.
 */
public class LocationWizardBeaconInfoRoot {
    public String ReturnCode;
    public String Message;

    public String getReturnCode() {
        return ReturnCode;
    }
}

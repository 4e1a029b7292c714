/*
 * Holds four on/off switches, for EDM e-mail, price reductions, trade orders and EDM by SMS. Each
 * switch has a getter and a setter, so one switch can be changed on a received copy while the
 * other three keep the values the server gave. All four start as false until they are set.
 */
package com.torlanix.data.model.notify;

/**
 * The member's e-mail and SMS notification switches, as the server keeps them.
 */
public class EmailNotificationData {
    private boolean IsEnableEDM;
    private boolean IsEnablePriceReduction;
    private boolean IsEnableTradesOrder;
    private boolean IsEnableEdmSMS;

    public boolean getIsEnableEDM() {
        return IsEnableEDM;
    }

    public void setIsEnableEDM(boolean isEnableEDM) {
        IsEnableEDM = isEnableEDM;
    }

    public boolean getIsEnablePriceReduction() {
        return IsEnablePriceReduction;
    }

    public void setIsEnablePriceReduction(boolean isEnablePriceReduction) {
        IsEnablePriceReduction = isEnablePriceReduction;
    }

    public boolean getIsEnableTradesOrder() {
        return IsEnableTradesOrder;
    }

    public void setIsEnableTradesOrder(boolean isEnableTradesOrder) {
        IsEnableTradesOrder = isEnableTradesOrder;
    }

    public boolean getIsEnableEdmSMS() {
        return IsEnableEdmSMS;
    }

    public void setIsEnableEdmSMS(boolean isEnableEdmSMS) {
        IsEnableEdmSMS = isEnableEdmSMS;
    }
}

/*
 * Callbacks the QA server settings presenter uses to push stored values and a save confirmation
 * into its view.
 */
package com.torlanix.qa.settings;

public interface QaServerSettingContract {
    interface View2 {
        void showServerNumber(int serverNumber);

        void showSaveSuccess();

        void setLoyaltyPointChecked(boolean isChecked);

        void setCouponPointChecked(boolean isChecked);

        void setCmsColorChecked(boolean isChecked);
    }
}

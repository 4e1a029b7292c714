/*
 * Implemented by LicensesFragment, where showError sets the action bar title.
 */
package com.torlanix.notifysettings.licenses;

public interface LicensesView {

    void showLicenses(String licenses);

    void showError(String errorString);

}

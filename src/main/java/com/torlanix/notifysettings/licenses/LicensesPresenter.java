/*
 * Holds only the view and the reader; LicensesFragment reads both fields directly and makes the
 * calls itself.
 */
package com.torlanix.notifysettings.licenses;

public final class LicensesPresenter {

    LicensesView view;
    LicenseReader reader;

    public LicensesPresenter(LicensesView view, LicenseReader reader) {
        this.view = view;
        this.reader = reader;
    }
}

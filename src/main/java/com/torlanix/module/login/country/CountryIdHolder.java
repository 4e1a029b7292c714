/*
 * Wraps the country id that CountryPresenter sends with each country list request.
 */
package com.torlanix.module.login.country;

final public class CountryIdHolder {

    final int countryId;

    public CountryIdHolder(int countryId) {

        this.countryId = countryId;
    }
}

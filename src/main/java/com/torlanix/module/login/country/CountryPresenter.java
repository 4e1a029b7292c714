/*
 * Loads the country list from the API, picks a default country, drives a CountryContract.View2
 * with it, and checks the typed phone against the chosen country's pattern. attach must run first:
 * it stores the view and sends the first request, and the methods that touch the view need it set.
 * attach and loadCountries send the same request with the held country id, and each request is
 * added to subscriptions; the shared CountriesCallback writes the list and selection into this
 * presenter's fields, and loadCountries then also opens the country dialog. validatePhone hands a
 * confirmed country and phone to the listener from setListener, or shows errors on the view.
 */
package com.torlanix.module.login.country;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.login.CountryProfile;
import com.torlanix.data.model.login.GetCountryProfileListResponse;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.List;
import java.util.regex.Pattern;

final public class CountryPresenter implements CountryContract.Presenter {

    /**
     * Null until a response with return code API0001 and at least one country; written only by
     * CountriesCallback.
     */
    List<CountryProfile> countries;

    /**
     * Set by the callback to the region match or first entry, and by setSelectedCountry;
     * getCountryCode and getCountryId require it to be non-null.
     */
    CountryProfile selectedCountry;

    CountryContract.View2 view;

    /**
     * May stay null, in which case validatePhone confirms nothing.
     */
    private CountryConfirmListener listener;

    private final ApiRequestManager subscriptions;

    private final CountryIdHolder countryIdHolder;

    public CountryPresenter(ApiRequestManager subscriptions, CountryIdHolder countryIdHolder) {

        this.subscriptions = subscriptions;
        this.countryIdHolder = countryIdHolder;
    }

    @Override
    public final void attach(CountryContract.View2 view) {

        // The view is stored before subscribing because CountriesCallback writes to it when the
        // response or error arrives.
        this.view = view;
        subscriptions.add(
                TorlaNixApiClient.getCountryProfileList(countryIdHolder.countryId).subscribeWith(new CountriesCallback()));
    }

    @Override
    public final void showError(String errorMessage) {

        view.showError(errorMessage);
    }

    @Override
    public final String getPhone() {

        return view.getPhone();
    }

    @Override
    public final String getCountryCode() {

        return selectedCountry.getCountryCode();
    }

    @Override
    public final int getCountryId() {

        return selectedCountry.getId();
    }

    @Override
    public final void validatePhone() {

        // A blank phone always fails; a missing country or blank pattern accepts any non-blank
        // phone; otherwise the whole phone must match the pattern, as matches is used rather than
        // find. Example: pattern \d{8} accepts 12345678 but not 1234567 or 123456789.
        final String phone = view.getPhone();
        final CountryProfile country = selectedCountry;
        boolean valid = false;

        if (StringUtils.isBlank(phone)) {
            valid = false;
        } else if (country == null || StringUtils.isBlank(country.getPattern())) {
            valid = true;
        } else {
            valid = Pattern.compile(country.getPattern()).matcher(phone).matches();
        }

        // Only a selected country plus a valid phone reaches the listener. With no country and a
        // blank phone both errors show; with no country and a non-blank phone only the phone error
        // shows.
        if (selectedCountry != null && valid) {
            if (listener != null) {
                listener.onCountryConfirmed(selectedCountry, phone);
            }
        } else {
            if (selectedCountry == null) {
                view.showPhoneError();
            }
            if (!valid) {
                view.showPhoneFormatError();
            }
        }
    }

    @Override
    public final void setSelectedCountry(CountryProfile country) {

        // Pushes the new selection to the view together with the last loaded list, so the view's
        // label and copies stay in step.
        this.selectedCountry = country;
        view.setCountries(countries, country);
    }

    @Override
    public final void loadCountries() {

        // Same request as attach, but this subclass opens the country dialog after the shared
        // handling has stored the result.
        subscriptions.add(
                TorlaNixApiClient.getCountryProfileList(countryIdHolder.countryId)
                        .subscribeWith(new CountriesCallback() {
                            @Override
                            public void onNext(GetCountryProfileListResponse value) {

                                handleResponse(value);
                            }

                            @Override
                            public void handleResponse(GetCountryProfileListResponse response) {

                                super.handleResponse(response);
                                // On a failed or empty response the fields keep their earlier
                                // values, so the dialog still opens if an earlier load succeeded.
                                if (countries != null && selectedCountry != null) {
                                    view.showCountryDialog();
                                }
                            }
                        }));
    }

    @Override
    public final void setListener(CountryConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Shared result handler for both requests; it is an inner class so it writes this presenter's
     * fields and view.
     */
    class CountriesCallback extends ApiSubscriber<GetCountryProfileListResponse> {

        @Override
        public void onNext(GetCountryProfileListResponse value) {

            handleResponse(value);
        }

        @Override
        public void onError(Throwable e) {

            // Re-enables the country label after the error so a tap can call loadCountries again.
            super.onError(e);
            view.setCountryEnabled(true);
        }

        public void handleResponse(GetCountryProfileListResponse response) {

            // Success needs the return code to equal the name of API0001 and a non-empty data
            // list; anything else falls through to the end, which only re-enables the label.
            if (ApiResultCode.API0001.name().equals(response.getReturnCode())) {
                List<CountryProfile> countryProfiles = response.getData();
                if (countryProfiles != null && countryProfiles.size() > 0) {
                    countries = countryProfiles;
                    // These locals shadow the fields; the field selectedCountry is written only
                    // after the search below finishes.
                    List<CountryProfile> countries = CountryPresenter.this.countries;

                    CountryProfile selectedCountry = null;

                    // Preselect the country matching the app's region, else the first one
                    if (countries != null && countries.size() != 0) {
                        selectedCountry = countries.get(0);

                        for (CountryProfile country : countries) {

                            // AppConfig is reloaded on every pass before its region code is read;
                            // the comparison ignores case. Example: region code XY with alias
                            // codes ab, xy picks the second entry; with no match the first entry
                            // stays.
                            AppConfig.load();
                            String regionCode = AppConfig.getRegionCode().toLowerCase();
                            if (regionCode.equals(country.getAliasCode().toLowerCase())) {
                                selectedCountry = country;
                                break;
                            }
                        }
                    }

                    CountryPresenter.this.selectedCountry = selectedCountry;

                    // A single country leaves nothing to choose, so the label is disabled; more
                    // than one enables it.
                    if (countryProfiles.size() == 1) {
                        view.setCountryEnabled(false);
                    } else {
                        view.setCountryEnabled(true);
                    }
                    // response.getData() is the same list just stored in countries.
                    view.setCountries(response.getData(), CountryPresenter.this.selectedCountry);
                    return;
                }
            }

            // Reached for a non-success code, null data or an empty list; stored countries and
            // selection are left as they were.
            view.setCountryEnabled(true);
        }
    }

    /**
     * Receives the selected country and the phone as typed once validatePhone accepts both.
     */
    public interface CountryConfirmListener {
        void onCountryConfirmed(CountryProfile country, String phone);
    }
}

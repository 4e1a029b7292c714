/*
 * Declares the country-and-phone picker: a view that shows countries, errors and the keyboard, and
 * a presenter that loads countries, keeps the selection and checks the phone. A selection listener
 * carries a picked row to whoever shows the list. The presenter's setListener takes
 * CountryPresenter.CountryConfirmListener, so the contract refers to that implementation class.
 */
package com.torlanix.module.login.country;

import com.torlanix.data.model.login.CountryProfile;
import com.torlanix.module.login.BasePresenter;

import java.util.List;

public interface CountryContract {

    interface CountrySelectionListener {

        void onCountrySelected(CountryProfile country);
    }

    interface View2 {

        void showKeyboard();

        void hideKeyboard();

        /**
         * The second argument is the selected country itself, from which the view builds its
         * label.
         */
        void setCountries(List<CountryProfile> countries, CountryProfile countryCode);

        void setCountryEnabled(boolean enabled);

        void showError(String errorMessage);

        void setLocked(boolean locked);

        String getPhone();

        void showPhoneError();

        void showPhoneFormatError();

        void showCountryDialog();
    }

    interface Presenter extends BasePresenter<View2> {

        void loadCountries();

        void setSelectedCountry(CountryProfile country);

        void showError(String errorMessage);

        String getPhone();

        void validatePhone();

        String getCountryCode();

        int getCountryId();

        void setListener(CountryPresenter.CountryConfirmListener listener);
    }
}

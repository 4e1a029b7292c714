/*
 * Binds the country picker and phone field in a login layout to a CountryContract.Presenter. The
 * constructor finds the phone input and the country code label, starts the label greyed and
 * unclickable, sends the keyboard Done action to presenter.validatePhone, and makes a label tap
 * either ask the presenter to load countries or open a dialog listing them. The presenter pushes
 * the list and selection back through setCountries and toggles the label through
 * setCountryEnabled; picking a dialog row hands the country to the presenter and closes the
 * dialog. The nested adapter and holder draw each row, using a separate layout for the selected
 * one.
 */
package com.torlanix.module.login.country;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.views.custom.AnimationInputLayout;
import com.torlanix.data.model.login.CountryProfile;
import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.util.DialogHelper;
import com.torlanix.module.login.util.LoginUtils;

import common.res.login.shared.SharedResources;

import java.util.List;

final public class CountryView implements CountryContract.View2 {

    private final Context context;

    private final View rootView;

    final CountryContract.Presenter presenter;

    /**
     * Copies of the presenter's list and selection, set only by setCountries; the label's click
     * listener treats a null or empty list or a null selection as not loaded.
     */
    List<CountryProfile> countries;

    CountryProfile selectedCountry;

    final AnimationInputLayout phoneInput;

    final TextView countryCodeView;

    /**
     * When true, setCountryEnabled keeps the label unclickable and greyed whatever it is passed.
     */
    private boolean locked = false;

    /**
     * Replaced by a new CountryDialog each time showCountryDialog runs.
     */
    @VisibleForTesting
    CountryDialog dialog;

    /**
     * The dialog last shown; both dialog callbacks dismiss it when it is non-null.
     */
    @VisibleForTesting
    AlertDialog alertDialog;

    public CountryView(final CountryContract.Presenter presenter, View rootView) {

        this.presenter = presenter;
        this.context = rootView.getContext();
        this.rootView = rootView;
        this.phoneInput = (AnimationInputLayout) rootView.findViewById(LoginResources.id.id_et_phone);
        this.countryCodeView = (TextView) rootView.findViewById(LoginResources.id.id_tv_country_code);
        // Initial look is the normal input background with placeholder colour, and clicks stay off
        // until the presenter calls setCountryEnabled.
        this.countryCodeView.setBackgroundResource(SharedResources.drawable.bg_login_input_phone_et);
        this.countryCodeView.setTextColor(
                ContextCompat.getColor(context, AppResources.ColorResources.phone_number_input_text_place_holder));
        this.countryCodeView.setClickable(false);

        this.phoneInput.setOnEditListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action validates and consumes the event; other actions return
                // false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.validatePhone();
                    return true;
                }
                return false;
            }
        });
        this.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);

        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While the list is missing the label is made unclickable during the reload; the
                // presenter's callback turns it back on through setCountryEnabled, and after a
                // successful load loadCountries opens the dialog.
                if (countries == null || countries.size() == 0 || selectedCountry == null) {
                    countryCodeView.setClickable(false);
                    presenter.loadCountries();
                } else {
                    showCountryDialog();
                }
            }
        });
    }

    @Override
    public final void showCountryDialog() {

        View dialogView = LayoutInflater.from(context).inflate(LoginResources.layout.login_dialog_select_country, null);
        // Built from this view's copies of the list and selection, which must both be non-null
        // because CountryDialog reads the list size and the selection's id.
        this.dialog = new CountryDialog(
                dialogView,
                this.countries,
                this.selectedCountry,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                },
                new CountryContract.CountrySelectionListener() {
                    @Override
                    public void onCountrySelected(CountryProfile country) {

                        // Clears the phone error, then hands the country to the presenter, which
                        // calls setCountries back to refresh the label, and closes the dialog.
                        phoneInput.clearError();
                        presenter.setSelectedCountry(country);
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });

        // builder.show both creates and shows the dialog; the reference is kept so the callbacks
        // above can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialog.view);
        alertDialog = builder.show();
    }

    @Override
    public final void setCountries(List<CountryProfile> countries, CountryProfile selectedCountry) {

        this.countries = countries;
        this.selectedCountry = selectedCountry;
        // selectedCountry must be non-null. Example: alias code AB with country code 12 shows
        // AB+12.
        this.countryCodeView.setText(selectedCountry.getAliasCode() + "+" + selectedCountry.getCountryCode());

        // A one-entry list turns clicks off here; longer lists are not re-enabled here, so
        // clickability rests with setCountryEnabled.
        if (countries.size() == 1) {
            this.countryCodeView.setClickable(false);
        }
    }

    @Override
    public final void setCountryEnabled(boolean enabled) {

        // One condition, not locked and enabled, sets clickability and chooses between black text
        // with a dropdown icon and the disabled colour with no icon.
        this.countryCodeView.setClickable(!locked && enabled);

        if (!locked && enabled) {
            this.countryCodeView.setTextColor(Color.BLACK);
            Drawable drawable;
            // Context.getDrawable(int) exists only from API 21, so older versions go through
            // ContextCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = context.getDrawable(LoginResources.drawable.ic_icon_dropdown);
            } else {
                drawable = ContextCompat.getDrawable(context, LoginResources.drawable.ic_icon_dropdown);
            }
            countryCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            this.countryCodeView.setTextColor(ContextCompat.getColor(context, AppResources.ColorResources.phone_number_input_text_disable_color));
            countryCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public final void setLocked(boolean locked) {

        this.locked = true;
    }

    @Override
    public final void showKeyboard() {

        // SHOW_FORCED asks the input method to show the keyboard for the phone input.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(phoneInput, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public final void hideKeyboard() {

        LoginUtils.hideKeyboard(context, phoneInput);
    }

    @Override
    public final void showPhoneError() {

        // Marks only the country label as in error; setCountryEnabled later replaces the red text
        // colour, but the normal background is set only in the constructor.
        this.countryCodeView.setBackgroundResource(SharedResources.drawable.bg_login_input_phone_error_et);
        this.countryCodeView.setTextColor(Color.RED);
    }

    @Override
    public final void showPhoneFormatError() {

        // The dialog has an empty title and the fixed format-error message; its one listener just
        // dismisses it, and null is passed for the second. The phone input is then marked as in
        // error too.
        DialogHelper.showConfirmCancelDialog(
                context,
                "",
                context.getResources().getString(LoginResources.string.login_main_cellphone_format_error_tip),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }, null);
        phoneInput.showError();
    }

    @Override
    public final void showError(String errorMessage) {

        // Same dialog shape as the format error, but showing the message it is given.
        DialogHelper.showConfirmCancelDialog(
                context,
                "",
                errorMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }, null);
        phoneInput.showError();
    }

    @Override
    public final String getPhone() {

        return phoneInput.getText();
    }

    /**
     * Row holder whose whole item view is the name TextView; country is reassigned on each bind so
     * a click reports the row now shown.
     */
    @VisibleForTesting
    final static class CountryItemViewHolder extends RecyclerView.ViewHolder {

        @VisibleForTesting
        TextView nameView;

        CountryProfile country;

        @VisibleForTesting
        CountryItemViewHolder(View view, final CountryContract.CountrySelectionListener listener) {

            super(view);
            // The row layouts must have a TextView as their root, or this cast throws
            // ClassCastException.
            this.nameView = (TextView) view;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onCountrySelected(country);
                }
            });
        }
    }

    /**
     * Lists every country and picks the row layout by comparing ids with the selection given at
     * construction.
     */
    @VisibleForTesting
    final static class CountryListAdapter extends RecyclerView.Adapter {

        private final List<CountryProfile> countries;

        private final CountryProfile selectedCountry;

        private final CountryContract.CountrySelectionListener listener;

        private final LayoutInflater inflater;

        @VisibleForTesting
        CountryListAdapter(
                Context context,
                List<CountryProfile> countries,
                CountryProfile selectedCountry,
                CountryContract.CountrySelectionListener listener) {

            this.countries = countries;
            this.selectedCountry = selectedCountry;
            this.listener = listener;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getItemCount() {

            return countries.size();
        }

        @Override
        public final int getItemViewType(int position) {

            // selectedCountry must be non-null. Example: selected id 7 and row ids 3, 7, 9 give
            // types 0, 1, 0.
            if (countries.get(position).getId() == this.selectedCountry.getId()) {
                return 1;
            }
            return 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;
            // default shares the branch with case 0, so any unknown type falls back to the
            // unselected layout.
            switch (viewType) {
                default:
                case 0:
                    view = inflater.inflate(LoginResources.layout.login_country_list_item_unselected, parent, false);
                    break;
                case 1:
                    view = inflater.inflate(LoginResources.layout.login_country_list_item_selected, parent, false);
                    break;
            }

            return new CountryItemViewHolder(view, listener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            CountryItemViewHolder viewHolder = (CountryItemViewHolder) holder;

            CountryProfile country = countries.get(position);
            viewHolder.country = countries.get(position);
            // Example: English name Xland, name X and code 12 show Xland X +12.
            viewHolder.nameView.setText(country.getEnglishName() + " " + country.getName() + " +" + country.getCountryCode());
        }
    }

    /**
     * Wires an inflated dialog layout: close button, country list with its adapter, and an initial
     * scroll to the selection.
     */
    final static class CountryDialog {

        final View view;

        final TextView closeButton;

        final RecyclerView countryList;

        CountryDialog(
                View view,
                List<CountryProfile> countryProfiles,
                CountryProfile selectedCountry,
                View.OnClickListener closeListener,
                CountryContract.CountrySelectionListener listener) {

            this.view = view;
            this.closeButton = (TextView) view.findViewById(LoginResources.id.login_country_list_dialog_close);
            this.closeButton.setOnClickListener(closeListener);
            this.countryList = (RecyclerView) view.findViewById(LoginResources.id.login_coutry_list_dialog_list);
            // setHasFixedSize tells the RecyclerView that its own size does not depend on the
            // adapter's contents.
            this.countryList.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            this.countryList.setLayoutManager(layoutManager);

            CountryListAdapter adapter = new CountryListAdapter(view.getContext(), countryProfiles, selectedCountry, listener);
            this.countryList.setAdapter(adapter);

            // Scrolls to the first entry whose id matches the selection, or to 0 when none does.
            // Example: ids 3, 7, 9 with selected id 7 scroll to position 1.
            int scrollPosition = 0;
            for (int i = 0; i < countryProfiles.size(); i++) {
                if (countryProfiles.get(i).getId() == selectedCountry.getId()) {
                    scrollPosition = i;
                    break;
                }
            }
            this.countryList.scrollToPosition(scrollPosition);
        }
    }
}

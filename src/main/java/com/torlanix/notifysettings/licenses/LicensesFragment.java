/*
 * Shows the third-party licenses screen. onCreateView inflates the layout, builds a
 * LicensesPresenter around this fragment and a LicenseReader, and reads the asset text on the
 * calling thread. It then shows the text and sets the action bar title to the software-notice
 * string.
 */
package com.torlanix.notifysettings.licenses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.views.common.BaseFragment;

public class LicensesFragment extends BaseFragment implements LicensesView {

    private TextView licensesTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.settings_licenses_fragment, container, false);
        licensesTextView = view.findViewById(AppResources.IdResources.fragment_settings_licenses_textview);

        LicensesPresenter presenter = new LicensesPresenter(this, new LicenseReader(this.getContext()));

        // The asset is read during view creation, before the view is returned.
        String licenses = presenter.reader.readLicenses();
        presenter.view.showLicenses(licenses);
        // showError is used here only to set the action bar title from a string resource, not to
        // report a failure.
        presenter.view.showError(presenter.reader.context.getResources().getString(AppResources.StringIds.setting_3rd_party_sorfware_notice));
        return view;
    }

    @Override
    public final void showLicenses(String licenses) {
        licensesTextView.setText(licenses);
    }

    @Override
    public final void showError(String errorString) {
        setActionBarTitle(errorString);
    }
}

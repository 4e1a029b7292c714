/*
 * Builds the QA server settings screen from a layout holding a server number field, three switches
 * and a save button, then creates a presenter and sets itself as the presenter's view. On creation
 * it asks the presenter to load the stored server number and the three switch states, which come
 * back through the View2 callbacks below. Pressing save first writes all three switch states, then
 * saves the server number only when the field holds a positive integer. Only that last step shows
 * the success toast.
 */
package com.torlanix.qa.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.torlanix.AppResources;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.helper.AppUtils;

public class QaServerSettingFragment extends BaseFragment implements QaServerSettingContract.View2{

    private QaServerSettingPresenter presenter;
    private EditText serverNumberInput;
    private Button saveButton;
    private Switch loyaltyPointSwitch;
    private Switch couponPointSwitch;
    private Switch cmsColorSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.settings_qa_server_setting_fragment, container, false);
        setActionBarTitle(AppResources.StringIds.settings_qa_server_setting_title);

        this.serverNumberInput = view.findViewById(AppResources.IdResources.qa_server_setting_server_number);
        this.saveButton = view.findViewById(AppResources.IdResources.qa_server_setting_button);
        this.loyaltyPointSwitch = view.findViewById(AppResources.IdResources.loyalty_point_switch);
        this.couponPointSwitch = view.findViewById(AppResources.IdResources.coupon_point_exchange_switch);
        this.cmsColorSwitch = view.findViewById(AppResources.IdResources.cms_color_switch);

        this.presenter = new QaServerSettingPresenter(getContext());
        // The presenter's get methods and handleServerSettingData call back through this field, so
        // it must be set before the loads at the end of this method.
        this.presenter.view = this;
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switch states are stored on every press, even when the server number turns out
                // empty or not positive, and storing them shows no toast.
                QaServerSettingFragment.this.presenter.handleLoyaltyPointSettingData(QaServerSettingFragment.this.loyaltyPointSwitch.isChecked());
                QaServerSettingFragment.this.presenter.handleCouponPointSettingData(QaServerSettingFragment.this.couponPointSwitch.isChecked());
                QaServerSettingFragment.this.presenter.handleCmsColorSettingData(QaServerSettingFragment.this.cmsColorSwitch.isChecked());

                String serverNumberString = QaServerSettingFragment.this.serverNumberInput.getText().toString();
                // An empty field ends the handler here, after the switches have already been
                // stored.
                if (serverNumberString.isEmpty())
                    return;

                int serverNumber = Integer.parseInt(serverNumberString);
                // Zero and negative numbers, e.g. "0" or "-3", are not saved and show no toast.
                if (serverNumber>0){
                    QaServerSettingFragment.this.presenter.handleServerSettingData(serverNumber);
                }
            }
        });

        // Each load reads a stored value and calls back into a widget found above, so these calls
        // must come after the findViewById lookups.
        this.presenter.getServerSettingData();
        this.presenter.getLoyaltyPointSettingData();
        this.presenter.getCouponPointSettingData();
        this.presenter.getCmsColorSettingData();
        return view;
    }

    @Override
    public void showServerNumber(int serverNumber) {
        // Writes the number as decimal text, the same form the save handler parses back with
        // Integer.parseInt.
        this.serverNumberInput.setText(Integer.toString(serverNumber));
    }

    @Override
    public void showSaveSuccess() {
        // The message is looked up from resources on each save and shown as a short toast.
        String saveQaServerSettingSuccessMessage = this.getContext().getResources().getString(AppResources.StringIds.settings_save_qa_server_setting_success_message);
        AppUtils.showShortToast(this.getContext(), saveQaServerSettingSuccessMessage);
    }

    @Override
    public void setLoyaltyPointChecked(boolean isChecked) {
        this.loyaltyPointSwitch.setChecked(isChecked);
    }

    @Override
    public void setCouponPointChecked(boolean isChecked) {
        this.couponPointSwitch.setChecked(isChecked);
    }

    @Override
    public void setCmsColorChecked(boolean isChecked) {
        this.cmsColorSwitch.setChecked(isChecked);
    }
}

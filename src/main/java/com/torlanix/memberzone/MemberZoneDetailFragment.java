/*
 * Loads the shop's editable member fields, renders them as a form inside a layout built in code,
 * and posts the collected values back on save. Field taps arrive as EventBus events. These open a
 * date picker or a choice dialog; the pick is written to the field and, for city and district, fed
 * back into the form. The form and items are set only once the load returns, so saving before then
 * does nothing.
 */
package com.torlanix.memberzone;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.data.model.memberzone.VipMemberItemData;
import com.torlanix.datepicker.DatePickerFragment;
import com.torlanix.datepicker.MemberInfoForm;
import com.torlanix.event.MemberzoneSettingDatePickerEvent;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;
import com.torlanix.retrofit.TorlaNixApiClient;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The member's own details page, opened by ExternalLinks.openMemberInfo; the bottom navigation is
 * hidden while it shows.
 */
public class MemberZoneDetailFragment extends DisposableFragment {

    /**
     * Null until showItems runs; replaced on every load.
     */
    MemberInfoForm form;
    /**
     * Kept so that showZipCode can find the zip-code item after a district pick.
     */
    List<VipMemberItemCommon> items;
    /**
     * Created in onCreateView and refilled by showItems; the fetch starts in onActivityCreated,
     * after this exists.
     */
    LinearLayout formContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleRes(AppResources.StringIds.member_setting_title);
        // Built in code rather than inflated: the form container sits above the save button, and
        // the ScrollView lets long forms scroll.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        formContainer = new LinearLayout(inflater.getContext());
        formContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(formContainer);

        Button saveButton = new Button(inflater.getContext());
        saveButton.setText(AppResources.StringIds.member_setting_save);
        saveButton.setOnClickListener(v -> save());
        content.addView(saveButton);
        scrollView.addView(content);
        return scrollView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the onEventMainThread handlers
        // fire only while the view exists; EventBus calls them on the main thread.
        EventBus.getDefault().register(this);
        addDisposable(TorlaNixApiClient.getVipMemberItemData(AppConfig.getShopId())
                .subscribeWith(new ApiSubscriber<VipMemberItemData>() {
                    @Override
                    public void onNext(VipMemberItemData data) {
                        // A response without data leaves the form null, so the save button stays
                        // inert.
                        if (data.getData() != null) {
                            showItems(data.getData());
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    void showItems(VipMemberItemData.Data data) {
        items = data.getItemList();
        // Clearing first keeps a repeat load from stacking a second set of fields.
        formContainer.removeAllViews();
        form = new MemberInfoForm.UsingMemberInfoForm(getActivity());
        form.container = formContainer;
        form.bindItems(items, data.getCityList());
    }

    void save() {
        if (form == null) {
            return;
        }
        if (!form.validateInputs()) {
            // All validation messages are joined; for example, two errors "A" and "B" show as the
            // toast "A, B".
            Toast.makeText(getActivity(), TextUtils.join(", ", form.errors.messages), Toast.LENGTH_SHORT).show();
            return;
        }
        addDisposable(TorlaNixApiClient.updateVipMemberItemData(AppConfig.getShopId(), form.collectValues())
                .subscribeWith(new ApiSubscriber<ReturnCode>() {
                    @Override
                    public void onNext(ReturnCode returnCode) {
                        // The server's message is shown for any return code, and the form is left
                        // as it is.
                        Toast.makeText(getActivity(), returnCode.Message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /** A date field was tapped: the first commit's date picker fills it in. */
    public void onEventMainThread(MemberzoneSettingDatePickerEvent event) {
        DatePickerFragment picker = DatePickerFragment.newInstance(event.getYear(), event.getMonth(), event.getDay(),
                event.isBirthday());
        picker.dateText = event.getEditText();
        picker.show(getChildFragmentManager(), "datePicker");
    }

    /** A drop-down field was tapped: pick one of its entries; city and district update the form. */
    public void onEventMainThread(MemberzoneSettingShowDialogEvent event) {
        VipMemberItemCommon item = event.getItem();
        List<VipKeyInDropDownEntity> entities = item.getDisplay().getDropDownEntities();
        // Labels are built in the entities' order, so the dialog's which index maps straight back
        // to its entity.
        String[] descs = new String[entities.size()];
        for (int i = 0; i < descs.length; i++) {
            descs[i] = entities.get(i).getDesc();
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(item.getCustomName())
                .setItems(descs, (dialog, which) -> {
                    VipKeyInDropDownEntity entity = entities.get(which);
                    ((EditText) event.getView()).setText(entity.getDesc());
                    // Only city and district picks update the form; other drop-downs just change
                    // the field's text.
                    if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(item.getColumnName())) {
                        form.onCityChanged(entity.getValue());
                    } else if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString().equals(item.getColumnName())) {
                        form.onDistrictChanged(entity.getValue());
                        // Runs after onDistrictChanged so that the field reads the zip code that
                        // call stored.
                        showZipCode();
                    }
                })
                .show();
    }

    /** onDistrictChanged stores the district's zip code in its item only; the field shows it here. */
    void showZipCode() {
        for (VipMemberItemCommon item : items) {
            if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString().equals(item.getColumnName())
                    && form.inputViews.containsKey(item.getColumnName())) {
                form.inputViews.get(item.getColumnName()).setText(item.getValue());
            }
        }
    }
}

/*
 * Builds a bare ListView, loads the chosen store's employees once the activity is created, and on
 * a tap sends the member's referee choice; the store id read from the arguments in
 * onActivityCreated is reused by that second request, and both requests are registered with
 * addDisposable.
 */
package com.torlanix.referee.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.torlanix.AppResources;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeEmployeeListRoot;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * The referee picker's second step: the employees of the chosen store; tapping one makes them the
 * member's referee.
 */
public class RefereeDetailFragment extends DisposableFragment {
    /**
     * Argument keys the store list fragment fills when it routes here.
     */
    static final String ARG_LOCATION_ID = "referee.location.id";
    static final String ARG_LOCATION_NAME = "referee.location.name";

    private ListView listView;
    private int locationId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created in code, with no layout inflated; the adapter arrives only after the employee
        // list loads.
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row item comes from the list's adapter, which holds the employees this
                // fragment loaded.
                RefereeEmployeeListInfo employee = (RefereeEmployeeListInfo) parent.getItemAtPosition(position);
                setReferee(employee);
            }
        });
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the arguments bundle; the id is kept in a field for setReferee.
        locationId = getArguments().getInt(ARG_LOCATION_ID);
        setActionBarTitle(getArguments().getString(ARG_LOCATION_NAME));
        addDisposable(TorlaNixApiClient.getRefereeEmployeeList(AppConfig.getShopId(), locationId).subscribeWith(new ApiSubscriber<RefereeEmployeeListRoot>() {
            @Override
            public void onNext(RefereeEmployeeListRoot root) {
                // Any other return code or null data leaves the list empty with no message.
                if (ApiResultCode.API0001.name().equals(root.ReturnCode) && root.Data != null) {
                    listView.setAdapter(new RefereeEmployeeAdapter(getActivity(), root.Data));
                }
            }
        }));
    }

    private void setReferee(RefereeEmployeeListInfo employee) {
        addDisposable(TorlaNixApiClient.setMemberReferee(AppConfig.getShopId(), locationId, employee.Id).subscribeWith(new ApiSubscriber<ReturnCode>() {
            @Override
            public void onNext(ReturnCode result) {
                // On success the employee's name goes into the toast and the hosting activity
                // finishes, closing the picker.
                if (ApiResultCode.API0001.name().equals(result.ReturnCode)) {
                    Toast.makeText(getActivity(), getString(AppResources.StringIds.referee_set_success, employee.FullName), Toast.LENGTH_LONG).show();
                    getActivity().finish();
                } else {
                    // On failure the server's message is shown and the list stays, so another
                    // employee can be picked.
                    Toast.makeText(getActivity(), result.Message, Toast.LENGTH_LONG).show();
                }
            }
        }));
    }
}

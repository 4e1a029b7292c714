/*
 * Creates the list and its adapter in onCreateView, fetches the shop's stores in onActivityCreated
 * and, on success, turns them into adapter rows with showLocations, optionally led by the nearest
 * store; tapping a store row marks it selected and routes to the employee list with the store's id
 * and name.
 */
package com.torlanix.referee.list;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.LocationProvider;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.referee.RefereeLocationListInfo;
import com.torlanix.data.model.referee.RefereeLocationListRoot;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The referee picker's first step: the shop's stores, the nearest first when the device knows where
 * it is; tapping a store lists its employees.
 */
public class RefereeListFragment extends DisposableFragment {

    /**
     * Made in onCreateView and shared by the click listener and showLocations; it exists before
     * the request in onActivityCreated can answer.
     */
    private RefereeLocationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new RefereeLocationAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose view type is 1 react; other rows ignore taps.
                if (adapter.getItemViewType(position) == 1) {
                    RefereeLocationListInfo location = (RefereeLocationListInfo) adapter.getItem(position);
                    // Records the tapped row and redraws so the adapter can show the choice.
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                    Bundle args = new Bundle();
                    // These keys are the ones RefereeDetailFragment reads in onActivityCreated.
                    args.putInt(RefereeDetailFragment.ARG_LOCATION_ID, location.Id);
                    args.putString(RefereeDetailFragment.ARG_LOCATION_NAME, location.Name);
                    ExternalLinks.buildFragmentRoute(RefereeDetailFragment.class.getName(), args, false).init(getActivity());
                }
            }
        });
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(AppResources.StringIds.sidebar_referee);
        addDisposable(TorlaNixApiClient.getRefereeLocationList(AppConfig.getShopId()).subscribeWith(new ApiSubscriber<RefereeLocationListRoot>() {
            @Override
            public void onNext(RefereeLocationListRoot root) {
                // A failed code or null data leaves the list empty.
                if (ApiResultCode.API0001.name().equals(root.ReturnCode) && root.Data != null) {
                    showLocations(root.Data);
                }
            }
        }));
    }

    /** Rows as the adapter reads them: a title, the nearest store and a second title before the rest when located. */
    private void showLocations(ArrayList<RefereeLocationListInfo> stores) {
        ArrayList<RefereeLocationListInfo> rows = new ArrayList<>();
        Location location = LocationProvider.getInstance().getLocation();
        // All four must hold; the non-empty check keeps sorted.get(0) from throwing.
        boolean located = AppConfig.hasLbs() && LocationProvider.isLocationEnabled() && location != null && !stores.isEmpty();
        if (located) {
            // Sorting a copy leaves the server's list as it came.
            ArrayList<RefereeLocationListInfo> sorted = new ArrayList<>(stores);
            Collections.sort(sorted, new DistanceComparator(location.getLatitude(), location.getLongitude()));
            rows.add(title(getString(AppResources.StringIds.referee_nearest_store)));
            // The nearest store appears twice, here and again at the head of the full list; e.g.
            // stores A 5 km, B 1 km, C 3 km give: nearest title, B, all title, B, C, A.
            rows.add(sorted.get(0));
            rows.add(title(getString(AppResources.StringIds.referee_all_stores)));
            rows.addAll(sorted);
        } else {
            // Without a location, one title then the stores in server order.
            rows.add(title(getString(AppResources.StringIds.referee_all_stores)));
            rows.addAll(stores);
        }
        adapter.setLocations(rows, false);
    }

    private static RefereeLocationListInfo title(String text) {
        // Titles are store objects with only Name set, so they share the row list with stores.
        RefereeLocationListInfo title = new RefereeLocationListInfo();
        title.Name = text;
        return title;
    }
}

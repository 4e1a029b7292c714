/*
 * Keeps two results from the API, the city/area tree and the store list for the current choice,
 * each null until its request answers. onStart asks for whichever is still missing. The tree only
 * feeds the picker and the choice's title, while each store list goes to LocationListAdapter with
 * the user's location if known. A pick arrives as a NewStoreTreeEvent while the fragment is
 * started; it sets storeId and storeType, retitles the choice row and reloads the stores.
 */
package com.torlanix.o2oshop.locationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.LocationProvider;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.GooglePlayChecker;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListDataList;
import com.torlanix.data.model.newo2o.CityAreaListRoot;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.data.model.newo2o.LocationListRoot;
import com.torlanix.event.NewStoreTreeEvent;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.o2oshop.locationlist.citytree.CityAreaDialog;
import com.torlanix.o2oshop.map.StoreDetailFragment;
import com.torlanix.o2oshop.map.StoreMapFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The physical stores' list: the stores of the city/area picker's choice, all stores at first. The
 * choice's row opens the picker (CityAreaDialog), whose NewStoreTreeEvent reloads the list; the map
 * row shows the listed stores on the map, and a tapped store opens its detail.
 */
public class LocationListFragment extends DisposableFragment implements LocationListAdapter.OnLocationClickListener, View.OnClickListener {

    /**
     * Null until getCityAreaList answers; while it is null the picker does not open and
     * choiceTitle uses the default title.
     */
    private CityAreaListRoot cityAreaRoot;
    /**
     * Null means not loaded yet. An empty list means the choice has no store, and then the map
     * does not open.
     */
    private ArrayList<LocationListDataList> stores;

    /**
     * The picker's choice, as CityAreaManager types it: id 0 and type 0 are all stores.
     */
    private int storeId = 0;
    /**
     * choiceTitle reads storeType 1 as storeId being a city id, 2 as an area id, and 3 as the
     * oversea choice.
     */
    private int storeType = 0;

    private TextView areaView;
    private LocationListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.Layout2.o2o_newstore_list, container, false);

        areaView = (TextView) rootView.findViewById(AppResources.IdResources.o2o_newstore_list_area);
        // Set before the tree loads, so the row first shows the default title or the oversea one,
        // and is set again when the tree arrives.
        areaView.setText(choiceTitle());
        areaView.setOnClickListener(this);
        rootView.findViewById(AppResources.IdResources.o2o_newstore_list_map).setOnClickListener(this);

        RecyclerView listView = (RecyclerView) rootView.findViewById(AppResources.IdResources.o2o_newstore_list_recyclerview);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LocationListAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        // When the view is created again while the fragment keeps its fields, the list already
        // loaded is shown without a new request.
        if (stores != null) {
            showStores();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a pick made while the fragment is stopped
        // is not delivered.
        EventBus.getDefault().register(this);
        // Loads stopped by an earlier onStop (DisposableFragment clears them) run again here.
        if (cityAreaRoot == null) {
            loadCityAreas();
        }
        if (stores == null) {
            loadStores();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(AppResources.StringIds.actionbar_title_physicalstore);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.IdResources.o2o_newstore_list_area) {
            // Before the tree has loaded there is nothing to pick from.
            if (cityAreaRoot != null) {
                new CityAreaDialog(getActivity(), cityAreaRoot, storeId, storeType).show();
            }
        } else if (view.getId() == AppResources.IdResources.o2o_newstore_list_map) {
            // As on the store detail, the map opens only with Google Play services.
            if (stores != null && !stores.isEmpty() && GooglePlayChecker.isGooglePlayAvailable(getActivity())) {
                // The whole listed set goes to the map, with the list shop type.
                ExternalLinks.openStoreMap(getActivity(), stores, StoreMapFragment.ShopType.SHOP_TYPE_LIST.label);
            }
        }
    }

    @Override
    public void onLocationClick(LocationListDataList store) {
        Bundle args = new Bundle();
        // The store travels to the detail screen as a Parcelable under the o2oStore key.
        args.putParcelable("o2oStore", store);
        ExternalLinks.openFragment(getActivity(), StoreDetailFragment.class.getName(), args, false);
    }

    /**
     * The picker's choice: the picker closes and the choice's stores are loaded.
     */
    public void onEventMainThread(NewStoreTreeEvent event) {
        // EventBus calls this method on the main thread because of its name. The values are read
        // as ints under the picker's keys, and the old list stays on screen until the new one
        // arrives.
        storeId = event.parameters.get("com.torlanix.storetree.store_id");
        storeType = event.parameters.get("com.torlanix.storetree.store_type");
        // dismissDialog is static, so the open picker is closed without a reference to it.
        CityAreaDialog.dismissDialog();
        areaView.setText(choiceTitle());
        // The new choice's stores replace the list when the reply comes.
        loadStores();
    }

    private void loadCityAreas() {
        // Both requests use AppConfig's shop id. Only onNext is overridden, so a failed request
        // leaves the field null, and the next onStart asks again.
        addDisposable(TorlaNixApiClient.getCityAreaList(AppConfig.getShopId())
                .subscribeWith(new ApiSubscriber<CityAreaListRoot>() {
                    @Override
                    public void onNext(CityAreaListRoot root) {
                        cityAreaRoot = root;
                        // The choice row is retitled now that city and area names can be looked
                        // up.
                        areaView.setText(choiceTitle());
                    }
                }));
    }

    private void loadStores() {
        addDisposable(TorlaNixApiClient.getLocationList(AppConfig.getShopId(), storeId, storeType)
                .subscribeWith(new ApiSubscriber<LocationListRoot>() {
                    @Override
                    public void onNext(LocationListRoot root) {
                        // The reply's list replaces the old one. The adapter copies it, so this
                        // field keeps the API's own list.
                        stores = root.getLocationListData().getLists();
                        showStores();
                    }
                }));
    }

    /**
     * Distances are shown once the user's location is known.
     */
    private void showStores() {
        LocationProvider locationProvider = LocationProvider.getInstance();
        // hasLocation decides both values: without a location the adapter gets null and distances
        // are hidden.
        adapter.setStores(stores, locationProvider.hasLocation() ? locationProvider.getLocation() : null, locationProvider.hasLocation());
    }

    /**
     * The title of the picker's row for the choice: the header's and footer's own, or the city's or
     * area's from the tree.
     */
    private String choiceTitle() {
        // Type 3 has its own title and needs no tree.
        if (storeType == 3) {
            return getString(AppResources.StringIds.o2o_newlocation_footer_oversea);
        }
        // Type 0, or any type before the tree loads, falls through to the default title.
        if (cityAreaRoot != null && storeType != 0) {
            for (CityAreaListDataList city : cityAreaRoot.getCityAreaListData().getLists()) {
                // Type 1 compares the id against the cities.
                if (storeType == 1 && city.getId() == storeId) {
                    return city.getTitle();
                }
                // Type 2 looks through the areas of every city: storeId 15, found as area B of
                // city A, gives "A/B".
                if (storeType == 2 && city.getCityAreaDataAreaLists() != null) {
                    for (CityAreaDataAreaList area : city.getCityAreaDataAreaLists()) {
                        if (area.getId() == storeId) {
                            return city.getTitle() + "/" + area.getTitle();
                        }
                    }
                }
            }
        }
        // Also reached when no city or area has the id.
        return getString(AppResources.StringIds.o2o_newlocation_header_left);
    }
}

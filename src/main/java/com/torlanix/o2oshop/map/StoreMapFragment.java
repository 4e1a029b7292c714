/*
 * Shows the stores passed in the fragment arguments as markers on a Google map, with overlay
 * buttons that frame the user and the chosen store or hand that store to an external map app.
 * onCreate reads the store list and the mode from the arguments; onStart requests the map. The
 * ready callback then builds the overlay, asks for fine location permission, registers the marker
 * listeners and adds the markers. A marker tap records currentStoreData, which both buttons read;
 * in list mode an info-window tap opens the store detail screen through markerHandler. Location
 * updates run from onResume until onStop.
 */
package com.torlanix.o2oshop.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.runtime.permission.ActivityWrapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.torlanix.AppResources;
import com.torlanix.MapViewTranslateYBehavior;
import com.torlanix.base.activitystack.LocationProvider;
import com.torlanix.base.views.common.ActionBarHelper;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.navigation.ContentFragmentLauncher;
import com.torlanix.o2oshop.O2oBaseFragment;
import com.torlanix.shopapp.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StoreMapFragment extends O2oBaseFragment {

    /**
     * Marker for the device position. showCurrentLocation removes the tracked one before it adds a
     * new one.
     */
    private Marker locationMarker;
    LocationProvider locationTracker;
    ArrayList<LocationListDataList> stores = new ArrayList<>();
    /**
     * Keyed by the map's marker id, this links each added marker back to its store. It is filled
     * in onMapReady and read by the marker-click listener and by markerHandler.
     */
    Map<String, MarkerStore> markerStores = new HashMap<>();

    /**
     * First store that had coordinates when the markers were added; focusSelectedStore centres on
     * it.
     */
    private MarkerStore defaultMarker;
    /**
     * Store picked by the last marker tap, or stores[0] once the locate button is used with
     * nothing picked; null until then.
     */
    LocationListDataList currentStoreData;
    ShopType type;

    /**
     * Makes the first-fix handling in onLocationUpdated run once; reset to false in onCreate.
     */
    boolean hasLocation;

    /**
     * Builds a URI of the form geo:lat,lng?q=address, with the address encoded, and starts
     * ACTION_VIEW with it. For example, latitude "25.0", longitude "121.5" and address "A B" give
     * geo:25.0,121.5?q=A%20B. With no store picked it uses the first entry in stores.
     */
    private View.OnClickListener navigationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentStoreData != null) {
                LocationListDataList store = currentStoreData;
                String geoUriString = "geo:" + store.getLatitude() + "," + store.getLongitude();
                String q = store.getAddress();
                String locationUrl = geoUriString + "?q=" + Uri.encode(q);
                Uri location = Uri.parse(locationUrl);

                Intent mapCall = new Intent(Intent.ACTION_VIEW, location);
                startActivity(mapCall);
            } else {
                LocationListDataList store = stores.get(0);
                String geoUriString = "geo:" + store.getLatitude() + "," + store.getLongitude();
                String q = store.getAddress();
                String locationUrl = geoUriString + "?q=" + Uri.encode(q);
                Uri location = Uri.parse(locationUrl);

                Intent mapCall = new Intent(Intent.ACTION_VIEW, location);
                startActivity(mapCall);
            }
        }
    };

    private CoordinatorLayout mapOverlay;
    private ViewGroup container;
    ImageView navigationBtn;

    private PermissionHelper permissionHelper;

    private Snackbar permissionSnackbar;

    /**
     * Set once focusSelectedStore has centred on the default marker, so later onMapReady runs,
     * such as after returning from settings, do not refocus.
     */
    private boolean defaultMark = false;

    /**
     * Handler bound to the looper of the thread that creates the fragment. The info-window click
     * posts the marker here, and handleMessage looks up its store and launches StoreDetailFragment
     * with it under the "o2oStore" argument.
     */
    @SuppressLint("HandlerLeak")
    Handler markerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Marker marker = (Marker) msg.obj;
            LocationListDataList store = markerStores.get(marker.getId()).store;
            Bundle args = new Bundle();
            args.putParcelable("o2oStore", store);

            final ContentFragmentLauncher navigator = ContentFragmentLauncher.forTarget(StoreDetailFragment.class);
            navigator.arguments = args;
            navigator.init(getContext());
        }
    };

    /**
     * Mode passed by name in the "shopType" argument. valueOf in onCreate needs the exact constant
     * name, which here equals the label.
     */
    public enum ShopType {
        SHOP_TYPE_LIST("SHOP_TYPE_LIST"),
        SHOP_TYPE_DETAIL("SHOP_TYPE_DETAIL");

        public String label;

        ShopType(String string) {
            this.label = string;
        }

        @Override
        public String toString() {
            return label;
        }
    }
    private GoogleMap googleMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.locationTracker = LocationProvider.getInstance();
        Bundle bundle = getArguments();
        // valueOf throws IllegalArgumentException for any string that is not exactly a constant
        // name.
        this.type = ShopType.valueOf(bundle.getString("shopType"));
        // Elements are copied into stores, a separate list owned by this fragment.
        ArrayList<LocationListDataList> o2oLocationList = bundle.getParcelableArrayList("com.torlanix.o2oshop.shopList");
        for (LocationListDataList store : o2oLocationList) {
            this.stores.add(store);
        }

        setHasOptionsMenu(true);
        ActionBarHelper.setTitle(activity.getString(AppResources.StringIds.actionbar_title_physicalstore_info), activity);
        this.hasLocation = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        // Created before onStart calls loadMap, because onMapReady uses it.
        permissionHelper = new PermissionHelper(new ActivityWrapper(getActivity()));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called before a new overlay is built, so repeated loadMap runs from onStart or from the
     * settings return do not stack overlays in the container.
     */
    private void removeOverlay() {
        if (this.container != null) {
            this.container.removeView(mapOverlay);
        }
    }

    private LocationManager getLocationManager() {
        return (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so coming back to the fragment rebuilds the overlay and reruns the
        // map setup.
        loadMap();
    }

    private void loadMap() {
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap map) {
                googleMap = map;
                removeOverlay();
                // Overlay holding the locate and navigate buttons above the map
                if (container != null) {
                    ImageView locationBtn = new ImageView(getContext());
                    locationBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds bounds containing the chosen store, when it has coordinates,
                            // and the tracker's last location, then animates the camera so both
                            // fit inside 50 px of padding.
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            if (currentStoreData == null) {
                                currentStoreData = stores.get(0);
                            }
                            if (currentStoreData.getLatitude() != null && currentStoreData.getLongitude() != null) {
                                builder.include(new LatLng(Double.parseDouble(currentStoreData.getLatitude()), Double.parseDouble(currentStoreData.getLongitude())));
                            }
                            builder.include(new LatLng(locationTracker.getLocation().getLatitude(), locationTracker.getLocation().getLongitude()));

                            LatLngBounds bounds = builder.build();
                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                        }
                    });
                    locationBtn.setImageResource(AppResources.DrawableResources.icon_location_position);

                    ImageView navigationBtn = new ImageView(getContext());
                    navigationBtn.setOnClickListener(navigationListener);
                    navigationBtn.setImageResource(AppResources.DrawableResources.icon_location_navigate);
                    // Kept in a field so the marker and info-window listeners can show and hide
                    // it.
                    StoreMapFragment.this.navigationBtn = navigationBtn;

                    LinearLayout overlay = new LinearLayout(getContext());
                    overlay.setOrientation(LinearLayout.VERTICAL);
                    CoordinatorLayout.LayoutParams overlayParams = new CoordinatorLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    overlayParams.setBehavior(new MapViewTranslateYBehavior());
                    overlay.setLayoutParams(overlayParams);
                    // Puts the button column in the bottom-right corner. The setMargins values
                    // below are raw pixels.
                    overlay.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

                    LinearLayout.LayoutParams locationBtnParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    locationBtnParams.setMargins(0, 0, 30, 25);
                    locationBtn.setLayoutParams(locationBtnParams);

                    LinearLayout.LayoutParams navigationBtnParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    navigationBtnParams.setMargins(0, 0, 30, 40);
                    navigationBtn.setLayoutParams(navigationBtnParams);

                    overlay.addView(locationBtn);
                    overlay.addView(navigationBtn);

                    mapOverlay = new CoordinatorLayout(getContext());
                    mapOverlay.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    mapOverlay.addView(overlay);
                    container.addView(mapOverlay);
                    // INVISIBLE hides the locate button but keeps its space when neither the GPS
                    // nor the network provider is enabled, since that button reads the tracker's
                    // location.
                    boolean isLocationProviderOn = getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER) || getLocationManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    if (!isLocationProviderOn) {
                        locationBtn.setVisibility(View.INVISIBLE);
                    }
                }

                // showRationale shows an indefinite snackbar on the overlay whose action runs the
                // helper's listener. A grant starts a location request. A denial opens app
                // settings with request code 999, which onActivityResult answers by reloading the
                // map.
                permissionHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, getActivity(), new PermissionHelper.PermissionCallback() {

                    @Override
                    public void showRationale(View.OnClickListener l) {
                        permissionSnackbar = Snackbar.make(mapOverlay, AppResources.StringIds.location_permission_snackbar_allow_position_info, Snackbar.LENGTH_INDEFINITE)
                                .setAction(getString(AppResources.StringIds.ok), l);
                        permissionSnackbar.show();
                    }

                    @Override
                    public void onPermissionGranted() {
                        locationTracker.requestLocation(new LocationProvider.LocationCallback() {
                            @Override
                            public void onLocationUpdated(final Location location) {
                                AppUtils.logCaller("CustomMapFragment location is update");
                                // Updates stop after the first callback, so each request delivers
                                // a single position.
                                locationTracker.stopLocationUpdates();
                                showCurrentLocation(location, map);
                                if (!hasLocation) {
                                    if (location == null) {
                                        // Fallback location, built but not used further
                                        Location fallbackLocation = new Location(LocationManager.GPS_PROVIDER);
                                        fallbackLocation.setLatitude(25.038141);
                                        fallbackLocation.setLongitude(121.550246);
                                    }

                                    // In list mode the first update centres on the default store;
                                    // later updates only redraw the position marker.
                                    if (type == ShopType.SHOP_TYPE_LIST) {
                                        StoreMapFragment.this.focusSelectedStore(map);
                                    }
                                    hasLocation = true;
                                }
                            }

                            @Override
                            public void onClientConnected() {

                            }

                            @Override
                            public void onLocationError() {

                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied() {
                        ExternalLinks.openAppSettings(getActivity(), 999);
                    }
                });

                // With an empty store list the map gets no listeners and no markers.
                if (stores.size() > 0) {
                    if (map != null) {
                        map.getUiSettings().setZoomControlsEnabled(false);
                        map.getUiSettings().setMapToolbarEnabled(false);
                        map.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
                            @Override
                            public void onInfoWindowClose(Marker marker) {
                                // Closing an info window hides and disables the navigate button;
                                // the next marker tap enables it again.
                                navigationBtn.setVisibility(View.INVISIBLE);
                                navigationBtn.setClickable(false);
                            }
                        });
                        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                navigationBtn.setClickable(true);
                                MarkerStore store = markerStores.get(marker.getId());
                                if (store != null) {
                                    currentStoreData = store.store;
                                    navigationBtn.setVisibility(View.VISIBLE);
                                }
                                // Returning false keeps the map's default handling, which opens
                                // the marker's info window and moves to it.
                                return false;
                            }
                        });
                        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker marker) {
                                // Only list mode opens the detail screen from an info window.
                                if (type == ShopType.SHOP_TYPE_LIST) {
                                    Message msg = Message.obtain();
                                    msg.obj = marker;
                                    markerHandler.sendMessage(msg);
                                }
                            }
                        });

                        String lastMarker = "";
                        for (LocationListDataList store : stores) {
                            // A store with a null latitude or longitude gets no marker.
                            // parseDouble throws on text that is not a number.
                            if (store.getLatitude() != null && store.getLongitude() != null) {
                                LatLng pin = new LatLng(Double.parseDouble(store.getLatitude()), Double.parseDouble(store.getLongitude()));

                                Marker mapMarker = map.addMarker(new MarkerOptions()
                                        .position(pin)
                                        .title(store.getName())
                                        .snippet(store.getAddress())
                                );
                                MarkerStore markerStore = new MarkerStore(mapMarker, store);
                                markerStores.put(mapMarker.getId(), markerStore);
                                lastMarker = mapMarker.getId();
                                if (defaultMarker == null) {
                                    defaultMarker = markerStore;
                                }
                            }
                        }
                        // Detail mode opens the last added marker; if no store had coordinates,
                        // nothing is opened.
                        if (type == ShopType.SHOP_TYPE_DETAIL && markerStores.containsKey(lastMarker)) {
                            MarkerStore markerStore = markerStores.get(lastMarker);
                            markerStore.marker.showInfoWindow();
                            StoreMapFragment.moveCamera(map, markerStore.marker.getPosition().latitude, markerStore.marker.getPosition().longitude, false, 15);
                        }
                    }

                    // Draws the last known position at once, without waiting for an update. The
                    // focus below runs only until the default marker has been focused once.
                    showCurrentLocation(locationTracker.getLocation(), map);
                    if (!defaultMark) {
                        focusSelectedStore(map);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates start here and stop in onStop. If Play services report anything other than
        // SUCCESS, the fragment pops itself off the back stack.
        this.locationTracker.startLocationUpdates();
        FragmentActivity activity = this.getActivity();
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (available != ConnectionResult.SUCCESS) {
            getFragmentManager().popBackStack();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 999 matches the code passed to openAppSettings on denial, so returning from settings
            // reruns loadMap and the permission request.
            case 999:
                this.loadMap();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.locationTracker.stopLocationUpdates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The overlay lives in the container, not in the fragment's own view, so it has to be
        // removed here when the view is destroyed.
        removeOverlay();
        if (permissionSnackbar != null) {
            permissionSnackbar.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * The old position marker is removed first, so a null location clears the marker and returns
     * without drawing a new one.
     */
    final void showCurrentLocation(Location loc, GoogleMap map) {
        if (this.locationMarker != null) {
            this.locationMarker.remove();
        }

        if (loc == null) {
            return;
        }

        final LatLng pin = new LatLng(loc.getLatitude(), loc.getLongitude());
        this.locationMarker = map.addMarker(new MarkerOptions().position(pin));
        this.locationMarker.setVisible(true);
        this.locationMarker.setIcon(BitmapDescriptorFactory.fromResource(AppResources.DrawableResources.icon_cart_badge_small));
    }

    /**
     * Builds a camera position at the given point with zoom 15, keeping the current tilt and
     * bearing, then animates or jumps to it.
     */
    private static void moveCamera(GoogleMap map, double fromLatitude, double fromLongitude, boolean animate, int zoom) {
        final CameraPosition gMap = new CameraPosition(new LatLng(fromLatitude, fromLongitude), 15, map.getCameraPosition().tilt, map.getCameraPosition().bearing);
        if (animate) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(gMap));
        } else {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(gMap));
        }
    }

    /**
     * Does nothing while the tracker has no location. Otherwise it animates to the default store
     * and opens its info window, or, when no store had coordinates, jumps to the device location.
     */
    final void focusSelectedStore(GoogleMap map) {
        if (this.locationTracker.getLocation() == null) {
            return;
        }
        MarkerStore defaultMarker = this.defaultMarker;
        if (defaultMarker != null) {
            this.defaultMark = true;
            StoreMapFragment.moveCamera(map, defaultMarker.getLatLng().latitude, defaultMarker.getLatLng().longitude, true, 15);
            defaultMarker.marker.showInfoWindow();
        } else {
            StoreMapFragment.moveCamera(map, this.locationTracker.getLocation().getLatitude(), this.locationTracker.getLocation().getLongitude(), false, 15);
        }
    }
}

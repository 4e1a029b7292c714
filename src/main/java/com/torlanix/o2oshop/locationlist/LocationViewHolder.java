/*
 * Binds one location row of a RecyclerView list, and the abstract base fixes the bind signature so
 * an adapter can call any holder the same way. The empty holder binds nothing. The store holder
 * caches its child views once in its constructor, then on each bind fills tags, a title, an
 * address, a tappable phone number, a distance and an image from a LocationListDataList. The
 * distance comes either from the data's own distance field or from the device location and the
 * store's coordinates, and the showDistance flag can blank it at the end. A row tap goes to the
 * adapter's listener along with the bound data.
 */
package com.torlanix.o2oshop.locationlist;

import android.content.Context;
import android.location.Location;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.LocationProvider;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.PhoneDialer;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.o2oshop.map.FeatureTagRenderer;
import com.torlanix.ui.StackLayout;

public abstract class LocationViewHolder<T extends LocationListDataList> extends RecyclerView.ViewHolder {

    public LocationViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called on every bind of a recycled holder, so each view it touches must be set again for the
     * new data; currentLocation may be null, and then no distance is computed.
     */
    public abstract void bind(Context context, LocationListDataList data, LocationListAdapter.OnLocationClickListener listener, Location currentLocation, boolean showDistance);

    /**
     * Holder for rows with nothing to show; its bind leaves the view exactly as it was inflated.
     */
    public static final class EmptyLocationViewHolder extends LocationViewHolder<LocationListDataList> {
        public EmptyLocationViewHolder(View view) {
            super(view);
        }

        @Override
        public final void bind(Context context, LocationListDataList data, LocationListAdapter.OnLocationClickListener listener, Location currentLocation, boolean showDistance) {
        }
    }


    public static final class StoreItemViewHolder extends LocationViewHolder<LocationListDataList> {
        private TextView titleView;
        private TextView addressView;
        private TextView telView;
        private TextView distanceView;
        private ImageView picture;
        private final StackLayout tagLayout;
        private LocationProvider locationProvider;

        /**
         * Looks up the row's child views once so that bind does not repeat findViewById; each id
         * must exist in the inflated layout.
         */
        public StoreItemViewHolder(View view) {
            super(view);
            this.picture = view.findViewById(AppResources.IdResources.o2o_newstore_list_item_pic);
            this.titleView = view.findViewById(AppResources.IdResources.o2o_newstore_list_item_title);
            this.addressView = view.findViewById(AppResources.IdResources.o2o_newstore_list_item_addr);
            this.telView = view.findViewById(AppResources.IdResources.o2o_newstore_list_item_tel);
            this.distanceView = view.findViewById(AppResources.IdResources.o2o_newstore_list_item_dis);
            this.tagLayout = view.findViewById(AppResources.IdResources.o2o_newstore_list_tag);
        }

        @Override
        public final void bind(Context context,
                               LocationListDataList data,
                               LocationListAdapter.OnLocationClickListener listener,
                               Location currentLocation,
                               boolean isShowDistance) {
            // Clears tag views left from the store this recycled row showed before, then adds the
            // current store's tags.
            this.tagLayout.removeAllViews();
            new FeatureTagRenderer().bindTags(context, this.tagLayout, data);

            locationProvider = LocationProvider.getInstance();
            // A domestic value of 0 prefixes the name with the localized other-countries label,
            // giving "label/name"; otherwise the city name is the prefix when present, and the
            // bare name is used when it is empty.
            if (data.getDomestic() == 0) {
                this.titleView.setText(context.getString(AppResources.StringIds.o2o_shop_other_countries) + "/" + data.getName());
            } else {
                if (TextUtils.isEmpty(data.getCityName())) {
                    this.titleView.setText(data.getName());
                } else {
                    this.titleView.setText(data.getCityName() + "/" + data.getName());
                }
            }

            this.addressView.setText(data.getAddress());
            // A landline wins over a mobile number, and the landline gets its prepend in
            // parentheses: prepend 021 and tel 1234567 give "(021)1234567"; a mobile number is
            // shown as is.
            if (!StringUtils.isBlank(data.getTel()) || !StringUtils.isBlank(data.getMobile())) {
                String telStr = "";
                if (!StringUtils.isBlank(data.getTel())) {
                    if (!StringUtils.isBlank(data.getTelPrepend())) {
                        telStr = "(" + data.getTelPrepend() + ")" + data.getTel();
                    } else {
                        telStr = data.getTel();
                    }
                } else if (!StringUtils.isBlank(data.getMobile())) {
                    telStr = data.getMobile();
                }

                TextView view = (TextView) this.telView;

                // The whole number is underlined and made clickable; the click handler dials the
                // text the TextView shows when tapped, so any parentheses are part of what
                // PhoneDialer receives.
                SpannableString spanString = new SpannableString(telStr);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spanString.setSpan(underlineSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (widget instanceof TextView) {
                            TextView phoneTextView = (TextView) widget;
                            new PhoneDialer(phoneTextView.getText()).dial(widget.getContext());
                        }
                    }
                }, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spanString);
                this.telView.setSingleLine(true);
                this.telView.setVisibility(View.VISIBLE);
                // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it
                // the span is drawn but never fires.
                view.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                // INVISIBLE rather than GONE keeps the row's layout the same with or without a
                // number.
                this.telView.setVisibility(View.INVISIBLE);
            }

            // Distance is only considered for stores with a city name, and a blank city clears the
            // text.
            if (!StringUtils.isBlank(data.getCityName())) {
                // Needs location services on, a known device location, and either a precomputed
                // distance or both coordinates; when any of these is missing, the distance text is
                // not touched in this branch.
                if (LocationProvider.isLocationEnabled() && currentLocation != null
                        && (data.getDistance() != null || (data.getLatitude() != null && data.getLongitude() != null))) {

                    String distance = "";

                    // Convert the value to meters
                    double distanceValue;
                    if (data.getDistance() != null) {
                        // The supplied distance string is parsed and scaled by a fixed factor; a
                        // non-numeric string makes parseDouble throw.
                        distanceValue = Double.parseDouble(data.getDistance()) * 100000;
                    } else {
                        Double startLat = Double.parseDouble(data.getLatitude());
                        Double startLong = Double.parseDouble(data.getLongitude());
                        Double endLat = currentLocation.getLatitude();
                        Double endLong = currentLocation.getLongitude();

                        float results[] = new float[1];
                        // distanceBetween writes the distance in meters into results[0], with the
                        // store as the start point and the device as the end point.
                        Location.distanceBetween(startLat, startLong, endLat, endLong, results);
                        distanceValue = results[0];
                    }

                    // distanceValue is in meters
                    if (distanceValue / 1000 > 1) {
                        // Values over 1000 m are shown in kilometers: 2345 m gives floor 2 plus
                        // 345/1000, that is 2.345, formatted with pattern 0.0. Exactly 1000 m is
                        // not over 1, so it shows as 1000 with the meter unit.
                        double floor = Math.floor(distanceValue / 1000) + (distanceValue % 1000) / 1000;
                        distance = StringUtils.formatDecimal(floor, "0.0") + context.getString(AppResources.StringIds.o2o_shop_map_distance_unit_km);
                    } else {
                        // Meters are formatted with pattern # and so show no decimals, for example
                        // 850 for 850 m.
                        distance = StringUtils.formatDecimal(distanceValue, "#") + context.getString(AppResources.StringIds.o2o_shop_map_distance_unit_m);
                    }

                    if (!StringUtils.isBlank(distance) && !StringUtils.isBlank(data.getCityName())) {
                        this.distanceView.setText(distance);
                    }
                }
            } else {
                this.distanceView.setText("");
            }

            // Runs last, so a caller that hides distances overrides any value set above.
            if (!isShowDistance) {
                this.distanceView.setText("");
            }

            // Image loading is handed to ImageLoader, with this row's ImageView as the target.
            ImageLoader.get(context).load(data.getImageUrl(), this.picture);
            // A new listener is set on every bind so that the captured data matches the store now
            // in this row; a null adapter listener makes taps do nothing.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLocationClick(data);
                    }
                }
            });
        }
    }
}

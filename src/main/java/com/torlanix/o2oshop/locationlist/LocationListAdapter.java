/*
 * Copies the stores it is given into its own list and binds each one, with the current location
 * and the show-distance flag, into a StoreItemViewHolder. An empty list still yields one row, of
 * the empty type, bound with a null store. Every holder gets the same click listener, through
 * which the fragment hears of a tapped store.
 */
package com.torlanix.o2oshop.locationlist;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;

/**
 * The store list's adapter: one StoreItemViewHolder row per store, or a single
 * EmptyLocationViewHolder row when the choice has no store. Its rows report a tapped store through
 * OnLocationClickListener.
 */
public class LocationListAdapter extends RecyclerView.Adapter<LocationViewHolder<?>> {

    public interface OnLocationClickListener {
        void onLocationClick(LocationListDataList store);
    }

    /**
     * Row types for getItemViewType; the empty type is used only for the single row of an empty
     * list.
     */
    private static final int TYPE_STORE = 0;
    private static final int TYPE_EMPTY = 1;

    private final Context context;
    private final OnLocationClickListener listener;
    private final ArrayList<LocationListDataList> stores = new ArrayList<>();
    /**
     * Null when the user's location is unknown; it is passed to every row as it is.
     */
    private Location currentLocation;
    private boolean showDistance;

    public LocationListAdapter(Context context, OnLocationClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows these stores; distances are worked out from currentLocation, and left out unless
     * showDistance.
     */
    public final void setStores(ArrayList<LocationListDataList> stores, Location currentLocation, boolean showDistance) {
        // Clears and copies rather than keeping the caller's list, so later changes to that list
        // show only after another setStores. A null list is treated like an empty one.
        this.stores.clear();
        if (stores != null) {
            this.stores.addAll(stores);
        }
        this.currentLocation = currentLocation;
        this.showDistance = showDistance;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list still counts one row, the placeholder: 0 stores give 1 row, 3 stores give
        // 3.
        return stores.isEmpty() ? 1 : stores.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position.
        return stores.isEmpty() ? TYPE_EMPTY : TYPE_STORE;
    }

    @Override
    public LocationViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new LocationViewHolder.EmptyLocationViewHolder(
                    inflater.inflate(AppResources.Layout2.o2o_newstore_list_empty, parent, false));
        }
        return new LocationViewHolder.StoreItemViewHolder(
                inflater.inflate(AppResources.Layout2.o2o_newstore_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder<?> holder, int position) {
        // Position 0 of an empty list has no store, so null is passed, and the empty holder must
        // accept it.
        holder.bind(context, stores.isEmpty() ? null : stores.get(position), listener, currentLocation, showDistance);
    }
}

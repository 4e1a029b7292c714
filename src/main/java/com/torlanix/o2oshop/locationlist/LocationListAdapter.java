package com.torlanix.o2oshop.locationlist;

import com.torlanix.data.model.newo2o.LocationListDataList;

/**
 * The store list's adapter; its rows (LocationViewHolder) report a tapped store through
 * OnLocationClickListener.
 */
public class LocationListAdapter {

    public interface OnLocationClickListener {
        void onLocationClick(LocationListDataList store);
    }
}

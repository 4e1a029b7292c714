/*
 * Feeds an AdapterView with RefereeLocationListInfo rows of two kinds, section titles and location
 * items, both showing the entry's Name. setLocations swaps in a new list and title mode, then
 * refreshes. getItemViewType picks title positions from the AppConfig location-service flag,
 * whether location is enabled, and showSecondTitle. getView inflates the matching layout only for
 * a new view and leaves binding to the holder kept in the view's tag, through the ViewBinder
 * interface.
 */
package com.torlanix.referee.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.activitystack.LocationProvider;
import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.ArrayList;

final public class RefereeLocationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private LocationProvider helper;
    ArrayList<RefereeLocationListInfo> locations;
    /**
     * Position of the selected item; that item gets a white background.
     */
    int selectedPosition;

    public RefereeLocationAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.locations = new ArrayList<>();
        this.helper = LocationProvider.getInstance();
    }

    /**
     * Replaces the locations and refreshes the list.
     *
     * @param showSecondTitle When false, the item at index 2 is shown as a title.
     */
    public void setLocations(ArrayList<RefereeLocationListInfo> locations, boolean showSecondTitle) {
        // The caller's list is stored as given rather than copied.
        this.locations = locations;
        // showSecondTitle is static, so this value is shared by every adapter instance.
        this.showSecondTitle = showSecondTitle;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.locations.size();
    }

    @Override
    public Object getItem(int position) {
        return this.locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.locations.get(position).Id;
    }

    private final static int TYPE_TITLE = 0;
    private final static int TYPE_ITEM = 1;

    private static boolean showSecondTitle = false;

    @Override
    public int getItemViewType(int position) {
        AppConfig.init();
        if (AppConfig.hasLbs() && LocationProvider.isLocationEnabled()) {
            // Example with location features on and showSecondTitle false: positions 0 and 2 are
            // titles and 1, 3 and onward are items. With showSecondTitle true, or with location
            // features off, only position 0 is a title.
            if (position == 0) {
                return TYPE_TITLE;
            } else if (position == 2 && !showSecondTitle) {
                return TYPE_TITLE;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (position == 0) {
                return TYPE_TITLE;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list keep title and item views apart for recycling, matching the two
        // layouts inflated in getView.
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewBinder viewHolder = null;

        int type = this.getItemViewType(position);
        if (view == null) {
            switch (type) {
                case TYPE_TITLE:
                    viewHolder = new TitleViewHolder();
                    view = this.inflater.inflate(AppResources.Layout2.referee_location_list_item_title, parent, false);
                    TitleViewHolder title = (TitleViewHolder) viewHolder;
                    title.titleView = (TextView) view
                            .findViewById(AppResources.IdResources.referee_location_list_item_title);
                    view.setTag(viewHolder);
                    break;

                case TYPE_ITEM:
                    viewHolder = new ItemViewHolder();
                    view = this.inflater.inflate(AppResources.Layout2.
                            referee_location_list_item, parent, false);
                    ItemViewHolder item = (ItemViewHolder) viewHolder;
                    item.nameView = (TextView) view
                            .findViewById(AppResources.IdResources.referee_location_list_item_text);
                    item.layout = (RelativeLayout) view.findViewById(AppResources.IdResources.referee_item_layout);
                    view.setTag(viewHolder);
                    break;
            }
        } else {
            // A recycled view already carries the holder made when it was inflated, so only the
            // bind step below runs.
            viewHolder = (ViewBinder) view.getTag();
        }

        RefereeLocationListInfo info = this.locations.get(position);
        // Both holders share the ViewBinder signature, so binding needs no switch on the type.
        viewHolder.bind(info, position, selectedPosition);

        return view;
    }

    interface ViewBinder {
        public void bind(RefereeLocationListInfo info, int position, int selectedPos);
    }

    static final class ItemViewHolder implements ViewBinder {
        TextView nameView;
        RelativeLayout layout;

        public void bind(RefereeLocationListInfo info, int position, int selectedPos) {
            this.nameView.setText(info.Name);

            // selectedPosition starts at 0, and position 0 is always a title row, so no item is
            // highlighted until a different position is set.
            if (position == selectedPos) {
                this.layout.setBackgroundColor(Color.WHITE);
            }
        }
    }

    static final class TitleViewHolder implements ViewBinder {
        TextView titleView;

        public void bind(RefereeLocationListInfo info, int position, int selectedPos) {
            // Title rows take their text from an entry's Name, so titles are entries in the same
            // list rather than separate headers.
            this.titleView.setText(info.Name) ;
        }
    }
}

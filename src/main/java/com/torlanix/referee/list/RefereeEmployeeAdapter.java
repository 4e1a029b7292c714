/*
 * Feeds an AdapterView with one row per RefereeEmployeeListInfo, showing each employee's FullName
 * in the referee location item layout. Row views are recycled through a holder kept in the view's
 * tag, so findViewById runs only when a row is first inflated. The list given to the constructor
 * is kept by reference, so changes to it show up on the next refresh. Row ids come from each
 * entry's Id.
 */
package com.torlanix.referee.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;

import java.util.ArrayList;

final public class RefereeEmployeeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<RefereeEmployeeListInfo> employees;

    public RefereeEmployeeAdapter(Context context, ArrayList<RefereeEmployeeListInfo> employees) {
        this.inflater = LayoutInflater.from(context);
        this.employees = new ArrayList<>();
        this.employees = employees;
    }

    @Override
    public int getCount() {
        return this.employees.size();
    }

    @Override
    public Object getItem(int position) {
        return this.employees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The entry's Id serves as the row id; a position outside the list makes ArrayList.get
        // throw IndexOutOfBoundsException.
        return this.employees.get(position).Id;
    }

    private final static int TYPE_TITLE = 0;
    private final static int TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, which keeps it consistent with the single type that
        // getViewTypeCount declares.
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TitleHolder titleHolder = null;
        ItemHolder listItemHolder = null;

        // The type picks both the layout that is inflated and the holder class that a recycled
        // view's tag is cast to, so the two switches below must stay in step or the cast fails.
        int type = this.getItemViewType(position);
        if (view == null) {
            switch (type) {
                case TYPE_TITLE:
                    titleHolder = new TitleHolder();
                    view = inflater.inflate(AppResources.Layout2.referee_location_list_item_title, parent, false);
                    titleHolder.titleView = (TextView) view
                            .findViewById(AppResources.IdResources.referee_location_list_item_title);
                    view.setTag(titleHolder);
                    break;

                case TYPE_ITEM:
                    listItemHolder = new ItemHolder();
                    view = inflater.inflate(AppResources.Layout2.
                            referee_location_list_item, parent, false);
                    listItemHolder.textView = (TextView) view
                            .findViewById(AppResources.IdResources.referee_location_list_item_text);
                    view.setTag(listItemHolder);
                    break;
            }
        }
        else {
            switch (type) {
                case TYPE_TITLE:
                    titleHolder = (TitleHolder) view.getTag();
                    break;

                case TYPE_ITEM:
                    listItemHolder = (ItemHolder) view.getTag();
                    break;
            }
        }

        // Both row kinds show the same FullName field, only in different text views.
        switch (type) {
            case TYPE_TITLE:
                titleHolder.titleView.setText(this.employees.get(position).FullName);
                break;

            case TYPE_ITEM:
                listItemHolder.textView.setText(this.employees.get(position).FullName);
                break;
        }

        return view;
    }

    static final class ItemHolder {
        TextView textView;
    }

    static final class TitleHolder {
        TextView titleView;
    }
}

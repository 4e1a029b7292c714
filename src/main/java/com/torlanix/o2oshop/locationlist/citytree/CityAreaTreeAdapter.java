/*
 * Feeds the city/area picker's ExpandableListView from the shared CityAreaManager list and reports
 * the user's pick on the EventBus. The constructor reloads that list from the given root and
 * records the current id and type. notifyDataSetChanged then checks whether that pair exists,
 * which decides whether group 0 is highlighted as a fallback. Tapping a group row, a childless
 * group's arrow or a child row stores the new id and type and posts them in a NewStoreTreeEvent.
 * The arrow of a group with children instead expands it, closing the group it opened before.
 * inflater and listView are public and must be set before rows are built or arrows tapped.
 */
package com.torlanix.o2oshop.locationlist.citytree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListDataList;
import com.torlanix.data.model.newo2o.CityAreaListRoot;
import com.torlanix.event.NewStoreTreeEvent;
import com.torlanix.theme.ThemeTintHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CityAreaTreeAdapter extends BaseExpandableListAdapter {
    /**
     * Set by the creator; getGroupView and getChildView inflate with it, so it must be non-null
     * before the list draws.
     */
    public LayoutInflater inflater;
    /**
     * Used by arrow clicks and expandGroupAt to expand and collapse groups.
     */
    public ExpandableListView listView;
    private CityAreaManager areaManager;
    /**
     * The same list object as the manager's areaLists, not a copy.
     */
    private ArrayList<CityAreaListDataList> groups;
    private int selectedId;
    private int selectedType;
    private Context context;
    /**
     * -1 means no group has been opened through this adapter; otherwise it holds the index whose
     * row is highlighted in place of the selection.
     */
    private int expandedGroup = -1;
    /**
     * True when selectedId and selectedType match any group or child, as computed in
     * notifyDataSetChanged; while it is false, group 0 is highlighted.
     */
    private boolean selectionExists;

    /**
     * City Tree view in Dialog
     */
    public CityAreaTreeAdapter(final Context context, CityAreaListRoot root, int id, int type) {

        this.context = context;

        // Reconstruction of "root" into our own List which is more suitable
        this.areaManager = CityAreaManager.getInstance();
        // Rebuilds the singleton's list from root, so any other adapter on the same manager sees
        // the new items too.
        this.areaManager.loadAreas(root.getCityAreaListData());
        this.groups = this.areaManager.areaLists;
        this.selectedId = id;
        this.selectedType = type;
    }

    /**
     * Inner class : ViewHolder
     */
    final class GroupHolder {
        TextView titleView;
        ImageView arrowView;
    }

    final class ChildHolder {
        TextView titleView;
    }

    /**
     * BaseExpandableListAdapter Methods
     */
    @Override
    public int getGroupCount() {
        return this.areaManager.areaLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null area list counts as having no children, which hides its arrow and
        // makes an arrow tap select it.
        if (this.groups.get(groupPosition).getCityAreaDataAreaLists() != null) {
            return this.groups.get(groupPosition).getCityAreaDataAreaLists().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getCityAreaDataAreaLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView;
        GroupHolder groupHolder;

        // Recycled rows reuse the holder stored in their tag; measureContentHeight passes null and
        // so always gets a fresh row.
        if (convertView == null) {

            groupHolder = new GroupHolder();
            groupView = this.inflater.inflate(AppResources.Layout2.category_tree_item, null);

            groupHolder.titleView = (TextView) groupView.findViewById(AppResources.IdResources.category_tree_item_title);
            groupHolder.arrowView = (ImageView) groupView.findViewById(AppResources.IdResources.category_tree_item_dowm_arrow);
            groupView.setTag(groupHolder);

        } else {
            groupView = convertView;
            groupHolder = (GroupHolder) groupView.getTag();
        }

        groupHolder.titleView.setText(this.groups.get(groupPosition).getTitle());

        int groupFontColor = ThemeColors.getGlobalCategoryTreeL1FontColor();
        int defaultColor = CmsColorSettings.getInstance().getRegularBlack20(0xff000000);

        ThemeTintHelper.tintTextColor(groupHolder.titleView, groupFontColor, defaultColor);

        // Set arrow visibility.
        if (getChildrenCount(groupPosition) > 0) {
            groupHolder.arrowView.setVisibility(View.VISIBLE);
        } else {
            groupHolder.arrowView.setVisibility(View.INVISIBLE);
        }

        // Highlight the expanded group, or else the selected one.
        if (this.expandedGroup == -1) {
            // A group matches only when both id and type equal the selection; the all-stores and
            // overseas entries both have id 0 and differ only in type.
            if (this.selectedId == this.groups.get(groupPosition).getId() && this.selectedType == this.groups.get(groupPosition).getType()) {
                groupHolder.titleView.setSelected(true);
                groupHolder.titleView.getPaint().setFakeBoldText(true);
                groupView.setSelected(true);
            } else if (!selectionExists && groupPosition == 0){
                groupHolder.titleView.setSelected(true);
                groupHolder.titleView.getPaint().setFakeBoldText(true);
                groupView.setSelected(true);
            } else {
                groupHolder.titleView.setSelected(false);
                groupHolder.arrowView.setSelected(false);
                groupHolder.titleView.getPaint().setFakeBoldText(false);
                groupView.setSelected(false);
            }
        } else {

            // While a group is open, only that group is highlighted, and the selection is not
            // shown on any group row.
            if (groupPosition == this.expandedGroup) {
                groupHolder.titleView.setSelected(true);
                groupHolder.arrowView.setSelected(true);
                groupHolder.titleView.getPaint().setFakeBoldText(true);
            } else {
                groupHolder.titleView.setSelected(false);
                groupHolder.arrowView.setSelected(false);
                groupHolder.titleView.getPaint().setFakeBoldText(false);
            }
        }

        /*
         * If there's no child, the item's click will select this group.
         */
        groupHolder.arrowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Arrow Click - select this group.
                if (getChildrenCount(groupPosition) == 0) {

                    // A group without areas is a final choice, so its arrow acts like a row tap.
                    selectedId = groups.get(groupPosition).getId();
                    selectedType = groups.get(groupPosition).getType();
                    postSelectionEvent(selectedId, selectedType);

                } else {

                    // Do expand / collapse
                    if (listView.isGroupExpanded(groupPosition)) {

                        // Collapsing the open group resets expandedGroup, so group highlighting
                        // falls back to the selection.
                        listView.collapseGroup(groupPosition);
                        expandedGroup = -1;

                    } else {

                        if (expandedGroup != -1) {
                            // The earlier group is closed first, so only one group stays open
                            // through the arrow.
                            listView.collapseGroup(expandedGroup);
                        }

                        listView.expandGroup(groupPosition);
                        // Scroll to top of the group.
                        listView.smoothScrollToPositionFromTop(groupPosition, 0);

                        expandedGroup = groupPosition;
                    }
                }
            }
        });

        // A row tap always selects the group itself, even a group with areas; only the arrow
        // expands a group.
        groupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                selectedId = groups.get(groupPosition).getId();
                selectedType = groups.get(groupPosition).getType();
                postSelectionEvent(selectedId, selectedType);
            }
        });

        return groupView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView;
        ChildHolder childHolder;

        List<CityAreaDataAreaList> childList = groups.get(groupPosition).getCityAreaDataAreaLists();

        if (convertView == null) {
            childHolder = new ChildHolder();
            childView = this.inflater.inflate(AppResources.Layout2.category_tree_item_child, null);
            childHolder.titleView = (TextView) childView.findViewById(AppResources.IdResources.category_tree_item_title_child);

            childView.setTag(childHolder);
        } else {
            childView = convertView;
            childHolder = (ChildHolder) childView.getTag();
        }

        childHolder.titleView.setText(childList.get(childPosition).getTitle());

        int childFontColor = ThemeColors.getGlobalCategoryTreeL2FontColor();
        int defaultColor = CmsColorSettings.getInstance().getRegularBlack20(0xff000000);

        ThemeTintHelper.tintTextColor(childHolder.titleView, childFontColor, defaultColor);

        // Only the child's title is marked, not the row, and the mark does not depend on
        // expandedGroup.
        if (this.selectedId == this.groups.get(groupPosition
                ).getCityAreaDataAreaLists(
                ).get(childPosition).getId()
                && this.selectedType == this.groups.get(
                groupPosition).getCityAreaDataAreaLists(
        ).get(childPosition).getType()) {
            childHolder.titleView.setSelected(true);
        } else {
            childHolder.titleView.setSelected(false);
        }

        // The listener is rebuilt on each bind, so a recycled row reports its current group and
        // child position.
        childView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedId = groups.get(groupPosition
                        ).getCityAreaDataAreaLists(
                        ).get(childPosition).getId();
                selectedType = groups.get(groupPosition
                        ).getCityAreaDataAreaLists(
                        ).get(childPosition).getType();

                postSelectionEvent(selectedId, selectedType);
            }
        });
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Posts on the default EventBus with both values under fixed string keys, which
     * NewStoreTreeEvent subscribers read from this map; being static, it changes no adapter state.
     */
    public static void postSelectionEvent(int selectedId, int selectedType) {
        HashMap<String, Integer> parameters = new HashMap<>();
        parameters.put("com.torlanix.storetree.store_id", selectedId);
        parameters.put("com.torlanix.storetree.store_type", selectedType);

        NewStoreTreeEvent evt = new NewStoreTreeEvent(parameters);
        EventBus.getDefault().post(evt);
    }

    public final void expandGroupAt(int groupPos) {
        // Groups without areas are not expanded and expandedGroup keeps its value, so the
        // selection highlight stays.
        if (getChildrenCount(groupPos) > 0) {
            this.listView.expandGroup(groupPos);
            this.expandedGroup = groupPos;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputes selectionExists on every call, and getGroupView reads the result to decide
        // the group 0 fallback.
        super.notifyDataSetChanged();

        CityAreaManager cityAreaManager = this.areaManager;
        boolean selected = false;

        int id = this.selectedId;
        int type = this.selectedType;

        // Look for the selected item among the groups and their children
        search:
        for (CityAreaListDataList com : cityAreaManager.areaLists) {
            // A plain break at a group leaves the outer loop, while the labeled break leaves both
            // loops from inside a group's children; for example, id 8 with type 2 under the second
            // group sets the flag while that group's areas are scanned.
            if (com.getId() == id && com.getType() == type) {
                selected = true;
                break;
            }
            // A group with no area list is skipped once its own id and type have been checked.
            if (com.getCityAreaDataAreaLists() == null) {
                continue;
            }
            for (CityAreaDataAreaList s : com.getCityAreaDataAreaLists()) {
                if (s.getId() == id && s.getType() == type) {
                    selected = true;
                    break search;
                }
            }
        }

        this.selectionExists = selected;
    }


}

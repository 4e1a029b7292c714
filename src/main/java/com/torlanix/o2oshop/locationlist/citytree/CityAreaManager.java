/*
 * Holds the one shared list of city groups the picker shows; loadAreas rebuilds it from the given
 * data and findPosition searches it. Each item gets a type: 0 for the leading all-stores entry, 1
 * for city groups, 2 for areas under a group, and 3 for an optional trailing overseas entry. Items
 * are matched by id and type together, since both added entries use id 0. Adapters read areaLists
 * by reference, so a later loadAreas changes what each of them shows.
 */
package com.torlanix.o2oshop.locationlist.citytree;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.data.model.newo2o.CityAreaDataAreaList;
import com.torlanix.data.model.newo2o.CityAreaListData;
import com.torlanix.data.model.newo2o.CityAreaListDataList;

import java.util.ArrayList;

public final class CityAreaManager {

    /**
     * Singleton Management
     */
    public static CityAreaManager instance;
    /**
     * Package-visible so the adapter reads this same list; it is emptied and refilled on each
     * load.
     */
    ArrayList<CityAreaListDataList> areaLists = new ArrayList<>();

    /**
     * Created on first use and then reused by every caller.
     */
    public static CityAreaManager getInstance() {
        if (instance == null) {
            instance = new CityAreaManager();
        }
        return instance;
    }

    private CityAreaManager() {
    }

    /**
     * Build our own city-area list from the given data
     */
    public final void loadAreas(CityAreaListData cityArealistData) {
        // Clearing first keeps a repeated load from stacking old groups on top of new ones.
        areaLists.clear();
        ArrayList<CityAreaListDataList> tmpCityAreaDataLists = cityArealistData.getLists();

        for (final CityAreaListDataList group: tmpCityAreaDataLists) {

            // City groups have type 1
            group.setType(1);

            // Area children of a group have type 2
            if (group.getCityAreaDataAreaLists() != null) {
                for (final CityAreaDataAreaList item: group.getCityAreaDataAreaLists()) {
                    item.setType(2);
                }
            }
            areaLists.add(group);
        }

        // "All stores" header item has type 0
        CityAreaListDataList allStoreItem = new CityAreaListDataList();
        allStoreItem.setId(0);
        allStoreItem.setTitle(TorlaNixApp.application.getResources().getString(AppResources.StringIds.o2o_newlocation_header_left));
        allStoreItem.setType(0);
        // Inserted at index 0 after the loop, so every group from the data shifts down by one
        // position.
        areaLists.add(0, allStoreItem);

        // Oversea footer item has type 3
        if (cityArealistData.isOverseaLocationExist()) {
            CityAreaListDataList oversea = new CityAreaListDataList();
            oversea.setId(0);
            oversea.setTitle(TorlaNixApp.application.getResources().getString(AppResources.StringIds.o2o_newlocation_footer_oversea));
            oversea.setType(3);
            // Using areaLists.size() as the index appends, so the overseas entry becomes the last
            // group.
            areaLists.add(areaLists.size(), oversea);
        }
    }


    // We should search an item in Group and Child List
    public final int[] findPosition(int id, int type) {
        // Groups are scanned in order and each group is tested before its children, so the first
        // match wins: with [all stores, a city with areas 7 and 8], looking up area 8 with type 2
        // returns {1, 1}, and looking up the city returns {1, -1}.
        int[] pos = new int[2];

        int groupPos = 0;
        int childPos;

        for (final CityAreaListDataList com: areaLists) {
            if (com.getId() == id && com.getType() == type) {
                pos[0] = groupPos;
                pos[1] = -1;
                return pos;
            }

            if (com.getCityAreaDataAreaLists() != null) {

                childPos = 0;
                for (final CityAreaDataAreaList s: com.getCityAreaDataAreaLists()) {
                    if (s.getId() == id && s.getType() == type) {
                        pos[0] = groupPos;
                        pos[1] = childPos;
                        return pos;
                    }
                    childPos++;
                }

            }
            groupPos++;
        }

        // With no match, the result falls back to group 0 with no child, which is the all-stores
        // entry.
        return new int[]{0, -1};
    }

}

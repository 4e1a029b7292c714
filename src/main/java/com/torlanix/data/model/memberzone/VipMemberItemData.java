/*
 * Carries a return code and the form's data: the list of profile items and a list of cities for
 * address fields. Message has no getter, so only the code and the data are read.
 */
package com.torlanix.data.model.memberzone;

import java.util.List;

/**
 * Reply of the member's profile form: its fields and, for district pickers, the cities.
 */
public class VipMemberItemData {
    private String ReturnCode;
    private String Message;
    private Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        private List<VipMemberItemCommon> ItemList;
        private List<CityArea> CityList;

        public List<VipMemberItemCommon> getItemList() {
            return ItemList;
        }

        public List<CityArea> getCityList() {
            return CityList;
        }
    }
}

/*
 * Unlike the other reply types, this one has a setter, so the choice list can be replaced after
 * parsing. The getter returns the stored list itself.
 */
package com.torlanix.data.model.memberzone;

import java.util.List;

/**
 * The choices of a drop-down profile field.
 */
public class VipKeyInDisplay {
    private List<VipKeyInDropDownEntity> DropDownEntities;

    public List<VipKeyInDropDownEntity> getDropDownEntities() {
        return DropDownEntities;
    }

    public void setDropDownEntities(List<VipKeyInDropDownEntity> dropDownEntities) {
        DropDownEntities = dropDownEntities;
    }
}

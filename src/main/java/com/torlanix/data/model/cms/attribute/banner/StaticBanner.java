/*
 * Deprecated wrapper around the materialList array, which Gson reads into a list of MaterialList
 * items. The getter returns that list itself, and it returns null when the key was absent.
 */
package com.torlanix.data.model.cms.attribute.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.common.MaterialList;

import java.util.List;

@SuppressWarnings("unused")
@Deprecated
public class StaticBanner {

    @Expose
    @SerializedName("materialList")
    private List<MaterialList> materialList;

    public List<MaterialList> getMaterialList() {
        return materialList;
    }
}

/*
 * Gson model of one sidebar link node with text, target URL and child nodes of the same type,
 * forming a tree of any depth.
 */
package com.torlanix.data.model.cms.attribute.customsidebar;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomSideBarFirstLevel {

    @SerializedName("text")
    @Expose
    private String mText;

    @SerializedName("linkUrl")
    @Expose
    private String mLinkUrl;

    /**
     * Each child is again a CustomSideBarFirstLevel; a null or empty list ends that branch.
     */
    @SerializedName("childList")
    @Expose
    private ArrayList<CustomSideBarFirstLevel> mChildList;

    @Nullable
    public String getLinkUrl() {
        return mLinkUrl;
    }

    @Nullable
    public String getText() {
        return mText;
    }

    /**
     * The only setter, letting callers replace the label after parsing.
     */
    public void setText(String mText) {
        this.mText = mText;
    }

    @Nullable
    public ArrayList<CustomSideBarFirstLevel> getChildList() {
        return mChildList;
    }
}

/*
 * Gson model of the custom link menu: a title and the first level of its link tree.
 */
package com.torlanix.data.model.cms.attribute.customsidebar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomMenu {

    @SerializedName("title")
    @Expose
    private Title mTitle;

    @SerializedName("listLevel1")
    @Expose
    private List<CustomSideBarFirstLevel> mCustomSideBarFirstLevel;

    /**
     * Returns null when listLevel1 is missing; unlike getTitle, no default is created.
     */
    public List<CustomSideBarFirstLevel> getCustomSideBarFirstLevel() {
        return mCustomSideBarFirstLevel;
    }

    public Title getTitle() {
        // Creates and keeps an empty Title when the key is absent, so callers get a non-null
        // object whose text may still be null.
        if (mTitle == null) {
            mTitle = new Title();
        }
        return mTitle;
    }

    public static class Title {

        @SerializedName("text")
        @Expose
        private String mText;

        public String getText() {
            return mText;
        }
    }
}

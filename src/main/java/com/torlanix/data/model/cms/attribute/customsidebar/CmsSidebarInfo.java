/*
 * Gson model of the custom sidebar configuration. Readers walk from construct to the header list,
 * then to each header's attributes, then to a menu or switch. getConstruct, getHeader and
 * getCustomLinkListMenu can return null. The three switch getters and getActivityMenu instead
 * create and store a default object on their first call when the JSON lacked one, so they never
 * return null and later calls return that same object.
 */
package com.torlanix.data.model.cms.attribute.customsidebar;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmsSidebarInfo {

    public static class Construct {

        @SerializedName("header")
        @Expose
        private List<Header> mHeader;

        @Nullable
        public List<Header> getHeader() {
            return mHeader;
        }
    }

    public static class Header {

        @SerializedName("attributes")
        @Expose
        private Attributes mAttributes;

        public Attributes getAttributes() {
            return mAttributes;
        }
    }

    public static class Attributes {

        @SerializedName("activityMenu")
        @Expose
        private ActivityMenu mActivityMenu;

        @SerializedName("customLinkListMenu")
        @Expose
        private CustomMenu mCustomLinkListMenu;

        @SerializedName("activityMenuSwitch")
        @Expose
        private ActivityMenuSwitch mActivityMenuSwitch;

        @SerializedName("customLinkListMenuSwitch")
        @Expose
        private CustomLinkListMenuSwitch mCustomLinkListMenuSwitch;

        @SerializedName("categoryMenuSwitch")
        @Expose
        private CategoryMenuSwitch mCategoryMenuSwitch;

        @Nullable
        public CustomMenu getCustomLinkListMenu() {
            return mCustomLinkListMenu;
        }

        @Nullable
        public ActivityMenuSwitch getActivityMenuSwitch() {
            // A missing activity switch becomes a default-constructed one, which is on.
            if (mActivityMenuSwitch == null) {
                mActivityMenuSwitch = new ActivityMenuSwitch();
            }
            return mActivityMenuSwitch;
        }

        @Nullable
        public CustomLinkListMenuSwitch getCustomLinkListMenuSwitch() {
            // A missing custom link switch becomes a default one, which is off because isTurnOn
            // has no initializer.
            if (mCustomLinkListMenuSwitch == null) {
                mCustomLinkListMenuSwitch = new CustomLinkListMenuSwitch();
            }
            return mCustomLinkListMenuSwitch;
        }

        @Nullable
        public CategoryMenuSwitch getCategoryMenuSwitch() {
            // A missing category switch becomes a default one, which is on.
            if (mCategoryMenuSwitch == null) {
                mCategoryMenuSwitch = new CategoryMenuSwitch();
            }
            return mCategoryMenuSwitch;
        }

        public ActivityMenu getActivityMenu() {
            if (mActivityMenu == null) {
                mActivityMenu = new ActivityMenu();
            }
            return mActivityMenu;
        }
    }

    public static class ActivityMenuSwitch {
        /**
         * Gson runs this initializer through the implicit no-arg constructor, so JSON that omits
         * isTurnOn leaves it true.
         */
        @Expose
        public boolean isTurnOn = true;
    }

    public static class CustomLinkListMenuSwitch {
        /**
         * No initializer, so this defaults to false and the custom link menu stays off unless the
         * JSON sets it to true.
         */
        @Expose
        public boolean isTurnOn;
    }

    public static class CategoryMenuSwitch {
        @Expose
        public boolean isTurnOn = true;
    }

    /**
     * Root of the parsed tree, read from the "construct" key.
     */
    @SerializedName("construct")
    @Expose
    private Construct mConstruct;

    @Nullable
    public Construct getConstruct() {
        return mConstruct;
    }
}

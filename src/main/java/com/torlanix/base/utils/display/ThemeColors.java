/*
 * Supplies colors for themed UI parts, with each getter preferring a hex override from a static
 * key-to-hex map and otherwise returning a color read from resources through ResourceProxy. Every
 * getter with a key funnels into getColorOrDefault, which matches a string from ColorNames or an
 * inline literal against the map. Some fallbacks chain: the header, header link and navi icon use
 * private navi resource readers, the global style color falls back to the border color, and the
 * secondary and promotion accent colors fall back to other getters. An override on an earlier link
 * therefore changes every later one. isValidHex is a separate format check.
 */
package com.torlanix.base.utils.display;

import android.graphics.Color;

import app.base.res.values.R;

import com.torlanix.base.resources.ResourceProxy;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ThemeColors {
    /**
     * Key-to-hex overrides; while this is null or lacks a key, each getter returns its fallback.
     * Values are parsed only on read, so a bad string surfaces only when its getter is called.
     */
    private static HashMap<String, String> colorOverrides;

    /**
     * Constants  of theme values
     **/
    private static class ColorNames {
        /**
         * The map keys are these string values, compared case-sensitively, not the field names;
         * GlobalFontHighlightColor, for one, looks up GlobalFontHighLight.
         */
        static final String GlobalStyleColor = "GlobalStyleColor";
        static final String GlobalBodyBackgroundColor = "GlobalBodyBackgroundColor";
        static final String GlobalCategoryTreeL1FontColor = "GlobalCategoryTreeL1FontColor";
        static final String GlobalCategoryTreeL2FontColor = "GlobalCategoryTreeL2FontColor";
        static final String GlobalHeaderBackgroundColor = "GlobalHeaderBackgroundColor";
        static final String GlobalHeaderLinkFontColor = "GlobalHeaderLinkFontColor";
        static final String GlobalSectionHeaderBackgroundColor = "GlobalSectionHeaderBackgroundColor";
        static final String GlobalSectionHeaderLinkFontColor = "GlobalSectionHeaderLinkFontColor";
        static final String GlobalSideMenuBackgroundColor = "GlobalSideMenuBackgroundColor";
        static final String PrimaryButtonBackgroundColor = "PrimaryButtonBackgroundColor";
        static final String RelatedSalesColor = "RelatedSalesColor";
        static final String GlobalFontHighlightColor = "GlobalFontHighLight";
        static final String GlobalNaviIconColor = "GlobalNaviIconColor";
        //status
        static final String ToBeConfirmedB = "ToBeConfirmedB";
        static final String ToBeConfirmedH = "ToBeConfirmedH";
        static final String ToBeConfirmedM = "ToBeConfirmedM";
        static final String ToBeConfirmedR = "ToBeConfirmedR";
        static final String ToBeConfirmedS = "ToBeConfirmedS";
        static final String AsidebarPromotionTagBackgroundColor = "AsidebarPromotionTagBackgroundColor";
        static final String AsidebarPromotionTagFontColor = "AsidebarPromotionTagFontColor";
        // shopping cart count
        static final String ShoppingCartCountBackgroundColor = "ShoppingCartCountBackgroundColor";
        // fix colors
        static final String FixedColorF5F5F5 = "FixedColorF5F5F5";
        static final String FixedColorE5E5E5 = "FixedColorE5E5E5";
        static final String FixedColorFFFFFF = "FixedColorFFFFFF";
        static final String FixedColorB4B4B4 = "FixedColorB4B4B4";
        static final String FixedColor909091 = "FixedColor909091";
    }

    /**
     * The second argument is used as a ready color int, not a resource ID, and is returned as is.
     * Callers resolve it first, so the resource is read even when an override wins.
     * Color.parseColor throws IllegalArgumentException if the stored string is not a color it
     * accepts.
     */
    public static int getColorOrDefault(String key, int defaultColorResource) {
        if (colorOverrides != null && colorOverrides.containsKey(key)) {
            return Color.parseColor(colorOverrides.get(key));
        } else {
            return defaultColorResource;
        }
    }

    /**
     * The pattern must match the whole string, a '#' and exactly six hex digits of either case, so
     * '#a1B2c3' passes while an eight-digit form or a value without '#' fails. A null argument
     * throws NullPointerException from matcher, and the pattern is compiled on every call.
     */
    public static boolean isValidHex(String hex) {
        String regex = "#([A-F]|[a-f]|[0-9]){6}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(hex);
        return matcher.matches();
    }

    /**
     * Override first, then the border style resource; getSecondaryColor builds on this.
     */
    public static int getGlobalStyleColor() {
        return getColorOrDefault(ColorNames.GlobalStyleColor, getBorderStyleColor());
    }

    /**
     * Border style color, currently not from CMS theme
     */
    public static int getBorderStyleColor() {
        return ResourceProxy.getInstance().getResources().getColor(R.color.color_borderstyle);
    }

    /**
     * Read straight from resources, with no override key.
     */
    public static int getBtnNaviCardQaColor() {
        return ResourceProxy.getInstance().getResources().getColor(R.color.btn_navi_cardqa);
    }

    public static int getGlobalBodyBackgroundColor() {
        return getColorOrDefault(ColorNames.GlobalBodyBackgroundColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.bg_body));
    }

    public static int getGlobalCategoryTreeL1FontColor() {
        return getColorOrDefault(ColorNames.GlobalCategoryTreeL1FontColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_tree_L1_select));
    }

    public static int getGlobalCategoryTreeL2FontColor() {
        return getColorOrDefault(ColorNames.GlobalCategoryTreeL2FontColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_tree_L2_select));
    }

    /**
     * Background color for header
     */
    public static int getGlobalHeaderBackgroundColor() {
        // Falls back to the navi background resource, so the header follows the navi color unless
        // overridden.
        return getColorOrDefault(ColorNames.GlobalHeaderBackgroundColor, getNaviBackgroundColor());
    }

    public static int getGlobalHeaderLinkFontColor() {
        return getColorOrDefault(ColorNames.GlobalHeaderLinkFontColor, getNaviFontColor());
    }

    public static int getGlobalNaviIconColor() {
        return getColorOrDefault(ColorNames.GlobalNaviIconColor, getNaviIconBackgroundColor());
    }

    public static int getGlobalSectionHeaderBackgroundColor() {
        return getColorOrDefault(ColorNames.GlobalSectionHeaderBackgroundColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.bg_shophome_promotion));
    }

    public static int getGlobalSectionHeaderLinkFontColor() {
        return getColorOrDefault(ColorNames.GlobalSectionHeaderLinkFontColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_common_morelink));
    }

    public static int getGlobalSideMenuBackgroundColor() {
        return getColorOrDefault(ColorNames.GlobalSideMenuBackgroundColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.bg_side_member));
    }

    /**
     * Primary button background color only
     */
    public static int getPrimaryButtonBackgroundColor() {
        return getColorOrDefault(ColorNames.PrimaryButtonBackgroundColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.icon_sidebar_all_selected));
    }

    public static int getRelatedSalesColor() {
        return getColorOrDefault(ColorNames.RelatedSalesColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_color_price));
    }

    public static int getGlobalFontHighlightColor() {
        return getColorOrDefault(ColorNames.GlobalFontHighlightColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_highlight));
    }

    /**
     * Each ToBeConfirmed getter takes its override from its own key and otherwise reads the
     * resource it names.
     */
    public static int getToBeConfirmedBColor() {
        return getColorOrDefault(ColorNames.ToBeConfirmedB,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_navi_search));
    }

    public static int getToBeConfirmedHColor() {
        return getColorOrDefault(ColorNames.ToBeConfirmedH,
                ResourceProxy.getInstance().getResources().getColor(R.color.bg_shophome_tag_frame));
    }

    public static int getToBeConfirmedMColor() {
        return getColorOrDefault(ColorNames.ToBeConfirmedM,
                ResourceProxy.getInstance().getResources().getColor(R.color.bg_buythenget_badge));
    }

    public static int getToBeConfirmedRColor() {
        return getColorOrDefault(ColorNames.ToBeConfirmedR,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_shopmatch_ok));
    }

    public static int getToBeConfirmedSColor() {
        return getColorOrDefault(ColorNames.ToBeConfirmedS,
                ResourceProxy.getInstance().getResources().getColor(R.color.btn_color_full));
    }

    /**
     * Aside bar promotion tag background color
     */
    public static int getAsidebarPromotionTagBackgroundColor() {
        return getColorOrDefault(ColorNames.AsidebarPromotionTagBackgroundColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_shophome_promotion));
    }

    /**
     * Aside bar promotion tag font color
     */
    public static int getAsidebarPromotionTagFontColor() {
        return getColorOrDefault(ColorNames.AsidebarPromotionTagFontColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_shophome_tag_promotion));
    }

    /**
     * Shopping cart count background color
     */
    public static int getShoppingCartCountBackgroundColor() {
        return getColorOrDefault(ColorNames.ShoppingCartCountBackgroundColor,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_tab_itemlist));
    }

    /**
     * fixed color FFFFFF
     */
    public static int getFixedColorFFFFFF() {
        // The result is the FixedColorFFFFFF override when present, otherwise whatever the named
        // resource holds; the same holds for the other FixedColor getters.
        return getColorOrDefault(ColorNames.FixedColorFFFFFF,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_side_badge));
    }

    /**
     * fixed color F5F5F5
     */
    public static int getFixedColorF5F5F5() {
        return getColorOrDefault(ColorNames.FixedColorF5F5F5,
                ResourceProxy.getInstance().getResources().getColor(R.color.bg_common_header));
    }

    /**
     * fixed color E5E5E5
     */
    public static int getFixedColorE5E5E5() {
        return getColorOrDefault(ColorNames.FixedColorE5E5E5,
                ResourceProxy.getInstance().getResources().getColor(R.color.btn_common_disabled));
    }

    /**
     * fixed color B4B4B4
     */
    public static int getFixedColorB4B4B4() {
        return getColorOrDefault(ColorNames.FixedColorB4B4B4,
                ResourceProxy.getInstance().getResources().getColor(R.color.btn_item_normal));
    }

    /**
     * fixed color 909091
     */
    public static int getFixedColor909091() {
        return getColorOrDefault(ColorNames.FixedColor909091,
                ResourceProxy.getInstance().getResources().getColor(R.color.font_side_header));
    }

    /**
     * These private navi readers feed the header, header link and navi icon fallbacks and have no
     * override of their own.
     */
    private static int getNaviFontColor() {
        return ResourceProxy.getInstance().getResources().getColor(R.color.font_navi);
    }

    private static int getNaviBackgroundColor() {
        return ResourceProxy.getInstance().getResources().getColor(R.color.bg_navi);
    }

    private static int getNaviIconBackgroundColor() {
        return ResourceProxy.getInstance().getResources().getColor(R.color.bg_navi_icon);
    }

    // --- secondary colors ---

    /**
     * Secondary theme color; the global style color when the theme sets none.
     */
    public static int getSecondaryColor() {
        // Two-step fallback: the SecondaryColor override, else the GlobalStyleColor override, else
        // the border style resource. The inner getter runs before the check because Java evaluates
        // arguments eagerly.
        return getColorOrDefault("SecondaryColor", getGlobalStyleColor());
    }

    /**
     * Border of the promotion tags; the tag background color when the theme sets none.
     */
    public static int getPromotionTagAccentColor() {
        // Uses the PromotionTagAccentColor key, else the AsidebarPromotionTagBackgroundColor
        // override, else that getter's resource.
        return getColorOrDefault("PromotionTagAccentColor", getAsidebarPromotionTagBackgroundColor());
    }

}

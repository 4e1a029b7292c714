/*
 * Converts a raw CMS module of the BannerA kind into a list with one CmsModuleWrapper carrying a
 * CmsBanner. parseData round-trips the module's attributes through JSON to get a typed
 * BannerAttributes. convertToList then builds the title and one CmsBannerMaterial per static
 * banner material. Each material is tagged with analytics strings, and its category is chosen by
 * the page type passed to the constructor. That page type is the only state an instance holds.
 */
package com.torlanix.data.model.cms.converter;

import com.torlanix.R;
import com.torlanix.cms.CmsPageType;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.response.welcome.CmsModuleEnum;
import com.torlanix.data.response.welcome.Data;
import com.torlanix.data.response.welcome.ICmsDataConverter;
import com.torlanix.data.model.cms.attribute.banner.BannerAttributes;
import com.torlanix.data.model.cms.attribute.common.MaterialList;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsTitle;

import java.util.ArrayList;
import java.util.List;

public class BannerAConverter implements ICmsDataConverter {

    /**
     * Fixed at construction; picks the analytics category for every material this converter
     * builds.
     */
    private CmsPageType mCmsType;

    public BannerAConverter(CmsPageType cmsPageType) {
        this.mCmsType = cmsPageType;
    }

    @Override
    public List<CmsModuleWrapper> parseData(Data data, String imagePrefix) {
        return parseNaviBrandOne(data, imagePrefix);
    }

    private List<CmsModuleWrapper> parseNaviBrandOne(Data data, String imagePrefix) {
        // Serializing the loosely typed attributes and parsing the text back turns them into
        // BannerAttributes; keys with no matching field are dropped, and absent keys leave fields
        // null.
        String gsonString = JsonHelper.JsonUtils.toJson(data.getAttributes());
        BannerAttributes bannerAData = JsonHelper.JsonUtils.fromJson(gsonString, BannerAttributes.class);

        return convertToList(data, bannerAData, imagePrefix);
    }

    private List<CmsModuleWrapper> convertToList(Data data, BannerAttributes bannerAData, String imagePrefix) {
        List<CmsModuleWrapper> wrappers = new ArrayList<>();

        CmsTitle title = new CmsTitle.Builder().build();
        // The default is an empty built title; a real one replaces it only when a title exists and
        // its switch is on.
        if (bannerAData.getTitle() != null && bannerAData.getTitle().getIsTurnOn()) {
            title = new CmsTitle.Builder()
                    .title(bannerAData.getTitle().getText())
                    .isTurnOn(bannerAData.getTitle().getIsTurnOn())
                    .build();
        }

        List<CmsBannerMaterial> materials = new ArrayList<>();
        // getStaticBanner() and its material list are dereferenced unchecked, so both must be
        // present or this throws NullPointerException. An empty list still yields one banner with
        // no materials.
        for (MaterialList materialList : bannerAData.getStaticBanner().getMaterialList()) {
            CmsBannerMaterial.Builder cmsBuilder = new CmsBannerMaterial.Builder();
            // Size is set only when dimension info exists; otherwise the builder keeps its own
            // defaults.
            if (materialList.getMobileImageInfo() != null) {
                cmsBuilder.imgHeight(materialList.getMobileImageInfo().getHeight())
                        .imgWidth(materialList.getMobileImageInfo().getWidth());
            }

            // Example: prefix "P/" and path "a.jpg" give "P/a.jpg". If either is null the URL
            // stays null instead of containing the text "null".
            String imgFullUrl = null;
            if (materialList.getImageUrlMobile() != null && imagePrefix != null)
                imgFullUrl = imagePrefix + materialList.getImageUrlMobile();

            // layoutType takes the module ID. The title text is copied to each material even when
            // the title switch is off, and becomes an empty string only when no title object
            // exists. "Banner001" is this converter's fixed material ID.
            cmsBuilder.imgUrl(imgFullUrl)
                    .naviTargetUrl(materialList.getLinkUrl())
                    .layoutType(data.getId())
                    .itemIndex(materialList.getItemIndex())
                    .strAction(R.string.ga_action_clickhomepagebanner)
                    .strLabel(R.string.ga_label_brandtour)
                    .strCarousel(null)
                    .strStatic(null)
                    .moduleKey(data.getModuleKey())
                    .title(bannerAData.getTitle() != null ? bannerAData.getTitle().getText() : "")
                    .materialId("Banner001");

            // Only these three page types set a category; any other value leaves strCategory unset
            // on the builder.
            switch (mCmsType) {
                case MainPage:
                    cmsBuilder.strCategory(R.string.ga_data_category_favorite_homepage);
                    break;
                case HiddenPage:
                    cmsBuilder.strCategory(R.string.ga_data_category_hiddenpage);
                    break;
                case CustomPage:
                    cmsBuilder.strCategory(R.string.ga_data_category_custompage);
                    break;
                default:
                    break;
            }

            materials.add(cmsBuilder.build());

        }

        // All materials share a single wrapper, so the returned list holds exactly one element.
        wrappers.add(new CmsModuleWrapper(new CmsBanner(title, materials), CmsModuleEnum.BannerA, 1));
        return wrappers;
    }

}

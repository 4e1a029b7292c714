/*
 * Turns one CMS module's untyped attributes into a single BannerD wrapper that holds an optional
 * title and one banner material per static-banner entry. parseData reshapes the attributes into
 * BannerDAttributes through a JSON round trip and hands them to convertToList. There each material
 * gets an absolute image URL, its image size and the module's id and key, plus fixed label and
 * action string ids. The category id is chosen from the page type given to the constructor. The
 * returned list always holds exactly one wrapper.
 */
package com.torlanix.data.model.cms.converter;

import com.torlanix.AppResources;
import com.torlanix.cms.CmsPageType;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.response.welcome.CmsModuleEnum;
import com.torlanix.data.response.welcome.Data;
import com.torlanix.data.response.welcome.ICmsDataConverter;
import com.torlanix.data.model.cms.attribute.bannerD.BannerDAttributes;
import com.torlanix.data.model.cms.attribute.common.MaterialList;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsTitle;

import java.util.ArrayList;
import java.util.List;

public class BannerDConverter implements ICmsDataConverter {
    /**
     * Set once by the constructor and read only by the switch that picks each material's category
     * string id.
     */
    private CmsPageType mCmsType;

    public BannerDConverter(CmsPageType cmsType) {
        mCmsType = cmsType;
    }

    @Override
    public List<CmsModuleWrapper> parseData(Data data, String mediaServerUrl) {
        return parseNaviBrandOne(data, mediaServerUrl);
    }

    private List<CmsModuleWrapper> parseNaviBrandOne(Data data, String mediaServerUrl) {
        // Serializing the attributes and reading them back is what turns the untyped attribute
        // object into the typed BannerDAttributes that convertToList reads.
        String json = JsonHelper.JsonUtils.toJson(data.getAttributes());
        BannerDAttributes bannerDAttributes = JsonHelper.JsonUtils.fromJson(json, BannerDAttributes.class);
        return convertToList(data, bannerDAttributes, mediaServerUrl);
    }

    private List<CmsModuleWrapper> convertToList(Data dataBundle, BannerDAttributes bannerDAttributes, String mediaServerUrl) {
        List<CmsModuleWrapper> wrapperList = new ArrayList<>();
        // The empty title is replaced only when a title object exists and is turned on, so a title
        // that is switched off gives the same result as having no title.
        CmsTitle cmsTitle = new CmsTitle.Builder().build();
        if (bannerDAttributes.getTitle() != null && bannerDAttributes.getTitle().getIsTurnOn()) {
            cmsTitle = new CmsTitle.Builder()
                    .isTurnOn(bannerDAttributes.getTitle().getIsTurnOn())
                    .title(bannerDAttributes.getTitle().getText())
                    .build();
        }
        List<CmsBannerMaterial> cmsMaterials = new ArrayList<>();
        // The static banner and its material list are expected to be present. An empty list still
        // gives one wrapper, holding a banner with no materials.
        List<MaterialList> materialLists = bannerDAttributes.getStaticBanner().getMaterialList();
        for (MaterialList materialJson : materialLists) {
            CmsBannerMaterial.Builder builder = new CmsBannerMaterial.Builder();
            if (materialJson.getMobileImageInfo() != null) {
                builder.imgHeight(materialJson.getMobileImageInfo().getHeight());
                builder.imgWidth(materialJson.getMobileImageInfo().getWidth());
            }
            // The image URL is plain concatenation, so base "M" and path "/a.png" give "M/a.png",
            // and it is null if either part is null. The title text is copied even when the title
            // is turned off, and it is "" when there is no title object.
            builder
                    .imgUrl(materialJson.getImageUrlMobile() != null && mediaServerUrl != null ? mediaServerUrl + materialJson.getImageUrlMobile() : null)
                    .naviTargetUrl(materialJson.getLinkUrl())
                    .layoutType(dataBundle.getId())
                    .itemIndex(materialJson.getItemIndex())
                    .strAction(AppResources.StringIds.ga_action_clickhomepagebanner)
                    .strLabel(AppResources.StringIds.ga_label_brandtour)
                    .strCarousel(null)
                    .strStatic(null)
                    .moduleKey(dataBundle.getModuleKey())
                    .title(bannerDAttributes.getTitle() != null ? bannerDAttributes.getTitle().getText() : "")
                    .materialId("Banner004");
            // Page types other than these three leave the category unset on the material.
            switch (mCmsType) {
                case MainPage:
                    builder.strCategory(AppResources.StringIds.ga_data_category_favorite_homepage);
                    break;
                case HiddenPage:
                    builder.strCategory(AppResources.StringIds.ga_data_category_hiddenpage);
                    break;
                case CustomPage:
                    builder.strCategory(AppResources.StringIds.ga_data_category_custompage);
                    break;
                default:
                    break;
            }
            cmsMaterials.add(builder.build());
        }
        CmsBanner cmsBanner = new CmsBanner(cmsTitle, cmsMaterials);
        wrapperList.add(new CmsModuleWrapper(cmsBanner, CmsModuleEnum.BannerD, 1));
        return wrapperList;
    }
}

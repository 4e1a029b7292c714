/*
 * Turns header attributes, read into the shared navibrand Attributes type through a JSON round
 * trip, into one HeaderA wrapper holding a list of carousel banner materials. Each
 * unlimited-height carousel entry becomes a material with an absolute image URL, its size, the
 * module id and key, and the material id "Brand001". Each material also gets fixed label, action,
 * carousel and homepage-category string ids. Unlike the page-typed converters, the category here
 * does not vary. When the carousel section is absent, two placeholder materials stand in for it.
 */
package com.torlanix.data.model.cms.converter;

import com.torlanix.AppResources;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.response.welcome.CmsModuleEnum;
import com.torlanix.data.response.welcome.Data;
import com.torlanix.data.response.welcome.ICmsDataConverter;
import com.torlanix.data.model.cms.attribute.common.MaterialList;
import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsHeaderA;

import java.util.ArrayList;
import java.util.List;

public class HeaderAConverter implements ICmsDataConverter {

    @Override
    public List<CmsModuleWrapper> parseData(Data data, String mediaServerUrl) {
        return parseNaviBrandOne(data, mediaServerUrl);
    }

    private List<CmsModuleWrapper> parseNaviBrandOne(Data data, String mediaServerUrl) {
        String json = JsonHelper.JsonUtils.toJson(data.getAttributes());
        Attributes headerAAttributes = JsonHelper.JsonUtils.fromJson(json, Attributes.class);
        return convertToList(data, headerAAttributes, mediaServerUrl);
    }

    private List<CmsModuleWrapper> convertToList(Data dataBundle, Attributes headerAAttributes, String mediaServerUrl) {
        List<CmsModuleWrapper> wrapperList = new ArrayList<>();
        List<CmsBannerMaterial> cmsBannerMaterialList = new ArrayList<>();
        // Only a null carousel section triggers the placeholders. A section whose material list is
        // empty yields a header with no materials.
        if (headerAAttributes.getUnlimitedHeightCarouselItems() != null) {
            List<MaterialList> materialListJsonList = headerAAttributes.getUnlimitedHeightCarouselItems().getMaterialList();

            for (MaterialList materialJson : materialListJsonList) {
                CmsBannerMaterial.Builder builder = new CmsBannerMaterial.Builder();
                if (materialJson.getMobileImageInfo() != null) {
                    builder.imgHeight(materialJson.getMobileImageInfo().getHeight());
                    builder.imgWidth(materialJson.getMobileImageInfo().getWidth());
                }
                // The image URL is base plus relative path, or null when either is null. The image
                // size is set only when mobile image info exists. strStatic is null because these
                // materials are carousel entries.
                CmsBannerMaterial cmsBannerMaterial = builder
                        .imgUrl(materialJson.getImageUrlMobile() != null && mediaServerUrl != null ? mediaServerUrl + materialJson.getImageUrlMobile() : null)
                        .naviTargetUrl(materialJson.getLinkUrl())
                        .layoutType(dataBundle.getId())
                        .itemIndex(materialJson.getItemIndex())
                        .moduleKey(dataBundle.getModuleKey())
                        .strStatic(null)
                        .materialId("Brand001")
                        .strAction(AppResources.StringIds.ga_action_clickhomepagebanner)
                        .strLabel(AppResources.StringIds.ga_label_brandtour)
                        .strCarousel(AppResources.StringIds.ga_action_carouselbanner)
                        .strCategory(AppResources.StringIds.ga_data_category_favorite_homepage)
                        .build();

                cmsBannerMaterialList.add(cmsBannerMaterial);
            }
        } else {
            // The placeholders have no image, a fixed 100 by 57 size, and no target URL, layout
            // type or module key. They carry the same string ids as real carousel materials.
            CmsBannerMaterial.Builder builder = new CmsBannerMaterial.Builder()
                    .imgUrl(null)
                    .imgWidth(100)
                    .imgHeight(57)
                    .strStatic(null)
                    .materialId("Brand001")
                    .strAction(AppResources.StringIds.ga_action_clickhomepagebanner)
                    .strLabel(AppResources.StringIds.ga_label_brandtour)
                    .strCarousel(AppResources.StringIds.ga_action_carouselbanner)
                    .strCategory(AppResources.StringIds.ga_data_category_favorite_homepage);
            // Both placeholders come from the one builder, with itemIndex set to 0 and then to 1
            // before each build.
            cmsBannerMaterialList.add(builder.itemIndex(0).build());
            cmsBannerMaterialList.add(builder.itemIndex(1).build());
        }
        CmsHeaderA cmsHeaderA = new CmsHeaderA(cmsBannerMaterialList);
        wrapperList.add(new CmsModuleWrapper(cmsHeaderA, CmsModuleEnum.HeaderA, 1));
        return wrapperList;
    }
}

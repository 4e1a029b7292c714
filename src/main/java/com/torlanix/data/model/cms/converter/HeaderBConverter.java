/*
 * Turns header attributes, read into the shared navibrand Attributes type through a JSON round
 * trip, into one HeaderB wrapper holding two separate material lists. One list comes from the
 * carousel section and one from the static banner section. Both lists use the material id
 * "Brand002", the homepage category and the same label and action ids. They differ in which of
 * strCarousel and strStatic is set: carousel materials carry the carousel action with strStatic
 * null, and static materials carry the static-banner action with strCarousel null. Each section
 * that is absent is replaced on its own by two placeholder materials, so the other section is
 * unaffected.
 */
package com.torlanix.data.model.cms.converter;

import androidx.annotation.NonNull;

import com.torlanix.AppResources;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.response.welcome.CmsModuleEnum;
import com.torlanix.data.response.welcome.Data;
import com.torlanix.data.response.welcome.ICmsDataConverter;
import com.torlanix.data.model.cms.attribute.common.MaterialList;
import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsHeaderB;

import java.util.ArrayList;
import java.util.List;

public class HeaderBConverter implements ICmsDataConverter {

    @Override
    public List<CmsModuleWrapper> parseData(Data data, String mediaServerUrl) {
        return parseNaviBrandOne(data, mediaServerUrl);
    }

    private List<CmsModuleWrapper> parseNaviBrandOne(Data data, String mediaServerUrl) {
        String json = JsonHelper.JsonUtils.toJson(data.getAttributes());
        Attributes headerBAttributes = JsonHelper.JsonUtils.fromJson(json, Attributes.class);
        return convertToList(data, headerBAttributes, mediaServerUrl);
    }

    /**
     * The carousel list is built first and the static list second, and they reach CmsHeaderB in
     * that order. Neither extractor uses the other's result.
     */
    private List<CmsModuleWrapper> convertToList(Data dataBundle, Attributes headerBAttributes, String mediaServerUrl) {
        List<CmsModuleWrapper> wrapperList = new ArrayList<>();
        List<CmsBannerMaterial> carouselBannerList = extractCarouselItems(dataBundle, headerBAttributes, mediaServerUrl);
        List<CmsBannerMaterial> staticBannerList = extractBannerItems(dataBundle, headerBAttributes, mediaServerUrl);
        CmsHeaderB cmsHeaderB = new CmsHeaderB(carouselBannerList, staticBannerList);
        wrapperList.add(new CmsModuleWrapper(cmsHeaderB, CmsModuleEnum.HeaderB, 1));
        return wrapperList;
    }

    /**
     * Maps each static banner entry to a material, or returns two placeholders when the static
     * banner section is null. A present section with an empty list returns an empty list, not
     * placeholders.
     */
    private List<CmsBannerMaterial> extractBannerItems(Data dataBundle, Attributes headerBAttributes, String mediaServerUrl) {
        List<CmsBannerMaterial> staticBannerList = new ArrayList<>();
        if (headerBAttributes.getStaticBanner() != null) {
            List<MaterialList> materialListJsonList = headerBAttributes.getStaticBanner().getMaterialList();

            for (MaterialList materialJson : materialListJsonList) {
                // The URL is base plus relative path, or null when either part is null. For
                // example, base "M" and path "/s.png" give "M/s.png".
                String imgUrl = materialJson.getImageUrlMobile() != null && mediaServerUrl != null ? mediaServerUrl + materialJson.getImageUrlMobile() : null;
                CmsBannerMaterial.Builder builder = new CmsBannerMaterial.Builder()
                        .imgUrl(imgUrl)
                        .naviTargetUrl(materialJson.getLinkUrl())
                        .layoutType(dataBundle.getId());
                if (materialJson.getMobileImageInfo() != null) {
                    builder.imgHeight(materialJson.getMobileImageInfo().getHeight());
                    builder.imgWidth(materialJson.getMobileImageInfo().getWidth());
                }
                // These are static entries, so strCarousel stays null while strStatic carries the
                // static-banner action id.
                CmsBannerMaterial cmsBannerMaterial = builder
                        .itemIndex(materialJson.getItemIndex())
                        .moduleKey(dataBundle.getModuleKey())
                        .strCategory(AppResources.StringIds.ga_data_category_favorite_homepage)
                        .strAction(AppResources.StringIds.ga_action_clickhomepagebanner)
                        .strLabel(AppResources.StringIds.ga_label_brandtour)
                        .strCarousel(null)
                        .strStatic(AppResources.StringIds.ga_action_staticbanner)
                        .materialId("Brand002")
                        .build();
                staticBannerList.add(cmsBannerMaterial);
            }
        } else {
            // The placeholders have no image, a fixed 100 by 57 size, and no target URL, layout
            // type or module key. They keep the same string ids as real static materials.
            CmsBannerMaterial.Builder builder = new CmsBannerMaterial.Builder()
                    .imgUrl(null)
                    .imgWidth(100)
                    .imgHeight(57)
                    .strCategory(AppResources.StringIds.ga_data_category_favorite_homepage)
                    .strAction(AppResources.StringIds.ga_action_clickhomepagebanner)
                    .strLabel(AppResources.StringIds.ga_label_brandtour)
                    .strCarousel(null)
                    .strStatic(AppResources.StringIds.ga_action_staticbanner)
                    .materialId("Brand002");
            // One builder makes both placeholders, with itemIndex set to 0 and then to 1 before
            // each build.
            staticBannerList.add(builder.itemIndex(0).build());
            staticBannerList.add(builder.itemIndex(1).build());
        }
        return staticBannerList;
    }

    /**
     * Always returns a newly built list, never null. It is empty only when the carousel section
     * exists but lists no materials.
     */
    @NonNull
    private List<CmsBannerMaterial> extractCarouselItems(Data dataBundle, Attributes headerBAttributes, String mediaServerUrl) {
        List<CmsBannerMaterial> carouselBannerList = new ArrayList<>();
        if (headerBAttributes.getCarouselItems() != null) {
            // The image size is applied only when mobile image info exists. Otherwise the width
            // and height stay unset on the builder.
            List<MaterialList> carouselMaterialListJsonList = headerBAttributes.getCarouselItems().getMaterialList();

            for (MaterialList materialJson : carouselMaterialListJsonList) {
                CmsBannerMaterial.Builder builder = new CmsBannerMaterial.Builder();
                if (materialJson.getMobileImageInfo() != null) {
                    builder.imgHeight(materialJson.getMobileImageInfo().getHeight());
                    builder.imgWidth(materialJson.getMobileImageInfo().getWidth());
                }
                // These are carousel entries, so strCarousel carries the carousel action id and
                // strStatic is null, the reverse of the static list.
                CmsBannerMaterial cmsBannerMaterial = builder
                        .imgUrl(materialJson.getImageUrlMobile() != null && mediaServerUrl != null ? mediaServerUrl + materialJson.getImageUrlMobile() : null)
                        .naviTargetUrl(materialJson.getLinkUrl())
                        .layoutType(dataBundle.getId())
                        .itemIndex(materialJson.getItemIndex())
                        .moduleKey(dataBundle.getModuleKey())
                        .strCategory(AppResources.StringIds.ga_data_category_favorite_homepage)
                        .strAction(AppResources.StringIds.ga_action_clickhomepagebanner)
                        .strLabel(AppResources.StringIds.ga_label_brandtour)
                        .strCarousel(AppResources.StringIds.ga_action_carouselbanner)
                        .strStatic(null)
                        .materialId("Brand002")
                        .build();

                carouselBannerList.add(cmsBannerMaterial);
            }
        } else {
            // The carousel placeholders mirror the static ones, with no image and a 100 by 57
            // size, and differ only in carrying the carousel action instead of the static one.
            CmsBannerMaterial.Builder builder = new CmsBannerMaterial.Builder()
                    .imgUrl(null)
                    .imgWidth(100)
                    .imgHeight(57)
                    .strCategory(AppResources.StringIds.ga_data_category_favorite_homepage)
                    .strAction(AppResources.StringIds.ga_action_clickhomepagebanner)
                    .strLabel(AppResources.StringIds.ga_label_brandtour)
                    .strCarousel(AppResources.StringIds.ga_action_carouselbanner)
                    .strStatic(null)
                    .materialId("Brand002");
            carouselBannerList.add(builder.itemIndex(0).build());
            carouselBannerList.add(builder.itemIndex(1).build());
        }
        return carouselBannerList;
    }
}

/*
 * Converts a raw CMS module of the BannerB kind into a one-element list holding a CmsModuleWrapper
 * around a CmsBanner. Attributes are re-parsed into BannerBAttributes by a JSON round trip, then a
 * title and one CmsBannerMaterial per static material are built. Every material gets the same
 * analytics action and label. Its category comes from the page type supplied at construction,
 * which is the instance's only state.
 */
package com.torlanix.data.model.cms.converter;

import com.torlanix.R;
import com.torlanix.cms.CmsPageType;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.response.welcome.CmsModuleEnum;
import com.torlanix.data.response.welcome.Data;
import com.torlanix.data.response.welcome.ICmsDataConverter;
import com.torlanix.data.model.cms.attribute.bannerB.BannerBAttributes;
import com.torlanix.data.model.cms.attribute.common.MaterialList;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsTitle;

import java.util.ArrayList;
import java.util.List;

public class BannerBConverter implements ICmsDataConverter {

    /**
     * Set once by the constructor and read for each material's analytics category.
     */
    private CmsPageType mCmsType;

    public BannerBConverter(CmsPageType cmsPageType) {
        this.mCmsType = cmsPageType;
    }

    @Override
    public List<CmsModuleWrapper> parseData(Data data, String imagePrefix) {
        return parseNaviBrandOne(data, imagePrefix);
    }

    private List<CmsModuleWrapper> parseNaviBrandOne(Data data, String imagePrefix) {
        // The untyped attributes are written to JSON and read back as BannerBAttributes; absent
        // keys become null fields.
        String gsonString = JsonHelper.JsonUtils.toJson(data.getAttributes());
        BannerBAttributes bannerBData = JsonHelper.JsonUtils.fromJson(gsonString, BannerBAttributes.class);

        return convertToList(data, bannerBData, imagePrefix);
    }

    private List<CmsModuleWrapper> convertToList(Data data, BannerBAttributes bannerData, String imagePrefix) {
        List<CmsModuleWrapper> wrappers = new ArrayList<>();
        // Stays the empty default unless the title exists and is switched on, so a disabled title
        // produces no header text.
        CmsTitle title = new CmsTitle.Builder().build();

        if (bannerData.getTitle() != null && bannerData.getTitle().getIsTurnOn()) {
            title = new CmsTitle.Builder()
                    .isTurnOn(bannerData.getTitle().getIsTurnOn())
                    .title(bannerData.getTitle().getText())
                    .build();
        }

        List<CmsBannerMaterial> materials = new ArrayList<>();
        // Assumes the static banner and its material list are present; a missing one throws
        // NullPointerException. Material order follows the JSON list.
        for (MaterialList materialList : bannerData.getStaticBanner().getMaterialList()) {
            CmsBannerMaterial.Builder cmsBuilder = new CmsBannerMaterial.Builder();
            // Width and height are copied only when the mobile image info exists.
            if (materialList.getMobileImageInfo() != null) {
                cmsBuilder.imgHeight(materialList.getMobileImageInfo().getHeight())
                        .imgWidth(materialList.getMobileImageInfo().getWidth());
            }

            // Joins prefix and path only when both are non-null; for example "P/" plus "b.png"
            // gives "P/b.png", and otherwise imgUrl gets null.
            String imgFullUrl = null;
            if (materialList.getImageUrlMobile() != null && imagePrefix != null)
                imgFullUrl = imagePrefix + materialList.getImageUrlMobile();

            // Each material repeats the module key, module ID as layoutType and title text; that
            // text falls back to "" only when the title object is missing, regardless of its
            // switch. The material ID "Banner002" is fixed for this converter.
            cmsBuilder.imgUrl(imgFullUrl)
                    .naviTargetUrl(materialList.getLinkUrl())
                    .layoutType(data.getId())
                    .itemIndex(materialList.getItemIndex())
                    .strAction(R.string.ga_action_clickhomepagebanner)
                    .strLabel(R.string.ga_label_brandtour)
                    .strCarousel(null)
                    .strStatic(null)
                    .moduleKey(data.getModuleKey())
                    .title(bannerData.getTitle() != null ? bannerData.getTitle().getText() : "")
                    .materialId("Banner002");

            // MainPage, HiddenPage and CustomPage each map to one category string; other page
            // types add no category.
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

        // The whole banner is wrapped once, tagged with the BannerB module type.
        wrappers.add(new CmsModuleWrapper(new CmsBanner(title, materials), CmsModuleEnum.BannerB, 1));
        return wrappers;
    }

}

/*
 * Turns a blog module's attributes into one BlogA wrapper that holds a title, the module key and
 * one item per blog entry. parseData reshapes the attributes into BlogAttribute through a JSON
 * round trip, and convertToList then rebuilds each deserialized CmsBlogItem field by field. Only
 * picture items get a new image info whose mobile URL is made absolute against the given server
 * base. All other items keep the image info as it was deserialized. The page type passed to the
 * constructor is stored in mCmsType.
 */
package com.torlanix.data.model.cms.converter;

import com.torlanix.cms.CmsPageType;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.response.welcome.CmsModuleEnum;
import com.torlanix.data.response.welcome.Data;
import com.torlanix.data.response.welcome.ICmsDataConverter;
import com.torlanix.data.model.cms.attribute.blog.BlogAttribute;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsBlogImageInfo;
import com.torlanix.data.model.cms.model.data.CmsBlogItem;
import com.torlanix.data.model.cms.model.data.CmsBlogList;
import com.torlanix.data.model.cms.model.data.CmsTitle;

import java.util.ArrayList;
import java.util.List;

public class BlogAConverter implements ICmsDataConverter {
    private CmsPageType mCmsType;

    public BlogAConverter(CmsPageType cmsType) {
        mCmsType = cmsType;
    }
    @Override
    public List<CmsModuleWrapper> parseData(Data data, String mediaServerUrl) {
        return parseBlogData(data, mediaServerUrl);
    }

    private List<CmsModuleWrapper> parseBlogData(Data data, String mediaServerUrl) {
        String json = JsonHelper.JsonUtils.toJson(data.getAttributes());
        BlogAttribute blogAttribute = JsonHelper.JsonUtils.fromJson(json, BlogAttribute.class);
        return convertToList(data, blogAttribute, mediaServerUrl);
    }

    private List<CmsModuleWrapper> convertToList(Data dataBundle, BlogAttribute blogAttribute, String webServerUrl) {
        List<CmsModuleWrapper> wrapperList = new ArrayList<>();
        CmsTitle cmsTitle = new CmsTitle.Builder().build();
        // The title is kept only when it exists and is turned on. Otherwise the empty default
        // built just above stays.
        if (blogAttribute.getTitle() != null && blogAttribute.getTitle().getIsTurnOn()) {
            cmsTitle = new CmsTitle.Builder()
                    .title(blogAttribute.getTitle().getText())
                    .isTurnOn(blogAttribute.getTitle().getIsTurnOn())
                    .build();
        }
        List<CmsBlogItem> cmsBlogItemList = new ArrayList<>();
        // The blog entries deserialize directly into CmsBlogItem objects, and each one is copied
        // into a new item below. An empty list gives a blog list with no items.
        List<CmsBlogItem> blogListJson = blogAttribute.getBlogList();
        for (CmsBlogItem cmsBlogItem : blogListJson) {

            CmsBlogItem.Builder builder = new CmsBlogItem.Builder();

            CmsBlogImageInfo.Builder imageBuilder = new CmsBlogImageInfo.Builder();

            CmsBlogImageInfo imageInfo;
            // Picture items get the base concatenated with the relative mobile path, or null when
            // either is missing. The material key and the mobile image size are carried over
            // unchanged.
            if (isPicture(cmsBlogItem)) {
                imageBuilder.imageUrlMobile(cmsBlogItem.getImageInfo().getImageUrlMobile() != null && webServerUrl != null
                        ? webServerUrl + cmsBlogItem.getImageInfo().getImageUrlMobile() : null);
                imageBuilder.materialKey(cmsBlogItem.getImageInfo().getMaterialKey());
                imageBuilder.mobileImageInfo(cmsBlogItem.getImageInfo().getMobileImageInfo());
                imageInfo = imageBuilder.build();
            } else {
                // For non-picture items the deserialized image info object is passed on as is, so
                // its URL stays exactly as received.
                imageInfo = cmsBlogItem.getImageInfo();
            }

            // Every field is copied one to one. The image info chosen above is the only value that
            // can differ from the source item.
            CmsBlogItem cmsBlogItemModel = builder.articleIntro(cmsBlogItem.getArticleIntro())
                    .articleTitle(cmsBlogItem.getArticleTitle())
                    .imageInfo(imageInfo)
                    .isEnableTag(cmsBlogItem.isEnableTag())
                    .itemIndex(cmsBlogItem.getItemIndex())
                    .itemKey(cmsBlogItem.getItemKey())
                    .linkUrl(cmsBlogItem.getLinkUrl())
                    .mediaType(cmsBlogItem.getMediaType())
                    .tagText(cmsBlogItem.getTagText())
                    .videoInfo(cmsBlogItem.getVideoInfo())
                    .isEnableArticleIntro(cmsBlogItem.isEnableArticleIntro())
                    .build();
            cmsBlogItemList.add(cmsBlogItemModel);
        }
        // The module key is stored once, on the list, not on each item.
        CmsBlogList cmsBlogList = new CmsBlogList(cmsTitle, cmsBlogItemList, dataBundle.getModuleKey());
        wrapperList.add(new CmsModuleWrapper(cmsBlogList, CmsModuleEnum.BlogA, 1));
        return wrapperList;
    }

    /**
     * Both conditions must hold: the media type must equal "picture" exactly, case included, and
     * image info must be present. The second check guards the dereferences in the picture branch.
     * equals is called on the media type, so items are expected to carry a non-null media type.
     */
    private boolean isPicture(CmsBlogItem cmsBlogItem) {
        return cmsBlogItem.getMediaType().equals("picture") && cmsBlogItem.getImageInfo() != null;
    }
}

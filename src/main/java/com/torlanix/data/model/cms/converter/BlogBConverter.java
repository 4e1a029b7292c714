/*
 * Builds one BlogB wrapper for a rich-text block: a title, HTML content with an alignment, and
 * four paddings. parseData reshapes the attributes into BlogBAttributes through a JSON round trip,
 * and convertToList then fills a CmsBlogBDetail builder step by step. Missing content falls back
 * to a localized HTML snippet built from two string resources. A missing alignment falls back to
 * "". Missing paddings fall back to 0 for top and bottom and 8 for left and right, whether one
 * field or the whole space info is absent.
 */
package com.torlanix.data.model.cms.converter;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.cms.CmsPageType;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.response.welcome.CmsModuleEnum;
import com.torlanix.data.response.welcome.Data;
import com.torlanix.data.response.welcome.ICmsDataConverter;
import com.torlanix.data.model.cms.attribute.blogB.BlogBAttributes;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;
import com.torlanix.data.model.cms.model.data.CmsBlogB;
import com.torlanix.data.model.cms.model.data.CmsBlogBDetail;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;
import com.torlanix.data.model.cms.model.data.CmsTitle;

import java.util.ArrayList;
import java.util.List;

public class BlogBConverter implements ICmsDataConverter {

    private CmsPageType mCmsType;

    public BlogBConverter(CmsPageType cmsType) {
        mCmsType = cmsType;
    }

    @Override
    public List<CmsModuleWrapper> parseData(Data data, String mediaServerUrl) {
        return pareBlogB(data, mediaServerUrl);
    }

    private List<CmsModuleWrapper> pareBlogB(Data data, String mediaServerUrl) {
        String json = JsonHelper.JsonUtils.toJson(data.getAttributes());
        BlogBAttributes blogBAttributes = JsonHelper.JsonUtils.fromJson(json, BlogBAttributes.class);
        return convertToList(data, blogBAttributes, mediaServerUrl);
    }

    private List<CmsModuleWrapper> convertToList(Data data, BlogBAttributes blogBAttributes, String mediaServerUrl) {
        List<CmsModuleWrapper> wrapperList = new ArrayList<>();
        CmsTitle cmsTitle = new CmsTitle.Builder().build();
        // The title is kept only when it exists and is turned on. Otherwise the empty default
        // stays.
        if (blogBAttributes.getTitle() != null && blogBAttributes.getTitle().getIsTurnOn()) {
            cmsTitle = new CmsTitle.Builder()
                    .title(blogBAttributes.getTitle().getText())
                    .isTurnOn(blogBAttributes.getTitle().getIsTurnOn())
                    .build();
        }

        CmsBlogBDetail.Builder builder = new CmsBlogBDetail.Builder();
        // The fallback HTML holds two paragraphs: the localized default title in bold at 18px,
        // then the default body text at 14px. It reads the strings through
        // TorlaNixApp.application, so that field must already be set when this converter runs.
        String defaultContentInfo = "<p><strong style=\"font-size:18px\">" +
                TorlaNixApp.application.getString(AppResources.StringIds.cms_blogb_default_title) +
                "</strong></p><p><span style=\"font-size:14px\">" +
                TorlaNixApp.application.getString(AppResources.StringIds.cms_blogb_default_content) +
                "</span></p>";
        String defaultAlignInfo = "";
        if (blogBAttributes.getArticleInfo() != null) {
            // Content that is null or empty falls back to the default HTML. The alignment is only
            // null-checked, so an empty alignment stays "". With no article info at all, both
            // defaults are used.
            String content = blogBAttributes.getArticleInfo().getContent() != null && !blogBAttributes.getArticleInfo().getContent().isEmpty() ?
                    blogBAttributes.getArticleInfo().getContent() : defaultContentInfo;
            String align = blogBAttributes.getArticleInfo().getAlign() != null ? blogBAttributes.getArticleInfo().getAlign() : defaultAlignInfo;
            builder.content(content);
            builder.align(align);
        } else {
            builder.content(defaultContentInfo);
            builder.align(defaultAlignInfo);
        }

        // Each padding is an optional Integer that is unboxed with its own default. For example,
        // space info with only paddingTop 12 gives top 12, bottom 0, left 8 and right 8.
        CmsSpaceInfo cmsSpaceInfo = blogBAttributes.getSpaceInfo();
        if (cmsSpaceInfo != null) {
            int paddingTop = blogBAttributes.getSpaceInfo().getPaddingTop() != null ? blogBAttributes.getSpaceInfo().getPaddingTop() : 0;
            int paddingBottom = blogBAttributes.getSpaceInfo().getPaddingBottom() != null ? blogBAttributes.getSpaceInfo().getPaddingBottom() : 0;
            int paddingLeft = blogBAttributes.getSpaceInfo().getPaddingLeft() != null ? blogBAttributes.getSpaceInfo().getPaddingLeft() : 8;
            int paddingRight = blogBAttributes.getSpaceInfo().getPaddingRight() != null ? blogBAttributes.getSpaceInfo().getPaddingRight() : 8;
            builder.paddingTop(paddingTop);
            builder.paddingBottom(paddingBottom);
            builder.paddingLeft(paddingLeft);
            builder.paddingRight(paddingRight);
        } else {
            // These match the per-field defaults above, so a missing space info renders like one
            // with every padding absent.
            builder.paddingTop(0);
            builder.paddingBottom(0);
            builder.paddingLeft(8);
            builder.paddingRight(8);
        }

        CmsBlogBDetail cmsBlogBDetail = builder.build();
        // The module key goes on the BlogB model itself, next to the title and the detail.
        CmsBlogB cmsBlogB = new CmsBlogB(cmsTitle, data.getModuleKey(), cmsBlogBDetail);
        wrapperList.add(new CmsModuleWrapper(cmsBlogB, CmsModuleEnum.BlogB, 1));
        return wrapperList;
    }
}

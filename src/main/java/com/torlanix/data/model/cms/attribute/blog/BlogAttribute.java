/*
 * Deprecated blog group holding a shared Title and the blogList array, which Gson reads into
 * CmsBlogItem entries. Both fields stay null when their keys are missing from the JSON.
 */
package com.torlanix.data.model.cms.attribute.blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.Title;
import com.torlanix.data.model.cms.model.data.CmsBlogItem;

import java.util.List;

@SuppressWarnings("unused")
@Deprecated
public class BlogAttribute {
	@Expose
	@SerializedName("title")
	private Title title;

	@Expose
	@SerializedName("blogList")
	private List<CmsBlogItem> blogList;

	public Title getTitle() {
		return title;
	}

	public List<CmsBlogItem> getBlogList() {
		return blogList;
	}
}

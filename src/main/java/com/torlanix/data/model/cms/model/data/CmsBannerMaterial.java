/*
 * Carries one banner's image size and URL, navigation URL, position, module key, title and
 * material id. It also turns these values into category, action and label strings. The Integer str
 * fields are passed to Context.getString as Android string resource ids, so they must hold valid
 * ids before the getGa methods use them. The action and label text both depend on materialId. The
 * action shows itemIndex plus one.
 */
package com.torlanix.data.model.cms.model.data;

import android.content.Context;

public class CmsBannerMaterial {

	/**
	 * This constructor is private, so instances come only from Builder.build. An int left unset on
	 * the builder copies as 0, and an Integer or String left unset copies as null.
	 */
	private CmsBannerMaterial(Builder builder) {
		mImgWidth = builder.mImgWidth;
		mImgHeight = builder.mImgHeight;
		mImgUrl = builder.mImgUrl;
		mNaviTargetUrl = builder.mNaviTargetUrl;
		itemIndex = builder.itemIndex;
		moduleKey = builder.moduleKey;
		title = builder.title;
		materialId = builder.materialId;
		strCarousel = builder.strCarousel;
		strAction = builder.strAction;
		strCategory = builder.strCategory;
		strLabel = builder.strLabel;
		strStatic= builder.strStatic;
	}

	public static final class Builder {

		private int mImgWidth;
		private int mImgHeight;
		private String mImgUrl;
		private String mNaviTargetUrl;
		private int itemIndex;
		private String moduleKey;
		private String title;
		private String materialId;

		private Integer strCategory;
		private Integer strAction;
		private Integer strLabel;
		private Integer strCarousel;
		private Integer strStatic;

		public Builder() {
		}

		public CmsBannerMaterial build() {
			return new CmsBannerMaterial(this);
		}

		public Builder imgWidth(int mImgWidth) {
			this.mImgWidth = mImgWidth;
			return this;
		}

		public Builder imgHeight(int mImgHeight) {
			this.mImgHeight = mImgHeight;
			return this;
		}

		public Builder imgUrl(String mImgUrl) {
			this.mImgUrl = mImgUrl;
			return this;
		}

		public Builder naviTargetUrl(String mNaviTargetUrl) {
			this.mNaviTargetUrl = mNaviTargetUrl;
			return this;
		}

		public Builder itemIndex(int itemIndex) {
			this.itemIndex = itemIndex;
			return this;
		}

		public Builder moduleKey(String moduleKey) {
			this.moduleKey = moduleKey;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder materialId(String materialId) {
			this.materialId = materialId;
			return this;
		}

		public Builder strCategory(Integer strCategory) {
			this.strCategory = strCategory;
			return this;
		}

		public Builder strAction(Integer strAction) {
			this.strAction = strAction;
			return this;
		}

		public Builder strLabel(Integer val) {
			strLabel = val;
			return this;
		}

		public Builder strCarousel(Integer val) {
			strCarousel = val;
			return this;
		}

		public Builder strStatic(Integer strStatic) {
			this.strStatic = strStatic;
			return this;
		}

		/**
		 * Kept only so call chains still compile. The argument is discarded, and the built object
		 * holds no layout value.
		 */
		@Deprecated
		public Builder layoutType(String layoutType) {
			return this;
		}
	}

	private int mImgWidth;
	private int mImgHeight;
	private String mImgUrl;
	private String mNaviTargetUrl;
	private int itemIndex;
	private String moduleKey;
	private String title;
	private String materialId;

	private Integer strCategory;
	private Integer strAction;
	private Integer strLabel;
	private Integer strCarousel;
	private Integer strStatic;

	public int getImgWidth() {
		return mImgWidth;
	}

	public int getImgHeight() {
		return mImgHeight;
	}

	public String getImgUrl() {
		return mImgUrl;
	}

	public String getNaviTargetUrl() {
		return this.mNaviTargetUrl;
	}

	public int getItemIndex() {
		return this.itemIndex;
	}

	public String getMaterialId() {
		return materialId;
	}

	public Integer getStrCarousel() {
		return strCarousel;
	}

	/**
	 * strCategory is unboxed to an int resource id, so it must be set before this method is
	 * called.
	 */
	public String getGaCategory(Context context) {
		return context.getString(this.strCategory);
	}

	/**
	 * Formats the strAction resource with two arguments: materialId and a suffix chosen by
	 * materialId. A switch on a String needs materialId to be non-null.
	 */
	public String getGaAction(Context context) {
		String action;
		switch (materialId) {
			case "Banner001":
				// Banner001 gets an empty suffix, so only materialId fills the format.
				action = context.getString(strAction, materialId, "");
				break;

			case "Brand001":
			case "Brand002":
				// Brand001 and Brand002 get a suffix made of an underscore, the text of
				// strCarousel (or of strStatic when strCarousel is null), and the position plus
				// one. For example, itemIndex 2 gives the underscore, that text, then 3.
				action = context.getString(strAction, materialId, "_" + context.getString((strCarousel == null) ? strStatic : strCarousel) + (itemIndex + 1));
				break;

			default:
				// Every other material gets an underscore and the position plus one; for example,
				// itemIndex 0 gives "_1".
				action = context.getString(strAction, materialId, "_" + (itemIndex + 1));
				break;
		}
		return action;
	}

	/**
	 * Brand001 and Brand002 take the strLabel resource text. Any other material gets the module
	 * key in parentheses followed by the title, with a null title left out; for example, moduleKey
	 * m1 with no title gives "(m1)".
	 */
	public String getGaLabel(Context context) {
		String label;
		switch (materialId) {
			case "Brand001":
			case "Brand002":
				label = context.getString(strLabel);
				break;

			default:
				label = "(" + moduleKey + ")" + (this.title == null ? "" : this.title);
				break;
		}
		return label;
	}
}

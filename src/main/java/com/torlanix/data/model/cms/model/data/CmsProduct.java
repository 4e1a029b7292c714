/*
 * Describes one product entry in a module: its image, sale page id and code, module key, two
 * prices, title, quantity and sold-out flag, picture list, status, and category. Values enter only
 * through the nested Builder; its chained setters collect them, and build hands the builder to the
 * private constructor, which copies each one. Every field is a reference type, so a field whose
 * setter is never called stays null.
 */
package com.torlanix.data.model.cms.model.data;

import java.math.BigDecimal;
import java.util.List;

public class CmsProduct {

	public static final class Builder {
		private String mImgUrl;
		private Integer mSalePageId;
		private String mModuleKey;
		private BigDecimal mPrice;// 促銷價
		private BigDecimal mSuggestPrice;// 市場價
		private String mTitle;
		private Integer mSellingQty;
		private Boolean mIsSoldOut;
		private List<String> mPictureList;
		private Boolean mIsApiDataBack;
		private String mStatusDef;
		private String mSalePageCode;
		private String mCategoryId;

		public Builder() {
		}

		public Builder imgUrl(String mImgUrl) {
			this.mImgUrl = mImgUrl;
			return this;
		}

		public Builder salePageId(Integer mSalePageId) {
			this.mSalePageId = mSalePageId;
			return this;
		}

		public Builder moduleKey(final String mModuleKey) {
			this.mModuleKey = mModuleKey;
			return this;
		}

		/**
		 * BigDecimal keeps the amount exact. price and suggestPrice are set independently, and
		 * nothing compares them.
		 */
		public Builder price(final BigDecimal mPrice) {
			this.mPrice = mPrice;
			return this;
		}

		public Builder suggestPrice(final BigDecimal mSuggestPrice) {
			this.mSuggestPrice = mSuggestPrice;
			return this;
		}

		public Builder title(final String mTitle) {
			this.mTitle = mTitle;
			return this;
		}

		public Builder sellingQty(final Integer mSellingQty) {
			this.mSellingQty = mSellingQty;
			return this;
		}

		public Builder isSoldOut(final Boolean mIsSoldOut) {
			this.mIsSoldOut = mIsSoldOut;
			return this;
		}

		/**
		 * The list is kept by reference, so later edits by the caller show through getPictureList.
		 */
		public Builder pictureList(final List<String> mPictureList) {
			this.mPictureList = mPictureList;
			return this;
		}

		/**
		 * As a Boolean, this can be true, false, or null when never set.
		 */
		public Builder isApiDataBack(final Boolean mIsApiDataBack) {
			this.mIsApiDataBack = mIsApiDataBack;
			return this;
		}

		public Builder statusDef(final String mStatusDef) {
			this.mStatusDef = mStatusDef;
			return this;
		}

		public Builder salepageCode(final String mSalePageCode) {
			this.mSalePageCode = mSalePageCode;
			return this;
		}

		public Builder categoryId(final String mCategoryId) {
			this.mCategoryId = mCategoryId;
			return this;
		}

		/**
		 * Each call makes a separate CmsProduct from the builder's current values.
		 */
		public CmsProduct build() {
			return new CmsProduct(this);
		}
	}

	private String mImgUrl;
	private Integer mSalePageId;
	private String mModuleKey;
	private BigDecimal mPrice;// 促銷價
	private BigDecimal mSuggestPrice;// 市場價
	private String mTitle;
	private Integer mSellingQty;
	private Boolean mIsSoldOut;
	private List<String> mPictureList;
	private Boolean mIsApiDataBack;
	private String mStatusDef;
	private String mSalePageCode;
	private String mCategoryId;

	/**
	 * Copies all thirteen builder fields. A field added to Builder must also be copied here, or
	 * the built product will not carry it.
	 */
	private CmsProduct(Builder builder) {
		mImgUrl = builder.mImgUrl;
		mSalePageId = builder.mSalePageId;
		mModuleKey = builder.mModuleKey;
		mPrice = builder.mPrice;
		mSuggestPrice = builder.mSuggestPrice;
		mTitle = builder.mTitle;
		mSellingQty = builder.mSellingQty;
		mIsSoldOut = builder.mIsSoldOut;
		mPictureList = builder.mPictureList;
		mIsApiDataBack = builder.mIsApiDataBack;
		mStatusDef = builder.mStatusDef;
		mSalePageCode = builder.mSalePageCode;
		mCategoryId = builder.mCategoryId;
	}

	public String getImgUrl() {
		return mImgUrl;
	}

	public Integer getSalePageId() {
		return mSalePageId;
	}

	public String getModuleKey() {
		return mModuleKey;
	}

	public BigDecimal getPrice() {
		return mPrice;
	}

	public BigDecimal getSuggestPrice() {
		return mSuggestPrice;
	}

	public String getTitle() {
		return mTitle;
	}

	public List<String> getPictureList() {
		return mPictureList;
	}

	public Boolean getIsApiDataBack() {
		return mIsApiDataBack;
	}

	public String getStatusDef() {
		return mStatusDef;
	}

	public String getSalePageCode() {
		return mSalePageCode;
	}

	public String getCategoryId() {
		return mCategoryId;
	}
}

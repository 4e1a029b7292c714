/*
 * Category data that Gson fills from several JSON shapes, because each field also accepts
 * alternate key names. Android can also pass it between components as a Parcel. A category may
 * nest child categories of the same type, so both parsing and parceling recurse through the tree.
 */
package com.torlanix.data.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category implements Parcelable {

	public Category() {
	}

	/**
	 * Gson accepts CategoryId, Id or ShopCategory_Id for this field, so differently shaped
	 * responses map onto one model.
	 */
	@SerializedName(alternate = {"Id", "ShopCategory_Id"}, value = "CategoryId")
	private int CategoryId;
	@SerializedName(alternate = {"Title", "ShopCategory_Name"}, value = "Name")
	private String Name;
	@SerializedName(alternate = {"ShopCategory_Sort"}, value = "Sort")
	private int Sort;
	@SerializedName(alternate = {"SalePageCount"}, value = "Count")
	private int Count;
	/**
	 * Children use the same Category type, so the SubShopCategories or ChildList key may hold a
	 * tree of any depth.
	 */
	@SerializedName(alternate = {"SubShopCategories"}, value = "ChildList")
	private ArrayList<Category> ChildList;
	@SerializedName(alternate = {"ShopCategory_IsParent"}, value = "IsParent")
	private boolean IsParent;

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int mCategoryId) {
		this.CategoryId = mCategoryId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int mSort) {
		this.Sort = mSort;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int Count) {
		this.Count = Count;
	}

	public ArrayList<Category> getChildList() {
		return ChildList;
	}

	public void setChildList(ArrayList<Category> mChildList) {
		this.ChildList = mChildList;
	}

	public boolean isParent() {
		return IsParent;
	}

	public void setParent(boolean mIsParent) {
		this.IsParent = mIsParent;
	}




	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in a fixed order that the Parcel constructor reads back in the same
	 * order; reordering one side without the other misaligns every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.CategoryId);
		dest.writeString(this.Name);
		dest.writeInt(this.Sort);
		dest.writeInt(this.Count);
		dest.writeTypedList(this.ChildList);
		// IsParent is written as a byte, 1 for true and 0 for false, and the reader treats any
		// nonzero byte as true.
		dest.writeByte(this.IsParent ? (byte) 1 : (byte) 0);
	}

	protected Category(Parcel in) {
		this.CategoryId = in.readInt();
		this.Name = in.readString();
		this.Sort = in.readInt();
		this.Count = in.readInt();
		// Children are rebuilt through the same CREATOR, so nested levels are restored
		// recursively; a null list written by writeTypedList comes back as null.
		this.ChildList = in.createTypedArrayList(Category.CREATOR);
		this.IsParent = in.readByte() != 0;
	}

	/**
	 * Android uses this creator to rebuild Category objects and arrays from a Parcel, and it must
	 * stay public, static and named CREATOR.
	 */
	public static final Creator<Category> CREATOR = new Creator<Category>() {
		@Override
		public Category createFromParcel(Parcel source) {
			return new Category(source);
		}

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}
	};
}

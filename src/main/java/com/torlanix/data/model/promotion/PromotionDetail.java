/*
 * Parcelable carrier of a promotion with its target sale pages and its category sale-page lists.
 * writeToParcel does not parcel the nested objects field by field. It turns each of the three
 * fields into a JSON string with the shared JsonHelper.gson. The parcel constructor reads the
 * three strings back in the same order and parses each into its type.
 */
package com.torlanix.data.model.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * A promotion's detail (v1): the promotion, its target sale pages and its shop categories' sale
 * pages. The cart's reach-quantity pages pass it on; the nested server objects are parcelled as
 * their JSON.
 */
public class PromotionDetail implements Parcelable {
    public Promotion PromotionDetail;
    public ArrayList<SalePageShort> TargetSalePageList;
    public ArrayList<ShopCategorySalePageListData> ShopCategorySalePageList;

    public PromotionDetail() {
    }

    protected PromotionDetail(Parcel in) {
        PromotionDetail = JsonHelper.gson.fromJson(in.readString(), Promotion.class);
        // The lists need a TypeToken so the parser knows the element type; a raw ArrayList class
        // would lose it, and the elements would not come back as SalePageShort.
        TargetSalePageList = JsonHelper.gson.fromJson(in.readString(), new TypeToken<ArrayList<SalePageShort>>() {
        }.getType());
        ShopCategorySalePageList = JsonHelper.gson.fromJson(in.readString(), new TypeToken<ArrayList<ShopCategorySalePageListData>>() {
        }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the parcel constructor: promotion, then
        // target pages, then category pages.
        dest.writeString(JsonHelper.gson.toJson(PromotionDetail));
        dest.writeString(JsonHelper.gson.toJson(TargetSalePageList));
        dest.writeString(JsonHelper.gson.toJson(ShopCategorySalePageList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionDetail> CREATOR = new Creator<PromotionDetail>() {
        @Override
        public PromotionDetail createFromParcel(Parcel in) {
            return new PromotionDetail(in);
        }

        @Override
        public PromotionDetail[] newArray(int size) {
            return new PromotionDetail[size];
        }
    };
}

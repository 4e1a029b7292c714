/*
 * Plain holder with public fields; the two times use TorlanixDate and the gifts list holds
 * FreeGift entries.
 */
package com.torlanix.data.model.promotion;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * Legacy (REST) promotion; Gson fills the fields by their JSON key names.
 */
public class Promotion {
    public int Id;
    public String Name;
    public String Title;
    public String Description;
    public String Detail;
    public TorlanixDate StartTime;
    public TorlanixDate EndTime;
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    /**
     * Rules is an array while the targets and gifts are lists; none of them has an initial value,
     * so each stays null unless filled.
     */
    public String[] Rules;
    public List<Long> PromotionTargetList;
    public java.util.ArrayList<FreeGift> FreeGifts;
}

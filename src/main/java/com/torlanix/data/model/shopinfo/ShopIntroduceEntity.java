/*
 * Uses the Promotion from the promotion package, not the sale page one; PromotionList is null
 * until filled.
 */
package com.torlanix.data.model.shopinfo;

import com.torlanix.data.model.promotion.Promotion;

import java.util.List;

/**
 * The shop's introduction: its name and the promotions running in it.
 */
public class ShopIntroduceEntity {
    public String ShopName;
    public List<Promotion> PromotionList;
}

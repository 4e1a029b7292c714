/*
 * Wraps one ShopIntroduceEntity, which is null until filled.
 */
package com.torlanix.data.model.shopinfo;

/**
 * Answer of getShopIntroduction.
 */
public class ShopIntroduction {
    public ShopIntroduceEntity ShopIntroduceEntity;
}

/*
 * Plain holder with public fields and no logic; IsSoldOut reads false unless something sets it.
 */
package com.torlanix.data.model.promotion;

/**
 * A gift a promotion gives: its sale page, picture, value and whether any is left.
 */
public class FreeGift {
    public int Id;
    public int SalePageId;
    public String PicUrl;
    public double TotalPrice;
    public boolean IsSoldOut;
}

package com.torlanix.data.model.salepage;

/**
 * Legacy short sale-page entry of the REST lists; Gson fills the fields by their JSON key names.
 */
public class SalePageShort {
    public int SalePageId;
    public String Title;
    public double Price;
    public double SuggestPrice;
    public boolean IsDynamicPic;
    public String DynamicPicUrl;
    public String[] PicList;
    public String PicUrl;
    public boolean IsSoldOut;
}

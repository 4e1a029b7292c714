/*
 * Reply wrapper holding a return code and a message beside a nested data object for the gift's
 * sale page, whose pictures reuse SalePageImage.
 */
package com.torlanix.data.model.promotion;

import com.torlanix.data.model.salepage.SalePageImage;

import java.util.ArrayList;

/**
 * A free gift's sale page: its title, its description (HTML list markup) and its pictures.
 */
public class FreeGiftSalePage {
    public String ReturnCode;
    public String Message;
    public FreeGiftSalePageData Data;

    public static class FreeGiftSalePageData {
        public int SalePageId;
        public String Title;
        public String ShortDescription;
        /**
         * ImageList has no initial value, so it stays null when nothing fills it.
         */
        public ArrayList<SalePageImage> ImageList;
    }
}

/*
 * Holds the member's card id as an int and its barcode as two strings, the value and its type
 * name; all three are read-only.
 */
package com.torlanix.data.model.memberzone;

/**
 * The member's card in this shop: its id and barcode (value and type).
 */
public class VipShopMemberCard {

    private int Id;
    private String BarcodeValue;
    private String BarcodeTypeDef;

    public int getId() {
        return Id;
    }

    public String getBarcodeValue() {
        return BarcodeValue;
    }

    public String getBarcodeTypeDef() {
        return BarcodeTypeDef;
    }
}

/*
 * Holds one nested flag, false when unset; Data itself is null until filled.
 */
package com.torlanix.data.model.shopapp;

/**
 * REST shop contract setting: whether the shop has the CRM (member) features.
 */
public class ShopContractSetting {
    public Data Data;

    public static class Data {
        public boolean IsCRMEnabled;
    }
}

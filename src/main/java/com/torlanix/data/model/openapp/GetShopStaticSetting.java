/*
 * Nests the flag two levels deep; it is a boxed Boolean, so it is null until it is set and must be
 * checked for null before unboxing.
 */
package com.torlanix.data.model.openapp;

/**
 * REST shop static setting: whether members sign in through a third party.
 */
public class GetShopStaticSetting {
    public Data data;

    public static class Data {
        public ThirdpartyBasedAuthSetting thirdpartyBasedAuthSetting;
    }

    public static class ThirdpartyBasedAuthSetting {
        public Boolean isThirdpartyBasedAuthEnabled;
    }
}

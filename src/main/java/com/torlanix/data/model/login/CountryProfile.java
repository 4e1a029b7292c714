/*
 * Read-only country record. @SerializedName binds each private field to a capitalized JSON key,
 * and the class has only getters, so the values stay as parsed.
 */
package com.torlanix.data.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * A country a phone number can be registered in: its id, dialling code, short (alias) code,
 * names and the pattern a local number must match.
 */
public class CountryProfile {

    @SerializedName("Id")
    private int id;
    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("AliasCode")
    private String aliasCode;
    @SerializedName("Name")
    private String name;
    @SerializedName("EnglishName")
    private String englishName;
    @SerializedName("Pattern")
    private String pattern;

    public int getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAliasCode() {
        return aliasCode;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getPattern() {
        return pattern;
    }
}

/*
 * Reply wrapper bound through @SerializedName. getData returns the CountryProfile list as parsed,
 * in the order sent, or null if Data was never set.
 */
package com.torlanix.data.model.login;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the countries a phone number can be registered in.
 */
public class GetCountryProfileListResponse {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private List<CountryProfile> data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public List<CountryProfile> getData() {
        return data;
    }
}

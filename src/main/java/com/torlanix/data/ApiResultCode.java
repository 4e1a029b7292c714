/*
 * Names the REST API's result codes and maps a code string back to a constant by a
 * case-insensitive scan of values().
 */
package com.torlanix.data;

/**
 * Result codes the REST API returns in ReturnCode; callers compare them by name.
 */
public enum ApiResultCode {
    API0001,
    API0002,
    API0003,
    API0004,
    API0006,
    API0007,
    API0009,
    API2001,
    API5011,
    API5012,
    API5019,
    API5101,
    API5102,
    API5103,
    API5104,
    API5105,
    API5106,
    API5109;

    /**
     * The constant named by code, ignoring case; null when the code is null or unknown.
     */
    public static ApiResultCode from(String code) {
        if (code == null) {
            return null;
        }
        // For example, "api5011" returns API5011, while a code with no matching constant returns
        // null.
        for (ApiResultCode resultCode : values()) {
            if (resultCode.name().equalsIgnoreCase(code)) {
                return resultCode;
            }
        }
        return null;
    }

    /**
     * Same lookup as from, with the same null results.
     */
    public static ApiResultCode fromCode(String code) {
        return from(code);
    }
}

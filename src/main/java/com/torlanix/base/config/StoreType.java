/*
 * Parses store chain names without regard to case, so "PX" gives PX. Unknown names give NONE, and
 * null throws.
 */
package com.torlanix.base.config;

public enum StoreType {
    NONE, FAMILY, PX;

    public static StoreType fromString(String storeType) {
        switch (storeType.toLowerCase()) {
            case "family":
                return FAMILY;

            case "px":
                return PX;

            default:
                return NONE;
        }
    }
}

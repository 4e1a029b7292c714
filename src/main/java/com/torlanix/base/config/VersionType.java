/*
 * Version variants with string codes. fromString ignores case and maps any unknown code to Old; a
 * null argument throws NullPointerException.
 */
package com.torlanix.base.config;

public enum VersionType {
    A("a"),
    Old("old");
    private String value;

    VersionType(String value) {
        this.value = value;
    }

    public static VersionType fromString(String versionType) {
        switch (versionType.toLowerCase()) {
            case "a":
                return A;
            case "old":
                return Old;
            default:
                return Old;
        }
    }
}

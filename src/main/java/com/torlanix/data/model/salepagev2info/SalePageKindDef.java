/*
 * Maps raw kind strings to enum constants, with a catch-all for the rest.
 */
package com.torlanix.data.model.salepagev2info;

/**
 * Kind of sale page: a normal one, or a hidden one reachable only by link.
 */
public enum SalePageKindDef {
    Normal,
    Hidden,
    Unknown;

    /**
     * The kind named by value; Unknown when the value is null or names no kind.
     */
    public static SalePageKindDef from(String value) {
        // Matches each constant's exact name, case included, so "normal" gives Unknown; calling
        // equals on the name keeps a null value from throwing.
        for (SalePageKindDef kindDef : values()) {
            if (kindDef.name().equals(value)) {
                return kindDef;
            }
        }
        return Unknown;
    }
}

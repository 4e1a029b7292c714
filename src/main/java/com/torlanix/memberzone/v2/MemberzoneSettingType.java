/*
 * A one-constant enum with no fields, constructor or methods.
 */
package com.torlanix.memberzone.v2;

/**
 * Names of the shop's member-zone settings.
 */
public enum MemberzoneSettingType {
    RegularPurchase
}

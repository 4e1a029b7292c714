/*
 * A plain two-constant enum with no fields or methods.
 */
package com.torlanix.memberzone.v2.level;

/**
 * How a card is reached: one tier after another, or straight from any tier.
 */
public enum UpgradeType {
    TierByTier, DirectUpgrade
}

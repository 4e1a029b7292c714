/*
 * Two constants and nothing else: no fields, constructor or methods.
 */
package com.torlanix.memberzone.v2.level;

/**
 * What a tier condition sums: all trades in the period, or the trades of one day.
 */
public enum RenewConditionType {
    TradesSum, OneDayTradesSum
}

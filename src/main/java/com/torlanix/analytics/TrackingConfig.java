/*
 * Declares a final class that has no fields or methods of its own.
 */
package com.torlanix.analytics;

public final class TrackingConfig {
}

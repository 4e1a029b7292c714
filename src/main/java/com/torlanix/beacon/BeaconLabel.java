/*
 * Holds a single mutable text value and has no behaviour of its own.
 */
package com.torlanix.beacon;

public final class BeaconLabel {

	public String text;
}

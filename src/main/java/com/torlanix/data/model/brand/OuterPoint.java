/*
 * Point is a long, so large balances fit; a missing Data leaves null.
 */
package com.torlanix.data.model.brand;

/**
 * Reply of the outer (member) point lookup: the result code and the member's point balance.
 */
public class OuterPoint {
	public String ReturnCode;
	public PointData Data;

	public static class PointData {
		public long Point;
	}
}

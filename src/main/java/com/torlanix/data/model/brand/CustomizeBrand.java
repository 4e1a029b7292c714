/*
 * Holds one public CustomizeBrandData value under the field name Data.
 */
package com.torlanix.data.model.brand;

public class CustomizeBrand {

	public CustomizeBrandData Data;

}

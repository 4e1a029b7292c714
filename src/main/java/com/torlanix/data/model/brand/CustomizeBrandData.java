/*
 * Each setting is read by field name and is null when its key is absent.
 */
package com.torlanix.data.model.brand;

/**
 * Brand identity settings: the outer (member) point link and the two VIP member custom links.
 */
public class CustomizeBrandData {
	public CustomizeBrandSetting OuterUserPoint;
	public CustomizeBrandSetting VipMemberCustomLinkGroup01;
	public CustomizeBrandSetting VipMemberCustomLinkGroup02;
}

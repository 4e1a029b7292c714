/*
 * Carries one basket line's SKU id, quantity, property name, price and title; every value is set
 * once in the constructor and only read afterwards, with no validation or derived values.
 */
package com.torlanix.event;

public class BasketSkuEvent {

	private int skuId;
	private int qty;
	private String skuPropertyName;
	private double price;
	private String title;
	
	public BasketSkuEvent(int skuId, int qty, String skuPropertyName,
			double price, String title) {
		this.skuId = skuId;
		this.qty = qty;
		this.skuPropertyName = skuPropertyName;
		this.price = price;
		this.title = title;
	}

	public int getSkuId() {
		return skuId;
	}

	public int getQty() {
		return qty;
	}
	
	public String getSkuPropertyName() {
		return skuPropertyName;
	}

	public double getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}
}

/*
 * Loading hooks; the offline coupon activity maps them to screen brightness.
 */
package com.torlanix.module.coupon.ui.use.offline;

public interface ProgressView {
	void showLoading();
	void hideLoading();

}

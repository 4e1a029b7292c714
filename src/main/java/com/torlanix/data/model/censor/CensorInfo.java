/*
 * Read-only settings that Gson fills from the keys cancelable, expireTime and versionCode. Each
 * field carries @Expose, so it is still read when Gson is set to honor only exposed fields.
 */
package com.torlanix.data.model.censor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CensorInfo {

	@Expose
	@SerializedName("cancelable")
	private boolean mCancelable;

	@Expose
	@SerializedName("expireTime")
	private int mExpireTime;

	@Expose
	@SerializedName("versionCode")
	private int mVersionCode;

	public int getExpireTime() {
		return mExpireTime;
	}

	public int getVersionCode() {
		return mVersionCode;
	}

	public boolean isCancelable() {
		return mCancelable;
	}
}

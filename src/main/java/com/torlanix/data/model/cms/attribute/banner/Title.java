/*
 * Deprecated title shared by the banner, blog and activity groups. It holds an on or off switch
 * read from isTurnOn, plus the title text.
 */
package com.torlanix.data.model.cms.attribute.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
@Deprecated
public class Title {
	@Expose
	@SerializedName("isTurnOn")
	private boolean isTurnOn;

	@Expose
	@SerializedName("text")
	private String text;

	public boolean getIsTurnOn() {
		return isTurnOn;
	}

	public String getText() {
		return text;
	}
}

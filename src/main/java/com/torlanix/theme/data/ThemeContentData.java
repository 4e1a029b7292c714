/*
 * Wraps one layout template together with its component's base type. getUrl and getWidth read the
 * picture's address and width from the template, and get() returns the template.
 */
package com.torlanix.theme.data;

import com.torlanix.data.model.layout.LayoutPicturePath;
import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * One layout template of a theme component (an image, a sale picture or a product cell).
 */
public class ThemeContentData extends ThemeData {

	public int baseType;

	public LayoutTemplateData content;

	public ThemeContentData(int baseType, String title, LayoutTemplateData content) {
		super(title);
		this.baseType = baseType;
		this.content = content;
	}

	/**
	 * The picture's full URL as the server gives it, without a scheme ("//host/path"); null when
	 * the template has no picture.
	 */
	public String getUrl() {
		// A template without a picture path yields null rather than failing, so callers must
		// handle a missing URL.
		LayoutPicturePath picturePath = content.getPicturePath();
		return picturePath != null ? picturePath.getFullUrl() : null;
	}

	/**
	 * @return the picture's width in pixels.
	 */
	public int getWidth() {
		return content.getPicWidth();
	}

	@Override
	public Object get() {
		return content;
	}

}

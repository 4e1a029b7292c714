/*
 * Keeps all of a component's templates as one list, along with its base type. get() returns that
 * list itself, so every template reaches the view together.
 */
package com.torlanix.theme.data;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

/**
 * All layout templates of one component, shown together (the banner carousel, one page each).
 */
public final class LayoutData extends ThemeData {

	public int baseType;

	public ArrayList<LayoutTemplateData> templates;

	public LayoutData(int baseType, String title, ArrayList<LayoutTemplateData> templates) {
		super(title);
		this.baseType = baseType;
		this.templates = templates;
	}

	@Override
	public Object get() {
		return templates;
	}

}

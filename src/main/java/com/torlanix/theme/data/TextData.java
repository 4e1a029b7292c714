/*
 * Holds one info module, which get() returns as is; subclasses such as InfoModuleData only pass it
 * and a title up.
 */
package com.torlanix.theme.data;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

/**
 * Data of a text entry of the shop home: an info module (article, album or video) the shop
 * recommends.
 */
public abstract class TextData extends ThemeData {

	public InfoModuleItemOfficial infoModule;

	protected TextData(InfoModuleItemOfficial infoModule, String title) {
		super(title);
		this.infoModule = infoModule;
	}

	@Override
	public Object get() {
		return infoModule;
	}

}

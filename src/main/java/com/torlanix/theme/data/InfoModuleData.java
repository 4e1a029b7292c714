/*
 * Adds nothing to TextData except a public constructor, so get() returns the given info module.
 */
package com.torlanix.theme.data;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

/**
 * One official info module shown under the shop home's recommendation header.
 */
public final class InfoModuleData extends TextData {

	public InfoModuleData(InfoModuleItemOfficial infoModule, String title) {
		super(infoModule, title);
	}

}

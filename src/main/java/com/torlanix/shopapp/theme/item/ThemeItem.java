package com.torlanix.shopapp.theme.item;

import com.torlanix.shopapp.theme.component.ThemeComponent;
import com.torlanix.theme.data.ThemeData;

/**
 * One renderable entry of a shop home template, pairing its data with the component it came from.
 */
public interface ThemeItem<T1 extends ThemeData, T2 extends ThemeComponent> {

	/**
	 * The AdCode or Theme Component Name.
	 */
	String getTitle();

	/**
	 * Each implementation returns a fixed constant that tells entry types apart.
	 */
	int getViewType();

	/**
	 * @return see {@link ThemeComponent}
	 */
	T2 getComponent();

	/**
	 * @return see {@link ThemeData}
	 */
	T1 getData();

}

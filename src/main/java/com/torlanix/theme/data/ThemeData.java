/*
 * Subclasses differ only in what they hold and hand out through get(); the title is stored once
 * here for all of them.
 */
package com.torlanix.theme.data;

/**
 * Data behind one shop home theme entry. {@link #get()} hands out the server object the entry was
 * built from (a layout template, a sale page, a ranking row, an info module ...), which the click
 * handling casts back by view type.
 */
public abstract class ThemeData {

	/**
	 * The title given at construction; the factories pass an empty string.
	 */
	public String title;

	protected ThemeData(String title) {
		this.title = title;
	}

	/**
	 * @return the server object this data wraps.
	 */
	public abstract Object get();

}

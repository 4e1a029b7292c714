/*
 * Empty marker interface with no members, so implementers take on no obligations.
 */
package com.torlanix.base.menu;

public interface MenuContract {
}

/*
 * The application exposes this so that link routing can get its LinkHandler and an optional
 * fragment that replaces the app's pages.
 */
package com.torlanix.base.app;

import com.torlanix.base.link.LinkHandler;

/**
 * The app's delegate: what the application hands to the parts that route links.
 */
public interface AppDelegate {
    LinkHandler getProvider();

    /** The class name of a fragment the delegate shows in place of the app's pages, or null. */
    String getDelegateFragmentClassName();
}

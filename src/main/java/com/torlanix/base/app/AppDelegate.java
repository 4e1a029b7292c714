package com.torlanix.base.app;

import com.torlanix.base.link.LinkHandler;

/**
 * The app's delegate: what the application hands to the parts that route links.
 */
public interface AppDelegate {
    LinkHandler getProvider();
}

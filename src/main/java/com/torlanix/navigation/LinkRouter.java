/*
 * Static access to the application's link handler. All three methods return the same value, taken
 * from the running app's provider, and none of them uses the context argument.
 */
package com.torlanix.navigation;

import android.content.Context;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.link.LinkHandler;

/**
 * Hands out the app delegate's link handler, which turns links, layout targets and notification
 * messages into the navigators that open them. Null until the application has set up its delegate.
 */
public final class LinkRouter {

    private LinkRouter() {
    }

    public static LinkHandler getLinkHandler(Context context) {
        TorlaNixApp app = TorlaNixApp.getInstance();
        return app != null ? app.getProvider() : null;
    }

    public static LinkHandler getHandler(Context context) {
        return getLinkHandler(context);
    }

    public static LinkHandler from(Context context) {
        return getLinkHandler(context);
    }
}

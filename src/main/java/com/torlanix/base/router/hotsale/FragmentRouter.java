/*
 * Implemented by routes whose target page is built from a fragment class name.
 */
package com.torlanix.base.router.hotsale;

/** A route to a page that can be shown as a fragment: names the fragment class to make. */
public interface FragmentRouter {
    String getFragmentName();
}

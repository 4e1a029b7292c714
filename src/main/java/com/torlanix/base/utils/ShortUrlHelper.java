package com.torlanix.base.utils;

/**
 * Short-link helper. AppUtils.rewriteUrl creates one before turning a "/t/" link into its "/o/"
 * form; it holds no state.
 */
public final class ShortUrlHelper {
}

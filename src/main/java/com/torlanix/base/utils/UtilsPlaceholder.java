/*
 * Declares an empty final class that has no members or behavior.
 */
package com.torlanix.base.utils;

public final class UtilsPlaceholder {}

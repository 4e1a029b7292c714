/*
 * Names CmsColorSettings looks up; regularColor never reads a stored value.
 */
package com.torlanix.base.utils.display;

public enum ThemeColorKey {
    mainThemeColor,
    subThemeColor,
    regularColor,
}

/*
 * An eagerly created singleton with a private constructor and no state, so getInstance always
 * returns the same object.
 */
package com.torlanix.base.config;

/**
 * The CMS page version setting; callers only obtain the instance.
 */
public final class CmsPageVersion {
    private static final CmsPageVersion instance = new CmsPageVersion();

    private CmsPageVersion() {
    }

    public static CmsPageVersion getInstance() {
        return instance;
    }
}

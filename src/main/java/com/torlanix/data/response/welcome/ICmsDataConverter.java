/*
 * The contract each per-module converter implements: one Data goes in and any number of
 * CmsModuleWrapper come out.
 */
package com.torlanix.data.response.welcome;

import com.torlanix.data.model.cms.model.CmsModuleWrapper;

import java.util.List;

/**
 * Turns one REST CMS module into the wrappers the CMS views show; imagePrefix is prepended to
 * relative image paths.
 */
public interface ICmsDataConverter {
    List<CmsModuleWrapper> parseData(Data data, String imagePrefix);
}

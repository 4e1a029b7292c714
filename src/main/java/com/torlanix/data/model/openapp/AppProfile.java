/*
 * Nests the profile in a public AppProfileData: a CDN domain, an official URL with its
 * availability flag, and a flag for opening the fan page in a web view.
 */
package com.torlanix.data.model.openapp;

/**
 * REST app profile: the CDN domain, the official shop URL and how the fan page opens.
 */
public class AppProfile {
    public AppProfileData appProfileData;

    public static class AppProfileData {
        public String cdnDomain;
        public boolean isOfficialUrlAvailable;
        public String officialUrl;
        public boolean isFBFanPageWebView;
    }
}

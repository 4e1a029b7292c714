package com.torlanix.base.activitystack;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Parses link URLs from CMS content: decodes them and finds the thumbnail of a YouTube video.
 */
public final class UrlParser {

    /**
     * Returns the URL-decoded link, or an empty string when there is nothing to open.
     */
    public final String parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }

    /**
     * Returns the thumbnail image URL of a YouTube video link (youtu.be/ID, watch?v=ID or
     * embed/ID), or an empty string when no video id is found.
     */
    public final String getYoutubeThumbnailUrl(String videoUrl) {
        String videoId = getYoutubeVideoId(videoUrl);
        if (TextUtils.isEmpty(videoId)) {
            return "";
        }
        return "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
    }

    public static String getYoutubeVideoId(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        Uri uri = Uri.parse(videoUrl);
        String videoId = uri.getQueryParameter("v");
        if (TextUtils.isEmpty(videoId)) {
            // youtu.be/ID and youtube.com/embed/ID carry the id as the last path segment.
            videoId = uri.getLastPathSegment();
        }
        return videoId;
    }
}

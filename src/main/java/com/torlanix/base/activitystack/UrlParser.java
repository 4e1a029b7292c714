/*
 * Decodes link URLs and pulls YouTube video ids out of them. getYoutubeVideoId is the core that
 * the thumbnail, name and video checks all call, so every method agrees on which id a link has.
 * Only isVideoUrl checks the host.
 */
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
            // Example: "a%20b+c" gives "a b c", since URLDecoder also turns '+' into a space.
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as a lone '%' makes decode throw IllegalArgumentException,
            // and the raw text is then returned unchanged.
            return url;
        }
    }

    /**
     * Returns the thumbnail image URL of a YouTube video link (youtu.be/ID, watch?v=ID or
     * embed/ID), or an empty string when no video id is found.
     */
    public final String getYoutubeThumbnailUrl(String videoUrl) {
        // The host is not checked here, so any link with a v parameter or a path yields a
        // thumbnail URL; isVideoUrl is the host check.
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
        // May be null, e.g. for a link with neither a v parameter nor a path.
        return videoId;
    }

    // --- web ---

    /** Whether the link is a YouTube video (youtube.com/watch?v=ID, youtu.be/ID or embed/ID). */
    public static boolean isVideoUrl(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        String host = Uri.parse(link).getHost();
        // getHost is null for a link with no scheme or host, which gives false; subdomains such as
        // m.youtube.com pass the endsWith check.
        return host != null && (host.endsWith("youtube.com") || host.endsWith("youtu.be"))
                && !TextUtils.isEmpty(getYoutubeVideoId(link));
    }

    /** The YouTube video id of a video link, the name the player loads. */
    public static String getVideoName(String link) {
        return getYoutubeVideoId(link);
    }

    /** Whether the link has a picture of its own (a video's thumbnail) that parse gives. */
    public static boolean isValidLink(String link) {
        return isVideoUrl(link);
    }

    /** The picture of a link that isValidLink accepts: the video's thumbnail. */
    public final String parse(String link) {
        return getYoutubeThumbnailUrl(link);
    }
}

// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (not on Maven Central).
package com.google.android.youtube.player;

/**
 * Only one value here, unlike the library's enum, which has many failure reasons.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}

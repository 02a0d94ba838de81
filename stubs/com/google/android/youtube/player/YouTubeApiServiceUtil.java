/* Stand-in for the YouTube Android Player API (a jar Google published for its YouTube app, a host program not here): the
 * player service is always there. */
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SUCCESS;
    }
}

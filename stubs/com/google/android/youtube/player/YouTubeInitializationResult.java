/* Stand-in for the YouTube Android Player API (a jar Google published for its YouTube app, a host program not here): the
 * outcome of asking for the player service. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}

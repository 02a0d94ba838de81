/* Stand-in for the YouTube Android Player API (a jar Google published for its YouTube app, a host program not here): the
 * thumbnail view is an ImageView. */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {
    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A RecyclerView whose top fading-edge strength is always zero, so when fading edges are enabled
 * only the bottom edge fades. All three constructors pass straight through to RecyclerView.
 */
package com.dallevio.apps.utilities.fstats.stickers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 turns off the top fade regardless of scroll position, while the bottom fade
     * keeps the superclass behaviour.
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.0f;
    }
}

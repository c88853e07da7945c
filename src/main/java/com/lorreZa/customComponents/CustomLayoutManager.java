package com.lorreZa.customComponents;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be turned off, so the cards don't page while the
 * keyboard is up.
 */
public class CustomLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}

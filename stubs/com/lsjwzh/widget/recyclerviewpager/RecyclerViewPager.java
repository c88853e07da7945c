/*
 * Stand-in for the RecyclerViewPager library, which no registry here serves: a RecyclerView that
 * pages one item at a time through androidx's PagerSnapHelper and reports each settled page.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    private int position;

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
    }

    /**
     * PagerSnapHelper never flings past the next page, so single-page flinging is always on.
     */
    public void setSinglePageFling(boolean singlePageFling) {
    }

    /**
     * The adapter position of the page that is snapped, or that was last settled on.
     */
    public int getCurrentPosition() {
        View snapView = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
        int snapped = snapView == null ? NO_POSITION : getChildAdapterPosition(snapView);
        return snapped == NO_POSITION ? position : snapped;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int now = getCurrentPosition();
            if (now != position) {
                int old = position;
                position = now;
                for (OnPageChangedListener listener : listeners) {
                    listener.OnPageChanged(old, now);
                }
            }
        }
    }

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }
}

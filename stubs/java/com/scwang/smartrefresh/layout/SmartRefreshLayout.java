// Stand-in for the SmartRefreshLayout library: a vertical layout of a header (a MaterialHeader,
// shown only while refreshing) and its content; a pull down past a threshold, while refresh is
// enabled and the content is at its top, starts a refresh and calls the listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final int touchSlop;
    private final float pullThreshold;
    private OnRefreshListener listener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showHeader(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /** Starts a refresh as a finished pull down does; false when refresh is off or running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing) return false;
        refreshing = true;
        showHeader(true);
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        showHeader(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && event.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return canPull();
            case MotionEvent.ACTION_UP:
                if (canPull() && event.getY() - downY > pullThreshold) autoRefresh();
                return true;
            default:
                return true;
        }
    }

    private boolean canPull() {
        View content = getChildAt(getChildCount() - 1);
        return enableRefresh && !refreshing && listener != null
                && (content == null || !content.canScrollVertically(-1));
    }

    private void showHeader(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MaterialHeader) getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }
}

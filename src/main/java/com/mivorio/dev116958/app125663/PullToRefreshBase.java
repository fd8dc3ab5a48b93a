package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Wraps a refreshable view whose content starts with headerFrame, a PullToRefreshHeader that is
 * hidden until the view is pulled down from its top. Letting go past the header's height shows it refreshing and
 * calls the RefreshListener; onRefreshComplete hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    final PullToRefreshHeader header;
    // Pads the header, which as a FrameLayout would not take a negative padding itself.
    final LinearLayout headerFrame;
    final int headerHeight;
    private final T refreshableView;
    private final Handler handler = new Handler();
    private final int touchSlop;
    private RefreshListener refreshListener;
    private SmoothScrollRunnable scroller;
    private boolean refreshing;
    /** Where the pull began, or -1 when there is none. */
    private float pullStart = -1;
    /** How much of the header shows, negated; 0 when it is hidden. */
    int headerScroll;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showIdleState();
        header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        headerHeight = header.getMeasuredHeight();
        headerFrame = new LinearLayout(context);
        headerFrame.addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setHeaderScroll(0);
    }

    /** Makes the refreshable view, with headerFrame at the top of its content. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows the top of its content. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /** Shows the header refreshing, without calling the listener. */
    public final void setRefreshing() {
        refreshing = true;
        header.showRefreshingState();
        smoothScrollTo(-headerHeight);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.showIdleState();
        smoothScrollTo(0);
    }

    /** Shows -y pixels of the header. */
    public final void setHeaderScroll(int y) {
        headerScroll = y;
        headerFrame.setPadding(0, -headerHeight - y, 0, 0);
    }

    private void smoothScrollTo(int y) {
        if (scroller != null) {
            scroller.stop();
        }
        scroller = new SmoothScrollRunnable(this, handler, headerScroll, y);
        handler.post(scroller);
    }

    /** Takes over a downward move from the top of the content. */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pullStart = !refreshing && isReadyForPull() ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && pullStart >= 0
                && event.getY() - pullStart > touchSlop) {
            return true;
        }
        return false;
    }

    /** The header follows half the pull. */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (pullStart < 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int y = Math.round(Math.min(pullStart - event.getY(), 0) / 2);
            if ((y < -headerHeight) != (headerScroll < -headerHeight)) {
                if (y < -headerHeight) {
                    header.showReleaseState();
                } else {
                    header.showPullState();
                }
            }
            setHeaderScroll(y);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pullStart = -1;
            if (headerScroll < -headerHeight) {
                setRefreshing();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else {
                smoothScrollTo(0);
            }
        }
        return true;
    }
}

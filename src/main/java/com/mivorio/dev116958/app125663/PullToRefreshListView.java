package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A pull-to-refresh InternalListView, which has the id android.R.id.list that ListActivity
 * looks up. The header is the list's first position, ahead of the adapter's rows.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new InternalListView(this, context, attrs);
        list.setId(android.R.id.list);
        list.addHeaderView(headerFrame, null, false);
        return list;
    }

    @Override
    protected final boolean isReadyForPull() {
        ListView list = getRefreshableView();
        View first = list.getChildAt(0);
        // The hidden header has no height, and the list leaves it out of its children once scrolled.
        return first == null || (list.getFirstVisiblePosition() <= 1 && first.getTop() >= 0);
    }

    /** Sets the list's empty view, which InternalListView hands here. */
    public final void setListEmptyView(View view) {
        ((EmptyViewMethodAccessor) getRefreshableView()).setEmptyViewInternal(view);
    }
}

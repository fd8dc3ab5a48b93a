/*
 * ListView whose public setEmptyView hands the view to the owning PullToRefreshListView.
 * ListView's own empty-view handling is reached only through setEmptyViewInternal.
 */
package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements EmptyViewMethodAccessor
{
	final PullToRefreshListView refreshListView;

	public InternalListView(PullToRefreshListView v, Context context, AttributeSet attrs)
	{
		super(context, attrs);
		refreshListView = v;
	}
	@Override
	public final void setEmptyView(View view)
	{
		refreshListView.setListEmptyView(view);
	}
	@Override
	public final void setEmptyViewInternal(View view)
	{
		super.setEmptyView(view);
	}
	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo()
	{
		// Overridden with public access so callers outside the view hierarchy can read the context
		// menu info.
		return super.getContextMenuInfo();
	} 
}

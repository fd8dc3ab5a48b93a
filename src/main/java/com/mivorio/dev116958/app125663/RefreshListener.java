/*
 * Callback interface with a single no-argument, void onRefresh method.
 */
package com.mivorio.dev116958.app125663;

public interface RefreshListener
{
	public void onRefresh();
}

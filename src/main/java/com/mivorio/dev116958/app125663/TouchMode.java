/*
 * Five-constant enum of touch modes: center, move, zoom, layout and reset.
 */
package com.mivorio.dev116958.app125663;

public enum TouchMode
{
	Center,
	Move,
	Zoom,
	Layout,
	Reset
}

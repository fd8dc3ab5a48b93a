/*
 * Enum with three constants: no edge, the left edge, or the right edge.
 */
package com.mivorio.dev116958.app125663;

enum EdgeSide
{
	NONE,
	LEFT,
	RIGHT
}

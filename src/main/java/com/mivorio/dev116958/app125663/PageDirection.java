/*
 * Two-constant enum: toward the previous page or toward the next.
 */
package com.mivorio.dev116958.app125663;

enum PageDirection
{
	TO_PREVIOUS,
	TO_NEXT
}

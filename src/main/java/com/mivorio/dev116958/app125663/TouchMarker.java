/*
 * Empty interface that declares no methods.
 */
package com.mivorio.dev116958.app125663;

public interface TouchMarker
{

}

/*
 * Public final class that declares no fields, methods or constructor.
 */
package com.mivorio.dev116958.app125663;

public final class EmptyHolder
{
	
}

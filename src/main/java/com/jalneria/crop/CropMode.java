package com.jalneria.crop;

/**
 * What a touch on a crop rect does: nothing, move it, or resize it by a handle.
 */
public enum CropMode
{
	None, Move, Grow
}

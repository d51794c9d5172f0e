package com.jalneria.crop;

/**
 * Told of a bitmap an ImageViewTouchBase no longer shows.
 */
public interface BitmapRecycler
{
}

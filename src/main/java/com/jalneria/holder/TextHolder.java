/*
 * Wraps one private string that getText returns as is.
 */
package com.jalneria.holder;

public final class TextHolder
{
	
	private String text;
	
	public final String getText()
	{
		return this.text;
	}
}

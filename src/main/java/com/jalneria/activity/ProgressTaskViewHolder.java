/*
 * Holds the title, coin and button views of one progress-task row so getView can reuse them
 * without repeating the findViewById lookups.
 */
package com.jalneria.activity;

import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

final class ProgressTaskViewHolder implements Serializable {
	private static final long serialVersionUID = 8202294968497901240L;
	public Button actionButton;
	public TextView coinView;
	public TextView titleView;
	final ProgressTaskAdapter adapter;

	ProgressTaskViewHolder(ProgressTaskAdapter progressTaskAdapter) {
		this.adapter = progressTaskAdapter;
	}
}

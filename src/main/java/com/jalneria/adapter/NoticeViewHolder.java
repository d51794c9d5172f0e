/*
 * Cached views of one notice row plus its fold state; isFold true means the header is visible and
 * the content is hidden.
 */
package com.jalneria.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NoticeViewHolder {
	
	final NoticeAdapter adapter;
	
	NoticeViewHolder(NoticeAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	boolean        isFold;
	
	Button         btn_top;
	Button         btn_bottom;
	
	RelativeLayout ly_head;
	RelativeLayout ly_content;
	
	TextView       tv_head1;
	TextView       tv_head2;
	TextView       tv_content;
}

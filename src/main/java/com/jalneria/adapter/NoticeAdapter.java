/*
 * Shows notices from the DataCenter singleton as rows that fold between a header and the full
 * content. getView inflates a row once, caching its views and a fold flag in a NoticeViewHolder
 * set as the row's tag. On each bind it fills the texts and shows the header or the content as the
 * flag says. It also installs click listeners that swap the two sections and update the flag. No
 * copy of the notices is taken, so the count always follows the DataCenter list as it is at that
 * moment.
 */
package com.jalneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalneria.R;
import com.jalneria.data.DataCenter;
import com.jalneria.data.NoticeInfo;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {

	private Context              context;    
    private ArrayList<NoticeInfo> noticeList;     

	public NoticeAdapter(Context context) 
	{
		this.context = context;
		// The shared list is taken by reference; getCount and getView read it live at each call.
		noticeList = DataCenter.getInstance().noticeList;
	}
	
	@Override
	public int getCount() {
		return noticeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; rows are built straight from noticeList instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NoticeViewHolder        holder; 		
		 
		 if (convertView == null) 
	        {  
	            convertView = LayoutInflater.from(context).inflate(R.layout.view_notice_item, null); 
	            holder = new NoticeViewHolder(this);
	            
	            holder.btn_top = (Button)convertView.findViewById(R.id.btn_top);
	            holder.btn_bottom = (Button)convertView.findViewById(R.id.btn_bottom);
	            
	            holder.ly_head = (RelativeLayout)convertView.findViewById(R.id.ly_head);
	            holder.ly_content = (RelativeLayout)convertView.findViewById(R.id.ly_content);
	            
	            holder.tv_head1 = (TextView)convertView.findViewById(R.id.tv_head1);	            
	            holder.tv_head2 = (TextView)convertView.findViewById(R.id.tv_head2);
	            holder.tv_content = (TextView)convertView.findViewById(R.id.tv_content);
	            // Newly inflated rows start folded, showing only the header.
	            holder.isFold = true;
	            	            
	            convertView.setTag(holder);
	            
	        } 
	        else 
	        {  
	        	holder = (NoticeViewHolder)convertView.getTag();
	        }
		 
		holder.tv_head1.setText(noticeList.get(position).getHead());
		// Both header text views receive the same head text.
		holder.tv_head2.setText(noticeList.get(position).getHead());
		
		holder.tv_content.setText(noticeList.get(position).getContent());
		
		// The flag lives in the holder, so it stays with the row view when the list recycles that
		// view for a different notice.
		if (holder.isFold) {
			holder.ly_content.setVisibility(View.GONE);
			holder.ly_head.setVisibility(View.VISIBLE);			
		}
		else
		{
			holder.ly_content.setVisibility(View.VISIBLE);
			holder.ly_head.setVisibility(View.GONE);		
		}
			
		// tapping the expanded content folds it back to the header
		holder.ly_content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				holder.ly_content.setVisibility(View.GONE);
				holder.ly_head.setVisibility(View.VISIBLE);
				holder.isFold = true;
			}
		});
		
		// tapping the header expands the content
		holder.ly_head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				holder.ly_content.setVisibility(View.VISIBLE);
				holder.ly_head.setVisibility(View.GONE);	
				holder.isFold = false;
			}
		});
		
		return convertView;
	}

}

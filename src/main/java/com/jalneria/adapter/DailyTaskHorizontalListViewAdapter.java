/*
 * Feeds a horizontal list of daily tasks, one image per row, from a list of DailyTaskData. getView
 * inflates a row only when no recycled view is passed in, and keeps its ImageView in a
 * DailyTaskViewHolder set as the view's tag, so reused rows skip the lookup. Each task's image
 * address goes through StringCodec.decode. When the result is non-empty, it goes to the
 * ImageLoader, which draws into that row's ImageView. setData swaps the whole list and has the
 * attached list view rebind its rows.
 */
package com.jalneria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalneria.R;
import com.jalneria.data.DailyTaskData;
import com.jalneria.download.StringCodec;
import com.jalneria.imageloader.ImageLoader;
import com.jalneria.image.ImageFileCache;
import com.jalneria.image.ImageGetFromHttp;
import com.jalneria.image.ImageMemoryCache;

import java.util.List;

public class DailyTaskHorizontalListViewAdapter extends BaseAdapter {

    /**
     * getCount, getItem and getView all read this list directly, so its size bounds every valid
     * position.
     */
    private List<DailyTaskData> dailyTaskDataList;	
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds -1 until setSelectIndex stores a value.
     */
    private int selectIndex = -1;

    ImageMemoryCache memoryCache;
    ImageFileCache fileCache;
    ImageLoader mImageLoader;
    
    public DailyTaskHorizontalListViewAdapter(Context context,List<DailyTaskData> data)
    {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE); 
        this.dailyTaskDataList = data;
        memoryCache = new ImageMemoryCache(mContext);
        fileCache = new ImageFileCache();
        mImageLoader = new ImageLoader();
    }
    
	// always fetched from the network, the caches are not consulted
	public Bitmap getBitmap(String url) {
		return ImageGetFromHttp.downloadBitmap(url);
	}    
    
	@Override
	public int getCount() {
		return dailyTaskDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dailyTaskDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever setData replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DailyTaskViewHolder holder;
		DailyTaskData taskData = dailyTaskDataList.get(position);
		
		if(convertView == null)
		{
			holder = new DailyTaskViewHolder();
			convertView = mInflater.inflate(R.layout.view_horizontal_item,null);
			holder.mImage = (ImageView)convertView.findViewById(R.id.iv_item);
			convertView.setTag(holder);
		}else
		{
			holder = (DailyTaskViewHolder)convertView.getTag();
		}
		
		// When the task is null, or its decoded address is null or empty, the image view is not
		// touched, so a recycled row keeps its earlier visibility and image.
		if(taskData != null)
		{
			if(StringCodec.decode(taskData.getImageurl().toString())!= null && !StringCodec.decode(taskData.getImageurl().toString()).equals("")){
				holder.mImage.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(StringCodec.decode(taskData.getImageurl().toString()), holder.mImage);
			}
		}
		
		return convertView;
	}

	public void setData(List<DailyTaskData> data)
	{
		// The caller's list is kept by reference, not copied; notifyDataSetChanged makes the
		// attached view ask for the count and rows again.
		this.dailyTaskDataList = data;
		this.notifyDataSetChanged();
	}
	
	public void setSelectIndex(int i){
		selectIndex = i;
	}
}

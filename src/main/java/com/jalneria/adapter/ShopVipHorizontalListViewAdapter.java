/*
 * Backs a list-style view with a list of ShopVipImageData entries, one row per entry, each row
 * inflated from shop_vip_item and holding one ImageView. getView reuses recycled rows through a
 * ViewHolder kept as the view's tag. For each entry it passes the string returned by
 * StringCodec.decode to ImageLoader.displayImage. setData replaces the whole list and calls
 * notifyDataSetChanged, so the host view asks getCount and getView again.
 */
package com.jalneria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalneria.R;
import com.jalneria.data.ShopVipImageData;
import com.jalneria.download.StringCodec;
import com.jalneria.imageloader.ImageLoader;
import com.jalneria.image.ImageFileCache;
import com.jalneria.image.ImageGetFromHttp;
import com.jalneria.image.ImageMemoryCache;

import java.util.List;

public class ShopVipHorizontalListViewAdapter extends BaseAdapter{
	
	private Context   mContext;   
	
	private LayoutInflater   mInflater;  
	
	private ImageLoader mImageLoader;
	
	private LruCache<String,Bitmap> mLruCache;
			
	private int selectIndex = -1;
	
	/**
	 * The list must be non-null, because getCount and getItem dereference it directly. Items may
	 * be null; getView skips them.
	 */
	private List<ShopVipImageData> shopVipImageDataList;
	
	Bitmap iconBitmap;
	ImageFileCache fileCache;
	ImageMemoryCache memoryCache;
	
	public ShopVipHorizontalListViewAdapter(Context context, List<ShopVipImageData> shopVipImageDataList) 
	{
		mContext = context;  
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        this.shopVipImageDataList = shopVipImageDataList;
        memoryCache = new ImageMemoryCache(mContext);
        fileCache=new ImageFileCache();
        mImageLoader = new ImageLoader();
	}
	

	
	 public Bitmap getBitmap(String url) {  

	        // 直接从网络下载图片  
	        return ImageGetFromHttp.downloadBitmap(url);  
	    } 
	

	@Override  
	public int getCount()
	{  
        return shopVipImageDataList.size();  
    }  
	
	@Override  
	public Object getItem(int position)
	{  
        return shopVipImageDataList.get(position);  
    }  

	@Override
	public long getItemId(int position) 
	{ 
        // The id is just the position, so ids change meaning whenever setData swaps in a list with
        // a different order.
        return position;  
    }  

	@Override  
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder; 
		
		ShopVipImageData  shopVipImageData = shopVipImageDataList.get(position);
		
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// ImageView is cached in a holder. Otherwise the holder stored earlier with setTag is read
		// back.
		if(convertView == null)
		{ 
			holder = new ViewHolder(); 
			convertView = mInflater.inflate(R.layout.shop_vip_item, null); 
			holder.mImage = (ImageView)convertView.findViewById(R.id.image_item); 
			convertView.setTag(holder); 
		}else
		{  
			holder = (ViewHolder)convertView.getTag(); 
		} 
		if(shopVipImageData!=null){
			
			// Only a non-null, non-empty decoded value starts a load and makes the image visible.
			// In any other case the ImageView is left exactly as the recycled row had it. The
			// decode runs again for each check, the call and the print.
			if (StringCodec.decode(shopVipImageData.getVipImage().toString())!=null
					&&!StringCodec.decode(shopVipImageData.getVipImage().toString()).equals("")) {
					mImageLoader.displayImage(StringCodec.decode(shopVipImageData.getVipImage().toString()), holder.mImage);
				holder.mImage.setVisibility(View.VISIBLE);
				System.out.println("cc:"+StringCodec.decode(shopVipImageData.getVipImage().toString()));
			}
			
		}
		
		return convertView;  
    } 
	
	/**
	 * Replaces the list reference rather than copying it. notifyDataSetChanged makes the host view
	 * redraw its rows from the new list.
	 */
	public void setData(List<ShopVipImageData> shopVipImageDataList)
	{
		this.shopVipImageDataList = shopVipImageDataList;
		
		notifyDataSetChanged();
	}
	
	public void setSelectIndex(int i)
	{
		
		selectIndex = i;
		
	}
	
	static class ViewHolder
	{ 
		ImageView mImage; 
	}
	
}

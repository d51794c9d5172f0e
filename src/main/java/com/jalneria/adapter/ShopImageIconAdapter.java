/*
 * Shows shop items as image tiles from a list of ShopIconImageData. getView reuses rows through a
 * ShopImageIconHolderView tag and passes each item's decoded gold-image address to the
 * ImageLoader. getBitmap is a separate lookup that tries the memory cache, then the file cache,
 * then the network. setData replaces the list and asks attached views to rebind.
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
import com.jalneria.imageloader.ImageLoader;
import com.jalneria.data.ShopIconImageData;
import com.jalneria.download.StringCodec;
import com.jalneria.image.ImageFileCache;
import com.jalneria.image.ImageGetFromHttp;
import com.jalneria.image.ImageMemoryCache;

import java.util.List;

public class ShopImageIconAdapter extends BaseAdapter {

	private List<ShopIconImageData> mshopImageInfoList;
	LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	private Context mContext;
    ImageMemoryCache memoryCache;
    ImageFileCache fileCache;
    
	 
	/**
	 * Cheaper stores are tried first and the first non-null bitmap wins. A file-cache hit or a
	 * download is not written back into either cache here, so a url missing from memory goes to
	 * disk or network again on the next call.
	 */
	public Bitmap getBitmap(String url) {
		// memory cache
		
		Bitmap bitmap = memoryCache.getBitmapFromCache(url);
		if (bitmap != null) {
			return bitmap;
		}
		// file cache
		bitmap = fileCache.getImage(url);
		if (bitmap != null) {
			return bitmap;
		} else {
			// network
			bitmap = ImageGetFromHttp.downloadBitmap(url);
			return bitmap;
		}
	}

	public ShopImageIconAdapter(List<ShopIconImageData> result, Context context) {
		mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		mshopImageInfoList = result;
		mContext = context;
		mImageLoader = new ImageLoader();
        memoryCache = new ImageMemoryCache(mContext);
        fileCache = new ImageFileCache();        
		
	}

	@Override
	public int getCount() {
		return mshopImageInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mshopImageInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when setData swaps the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopImageIconHolderView holderView = null;

		ShopIconImageData shopImageInfo = mshopImageInfoList.get(position);

		if (convertView == null) {
			holderView = new ShopImageIconHolderView(this);
			convertView = mInflater.inflate(R.layout.view_shop_item, null);
			holderView.imagesView = (ImageView) convertView.findViewById(R.id.item_image);
			convertView.setTag(holderView);	
		
		} else {
			holderView = (ShopImageIconHolderView) convertView.getTag();
		}

		 
		if (shopImageInfo != null) { 
			// Only a non-empty decoded address is drawn; otherwise a recycled tile keeps the image
			// it showed before.
			if(StringCodec.decode(shopImageInfo.getGoldImage()).toString() != null && !StringCodec.decode(shopImageInfo.getGoldImage()).toString().equals("")){
				mImageLoader.displayImage(StringCodec.decode(shopImageInfo.getGoldImage()),
						holderView.imagesView);
			}
			
		}
		return convertView;
	}
	
	public void setData(List<ShopIconImageData> result)
	{
		// Kept by reference, not copied; notifyDataSetChanged triggers the rebind.
		this.mshopImageInfoList = result;
		this.notifyDataSetChanged();
	}

}

/*
 * Renders ShopIconImageData items as image tiles through the ImageLoader. getView inflates
 * view_shop_item only when no recycled view is given and stores the ImageView in a
 * ShopImageIconPayPalHolderView tag. It then passes each item's decoded gold-image address on for
 * loading. getBitmap walks memory cache, file cache, then network, stopping at the first bitmap
 * found. The list handed to the constructor is the one the adapter keeps showing.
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

public class ShopImageIconPayPalAdapter extends BaseAdapter {

	private List<ShopIconImageData> mshopImageInfoList;
	private ImageLoader mImageLoader;
	private Context mContext;
    ImageMemoryCache memoryCache;
    ImageFileCache fileCache;
	 
	/**
	 * Cheaper sources are checked first; a bitmap taken from disk or the network is not copied
	 * into the memory cache by this method.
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
    
	public ShopImageIconPayPalAdapter(List<ShopIconImageData> result, Context context){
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
		// Each row's id equals its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopImageIconPayPalHolderView holderView = null;

		ShopIconImageData shopImageInfo = mshopImageInfoList.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_item, null);
			holderView = new ShopImageIconPayPalHolderView(this);
			holderView.images = (ImageView)convertView.findViewById(R.id.item_image);
			convertView.setTag(holderView);	
		} else {
			holderView = (ShopImageIconPayPalHolderView) convertView.getTag();
		}

		 
		if (shopImageInfo != null) { 
			// The tile is drawn only for a non-empty decoded address; an empty one leaves a
			// recycled view's previous image.
			if(StringCodec.decode(shopImageInfo.getGoldImage()).toString() != null && !StringCodec.decode(shopImageInfo.getGoldImage()).toString().equals("")){
				mImageLoader.displayImage(StringCodec.decode(shopImageInfo.getGoldImage()),
						holderView.images);
			}
			
		}

		return convertView;
	}

}

/*
 * Serves GamePhotoInfo entries as rows and, while building each row, moves the row's ImageView
 * into an Image3DSwitchView. Every bind with a non-null entry loads the bundled recommend_normal
 * drawable, not anything from the photo info. It then detaches the ImageView from its current
 * parent and adds it to the switch view. refreshData empties and refills the list object the
 * adapter was built with.
 */
package com.jalneria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalneria.R;
import com.jalneria.data.GamePhotoInfo;
import com.jalneria.view.Image3DSwitchView;

import java.util.ArrayList;

public class GamePhotoListAdapter extends BaseAdapter {

	private ArrayList<GamePhotoInfo> photos;
	private Context mContext;
	private Image3DSwitchView image3dSwitchView;
	
	public GamePhotoListAdapter(Context context , Image3DSwitchView image3dSwitchView , ArrayList<GamePhotoInfo> photos)
	{
		this.mContext = context;
		this.photos = photos;
		this.image3dSwitchView = image3dSwitchView;
	}
	
	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GamePhotoHolderView holderView = null;
		
		GamePhotoInfo info = photos.get(position);
		
		if(convertView == null)
		{
			holderView = new GamePhotoHolderView(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_game_photo_item, null);
			holderView.imagesView = (ImageView)convertView.findViewById(R.id.game_photo_image);
			convertView.setTag(holderView);
		}
		else
		{
			holderView = (GamePhotoHolderView)convertView.getTag();
		}
		
		if(info != null)
		{
			// The drawable is decoded from resources again on each call, the same image whatever
			// photo sits at this position.
			Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.recommend_normal);
			holderView.imagesView.setImageBitmap(bmp);
			// the image view leaves the row (or the switch view) it is in before it is handed on
			if (holderView.imagesView.getParent() != null) {
				((ViewGroup) holderView.imagesView.getParent()).removeView(holderView.imagesView);
			}
			// addView throws IllegalStateException for a child that still has a parent, which is
			// why the detach above must come first. Each bind adds one child here.
			image3dSwitchView.addView(holderView.imagesView);
		}
		
		return convertView;
	}

	public void refreshData(ArrayList<GamePhotoInfo> photos)
	{
		// The list given to the constructor is refilled in place, so any other holder of that list
		// object sees the new contents too.
		this.photos.clear();
		this.photos.addAll(photos);
	}
}

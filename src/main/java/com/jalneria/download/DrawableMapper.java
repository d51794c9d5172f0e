/*
 * Picks the drawable for a position from 0 to 18, with one VIP level image per position.
 */
package com.jalneria.download;

import com.jalneria.R;

public final class DrawableMapper {
	// maps a position to a drawable resource id
	public static int getIconRes(int position){
		// Any position outside 0 to 18, such as -1 or 19, falls through and keeps this level 0
		// image.
		int resId = R.drawable.vip_level_0;
		if (position == 0) {
			resId = R.drawable.vip_level_0;
		}else if (position == 1) {
			resId = R.drawable.vip_level_1;
		}else if (position == 2) {
			resId = R.drawable.vip_level_2;
		}else if (position == 3) {
			resId = R.drawable.vip_level_3;
		}else if (position == 4) {
			resId = R.drawable.vip_level_4;
		}else if (position == 5) {
			resId = R.drawable.vip_level_5;
		}else if (position == 6) {
			resId = R.drawable.vip_level_6;
		}else if (position == 7) {
			resId = R.drawable.vip_level_7;
		}else if (position == 8) {
			resId = R.drawable.vip_level_8;
		}else if (position == 9) {
			resId = R.drawable.vip_level_9;
		}else if (position == 10) {
			resId = R.drawable.vip_level_10;
		}else if(position == 11) {
			resId = R.drawable.vip_level_11;
		}else if (position == 12) {
			resId = R.drawable.vip_level_12;
		}else if (position == 13) {
			resId = R.drawable.vip_level_13;
		}else if (position == 14) {
			resId = R.drawable.vip_level_14;
		}else if (position == 15) {
			resId = R.drawable.vip_level_15;
		}else if (position == 16) {
			resId = R.drawable.vip_level_16;
		}else if (position == 17) {
			resId = R.drawable.vip_level_17;
		}else if (position == 18) {
			resId = R.drawable.vip_level_18;
		}
		return resId;
	}
}

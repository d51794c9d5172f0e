package com.jalneria.download;

public final class DrawableMapper {
	// maps a position to a drawable resource id
	public static int getIconRes(int position){
		int resId = 2130837735;
		if (position == 0) {
			resId = 2130837735;
		}else if (position == 1) {
			resId = 2130837736;
		}else if (position == 2) {
			resId = 2130837746;
		}else if (position == 3) {
			resId = 2130837747;
		}else if (position == 4) {
			resId = 2130837748;
		}else if (position == 5) {
			resId = 2130837749;
		}else if (position == 6) {
			resId = 2130837750;
		}else if (position == 7) {
			resId = 2130837751;
		}else if (position == 8) {
			resId = 2130837752;
		}else if (position == 9) {
			resId = 2130837753;
		}else if (position == 10) {
			resId = 2130837737;
		}else if(position == 11) {
			resId = 2130837738;
		}else if (position == 12) {
			resId = 2130837739;
		}else if (position == 13) {
			resId = 2130837740;
		}else if (position == 14) {
			resId = 2130837741;
		}else if (position == 15) {
			resId = 2130837742;
		}else if (position == 16) {
			resId = 2130837743;
		}else if (position == 17) {
			resId = 2130837744;
		}else if (position == 18) {
			resId = 2130837745;
		}
		return resId;
	}
}

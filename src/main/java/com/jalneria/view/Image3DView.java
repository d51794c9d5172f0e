/*
 * Stretches each picture to the view's bounds, ignoring aspect ratio; the carousel's layout sets
 * its rotation.
 */
package com.jalneria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 轮播里的一张游戏图片；侧转角度由 Image3DSwitchView 按位置设定
 */
public class Image3DView extends ImageView {

	public Image3DView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
	}
}

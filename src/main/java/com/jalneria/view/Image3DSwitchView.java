/*
 * A carousel of image children. The child at current sits centred and flat, its two neighbours
 * show at the sides turned 40 degrees, and the rest are hidden. A swipe past a sixth of the width
 * moves current by one and lays out again; a shorter movement counts as a click on the parent.
 */
package com.jalneria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 游戏图片轮播：正面一张，左右两张侧转露出一半；左右滑动换图，点一下算点在所在的页面上。
 */
public class Image3DSwitchView extends ViewGroup {
	private int current;
	private float downX;

	public Image3DSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);
	}

	// 正面那张图的序号
	public int nextIndex() {
		return current;
	}

	// 退出主页时放掉图片
	public void release() {
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageDrawable(null);
		}
		removeAllViews();
		current = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() / 2, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childWidth = (r - l) / 2;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int offset = i - current;
			// Each child is half the width. Example at width 800: children are 400 wide, current
			// starts at 200, the next at 500 and the previous at -300+200=-100.
			int left = childWidth / 2 + offset * childWidth * 3 / 4;
			child.layout(left, 0, left + childWidth, b - t);
			child.setRotationY(-40f * Math.max(-1, Math.min(1, offset)));
			child.setVisibility(Math.abs(offset) <= 1 ? VISIBLE : INVISIBLE);
		}
	}

	// 正面那张最后画，盖住两侧
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (i == childCount - 1) {
			return current;
		}
		// Example with three children and current 1: slots 0, 1 and 2 draw children 0, 2 and 1.
		return i >= current ? i + 1 : i;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			// A leftward swipe (negative dx) shows the next picture; at either end the swipe does
			// nothing.
			if (dx < -getWidth() / 6f && current < getChildCount() - 1) {
				current++;
				requestLayout();
			} else if (dx > getWidth() / 6f && current > 0) {
				current--;
				requestLayout();
			} else if (Math.abs(dx) < getWidth() / 6f) {
				((View) getParent()).performClick();
			}
			return true;
		}
		return true;
	}
}

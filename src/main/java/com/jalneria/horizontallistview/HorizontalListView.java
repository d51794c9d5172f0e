/*
 * Turns every adapter item into a child at once and lines the children up left to right, shifted
 * left by offset. A data change sets dataChanged, so the next measure rebuilds the children;
 * measure then sums their natural widths, and layout places them starting at -offset. Touch goes
 * only to a GestureDetector: a drag moves offset within the content bounds, and a tap finds the
 * child it hit, whose index is also its adapter position.
 */
package com.jalneria.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's views out side by side, scrolls sideways with a drag and
 * reports a tap on an item by its adapter position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Kept between 0 and content width minus view width by scrollRowTo.
	 */
	private int offset; // how far the row is scrolled to the left
	/**
	 * An adapter position, INVALID_POSITION until setSelection.
	 */
	private int selected = INVALID_POSITION;
	/**
	 * Starts true, so the first measure fills the row from the adapter.
	 */
	private boolean dataChanged = true;
	private final GestureDetector gestures;

	/**
	 * Any adapter change, invalidation included, only marks the row stale and asks for a layout.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Its true becomes dispatchTouchEvent's answer to the down event; false would keep
				// the rest of the gesture from this view.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is the distance since the last scroll event and is positive when the finger
				// moves left, so it adds to offset.
				scrollRowTo(offset + (int) dx);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
							&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
						// The child index equals the adapter position because fillChildren adds
						// one child per item, in order.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Children of the previous adapter are dropped, not offered back as reusable views.
		removeAllViewsInLayout();
		offset = 0;
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return selected >= 0 && selected < getChildCount() ? getChildAt(selected) : null;
	}

	/** Selects the item at position and scrolls it into sight. */
	@Override
	public void setSelection(int position) {
		selected = position;
		View child = getSelectedView();
		if (child != null) {
			// getLeft is on screen; adding offset gives the child's place in the content, so its
			// left edge lands at the row's left, clamped at the ends.
			scrollRowTo(child.getLeft() + offset);
		}
	}

	private void scrollRowTo(int x) {
		// The content width is the last child's right edge plus offset, or 0 with no children.
		// Example: three children 200 wide in a 300-wide view give 600, so offset is clamped to
		// 0..300. A row narrower than the view gets a negative bound, which max turns into 0.
		int total = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + offset;
		offset = Math.max(0, Math.min(x, total - getWidth()));
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Events go to the detector instead of super, so children receive no touches and taps
		// arrive through onSingleTapUp.
		return gestures.onTouchEvent(ev);
	}

	/** Takes a view per adapter item, reusing the view it had for that position before. */
	private void fillChildren() {
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// The old child at the same index is handed back for reuse; positions past the old
			// count get null.
			View child = adapter.getView(i, i < old.length ? old[i] : null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			addViewInLayout(child, -1, params, true);
		}
		dataChanged = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (dataChanged) {
			fillChildren();
		}
		int width = 0;
		int height = 0;
		// Height is capped by the row but width is left unbounded, so each child reports its
		// natural width.
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? heightMeasureSpec
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Children wholly or partly outside the view are still laid out.
		int x = -offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}
}

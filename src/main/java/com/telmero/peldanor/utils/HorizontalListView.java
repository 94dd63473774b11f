/*
 * Scrolls by relayout instead of scrollTo or scrollBy: a drag, a fling step or scrollTo only adds
 * to pendingDx and requests layout, and onLayout applies the offset, adds items at both ends,
 * clamps at the start and end of the data, drops off-screen children and places the rest. A
 * GestureDetector fed from dispatchTouchEvent turns touches into scrolls, flings, taps and long
 * presses. A Scroller drives flings, with flingStep reposting a layout request each frame until it
 * finishes. firstPosition, firstLeft and currentX together locate the visible window and always
 * change in step.
 */
package com.telmero.peldanor.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its items out side by side and scrolls them horizontally. Only the items that
 * are on screen exist as child views. The scroll-state listener hears TOUCH_SCROLL on every
 * finger movement, FLING when the finger leaves with speed, and IDLE when the scroll ends.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private int firstPosition = 0;	// adapter position of the first child
	private int firstLeft = 0;		// left edge of the first child
	private int currentX = 0;		// scroll offset from the start of the list, in px
	/**
	 * Scroll distance not yet applied; positive values move the content left, toward later items.
	 */
	private int pendingDx = 0;
	/**
	 * Set by the observer so the next layout rebuilds every child from the adapter.
	 */
	private boolean dataChanged = false;
	private Scroller scroller;
	private GestureDetector gesture;
	private OnScrollStateChangedListener.ScrollState scrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
	private OnScrollStateChangedListener scrollListener;

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// A data change keeps the scroll position; onLayout resets it only if the data shrank
			// below it.
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// An invalidated data set sends the list back to its start.
			reset();
		}
	};

	/**
	 * Posted from onLayout while the scroller runs, so each frame lays out again and reads the
	 * next fling offset.
	 */
	private Runnable flingStep = new Runnable() {
		@Override
		public void run() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Touching down stops a fling where it is, so a finger can catch a moving list.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Once the list scrolls, a scrolling parent can no longer take over the rest of
				// the gesture.
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
				setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
				// distanceX is old x minus new x, so dragging left gives a positive value and
				// moves content left; the int cast drops the fraction on each event.
				pendingDx += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated to match pendingDx's sign: a leftward fling has negative
				// velocityX, so the scroller's x grows and content moves toward later items. The
				// upper bound stays open because onLayout stops the scroller at the end of the
				// data.
				scroller.fling(currentX, 0, (int) -velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
				setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// childAt returns -1 when a clickable view inside the item was hit, so that view
				// handles the tap and the list reports nothing.
				int index = childAt(e);
				if (index >= 0) {
					View child = getChildAt(index);
					// Child index to adapter position: child 2 with firstPosition 5 is position 7.
					int position = firstPosition + index;
					long id = adapter.getItemId(position);
					if (getOnItemSelectedListener() != null)
						getOnItemSelectedListener().onItemSelected(HorizontalListView.this, child, position, id);
					performItemClick(child, position, id);
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				int index = childAt(e);
				// Long presses are reported only when a listener is set.
				if (index >= 0 && getOnItemLongClickListener() != null) {
					int position = firstPosition + index;
					getOnItemLongClickListener().onItemLongClick(HorizontalListView.this, getChildAt(index), position, adapter.getItemId(position));
				}
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves to the new adapter, so the old one no longer triggers layouts here; a
		// null adapter leaves the list empty because onLayout returns early.
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/** The list keeps no selection; taps report onItemSelected and onItemClick. */
	@Override
	public void setSelection(int position) {
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	@Override
	public int getLastVisiblePosition() {
		// With no children this gives firstPosition - 1.
		return firstPosition + getChildCount() - 1;
	}

	/** Scrolls the list to x pixels from its start. */
	public void scrollTo(int x) {
		scroller.forceFinished(true);
		// Turned into a delta because onLayout only applies offsets; a target before the start or
		// past the end is clamped there by onLayout.
		pendingDx = x - currentX;
		requestLayout();
	}

	public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
		scrollListener = listener;
	}

	private void setScrollState(OnScrollStateChangedListener.ScrollState state) {
		// touch scrolling is reported on every movement, the other states once
		if (state == scrollState && state != OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL)
			return;
		scrollState = state;
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(state);
	}

	/**
	 * The window returns to the first item, any fling stops and all children go, to be rebuilt by
	 * the next layout.
	 */
	private void reset() {
		firstPosition = 0;
		firstLeft = 0;
		currentX = 0;
		pendingDx = 0;
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event before the children, so a drag that starts on a child
		// button still scrolls the list.
		boolean handled = gesture.onTouchEvent(ev);
		int action = ev.getActionMasked();
		// Only a touch scroll ends at IDLE when the finger lifts; a fling keeps its state until
		// onLayout sees the scroller finish.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL)
			setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		// The event still goes through normal dispatch, so children receive their own touches.
		return super.dispatchTouchEvent(ev) || handled;
	}

	/** Index of the child under the touch, or -1 when there is none or a clickable view inside it is hit. */
	private int childAt(MotionEvent e) {
		int x = (int) e.getX(), y = (int) e.getY();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The first child whose bounds contain the point wins, with the point made relative to
			// that child for the nested search.
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom())
				return hitsClickable(child, x - child.getLeft(), y - child.getTop()) ? -1 : i;
		}
		return -1;
	}

	private boolean hitsClickable(View view, int x, int y) {
		if (!(view instanceof ViewGroup))
			return false;
		ViewGroup group = (ViewGroup) view;
		// Children are scanned from last to first, so the one drawn on top is found first;
		// invisible views are skipped and nested groups are searched with coordinates made
		// relative at each level.
		for (int i = group.getChildCount() - 1; i >= 0; i--) {
			View v = group.getChildAt(i);
			if (v.getVisibility() == VISIBLE && x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()
					&& (v.isClickable() || hitsClickable(v, x - v.getLeft(), y - v.getTop())))
				return true;
		}
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null)
			return;
		// Children are thrown away and created again from the current data.
		if (dataChanged) {
			removeAllViewsInLayout();
			// The position survives unless the data shrank below it: firstPosition 8 in a list now
			// holding 5 items goes back to the start.
			if (firstPosition >= adapter.getCount()) {
				firstPosition = 0;
				firstLeft = 0;
				currentX = 0;
			}
			dataChanged = false;
		}
		// computeScrollOffset advances the fling; its x minus currentX is the step since the
		// previous frame.
		if (scroller.computeScrollOffset())
			pendingDx += scroller.getCurrX() - currentX;

		// firstLeft and currentX always move by the same amount in opposite directions.
		firstLeft -= pendingDx;
		currentX += pendingDx;
		pendingDx = 0;

		fillLeft();
		// Clamp at the start: dragged 30 px before the first item, firstLeft is 30 after fillLeft,
		// so currentX drops by 30, firstLeft returns to 0 and a fling that hit the start stops.
		if (firstPosition == 0 && firstLeft > 0) {
			currentX -= firstLeft;
			firstLeft = 0;
			scroller.forceFinished(true);
		}
		int end = fillRight();
		// Clamp at the end: with the last item shown and a gap on the right, the content moves
		// right by the gap but never by more than currentX, so a list shorter than the view stays
		// at its start. Example: width 500, end 420 and currentX 50 give a shift of min(80, 50) =
		// 50; fillLeft then fills any gap opened on the left.
		if (end < getWidth() && firstPosition + getChildCount() == adapter.getCount() && currentX > 0) {
			int shift = Math.min(getWidth() - end, currentX);
			firstLeft += shift;
			currentX -= shift;
			scroller.forceFinished(true);
			fillLeft();
		}
		// Trimming comes after filling and clamping, so children pushed off by the final offsets
		// are dropped.
		removeHidden();

		int x = firstLeft;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are placed end to end from firstLeft at their measured sizes with top 0;
			// they are not measured again here, only when addItem creates them.
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}

		// When the scroller has finished, or a clamp stopped it, a running fling reports IDLE.
		if (!scroller.isFinished())
			post(flingStep);
		else if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING)
			setScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
	}

	private void fillLeft() {
		// Items are prepended while a gap shows on the left; each goes to index 0 and moves
		// firstLeft left by its width.
		while (firstLeft > 0 && firstPosition > 0) {
			firstPosition--;
			firstLeft -= addItem(firstPosition, 0);
		}
	}

	/** Adds items on the right until the view is full; returns the right edge of the last one. */
	private int fillRight() {
		// Starts at the right edge of the existing children, then appends until the view is
		// covered or the data runs out.
		int end = firstLeft;
		for (int i = 0; i < getChildCount(); i++)
			end += getChildAt(i).getMeasuredWidth();
		while (end < getWidth() && firstPosition + getChildCount() < adapter.getCount())
			end += addItem(firstPosition + getChildCount(), -1);
		return end;
	}

	private void removeHidden() {
		// Leftmost children wholly past the left edge are dropped, always keeping one so
		// firstPosition and firstLeft still locate the window.
		while (getChildCount() > 1 && firstLeft + getChildAt(0).getMeasuredWidth() <= 0) {
			firstLeft += getChildAt(0).getMeasuredWidth();
			removeViewInLayout(getChildAt(0));
			firstPosition++;
		}
		int end = firstLeft;
		for (int i = 0; i < getChildCount(); i++) {
			// The first child starting at or beyond the right edge goes, along with every child
			// after it.
			if (end >= getWidth()) {
				removeViewsInLayout(i, getChildCount() - i);
				break;
			}
			end += getChildAt(i).getMeasuredWidth();
		}
	}

	private int addItem(int position, int index) {
		// No convertView is passed, so the adapter builds a new view each time an item comes into
		// sight.
		View child = adapter.getView(position, null, this);
		LayoutParams params = child.getLayoutParams();
		// Items without params fill the list's height and take their own width.
		if (params == null)
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Added without requesting another layout, since this runs during onLayout.
		addViewInLayout(child, index, params, true);
		int height = getHeight();
		// Height follows the params: a fixed size exactly, MATCH_PARENT exactly at the list's
		// height, WRAP_CONTENT at most that height.
		int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(height, params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
		// Width is exact when fixed, otherwise unbounded, so the item takes the width it wants.
		int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
		return child.getMeasuredWidth();
	}

	public interface OnScrollStateChangedListener {
		public enum ScrollState {
			SCROLL_STATE_TOUCH_SCROLL,
			SCROLL_STATE_FLING,
			SCROLL_STATE_IDLE
		}

		public void onScrollStateChanged(ScrollState scrollState);
	}
}

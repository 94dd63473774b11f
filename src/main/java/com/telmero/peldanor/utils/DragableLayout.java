/*
 * A FrameLayout that starts a system drag-and-drop when long-pressed, or when touched if the touch
 * listener is chosen. The dragged view is the one given to setView, otherwise the view that
 * received the event. ShadowBuilder draws the default shadow and then calls the OnDragListener's
 * onStarted, which is how callers learn that a drag has begun.
 */
package com.telmero.peldanor.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DragableLayout extends FrameLayout {
	public static final int TOUCH_LISTENER = 1;
	public static final int LONGClick_LISTENER = 2;
	private View view;
	/**
	 * A no-op default, so the shadow builder can call onStarted without a null check.
	 * setOnDragListener replaces it.
	 */
	private OnDragListener dragListener = new OnDragListener() {
		public void onStarted() {
			
		}
	};
	
	
	/**
	 * Starts a drag on each touch event it receives, and returns false so the event is not
	 * consumed.
	 */
	private OnTouchListener TouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (view != null) {
				startDrag(view);
			} else {
				startDrag(v);
			}
			return false;
		}
	};
	
	private OnLongClickListener LongClickListener = new OnLongClickListener() {      
		@Override
		public boolean onLongClick(View v) {
				if (view != null) {
					startDrag(view);
				} else {
					startDrag(v);
				}
			return false;
		}
	};
	
	
	
	 public DragableLayout(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		initalize();
	}
	 public DragableLayout(Context context) {
			this(context,null);
			initalize();
	}
	 public DragableLayout(Context context, AttributeSet attrs){
		 this(context, attrs, 0);
		 initalize();	
	 }
	 
	 /**
	  * Every constructor reaches this, so the long-click listener is registered by default.
	  */
	 private void initalize() {
		setOnLongClickListener(LongClickListener);
	 }
	 
	 /**
	  * TOUCH_LISTENER adds the touch listener next to the long-click listener that is already
	  * registered. Any other value, including unknown ones, sets the long-click listener.
	  */
	 public void setListener(int type)
	 {
		 switch ( type ) {
		case TOUCH_LISTENER:
			setOnTouchListener(TouchListener);
			break;
		case LONGClick_LISTENER:
			setOnLongClickListener(LongClickListener);
			break;
		default:
			setOnLongClickListener(LongClickListener);
			break;
		}
	 }
	 
	public void setOnDragListener(OnDragListener dragListener) {
		this.dragListener = dragListener;
	}
	
	
	/**
	 * Start the drag click listener
	 * @param v : View instant that user want to drag
	 * */
	public void startDrag(View v) {
		// The clip has an empty label and empty text, and no local state is passed, so a drop gets
		// no payload from this call.
		ClipData data = ClipData.newPlainText("", "");
		ShadowBuilder shadowBuilder = new ShadowBuilder(v);
		v.startDrag(data, shadowBuilder, null, 0 );
	}
	


	
	private class ShadowBuilder extends View.DragShadowBuilder{
		public ShadowBuilder(View view) {
			super(view);
		}
		
		// Notifies the drag listener once the shadow is drawn
		public void onDrawShadow(Canvas canvas) {
			// Draws the view's default shadow first and then fires onStarted. The system calls
			// this while building the drag shadow.
			super.onDrawShadow(canvas);
			dragListener.onStarted();
		}

		@Override
		public void onProvideShadowMetrics(Point shadowSize,
				Point shadowTouchPoint) {
			super.onProvideShadowMetrics(shadowSize, shadowTouchPoint);
		}
		
	}


	public View getView() {
		return view;
	}


	/**
	 * When set, this view is dragged instead of the view that received the touch or long press.
	 */
	public void setView(View view) {
		this.view = view;
	}

	public interface OnDragListener {
		void onStarted();
	}
}

/*
 * Movable layout that holds one popup view per session id and can be dragged around by touch.
 * Children added with a session id go in at index 0, so the newest is first, and a map from id to
 * view mirrors them so lookups, counts and removals work by id. The last constructed instance is
 * kept in a static field that getInstance returns, or creates on first call.
 */
package com.telmero.peldanor.callcenter.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB) @SuppressWarnings("deprecation")
public class AvpopupList extends LinearLayout{

	private static AvpopupList INSTANCE;
	private Map<String, BaseView> sessions;
	
	public AvpopupList(Context context) {
		this(context, null);
	}
	
	public AvpopupList(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AvpopupList(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Skipped in the layout editor, so the map and drag handling exist only at run time.
		if(!isInEditMode()){
			sessions = new HashMap<String, BaseView>();
			AvpopupList.INSTANCE = this;
	        this.setOnTouchListener(new OnTouchListener() {
	        	float x;
	        	float y;
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						x = event.getX();
						y = event.getY();
					} else if (event.getAction() == MotionEvent.ACTION_MOVE){
						// Moves the view by the finger's offset from the down point; a down at x
						// 10 then a move at 25 shifts it 15 pixels right.
						setX(getX() + (event.getX() - x));
						setY(getY() + (event.getY() - y));
					}
					return true;
				}
	        });
		}
	}
	
	public static final AvpopupList getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new AvpopupList(context);
		}
		return INSTANCE;
	}
	
	@Override
	public void addView(View child) {
		super.addView(child);
	}
	
	public void addView(BaseView child, String sesionId) {		
		super.addView(child, 0);
		sessions.put(sesionId, child);		
	}
	
	public BaseView removeView(String sessionId){
		// An unknown id returns null and removes no child.
		BaseView view = sessions.remove(sessionId);
		if(view != null){
			super.removeView(view);
		}
		return view;
	}
	
	public BaseView getView(String sessionId) {
		return sessions.get(sessionId);
	}
	
	public int getViewCount(){
		return sessions.size();
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		sessions.clear();
	}
}

/*
 * Activity base class that keeps child activities by string key, passes activity results on to one
 * listener, and records whether it sits between onResume and onPause. Keyed activities can be
 * finished one at a time or all together, and finishing also drops them from the map.
 */
package com.telmero.peldanor.callcenter.activities;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class BaseActivity extends Activity {

	public HashMap<String, Activity> mActivities = new HashMap<String, Activity>();
	private String currentId = "";
	public interface ActivityResultListener{
		public void onActivityResult(int requestCode, int resultCode, Intent data);
	}
	private boolean activityVisible;
	private ActivityResultListener lsn;
	
	public Activity getCurrentActivity() {
		return mActivities.size() > 0 ? mActivities.get(currentId) : null;
	}

	public Activity getActivity(String key) {
		return mActivities.get(key);
	}

	/**
	 * An unknown key does nothing.
	 */
	public void destroyActivity(String key, boolean bAll) {
		Activity act = mActivities.get(key);
		if (act != null) {
			act.finish();
			mActivities.remove(key);
		}
	}
	
	public void removeAllActivities(){
		for(Activity act : mActivities.values()){
			if(act != null){
				act.finish();
			}
		}
		// Cleared after the loop so the values view is not changed while it is being iterated.
		mActivities.clear();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after the base handling; with no listener set, only the base class sees the result.
		if(lsn != null){
			lsn.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public void setActivityResultListener(ActivityResultListener lsn){
		this.lsn = lsn;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		activityVisible = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		activityVisible = true;
	}
	
	public boolean isActivityVisible() {
		return activityVisible;
	}

}

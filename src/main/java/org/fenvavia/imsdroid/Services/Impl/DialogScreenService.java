/*
 * Turns every show request into either a dialog or an activity started from the engine's main
 * activity. All show overloads end in showupDialog, which chooses by class: ScreenAV opens a
 * DialogAV, ScreenAVQueue opens a ScreenAVQueue dialog, and any other class goes to showScreen as
 * an Intent. Open dialogs are kept per screen id in sessions so that an active one is reused, and
 * destroy empties that map. Screen lookups cast the main activity to BaseActivity, and the view
 * methods do nothing here.
 */
package org.fenvavia.imsdroid.Services.Impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.telmero.peldanor.callcenter.activities.BaseActivity;
import com.telmero.peldanor.callcenter.activities.BaseDialog;
import com.telmero.peldanor.callcenter.activities.BaseScreen;
import com.telmero.peldanor.callcenter.activities.BaseView;
import com.telmero.peldanor.callcenter.activities.DialogAV;
import com.telmero.peldanor.callcenter.activities.IBaseScreen;
import com.telmero.peldanor.callcenter.activities.ScreenAV;
import com.telmero.peldanor.callcenter.activities.ScreenAVQueue;
import com.telmero.peldanor.callcenter.activities.VPopupAV;
import com.telmero.peldanor.callcenter.service.CallService;

import java.util.HashMap;
import java.util.Map;

import org.fenvavia.imsdroid.Engine;
import org.fenvavia.imsdroid.Services.IScreenService;
import org.fenvavia.ngn.NgnApplication;
import org.fenvavia.ngn.services.impl.NgnBaseService;

public class DialogScreenService extends NgnBaseService implements IScreenService {
	private final static String TAG = DialogScreenService.class.getCanonicalName();
	/**
	 * Dialogs opened by showupDialog, keyed by screen id; a null id is a legal HashMap key, so
	 * show(Class) on ScreenAV stores its dialog under null.
	 */
	private Map<String, BaseDialog> sessions = new HashMap<String, BaseDialog>();
	// the index of the last shown Screen
	private int mLastScreensIndex;
	// the last Screens shown (cicular array)
	private final String[] mLastScreens;
	public DialogScreenService() {
		// Index -1 marks an empty history, for which back() shows nothing and returns true.
		mLastScreensIndex = -1;
		mLastScreens = new String[4];
	}
	@Override
	public boolean start() {
		Log.d(TAG, "starting..."); 
		return true;
	}

	@Override
	public boolean stop() {
		Log.d(TAG, "stopping...");

		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see org.fenvavia.imsdroid.Services.IScreenService#back()
	 */
	public boolean back() {
		boolean ret = true;
		if ((mLastScreensIndex >= 0)) {
			// Index 0 wraps to the last slot of the four-entry ring; a higher index takes the
			// entry just before it, clears that slot and steps back one, e.g. index 2 shows
			// mLastScreens[1] and leaves the index at 1.
			if ((mLastScreensIndex == 0)) {
				// goto last screen
				String screen = mLastScreens[(mLastScreens.length-1)];
				if ((screen == null)) {
					// for safety
					ret = show(BaseScreen.ScreenHome_2);
				}
				else {
					ret = show(screen);
				}
			}
			else {
				String screen = mLastScreens[(mLastScreensIndex - 1)];
				mLastScreens[(mLastScreensIndex - 1)] = null;
				mLastScreensIndex--;
				// Falls back to the home screen when the slot was empty or show(String) found no
				// activity for it; ret then reflects only the home attempt.
				if ((screen == null) || !show(screen)) {
					// for safety
					ret = show(BaseScreen.ScreenHome_2);
				}
			}
		}

		return ret;
	}
	@Override
	public boolean bringToFront(int action,String[]... filter) {
	boolean btoFront = true;
	
	Intent intent =new Intent(NgnApplication.getContext(), CallService.getInstance().getHomeScreenClass());
	    try {
	    		// These flags bring an already running home activity to the top rather than
	    		// stacking another instance.
	    		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	    	intent.putExtra("action", action);
				// Only arrays of exactly two strings become extras, key then value:
				// {"mode","video"} adds mode=video, while {"x"} or a three-element array is
				// skipped.
				for (String[] extra : filter){
					if (extra.length == 2){
						intent.putExtra(extra[0], extra[1]);
					}

				}
			Engine.getInstance().getMainActivity().startActivity(intent);
			
			
			
	    } catch (Exception e) {
	    	Log.d("Strange", "???????????????????"+e.getMessage());
	    	e.printStackTrace();
	    	btoFront = false;
	    }
	return btoFront;
	}
	
	public boolean bringToFront( String[]... filter ) {
		// Resolves to the int overload with action 0 and no filter pairs.
		return bringToFront( 0);
	}
	public boolean showCalling( final Dialog dialog,String id) {
		return false;
	}
	
	public boolean show(Class<? extends Activity> activity,String id) {
		return show(activity, id, null);
	}

	public boolean show(Class<? extends Activity> activity,String id,Map<String, String> params) {
		showupDialog(activity, id,params);
		// Reports true whatever showupDialog did, since that method returns no result.
		return true;
	}
	
	public boolean show(Class<? extends Activity> activity) {
		return show(activity, null);
	}
	
	public boolean show(String id) {

		// Reopens the class of an activity the main BaseActivity already knows under this id, so
		// the class routing in showupDialog applies again; an unknown id logs and gives false.
		Activity screen = ((BaseActivity)Engine.getInstance().getMainActivity()).getActivity(id);

		if(screen == null) {
			Log.e(TAG, String.format("Failed to retrieve the Screen with id=%s", id));
			return false;
		}
		return show(screen.getClass(), id);
	}
	
	public void showupDialog(Class<?> dialog,String id,Map<String, String> params) {
		BaseActivity mainActivity = (BaseActivity)Engine.getInstance().getMainActivity();
		if (dialog == ScreenAV.class) {
		
			BaseDialog diag = sessions.get(id);
			// A stored dialog is reused only while DialogAV reports itself active; otherwise a new
			// one, carrying the id in its extras, replaces the map entry.
			if(diag == null || !DialogAV.isActive()) {
				diag = DialogAV.getInstance(mainActivity, params);
					
				diag.getExtras().putString("id", id);
				diag.show();
				sessions.put(id, diag);				
				
			}
		}
		else if (dialog == ScreenAVQueue.class) {
			BaseDialog diag = sessions.get(id);
			if(diag == null || !ScreenAVQueue.isActive()) {
				diag = new ScreenAVQueue(mainActivity);
				diag.getExtras().putString("id", id);
				diag.show();
				sessions.put(id, diag);				
				
			}
		} else {
			showScreen((Class) dialog,id,params);
			
		}
	
	}
	
	protected void showScreen(Class<? extends Activity> activity, String id, Map<String, String> params)
	{
		Activity mainActivity = Engine.getInstance().getMainActivity();
		// Without an id, the class's canonical name becomes the screen id. Params are copied after
		// it, so id "a" with params {id=b} sends id=b.
		String screen_id = (id == null) ? activity.getCanonicalName() : id;
		Intent intent = new Intent(mainActivity,activity);
		intent.putExtra("id", screen_id);
		if(params != null){
			for(final String key : params.keySet()){
				
				intent.putExtra(key, params.get(key));
			}
		}
		
		mainActivity.startActivity(intent);
	}
	
	/**show a dialog
	 * @param  dialog BaseDialog to show.
	 * @param  id About the screen.
	 * @param  params the extras.
	 */
	public void showDialog(Class<DialogAV> dialog, String id,Map<String, String> params) {
		
	}
	
	public void showVPopup(Class<VPopupAV> popup, String id,Map<String, String> params) {
		

	}
	
	public void runOnUiThread(final Runnable runnable) {
		// With no main activity, the runnable is only logged and never run.
		if(Engine.getInstance().getMainActivity() != null) {
			Engine.getInstance().getMainActivity().runOnUiThread(runnable);
		}
		else {
			Log.e(this.getClass().getCanonicalName(), "No Main activity");
		}
	}
	
	public boolean destroy(String id) {
		boolean ret = true;
	
		final BaseActivity activityManager = (BaseActivity) Engine.getInstance().getMainActivity();
		
		if((activityManager != null)) {
				// Destroys the named activity, then all remaining ones, then forgets every stored
				// dialog, not only the one for id.
				activityManager.destroyActivity(id,true);
				activityManager.removeAllActivities();
				sessions.clear();
		}
		else {
			ret = false;
		}

		return ret;
	}

	public void setProgressInfoText(String text) {
		
	}
	@Override
	public IBaseScreen getCurrentScreen() {
		
		return (IBaseScreen) ((BaseActivity) Engine.getInstance().getMainActivity()).getCurrentActivity();
	}
	@Override 
	public IBaseScreen getScreen(String id) {
		
		// getScreen yields null for an unknown id, since casting null succeeds.
		return (IBaseScreen) ((BaseActivity) Engine.getInstance().getMainActivity()).getActivity(id);
	}
	@Override
	public BaseView getView(String id) {
		return null;
	}
	@Override
	public void addView(BaseView view,String id) {
		
	}
	@Override
	public int getViewCount() {
		return 0;
	}
	@Override
	public void clearView() {
		
	}
	@Override
	public void removeView(String id) {
		
	}
}

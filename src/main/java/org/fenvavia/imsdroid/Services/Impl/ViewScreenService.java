/*
 * Shows audio/video screens as VPopupAV views inside the AvpopupList container and other screens
 * as activities started from the engine's main activity. All show overloads end in showupDialog:
 * ScreenAV builds a popup for the given id, ScreenAVQueue first settles on an id, taken from the
 * argument or else from the first active call session without a view, and adds its popup on the UI
 * thread, and any other class goes to showScreen. addView and removeView keep AvpopupList and the
 * static sessions map in step, while getView and getViewCount read only AvpopupList. back,
 * bringToFront and screen lookups go through the main activity cast to BaseActivity.
 */
package org.fenvavia.imsdroid.Services.Impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.telmero.peldanor.callcenter.activities.AvpopupList;
import com.telmero.peldanor.callcenter.activities.BaseActivity;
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
import org.fenvavia.ngn.sip.NgnAVSession;

public class ViewScreenService extends NgnBaseService implements IScreenService{
	
	private final static String TAG = ViewScreenService.class.getCanonicalName();
	/**
	 * Static, so all instances share it; addView() puts views in, removeView() takes them out.
	 */
	private static Map<String, BaseView> sessions = new HashMap<String, BaseView>();
	// the index of the last shown Screen
	private int mLastScreensIndex;
	// the last Screens shown (cicular array)
	private final String[] mLastScreens;
	
	public ViewScreenService() {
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
			// Index 0 wraps to the last of the four slots; otherwise the previous entry is taken,
			// its slot cleared and the index lowered, e.g. index 3 shows mLastScreens[2] and
			// leaves the index at 2.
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
				// An empty slot, or an id that show(String) cannot resolve, falls back to the home
				// screen.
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
	    		// These flags reuse a running home activity by moving it to the top instead of
	    		// creating another.
	    		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	    	intent.putExtra("action", action);
				for (String[] extra : filter){
					// Only two-element arrays become key/value extras; all other lengths are
					// ignored.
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
		// Resolves to the int overload with action 0 and an empty filter list.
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
		return true;
	}
	
	public boolean show(Class<? extends Activity> activity) {
		return show(activity, null);
	}
	
	public boolean show(String id) {

		// Reopens an already known activity's class under the same id; an unknown id is logged and
		// gives false.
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
		
			BaseView diag = sessions.get(id);
			// Reuses the stored view only while VPopupAV is active. Otherwise "id" is written into
			// params, which changes a map the caller passed in, and the popup is shown before
			// addView registers it.
			if(diag == null || !VPopupAV.isActive()) {
				if (params == null) params = new HashMap<String, String>();
				params.put("id", id);
				diag = VPopupAV.getInstance(mainActivity,id, params);
					
				diag.show();
				addView(diag, id);
			}
		} else if (dialog == ScreenAVQueue.class) {
			BaseView diag = sessions.get(id);
			if(diag == null || !ScreenAVQueue.isActive()) {
				
					String sId = "";
					// A null id or the string "null" means no id: the first active NgnAVSession
					// with no view in AvpopupList supplies it, and break l1 leaves the block. For
					// example, session 3 with a view and active session 5 without one give "5"; if
					// none qualifies, sId stays empty.
					l1:if (id != null && !id.equals("null")) {
						sId = id;
					} else {
	
						// no id given: take the first active session that has no view yet
						for (NgnAVSession session : NgnAVSession.getSessions().values()) {
							if (getView(session.getId()+"") == null && session.isActive()) {
								sId = session.getId()+"";
								break l1;
							}
						}
					}
				
					// Works on a copy so the caller's map is untouched; "id" is set last, so it
					// overrides any id the caller passed.
					Map<String, String> pam = new HashMap<String, String>();
					if (params != null) {
						for (String key : params.keySet()) {
							pam.put(key, params.get(key));
						}
					}
					pam.put("id", sId);	
					diag = VPopupAV.getInstance(mainActivity,sId, pam);
					// Checked on the calling thread; the add and show run later on the UI thread,
					// add first, so the popup is inside AvpopupList before it shows.
					if (getView(sId) == null) {
						final BaseView diag1 = diag;	
						final String _id = sId;
						 mainActivity.runOnUiThread(new Runnable() {
							 public void run() {
								addView(diag1, _id);
								 diag1.show();
							    }
							});
						
					}
			}
		} else {
			showScreen((Class) dialog,id,params);
			
		}
	
	}
	
	protected void showScreen(Class<? extends Activity> activity, String id, Map<String, String> params)
	{
		Activity mainActivity = Engine.getInstance().getMainActivity();
		// A null id becomes the class's canonical name; a params entry named "id" is put
		// afterwards and replaces it.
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
		// Without a main activity the runnable is logged and dropped.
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
				// Destroys the named activity and all others, but removes only the view stored
				// under id; false only when there is no main activity.
				activityManager.destroyActivity(id,true);
				activityManager.removeAllActivities();
				removeView(id);
		}
		else {
			ret = false;
		}

		return ret;
	}
	@Override
	public void setProgressInfoText(String text) {
		
	}
	@Override
	public IBaseScreen getCurrentScreen() {
		return (IBaseScreen) ((BaseActivity) Engine.getInstance().getMainActivity()).getCurrentActivity();
	}
	@Override 
	public IBaseScreen getScreen(String id) {
		// Both lookups assume the main activity is a BaseActivity whose activities implement
		// IBaseScreen; an unknown id gives null.
		return (IBaseScreen) ((BaseActivity) Engine.getInstance().getMainActivity()).getActivity(id);
	}
	
	public  static void addScreen() {
	}

	@Override
	public BaseView getView(String id) {
		// The string "null" counts as no id, as in showupDialog, so it and null both return null
		// without touching AvpopupList.
		if (id != null && !id.equals("null"))	
			return AvpopupList.getInstance(Engine.getInstance().getMainActivity()).getView(id);
		else return null;
	}
	
	@Override
	public void addView(BaseView view,String id) {
		// Stores the view in both places: showupDialog's reuse check reads sessions, while getView
		// reads the container.
		AvpopupList.getInstance(Engine.getInstance().getMainActivity()).addView(view, id);
		sessions.put(id, view);
	}

	@Override
	public int getViewCount() {
		// Counts the children of AvpopupList, not the entries in sessions.
		return AvpopupList.getInstance(Engine.getInstance().getMainActivity()).getChildCount();
	}

	@Override
	public void clearView() {
		// Empties only AvpopupList; the entries in sessions stay.
		AvpopupList.getInstance(Engine.getInstance().getMainActivity()).removeAllViews();
	}

	@Override
	public void removeView(String id) {
		// Removes the id from both stores, the map first.
		sessions.remove(id);
		AvpopupList.getInstance(Engine.getInstance().getMainActivity()).removeView(id);
	}

}

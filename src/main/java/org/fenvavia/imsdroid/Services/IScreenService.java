package org.fenvavia.imsdroid.Services;

import android.app.Activity;
import android.app.Dialog;

import com.telmero.peldanor.callcenter.activities.BaseView;
import com.telmero.peldanor.callcenter.activities.DialogAV;
import com.telmero.peldanor.callcenter.activities.IBaseScreen;
import com.telmero.peldanor.callcenter.activities.VPopupAV;

import java.util.Map;

import org.fenvavia.ngn.services.INgnBaseService;

/*Screen Service for app ..*/
public interface IScreenService extends INgnBaseService {
	/**Back the previous screen
	 * @return a boolean value.
	 */
	public boolean back();
	
	/**bring App to front .
	 * @return a boolean value.
	 * @param  filter Extras .
	 */
    public boolean bringToFront(int action,String[]... filter); 
	/**bring App to front .
	 * @return a boolean value.
	 * @param  filter Extras .
	 */
	public boolean bringToFront(String[]... filter); 
	/**show calling screen
	 * @param  dialog UI Dialog object.
	 * @return a boolean value.
	 */
	public boolean showCalling(Dialog dialog, String id);
	/**show a screen
	 * @param  id About the screen.
	 * @param  screen Android Activity to show.
	 * @return a boolean value.
	 */
	public boolean show(Class<? extends Activity> screen, String id);
	/**show a screen
	 * @param  id About the screen.
	 * @param  screen Android Activity to show.
	 * @param  params the extras.
	 * @return a boolean value.
	 */
	public boolean show(Class<? extends Activity> screen, String id, Map<String, String> params);
	
	/**show a screen
	 * @param  screen Android Activity to show.
	 * @return a boolean value.
	 */
	public boolean show(Class<? extends Activity> screen);
	/**show a screen
	 * @param id Id of the screen to show.
	 * @return a boolean value.
	 */
	public boolean show(String id);
	
	/**show a dialog
	 * @param  dialog BaseDialog to show.
	 * @param  id About the screen.
	 * @param  params the extras.
	 */
	public void showDialog(Class<DialogAV> dialog, String id, Map<String, String> params);
	
	/**show a audiovideo +chate dialog
	 * @param  dialog BaseDialog to show.
	 * @param  id About the screen.
	 * @param  params the extras.
	 */
	public void showVPopup(Class<VPopupAV> dialog, String id, Map<String, String> params);
	
	
	/**show a multy screen
	 * @param  dialog Android Activity to show.
	 * @param  id About the screen.
	 * @param  params the extras.
	 */
	public void showupDialog(Class<?> dialog, String id, Map<String, String> params);
	/**start run on UIthread*/
	public void runOnUiThread(Runnable runnable);
	/**destroy all screen
	 * @param  id About the screen.
	 * @return a boolean value.
	 */
	public boolean destroy(String id);
	/**Set information text
	 * @param  text TextView of Progress Dialog.
	 */
	public void setProgressInfoText(String text);
	/**get current screen base activity*/
	public IBaseScreen getCurrentScreen();
	/**get current screen
	 * @param  id About the screen.
	 * @return a IBaseScreen object.
	 */
	public IBaseScreen getScreen(String id);
	
	/**get a View
	 * @param  id About the View.
	 * @return a View object.
	 */
	public BaseView getView(String id);
	/**Add a View
	 * @param  view Base view.
	 * @param  id About the view.
	 */
	public void addView(BaseView view,String id);
	/**get View count
	 * @return a int.
	 */
	public int getViewCount();
	/**clear all Views*/
	public void clearView();
	/**remove a View
	 * @param  id About the View.
	 */
	public void removeView(String id);
}

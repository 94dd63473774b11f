/*
 * Screen navigation contract built on the library's base service. Screens and dialogs are shown,
 * destroyed or brought to front by string id or dialog class, with optional string parameters, and
 * the current screen can be queried. CallService works with the library's own IScreenService type,
 * not this interface.
 */
package com.telmero.peldanor.callcenter.service;

import android.app.Dialog;

import com.telmero.peldanor.callcenter.activities.DialogAV;
import com.telmero.peldanor.callcenter.activities.IBaseScreen;
import com.telmero.peldanor.callcenter.activities.VPopupAV;

import java.util.Map;

import org.fenvavia.ngn.services.INgnBaseService;

public interface IScreenService extends INgnBaseService {
	
	boolean destroy(String id);
	
	boolean show(String id);
	boolean show(Class<? extends Dialog> dialogClass);
	boolean show(Class<? extends Dialog> dialogClass, String id);
	boolean show(Class<? extends Dialog> dialogClass, String id, Map<String, String> params);

	public void showVPopup(Class<VPopupAV> dialogClass, String id, Map<String, String> params);
	public void showDialog(Class<DialogAV> dialogClass, String id, Map<String, String> params);

	boolean bringToFront(String... ids);
	boolean bringToFront(int startScreenId, String... ids);
	
	IBaseScreen getCurrentScreen();
	IBaseScreen getScreen(String id);
	
	boolean showCalling(Dialog dialog, String number);
	boolean back();
	
	void setProgressInfoText(String text);
	
	void runOnUiThread(Runnable r);
}

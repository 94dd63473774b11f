/*
 * Shows a centred "Lost connection" toast on the UI thread, reusing one Toast per instance.
 */
package com.telmero.peldanor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class LostConnecctionMessage {

	private Context context;
	private Toast toast;

	/**
	 * Despite the parameter name, the context must be an Activity, because showMessage casts it to
	 * post to the UI thread.
	 */
	public LostConnecctionMessage(Context applicationContext) {
		this.context = applicationContext;
	}

	public void showMessage() {

		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The Toast is created once and then updated, so repeated calls reuse one toast
				// instead of creating several.
				if (toast == null) {
					toast = Toast.makeText(context, "Lost connection",
							Toast.LENGTH_LONG);
				}
				toast.setText("Lost connection");
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 100, 100);
				toast.show();
			}
		});
	}

}

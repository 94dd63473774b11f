/*
 * A Dialog that carries one Bundle of extras, created with the dialog and returned by getExtras,
 * so callers fill it before show reads it.
 */
package com.telmero.peldanor.callcenter.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A call-center dialog; its extras (such as the "id" of the session it shows) are set before show().
 */
public class BaseDialog extends Dialog {
	private final Bundle mExtras = new Bundle();

	public BaseDialog(Context context) {
		super(context);
	}

	public Bundle getExtras() {
		return mExtras;
	}
}

/*
 * A LinearLayout whose subclasses build their content when show is called, not in the constructor.
 */
package com.telmero.peldanor.callcenter.activities;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A call view held in the AvpopupList; show() fills it once it is made.
 */
public abstract class BaseView extends LinearLayout {

	public BaseView(Context context) {
		super(context);
	}

	public abstract void show();
}

/*
 * Registers each screen in the main activity's mActivities map under its "id" extra when created,
 * and removes it when destroyed, so the screen service can find live screens by id.
 */
package com.telmero.peldanor.callcenter.activities;

import android.app.Activity;
import android.os.Bundle;

import org.fenvavia.imsdroid.Engine;

/**
 * Base of the call-center screens. Each screen is started with an "id" extra and, while it lives,
 * is registered under that id in the main activity's registry, where the screen service finds it.
 */
public abstract class BaseScreen extends Activity implements IBaseScreen {
	public static final String ScreenHome_2 = "ScreenHome_2";

	public enum SCREEN_TYPE {
		HOME_T,
		AV_T
	}

	protected String mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mId = getIntent().getStringExtra("id");
		Activity main = Engine.getInstance().getMainActivity();
		// Nothing is registered when there is no id or when the main activity is not a
		// BaseActivity.
		if (mId != null && main instanceof BaseActivity) {
			((BaseActivity) main).mActivities.put(mId, this);
		}
	}

	@Override
	protected void onDestroy() {
		Activity main = Engine.getInstance().getMainActivity();
		// Removes the entry only while it still points at this screen, so a newer screen under the
		// same id survives an older one's destruction.
		if (mId != null && main instanceof BaseActivity && ((BaseActivity) main).mActivities.get(mId) == this) {
			((BaseActivity) main).mActivities.remove(mId);
		}
		super.onDestroy();
	}
}

/*
 * Checks the splash screen without a saved session: it shows the version text and then leads to
 * Sign-in. closeScreens runs after the test so its screens and connection do not carry over.
 */
package com.telmero.peldanor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.telmero.afinoslib.util.SessionManager;
import com.telmero.peldanor.activities.PeldanorStarterActivity;
import com.telmero.peldanor.activities.SignInActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void closeScreens() throws Exception {
		AppDriver.closeScreens();
	}

	@Test
	public void splashWithoutSessionOpensSignIn() throws Exception {
		Backend.start();
		// Clearing the session makes the splash go to Sign-in rather than log in by AccessKey.
		new SessionManager(RuntimeEnvironment.getApplication()).logoutUser();
		PeldanorStarterActivity splash = Robolectric.buildActivity(PeldanorStarterActivity.class).setup().get();
		assertEquals("Version: 1.0", ((TextView) splash.findViewById(R.id.tv_version_name)).getText().toString());
		AppDriver.follow(SignInActivity.class, 10000);
	}
}

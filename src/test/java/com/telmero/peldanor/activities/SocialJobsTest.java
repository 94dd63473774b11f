package com.telmero.peldanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.google.android.gms.plus.AccountPickerActivity;
import com.google.android.gms.plus.Plus;
import com.telmero.afinoslib.util.SessionManager;
import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.OtherUser;
import com.telmero.peldanor.R;
import com.telmero.peldanor.facebook.MyLoginFb;
import com.telmero.peldanor.facebook.PostDialog;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

	/** Screens of earlier tests stay alive under Robolectric: their Facebook session listeners go, as on destroy. */
	@Before
	public void dropListenersOfEarlierScreens() {
		Session.activeSessionCallbacks.clear();
	}

	@After
	public void closeScreens() throws Exception {
		AppDriver.closeScreens();
	}

	private static SessionManager session() {
		return new SessionManager(RuntimeEnvironment.getApplication());
	}

	private static Backend.User signedInUser() {
		return Backend.start().userByKey((String) session().getUserDetails().get("AccessKey"));
	}

	/** Opens the Sign-in screen from the launcher with no app session, on the phone or tablet. */
	private static SignInActivity openSignIn(boolean tablet) throws Exception {
		Backend.start();
		session().logoutUser();
		RuntimeEnvironment.setQualifiers(tablet ? "xlarge-land" : "normal-port");
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		return AppDriver.follow(SignInActivity.class, 10000);
	}

	/** Taps the Google button and answers the account picker it starts (its PendingIntent), as the user does. */
	private static void googleSignIn(SignInActivity signIn) throws Exception {
		signIn.findViewById(R.id.btnLoginGoogle).performClick();
		Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity pick = Robolectric.buildActivity(AccountPickerActivity.class, picker).setup().get();
		signIn.onActivityResult(0, shadowOf(pick).getResultCode(), null);
	}

	/** Connects Facebook through the share menu, as sharing does, and closes the post dialog. */
	private static void connectFacebook(Activity main) throws Exception {
		share(main, "Facebook");
		AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null, 10000);
		ShadowDialog.getLatestDialog().dismiss();
	}

	/** Leaves the Main screen and comes back; returns the invite prompt if that resume showed it, else null. */
	private static AlertDialog resume(Activity main) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != before && d != null && d.isShowing()
				&& "would you like to invite frinds to use Peldanor?".equals(shadowOf(d).getMessage().toString()) ? d : null;
	}

	/** The view under root showing exactly text, or null. */
	private static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = withText(((ViewGroup) root).getChildAt(i), text);
			if (v != null) return v;
		}
		return null;
	}

	/** Opens the share menu of the Main screen and taps the row named row. */
	private static void share(Activity main, String row) throws Exception {
		main.findViewById(R.id.share_socail).performClick();
		AppDriver.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((View) withText(menu, row).getParent()).performClick();
	}

	/** The Facebook button signs in with the device's Facebook account; its backend account is used. */
	@Test
	public void facebookLoginOpensMain() throws Exception {
		String fbId = "fb" + System.nanoTime();
		Session.setDeviceAccount(fbId, "Ann", "Berg");
		Plus.setDeviceAccount(null, null, null, null);
		SignInActivity signIn = openSignIn(false);
		signIn.findViewById(R.id.btnLoginFb).performClick();
		AppDriver.follow(MainActivity_mobile.class, 15000);
		assertTrue(session().isLoggedIn());
		assertEquals("2:" + fbId, signedInUser().socialKey);
		assertEquals("Ann", signedInUser().firstName);
	}

	/** The Google button runs the account picker; the picked account signs in. */
	@Test
	public void googleLoginOpensMain() throws Exception {
		String gId = "g" + System.nanoTime();
		Session.setDeviceAccount(null, null, null);
		Plus.setDeviceAccount("ann@gmail.example", gId, "Ann", "Berg");
		googleSignIn(openSignIn(true));
		AppDriver.follow(MainActivity.class, 15000);
		assertEquals("4:" + gId, signedInUser().socialKey);
		assertEquals("Ann", signedInUser().firstName);
		assertEquals("Berg", signedInUser().lastName);
	}

	/** Tablet: share to Facebook: log in, then post a review with the screenshot to the wall. */
	@Test
	public void shareToFacebookPostsScreenshot() throws Exception {
		Session.setDeviceAccount("fb" + System.nanoTime(), "Ann", "Berg");
		Plus.setDeviceAccount(null, null, null, null);
		String name = AppDriver.register("Ann", "secret1");
		Activity main = AppDriver.signIn(name, "secret1", true);
		share(main, "Facebook");
		AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null, 10000);
		Dialog post = ShadowDialog.getLatestDialog();
		assertEquals("Connected to Facebook as Ann Berg", ShadowToast.getTextOfLatestToast());
		((EditText) post.findViewById(R.id.revieew)).setText("Great room");
		post.findViewById(R.id.btn_submit).performClick();
		AppDriver.idleUntil(() -> "Posted to Facebook".equals(ShadowToast.getTextOfLatestToast()), 10000);
		JSONArray photos = Request.serve(Request.issueToken(), "me/photos", null, "GET").getJSONArray("data");
		assertEquals(1, photos.length());
		assertEquals("Great room", photos.getJSONObject(0).getString("message"));
		assertTrue(photos.getJSONObject(0).getString("picture").length() > 100);

		// a token the server no longer takes: the progress closes and the failure is shown
		Session.setDeviceAccount("fb" + System.nanoTime(), "Ann", "Berg");
		post.findViewById(R.id.btn_submit).performClick();
		AppDriver.idleUntil(() -> "Posting to Facebook failed".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(((ProgressDialog) ReflectionHelpers.getField(PostDialog.getDialog(main), "mProgress")).isShowing());
	}

	/** Phone: share to Google: the text goes to the Google+ share screen; its OK closes the popup. */
	@Test
	public void shareToGoogleSendsText() throws Exception {
		Session.setDeviceAccount(null, null, null);
		Plus.setDeviceAccount(null, null, null, null);
		String name = AppDriver.register("Ann", "secret1");
		Activity main = AppDriver.signIn(name, "secret1", false);
		share(main, "Google");
		AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.post_google_btn) != null, 5000);
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.share_google_edit)).setText("Watching with friends");
		popup.findViewById(R.id.post_google_btn).performClick();
		ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("Watching with friends", sent.intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("com.google.android.apps.plus", sent.intent.getPackage());
		shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, null);
		assertEquals("Shared on Google+", ShadowToast.getTextOfLatestToast());
		assertFalse(popup.isShowing());
	}

	/** Tablet: add-people dialog, Facebook tab: log in, tick a friend, invite him to My World. */
	@Test
	public void facebookFriendsTabInvitesFriendToMyWorld() throws Exception {
		String boFb = "fb" + System.nanoTime();
		Session.setDeviceAccount("fb" + System.nanoTime(), "Ann", "Berg");
		Session.addDeviceFriend(boFb, "Bo Lund");
		Plus.setDeviceAccount(null, null, null, null);
		OtherUser bo = new OtherUser("Bo");
		Backend.start().user(bo.userId).socialKey = "2:" + boFb; // Bo signed in with Facebook before
		String name = AppDriver.register("Ann", "secret1");
		MainActivity main = (MainActivity) AppDriver.signIn(name, "secret1", true);
		main.findViewById(R.id.imageview_addcontact).performClick();
		TabHost tabs = (TabHost) ShadowDialog.getLatestDialog().findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag("Facebook");
		View tab = tabs.getCurrentView();
		assertEquals(View.GONE, tab.findViewById(R.id.btninvite).getVisibility());
		tab.findViewById(R.id.btnlogin_with_facebook).performClick();
		Session.activeSessionCallbacks.clear(); // as destroying the finished Sign-in screen would (Robolectric keeps it)
		MyLoginFb login = AppDriver.follow(MyLoginFb.class, 5000);
		login.findViewById(R.id.login_button).performClick();
		assertTrue(login.isFinishing());
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
				shadowOf(login).getResultCode(), null);
		ListView friends = (ListView) tab.findViewById(R.id.searchuser_result_listview);
		AppDriver.idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1, 5000);
		View row = friends.getAdapter().getView(0, null, friends);
		assertEquals("Bo Lund", ((TextView) row.findViewById(R.id.tvname)).getText().toString());
		((CheckBox) row.findViewById(R.id.chbcheck)).setChecked(true);
		tab.findViewById(R.id.btninvite).performClick();
		AppDriver.idleUntil(() -> bo.pushes.toString().contains("INVITE_ROOM"), 10000);
		JSONArray sent = Request.serve(Request.issueToken(), "me/apprequests", null, "GET").getJSONArray("data");
		assertEquals(boFb, sent.getJSONObject(0).getString("to"));
	}

	/** Facebook sign-in errors: no Facebook account on the device leaves Sign-in as it is; a lookup the backend refuses toasts "Error". */
	@Test
	public void facebookLoginFailuresStayOnSignIn() throws Exception {
		Session.setDeviceAccount(null, null, null);
		Plus.setDeviceAccount(null, null, null, null);
		SignInActivity signIn = openSignIn(false);
		signIn.findViewById(R.id.btnLoginFb).performClick();
		AppDriver.idle(1000);
		assertEquals("Log in with Facebook", ((TextView) signIn.findViewById(R.id.btnLoginFb)).getText().toString());
		Session.setDeviceAccount("", "Ann", "Berg"); // an account without id: the backend can't look it up
		signIn = openSignIn(false);
		signIn.findViewById(R.id.btnLoginFb).performClick();
		AppDriver.idleUntil(() -> "Error".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(session().isLoggedIn());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Google sign-in error: with no Google account the picker cancels; Sign-in stays, and the cancel is remembered. */
	@Test
	public void googleLoginWithoutAccountStaysOnSignIn() throws Exception {
		Session.setDeviceAccount(null, null, null);
		Plus.setDeviceAccount(null, null, null, null);
		SignInActivity signIn = openSignIn(true);
		googleSignIn(signIn);
		AppDriver.idle(1000);
		assertEquals("0", session().getUserDetails().get("GoogleSession"));
		assertFalse(session().isLoggedIn());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Phone: an authorised Google account signs in with no tap, until the user logs out. */
	@Test
	public void googleAutoSignInUntilLogout() throws Exception {
		Session.setDeviceAccount(null, null, null);
		Plus.setDeviceAccount("cid@gmail.example", "g" + System.nanoTime(), "Cid", "Berg");
		googleSignIn(openSignIn(false));
		AppDriver.follow(MainActivity_mobile.class, 15000);
		long account = signedInUser().id;
		openSignIn(false); // the app's session is gone, the Google account stays authorised
		Activity main = AppDriver.follow(MainActivity_mobile.class, 15000);
		assertEquals(account, signedInUser().id); // the backend found the account tied to the Google id
		main.findViewById(R.id.logout_ic).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.follow(SignInActivity.class, 10000);
		AppDriver.idle(1500);
		assertFalse(session().isLoggedIn());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Phone share rules: with no Facebook account the share says so; once connected, each share shows the post again. */
	@Test
	public void shareToFacebookWithoutAccountThenTwice() throws Exception {
		Session.setDeviceAccount(null, null, null);
		Plus.setDeviceAccount(null, null, null, null);
		Activity main = AppDriver.signIn(AppDriver.register("Cid", "secret1"), "secret1", false);
		share(main, "Facebook");
		AppDriver.idleUntil(() -> "Facebook connection failed".equals(ShadowToast.getTextOfLatestToast()), 5000);
		Session.setDeviceAccount("fb" + System.nanoTime(), "Cid", "Berg"); // the user adds the account to the device
		for (int i = 0; i < 2; i++) {
			Dialog before = ShadowDialog.getLatestDialog();
			share(main, "Facebook");
			AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null, 10000);
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	/** Tablet: with Facebook connected, the third visit of Main asks to invite friends; "Tell Friends" sends the request. */
	@Test
	public void invitePromptSendsAppRequest() throws Exception {
		Session.setDeviceAccount("fb" + System.nanoTime(), "Ann", "Berg");
		Plus.setDeviceAccount(null, null, null, null);
		Activity main = AppDriver.signIn(AppDriver.register("Ann", "secret1"), "secret1", true);
		connectFacebook(main);
		assertEquals(null, resume(main));
		resume(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		JSONArray sent = Request.serve(Request.issueToken(), "me/apprequests", null, "GET").getJSONArray("data");
		assertEquals("Check out this awesome app", sent.getJSONObject(0).getString("message"));
		assertEquals("Request sent: " + sent.getJSONObject(0).getString("id"), ShadowToast.getTextOfLatestToast());
	}

	/** Phone invitation prompt rules: no prompt without Facebook; "Remind Me" asks again three visits later; "No Thanks" never again. */
	@Test
	public void invitePromptRemindAndNoThanks() throws Exception {
		Session.setDeviceAccount("fb" + System.nanoTime(), "Cid", "Berg");
		Plus.setDeviceAccount(null, null, null, null);
		Activity main = AppDriver.signIn(AppDriver.register("Cid", "secret1"), "secret1", false);
		for (int i = 0; i < 3; i++) assertEquals(null, resume(main));
		connectFacebook(main);
		resume(main).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertEquals(null, resume(main));
		assertEquals(null, resume(main));
		resume(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		for (int i = 0; i < 4; i++) assertEquals(null, resume(main));
		assertEquals(0, Request.serve(Request.issueToken(), "me/apprequests", null, "GET").getJSONArray("data").length());
	}

	/** Tablet: signed in with Facebook, the Facebook tab lists the friends at once, with no login. */
	@Test
	public void facebookTabAfterFacebookSignInListsFriends() throws Exception {
		Session.setDeviceAccount("fb" + System.nanoTime(), "Ann", "Berg");
		Session.addDeviceFriend("fb" + System.nanoTime(), "Bo Lund");
		Plus.setDeviceAccount(null, null, null, null);
		openSignIn(true).findViewById(R.id.btnLoginFb).performClick();
		MainActivity main = AppDriver.follow(MainActivity.class, 15000);
		main.findViewById(R.id.imageview_addcontact).performClick();
		TabHost tabs = (TabHost) ShadowDialog.getLatestDialog().findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag("Facebook");
		View tab = tabs.getCurrentView();
		assertEquals(View.GONE, tab.findViewById(R.id.btnlogin_with_facebook).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.btninvite).getVisibility());
		ListView friends = (ListView) tab.findViewById(R.id.searchuser_result_listview);
		AppDriver.idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1, 5000);
	}
}

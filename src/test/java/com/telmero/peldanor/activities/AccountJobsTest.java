package com.telmero.peldanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmero.afinoslib.util.SessionManager;
import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.R;
import com.telmero.peldanor.fileconfig.DevelopmentTools;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The start and account jobs, run as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@After
	public void closeScreens() throws Exception {
		// Destroys the screens each test left open and reconnects, so no screen from one test
		// answers in the next.
		AppDriver.closeScreens();
	}

	static SessionManager session() {
		return new SessionManager(RuntimeEnvironment.getApplication());
	}

	/** The backend's record of the signed-in user. */
	static Backend.User me() {
		// Uses the AccessKey saved in the session, so it follows whichever user the app signed in
		// last.
		return Backend.start().userByKey((String) session().getUserDetails().get("AccessKey"));
	}

	static String toast() {
		// String.valueOf turns a missing toast into the text null, so comparisons in wait
		// conditions never throw.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Opens the settings popup from anchor and clicks the item whose id is id (SettingMenuViewer). */
	static void settingsItem(View anchor, String id) {
		anchor.performClick();
		// The popup opened by the click is the latest popup window, and its list holds the menu
		// items.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.setting_menu_id_listview);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built through the adapter rather than read from the laid-out children,
			// so items outside the visible area are found too.
			View item = list.getAdapter().getView(i, null, list);
			if (((TextView) item.findViewById(R.id.setting_menu_id_tv)).getText().toString().equals(id)) {
				list.performItemClick(item, i, i);
				return;
			}
		}
		throw new AssertionError("no menu item " + id);
	}

	/** Turns the device's network off or back on. */
	static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi follows on, while mobile data is always set disconnected, so Wi-Fi alone decides
		// whether the device is online.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, on, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
	}

	/** A saved session connects, logs in with the AccessKey and opens Main; a bad key opens Sign-in. */
	@Test
	public void splashWithSavedSession() throws Exception {
		String name = AppDriver.register("Ann", "secret1");
		AppDriver.signIn(name, "secret1", false);
		Backend.User me = me();
		Backend.start().drop(me); // the app was closed: its socket is gone
		// Waits until the backend has recorded the dropped user's presence change.
		AppDriver.idleUntil(() -> me.presence().equals("4"), 5000);

		// A new splash with the session still saved must log in by AccessKey and reach Main
		// without showing Sign-in.
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		AppDriver.follow(MainActivity_mobile.class, 15000);
		// Waits for the presence the backend records after the AccessKey login.
		AppDriver.idleUntil(() -> me.presence().equals("1"), 5000);

		// An AccessKey the backend does not know makes the splash fall back to Sign-in with the
		// expired-session toast.
		session().putUserData("AccessKey", "Kgone");
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		AppDriver.follow(SignInActivity.class, 15000);
		assertEquals("Your session has expired, please sign in again", toast());
	}

	/** Tablet: an empty field is refused; user name + password save the session and open Main. */
	@Test
	public void signInWithPassword() throws Exception {
		String name = AppDriver.register("Bea", "secret1");
		session().logoutUser();
		RuntimeEnvironment.setQualifiers("xlarge-land");
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		SignInActivity signIn = AppDriver.follow(SignInActivity.class, 10000);
		type(signIn, R.id.username_et, name);
		// Only the user name is typed, so the click is refused locally and the button stays usable
		// for another try.
		signIn.findViewById(R.id.Btn_SignIn).performClick();
		assertEquals("Field should not empty", toast());
		assertTrue(signIn.findViewById(R.id.Btn_SignIn).isEnabled());

		// AppDriver.signIn launches a new splash on the tablet screen and signs in through the
		// form.
		Activity main = AppDriver.signIn(name, "secret1", true);
		assertTrue(main instanceof MainActivity);
		assertTrue(session().isLoggedIn());
		assertEquals(name, me().userName);
		// The session keeps UserID as the text of the backend's numeric id.
		assertEquals(String.valueOf(me().id), session().getUserDetails().get("UserID"));
	}

	/** Sign-up from the Sign-in screen (countries, birthday), register, then sign in with the account. */
	@Test
	public void signUpThenSignIn() throws Exception {
		Backend.start();
		session().logoutUser();
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		AppDriver.follow(SignInActivity.class, 10000).findViewById(R.id.Btn_SignUp).performClick();
		SignUpActivity signUp = AppDriver.follow(SignUpActivity.class, 10000);
		Spinner countries = (Spinner) signUp.findViewById(R.id.signup_country_spinner);
		assertEquals("Choose Country", countries.getItemAtPosition(0));
		// Index 0 holds the prompt, so the search for Norway steps on from there.
		int norway = 0;
		while (!"Norway".equals(countries.getItemAtPosition(norway))) norway++;
		countries.setSelection(norway);
		signUp.findViewById(R.id.dateBirth_tv).performClick();
		// The positive button accepts the date picker's preset date. Idling runs the app's date
		// callback before the text is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The screen shows the month by name, while the backend stores month, day and year as
		// numbers, as checked below.
		assertEquals("Feb 01 1950", ((TextView) signUp.findViewById(R.id.dateBirth_tv)).getText().toString());
		String name = "Cid" + System.nanoTime();
		type(signUp, R.id.signup_username_et, name);
		type(signUp, R.id.signup_firstname_et, "Cid");
		type(signUp, R.id.signup_password_et, "secret1");
		type(signUp, R.id.signup_retypass_et, "secret1");
		type(signUp, R.id.signup_email_et, "cid@mail.example");
		((RadioGroup) signUp.findViewById(R.id.signup_gender_radio)).check(R.id.signup_radiofemale);
		signUp.findViewById(R.id.signup_submit_btn).performClick();
		// A successful sign-up returns to Sign-in with a toast.
		AppDriver.follow(SignInActivity.class, 10000);
		assertEquals("Signup Successfully!", toast());

		AppDriver.signIn(name, "secret1", false);
		assertEquals("Norway", me().country);
		assertEquals("2/1/1950", me().birthDate);
		assertEquals("cid@mail.example", me().altEmail);
		assertEquals("Female", me().gender);
	}

	/** The forgot-password dialog posts getMailRecovery; on "success" it shows the sent notice. */
	@Test
	public void forgotPassword() throws Exception {
		String name = AppDriver.register("Dan", "secret1");
		session().logoutUser();
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		SignInActivity signIn = AppDriver.follow(SignInActivity.class, 10000);
		signIn.findViewById(R.id.forgot_password).performClick();
		// The form view is kept so its visibility can be checked after the dialog switches to the
		// sent notice.
		View form = ShadowDialog.getLatestDialog().findViewById(R.id.parentLayoutPre);
		((EditText) form.findViewById(R.id.username_require)).setText(name);
		((EditText) form.findViewById(R.id.email_require)).setText(name + "@mail.example");
		ShadowDialog.getLatestDialog().findViewById(R.id.submit_password_btn).performClick();
		View sent = ShadowDialog.getLatestDialog().findViewById(R.id.email_submited);
		AppDriver.idleUntil(() -> sent.getVisibility() == View.VISIBLE, 10000);
		assertEquals(View.GONE, form.getVisibility());
		assertTrue(Backend.start().mails.contains(name + "@mail.example: password recovery for " + name));
	}

	/** Tablet: settings "UserProfile" fills the form, a gallery photo is cropped and sent, Main shows the new name. */
	@Test
	public void editProfile() throws Exception {
		String name = AppDriver.register("Eva", "secret1");
		MainActivity main = (MainActivity) AppDriver.signIn(name, "secret1", true);
		settingsItem(main.findViewById(R.id.relative_setting), "UserProfile");
		EditUserProfileActivity edit = AppDriver.follow(EditUserProfileActivity.class, 10000);
		EditText display = (EditText) edit.findViewById(R.id.editprofile_displayname_view);
		// The display name is filled in asynchronously from the registered first and last name, so
		// the test waits for it.
		AppDriver.idleUntil(() -> display.getText().toString().equals("Eva Tester"), 10000);
		assertEquals("Oslo", ((EditText) edit.findViewById(R.id.editprofile_city_view)).getText().toString());

		// the device has a crop app; Browse photo -> the gallery picks a picture -> the crop app returns it
		ResolveInfo crop = new ResolveInfo();
		crop.activityInfo = new ActivityInfo();
		crop.activityInfo.packageName = "com.example.gallery";
		crop.activityInfo.name = "com.example.gallery.Crop";
		// Registers a crop activity for the crop action on images, so the app finds one and starts
		// it.
		shadowOf(edit.getPackageManager()).addResolveInfoForIntent(
				new Intent("com.android.camera.action.CROP").setType("image/*"), crop);
		edit.findViewById(R.id.editprofilepicture_image_view).performClick();
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(2, 0);
		// Hands the app a gallery result with a picked file. The app must then start the crop
		// screen for a result, which is checked by its request code.
		shadowOf(edit).callOnActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/photo.jpg")));
		assertEquals(5, shadowOf(edit).getNextStartedActivityForResult().requestCode);
		// The crop result returns the cropped picture as a bitmap in the data extra.
		shadowOf(edit).callOnActivityResult(5, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

		display.setText("Eva Nova");
		edit.findViewById(R.id.editprofile_save_btn).performClick();
		// Saving finishes the edit screen once the server answers. The backend must then hold the
		// new name and an uploaded image address.
		AppDriver.idleUntil(() -> edit.isFinishing(), 10000);
		assertEquals("Eva Nova", me().displayName);
		assertTrue(me().imageUrl.startsWith("http://backend.example/peldanor/images/"));
		// The edit screen's result is passed to Main by hand because the two screens were built
		// separately; Main then shows the new name.
		shadowOf(main).callOnActivityResult(100, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Eva Nova", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
	}

	/** Phone: Account menu "ChangePwd" changes the password on the server. */
	@Test
	public void changePassword() throws Exception {
		String name = AppDriver.register("Fay", "secret1");
		Activity main = AppDriver.signIn(name, "secret1", false);
		// On the phone the settings menu hangs from the account view; on the tablet it hangs from
		// relative_setting.
		settingsItem(main.findViewById(R.id.activity_account), "ChangePwd");
		EditPasswordActivity edit = AppDriver.follow(EditPasswordActivity.class, 10000);
		type(edit, R.id.editpassword_curent_pwd, "secret1");
		type(edit, R.id.editpassword_new_pwd, "secret2");
		type(edit, R.id.editpassword_retype_new_pwd, "secret2");
		edit.findViewById(R.id.edit_password_save_btn).performClick();
		AppDriver.idleUntil(() -> edit.isFinishing(), 10000);
		assertEquals("Password updated Scuessfully", toast());
		assertEquals("secret2", me().password);
	}

	/** "Logout" in the phone Account menu and in the tablet settings menu clears the session and opens Sign-in. */
	@Test
	public void logOut() throws Exception {
		// Runs once per layout, each time with a new account, because the two layouts put the menu
		// on different views.
		for (boolean tablet : new boolean[] {false, true}) {
			String name = AppDriver.register("Gil", "secret1");
			Activity main = AppDriver.signIn(name, "secret1", tablet);
			settingsItem(main.findViewById(tablet ? R.id.relative_setting : R.id.activity_account), "Logout");
			// Logout finishes Main at once, before any idling.
			assertTrue(main.isFinishing());
			AppDriver.follow(SignInActivity.class, 10000);
			assertFalse(session().isLoggedIn());
			assertEquals(null, session().getUserDetails().get("AccessKey"));
		}
	}

	/** Phone: a lost network shows the banner, its return re-logs in by AccessKey; a socket error counts down and restarts. */
	@Test
	public void connectionLossAndRecovery() throws Exception {
		String name = AppDriver.register("Hal", "secret1");
		Activity main = AppDriver.signIn(name, "secret1", false);
		Backend.User me = me();
		TextView banner = (TextView) main.findViewById(R.id.connecting_message);
		network(false);
		// Losing Wi-Fi shows the banner and a dialog titled Settings, which the next line checks.
		AppDriver.idleUntil(() -> banner.getText().toString().equals("Lost connection"), 5000);
		assertEquals("Settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Dropping the user while offline makes the backend lose the old socket, so recovery must
		// log in again by AccessKey.
		Backend.start().drop(me);
		AppDriver.idleUntil(() -> me.presence().equals("4"), 5000);
		network(true);
		// Recovery needs both conditions: the banner text has changed back and the backend
		// presence has been restored by the AccessKey login.
		AppDriver.idleUntil(() -> banner.getText().toString().equals("connection establish") && me.presence().equals("1"), 8000);

		// the profile screen opens over Main and closes again: Main handles the next error itself
		Instrumentation screens = ShadowInstrumentation.getInstrumentation();
		settingsItem(main.findViewById(R.id.activity_account), "UserProfile");
		// The lifecycle calls are made by hand. Main is paused under the profile screen and
		// resumed when it closes, and the profile screen is destroyed so its connection watcher
		// stops.
		screens.callActivityOnPause(main);
		EditUserProfileActivity edit = AppDriver.follow(EditUserProfileActivity.class, 10000);
		edit.findViewById(R.id.editprofile_cancel_btn).performClick();
		screens.callActivityOnResume(main);
		screens.callActivityOnDestroy(edit);

		network(false);
		AppDriver.idleUntil(() -> banner.getText().toString().equals("Lost connection"), 5000);
		Backend.start().drop(me);
		DevelopmentTools.Private_DevIP = "http://127.0.0.1:1/"; // the notify server can't be reached
		try {
			network(true);
			AppDriver.idleUntil(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
					.startsWith("Disconnect from server!! Try connect ..."), 8000);
		} finally {
			DevelopmentTools.Private_DevIP = "";
		}
		// Advances the looper clock five seconds, past the countdown. Main then finishes, and a
		// new Main starts and logs in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(main.isFinishing());
		AppDriver.follow(MainActivity_mobile.class, 15000);
		AppDriver.idleUntil(() -> me.presence().equals("1"), 5000);
	}

	/** Tablet: the server drops the socket; Main counts down, starts again and logs in by AccessKey. */
	@Test
	public void serverDropCountsDownAndReconnectsTablet() throws Exception {
		String name = AppDriver.register("Ida", "secret1");
		Activity main = AppDriver.signIn(name, "secret1", true);
		Backend.User me = me();
		// Dropped while the network stays up, the socket is lost on the server side, which the
		// tablet Main answers with the countdown dialog.
		Backend.start().drop(me);
		AppDriver.idleUntil(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
				.startsWith("Disconnect from server!! Try connect ..."), 8000);
		// Five seconds of looper time end the countdown; Main finishes and its replacement
		// reconnects.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(main.isFinishing());
		AppDriver.follow(MainActivity.class, 15000);
		AppDriver.idleUntil(() -> me.presence().equals("1"), 5000);
	}

	/** Sign-in screen refusals: a wrong password (IME Go) and a recovery e-mail not matching the account. */
	@Test
	public void signInScreenRefusals() throws Exception {
		String name = AppDriver.register("Ike", "secret1");
		session().logoutUser();
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		SignInActivity signIn = AppDriver.follow(SignInActivity.class, 10000);
		type(signIn, R.id.username_et, name);
		type(signIn, R.id.password_et, "wrong1");
		((EditText) signIn.findViewById(R.id.password_et)).onEditorAction(EditorInfo.IME_ACTION_GO);
		AppDriver.idleUntil(() -> toast().equals("Invalid user name or password"), 10000);
		// After a refusal the password field is still enabled, ready for another try.
		assertTrue(signIn.findViewById(R.id.password_et).isEnabled());
		assertFalse(session().isLoggedIn());

		signIn.findViewById(R.id.forgot_password).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.username_require)).setText(name);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.email_require)).setText("other@mail.example");
		ShadowDialog.getLatestDialog().findViewById(R.id.submit_password_btn).performClick();
		AppDriver.idleUntil(() -> toast().equals("The e-mail does not match this account"), 10000);
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.email_submited).getVisibility());
	}

	/** Sign-up refuses a user name that is taken; the first account keeps its password. */
	@Test
	public void signUpWithTakenName() throws Exception {
		String name = AppDriver.register("Jo", "secret1");
		session().logoutUser();
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		AppDriver.follow(SignInActivity.class, 10000).findViewById(R.id.Btn_SignUp).performClick();
		SignUpActivity signUp = AppDriver.follow(SignUpActivity.class, 10000);
		type(signUp, R.id.signup_username_et, name);
		type(signUp, R.id.signup_password_et, "other12");
		type(signUp, R.id.signup_retypass_et, "other12");
		type(signUp, R.id.signup_email_et, "jo@mail.example");
		signUp.findViewById(R.id.signup_submit_btn).performClick();
		// The server refuses the taken name and the screen stays open.
		AppDriver.idleUntil(() -> toast().equals("The user name " + name + " is already taken"), 10000);
		assertFalse(signUp.isFinishing());
		// Signing in with the first password shows the account was left unchanged.
		AppDriver.signIn(name, "secret1", false);
	}

	/** Change password refusals: new and retyped differ (nothing sent), then a wrong current password. */
	@Test
	public void changePasswordRefusals() throws Exception {
		String name = AppDriver.register("Kim", "secret1");
		Activity main = AppDriver.signIn(name, "secret1", true);
		settingsItem(main.findViewById(R.id.relative_setting), "ChangePwd");
		EditPasswordActivity edit = AppDriver.follow(EditPasswordActivity.class, 10000);
		type(edit, R.id.editpassword_curent_pwd, "wrong1");
		type(edit, R.id.editpassword_new_pwd, "secret2");
		type(edit, R.id.editpassword_retype_new_pwd, "secret3");
		edit.findViewById(R.id.edit_password_save_btn).performClick();
		// The mismatch is caught before any request is sent, so the toast is there at once without
		// idling.
		assertEquals("New Password and Retypepassword not much!", toast());

		type(edit, R.id.editpassword_retype_new_pwd, "secret2");
		edit.findViewById(R.id.edit_password_save_btn).performClick();
		// With matching new passwords the request goes out and the server refuses the wrong
		// current password. Both the failure toast and the server's reason are shown.
		AppDriver.idleUntil(() -> toast().equals("Password updated Fail"), 10000);
		assertTrue(ShadowToast.showedToast("The current password is not correct"));
		assertFalse(edit.isFinishing());
		assertEquals("secret1", me().password);
	}

	/** On the Sign-in screen: an unreachable notify server counts down, then connects again. */
	@Test
	public void signInRetriesAfterSocketError() throws Exception {
		Backend.start();
		session().logoutUser();
		// Closes the shared connection first, so the app has to connect anew and uses the
		// unreachable address.
		new com.telmero.peldanor.api.connection.ConnectionManager().disconnect();
		DevelopmentTools.Private_DevIP = "http://127.0.0.1:1/";
		try {
			Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
			AppDriver.follow(SignInActivity.class, 10000);
			AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Disconnect from server!!"), 10000);
		} finally {
			DevelopmentTools.Private_DevIP = "";
		}
		// Five seconds of looper time end the countdown. The dialog is dismissed and, with the
		// address restored, the socket connects again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AppDriver.idleUntil(() -> com.telmero.afinoslib.socket.SocketConnection.getInstance().isSocketConnected(), 10000);
	}
}

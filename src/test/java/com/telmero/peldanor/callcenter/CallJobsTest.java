/*
 * Drives voice calls end to end. Signing in to Main registers the account's SIP identity on the
 * Engine, and calls are placed from the contact or guest menu. Remote parties ring in through
 * NgnSipService.remoteCall, and the AvpopupList on Main shows one popup per call. The main field
 * is shared with the @After hook, which destroys any Main a test leaves open. The @Before hook
 * clears the Engine and service singletons, so each test starts with a new engine. Time moves only
 * when idleFor advances the main looper, which steps ringing, answering and teardown. ScreenTests
 * is also driven on its own for login, logout and recreation.
 */
package com.telmero.peldanor.callcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.OtherUser;
import com.telmero.peldanor.R;
import com.telmero.peldanor.callcenter.activities.AvpopupList;
import com.telmero.peldanor.callcenter.activities.ScreenTests;
import com.telmero.peldanor.callcenter.service.CallService;
import com.telmero.peldanor.callcenter.service.IdentityService;
import com.telmero.peldanor.callcenter.service.NetworkService;

import java.time.Duration;

import org.fenvavia.imsdroid.Engine;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.services.impl.NgnSipService;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.utils.NgnConfigurationEntry;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

/** The call jobs on the SIP stack stand-in, from the Main screen (phone, tablet) and ScreenTests. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
	/**
	 * The Main screen under test. Each test sets it so leave can destroy it, and a test that
	 * destroys it itself sets it back to null.
	 */
	private Activity main;

	/** Screens an earlier test left open keep the engine up on an older application: start afresh. */
	@Before
	public void freshEngine() {
		// Nulling sInstance and each service's INSTANCE makes the next getInstance build new
		// objects on this test's application.
		ReflectionHelpers.setStaticField(Engine.class, "sInstance", null);
		for (Class<?> c : new Class<?>[] {CallService.class, IdentityService.class, NetworkService.class}) {
			ReflectionHelpers.setStaticField(c, "INSTANCE", null);
		}
	}

	@After
	public void leave() throws Exception {
		// Main is destroyed first, so its own leave path runs before the other screens are closed.
		if (main != null) instrumentation().callActivityOnDestroy(main);
		AppDriver.closeScreens();
	}

	// ------------------------------------------------------------------ jobs

	@Test
	public void registersWithTheUsersSipAccountOnMainAndUnregistersOnLeave() throws Exception {
		OtherUser me = new OtherUser("Me");
		// The account exists only to be signed in from the app; its own connection is closed
		// first.
		me.close();
		String sipUser = Backend.start().user(me.userId).sipUser;
		// The same account goes through phone and then tablet, so registration and teardown are
		// checked on both layouts.
		for (boolean tablet : new boolean[] {false, true}) {
			main = AppDriver.signIn(me.userName, "pw", tablet);
			AppDriver.idleUntil(() -> sip().isRegistered(), 5000);
			INgnConfigurationService config = Engine.getInstance().getConfigurationService();
			// The identity comes from the account: IMPI is the sip user, IMPU is
			// sip:<sipUser>@SERVER_IP, and the password is the one used to sign in.
			assertEquals(sipUser, config.getString(NgnConfigurationEntry.IDENTITY_IMPI, null));
			assertEquals("sip:" + sipUser + "@" + NetworkService.SERVER_IP, config.getString(NgnConfigurationEntry.IDENTITY_IMPU, null));
			assertEquals("pw", config.getString(NgnConfigurationEntry.IDENTITY_PASSWORD, null));

			main.findViewById(R.id.logout_ic).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// idleFor(0) runs the logout's queued work without moving the clock.
			idleFor(0);
			assertTrue(main.isFinishing());
			// The registration goes and the engine stops only after onDestroy. main is set to null
			// so leave does not destroy it a second time.
			instrumentation().callActivityOnDestroy(main);
			main = null;
			assertFalse(sip().isRegistered());
			assertFalse(Engine.getInstance().isStarted());
		}
	}

	@Test
	public void voiceCallFromTheContactMenu_phone() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		// friendOf gives a fresh account whose only friend is Bo, so the contact list settles at
		// one row.
		main = AppDriver.signIn(friendOf(bo, false).userName, "pw", false);
		main.findViewById(R.id.activity_contact).performClick();
		ListView contacts = (ListView) main.findViewById(R.id.contactlist_listview);
		AppDriver.idleUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 1, 5000);
		// Tapping the row opens the contact menu, and menuItem picks "Voice call" from it.
		contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
		menuItem("Voice call");

		// Exactly one session must exist, and its remote URI is built from Bo's sip user and
		// SERVER_IP.
		NgnAVSession call = onlySession();
		assertEquals("sip:" + Backend.start().user(bo.userId).sipUser + "@" + NetworkService.SERVER_IP, call.getRemotePartyUri());
		assertPopup(0, "Bo Other", "Calling…");
		// Moving the clock by ANSWER_DELAY_MS lets the remote side answer, so the popup switches
		// from the trying view to the in-call view.
		idleFor(NgnAVSession.ANSWER_DELAY_MS);
		assertPopup(0, "Bo Other", "In call");
		popups().getChildAt(0).findViewById(R.id.view_call_incall_audio_imageButton_hang).performClick();
		idleFor(0);
		// Hanging up ends the session and takes its popup off the stack.
		assertFalse(call.isActive());
		assertEquals(0, popups().getChildCount());
	}

	@Test
	public void voiceCallFromTheGuestMenu_tablet() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		main = AppDriver.signIn(friendOf(bo, true).userName, "pw", true);
		AdapterView<?> guests = (AdapterView<?>) main.findViewById(R.id.list_guest_viewing);
		// With Bo as guest the list holds two rows, and Bo's is at position 1; its name is checked
		// before the tap.
		AppDriver.idleUntil(() -> guests.getAdapter() != null && guests.getAdapter().getCount() == 2, 5000);
		View boRow = guests.getAdapter().getView(1, null, guests);
		assertEquals("Bo Other", ((TextView) boRow.findViewById(R.id.txContactName_guest)).getText().toString());
		guests.performItemClick(boRow, 1, 1);
		menuItem("Voice call");

		assertEquals("sip:" + Backend.start().user(bo.userId).sipUser + "@" + NetworkService.SERVER_IP, onlySession().getRemotePartyUri());
		assertPopup(0, "Bo Other", "Calling…");
		// Hanging up while the call is still trying removes the session from getSessions entirely.
		popups().getChildAt(0).findViewById(R.id.view_call_trying_imageButton_hang).performClick();
		idleFor(0);
		assertTrue(NgnAVSession.getSessions().isEmpty());
		assertEquals(0, popups().getChildCount());
	}

	@Test
	public void incomingCallFromAContact_phone() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		main = AppDriver.signIn(friendOf(bo, false).userName, "pw", false);
		// ring needs a registered stack, so the test waits for registration first.
		AppDriver.idleUntil(() -> sip().isRegistered(), 5000);
		NgnAVSession call = ring(Backend.start().user(bo.userId).sipUser);

		assertPopup(0, "Bo Other", "Incoming call");
		// Picking up moves the session to INCALL and swaps the popup to its in-call view.
		popups().getChildAt(0).findViewById(R.id.view_call_trying_imageButton_pick).performClick();
		idleFor(0);
		assertEquals(NgnAVSession.InviteState.INCALL, call.getState());
		assertPopup(0, "Bo Other", "In call");
		// an intent without extras is ignored
		instrumentation().callActivityOnNewIntent(main, new Intent());
		idleFor(0);
		assertPopup(0, "Bo Other", "In call");
		popups().getChildAt(0).findViewById(R.id.view_call_incall_audio_imageButton_hang).performClick();
		idleFor(0);
		assertFalse(call.isActive());
		assertEquals(0, popups().getChildCount());
	}

	@Test
	public void severalCallsAtOnceAndBackToTheCurrentOne_tablet() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		main = AppDriver.signIn(friendOf(bo, false).userName, "pw", true);
		AppDriver.idleUntil(() -> sip().isRegistered(), 5000);
		NgnAVSession first = ring(Backend.start().user(bo.userId).sipUser);
		popups().getChildAt(0).findViewById(R.id.view_call_trying_imageButton_pick).performClick();
		idleFor(0);
		// The second caller is not a contact, so its popup shows the bare number. It goes on top
		// at index 0, and Bo's popup moves to 1.
		NgnAVSession second = ring("0555");

		assertEquals(2, popups().getChildCount());
		assertPopup(0, "0555", "Incoming call");
		assertPopup(1, "Bo Other", "In call");

		// the call notification brings Main forward on the current call: no popup is added
		Notification notice = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		// The notification's PendingIntent names the first call as session-id. Replaying it brings
		// that call forward and must not add a popup.
		Intent back = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(Long.toString(first.getId()), back.getStringExtra("session-id"));
		instrumentation().callActivityOnNewIntent(main, back);
		idleFor(0);
		assertEquals(2, popups().getChildCount());
		// an intent without extras is ignored
		instrumentation().callActivityOnNewIntent(main, new Intent());
		idleFor(0);
		assertEquals(2, popups().getChildCount());

		// the stack is dragged as a whole
		float x = popups().getX();
		// A move from x 5 to x 45 must shift the whole list by 40 pixels.
		popups().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
		popups().dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 45, 5));
		assertEquals(x + 40, popups().getX(), 0.1);

		// When the second caller hangs up, only its popup goes; Bo's call stays active at index 0.
		second.remoteHangUp();
		idleFor(0);
		assertEquals(1, popups().getChildCount());
		assertPopup(0, "Bo Other", "In call");
		assertTrue(first.isActive());
	}

	@Test
	public void screenTestsButtonsFollowTheRegistration() throws Exception {
		// ScreenTests runs without Main or a sign-in; its buttons must follow the SIP
		// registration.
		ActivityController<ScreenTests> controller = Robolectric.buildActivity(ScreenTests.class).setup();
		ScreenTests screen = controller.get();
		View login = screen.findViewById(R.id.btnLogin), logout = screen.findViewById(R.id.btnLogout),
				voice = screen.findViewById(R.id.btnVoicecall);
		assertEquals(View.VISIBLE, login.getVisibility());
		assertEquals(View.GONE, voice.getVisibility());

		login.performClick();
		idleFor(0);
		assertTrue(sip().isRegistered());
		// After its login the registered IMPI must be "02".
		assertEquals("02", Engine.getInstance().getConfigurationService().getString(NgnConfigurationEntry.IDENTITY_IMPI, null));
		assertEquals(View.GONE, login.getVisibility());
		assertEquals(View.VISIBLE, logout.getVisibility());
		assertEquals(View.VISIBLE, voice.getVisibility());

		// turning the device recreates the screen, still logged in
		screen = controller.recreate().get();
		login = screen.findViewById(R.id.btnLogin);
		logout = screen.findViewById(R.id.btnLogout);
		voice = screen.findViewById(R.id.btnVoicecall);
		assertTrue(sip().isRegistered());
		assertEquals(View.VISIBLE, voice.getVisibility());

		voice.performClick();
		idleFor(0);
		// The voice button calls sip user 03, and its popup shows just "03".
		assertEquals("sip:03@" + NetworkService.SERVER_IP, onlySession().getRemotePartyUri());
		AvpopupList list = (AvpopupList) screen.findViewById(R.id.call_center);
		assertEquals("03", ((TextView) list.getChildAt(0).findViewById(R.id.view_call_trying_textView_remote)).getText().toString());

		// Logout unregisters and ends the open call, which empties the popup list and restores the
		// buttons.
		logout.performClick();
		idleFor(0);
		assertFalse(sip().isRegistered());
		assertTrue(NgnAVSession.getSessions().isEmpty());
		assertEquals(0, list.getChildCount());
		assertEquals(View.VISIBLE, login.getVisibility());
		assertEquals(View.GONE, voice.getVisibility());
		// ScreenTests is not held in main, so it is destroyed here by hand.
		instrumentation().callActivityOnDestroy(screen);
	}

	// ------------------------------------------------------------------ rules and error paths

	@Test
	public void withoutASipAccountRegistrationFailsAndNoCallGoesOut() throws Exception {
		OtherUser bo = new OtherUser("Bo"), me = friendOf(bo, false);
		// An empty sip user leaves the app with no account to register.
		Backend.start().user(me.userId).sipUser = "";
		main = AppDriver.signIn(me.userName, "pw", false);
		ListView contacts = (ListView) main.findViewById(R.id.contactlist_listview);
		AppDriver.idleUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 1, 5000);
		assertFalse(sip().isRegistered());

		contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
		// The menu item is still there, but tapping it gives no session and no popup.
		menuItem("Voice call");
		assertTrue(NgnAVSession.getSessions().isEmpty());
		assertEquals(0, popups().getChildCount());
	}

	@Test
	public void thePopupFollowsTheCall_holdRemoteHangUpRejectAndUnknownCaller() throws Exception {
		main = AppDriver.signIn(friendOf(new OtherUser("Bo"), false).userName, "pw", false);
		AppDriver.idleUntil(() -> sip().isRegistered(), 5000);
		NgnAVSession call = ring("0555");
		assertPopup(0, "0555", "Incoming call");
		popups().getChildAt(0).findViewById(R.id.view_call_trying_imageButton_pick).performClick();
		idleFor(0);

		// The in-call hold button toggles: its description reads "Hold" first and "Resume" once
		// the session is locally held.
		View hold = popups().getChildAt(0).findViewById(R.id.view_call_incall_audio_imageButton_resume);
		assertEquals("Hold", hold.getContentDescription());
		hold.performClick();
		idleFor(0);
		assertTrue(call.isLocalHeld());
		assertEquals("Resume", popups().getChildAt(0).findViewById(R.id.view_call_incall_audio_imageButton_resume).getContentDescription());

		NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The live call shows one notification, and a remote hang-up removes it along with the
		// popup.
		assertEquals(1, shadowOf(notices).getAllNotifications().size());
		call.remoteHangUp();
		idleFor(0);
		assertEquals(0, popups().getChildCount());
		assertEquals(0, shadowOf(notices).getAllNotifications().size());

		NgnAVSession rejected = ring("0666");
		// Hanging up on a call that is still ringing rejects it.
		popups().getChildAt(0).findViewById(R.id.view_call_trying_imageButton_hang).performClick();
		idleFor(0);
		assertFalse(rejected.isActive());
		assertEquals(0, popups().getChildCount());
	}

	@Test
	public void screenTestsShowsARegistrationMadeBeforeItOpened() throws Exception {
		main = AppDriver.signIn(new OtherUser("Me").userName, "pw", false);
		AppDriver.idleUntil(() -> sip().isRegistered(), 5000);
		// Main has already registered, so ScreenTests opened afterwards must start in the
		// registered button state.
		ScreenTests screen = Robolectric.buildActivity(ScreenTests.class).setup().get();
		assertEquals(View.GONE, screen.findViewById(R.id.btnLogin).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnVoicecall).getVisibility());
	}

	// ------------------------------------------------------------------ helpers

	/** A new account (sign in with "pw") befriended with other, who is also a guest of its world if asked. */
	private static OtherUser friendOf(OtherUser other, boolean guest) throws Exception {
		OtherUser me = new OtherUser("Me");
		// other sends the friend request and me accepts. With guest set, me invites other into its
		// My World with PermissionID "2", and other accepts.
		other.send("addFriend", "FriendID", me.userId);
		me.send("acceptFriend", "FriendID", other.userId);
		if (guest) {
			String world = String.valueOf(Backend.start().user(me.userId).myWorld.id);
			me.send("inviteFriendToRoom", "RoomID", world, "FriendID", other.userId, "PermissionID", "2");
			other.send("acceptRoom", "RoomID", world);
		}
		// me's connection is closed before it is returned, so the app can sign in as that account
		// with "pw".
		me.close();
		return me;
	}

	/** The remote party sipUser calls; checks Main is brought forward with the session id and delivers that. */
	private NgnAVSession ring(String sipUser) {
		// remoteCall starts an incoming call. After idleFor(0), Main must have started itself with
		// REORDER_TO_FRONT and the session id, and the test hands that intent to Main.
		NgnAVSession call = sip().remoteCall("sip:" + sipUser + "@" + NetworkService.SERVER_IP);
		idleFor(0);
		Intent forward = shadowOf(main).getNextStartedActivity();
		assertEquals(main.getClass().getName(), forward.getComponent().getClassName());
		assertTrue((forward.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		assertEquals(Long.toString(call.getId()), forward.getStringExtra("session-id"));
		instrumentation().callActivityOnNewIntent(main, forward);
		idleFor(0);
		return call;
	}

	/** Clicks the item with this label in the contact/guest menu on show. */
	private void menuItem(String label) {
		// The menu is the latest popup window. Items are matched on the text of menu_id_tv,
		// clicked with performItemClick, and the looper then runs so the click takes effect.
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.setting_menu_id_listview);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			View item = menu.getAdapter().getView(i, null, menu);
			if (label.equals(((TextView) item.findViewById(R.id.menu_id_tv)).getText().toString())) {
				menu.performItemClick(item, i, i);
				idleFor(0);
				return;
			}
		}
		// Fails the test when no item carries the label.
		throw new AssertionError("no menu item " + label);
	}

	private void assertPopup(int index, String remote, String state) {
		View popup = popups().getChildAt(index);
		// The popup's layout shows its state: the in-call view has
		// view_call_incall_audio_textView_remote; otherwise the trying view's ids are read.
		boolean inCall = popup.findViewById(R.id.view_call_incall_audio_textView_remote) != null;
		assertEquals(remote, ((TextView) popup.findViewById(inCall ? R.id.view_call_incall_audio_textView_remote : R.id.view_call_trying_textView_remote)).getText().toString());
		assertEquals(state, ((TextView) popup.findViewById(inCall ? R.id.view_call_incall_audio_textView_info : R.id.view_call_trying_textView_info)).getText().toString());
		// The popup stack itself must be visible too.
		assertEquals(View.VISIBLE, popups().getVisibility());
	}

	private AvpopupList popups() {
		return (AvpopupList) main.findViewById(R.id.call_center);
	}

	private static NgnAVSession onlySession() {
		// Fails unless exactly one session exists, then returns it.
		assertEquals(1, NgnAVSession.getSessions().size());
		return NgnAVSession.getSessions().values().iterator().next();
	}

	private static NgnSipService sip() {
		return (NgnSipService) Engine.getInstance().getSipService();
	}

	private static void idleFor(long millis) {
		// Advances the main looper's clock by millis and runs what falls due; with 0 it runs only
		// what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static MotionEvent touch(int action, float x, float y) {
		// Down time and event time are both the current uptime, and meta state is 0.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
	}

	private static Instrumentation instrumentation() {
		// This instrumentation calls lifecycle methods on screens that Robolectric already built.
		return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
	}
}

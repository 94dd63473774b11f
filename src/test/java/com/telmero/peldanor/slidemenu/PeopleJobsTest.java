/*
 * Drives the people and notice features of the Main screens end to end under Robolectric. Each
 * test builds users with OtherUser, which sends backend actions and records the pushes it
 * receives, then signs me in through AppDriver on the phone or tablet layout, taps views and waits
 * with idleUntil for popups, toasts, list counts or pushes. The fields me and main are shared
 * state set up by start: a test that needs requests, rooms or a profile in place before sign-in
 * creates me first, and start reuses it. The static helpers wrap the latest popup, dialog and
 * toast and the shape of backend replies, so the tests read as user steps.
 */
package com.telmero.peldanor.slidemenu;

import static com.telmero.peldanor.AppDriver.clickRow;
import static com.telmero.peldanor.AppDriver.idle;
import static com.telmero.peldanor.AppDriver.idleUntil;
import static com.telmero.peldanor.AppDriver.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TabHost;
import android.widget.TextView;

import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.OtherUser;
import com.telmero.peldanor.R;
import com.telmero.peldanor.coverflowroom.CoverFlowRoom;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The people and notice jobs, run on the Main screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

	/**
	 * Runs after every test, so the screens that test opened are closed before the next test
	 * starts.
	 */
	@After
	public void closeScreens() throws Exception {
		AppDriver.closeScreens();
	}

	/**
	 * The user who signs in. A test sets it before start when friends, requests or rooms must
	 * exist at sign-in; otherwise start makes it as Ann.
	 */
	public OtherUser me;
	/**
	 * The Main screen returned by sign-in; showContacts and the tests read their views from it, so
	 * it is only usable after start.
	 */
	public Activity main;

	/** Makes me (unless made), befriends the given users through the backend, signs me in on the app. */
	public Activity start(boolean tablet, OtherUser... friends) throws Exception {
		// The null check keeps a me the test prepared, so that user's pending requests and profile
		// carry into the sign-in.
		if (me == null) me = new OtherUser("Ann");
		// Each friend sends the request and me accepts it, so the friendship is mutual before the
		// app loads; with no friends the loop does nothing.
		for (OtherUser f : friends) {
			f.send("addFriend", "FriendID", me.userId);
			me.send("acceptFriend", "FriendID", f.userId);
		}
		// Read from the backend before sign-in, so it includes friends a test made earlier and
		// tells the wait below when the list is fully loaded; with one friend the list must reach
		// one row.
		int count = data(me.send("getContact", "UserID", me.userId)).length();
		main = AppDriver.signIn(me.userName, "pw", tablet);
		ListView contacts = main.findViewById(R.id.contactlist_listview);
		// The adapter null check keeps the count from being read before the list is bound; the
		// wait gives up after 10000 ms.
		idleUntil(() -> contacts.getAdapter() != null && contacts.getCount() == count, 10000);
		return main;
	}

	/**
	 * Taps the contacts toggle the current layout has: activity_contact if present, else
	 * slide_remoter. A second call closes the panel again, as the panel tests check; the 300 ms
	 * idle lets the posted work run first.
	 */
	public void showContacts() throws Exception {
		main.findViewById(main.findViewById(R.id.activity_contact) != null ? R.id.activity_contact : R.id.slide_remoter)
				.performClick();
		idle(300);
	}

	public static View popup() throws Exception {
		// Waits up to 5000 ms for the latest popup to be showing. An older popup that is still
		// showing also passes, so callers then wait on content they expect.
		idleUntil(() -> window() != null && window().isShowing(), 5000);
		return window().getContentView();
	}

	public static PopupWindow window() {
		// The popup window the application showed last, or null if none; used by popup and to
		// dismiss a popup directly.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Opens the menu of a row of list and clicks its item. */
	public static void menu(AdapterView<?> list, String row, String item) throws Exception {
		// The click on the row opens its menu popup, whose items are then looked up in
		// setting_menu_id_listview; the idles let the popup appear and the chosen item's action
		// start.
		clickRow(list, row);
		idle(200);
		clickRow((ListView) popup().findViewById(R.id.setting_menu_id_listview), item);
		idle(300);
	}

	/**
	 * Casts the latest dialog, so it must be an AlertDialog, such as the confirmations that follow
	 * menu items; presses its positive button.
	 */
	public static void yes() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	public static void toast(String text) throws Exception {
		// Matches the latest toast exactly; an earlier toast with the same text satisfies it at
		// once.
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
	}

	public static boolean pushed(OtherUser u, String action) {
		// True if any push u received carries action in Body.Action; the order and number of
		// pushes don't matter.
		for (JSONObject p : u.pushes) if (action.equals(p.optJSONObject("Body").optString("Action"))) return true;
		return false;
	}

	public static JSONArray data(JSONObject reply) throws Exception {
		// Unwraps the backend reply shape Body.Data.data into its array of records; getJSONObject
		// throws if a level is absent.
		return reply.getJSONObject("Body").getJSONObject("Data").getJSONArray("data");
	}

	public static String myWorld(OtherUser u) throws Exception {
		// Takes the RoomID of the last room in the getRoomMyWorld list.
		JSONArray rooms = data(u.send("getRoomMyWorld", "UserID", u.userId));
		return rooms.getJSONObject(rooms.length() - 1).getString("RoomID");
	}

	/** host invites guest to host's My World and guest accepts. */
	public static String coView(OtherUser host, OtherUser guest) throws Exception {
		String room = myWorld(host);
		// The invite is sent before the accept, both through the backend, so the guest is already
		// in the host's room when the app starts; PermissionID is passed as it stands.
		host.send("inviteFriendToRoom", "RoomID", room, "UserID", host.userId, "FriendID", guest.userId, "PermissionID", "2");
		guest.send("acceptRoom", "RoomID", room, "UserID", guest.userId);
		return room;
	}

	static int icon(View image) {
		// The resource the ImageView's drawable was created from, read through Robolectric's
		// shadow, so presence icons can be compared with R.drawable constants.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	/** The shown row of list that shows text (waits for it). */
	public static View row(ListView list, String text) throws Exception {
		// After the wait it searches again to return the row. Only rows attached as list children
		// are searched, so a row not laid out is never found.
		idleUntil(() -> find(list, text) != null, 5000);
		return find(list, text);
	}

	private static View find(ListView list, String text) {
		// Walks the list's child views rather than the adapter and returns the first one in which
		// shows finds text.
		for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
		return null;
	}

	@Test
	public void contactsPanelPhone() throws Exception {
		OtherUser bo = new OtherUser("Bo"), cy = new OtherUser("Cy");
		// The row check below expects this PresenceID to show as presence_away for Bo.
		bo.send("updatePresence", "PresenceID", "2");
		// me is made here so Cy can befriend it and then close; the check below expects Cy's row
		// to show offline. Bo is befriended by start.
		me = new OtherUser("Ann");
		cy.send("addFriend", "FriendID", me.userId);
		me.send("acceptFriend", "FriendID", cy.userId);
		cy.close();
		start(false, bo);
		View panel = main.findViewById(R.id.slidingLayerRight);
		// The phone panel starts hidden; showContacts makes it visible.
		assertEquals(View.GONE, panel.getVisibility());
		showContacts();
		assertEquals(View.VISIBLE, panel.getVisibility());
		ListView contacts = main.findViewById(R.id.contactlist_listview);
		assertEquals(R.drawable.presence_away, icon(row(contacts, "Bo Other").findViewById(R.id.imgPresence)));
		assertEquals(R.drawable.presence_offline, icon(row(contacts, "Cy Other").findViewById(R.id.imgPresence)));

		SearchView search = main.findViewById(R.id.search_friend_searchview);
		// With submit false only the query text changes, so the filter must run on the text change
		// alone, as when a whole word is pasted.
		search.setQuery("cy", false); // pasted at once
		idle(300);
		assertEquals(1, contacts.getCount());
		assertTrue(shows(contacts.getChildAt(0), "Cy Other"));
		// Clearing the query brings back both friends.
		search.setQuery("", false);
		idle(300);
		assertEquals(2, contacts.getCount());
		showContacts();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void contactsPanelTablet() throws Exception {
		start(true, new OtherUser("Bo"));
		SlidingLayer panel = main.findViewById(R.id.slidingLayerRight);
		// The tablet panel's starting state isn't fixed here, so it is recorded and each toggle is
		// expected to flip it.
		boolean open = panel.isOpened();
		showContacts();
		assertEquals(!open, panel.isOpened());
		row((ListView) main.findViewById(R.id.contactlist_listview), "Bo Other");
		showContacts();
		assertEquals(open, panel.isOpened());
	}

	@Test
	public void contactMenu() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		// Bo's city appears in the profile popup, which shows it is Bo's profile.
		bo.send("updateProfile", "PCity", "Bergen");
		me = new OtherUser("Ann");
		// Bo's room is co-viewed by me before sign-in, so Open Room below can be checked against
		// it.
		String boRoom = coView(bo, me);
		start(true, bo);
		showContacts();
		ListView contacts = main.findViewById(R.id.contactlist_listview);

		menu(contacts, "Bo Other", "Profile info");
		idleUntil(() -> shows(popup(), "Bergen"), 5000);
		menu(contacts, "Bo Other", "Private chat");
		idleUntil(() -> shows(popup(), "Bo Other") && popup().findViewById(R.id.etMsg) != null, 5000);
		popup().findViewById(R.id.btnClose).performClick();

		menu(contacts, "Bo Other", "Invite to co-view");
		yes();
		toast("Invite room request is sent!");
		idleUntil(() -> pushed(bo, "INVITE_ROOM"), 5000);
		// The invitation leaves exactly one room notification for Bo.
		assertEquals(1, data(bo.send("getRoomNotification", "UserID", bo.userId)).length());

		menu(contacts, "Bo Other", "Flag this user");
		yes();
		toast("Flag this user success!");

		menu(contacts, "Bo Other", "Open Room");
		// CoverFlowRoom's joined room id is expected to become Bo's room; the join may take up to
		// 10000 ms.
		idleUntil(() -> boRoom.equals(CoverFlowRoom.getJoinRoomId()), 10000);

		menu(contacts, "Bo Other", "Delete Contact");
		yes();
		// Deleting empties the list and pushes UNFRIEND to Bo; the backend check confirms the
		// removal on Bo's side too.
		idleUntil(() -> contacts.getCount() == 0 && pushed(bo, "UNFRIEND"), 5000);
		assertEquals(0, data(bo.send("getContact", "UserID", bo.userId)).length());
	}

	/** Bo co-views in my room; I sign in, see us both on the guest strip and paste Bo's name into the guest search. */
	private ListView guestSearch(OtherUser bo, boolean tablet) throws Exception {
		me = new OtherUser("Ann");
		coView(me, bo);
		start(tablet);
		AdapterView<?> strip = main.findViewById(R.id.list_guest_viewing);
		idleUntil(() -> strip.getAdapter() != null && strip.getAdapter().getCount() == 2, 10000);
		main.findViewById(R.id.img_searchIcon).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.search_guest_key_et)).setText("Bo");
		// The text is set in one go, as a paste; the result list is then read from the same latest
		// dialog.
		idle(300);
		return ShadowDialog.getLatestDialog().findViewById(R.id.search_guest_li);
	}

	@Test
	public void guestsOfJoinedRoom() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		ListView found = guestSearch(bo, false);
		assertEquals(1, found.getCount());
		Dialog search = ShadowDialog.getLatestDialog();
		AdapterView<?> strip = main.findViewById(R.id.list_guest_viewing);
		menu(found, "Bo Other (Guest)", "Profile info");
		idleUntil(() -> shows(popup(), "Bo Other"), 5000);
		// The search dialog is dismissed, so the next taps go to the guest strip on main.
		search.dismiss();

		menu(strip, "Bo Other", "Add Contact");
		toast("Request is sent successfully");
		idleUntil(() -> pushed(bo, "ADD_FRIEND"), 5000);
		menu(strip, "Bo Other", "Private chat");
		idleUntil(() -> popup().findViewById(R.id.etMsg) != null, 5000);
		popup().findViewById(R.id.btnClose).performClick();

		// Removing Bo leaves one entry on the strip and Bo's Your World list empty.
		menu(strip, "Bo Other", "Remove co-viewing");
		yes();
		toast("Bo Other has been removed");
		assertEquals(1, strip.getAdapter().getCount());
		idleUntil(() -> pushed(bo, "DELETE_USER"), 5000);
		assertEquals(0, data(bo.send("getRoomYourWorld", "UserID", bo.userId)).length());
	}

	@Test
	public void pastedGuestSearchTablet() throws Exception {
		// The same guest search path on the tablet layout.
		assertEquals(1, guestSearch(new OtherUser("Bo"), true).getCount());
	}

	@Test
	public void findPeopleAndSendRequest() throws Exception {
		OtherUser dee = new OtherUser("Dee");
		start(false);
		showContacts();
		main.findViewById(R.id.imageview_addcontact).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Robolectric's TabHost keeps the tab content out of the window: take it from the tab
		View tab = ((TabHost) dialog.findViewById(android.R.id.tabhost)).getCurrentView();
		EditText name = tab.findViewById(R.id.searchname_et);
		name.setText(dee.userName);
		// Runs the search as the keyboard's search key would.
		name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView found = tab.findViewById(R.id.searchuser_result_listview);
		idleUntil(() -> found.getAdapter() != null && found.getCount() == 1, 5000);
		// The row is built from the adapter, since the list may not have laid out its children.
		View result = found.getAdapter().getView(0, null, found);
		assertTrue(shows(result, "Dee Other"));
		result.findViewById(R.id.request_add_contact_btn).performClick();
		toast("Request is sent successfully");
		idleUntil(() -> pushed(dee, "ADD_FRIEND"), 5000);
		JSONArray requests = data(dee.send("getContactNotification", "UserID", dee.userId));
		// The request recorded for Dee names me as the requester.
		assertEquals(me.userId, requests.getJSONObject(0).getString("RequestUserID"));
	}

	@Test
	public void friendRequestsAcceptIgnore() throws Exception {
		me = new OtherUser("Ann");
		OtherUser bo = new OtherUser("Bo"), cy = new OtherUser("Cy");
		bo.send("addFriend", "FriendID", me.userId, "Description", "Hi from Bo");
		cy.send("addFriend", "FriendID", me.userId, "Description", "Hi from Cy");
		start(false);
		TextView badge = main.findViewById(R.id.friend_noti_number_tv);
		// Two pending requests show as 2 on the badge at sign-in.
		assertEquals("2", badge.getText().toString());
		main.findViewById(R.id.activity_friend).performClick();
		ListView list = (ListView) popup().findViewById(R.id.view_friend_request_listview);
		row(list, "Hi from Bo").findViewById(R.id.friend_accept_request).performClick();
		showContacts();
		row((ListView) main.findViewById(R.id.contactlist_listview), "Bo Other");
		idleUntil(() -> pushed(bo, "ACCEPT_FRIEND"), 5000);
		row(list, "Hi from Cy").findViewById(R.id.friend_ignore_request).performClick();
		idleUntil(() -> pushed(cy, "IGNORE_FRIEND"), 5000);
		assertEquals(0, data(me.send("getContactNotification", "UserID", me.userId)).length());
		assertEquals(1, data(me.send("getContact", "UserID", me.userId)).length());
		// With both requests handled the badge is hidden, and only Bo became a contact.
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}

	@Test
	public void roomInvitationsAcceptJoinIgnore() throws Exception {
		me = new OtherUser("Ann");
		OtherUser bo = new OtherUser("Bo"), cy = new OtherUser("Cy");
		String boRoom = myWorld(bo), cyRoom = myWorld(cy);
		bo.send("inviteFriendToRoom", "RoomID", boRoom, "UserID", bo.userId, "FriendID", me.userId, "Description", "Come to Bo");
		cy.send("inviteFriendToRoom", "RoomID", cyRoom, "UserID", cy.userId, "FriendID", me.userId, "Description", "Come to Cy");
		start(false);
		assertEquals("2", ((TextView) main.findViewById(R.id.room_noti_number_tv)).getText().toString());
		main.findViewById(R.id.activity_room).performClick();
		ListView list = (ListView) popup().findViewById(R.id.view_room_request_listview);
		// Cy's invitation is ignored first and Bo's accepted second, so the prompt after the
		// accept belongs to Bo's room.
		row(list, "Come to Cy").findViewById(R.id.room_ignore_request).performClick();
		idleUntil(() -> pushed(cy, "IGNORE_ROOM"), 5000);
		row(list, "Come to Bo").findViewById(R.id.room_accept_request).performClick();
		toast("Accepted request sucessfully!");
		idleUntil(() -> pushed(bo, "ACCEPT_ROOM"), 5000);
		// The accept is followed by a dialog; its positive answer joins Bo's room.
		yes();
		idleUntil(() -> boRoom.equals(CoverFlowRoom.getJoinRoomId()), 10000);
		assertEquals(0, data(me.send("getRoomNotification", "UserID", me.userId)).length());
	}

	@Test
	public void chatNoticesOpenChat() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		me = new OtherUser("Ann");
		bo.send("addFriend", "FriendID", me.userId);
		me.send("acceptFriend", "FriendID", bo.userId);
		bo.send("addPrivateChatHistory", "FromID", bo.userId, "ToID", me.userId, "Message", "Are you there?");
		start(true);
		TextView badge = main.findViewById(R.id.chat_noti_number_tv);
		// One unread private message sets the chat badge to 1 and shows it.
		idleUntil(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE, 5000);
		main.findViewById(R.id.activity_chat).performClick();
		ListView list = (ListView) popup().findViewById(R.id.chat_noti_listview);
		// Opening the chat notices hides the badge.
		assertEquals(View.INVISIBLE, badge.getVisibility());
		clickRow(list, "Are you there?");
		idleUntil(() -> shows(popup(), "Are you there?") && shows(popup(), "Bo Other"), 5000);
		// Opening the chat is expected to clear me's pending chat notices on the backend.
		idleUntil(() -> data(me.send("getPrivateChatNotification")).length() == 0, 5000);
	}

	@Test
	public void presencePhone() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		start(false, bo);
		main.findViewById(R.id.activity_account).performClick();
		clickRow((ListView) popup().findViewById(R.id.setting_menu_id_listview), "Status");
		idle(300);
		// The first child of peldanor_menu_content is the list of presence choices.
		clickRow((AdapterView<?>) ((ViewGroup) popup().findViewById(R.id.peldanor_menu_content)).getChildAt(0), "Away");
		idleUntil(() -> pushed(bo, "PRESENCE"), 5000);
		// Away is expected to reach Bo as PresenceID 2.
		assertEquals("2", data(bo.send("getContact", "UserID", bo.userId)).getJSONObject(0).getString("PresenceID"));
	}

	@Test
	public void presenceTablet() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		start(true, bo);
		main.findViewById(R.id.ivAvatar).performClick();
		idle(300);
		clickRow((AdapterView<?>) ((ViewGroup) popup().findViewById(R.id.peldanor_menu_content)).getChildAt(0), "Busy");
		idleUntil(() -> pushed(bo, "PRESENCE"), 5000);
		assertEquals("3", data(bo.send("getContact", "UserID", bo.userId)).getJSONObject(0).getString("PresenceID"));
		// Busy is expected as PresenceID 3 and the presence_dnd icon on my own status.
		assertEquals(R.drawable.presence_dnd, icon(main.findViewById(R.id.imagepresence)));
	}

	@Test
	public void ownProfileAndAnotherUsers() throws Exception {
		me = new OtherUser("Ann");
		me.send("updateProfile", "PCity", "Oslo");
		OtherUser bo = new OtherUser("Bo");
		bo.send("updateProfile", "PCity", "Bergen");
		bo.send("addFriend", "FriendID", me.userId, "Description", "Hi from Bo");
		start(true);
		// The header shows first and last name at once; the city is waited for as it loads later.
		assertEquals("Ann Other", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
		idleUntil(() -> "Oslo".equals(((TextView) main.findViewById(R.id.myprofile_city)).getText().toString()), 5000);
		main.findViewById(R.id.activity_friend).performClick();
		ListView list = (ListView) popup().findViewById(R.id.view_friend_request_listview);
		// Tapping the request row itself, not its buttons, opens Bo's information dialog.
		row(list, "Hi from Bo").findViewById(R.id.linear_layout_friendrequest).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		idleUntil(() -> shows(info.getWindow().getDecorView(), "Bergen"), 5000);
		assertTrue(shows(info.getWindow().getDecorView(), "Information"));
	}

	@Test
	public void privateChannelPushes() throws Exception {
		OtherUser bo = new OtherUser("Bo"), cy = new OtherUser("Cy"), dee = new OtherUser("Dee");
		me = new OtherUser("Ann");
		me.send("addFriend", "FriendID", dee.userId);
		start(false, bo);
		showContacts();
		ListView contacts = main.findViewById(R.id.contactlist_listview);

		cy.send("addFriend", "FriendID", me.userId);
		TextView friendBadge = main.findViewById(R.id.friend_noti_number_tv);
		idleUntil(() -> "1".equals(friendBadge.getText().toString()) && friendBadge.getVisibility() == View.VISIBLE, 5000);
		dee.send("acceptFriend", "FriendID", me.userId);
		row(contacts, "Dee Other");
		bo.send("updatePresence", "PresenceID", "3");
		idleUntil(() -> icon(row(contacts, "Bo Other").findViewById(R.id.imgPresence)) == R.drawable.presence_dnd, 5000);
		bo.send("addPrivateChatHistory", "FromID", bo.userId, "ToID", me.userId, "Message", "Hello");
		TextView chatBadge = main.findViewById(R.id.chat_noti_number_tv);
		idleUntil(() -> "1".equals(chatBadge.getText().toString()) && chatBadge.getVisibility() == View.VISIBLE, 5000);
		bo.send("unfriend", "FriendID", me.userId);
		// After Bo unfriends, only Dee remains in the contacts.
		idleUntil(() -> contacts.getCount() == 1, 5000);
	}

	@Test
	public void friendRequestBadgeCountsEachPush() throws Exception {
		OtherUser bo = new OtherUser("Bo"), cy = new OtherUser("Cy");
		start(false);
		TextView badge = main.findViewById(R.id.friend_noti_number_tv);
		bo.send("addFriend", "FriendID", me.userId);
		// The badge must count up with each push: 1 after Bo, then 2 after Cy.
		idleUntil(() -> "1".equals(badge.getText().toString()), 5000);
		cy.send("addFriend", "FriendID", me.userId);
		idleUntil(() -> "2".equals(badge.getText().toString()), 5000);
	}

	@Test
	public void searchListsOnlyPeopleOneCanAdd() throws Exception {
		// The unique tag keeps users from other tests out of the search results.
		String tag = "Q" + System.nanoTime();
		OtherUser bo = new OtherUser("Bo" + tag), cy = new OtherUser("Cy" + tag);
		new OtherUser("Dee" + tag);
		me = new OtherUser("Ann");
		// Cy has my pending request and Bo is a friend, so Dee is the only one expected in the
		// results.
		me.send("addFriend", "FriendID", cy.userId);
		start(false, bo);
		showContacts();
		main.findViewById(R.id.imageview_addcontact).performClick();
		View tab = ((TabHost) ShadowDialog.getLatestDialog().findViewById(android.R.id.tabhost)).getCurrentView();
		EditText name = tab.findViewById(R.id.searchname_et);
		// The spaces around the tag expect the search to ignore them, since one match must still
		// come back.
		name.setText(" " + tag + " ");
		name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView found = tab.findViewById(R.id.searchuser_result_listview);
		idleUntil(() -> found.getAdapter() != null, 5000);
		assertEquals(1, found.getCount());
		assertTrue(shows(found.getAdapter().getView(0, null, found), "Dee" + tag + " Other"));
	}

	@Test
	public void emptyNoticeListsSayNothingIsPending() throws Exception {
		start(true);
		main.findViewById(R.id.activity_chat).performClick();
		idleUntil(() -> popup().findViewById(R.id.no_chat_noti_tv) != null
				&& popup().findViewById(R.id.no_chat_noti_tv).getVisibility() == View.VISIBLE, 5000);
		// The chat popup is dismissed so that the friend popup becomes the latest one shown.
		window().dismiss();
		main.findViewById(R.id.activity_friend).performClick();
		idleUntil(() -> popup().findViewById(R.id.no_request_tv) != null
				&& popup().findViewById(R.id.no_request_tv).getVisibility() == View.VISIBLE, 5000);
	}
}

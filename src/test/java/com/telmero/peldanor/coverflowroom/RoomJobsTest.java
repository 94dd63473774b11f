/*
 * Tests the room features of the Main screen as a user would run them against Backend. world sets
 * up a fixed scenario: OtherUser clients send backend actions to create friendships and a renamed
 * room of the friend's, and the signed-in user becomes a member of it. It then waits for the
 * socket, signs in through AppDriver, and waits until the carousel shows both rooms. Tests drive
 * the views through clicks, selection, touch and drag events, popups and dialogs. They check the
 * screen, the Backend records and the pushes other users receive. The looper clock is paused, so
 * frames and AppDriver.idleUntil must run between an action and its checks.
 */
package com.telmero.peldanor.coverflowroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.OtherUser;
import com.telmero.peldanor.R;
import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.object.Room;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The room jobs on the Main screens, run as a user runs them against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
	/**
	 * Set by world on every call. Helpers and tests may read these fields only after world has
	 * run.
	 */
	private OtherUser ann, bo;
	private Backend.Room boRoom;

	@After
	public void closeScreens() throws Exception {
		AppDriver.closeScreens();
	}

	/** Ann (signed in by the app) has the given friends and Bo, and is a member of Bo's room "Bo Den". */
	private Activity world(boolean tablet, OtherUser... friends) throws Exception {
		ann = new OtherUser("Ann");
		bo = new OtherUser("Bo");
		// The friend's own world, renamed below. The signed-in user joins it, so the carousel
		// holds the user's own world at 0 and this room at 1.
		boRoom = user(bo).myWorld;
		bo.send("changeRoomName", "RoomID", "" + boRoom.id, "NewRoomName", "Bo Den");
		// Each extra friend sends a request that is accepted, so those friends show up in the
		// contacts list next to the room owner.
		for (OtherUser f : friends) {
			f.send("addFriend", "FriendID", ann.userId);
			ann.send("acceptFriend", "FriendID", f.userId);
		}
		bo.send("addFriend", "FriendID", ann.userId);
		ann.send("acceptFriend", "FriendID", bo.userId);
		// An invitation that the user accepts makes the signed-in user a member of the friend's
		// room, which is where the second cover comes from.
		bo.send("inviteFriendToRoom", "RoomID", "" + boRoom.id, "FriendID", ann.userId, "PermissionID", "2");
		ann.send("acceptRoom", "RoomID", "" + boRoom.id);
		// the socket is up by the time a user has typed in (a click at once would race the connect)
		if (!SocketConnection.getInstance().isSocketConnected()) new ConnectionManager().connect();
		AppDriver.idleUntil(() -> SocketConnection.getInstance().isSocketConnected(), 10000);
		// Sign-in comes only after the socket is connected, which the wait above ensures.
		Activity main = AppDriver.signIn(ann.userName, "pw", tablet);
		// Ready means two covers are shown, Backend has set a current room, and the room label
		// reads "My World room", the label being the room name followed by " room".
		AppDriver.idleUntil(() -> covers(main).getAdapter() != null && covers(main).getAdapter().getCount() == 2
				&& user(ann).currentRoom != null && text(main, R.id.room_name_tv).equals("My World room"), 15000);
		// One more stretch of frames so the covers are laid out before tests read their views or
		// positions.
		frames();
		return main;
	}

	/** Lets the screen draw its frames (layout passes are due a frame later on the paused clock). */
	private static void frames() {
		// 500 ms of looper time is enough for layout passes that are due a frame later to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static FancyCoverFlow covers(Activity main) {
		return (FancyCoverFlow) main.findViewById(R.id.fancyCoverFlow);
	}

	private static Room cover(Activity main, int i) {
		return (Room) covers(main).getAdapter().getItem(i);
	}

	/** The cover view of item i, as the carousel binds it. */
	private static View coverView(Activity main, int i) {
		// The adapter builds a new view with a null convertView. Clicks on its buttons run the
		// listeners the adapter attaches.
		return covers(main).getAdapter().getView(i, null, covers(main));
	}

	private static String text(Activity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static Backend.User user(OtherUser u) {
		return Backend.start().user(u.userId);
	}

	private static boolean pushed(OtherUser u, String action) throws Exception {
		// Matches any push this user has received whose Body.Action equals action. Earlier pushes
		// stay in the list, so one match is enough.
		for (JSONObject p : u.pushes) if (p.getJSONObject("Body").getString("Action").equals(action)) return true;
		return false;
	}

	/** Selects cover i and taps it, as a user joins a room. */
	public static void join(Activity main, int i) throws Exception {
		FancyCoverFlow flow = covers(main);
		// The selection is laid out only after frames run, so the wait below checks both the
		// position and the selected view before clicking.
		flow.setSelection(i);
		frames();
		AppDriver.idleUntil(() -> flow.getSelectedItemPosition() == i && flow.getSelectedView() != null, 5000);
		flow.performItemClick(flow.getSelectedView(), i, i);
		String id = cover(main, i).getId();
		// The join counts as done once CoverFlowRoom reports the tapped room's id as the joined
		// room, with a 10 s ceiling.
		AppDriver.idleUntil(() -> id.equals(CoverFlowRoom.getJoinRoomId()), 10000);
	}

	private static View popup() {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Asserts that the latest popup is still showing, so a popup that was already dismissed
		// fails the test here.
		assertTrue(w.isShowing());
		return w.getContentView();
	}

	/** Clicks the item of the showing menu whose key is id. */
	private static void clickMenu(String id) {
		ListView menu = (ListView) popup().findViewById(R.id.setting_menu_id_listview);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			// Matches the row label exactly and clicks it without idling, so the caller has to run
			// the looper afterwards.
			if (((TextView) row.findViewById(R.id.menu_id_tv)).getText().toString().equals(id)) {
				menu.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no menu item " + id);
	}

	private static void yes() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Presses the positive button of the most recent dialog, which must be the confirmation
		// the caller just opened.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static String toast() {
		// Returns the latest toast text. An older toast stays latest until a new one is shown,
		// which is why some checks wait on an exact text.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void mainScreenShowsRoomsGuestsContactsAndBadges() throws Exception {
		// This user is created before world but is no friend, so later actions from it reach the
		// signed-in user only as requests and invitations.
		OtherUser cy = new OtherUser("Cy");
		Activity main = world(true);
		assertEquals("My World", cover(main, 0).getRoomName());
		assertTrue(cover(main, 0).isMyWorld());
		assertEquals("Bo Den", cover(main, 1).getRoomName());
		assertEquals(user(ann).myWorld, user(ann).currentRoom);
		ListView contacts = (ListView) main.findViewById(R.id.contactlist_listview);
		AppDriver.idleUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 1, 5000);
		AdapterView<?> guests = (AdapterView<?>) main.findViewById(R.id.list_guest_viewing);
		// The signed-in user is the only guest in the user's own world.
		AppDriver.idleUntil(() -> guests.getAdapter() != null && guests.getAdapter().getCount() == 1, 5000);
		AppDriver.idleUntil(() -> text(main, R.id.tv_username).equals(user(ann).displayName), 5000);
		// a friend request and a room invitation arrive while Ann is in: the badges count them
		cy.send("addFriend", "FriendID", ann.userId);
		cy.send("inviteFriendToRoom", "RoomID", "" + user(cy).myWorld.id, "FriendID", ann.userId, "PermissionID", "2");
		// Both badges must reach "1": one for the friend request and one for the room invitation.
		AppDriver.idleUntil(() -> text(main, R.id.friend_noti_number_tv).equals("1")
				&& text(main, R.id.room_noti_number_tv).equals("1"), 5000);
	}

	@Test
	public void selectACoverThenJoinTheRoomOnThePhone() throws Exception {
		Activity main = world(false);
		AdapterView<?> guests = (AdapterView<?>) main.findViewById(R.id.list_guest_viewing);
		AppDriver.idleUntil(() -> guests.getAdapter() != null && guests.getAdapter().getCount() == 1, 5000);
		ListView contacts = (ListView) main.findViewById(R.id.contactlist_listview);
		AppDriver.idleUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 1, 5000);
		// Selecting the second cover changes the room label. The Backend current room stays the
		// user's own world until the cover is tapped, as the next lines check.
		covers(main).setSelection(1);
		frames();
		AppDriver.idleUntil(() -> text(main, R.id.room_name_tv).equals("Bo Den room"), 10000);
		assertEquals(user(ann).myWorld, user(ann).currentRoom);
		join(main, 1);
		// After the join, the co-viewing label and the toast both use the name followed by
		// "'room".
		AppDriver.idleUntil(() -> "Bo Den'room".equals(text(main, R.id.room_name_coviewing)), 5000);
		assertEquals("Join Bo Den'room", toast());
		AppDriver.idleUntil(() -> guests.getAdapter().getCount() == 2, 5000); // Bo (a friend) and Ann
		assertEquals(boRoom, user(ann).currentRoom);
		// Backend now counts the user as present in the friend's room and no longer present in the
		// user's own world.
		assertTrue(boRoom.present().contains(user(ann)));
		assertFalse(user(ann).myWorld.present().contains(user(ann)));
	}

	@Test
	public void searchRoomsByNameAndOpenOne() throws Exception {
		Activity main = world(true);
		main.findViewById(R.id.searchview_room).performClick();
		View search = popup();
		GridView found = (GridView) search.findViewById(R.id.search_suggest_room);
		// The search popup starts by listing both rooms.
		assertEquals(2, found.getAdapter().getCount());
		// the Active tab lists the rooms the backend reports active: Ann is in My World, nobody in Bo's
		search.findViewById(R.id.frame_active_filter).performClick();
		AppDriver.idleUntil(() -> found.getAdapter().getCount() == 1, 5000);
		assertTrue(AppDriver.shows(found.getAdapter().getView(0, null, found), "My World"));
		// Filtering the search leaves the carousel untouched.
		assertEquals(2, covers(main).getAdapter().getCount());
		((EditText) search.findViewById(R.id.search_room_edittext)).setText("Den");
		assertEquals(1, found.getAdapter().getCount());
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		// Tapping a search result joins that room: Backend moves the user first, then
		// CoverFlowRoom reports the joined id.
		AppDriver.idleUntil(() -> user(ann).currentRoom == boRoom, 10000);
		AppDriver.idleUntil(() -> ("" + boRoom.id).equals(CoverFlowRoom.getJoinRoomId()), 5000);
	}

	@Test
	public void markAndUnmarkTheRoomAsFavourite() throws Exception {
		Activity main = world(true); // My World as shown right after sign-in
		// The toast appears at once. The cover's flag changes only after the backend replies, so
		// it is waited for, and favourite then reads "1" or "0".
		main.findViewById(R.id.markFavorite_room).performClick();
		assertEquals("Add to favorite room", toast());
		AppDriver.idleUntil(() -> cover(main, 0).isFavorite(), 5000);
		assertEquals("1", favourite(ann));
		main.findViewById(R.id.markFavorite_room).performClick();
		assertEquals("Remove from favorite room", toast());
		AppDriver.idleUntil(() -> !cover(main, 0).isFavorite(), 5000);
		assertEquals("0", favourite(ann));
	}

	private static String favourite(OtherUser u) throws Exception {
		// Reads IsFavorite from the first entry in the user's getRoomMyWorld reply, which here is
		// the user's own world.
		return u.send("getRoomMyWorld", "UserID", u.userId).getJSONObject("Body").getJSONObject("Data")
				.getJSONArray("data").getJSONObject(0).getString("IsFavorite");
	}

	@Test
	public void leaveAFriendsRoomForGoodByItsCoverButton() throws Exception {
		Activity main = world(true);
		// The room is joined first, so leaving it must also send the user back to the user's own
		// world.
		join(main, 1);
		coverView(main, 1).findViewById(R.id.leave_room_permanently).performClick();
		yes();
		// Leaving removes the cover, and the toast and membership are checked only after the count
		// drops. The room owner then receives a DELETE_USER push.
		AppDriver.idleUntil(() -> covers(main).getAdapter().getCount() == 1, 10000);
		assertEquals("Leave room successful", toast());
		assertFalse(boRoom.isMember(user(ann)));
		AppDriver.idleUntil(() -> user(ann).currentRoom == user(ann).myWorld, 10000);
		assertTrue(pushed(bo, "DELETE_USER"));
	}

	@Test
	public void leaveAFriendsRoomByLongPressInTheSearchOnThePhone() throws Exception {
		Activity main = world(false);
		main.findViewById(R.id.searchview_room).performClick();
		AdapterView<?> found = (AdapterView<?>) popup().findViewById(R.id.search_suggest_room);
		// The long click is invoked through the listener with a freshly bound row for position 1,
		// the friend's room. It opens a popup whose leave button acts without a confirm dialog.
		found.getOnItemLongClickListener().onItemLongClick(found, found.getAdapter().getView(1, null, found), 1, 1);
		popup().findViewById(R.id.leave_room_co).performClick();
		AppDriver.idleUntil(() -> covers(main).getAdapter().getCount() == 1, 10000);
		assertFalse(boRoom.isMember(user(ann)));
	}

	/** Drags the selected cover up by dy, as a finger does on the tablet carousel. */
	private static void dragUp(Activity main, float dy) {
		FancyCoverFlow flow = covers(main);
		// All events share down time 0. The finger goes down at (300,400), moves straight up by dy
		// at 10 ms, and lifts there at 20 ms.
		flow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 400 - dy, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, 400 - dy, 0));
	}

	@Test
	public void leaveAFriendsRoomForGoodByDraggingItsCoverUpOnTheTablet() throws Exception {
		Activity main = world(true);
		View confirm = main.findViewById(R.id.confirm_quit_room);
		// Dragging the user's own world up by 290 leaves the cover at its old y, within an exact
		// tolerance, and shows no confirm bar.
		float y = covers(main).getSelectedView().getY();
		dragUp(main, 290); // My World stays down: no confirm bar
		assertEquals(y, covers(main).getSelectedView().getY(), 0f);
		assertEquals(View.GONE, confirm.getVisibility());
		covers(main).setSelection(1);
		frames();
		AppDriver.idleUntil(() -> text(main, R.id.room_name_tv).equals("Bo Den room"), 10000);
		// The same drag on the friend's room shows a confirm bar whose message names the room.
		dragUp(main, 290);
		assertEquals(View.VISIBLE, confirm.getVisibility());
		assertEquals("Are you sure to leave room (Bo Den) permanently?", text(main, R.id.msg));
		main.findViewById(R.id.leave_yes_btn).performClick();
		AppDriver.idleUntil(() -> covers(main).getAdapter().getCount() == 1, 10000);
		assertFalse(boRoom.isMember(user(ann)));
		// The push is waited for here, while the other test asserts it after its own waits.
		AppDriver.idleUntil(() -> pushed(bo, "DELETE_USER"), 5000);
	}

	@Test
	public void renameMyWorld() throws Exception {
		Activity main = world(true);
		coverView(main, 0).findViewById(R.id.edit_room_name).performClick();
		EditText name = (EditText) popup().findViewById(R.id.change_room_name_edittext);
		assertEquals("My World", name.getText().toString());
		// The name is typed with spaces at both ends. Backend and the screen hold it without them,
		// and the DONE action submits it.
		name.setText(" Ann's Den ");
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppDriver.idleUntil(() -> "Change room name successful".equals(toast()), 5000);
		assertEquals("Ann's Den", user(ann).myWorld.name);
		assertEquals("Ann's Den", cover(main, 0).getRoomName());
		assertEquals("Ann's Den room", text(main, R.id.room_name_tv));
	}

	@Test
	public void inviteFriendsByTheDialogAndByTheContactMenu() throws Exception {
		OtherUser cy = new OtherUser("Cy");
		// Two friends this time, so the contacts list and the invite grid each hold two rows.
		Activity main = world(true, cy);
		ListView contacts = (ListView) main.findViewById(R.id.contactlist_listview);
		AppDriver.idleUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 2, 5000);
		main.findViewById(R.id.img_inviteFriends).performClick();
		GridView grid = (GridView) popup().findViewById(R.id.grid_invite_friends_contact_list);
		AppDriver.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 5000);
		// The grid order is not fixed. The friend's index is taken from row 0's id label: 0 if it
		// matches, otherwise 1.
		int boAt = ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_invite_friends_contact_id))
				.getText().toString().equals(bo.userId) ? 0 : 1;
		grid.performItemClick(grid.getAdapter().getView(boAt, null, grid), boAt, boAt);
		popup().findViewById(R.id.btn_invite_friend).performClick();
		AppDriver.idleUntil(() -> pushed(bo, "INVITE_ROOM"), 5000);
		// Only the selected friend is invited by the dialog. The other friend gets no invitation
		// until the contact menu is used below.
		assertFalse(pushed(cy, "INVITE_ROOM"));
		// one by the contact menu: Cy
		for (int i = 0; i < 2; i++) {
			View row = contacts.getAdapter().getView(i, null, contacts);
			if (((TextView) row.findViewById(R.id.txContactName)).getText().toString().startsWith("Cy")) {
				contacts.performItemClick(row, i, i);
			}
		}
		clickMenu("Invite to co-view");
		yes();
		AppDriver.idleUntil(() -> pushed(cy, "INVITE_ROOM"), 5000);
		AppDriver.idleUntil(() -> "Invite room request is sent!".equals(toast()), 5000);
		JSONObject invites = cy.send("getRoomNotification", "UserID", cy.userId);
		// The invitation names the user's own world, so the invite went to the room the user is
		// in.
		assertEquals("" + user(ann).myWorld.id, invites.getJSONObject("Body").getJSONObject("Data").getJSONArray("data")
				.getJSONObject(0).getString("RoomID"));
	}

	/** A drag event as the system hands it to a view's drag listener (DragEvent.obtain is hidden). */
	private static DragEvent drag(int action) throws Exception {
		// Calls DragEvent.obtain by reflection at the event's full signature, with coordinates
		// (10,10) and no local state, clip data or permissions.
		return (DragEvent) DragEvent.class.getMethod("obtain", int.class, float.class, float.class, float.class, float.class,
				int.class, Object.class, ClipDescription.class, ClipData.class, SurfaceControl.class,
				Class.forName("com.android.internal.view.IDragAndDropPermissions"), boolean.class)
				.invoke(null, action, 10f, 10f, 0f, 0f, 0, null, null, null, null, null, false);
	}

	@Test
	public void inviteOneFriendByDraggingTheContactOntoTheGuestStrip() throws Exception {
		Activity main = world(true);
		ListView contacts = (ListView) main.findViewById(R.id.contactlist_listview);
		AppDriver.idleUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 1, 5000);
		frames();
		// getChildAt needs the list laid out, which the frames above ensure. The long click on
		// that row starts dragging the contact.
		View bosRow = contacts.getChildAt(0);
		contacts.getOnItemLongClickListener().onItemLongClick(contacts, bosRow, 0, 0);
		View strip = main.findViewById(R.id.list_guest_viewing);
		// Dispatches the events of a whole drag onto the guest strip in the order the system sends
		// them. The drop is what sends the invitation.
		for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP,
				DragEvent.ACTION_DRAG_ENDED}) {
			strip.dispatchDragEvent(drag(action));
		}
		AppDriver.idleUntil(() -> pushed(bo, "INVITE_ROOM"), 5000);
		AppDriver.idleUntil(() -> "Invite room request is sent!".equals(toast()), 5000);
		AdapterView<?> guests = (AdapterView<?>) strip;
		assertEquals(2, guests.getAdapter().getCount()); // Ann and Bo (pending)
		JSONObject invites = bo.send("getRoomNotification", "UserID", bo.userId);
		assertEquals("" + user(ann).myWorld.id, invites.getJSONObject("Body").getJSONObject("Data").getJSONArray("data")
				.getJSONObject(0).getString("RoomID"));
	}

	@Test
	public void pushesOnThePublicChannelReachTheCarousel() throws Exception {
		OtherUser cy = new OtherUser("Cy");
		Activity main = world(true);
		join(main, 1);
		// Each push from the backend below has to show up on the carousel without a reload, so
		// every check waits on the screen.
		bo.send("changeRoomName", "RoomID", "" + boRoom.id, "NewRoomName", "Bo Hall");
		AppDriver.idleUntil(() -> cover(main, 1).getRoomName().equals("Bo Hall")
				&& text(main, R.id.room_name_tv).equals("Bo Hall room"), 5000);
		cy.send("inviteFriendToRoom", "RoomID", "" + user(cy).myWorld.id, "FriendID", ann.userId, "PermissionID", "2");
		AppDriver.idleUntil(() -> text(main, R.id.room_noti_number_tv).equals("1"), 5000);
		// Loading a video sets the room's thumbnail, and the cover picks up the pushed address.
		bo.send("loadVideo", "RoomID", "" + boRoom.id, "VideoID", "v1", "VideoThumbnail", "http://img.example/v1-cover.jpg");
		AppDriver.idleUntil(() -> "http://img.example/v1-cover.jpg".equals(cover(main, 1).getRoomThumbnail()), 5000);
		bo.send("addGroupChatHistory", "RoomID", "" + boRoom.id, "Message", "hi all", "FromID", bo.userId);
		AppDriver.idleUntil(() -> text(main, R.id.room_chat_noti_number_tv).equals("1"), 5000);
		// Being removed from the room by its owner drops the cover and returns the user to the
		// user's own world.
		bo.send("deleteUserInRoom", "RoomID", "" + boRoom.id, "UserID", ann.userId);
		AppDriver.idleUntil(() -> covers(main).getAdapter().getCount() == 1, 5000);
		AppDriver.idleUntil(() -> user(ann).currentRoom == user(ann).myWorld, 10000);
	}
}

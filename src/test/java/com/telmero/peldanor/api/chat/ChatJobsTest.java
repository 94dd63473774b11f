/*
 * Robolectric tests cover private and room chat on the Main screens, and ChatManager's update,
 * delete and clear calls that no screen makes. The screen tests borrow a PeopleJobsTest instance:
 * they set its me field, seed friendships and chat lines through OtherUser.send, call start to
 * open Main on a phone or tablet, then drive the chat popup and check both what it shows and what
 * the backend stores. The ChatManager tests pass a Reply and poll until its ok field is no longer
 * null, because the answer arrives later.
 */
package com.telmero.peldanor.api.chat;

import static com.telmero.peldanor.AppDriver.idleUntil;
import static com.telmero.peldanor.AppDriver.shows;
import static com.telmero.peldanor.slidemenu.PeopleJobsTest.coView;
import static com.telmero.peldanor.slidemenu.PeopleJobsTest.data;
import static com.telmero.peldanor.slidemenu.PeopleJobsTest.menu;
import static com.telmero.peldanor.slidemenu.PeopleJobsTest.popup;
import static com.telmero.peldanor.slidemenu.PeopleJobsTest.pushed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;

import com.telmero.afinoslib.socket.SocketRoundTripTest.Reply;
import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.OtherUser;
import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.api.chat.util.ChatFunctionApplication;
import com.telmero.peldanor.slidemenu.PeopleJobsTest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat jobs on the Main screens, and the chat calls no screen makes. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	@After
	public void closeScreens() throws Exception {
		// Runs after every test, whether it passed or failed.
		AppDriver.closeScreens();
	}

	/**
	 * Supplies the screen helpers and the main and me state; me must be set before start.
	 */
	private final PeopleJobsTest app = new PeopleJobsTest();

	private static JSONArray history(OtherUser u, OtherUser with) throws Exception {
		// Lines come back in the order they were added: a line seeded first is at index 0.
		return data(u.send("getPrivateChatHistory", "FromID", u.userId, "ToID", with.userId));
	}

	/** Opens the private chat with Bo from the contact menu; returns the chat popup. */
	private View openChat() throws Exception {
		app.showContacts();
		// Opens the contact row's menu and picks Private chat; the friendship must already be
		// accepted for the row to exist.
		menu((ListView) app.main.findViewById(R.id.contactlist_listview), "Bo Other", "Private chat");
		return popup();
	}

	private static void send(View chat, String text) {
		EditText message = chat.findViewById(R.id.etMsg);
		message.setText(text);
		// Sending goes through the keyboard's send action on the message field.
		message.onEditorAction(EditorInfo.IME_ACTION_SEND);
	}

	@Test
	public void privateChat() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		app.me = new OtherUser("Ann");
		OtherUser me = app.me;
		bo.send("addFriend", "FriendID", me.userId);
		// A friend request plus its acceptance is what puts the other user in the contact list.
		me.send("acceptFriend", "FriendID", bo.userId);
		bo.send("addPrivateChatHistory", "FromID", bo.userId, "ToID", me.userId, "Message", "Hi Ann");
		app.start(false);
		View chat = openChat();
		idleUntil(() -> shows(chat, "Hi Ann") && shows(chat, "Bo Other"), 5000);
		// Opening the chat clears the unread notifications.
		idleUntil(() -> data(me.send("getPrivateChatNotification")).length() == 0, 5000);

		send(chat, "Hello Bo");
		idleUntil(() -> shows(chat, "Hello Bo") && pushed(bo, "CHATBOX"), 5000);
		// Index 1, because the seeded line sits at 0.
		assertEquals("Hello Bo", history(bo, me).getJSONObject(1).getString("Message"));
		// a quote and the letters null inside the text
		send(chat, "The \"annulled\" match");
		// Waits for the third line before reading it.
		idleUntil(() -> history(bo, me).length() == 3, 5000);
		assertEquals("The \"annulled\" match", history(bo, me).getJSONObject(2).getString("Message"));
		bo.send("addPrivateChatHistory", "FromID", bo.userId, "ToID", me.userId, "Message", "Still there?");
		idleUntil(() -> shows(chat, "Still there?"), 5000);

		chat.findViewById(R.id.btnClose).performClick();
		bo.send("addPrivateChatHistory", "FromID", bo.userId, "ToID", me.userId, "Message", "Bye");
		TextView badge = app.main.findViewById(R.id.chat_noti_number_tv);
		// A line that arrives after the popup is closed raises the badge to 1 and makes it
		// visible.
		idleUntil(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE, 5000);
	}

	@Test
	public void secondChatOpenedOverTheFirst() throws Exception {
		OtherUser bo = new OtherUser("Bo"), cy = new OtherUser("Cy");
		app.me = new OtherUser("Ann");
		for (OtherUser friend : new OtherUser[] {bo, cy}) {
			friend.send("addFriend", "FriendID", app.me.userId);
			app.me.send("acceptFriend", "FriendID", friend.userId);
		}
		app.start(false);
		openChat();
		menu((ListView) app.main.findViewById(R.id.contactlist_listview), "Cy Other", "Private chat");
		// The popup opened second is the one checked, so a line from the second friend must appear
		// there.
		View chat = popup();
		cy.send("addPrivateChatHistory", "FromID", cy.userId, "ToID", app.me.userId, "Message", "Hi from Cy");
		idleUntil(() -> shows(chat, "Hi from Cy"), 5000);
	}

	/** The server gives its times in UTC, on a 12-hour clock with AM or PM. */
	@Test
	public void serverTimesKeepTheirHalfOfTheDay() {
		// The expected text uses the default zone and locale; k is the 1-24 hour, so 3:04:05 PM
		// UTC is 15:04:05 UTC before the zone shift.
		String shown = new SimpleDateFormat("E, MMM dd, yyyy-k:mm:ss", Locale.getDefault())
				.format(Date.from(Instant.parse("2015-01-02T15:04:05Z")));
		assertEquals(shown, MyApplication.convertorTimezone("01/02/2015 3:04:05 PM"));
		// Both converters must give the same result.
		assertEquals(shown, ChatFunctionApplication.convertorTimezone("01/02/2015 3:04:05 PM"));
	}

	@Test
	public void roomChat() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		app.me = new OtherUser("Ann");
		// coView returns the room that both users share.
		String room = coView(app.me, bo);
		app.start(true);
		// The group chat button opens the room chat popup.
		app.main.findViewById(R.id.activity_groupChat).performClick();
		View chat = popup();
		send(chat, "Hi room");
		idleUntil(() -> shows(chat, "Hi room") && pushed(bo, "ROOM_CHATBOX"), 5000);
		bo.send("addGroupChatHistory", "RoomID", room, "FromID", bo.userId, "Message", "Hi Ann");
		idleUntil(() -> shows(chat, "Hi Ann"), 5000);
		JSONArray lines = data(bo.send("getGroupChatHistory", "RoomID", room));
		// Index 0 is this user's own line, the first one posted to the room.
		assertEquals("Hi room", lines.getJSONObject(0).getString("Message"));
	}

	@Test
	public void clearPrivateHistory() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		app.me = new OtherUser("Ann");
		bo.send("addFriend", "FriendID", app.me.userId);
		app.me.send("acceptFriend", "FriendID", bo.userId);
		bo.send("addPrivateChatHistory", "FromID", bo.userId, "ToID", app.me.userId, "Message", "Hi Ann");
		app.start(true);
		View chat = openChat();
		idleUntil(() -> shows(chat, "Hi Ann"), 5000);
		chat.findViewById(R.id.tv_clear_all).performClick();
		idleUntil(() -> !shows(chat, "Hi Ann"), 5000);
		// The clear empties the backend history seen from the other side as well.
		assertEquals(0, history(bo, app.me).length());
	}

	@Test
	public void updateDeleteClearThroughChatManager() throws Exception {
		OtherUser ann = new OtherUser("Ann"), bo = new OtherUser("Bo");
		AppDriver.register("Cy", "pw1234");
		String id = data(ann.send("addPrivateChatHistory", "FromID", ann.userId, "ToID", bo.userId, "Message", "Helo"))
				.getJSONObject(0).getString("ChatID");
		ChatManager chat = ChatManager.getInstance();

		Reply update = new Reply();
		chat.updateChat(ann.accessKey, null, id, "Hello", update);
		idleUntil(() -> update.ok != null, 5000);
		assertTrue(update.ok);
		assertEquals("Hello", history(bo, ann).getJSONObject(0).getString("Message"));

		Reply delete = new Reply();
		chat.deleteChat(ann.accessKey, id, delete);
		idleUntil(() -> delete.ok != null, 5000);
		assertTrue(delete.ok);
		assertEquals(0, history(bo, ann).length());

		bo.send("addPrivateChatHistory", "FromID", bo.userId, "ToID", ann.userId, "Message", "Hi");
		Reply clear = new Reply();
		chat.clearPrivateHistory(ann.accessKey, bo.userId, clear);
		idleUntil(() -> clear.ok != null, 5000);
		// The clear is checked by its code of 1 rather than by ok.
		assertEquals(1, clear.message.getInt("code"));
		assertEquals(0, history(bo, ann).length());
	}

	@Test
	public void onlyTheSenderChangesALine() throws Exception {
		OtherUser ann = new OtherUser("Ann"), bo = new OtherUser("Bo");
		AppDriver.register("Cy", "pw1234");
		String id = data(ann.send("addPrivateChatHistory", "FromID", ann.userId, "ToID", bo.userId, "Message", "Mine"))
				.getJSONObject(0).getString("ChatID");
		Reply update = new Reply(), delete = new Reply();
		ChatManager.getInstance().updateChat(bo.accessKey, null, id, "Yours", update);
		idleUntil(() -> update.ok != null, 5000);
		ChatManager.getInstance().deleteChat(bo.accessKey, id, delete);
		idleUntil(() -> delete.ok != null, 5000);
		assertFalse(update.ok);
		assertFalse(delete.ok);
		// Both the update and the delete are refused for someone other than the sender, and the
		// line stays as it was.
		assertEquals("Mine", history(bo, ann).getJSONObject(0).getString("Message"));
	}
}

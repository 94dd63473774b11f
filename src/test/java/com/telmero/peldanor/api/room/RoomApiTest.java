/*
 * Drives the room, app and co-browsing calls of RoomManager, RoomSocketFunctions and
 * CosynBrowserManager over the app's socket, then reads Backend's records or an OtherUser's pushes
 * to see what each call changed. Every test begins with connect, which brings the shared socket up
 * once and clears both manager singletons so nothing from an earlier test carries over. The calls
 * are asynchronous: each one gets a fresh Reply, and await idles the main looper until that
 * Reply's ok is set. OtherUser instances act as second clients, and pushed searches what the
 * server sent them by action name.
 */
package com.telmero.peldanor.api.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmero.afinoslib.socket.SocketConnection;
import com.telmero.afinoslib.socket.SocketRoundTripTest.Reply;
import com.telmero.afinoslib.socket.function.RoomSocketFunctions;
import com.peldanor.media.inputdate.objects.PlaylistUpdateCommentInputData;
import com.telmero.afinoslib.socket.object.cosyncbrowser.CosyncBrowserInputData;
import com.telmero.afinoslib.socket.object.cosyncmedia.MediaLoadVideoInputData;
import com.telmero.afinoslib.socket.object.room.RequestCloseAppInputData;
import com.telmero.afinoslib.socket.object.room.RequestOpenAppInputData;
import com.telmero.afinoslib.socket.object.room.RoomInviteFriendInputData;
import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.OtherUser;
import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.api.cosyncbrowser.CosynBrowserManager;
import com.telmero.peldanor.api.even.BroadCastEvent;
import com.telmero.peldanor.api.interfaces.CosynBrowserListener;
import com.telmero.peldanor.api.interfaces.WhiteBoardListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The room and co-browsing calls no screen reaches, made through the app's API classes. */
@RunWith(RobolectricTestRunner.class)
public class RoomApiTest {

	/** The app's socket, up; the managers made anew on it (as the starter's clean-up leaves them). */
	private static RoomManager connect() throws Exception {
		// Backend.start comes before the connect, so the server side exists when the socket tries
		// to reach it.
		Backend.start();
		// Connects only when the shared socket is down, so a socket an earlier test left up is
		// reused rather than opened twice.
		if (!SocketConnection.getInstance().isSocketConnected()) new ConnectionManager().connect();
		// The connection can finish after connect returns, so this polls isSocketConnected for up
		// to 10000 ms.
		AppDriver.idleUntil(() -> SocketConnection.getInstance().isSocketConnected(), 10000);
		// Both managers are singletons that outlive a test; clearing them resets whatever an
		// earlier test left in them before the instance is handed back.
		RoomManager.getInstance().clear();
		CosynBrowserManager.getInstance().clear();
		return RoomManager.getInstance();
	}

	/**
	 * Idles until the callback has set r.ok to true or false, failing after 10000 ms. It returns r
	 * so a result can be read in the same expression.
	 */
	private static Reply await(Reply r) throws Exception {
		AppDriver.idleUntil(() -> r.ok != null, 10000);
		return r;
	}

	/**
	 * True once any push u received has this Body.Action. It runs inside idleUntil, so the list is
	 * read again on each poll as new pushes arrive.
	 */
	private static boolean pushed(OtherUser u, String action) throws Exception {
		for (JSONObject p : u.pushes) if (p.getJSONObject("Body").getString("Action").equals(action)) return true;
		return false;
	}

	@Test
	public void createARoomSetItsBackgroundOpenAnAppAndDeleteIt() throws Exception {
		RoomManager rooms = connect();
		OtherUser ann = new OtherUser("Ann"), bo = new OtherUser("Bo");
		Reply created = new Reply();
		// The reply's first result row carries the new RoomID; the backend record must then hold
		// the given name and Ann's numeric id as owner.
		rooms.createRoom(ann.accessKey, "Ann's Cinema", "s1", RoomSocketFunctions.STORAGE_GOOGLEDRIVE, "t1", ann.userId, created);
		assertTrue(await(created).ok);
		String id = created.result.getJSONObject(0).getString("RoomID");
		Backend.Room room = Backend.start().room(id);
		assertEquals("Ann's Cinema", room.name);
		assertEquals(Long.parseLong(ann.userId), room.ownerId);

		Reply changed = new Reply();
		// The background goes as the Base64 text of three bytes with type png. The backend stores
		// it under a name ending in .png, and getBackgroundUrl must return that same name.
		rooms.changeBackground(ann.accessKey, Base64.getEncoder().encodeToString(new byte[] {1, 2, 3}), "png", id, changed);
		assertTrue(await(changed).ok);
		assertTrue(room.background.endsWith(".png"));
		Reply url = new Reply();
		rooms.getBackgroundUrl(ann.accessKey, id, url);
		assertEquals(room.background, await(url).result.getJSONObject(0).getString("BackgroundUrl"));
		Reply removed = new Reply();
		rooms.deleteBackground(ann.accessKey, id, removed);
		assertTrue(await(removed).ok);
		// After deleteBackground the record's background is the empty string, not null.
		assertEquals("", room.background);

		// Apps are opened and closed through RoomSocketFunctions directly. The close must name the
		// ID that the open returned, and its reply echoes that ID back.
		RoomSocketFunctions apps = new RoomSocketFunctions();
		RequestOpenAppInputData open = new RequestOpenAppInputData();
		open.setAccesskey(ann.accessKey);
		open.setRoomId(id);
		open.setObjectType("1000");
		Reply opened = new Reply();
		apps.requestOpenApp(open, opened);
		String appId = await(opened).result.getJSONObject(0).getString("ID");
		RequestCloseAppInputData close = new RequestCloseAppInputData();
		close.setAccesskey(ann.accessKey);
		close.setRoomId(id);
		close.setObjectType("1000");
		close.setObjectId(appId);
		Reply closed = new Reply();
		apps.requestCloseApp(close, closed);
		assertEquals(appId, await(closed).result.getJSONObject(0).getString("ID"));

		// Bo joins by invite and accept, so the room has a member to notify. After the delete, the
		// test waits for DELETE_ROOM among Bo's pushes.
		ann.send("inviteFriendToRoom", "RoomID", id, "FriendID", bo.userId, "PermissionID", "2");
		bo.send("acceptRoom", "RoomID", id);
		Reply deleted = new Reply();
		rooms.deleteRoom(ann.accessKey, id, deleted);
		assertTrue(await(deleted).ok);
		assertNull(Backend.start().room(id));
		AppDriver.idleUntil(() -> pushed(bo, "DELETE_ROOM"), 5000);
	}

	@Test
	public void onlyTheOwnerChangesARoomAndMyWorldStays() throws Exception {
		RoomManager rooms = connect();
		OtherUser ann = new OtherUser("Ann"), bo = new OtherUser("Bo");
		String myWorld = "" + Backend.start().user(ann.userId).myWorld.id;
		Reply mine = new Reply();
		// Even its owner can't delete My World; the reply fails with the description checked
		// below.
		rooms.deleteRoom(ann.accessKey, myWorld, mine);
		assertFalse(await(mine).ok);
		assertEquals("My World can't be deleted", mine.message.getString("description"));
		Reply other = new Reply();
		// Bo is not the owner of Ann's My World, so both his background change and his URL lookup
		// fail.
		rooms.changeBackground(bo.accessKey, "AQID", "png", myWorld, other);
		assertFalse(await(other).ok);
		Reply stranger = new Reply();
		rooms.getBackgroundUrl(bo.accessKey, myWorld, stranger);
		assertFalse(await(stranger).ok);
		Reply empty = new Reply();
		// A name made only of a space is refused.
		rooms.createRoom(ann.accessKey, " ", "s", 1, "t", ann.userId, empty);
		assertFalse(await(empty).ok);
	}

	@Test
	public void openAPageForTheRoomAndReceiveBroadcasts() throws Exception {
		connect();
		OtherUser ann = new OtherUser("Ann"), bo = new OtherUser("Bo");
		// Bo's My World is the shared room; Ann joins it by invite and accept before she opens a
		// page there.
		String room = "" + Backend.start().user(bo.userId).myWorld.id;
		bo.send("inviteFriendToRoom", "RoomID", room, "FriendID", ann.userId, "PermissionID", "2");
		ann.send("acceptRoom", "RoomID", room);
		Reply page = new Reply();
		// Opening a page for the room must reach the other member, Bo, as a COSYNC_BROWSER push.
		CosynBrowserManager.getInstance().openPage(ann.accessKey, "http://page.example/a", room, page);
		assertTrue(await(page).ok);
		AppDriver.idleUntil(() -> pushed(bo, "COSYNC_BROWSER"), 5000);

		// the app's socket now listens for Ann: a page Bo opens and Bo's drawing reach her listeners
		List<String> seen = new ArrayList<>();
		// The listeners write what the socket delivers into seen. A drawing adds its data.Line, or
		// "no data" when there is no data object, and an opened page adds "by roomId url".
		BroadCastEvent events = new BroadCastEvent();
		events.setWhiteBoardListener(new WhiteBoardListener() {
			public void onDrawing(JSONObject data, JSONObject header) {
				JSONObject line = data.optJSONObject("data");
				// optJSONObject gives null when data is missing or is not an object, which is the
				// case the last check forces.
				seen.add(line == null ? "no data" : line.optString("Line"));
			}
		});
		events.setCosynBrowserListener(new CosynBrowserListener() {
			public void onScroll() {
			}

			public void onOpenBrowser(String by, String roomId, String url) {
				seen.add(by + " " + roomId + " " + url);
			}
		});
		bo.send("cosyncBrowser", "Url", "http://page.example/b", "RoomID", room);
		AppDriver.idleUntil(() -> seen.contains(bo.userId + " " + room + " http://page.example/b"), 5000);
		bo.send("requestOpenRoom", "RoomID", room);
		ann.send("requestOpenRoom", "RoomID", room);
		// Both members open the room first; Bo's drawing is then expected back as its Line text,
		// "0,0-5,5".
		bo.send("broadcastBackData", "Line", "0,0-5,5");
		AppDriver.idleUntil(() -> seen.contains("0,0-5,5"), 5000);
		// a drawing whose body has no data object still reaches the whiteboard
		SocketConnection.getInstance().getListenerSocket().get(Backend.BROADCAST).isSuccess(new JSONObject(),
				new JSONObject().put("Action", "BROADCAST_BACK_DATA"), new JSONObject(), null, null);
		// The call above hands the BROADCAST listener an empty body and a header with Action
		// BROADCAST_BACK_DATA, so the whiteboard listener must record "no data".
		assertTrue(seen.contains("no data"));
	}

	/** A request gives the same strings each time it is built, as when it is logged or sent again. */
	@Test
	public void requestDataIsTheSameWhenBuiltAgain() {
		// Each request's getData is built twice, and the two arrays of arrays are compared element
		// by element.
		RequestCloseAppInputData close = new RequestCloseAppInputData();
		close.setObjectId("7");
		RoomInviteFriendInputData invite = new RoomInviteFriendInputData();
		invite.setDescription("Come in");
		CosyncBrowserInputData page = new CosyncBrowserInputData();
		page.setUrl("http://page.example/a");
		MediaLoadVideoInputData load = new MediaLoadVideoInputData();
		load.setVideoId("mH9cRt3yUz4");
		PlaylistUpdateCommentInputData comment = new PlaylistUpdateCommentInputData();
		comment.setCommentId("3");
		comment.setComment("Nice");
		String[][] first = {close.getData(), invite.getData(), page.getData(), load.getData(), comment.getData()};
		String[][] again = {close.getData(), invite.getData(), page.getData(), load.getData(), comment.getData()};
		assertArrayEquals(first, again);
		// Entries take the form Name="value": the close request's object id shows as ID="7", and
		// the video title that was never set shows as VideoTitle="".
		assertTrue(Arrays.asList(again[0]).contains("ID=\"7\""));
		assertTrue(Arrays.asList(again[3]).contains("VideoTitle=\"\""));
	}
}

/*
 * Calls PeldanorSocialMediasManager's media requests directly for a newly registered, signed-in
 * account and checks each outcome both in the reply and by reading lists back through the same
 * API. Reply is the listener every request gets; it records ok, data, result and message, and
 * await idles the app until ok is set, so each call completes before the next starts. A second
 * user, made a member of the owner's room, sends raw requests to show what others may not do and
 * collects the pushes the owner's changes produce. The helpers chain: signedIn gives the account,
 * playlist makes a list in its room, video adds an item, and videos and comments read them back.
 */
package com.peldanor.mediacosync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmero.afinoslib.socket.SocketRoundTripTest;
import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.OtherUser;
import com.telmero.peldanor.api.user.UserManagement;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The media calls the screens do not reach, as their callers use PeldanorSocialMediasManager. */
@RunWith(RobolectricTestRunner.class)
public class MediaApiTest {
	/**
	 * The manager's single instance, shared by every test and helper.
	 */
	private final PeldanorSocialMediasManager api = PeldanorSocialMediasManager.getInstance();

	@Test
	public void editAndDeleteCommentCountViewsOthersRefreshOnPushes() throws Exception {
		Backend.User me = signedIn();
		String room = String.valueOf(me.myWorld.id);
		OtherUser bo = member(me);
		String list = playlist(me, "Talks");
		String video = video(me, list, "kTr7vQ2mXa1", "Harbour Lights at Dusk");
		// The new comment's id is read from the nested data object of the reply.
		Reply added = await(reply -> api.addComment(me.accessKey, list, room, String.valueOf(me.id), "First", video, "", "1000", reply));
		String comment = added.data.getJSONObject("data").getString("CommentID");
		assertTrue(await(reply -> api.updateComment(me.accessKey, room, list, comment, "First, edited", video, reply)).ok);
		assertEquals("First, edited", comments(me, video).getJSONObject(0).getString("Comment"));
		// Bo may neither edit nor delete it
		assertEquals("0", OtherUser.code(bo.send("updateComment", "SocialMediaVideoID", video, "CommentID", comment, "Comment", "Mine")));
		// A reply code of "0" is the refusal asserted for another member's edit and delete.
		assertEquals("0", OtherUser.code(bo.send("deleteComment", "SocialMediaVideoID", video, "CommentID", comment)));
		// The owner's delete still succeeds, and the read-back then finds no comments.
		assertTrue(await(reply -> api.deleteComment(me.accessKey, list, video, room, comment, reply)).ok);
		assertEquals(0, comments(me, video).length());
		// The member must receive a push for both the edit and the delete, within 5 seconds.
		AppDriver.idleUntil(() -> bo.pushes.toString().contains("UPDATE_COMMENT_VIDEO") && bo.pushes.toString().contains("DELETE_COMMENT_VIDEO"), 5000);
		// Each successful call adds one view, so two calls give a count of 2.
		assertTrue(await(reply -> api.updateViewcount(me.accessKey, video, reply)).ok);
		assertTrue(await(reply -> api.updateViewcount(me.accessKey, video, reply)).ok);
		assertEquals(2, videos(me, list).getJSONObject(0).getInt("VideoViewCount"));
		// An id with no video fails, and the reason comes in the message's description.
		Reply unknown = await(reply -> api.updateViewcount(me.accessKey, "424242", reply));
		assertFalse(unknown.ok);
		assertEquals("Video not found", unknown.message.getString("description"));
	}

	@Test
	public void moveAndDeleteMediaListsBetweenOwnPlaylists() throws Exception {
		Backend.User me = signedIn();
		String from = playlist(me, "Inbox"), to = playlist(me, "Keep");
		String a = video(me, from, "kTr7vQ2mXa1", "Harbour Lights at Dusk"), b = video(me, from, "bW4nLp8sQe2", "Bread Baking");
		video(me, from, "mH9cRt3yUz4", "Mountain Train Ride");
		// The ids go as one JSON-array string; moving two of three leaves one in the source.
		assertTrue(await(reply -> api.moveMediaList(me.accessKey, from, "[" + a + "," + b + "]", to, reply)).ok);
		assertEquals(1, videos(me, from).length());
		assertEquals(2, videos(me, to).length());
		// Deleting one of the two moved videos leaves the other.
		assertTrue(await(reply -> api.deleteMediaList(me.accessKey, to, "[" + a + "]", reply)).ok);
		assertEquals(b, videos(me, to).getJSONObject(0).getString("SocialMediaVideoID"));
		// someone else's playlist can't be the target
		OtherUser bo = member(me);
		// The member creates a playlist in the same room, which the owner then targets.
		String his = data(bo.send("createPlaylist", "RoomID", String.valueOf(me.myWorld.id), "PlaylistName", "His")).getString("PlaylistID");
		// Moving into it fails, and the source playlist keeps its one video.
		assertFalse(await(reply -> api.moveMediaList(me.accessKey, to, b, his, reply)).ok);
		assertEquals(1, videos(me, to).length());
	}

	@Test
	public void vimeoSearchOverTheSocketPages() throws Exception {
		Backend.User me = signedIn();
		// An empty query still returns videos.
		Reply found = await(reply -> api.searchVideoVimeo(me.accessKey, "1", "10", "", reply));
		assertTrue(found.ok);
		JSONObject page = found.data.getJSONObject("data");
		assertTrue(page.getInt("total") > 0);
		assertTrue(page.getJSONArray("videos").getJSONObject(0).getString("id").length() > 0);
		// A query that matches nothing yields an empty videos array, not a failure.
		Reply none = await(reply -> api.searchVideoVimeo(me.accessKey, "1", "10", "zebra harp", reply));
		assertEquals(0, none.data.getJSONObject("data").getJSONArray("videos").length());
	}

	// ------------------------------------------------------------------ helpers

	/** A reply to one request through the media API. */
	public static class Reply implements OnPeldanorEventListener {
		/**
		 * Null until the reply arrives; the fields are volatile so the waiting thread sees what
		 * the callback wrote.
		 */
		public volatile Boolean ok;
		public volatile JSONObject data, message;
		public volatile JSONArray result;

		public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
			this.data = data;
			this.result = result;
			this.message = message;
			ok = true;
		}

		public void isFail(JSONObject message) {
			this.message = message;
			ok = false;
		}
	}

	public interface Call {
		void send(Reply reply) throws Exception;
	}

	public static Reply await(Reply reply) throws Exception {
		// Waits for either outcome; callers read ok to tell them apart.
		AppDriver.idleUntil(() -> reply.ok != null, 10000);
		return reply;
	}

	/**
	 * Creates the Reply, hands it to the request and waits, so each request fits in one test line.
	 */
	static Reply await(Call call) throws Exception {
		Reply reply = new Reply();
		call.send(reply);
		return await(reply);
	}

	/** A new account signed in through the app's own UserManagement; the backend's view of it. */
	static Backend.User signedIn() throws Exception {
		// A new account per call, so tests share no users.
		String name = AppDriver.register("Cy", "pw1234");
		SocketRoundTripTest.Reply login = new SocketRoundTripTest.Reply();
		UserManagement.getUser().login(name, "pw1234", null, login);
		AppDriver.idleUntil(() -> login.ok != null, 10000);
		// The access key from the app's login picks out the same account in the Backend.
		return Backend.start().userByKey(login.data.getJSONObject("data").getString("AccessKey"));
	}

	static OtherUser member(Backend.User me) throws Exception {
		OtherUser bo = new OtherUser("Bo");
		String room = String.valueOf(me.myWorld.id);
		SocketRoundTripTest.Reply invited = new SocketRoundTripTest.Reply();
		// The owner invites through the app's RoomManager and waits for the answer before the
		// member accepts.
		com.telmero.peldanor.api.room.RoomManager.getInstance().inviteFriend(me.accessKey, "", bo.userId, String.valueOf(me.id), 2, room, invited);
		AppDriver.idleUntil(() -> invited.ok != null, 10000);
		// The member accepts and opens the room, so it is in the room when later requests run.
		bo.send("acceptRoom", "RoomID", room);
		bo.send("requestOpenRoom", "RoomID", room);
		return bo;
	}

	String playlist(Backend.User me, String name) throws Exception {
		// Returns the new playlist's id from the nested data object.
		return await(reply -> api.createPlaylist(me.accessKey, "1000", "", true, name, String.valueOf(me.id),
				String.valueOf(me.myWorld.id), 1, reply)).data.getJSONObject("data").getString("PlaylistID");
	}

	String video(Backend.User me, String list, String id, String name) throws Exception {
		// Returns the new video's id, as later requests refer to it.
		return await(reply -> api.addVideo(me.accessKey, String.valueOf(me.myWorld.id), "1000", "", String.valueOf(me.id), list,
				"", id, name, "", 1, reply)).data.getJSONObject("data").getString("SocialMediaVideoID");
	}

	JSONArray videos(Backend.User me, String list) throws Exception {
		return await(reply -> api.getVideos(me.accessKey, list, 0, 0, reply)).result;
	}

	JSONArray comments(Backend.User me, String video) throws Exception {
		return await(reply -> api.getComment(me.accessKey, 0, 0, video, reply)).result;
	}

	static JSONObject data(JSONObject reply) throws Exception {
		// A raw reply nests its payload under Body, then Data, then data.
		return reply.getJSONObject("Body").getJSONObject("Data").getJSONObject("data");
	}
}

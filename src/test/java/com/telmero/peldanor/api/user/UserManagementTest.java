/*
 * Checks UserManagement calls against Backend. A newly registered user logs in and befriends an
 * OtherUser, switches presence with hideActive and then active, and looks up profiles by SIP user
 * and by user id. Each call gets a Reply made by reply and is waited on by await. presenceSeen
 * reads the friend's pushes to see which presence reached him.
 */
package com.telmero.peldanor.api.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmero.afinoslib.socket.SocketRoundTripTest.Reply;
import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.OtherUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The UserManagement calls no screen makes (active, hideActive, profile by SIP, basic profile). */
@RunWith(RobolectricTestRunner.class)
public class UserManagementTest {

	/**
	 * Idles the looper until the callback has set ok, up to 10000 ms.
	 */
	private static Reply await(Reply reply) throws Exception {
		AppDriver.idleUntil(() -> reply.ok != null, 10000);
		return reply;
	}

	/** The newest PRESENCE push about userId that friend received, "" if none. */
	private static String presenceSeen(OtherUser friend, String userId) throws Exception {
		String seen = "";
		// Every push is read in order and the last match wins, so a later PRESENCE push overrides
		// an earlier one. Body.Data.data is read for each push before its action is checked.
		for (JSONObject p : friend.pushes) {
			JSONObject body = p.getJSONObject("Body"), data = body.getJSONObject("Data").getJSONObject("data");
			if (body.getString("Action").equals("PRESENCE") && data.getString("FriendID").equals(userId)) {
				seen = data.getString("PresenceID");
			}
		}
		return seen;
	}

	@Test
	public void activeHideAndOtherProfiles() throws Exception {
		UserManagement users = UserManagement.getUser();
		String name = AppDriver.register("Lea", "secret1");
		Reply login = new Reply();
		users.login(name, "secret1", null, login);
		// The login reply's data field holds JSON as a string, parsed again to get AccessKey and
		// UserID.
		JSONObject me = new JSONObject(await(login).data.getString("data"));
		String key = me.getString("AccessKey"), id = me.getString("UserID");
		OtherUser bo = new OtherUser("Bo");
		assertTrue(await(reply(r -> users.addFriend(bo.userId, "hi", key, r))).ok);
		// Bo accepts over his own connection, and the reply code must be "1".
		assertEquals("1", OtherUser.code(bo.send("acceptFriend", "FriendID", id)));

		assertTrue(await(reply(r -> users.hideActive(key, r))).ok);
		// After hideActive, Bo must see a PresenceID of "4" for Lea; after active, "1".
		AppDriver.idleUntil(() -> presenceSeen(bo, id).equals("4"), 5000);
		assertTrue(await(reply(r -> users.active(key, r))).ok);
		AppDriver.idleUntil(() -> presenceSeen(bo, id).equals("1"), 5000);

		String sip = Backend.start().user(bo.userId).sipUser;
		assertEquals(bo.userId, await(reply(r -> users.getUserProfileSIP(key, sip, r))).result.getJSONObject(0).getString("UserID"));
		JSONObject basic = await(reply(r -> users.getBasicUserProfile(key, bo.userId, r))).result.getJSONObject(0);
		assertEquals("Bo Other", basic.getString("DisplayName"));
		assertEquals("", basic.getString("ImageAvatar"));

		// An unknown SIP user fails with the description "User not found".
		Reply unknown = await(reply(r -> users.getUserProfileSIP(key, "999", r)));
		assertEquals(false, unknown.ok);
		assertEquals("User not found", unknown.message.getString("description"));
		// a request that can't be built is answered as failed, not left waiting
		Reply unsent = await(reply(r -> users.getUserProfileSIP(key, "{", r)));
		assertEquals(false, unsent.ok);
		assertEquals("The request was not sent", unsent.message.getString("description"));
		bo.close();
	}

	private interface Call {
		void send(Reply r);
	}

	/**
	 * Makes the Reply, hands it to call and returns it, so one expression can both send a call and
	 * await it.
	 */
	private static Reply reply(Call call) {
		Reply r = new Reply();
		call.send(r);
		return r;
	}
}

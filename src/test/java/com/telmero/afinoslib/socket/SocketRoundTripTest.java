package com.telmero.afinoslib.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.api.interfaces.ConnectionListener;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.UserManagement;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class SocketRoundTripTest {

	/**
	 * Collects one answer. ok stays null until isSuccess or isFail runs, which is what await polls
	 * for. The fields are volatile so the polling test thread sees values written by the thread
	 * that runs the callback.
	 */
	public static class Reply implements OnPeldanorEventListener {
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

	/**
	 * Polls up to 500 rounds of idle plus a 20 ms sleep, so about 10 seconds plus idle time. The
	 * check after the loop turns a timeout into a failed assertion.
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("no answer in time", done.call());
	}

	static Reply await(Reply reply) throws Exception {
		await(() -> reply.ok != null);
		return reply;
	}

	@Test
	public void registerThenLoginByPasswordAndByAccessKey() throws Exception {
		Backend.start();
		UserManagement users = UserManagement.getUser(); // made before the socket exists
		// The one-element array lets the anonymous listener set the flag while the local variable
		// stays effectively final.
		final boolean[] connected = {false};
		ConnectionManager connection = new ConnectionManager();
		connection.handleConnection(new ConnectionListener() {
			public void isConnected() {
				connected[0] = true;
			}

			public void isDisconnected() {
			}

			public void isError() {
			}
		});
		connection.connect();
		await(() -> connected[0]);

		// The nanoTime suffix keeps the user name unique, so repeated registrations against the
		// same backend never collide.
		String name = "alice" + System.nanoTime();
		assertTrue(await(reply(r -> users.register(name, "Alice", "Liddell", "s3cret!", name + "@mail.example",
				"7/4/1990", null, "Norway", "Oslo", r))).ok);

		Reply login = await(reply(r -> users.login(name, "s3cret!", null, r)));
		assertTrue(login.ok);
		// The reply's data field holds the user record as a JSON string, so it is parsed a second
		// time.
		JSONObject me = new JSONObject(login.data.getString("data"));
		assertEquals("Alice Liddell", me.getString("DisplayName"));
		assertTrue(me.getString("AccessKey").matches("[A-Za-z][A-Za-z0-9_.-]*"));
		assertEquals(0, Integer.parseInt(me.getString("ContactRequest")));

		// With name and password null, only the AccessKey identifies the user, and the same UserID
		// must come back.
		Reply rebind = await(reply(r -> users.login(null, null, me.getString("AccessKey"), r)));
		assertEquals(me.getString("UserID"), new JSONObject(rebind.data.getString("data")).getString("UserID"));

		Reply wrong = await(reply(r -> users.login(name, "guess", null, r)));
		assertFalse(wrong.ok);
		assertEquals("Invalid user name or password", wrong.message.getString("description"));
	}

	@Test
	public void repliesRouteBySuccessCodeAndAction() throws Exception {
		SocketConnection connection = SocketConnection.getInstance();
		NotifyCallback callback = new NotifyCallback(connection);
		Reply ok = new Reply(), failed = new Reply(), pushed = new Reply();
		// Listeners are keyed by event name. Putting a new Reply before each frame replaces the
		// previous one, so each Reply sees only its own frame.
		connection.getListenerSocket().put("probe-result", ok);
		callback.on("probe-result", null, frame("1", "", "{\"Name\":\"x\"}"));
		assertTrue(ok.ok);
		// The single object sent as data is expected to arrive as a one-element result array.
		assertEquals("x", ok.result.getJSONObject(0).getString("Name"));

		connection.getListenerSocket().put("probe-result", failed);
		callback.on("probe-result", null, frame("0", "", "[]"));
		assertFalse(failed.ok);
		assertEquals("reason", failed.message.getString("description"));

		connection.getListenerSocket().put("probe-result", pushed);
		// Code 0 with a non-empty Action is expected to reach isSuccess, not isFail.
		callback.on("probe-result", null, frame("0", "CHANGE_NAME", "{}"));
		assertTrue(pushed.ok);
	}

	interface Send {
		void send(Reply r) throws Exception;
	}

	static Reply reply(Send send) throws Exception {
		Reply r = new Reply();
		send.send(r);
		return r;
	}

	/**
	 * Builds a reply envelope. code goes in quoted as Body.Data.code and unquoted as message.code,
	 * so it must be numeric. data is spliced in raw and must be valid JSON. For example, code "0"
	 * gives message {"code":0,"description":"reason"}.
	 */
	static String frame(String code, String action, String data) {
		return "{\"Header\":{},\"Body\":{\"ID\":\"\",\"ObjectType\":\"\",\"Action\":\"" + action + "\",\"Data\":{\"code\":\""
				+ code + "\",\"message\":{\"code\":" + code + ",\"description\":\"reason\"},\"data\":" + data + "}}}";
	}
}

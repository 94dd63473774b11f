package com.telmero.peldanor;

import static org.junit.Assert.assertNotNull;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import okhttp3.OkHttpClient;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import standin.Backend;

/**
 * A second user of the backend stand-in, on a socket client of its own, for the jobs where another
 * person sends requests, chats or causes pushes. It speaks the app's envelope.
 */
public class OtherUser {
	public final String userName;
	/**
	 * Null until the login in the constructor succeeds, so register and login go out without an
	 * AccessKey.
	 */
	public String userId, accessKey;
	/** Every push this user received, as {channel, Header, Body}. */
	public final List<JSONObject> pushes = new CopyOnWriteArrayList<>();
	private final BlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();
	private final Socket socket;

	/** Registers a new account named name + a number and signs it in. */
	public OtherUser(String name) throws Exception {
		int port = Backend.start().socketPort();
		userName = name + System.nanoTime();
		IO.Options options = new IO.Options();
		// a client of its own: the library's shared one runs at most 64 open sockets at once
		OkHttpClient client = new OkHttpClient();
		options.callFactory = client;
		options.webSocketFactory = client;
		options.transports = new String[] {WebSocket.NAME}; // as the app's client: no transport upgrade
		socket = IO.socket("http://127.0.0.1:" + port, options);
		// The connect event puts an empty object in the queue, which the constructor waits on for
		// up to 10 seconds.
		socket.on(Socket.EVENT_CONNECT, a -> replies.add(new JSONObject()));
		for (String channel : new String[] {Backend.PRIVATE, Backend.PUBLIC, Backend.MEDIA, Backend.BROADCAST}) {
			socket.on(channel, a -> pushes.add(parse(a, channel)));
		}
		socket.connect();
		assertNotNull("no connection", replies.poll(10, TimeUnit.SECONDS));
		send("register", "UserName", userName, "Password", "pw", "FirstName", name, "LastName", "Other");
		// The login reply carries the user record as a JSON string in Body.Data.data.
		JSONObject me = new JSONObject(send("login", "UserName", userName, "Password", "pw")
				.getJSONObject("Body").getJSONObject("Data").getString("data"));
		userId = me.getString("UserID");
		accessKey = me.getString("AccessKey");
	}

	/** Sends a request with this user's AccessKey and the given data pairs; returns the reply envelope. */
	public JSONObject send(String event, String... pairs) throws Exception {
		JSONObject data = new JSONObject();
		if (accessKey != null) data.put("AccessKey", accessKey);
		// Pairs are read two at a time as key then value; an odd last item is ignored.
		for (int i = 0; i + 1 < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
		JSONObject body = new JSONObject().put("ID", "").put("ObjectType", "").put("Action", "").put("Data", data);
		// Stale entries are cleared before the one-time -result listener is added, so the poll can
		// only take this request's answer.
		replies.clear();
		socket.once(event + "-result", a -> replies.add(parse(a, null)));
		socket.emit(event, new JSONObject().put("Header", new JSONObject()).put("Body", body).toString());
		JSONObject reply = replies.poll(10, TimeUnit.SECONDS);
		assertNotNull("no reply to " + event, reply);
		return reply;
	}

	/** The reply's Body.Data.code: "1" on success. */
	public static String code(JSONObject reply) throws Exception {
		return reply.getJSONObject("Body").getJSONObject("Data").getString("code");
	}

	public void close() {
		socket.disconnect();
	}

	/**
	 * Reads the first argument's text as JSON. putOpt adds channel only when it is not null, so
	 * replies carry none. A parse failure becomes an unchecked exception because the listeners
	 * cannot throw checked ones.
	 */
	private static JSONObject parse(Object[] args, String channel) {
		try {
			return new JSONObject(args[0].toString()).putOpt("channel", channel);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

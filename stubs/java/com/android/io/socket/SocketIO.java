/*
 * Stand-in for the socket client library the app was written against (com.android.io.socket):
 * a thin adapter over io.socket:socket.io-client that hands the connection's events on to an
 * IOCallback. The app reconnects by itself (reconnect(), or a new connect when isCleanup is set),
 * so the client's own automatic reconnection is off.
 */
package com.android.io.socket;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.WebSocket;
import io.socket.parser.Packet;
import io.socket.parser.Parser;

import java.net.MalformedURLException;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocketIO {

	/** True once the connection is gone for good: a new connect is needed, not a reconnect. */
	public static boolean isCleanup;

	private volatile Socket socket;

	public SocketIO() {
	}

	public SocketIO(String url, IOCallback callback) throws MalformedURLException {
		connect(url, callback);
	}

	/** Connects to url; a connection made earlier by this object is dropped first. */
	public void connect(String url, final IOCallback callback) throws MalformedURLException {
		if (url == null) {
			throw new MalformedURLException("no url");
		}
		IO.Options options = new IO.Options();
		options.forceNew = true;
		options.reconnection = false;
		// WebSocket from the start: a polling-to-WebSocket upgrade can lose a packet sent meanwhile
		options.transports = new String[] {WebSocket.NAME};
		final Socket s;
		try {
			s = IO.socket(url, options);
		} catch (URISyntaxException e) {
			throw new MalformedURLException(e.getMessage());
		}
		Socket old = socket;
		socket = s;
		if (old != null) {
			old.disconnect();
		}
		s.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
			public void call(Object... args) {
				if (s != socket) return;
				isCleanup = false;
				try {
					callback.onConnect();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		});
		final Emitter.Listener error = new Emitter.Listener() {
			public void call(Object... args) {
				if (s != socket) return;
				Object cause = args.length > 0 ? args[0] : null;
				SocketIOException e = cause instanceof Throwable
						? new SocketIOException(String.valueOf(((Throwable) cause).getMessage()), (Throwable) cause)
						: new SocketIOException(String.valueOf(cause));
				try {
					callback.onError(e);
				} catch (RuntimeException ex) {
					ex.printStackTrace();
				}
			}
		};
		s.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
			public void call(Object... args) {
				if (s != socket) return;
				isCleanup = true;
				try {
					callback.onDisconnect();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				// a disconnect the app did not ask for (not through disconnect()) is an error too
				Object reason = args.length > 0 ? args[0] : null;
				if (!"io client disconnect".equals(reason)) {
					error.call("disconnected: " + reason);
				}
			}
		});
		s.on(Socket.EVENT_CONNECT_ERROR, error);
		s.on(Socket.EVENT_ERROR, error);
		// every named event of the default namespace goes to IOCallback.on
		s.io().on(Manager.EVENT_PACKET, new Emitter.Listener() {
			public void call(Object... args) {
				Packet<?> p = (Packet<?>) args[0];
				if (s != socket || (p.type != Parser.EVENT && p.type != Parser.BINARY_EVENT)
						|| !"/".equals(p.nsp) || !(p.data instanceof JSONArray)) return;
				JSONArray data = (JSONArray) p.data;
				Object[] eventArgs = new Object[Math.max(0, data.length() - 1)];
				for (int i = 0; i < eventArgs.length; i++) {
					Object v = data.opt(i + 1);
					eventArgs[i] = v == JSONObject.NULL ? null : v;
				}
				try {
					callback.on(data.optString(0), null, eventArgs);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		});
		s.connect();
	}

	public void emit(String event, Object... args) {
		Socket s = socket;
		if (s != null) {
			s.emit(event, args);
		}
	}

	public void disconnect() {
		Socket s = socket;
		isCleanup = true;
		if (s != null) {
			s.disconnect();
		}
	}

	public void reconnect() {
		Socket s = socket;
		if (s != null && !s.connected()) {
			s.connect();
		}
	}

	public boolean isConnected() {
		Socket s = socket;
		return s != null && s.connected();
	}
}

/*
 * Stand-in for the Facebook SDK 3.x Graph request (com.facebook.Request); no network. The static
 * part plays the Graph service for the device account (Session.setDeviceAccount): "me" answers
 * that account, a POST to me/<edge> (photos, apprequests) keeps what was sent under a new id (bytes
 * as base64), GET of me/<edge> lists the account's, and GET / DELETE of that id answer it / remove it. The
 * FQL friend query answers the account's friends (Session.addDeviceFriend). A token works only for
 * the account it was issued for; anything else answers a Graph error.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.os.Looper;

import com.facebook.model.GraphObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	private static JSONObject account;
	private static JSONArray friends = new JSONArray();
	private static final Map<String, JSONObject> posted = new LinkedHashMap<String, JSONObject>();
	private static int lastId;

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		// A null httpMethod is kept as null here, while the SDK's Request takes null as GET.
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	/** Runs the requests on a worker thread; each callback runs on the main thread. */
	public static void executeBatchAsync(final Request... requests) {
		new Thread() {
			@Override
			public void run() {
				for (final Request request : requests) {
					JSONObject reply = serve(request.session == null ? null : request.session.getAccessToken(),
							request.graphPath, request.parameters, request.httpMethod.name());
					JSONObject error = reply.optJSONObject("error");
					final Response response = error != null
							? new Response(null, new FacebookRequestError(error.optString("message")))
							: new Response(new GraphObject(reply), null);
					if (request.callback != null) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								request.callback.onCompleted(response);
							}
						});
					}
				}
			}
		}.start();
	}

	static synchronized void setAccount(String id, String firstName, String lastName) {
		account = null;
		friends = new JSONArray();
		if (id != null) {
			Map<String, String> user = new HashMap<String, String>();
			user.put("id", id);
			user.put("first_name", firstName);
			user.put("last_name", lastName);
			user.put("name", firstName + " " + lastName);
			account = new JSONObject(user);
		}
	}

	static synchronized void addFriend(String id, String name) {
		Map<String, String> friend = new HashMap<String, String>();
		friend.put("uid", id);
		friend.put("name", name);
		friend.put("pic_square", "");
		friends.put(new JSONObject(friend));
	}

	/** A new access token for the device account, or null when the device has no account. */
	public static synchronized String issueToken() {
		return account == null ? null : "fb." + account.optString("id") + "." + UUID.randomUUID();
	}

	/** Answers one Graph call made with the given token. */
	public static synchronized JSONObject serve(String token, String graphPath, Bundle parameters,
			String httpMethod) {
		if (account == null || token == null || !token.startsWith("fb." + account.optString("id") + ".")) {
			return error("OAuthException", "Error validating access token");
		}
		String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
		try {
			if ("POST".equals(httpMethod) && path.startsWith("me/")) {
				JSONObject object = new JSONObject();
				if (parameters != null) {
					for (String key : parameters.keySet()) {
						if (parameters.get(key) instanceof String) {
							object.put(key, parameters.getString(key));
						} else if (parameters.get(key) instanceof byte[]) {
							object.put(key, Base64.encodeToString((byte[]) parameters.get(key), Base64.NO_WRAP));
						}
					}
				}
				String id = String.valueOf(++lastId);
				object.put("id", id);
				object.put("from", new JSONObject().put("id", account.optString("id"))
						.put("name", account.optString("name")));
				object.put("edge", path);
				posted.put(id, object);
				return new JSONObject().put("id", id);
			}
			if ("GET".equals(httpMethod) && path.equals("fql")) {
				String q = parameters == null ? "" : parameters.getString("q");
				if (q == null || !q.replace(" ", "").contains("FROMfriendWHEREuid1=me()")) {
					return error("FQLException", "Unsupported query: " + q);
				}
				return new JSONObject().put("data", friends);
			}
			if ("GET".equals(httpMethod) && path.startsWith("me/")) {
				JSONArray data = new JSONArray();
				for (JSONObject o : posted.values()) {
					if (path.equals(o.optString("edge")) && account.optString("id").equals(o.getJSONObject("from").optString("id"))) data.put(o);
				}
				return new JSONObject().put("data", data);
			}
			JSONObject object = path.equals("me") ? account : posted.get(path);
			if (object != null && "GET".equals(httpMethod)) {
				return object;
			}
			if (object != null && "DELETE".equals(httpMethod) && posted.remove(path) != null) {
				return new JSONObject().put("success", true);
			}
		} catch (JSONException e) {
			return error("GraphMethodException", e.getMessage());
		}
		return error("GraphMethodException", "Unsupported " + httpMethod + " request: " + graphPath);
	}

	private static JSONObject error(String type, String message) {
		Map<String, String> error = new HashMap<String, String>();
		error.put("type", type);
		error.put("message", message);
		return new JSONObject(Collections.singletonMap("error", new JSONObject(error)));
	}
}

/*
 * Stand-in for the backend's socket events (profile, friends, rooms, chat, co-browsing): each one
 * works on Backend's in-memory users, rooms and chats and answers on "<event>-result".
 */
package standin;

import standin.Backend.Fail;
import standin.Backend.Req;
import standin.Backend.Room;
import standin.Backend.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Events {
	static class Chat {
		long id, from, to, room;
		String text;
		long date;
		boolean read;
	}

	static class Invite {
		long id, from, to;
		Room room;
		String permission, description;
		long date;
	}

	private final Backend b;
	private final List<Chat> chats = new ArrayList<Chat>();
	private final List<Invite> invites = new ArrayList<Invite>();

	private Events(Backend b) {
		this.b = b;
	}

	static void install(Backend b) {
		new Events(b).profile().friends().rooms().chat();
	}

	// ---------------------------------------------------------------- profile

	private Events profile() {
		b.on("login", r -> {
			User u;
			String name = r.str("UserName").trim();
			if (!name.isEmpty()) {
				u = byName(name);
				if (u == null || u.password == null || !u.password.equals(r.str("Password"))) {
					throw new Fail("Invalid user name or password");
				}
			} else if (!r.str("AccessKey").isEmpty()) {
				u = b.userByKey(r.str("AccessKey"));
				if (u == null) throw new Fail("Your session has expired, please sign in again");
			} else {
				throw new Fail("User name and password are required");
			}
			boolean cameOnline = u.clients.isEmpty();
			b.bind(r.client, u);
			if (cameOnline) b.presenceChanged(u);
			r.ok(b.loginData(u));
		});
		b.on("register", r -> {
			String name = r.str("UserName").trim();
			if (name.isEmpty() || r.str("Password").isEmpty()) throw new Fail("User name and password are required");
			if (byName(name) != null) throw new Fail("The user name " + name + " is already taken");
			User u = b.newUser(name, r.str("Password"), r.str("FirstName").trim(), r.str("LastName").trim());
			u.altEmail = r.str("AlternativeEmail").trim();
			u.birthDate = r.str("BirthDate");
			u.gender = r.str("Gender");
			u.country = r.str("Country");
			u.city = r.str("City");
			u.interest = r.str("Interest");
			r.ok(new JSONObject().put("UserID", String.valueOf(u.id)).put("UserName", u.userName));
		});
		b.on("getProfile", r -> {
			User me = r.need(), u = r.str("UserID").isEmpty() ? me : target(r, "UserID");
			JSONObject p = new JSONObject().put("DisplayName", u.displayName).put("FirstName", u.firstName)
					.put("LastName", u.lastName).put("AlternativeEmail", u.altEmail).put("BirthDate", u.birthDate)
					.put("Gender", u.gender).put("Country", u.country).put("City", u.city);
			r.ok(new JSONArray().put(basic(u, me).put("PersonalProfile", p).put("ImageUrl", u.imageUrl)));
		});
		b.on("getBasicProfile", r -> {
			User me = r.need();
			r.ok(new JSONArray().put(basic(target(r, "UserID"), me)));
		});
		b.on("getUserProfileBySIP", r -> {
			User me = r.need(), found = null;
			for (User u : b.users.values()) if (u.sipUser.equals(r.str("SIPUser"))) found = u;
			if (found == null) throw new Fail("User not found");
			r.ok(new JSONArray().put(basic(found, me)));
		});
		b.on("updateProfile", r -> {
			User u = r.need();
			if (r.str("ProfileImageState").equals("update")) {
				u.imageUrl = b.saveImage("u" + u.id + "_", r.str("ProfileImageContent"), r.str("ProfileImageExtension"));
			}
			// an empty field keeps its value: the client leaves the fields it doesn't edit empty
			u.firstName = keep(u.firstName, r.str("PFirstName"));
			u.lastName = keep(u.lastName, r.str("PLastName"));
			u.displayName = keep(u.displayName, r.str("PDisplayName"));
			u.birthDate = keep(u.birthDate, r.str("PBirthDate"));
			u.gender = keep(u.gender, r.str("PGender"));
			u.city = keep(u.city, r.str("PCity"));
			u.country = keep(u.country, r.str("PCountry"));
			u.altEmail = keep(u.altEmail, r.str("PAlternativeEmail"));
			r.ok(new JSONArray().put(basic(u, u).put("ImageUrl", u.imageUrl)));
		});
		b.on("changePassword", r -> {
			User u = r.need();
			if (u.password == null || !u.password.equals(r.str("CurrentPassword"))) throw new Fail("The current password is not correct");
			if (r.str("NewPassword").isEmpty()) throw new Fail("The new password is empty");
			u.password = r.str("NewPassword");
			r.ok(null);
		});
		b.on("logout", r -> {
			User u = b.clientUsers.remove(r.client);
			if (u != null && u.clients.remove(r.client) && u.clients.isEmpty()) {
				b.leaveRoom(u);
				b.presenceChanged(u);
			}
			r.ok(null);
		});
		b.on("activeNow", r -> {
			User u = r.need();
			u.hidden = false;
			b.presenceChanged(u);
			r.ok(null);
		});
		b.on("hideActive", r -> {
			User u = r.need();
			u.hidden = true;
			b.presenceChanged(u);
			r.ok(null);
		});
		b.on("updatePresence", r -> {
			User u = r.need();
			if (!r.str("PresenceID").matches("[1-4]")) throw new Fail("Unknown presence");
			u.presenceId = r.str("PresenceID");
			b.presenceChanged(u);
			r.ok(null);
		});
		return this;
	}

	// ---------------------------------------------------------------- friends

	private Events friends() {
		b.on("getContact", r -> {
			User me = r.need();
			JSONArray list = new JSONArray();
			for (long id : me.friends) {
				User f = b.users.get(id);
				JSONArray roomIds = new JSONArray();
				JSONObject details = new JSONObject();
				for (Room room : b.rooms.values()) {
					if (room.ownerId != f.id) continue;
					roomIds.put(String.valueOf(room.id));
					details.put(String.valueOf(room.id), new JSONObject().put("Name", room.name));
				}
				list.put(new JSONObject().put("FriendID", String.valueOf(f.id)).put("DisplayName", f.displayName)
						.put("ImageAvatar", f.imageUrl).put("PresenceID", f.presence()).put("SIPUser", f.sipUser)
						.put("Rooms", roomIds).put("RoomsDetails", details).put("Status", "1"));
			}
			r.ok(list);
		});
		b.on("searchContact", r -> {
			User me = r.need();
			String text = r.str("FriendName").trim().toLowerCase(Locale.ROOT);
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (User u : b.users.values()) {
				if (u == me || !(u.displayName + " " + u.userName + " " + u.firstName + " " + u.lastName)
						.toLowerCase(Locale.ROOT).contains(text)) continue;
				String status = me.friends.contains(u.id) ? "0" : u.requests.containsKey(me.id) ? "2"
						: me.requests.containsKey(u.id) ? "3" : "1";
				found.add(new JSONObject().put("UserID", String.valueOf(u.id)).put("DisplayName", u.displayName)
						.put("City", u.city).put("ImageAvatar", u.imageUrl).put("Status", status));
			}
			r.ok(page(found, r.num("Offset"), r.num("Limit")));
		});
		b.on("addFriend", r -> {
			User me = r.need(), f = target(r, "FriendID");
			if (f == me) throw new Fail("You can't add yourself");
			if (me.friends.contains(f.id)) throw new Fail(f.displayName + " is already your friend");
			if (f.requests.containsKey(me.id)) throw new Fail("The request was already sent");
			f.requests.put(me.id, new String[] {r.str("Description"), Backend.date(System.currentTimeMillis())});
			b.push(f, Backend.PRIVATE, "", "", "ADD_FRIEND", new JSONObject().put("FriendID", String.valueOf(me.id))
					.put("DisplayName", me.displayName));
			r.ok(null);
		});
		b.on("acceptFriend", r -> {
			User me = r.need(), f = target(r, "FriendID");
			if (me.requests.remove(f.id) == null) throw new Fail("There is no friend request from " + f.displayName);
			me.friends.add(f.id);
			f.friends.add(me.id);
			f.requests.remove(me.id);
			b.push(f, Backend.PRIVATE, "", "", "ACCEPT_FRIEND", new JSONObject().put("PresenceID", me.presence())
					.put("DisplayName", me.displayName).put("FriendID", String.valueOf(me.id)).put("ImageAvatar", me.imageUrl));
			r.ok(new JSONArray().put(basic(f, me).put("FriendID", String.valueOf(f.id))));
		});
		b.on("ignoreFriend", r -> {
			User me = r.need(), f = target(r, "FriendID");
			if (me.requests.remove(f.id) == null) throw new Fail("There is no friend request from " + f.displayName);
			b.push(f, Backend.PRIVATE, "", "", "IGNORE_FRIEND", new JSONObject().put("UserID", String.valueOf(me.id))
					.put("DisplayName", me.displayName));
			r.ok(null);
		});
		b.on("unfriend", r -> {
			User me = r.need(), f = target(r, "FriendID");
			if (!me.friends.remove(f.id)) throw new Fail(f.displayName + " is not your friend");
			f.friends.remove(me.id);
			b.push(f, Backend.PRIVATE, "", "", "UNFRIEND", new JSONObject().put("DisplayName", me.displayName)
					.put("UserID", String.valueOf(me.id)));
			r.ok(null);
		});
		b.on("flagUser", r -> {
			User me = r.need(), f = target(r, "FlagedUserID");
			me.flagged.add(f.id);
			r.ok(null);
		});
		b.on("getContactNotification", r -> {
			User me = r.need();
			JSONArray list = new JSONArray();
			for (java.util.Map.Entry<Long, String[]> e : me.requests.entrySet()) {
				User f = b.users.get(e.getKey());
				list.put(new JSONObject().put("RequestUserID", String.valueOf(f.id)).put("RequestDisplayName", f.displayName)
						.put("ImageAvatar", f.imageUrl).put("RequestDate", e.getValue()[1]).put("Description", e.getValue()[0]));
			}
			r.ok(list);
		});
		b.on("getRoomNotification", r -> {
			User me = r.need();
			JSONArray list = new JSONArray();
			for (Invite i : invites) {
				if (i.to != me.id) continue;
				User f = b.users.get(i.from);
				list.put(new JSONObject().put("RoomID", String.valueOf(i.room.id)).put("RoomName", i.room.name)
						.put("NotificationID", String.valueOf(i.id)).put("RequestDisplayName", f.displayName)
						.put("ImageAvatar", f.imageUrl).put("RequestDate", Backend.date(i.date)).put("Description", i.description));
			}
			r.ok(list);
		});
		return this;
	}

	// ---------------------------------------------------------------- rooms

	private Events rooms() {
		b.on("getRoomMyWorld", r -> {
			User me = r.need();
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (Room room : b.rooms.values()) if (room.ownerId == me.id && room != me.myWorld) list.add(room(room, me));
			list.add(room(me.myWorld, me)); // the client reads the last entry as My World
			r.ok(new JSONArray(list));
		});
		b.on("getRoomYourWorld", r -> {
			User me = r.need();
			JSONArray list = new JSONArray();
			for (Room room : b.rooms.values()) if (room.ownerId != me.id && room.isMember(me)) list.put(room(room, me));
			r.ok(list);
		});
		b.on("getRoomsOnline", r -> {
			User me = r.need();
			JSONArray list = new JSONArray();
			for (Room room : b.rooms.values()) if (room.isMember(me) && !room.present.isEmpty()) list.put(room(room, me));
			r.ok(list);
		});
		b.on("getUserInRoom", r -> {
			User me = r.need();
			Room room = room(r);
			if (!room.isMember(me) && !room.pending.containsKey(me.id)) throw new Fail("You are not a member of this room");
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (User u : room.members()) list.add(member(room, u, false));
			for (Long id : room.pending.keySet()) list.add(member(room, b.users.get(id), true));
			r.ok(page(list, r.num("Offset"), r.num("Limit")));
		});
		b.on("getGuestsViewingInRoom", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			JSONArray list = new JSONArray();
			for (User u : room.present) list.put(member(room, u, false));
			r.ok(list);
		});
		b.on("requestOpenRoom", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			b.leaveRoom(me);
			room.present.add(me);
			me.currentRoom = room;
			JSONObject joined = new JSONObject().put("RoomID", String.valueOf(room.id)).put("UserID", String.valueOf(me.id))
					.put("DisplayName", me.displayName).put("Broadcaster", room.broadcaster);
			for (User u : room.present) {
				if (u != me) b.push(u, Backend.PUBLIC, new JSONObject(), "", "", "OPEN_ROOM", me.displayName + " joined " + room.name, joined);
			}
			JSONArray list = new JSONArray();
			for (User u : room.members()) list.put(member(room, u, false));
			r.ok(list);
		});
		b.on("leaveRoom", r -> {
			User me = r.need();
			Room room = room(r);
			room.present.remove(me);
			if (me.currentRoom == room) me.currentRoom = null;
			r.ok(null);
		});
		b.on("quitRoom", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			if (room.ownerId == me.id) throw new Fail("You can't leave your own room");
			b.pushRoom(room, Backend.PUBLIC, "", "", "DELETE_USER", removed(room, me, me), me);
			room.members.remove(me.id);
			room.favourites.remove(me.id);
			room.present.remove(me);
			if (me.currentRoom == room) me.currentRoom = null;
			r.ok(null);
		});
		b.on("addRoomAsFavorite", r -> {
			User me = r.need();
			memberRoom(r, me).favourites.add(me.id);
			r.ok(null);
		});
		b.on("removeRoomFromFavorite", r -> {
			User me = r.need();
			memberRoom(r, me).favourites.remove(me.id);
			r.ok(null);
		});
		b.on("changeRoomName", r -> {
			User me = r.need();
			Room room = ownRoom(r, me);
			String name = r.str("NewRoomName").trim();
			if (name.isEmpty()) throw new Fail("The room name is empty");
			room.name = name;
			b.pushRoom(room, Backend.PUBLIC, "", "", "CHANGE_NAME", new JSONObject().put("Name", name)
					.put("RoomID", String.valueOf(room.id)), me);
			r.ok(null);
		});
		b.on("inviteFriendToRoom", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			invite(me, room, target(r, "FriendID"), r.str("PermissionID"), r.str("Description"));
			r.ok(null);
		});
		b.on("inviteFriendsToRoom", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			JSONArray ids = r.data.optJSONArray("FriendsID");
			if (ids == null) ids = new JSONArray(r.str("FriendsID").isEmpty() ? "[]" : r.str("FriendsID"));
			JSONArray invited = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				User f = b.user(Backend.text(ids.opt(i)));
				if (f != null && !room.isMember(f) && !room.pending.containsKey(f.id)) {
					invite(me, room, f, r.str("PermissionID"), r.str("Description"));
					invited.put(String.valueOf(f.id));
				}
			}
			if (invited.length() == 0) throw new Fail("Nobody to invite");
			r.ok(invited);
		});
		b.on("inviteRoomFromSocial", r -> {
			User me = r.need(), f = null;
			Room room = memberRoom(r, me);
			for (User u : b.users.values()) if ((r.str("SocialNetworkType") + ":" + r.str("SocialNetworkID")).equals(u.socialKey)) f = u;
			if (f == null) throw new Fail("This friend has no account yet");
			invite(me, room, f, r.str("PermissionID"), "");
			r.ok(null);
		});
		b.on("acceptRoom", r -> {
			User me = r.need();
			Invite i = invite(r, me);
			Room room = i.room;
			invites.remove(i);
			room.pending.remove(me.id);
			room.members.put(me.id, i.permission.isEmpty() ? "2" : i.permission);
			b.pushRoom(room, Backend.PUBLIC, "", "", "ACCEPT_ROOM", new JSONObject().put("UserID", String.valueOf(me.id))
					.put("RoomID", String.valueOf(room.id)).put("ImageAvatar", me.imageUrl).put("PresenceID", me.presence()), me);
			r.ok(new JSONArray().put(room(room, me)));
		});
		b.on("ignoreRoom", r -> {
			User me = r.need();
			Invite i = invite(r, me);
			invites.remove(i);
			i.room.pending.remove(me.id);
			b.push(b.users.get(i.from), Backend.PUBLIC, "", "", "IGNORE_ROOM", new JSONObject().put("UserID", String.valueOf(me.id))
					.put("RoomID", String.valueOf(i.room.id)));
			r.ok(null);
		});
		b.on("deleteUserInRoom", r -> {
			User me = r.need(), u = target(r, "UserID");
			Room room = ownRoom(r, me);
			if (u == me) throw new Fail("You can't remove yourself from your own room");
			if (!room.isMember(u) && !room.pending.containsKey(u.id)) throw new Fail(u.displayName + " is not in this room");
			JSONObject data = removed(room, me, u);
			b.pushRoom(room, Backend.PUBLIC, "", "", "DELETE_USER", data, me);
			room.members.remove(u.id);
			room.pending.remove(u.id);
			room.favourites.remove(u.id);
			room.present.remove(u);
			if (u.currentRoom == room) u.currentRoom = null;
			for (Iterator<Invite> it = invites.iterator(); it.hasNext(); ) {
				Invite i = it.next();
				if (i.room == room && i.to == u.id) it.remove();
			}
			r.ok(null);
		});
		b.on("createRoom", r -> {
			User me = r.need();
			String name = r.str("RoomName").trim();
			if (name.isEmpty()) throw new Fail("The room name is empty");
			r.ok(new JSONArray().put(room(b.newRoom(me, name), me)));
		});
		b.on("deleteRoom", r -> {
			User me = r.need();
			Room room = ownRoom(r, me);
			if (room == me.myWorld) throw new Fail("My World can't be deleted");
			b.pushRoom(room, Backend.PUBLIC, "", "", "DELETE_ROOM", new JSONObject().put("UserID", String.valueOf(me.id))
					.put("RoomID", String.valueOf(room.id)), me);
			for (User u : room.present) u.currentRoom = null;
			for (Iterator<Invite> it = invites.iterator(); it.hasNext(); ) if (it.next().room == room) it.remove();
			b.rooms.remove(room.id);
			r.ok(null);
		});
		b.on("changeRoomBackground", r -> {
			User me = r.need();
			Room room = ownRoom(r, me);
			room.background = b.saveImage("r" + room.id + "_", r.str("BackgroundContent"), r.str("BackgroundExtension"));
			r.ok(new JSONArray().put(background(room)));
		});
		b.on("deleteRoomBackground", r -> {
			User me = r.need();
			ownRoom(r, me).background = "";
			r.ok(null);
		});
		b.on("getRoomBackground", r -> {
			User me = r.need();
			r.ok(new JSONArray().put(background(memberRoom(r, me))));
		});
		b.on("requestOpenApp", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			r.ok(new JSONArray().put(new JSONObject().put("RoomID", String.valueOf(room.id)).put("ObjectType", r.str("ObjectType"))
					.put("ID", String.valueOf(b.newId()))));
		});
		b.on("requestCloseApp", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			r.ok(new JSONArray().put(new JSONObject().put("RoomID", String.valueOf(room.id)).put("ObjectType", r.str("ObjectType"))
					.put("ID", r.str("ID"))));
		});
		return this;
	}

	// ---------------------------------------------------------------- chat, co-browsing

	private Events chat() {
		b.on("addPrivateChatHistory", r -> {
			User me = r.need(), to = target(r, "ToID");
			Chat c = chat(me, r.str("Message"));
			c.to = to.id;
			b.push(to, Backend.PRIVATE, "", "", "CHATBOX", new JSONObject().put("FromUserID", String.valueOf(me.id))
					.put("FromUserName", me.displayName).put("ChatText", c.text).put("ImageAvatar", me.imageUrl)
					.put("ChatID", String.valueOf(c.id)));
			r.ok(new JSONArray().put(chat(c)));
		});
		b.on("getPrivateChatHistory", r -> {
			User me = r.need();
			long other = r.num("FromID") == me.id ? r.num("ToID") : r.num("FromID");
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (Chat c : chats) if (c.room == 0 && (c.from == me.id && c.to == other || c.from == other && c.to == me.id)) list.add(chat(c));
			r.ok(latest(list, r.num("Offset"), r.num("Limit")));
		});
		b.on("addGroupChatHistory", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			Chat c = chat(me, r.str("Message"));
			c.room = room.id;
			b.pushRoom(room, Backend.PUBLIC, "", "", "ROOM_CHATBOX", new JSONObject().put("RoomID", String.valueOf(room.id))
					.put("DisplayName", me.displayName).put("Message", c.text).put("ProfilePhoto", me.imageUrl), me);
			r.ok(new JSONArray().put(chat(c)));
		});
		b.on("getGroupChatHistory", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (Chat c : chats) if (c.room == room.id) list.add(chat(c));
			r.ok(latest(list, r.num("Offset"), r.num("Limit")));
		});
		b.on("getLastUserChat", r -> {
			User me = r.need();
			List<Long> partners = new ArrayList<Long>();
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = chats.size() - 1; i >= 0; i--) {
				Chat c = chats.get(i);
				long other = c.from == me.id ? c.to : c.from;
				if (c.room != 0 || (c.from != me.id && c.to != me.id) || partners.contains(other)) continue;
				partners.add(other);
				User o = b.users.get(other);
				list.add(chat(c).put("DisplayName", o.displayName).put("ImageAvatar", o.imageUrl)
						.put("IsRead", c.to == me.id && !c.read ? "0" : "1"));
			}
			r.ok(page(list, r.num("Offset"), r.num("Limit")));
		});
		b.on("getPrivateChatNotification", r -> {
			User me = r.need();
			JSONArray list = new JSONArray();
			for (Chat c : chats) if (c.room == 0 && c.to == me.id && !c.read) list.put(chat(c));
			r.ok(list);
		});
		b.on("markAsReadChat", r -> {
			User me = r.need();
			for (Chat c : chats) if (c.room == 0 && c.to == me.id && c.from == r.num("FriendID")) c.read = true;
			r.ok(null);
		});
		b.on("clearAllPrivateChatHistory", r -> {
			User me = r.need();
			long f = r.num("FriendID");
			for (Iterator<Chat> it = chats.iterator(); it.hasNext(); ) {
				Chat c = it.next();
				if (c.room == 0 && (c.from == me.id && c.to == f || c.from == f && c.to == me.id)) it.remove();
			}
			r.ok(null);
		});
		b.on("updateChatHistory", r -> {
			User me = r.need();
			Chat c = ownChat(r, me);
			if (r.str("Message").isEmpty()) throw new Fail("The message is empty");
			c.text = r.str("Message");
			r.ok(new JSONArray().put(chat(c)));
		});
		b.on("deleteChatHistory", r -> {
			User me = r.need();
			chats.remove(ownChat(r, me));
			r.ok(null);
		});
		b.on("cosyncBrowser", r -> {
			User me = r.need();
			Room room = memberRoom(r, me);
			JSONObject data = new JSONObject().put("playedByUserID", String.valueOf(me.id)).put("RoomID", String.valueOf(room.id))
					.put("Url", r.str("Url"));
			b.pushRoom(room, Backend.BROADCAST, "", "", "COSYNC_BROWSER", data, me);
			r.ok(null);
		});
		b.on("broadcastBackData", r -> {
			User me = r.need();
			if (me.currentRoom == null) throw new Fail("Open a room first");
			for (User u : me.currentRoom.present) {
				if (u != me) b.push(u, Backend.BROADCAST, r.header, "", "", "BROADCAST_BACK_DATA", "", r.data);
			}
			r.ok(null);
		});
		return this;
	}

	// ---------------------------------------------------------------- helpers

	private User byName(String name) {
		for (User u : b.users.values()) if (u.userName.equalsIgnoreCase(name)) return u;
		return null;
	}

	private User target(Req r, String key) {
		User u = b.user(r.str(key));
		if (u == null) throw new Fail("User not found");
		return u;
	}

	private Room room(Req r) {
		Room room = b.room(r.str("RoomID"));
		if (room == null) throw new Fail("Room not found");
		return room;
	}

	private Room memberRoom(Req r, User me) {
		Room room = room(r);
		if (!room.isMember(me)) throw new Fail("You are not a member of this room");
		return room;
	}

	private Room ownRoom(Req r, User me) {
		Room room = room(r);
		if (room.ownerId != me.id) throw new Fail("Only the owner of the room can do this");
		return room;
	}

	private static String keep(String old, String value) {
		return value.trim().isEmpty() ? old : value.trim();
	}

	private JSONObject basic(User u, User viewer) throws JSONException {
		return new JSONObject().put("UserID", String.valueOf(u.id)).put("DisplayName", u.displayName)
				.put("ImageAvatar", u.imageUrl).put("PresenceID", u == viewer ? u.presenceId : u.presence())
				.put("SIPUser", u.sipUser);
	}

	private JSONObject room(Room room, User viewer) throws JSONException {
		User owner = b.users.get(room.ownerId);
		return new JSONObject().put("RoomID", String.valueOf(room.id)).put("RoomName", room.name)
				.put("OwnerID", String.valueOf(owner.id)).put("OwnerName", owner.displayName).put("ImageAvatar", owner.imageUrl)
				.put("TotalUsers", String.valueOf(room.members.size())).put("ThumnailUrl", room.thumbnail)
				.put("IsFavorite", room.favourites.contains(viewer.id) ? "1" : "0");
	}

	private JSONObject member(Room room, User u, boolean pending) throws JSONException {
		return basic(u, null).put("PermissionID", pending ? room.pending.get(u.id) : room.members.get(u.id))
				.put("IsPending", pending ? "1" : "0");
	}

	private JSONObject removed(Room room, User by, User u) throws JSONException {
		return new JSONObject().put("UserID", String.valueOf(by.id)).put("RoomID", String.valueOf(room.id))
				.put("RemovedUserID", String.valueOf(u.id)).put("RemovedUserName", u.displayName);
	}

	private static JSONObject background(Room room) throws JSONException {
		return new JSONObject().put("RoomID", String.valueOf(room.id)).put("BackgroundUrl", room.background);
	}

	private void invite(User me, Room room, User f, String permission, String description) {
		if (room.isMember(f)) throw new Fail(f.displayName + " is already in this room");
		if (room.pending.containsKey(f.id)) throw new Fail(f.displayName + " is already invited");
		Invite i = new Invite();
		i.id = b.newId();
		i.from = me.id;
		i.to = f.id;
		i.room = room;
		i.permission = permission.matches("[1-3]") ? permission : "2";
		i.description = description;
		i.date = System.currentTimeMillis();
		invites.add(i);
		room.pending.put(f.id, i.permission);
		try {
			b.push(f, Backend.PUBLIC, "", "", "INVITE_ROOM", new JSONObject().put("UserID", String.valueOf(me.id))
					.put("RoomID", String.valueOf(room.id)));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The invitation named by RequestNotificationID (or else by RoomID) to me. */
	private Invite invite(Req r, User me) {
		for (Invite i : invites) {
			if (i.to == me.id && (i.id == r.num("RequestNotificationID") || i.room.id == r.num("RoomID"))) return i;
		}
		throw new Fail("The invitation was not found");
	}

	private Chat chat(User me, String text) {
		if (text.isEmpty()) throw new Fail("The message is empty");
		Chat c = new Chat();
		c.id = b.newId();
		c.from = me.id;
		c.text = text;
		c.date = System.currentTimeMillis();
		chats.add(c);
		return c;
	}

	private Chat ownChat(Req r, User me) {
		for (Chat c : chats) {
			if (c.id == r.num("ChatID")) {
				if (c.from != me.id) throw new Fail("Only the sender can change this message");
				return c;
			}
		}
		throw new Fail("Message not found");
	}

	private JSONObject chat(Chat c) throws JSONException {
		User from = b.users.get(c.from);
		return new JSONObject().put("ChatID", String.valueOf(c.id)).put("FromID", String.valueOf(c.from))
				.put("ToID", c.room == 0 ? String.valueOf(c.to) : "").put("RoomID", c.room == 0 ? "" : String.valueOf(c.room))
				.put("DisplayName", from.displayName).put("ImageAvatar", from.imageUrl).put("ProfilePhoto", from.imageUrl)
				.put("Message", c.text).put("ChattedDate", Backend.date(c.date)).put("IsRead", c.read ? "1" : "0");
	}

	/** A page of list; limit 0 means no limit. */
	private static JSONArray page(List<JSONObject> list, long offset, long limit) {
		JSONArray page = new JSONArray();
		for (int i = (int) Math.max(0, offset); i < list.size() && (limit <= 0 || page.length() < limit); i++) page.put(list.get(i));
		return page;
	}

	/** The newest entries of a list in time order, skipping offset newest; limit 0 means all. */
	private static JSONArray latest(List<JSONObject> list, long offset, long limit) {
		int end = (int) Math.max(0, list.size() - Math.max(0, offset));
		int start = limit <= 0 ? 0 : (int) Math.max(0, end - limit);
		return new JSONArray(list.subList(start, end));
	}
}

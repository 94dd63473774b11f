/*
 * Stand-in for the backend's media socket events (synced playback, favourites, playlists,
 * comments, view counts, Vimeo search): in-memory, on Backend's users and rooms. Playback and the
 * playlist/comment changes are pushed on media-notification to the users in the room, the sender
 * included (his player loads the video from the push too).
 */
package standin;

import standin.Backend.Fail;
import standin.Backend.Req;
import standin.Backend.Room;
import standin.Backend.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaEvents {
	static class Playlist {
		long id, date;
		Room room;
		User owner;
		String name, type;
		boolean share;
		final List<Video> videos = new ArrayList<Video>();
	}

	/** A video in a playlist or in someone's favourites; SocialMediaVideoID is its id. */
	static class Video {
		long id, date;
		int views;
		User by;
		String videoId, name, thumbnail, url, type;
		Playlist playlist;
		final List<Comment> comments = new ArrayList<Comment>();
	}

	static class Comment {
		long id, date;
		User by;
		String text;
	}

	private final Backend b;
	private final List<Playlist> playlists = new ArrayList<Playlist>();
	private final Map<User, List<Video>> favourites = new HashMap<User, List<Video>>();
	/** room id -> the video last loaded there */
	private final Map<Long, JSONObject> playing = new HashMap<Long, JSONObject>();

	private MediaEvents(Backend b) {
		this.b = b;
	}

	public static void install(Backend backend) {
		new MediaEvents(backend).playback().favourites().playlists().comments();
	}

	// ---------------------------------------------------------------- synced playback

	private MediaEvents playback() {
		b.on("loadVideo", r -> {
			User me = r.need();
			Room room = room(r, me);
			if (r.str("VideoID").isEmpty()) throw new Fail("No video to load");
			JSONObject video = new JSONObject().put("RoomID", String.valueOf(room.id)).put("VideoID", r.str("VideoID"))
					.put("SocialMediaVideoID", r.str("SocialMediaVideoID")).put("PlaylistID", id(r.str("PlaylistID")))
					.put("VideoThumbnail", r.str("VideoThumbnail")).put("VideoTitle", r.str("VideoTitle"))
					.put("VideoUrl", r.str("VideoUrl"));
			playing.put(room.id, video);
			room.broadcaster = String.valueOf(me.id);
			push(r, room, me, "LOAD_VIDEO", new JSONObject(video.toString()).put("LoadByUserID", String.valueOf(me.id))
					.put("LoadByUserName", me.displayName));
			if (!r.str("VideoThumbnail").isEmpty()) {
				room.thumbnail = r.str("VideoThumbnail");
				b.pushRoom(room, Backend.PUBLIC, "", "", "UPDATE_THUMBNAIL", new JSONObject()
						.put("VideoThumbnail", room.thumbnail).put("RoomID", String.valueOf(room.id)), null);
			}
			r.ok(video);
		});
		b.on("playVideo", r -> {
			User me = r.need();
			Room room = room(r, me);
			JSONObject video = playing.get(room.id);
			String videoId = r.str("VideoID").isEmpty() && video != null ? video.getString("VideoID") : r.str("VideoID");
			// the client sends no SocialMediaVideoID and PlaylistID 0: the loaded video's ones are given
			boolean same = video != null && video.getString("VideoID").equals(videoId);
			JSONObject data = new JSONObject().put("RoomID", String.valueOf(room.id)).put("VideoID", videoId)
					.put("CurrentTime", time(r)).put("SocialMediaVideoID", same ? video.getString("SocialMediaVideoID") : "")
					.put("PlaylistID", same ? video.getString("PlaylistID") : id(r.str("PlaylistID")))
					.put("PlayedByUserID", String.valueOf(me.id)).put("PlayedByUserName", me.displayName);
			room.broadcaster = String.valueOf(me.id);
			push(r, room, me, "PLAY_VIDEO", data);
			r.ok(data);
		});
		b.on("pauseVideo", r -> {
			User me = r.need();
			Room room = room(r, me);
			JSONObject data = new JSONObject().put("RoomID", String.valueOf(room.id))
					.put("PausedByUserID", String.valueOf(me.id)).put("PausedByUserName", me.displayName);
			push(r, room, me, "PAUSE_VIDEO", data);
			r.ok(data);
		});
		b.on("seekVideo", r -> {
			User me = r.need();
			Room room = room(r, me);
			JSONObject data = new JSONObject().put("RoomID", String.valueOf(room.id)).put("CurrentTime", time(r))
					.put("SeekedByUserID", String.valueOf(me.id)).put("SeekedByUserName", me.displayName);
			push(r, room, me, "SEEK_VIDEO", data);
			r.ok(data);
		});
		return this;
	}

	// ---------------------------------------------------------------- favourites

	private MediaEvents favourites() {
		b.on("addVideoToFavorite", r -> {
			User me = r.need();
			if (r.str("VideoID").isEmpty()) throw new Fail("No video to add");
			for (Video v : favourites(me))
				if (v.videoId.equals(r.str("VideoID")) && v.type.equals(type(r))) throw new Fail("This video is already in your favorites");
			Video v = video(r, me, null);
			favourites(me).add(v);
			r.ok(favourite(v));
		});
		b.on("removeVideoFromFavorite", r -> {
			User me = r.need();
			Video found = null;
			for (Video v : favourites(me))
				if (String.valueOf(v.id).equals(r.str("SocialMediaVideoID")) || r.str("SocialMediaVideoID").isEmpty()
						&& v.videoId.equals(r.str("VideoID")) && v.type.equals(type(r))) found = v;
			if (found == null) throw new Fail("This video is not in your favorites");
			favourites(me).remove(found);
			r.reply("1", "Video has been removed from your favorites", favourite(found));
		});
		b.on("getFavoriteVideo", r -> {
			User me = r.need();
			JSONArray list = new JSONArray();
			for (Video v : favourites(me)) if (r.str("SocialMediaType").isEmpty() || v.type.equals(type(r))) list.put(favourite(v));
			r.ok(list);
		});
		b.on("searchVimeo", r -> {
			r.need();
			List<JSONObject> found = MediaServices.search("vimeo", r.str("Text"));
			long page = Math.max(1, r.num("Page")), size = r.num("Per_page") > 0 ? r.num("Per_page") : 20;
			JSONArray videos = new JSONArray();
			for (JSONObject entry : page(found, (page - 1) * size, size)) videos.put(MediaServices.item(entry, "http://" + MediaServices.STREAM_HOST));
			r.ok(new JSONObject().put("total", found.size()).put("page", page).put("per_page", size).put("videos", videos));
		});
		return this;
	}

	// ---------------------------------------------------------------- playlists

	private MediaEvents playlists() {
		b.on("getPlaylists", r -> {
			User me = r.need();
			JSONArray list = new JSONArray();
			if (r.str("RoomID").isEmpty()) {
				r.ok(list);
				return;
			}
			Room room = room(r, me);
			List<Playlist> seen = new ArrayList<Playlist>();
			for (Playlist p : playlists)
				if (p.room == room && (p.share || p.owner == me) && (r.str("SocialMediaType").isEmpty() || p.type.equals(type(r)))) seen.add(p);
			for (Playlist p : page(seen, r.num("Offset"), r.num("Limit"))) list.put(playlist(p));
			r.ok(list);
		});
		b.on("createPlaylist", r -> {
			User me = r.need();
			Room room = room(r, me);
			Playlist p = new Playlist();
			p.name = r.str("PlaylistName").trim();
			if (p.name.isEmpty()) throw new Fail("Please give the playlist a name");
			p.id = b.newId();
			p.date = System.currentTimeMillis();
			p.room = room;
			p.owner = me;
			p.type = type(r);
			p.share = !r.str("IsShare").equals("0");
			playlists.add(p);
			push(r, room, me, "ADD_PLAYLIST", playlist(p));
			r.ok(playlist(p));
		});
		b.on("changePlaylistName", r -> {
			User me = r.need();
			Playlist p = ownPlaylist(r, me, false);
			String name = r.str("NewPlaylistName").trim();
			if (name.isEmpty()) throw new Fail("Please give the playlist a name");
			p.name = name;
			push(r, p.room, me, "RENAME_PLAYLIST", playlist(p));
			r.ok(playlist(p));
		});
		b.on("deletePlaylist", r -> {
			User me = r.need();
			Playlist p = ownPlaylist(r, me, true);
			playlists.remove(p);
			push(r, p.room, me, "REMOVE_PLAYLIST", playlist(p));
			r.ok(playlist(p));
		});
		b.on("changePlaylistPermission", r -> {
			User me = r.need();
			Playlist p = ownPlaylist(r, me, false);
			p.share = r.str("IsShare").equals("1");
			r.ok(playlist(p));
		});
		b.on("addVideoToPlaylist", r -> {
			User me = r.need();
			Playlist p = playlist(r, me);
			if (r.str("VideoID").isEmpty()) throw new Fail("No video to add");
			for (Video v : p.videos) if (v.videoId.equals(r.str("VideoID"))) throw new Fail("This video is already in " + p.name);
			Video v = video(r, me, p);
			p.videos.add(v);
			push(r, p.room, me, "ADD_VIDEO_TO_PLAYLIST", playlistVideo(v));
			r.ok(playlistVideo(v));
		});
		b.on("deleteVideo", r -> {
			User me = r.need();
			Video v = playlistVideo(r, me);
			if (v.by != me && v.playlist.owner != me && v.playlist.room.ownerId != me.id) throw new Fail("You can't remove this video");
			v.playlist.videos.remove(v);
			push(r, v.playlist.room, me, "DELETE_VIDEO_IN_PLAYLIST", playlistVideo(v));
			r.reply("1", "Video has been removed from " + v.playlist.name, playlistVideo(v));
		});
		b.on("getVideos", r -> {
			User me = r.need();
			Playlist p = playlist(r, me);
			JSONArray list = new JSONArray();
			for (Video v : page(p.videos, r.num("Offset"), r.num("Limit"))) list.put(playlistVideo(v));
			r.ok(list);
		});
		b.on("moveMediaListToPlaylist", r -> {
			User me = r.need();
			Playlist from = playlist(me, r.str("FromPlaylistID")), to = playlist(me, r.str("ToPlaylistID"));
			if (from.owner != me || to.owner != me) throw new Fail("Only the owner of both playlists can move videos");
			List<Video> moved = videos(from, r.data.opt("socialMediaVideoIDs"));
			for (Video v : moved) {
				from.videos.remove(v);
				to.videos.add(v);
				v.playlist = to;
			}
			push(r, to.room, me, "ADD_VIDEO_TO_PLAYLIST", playlist(to));
			if (from.room != to.room) push(r, from.room, me, "DELETE_VIDEO_IN_PLAYLIST", playlist(from));
			r.ok(playlist(to));
		});
		b.on("deleteMediaListFromPlaylist", r -> {
			User me = r.need();
			Playlist p = ownPlaylist(r, me, true);
			p.videos.removeAll(videos(p, r.data.opt("SocialMediaVideoIDs")));
			push(r, p.room, me, "DELETE_VIDEO_IN_PLAYLIST", playlist(p));
			r.ok(playlist(p));
		});
		b.on("updateViewCount", r -> {
			User me = r.need();
			Video v = playlistVideo(r, me);
			v.views++;
			r.ok(playlistVideo(v));
		});
		return this;
	}

	// ---------------------------------------------------------------- comments

	private MediaEvents comments() {
		b.on("addComment", r -> {
			User me = r.need();
			Video v = playlistVideo(r, me);
			if (r.str("Comment").trim().isEmpty()) throw new Fail("Please write a comment");
			Comment c = new Comment();
			c.id = b.newId();
			c.date = System.currentTimeMillis();
			c.by = me;
			c.text = r.str("Comment").trim();
			v.comments.add(c);
			push(r, v.playlist.room, me, "COMMENT_VIDEO", comment(v, c));
			r.reply("1", "Your comment has been posted", comment(v, c));
		});
		b.on("getComment", r -> {
			User me = r.need();
			Video v = playlistVideo(r, me);
			JSONArray list = new JSONArray();
			for (Comment c : page(v.comments, r.num("Offest"), r.num("Limit"))) list.put(comment(v, c));
			r.ok(list);
		});
		b.on("updateComment", r -> {
			User me = r.need();
			Video v = playlistVideo(r, me);
			Comment c = comment(r, v);
			if (c.by != me) throw new Fail("You can only edit your own comments");
			if (r.str("Comment").trim().isEmpty()) throw new Fail("Please write a comment");
			c.text = r.str("Comment").trim();
			push(r, v.playlist.room, me, "UPDATE_COMMENT_VIDEO", comment(v, c));
			r.reply("1", "Your comment has been updated", comment(v, c));
		});
		b.on("deleteComment", r -> {
			User me = r.need();
			Video v = playlistVideo(r, me);
			Comment c = comment(r, v);
			if (c.by != me && v.playlist.owner != me && v.playlist.room.ownerId != me.id) throw new Fail("You can't delete this comment");
			v.comments.remove(c);
			push(r, v.playlist.room, me, "DELETE_COMMENT_VIDEO", comment(v, c));
			r.reply("1", "The comment has been deleted", comment(v, c));
		});
		return this;
	}

	// ---------------------------------------------------------------- helpers

	/** Pushes to the users in the room and to the sender, with the request's object id and type. */
	private void push(Req r, Room room, User me, String action, JSONObject data) {
		Set<User> to = new LinkedHashSet<User>(room.present());
		to.add(me);
		String type = Backend.text(r.body.opt("ObjectType"));
		for (User u : to) b.push(u, Backend.MEDIA, Backend.text(r.body.opt("ID")), type.isEmpty() ? "1000" : type, action, data);
	}

	private Room room(Req r, User me) {
		Room room = b.room(r.str("RoomID"));
		if (room == null) throw new Fail("Room not found");
		if (!room.isMember(me) && !room.present().contains(me)) throw new Fail("You are not in this room");
		return room;
	}

	/** A playlist the user may see: shared or his own, in a room he is in. */
	private Playlist playlist(User me, String id) {
		for (Playlist p : playlists)
			if (String.valueOf(p.id).equals(id) && (p.share || p.owner == me) && (p.room.isMember(me) || p.room.present().contains(me)))
				return p;
		throw new Fail("Playlist not found");
	}

	private Playlist playlist(Req r, User me) {
		return playlist(me, r.str("PlaylistID"));
	}

	/** A playlist the user created (or, if roomOwner, one in his room). */
	private Playlist ownPlaylist(Req r, User me, boolean roomOwner) {
		Playlist p = playlist(r, me);
		if (p.owner != me && !(roomOwner && p.room.ownerId == me.id)) throw new Fail("Only the creator can change this playlist");
		return p;
	}

	private Video playlistVideo(Req r, User me) {
		for (Playlist p : playlists)
			for (Video v : p.videos)
				if (String.valueOf(v.id).equals(r.str("SocialMediaVideoID"))) {
					playlist(me, String.valueOf(p.id));
					return v;
				}
		throw new Fail("Video not found");
	}

	private static List<Video> videos(Playlist p, Object ids) {
		Set<String> wanted = new LinkedHashSet<String>();
		if (ids instanceof JSONArray)
			for (int i = 0; i < ((JSONArray) ids).length(); i++) wanted.add(Backend.text(((JSONArray) ids).opt(i)).trim());
		else
			for (String id : Backend.text(ids).split(",")) wanted.add(id.trim());
		List<Video> found = new ArrayList<Video>();
		for (Video v : p.videos) if (wanted.contains(String.valueOf(v.id))) found.add(v);
		if (found.isEmpty()) throw new Fail("Video not found");
		return found;
	}

	private Comment comment(Req r, Video v) {
		for (Comment c : v.comments) if (String.valueOf(c.id).equals(r.str("CommentID"))) return c;
		throw new Fail("Comment not found");
	}

	private List<Video> favourites(User u) {
		List<Video> list = favourites.get(u);
		if (list == null) favourites.put(u, list = new ArrayList<Video>());
		return list;
	}

	private Video video(Req r, User me, Playlist p) {
		Video v = new Video();
		v.id = b.newId();
		v.date = System.currentTimeMillis();
		v.by = me;
		v.videoId = r.str("VideoID");
		v.name = r.str("VideoName");
		v.thumbnail = r.str("ThumnailUrl");
		v.url = r.str("VideoUrl");
		v.type = type(r);
		v.playlist = p;
		return v;
	}

	private static String type(Req r) {
		return r.str("SocialMediaType").isEmpty() ? "1" : r.str("SocialMediaType");
	}

	/** A playlist id as text; "" and 0 both mean none. */
	private static String id(String id) {
		return id.isEmpty() ? "0" : id;
	}

	private static double time(Req r) {
		try {
			return Math.max(0, Double.parseDouble(r.str("CurrentTime")));
		} catch (NumberFormatException e) {
			throw new Fail("Invalid time");
		}
	}

	private static <T> List<T> page(List<T> list, long offset, long limit) {
		int from = (int) Math.min(Math.max(0, offset), list.size());
		return new ArrayList<T>(list.subList(from, limit <= 0 ? list.size() : (int) Math.min(list.size(), from + limit)));
	}

	private static JSONObject playlist(Playlist p) throws JSONException {
		return new JSONObject().put("PlaylistID", String.valueOf(p.id)).put("PlaylistName", p.name)
				.put("CreatedBy", p.owner.displayName).put("CreatedByID", String.valueOf(p.owner.id))
				.put("CreatedDate", Backend.date(p.date)).put("IsShare", p.share ? "1" : "0")
				.put("VideoCount", String.valueOf(p.videos.size())).put("RoomID", String.valueOf(p.room.id))
				.put("SocialMediaType", p.type);
	}

	private static JSONObject playlistVideo(Video v) throws JSONException {
		return new JSONObject().put("SocialMediaVideoID", String.valueOf(v.id)).put("PlaylistID", String.valueOf(v.playlist.id))
				.put("VideoID", v.videoId).put("VideoName", v.name).put("ThumnailUrl", v.thumbnail).put("VideoUrl", v.url)
				.put("VideoViewCount", v.views).put("AddedBy", v.by.displayName).put("AddedByID", String.valueOf(v.by.id))
				.put("AddedDate", Backend.date(v.date)).put("CommentCount", String.valueOf(v.comments.size()));
	}

	private static JSONObject favourite(Video v) throws JSONException {
		return new JSONObject().put("SocialMediaVideoID", String.valueOf(v.id)).put("VideoID", v.videoId)
				.put("VideoName", v.name).put("ThumnailUrl", v.thumbnail).put("VideoUrl", v.url)
				.put("SocialMediaType", v.type).put("AddedDate", Backend.date(v.date));
	}

	private static JSONObject comment(Video v, Comment c) throws JSONException {
		return new JSONObject().put("CommentID", String.valueOf(c.id)).put("Comment", c.text)
				.put("CommentBy", c.by.displayName).put("CommentByID", String.valueOf(c.by.id))
				.put("ProfilePhoto", c.by.imageUrl == null ? "" : c.by.imageUrl).put("CommentDate", Backend.date(c.date))
				.put("SocialMediaVideoID", String.valueOf(v.id)).put("PlaylistID", String.valueOf(v.playlist.id));
	}
}

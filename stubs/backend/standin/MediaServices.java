/*
 * Stand-in for the media services (media directory, media server, stream information, stream URLs)
 * that the app reaches over HTTP; the real servers can't be had here. Every answer is derived from
 * the video catalogue stubs/backend/catalogue.json and the request.
 *
 *   POST http://media-directory.example/server.php        servers and media types (serveDirectory)
 *   GET  http://media-server.example/{key}/videos?query=q&pageSize=n[&page=p]   search
 *   GET  http://media-server.example/{key}/videos/popular?pageSize=n[&page=p]   most viewed first
 *   GET  http://media-server.example/tv/list/                                   the tv list
 *   GET  http://media-server.example/{key}/video/{id}                          video info
 *   GET  http://stream.example/streams?video={id}           stream information (YoutubeDownloader)
 *   GET  http://stream.example/stream/{id}/{format}         a stream (small body)
 *   GET  http://stream.example/stream/{id}/{small|medium|high}.png              a picture
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves made-up media-directory, media-server, stream-info and stream responses from an
 * in-process com.sun HttpServer, all built from the JSON catalogue file, which is read once and
 * then cached. install registers one handler for each media key plus /streams and /stream/, and
 * handle routes each request by its path. serveDirectory is called separately and answers only
 * when the Host header names the directory host. Search keeps entries of the requested key whose
 * name and description contain every query word, popular orders them by views, most first, and
 * results come in pages of 20 unless pageSize says otherwise. Pictures are plain PNGs coloured
 * from the id's hash.
 */
public class MediaServices {
	/** Media keys; the app's social media type of a key is its index + 1. */
	static final String[] KEYS = {"youtube", "vimeo", "aol", "tv"};
	static final String STREAM_HOST = "stream.example";
	/** Format tag: quality label, content type. */
	static final Map<Integer, String[]> FORMATS = new HashMap<Integer, String[]>();
	static {
		FORMATS.put(18, new String[] {"360p MP4", "video/mp4"});
		FORMATS.put(22, new String[] {"720p MP4", "video/mp4"});
		FORMATS.put(34, new String[] {"360p FLV", "video/x-flv"});
		FORMATS.put(35, new String[] {"480p FLV", "video/x-flv"});
	}
	private static List<JSONObject> catalogue;

	public static void install(HttpServer http) {
		for (String key : KEYS)
			http.createContext("/" + key + "/", MediaServices::handle);
		http.createContext("/streams", MediaServices::handle);
		http.createContext("/stream/", MediaServices::handle);
	}

	/**
	 * Answers the media directory when the request is for media-directory.example; the owner of
	 * the /server.php context calls this first.
	 */
	public static boolean serveDirectory(HttpExchange ex) throws IOException {
		if (!"media-directory.example".equals(host(ex)))
			return false;
		try {
			JSONArray types = new JSONArray();
			for (int i = 0; i < KEYS.length; i++)
				types.put(new JSONObject().put("socialMedaiType", i + 1).put("name", KEYS[i]).put("key", KEYS[i])
						.put("icon", "").put("baseApiUrl", "/" + KEYS[i])
						.put("supportFeatures", new JSONObject().put("sort", new JSONArray().put("views").put("published"))));
			JSONObject server = new JSONObject().put("protocol", "http").put("ip", "media-server.example")
					.put("port", String.valueOf(ex.getLocalAddress().getPort()));
			reply(ex, 200, new JSONObject().put("socket_media_api",
					new JSONObject().put("servers", new JSONArray().put(server)).put("types", types)));
		} catch (JSONException e) {
			reply(ex, 500, "text/plain", e.toString().getBytes("UTF-8"));
		}
		return true;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/streams"))
				streamInfo(ex, query(ex).get("video"));
			else if (path.startsWith("/stream/"))
				stream(ex, path.split("/"));
			else
				mediaServer(ex, path.substring(1).split("/"), query(ex));
		} catch (Exception e) {
			reply(ex, e instanceof JSONException ? 500 : 400, "text/plain", e.toString().getBytes("UTF-8"));
		}
	}

	/** part: key, "videos" [, "popular"] | "video", id | "list" (tv). */
	private static void mediaServer(HttpExchange ex, String[] part, Map<String, String> q) throws Exception {
		String key = part[0];
		boolean withStreams = !"false".equals(q.get("isReturnStreamUrl"));
		List<JSONObject> found;
		if (part.length == 3 && part[1].equals("video")) {
			JSONObject entry = find(part[2]);
			JSONArray items = new JSONArray();
			if (entry != null && entry.getString("source").equals(key))
				items.put(item(entry, streamBase(ex)));
			reply(ex, items.length() > 0 ? 200 : 404, new JSONObject().put("Body", new JSONObject().put("Videos",
					new JSONObject().put("total", items.length()).put("count", items.length()).put("items", items))));
			return;
		} else if (part.length == 2 && part[1].equals("videos"))
			found = search(key, q.get("query"));
		else if (part.length == 3 && part[1].equals("videos") && part[2].equals("popular")
				|| part.length == 2 && key.equals("tv") && part[1].equals("list"))
			found = popular(key);
		else {
			reply(ex, 404, "text/plain", "no such path".getBytes("UTF-8"));
			return;
		}
		int size = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : 20;
		int page = q.containsKey("page") ? Math.max(1, Integer.parseInt(q.get("page"))) : 1;
		if (size <= 0)
			size = 20;
		int from = Math.min((page - 1) * size, found.size()), to = Math.min(from + size, found.size());
		JSONArray items = new JSONArray();
		for (JSONObject entry : found.subList(from, to)) {
			JSONObject item = item(entry, streamBase(ex));
			if (!withStreams) {
				item.remove("videos");
				item.remove("stream");
			}
			items.put(item);
		}
		// page paths are relative, as the managers append them to the server base; the next page
		// past the end answers no items
		String pagePath = ex.getRequestURI().getPath() + "?"
				+ (q.containsKey("query") ? "query=" + URLEncoder.encode(q.get("query"), "UTF-8").replace("+", "%20") + "&" : "")
				+ "isReturnStreamUrl=" + withStreams + "&pageSize=" + size + "&page=";
		reply(ex, 200, new JSONObject().put("Body", new JSONObject().put("Videos", new JSONObject()
				.put("total", found.size()).put("count", items.length())
				.put("page", new JSONObject().put("next", pagePath + (page + 1)).put("prev", pagePath + Math.max(1, page - 1)))
				.put("items", items))));
	}

	private static void streamInfo(HttpExchange ex, String id) throws Exception {
		JSONObject entry = id == null ? null : find(id);
		if (entry == null)
			reply(ex, 404, new JSONObject().put("video", id).put("error", "This video is not available."));
		else
			reply(ex, 200, new JSONObject().put("video", id).put("streams", streams(entry, streamBase(ex))));
	}

	/** part: "", "stream", id, format | picture name. */
	private static void stream(HttpExchange ex, String[] part) throws Exception {
		JSONObject entry = part.length == 4 ? find(part[2]) : null;
		String name = part.length == 4 ? part[3] : "";
		if (entry != null && name.matches("(small|medium|high)\\.png")) {
			int w = name.startsWith("small") ? 120 : name.startsWith("medium") ? 320 : 480;
			BufferedImage image = new BufferedImage(w, w * 3 / 4, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.setColor(new Color(part[2].hashCode() & 0xffffff));
			g.fillRect(0, 0, w, w * 3 / 4);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			reply(ex, 200, "image/png", png.toByteArray());
			return;
		}
		JSONArray streams = entry == null ? new JSONArray() : streams(entry, streamBase(ex));
		for (int i = 0; i < streams.length(); i++) {
			JSONObject stream = streams.getJSONObject(i);
			if (String.valueOf(stream.getInt("format")).equals(name)) {
				reply(ex, 200, stream.getString("type"), ("stream " + part[2] + " " + stream.getString("quality") + "\n").getBytes("UTF-8"));
				return;
			}
		}
		reply(ex, 404, "text/plain", "no such stream".getBytes("UTF-8"));
	}

	/** The catalogue entries of a key whose name or description holds every word of the query. */
	static List<JSONObject> search(String key, String query) throws IOException, JSONException {
		String[] words = query == null ? new String[0] : query.toLowerCase().trim().split("\\s+");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject entry : catalogue()) {
			String text = (entry.getString("name") + " " + entry.getString("description")).toLowerCase();
			boolean match = entry.getString("source").equals(key);
			for (String word : words)
				match &= text.contains(word);
			if (match)
				found.add(entry);
		}
		return found;
	}

	static List<JSONObject> popular(String key) throws IOException, JSONException {
		List<JSONObject> found = search(key, null);
		found.sort((a, b) -> Integer.compare(b.optInt("views"), a.optInt("views")));
		return found;
	}

	static JSONObject find(String id) throws IOException, JSONException {
		for (JSONObject entry : catalogue())
			if (entry.getString("id").equals(id))
				return entry;
		return null;
	}

	/** A media server item; "videos" and "stream" carry the stream URLs. */
	static JSONObject item(JSONObject entry, String streamBase) throws JSONException {
		String id = entry.getString("id");
		JSONObject pictures = new JSONObject();
		for (String size : new String[] {"small", "medium", "high"})
			pictures.put(size, new JSONObject().put("url", streamBase + "/stream/" + id + "/" + size + ".png"));
		JSONArray videos = streams(entry, streamBase);
		return new JSONObject().put("id", id).put("name", entry.getString("name"))
				.put("description", entry.getString("description")).put("duration", entry.getString("duration"))
				.put("published", entry.getString("published"))
				.put("stats", new JSONObject().put("views", entry.getInt("views"))).put("pictures", pictures)
				.put("videos", videos).put("stream", new JSONObject().put("url", videos.getJSONObject(0).getString("url")));
	}

	static JSONArray streams(JSONObject entry, String streamBase) throws JSONException {
		JSONArray formats = entry.getJSONArray("formats"), streams = new JSONArray();
		for (int i = 0; i < formats.length(); i++) {
			String[] format = FORMATS.get(formats.getInt(i));
			streams.put(new JSONObject().put("format", formats.getInt(i)).put("quality", format[0]).put("type", format[1])
					.put("url", streamBase + "/stream/" + entry.getString("id") + "/" + formats.getInt(i)));
		}
		return streams;
	}

	static String streamBase(HttpExchange ex) {
		int port = ex.getLocalAddress().getPort();
		return "http://" + STREAM_HOST + (port == 80 ? "" : ":" + port);
	}

	private static synchronized List<JSONObject> catalogue() throws IOException, JSONException {
		if (catalogue == null) {
			JSONArray all = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/catalogue.json")), "UTF-8"));
			catalogue = new ArrayList<JSONObject>();
			for (int i = 0; i < all.length(); i++)
				catalogue.add(all.getJSONObject(i));
		}
		return catalogue;
	}

	private static Map<String, String> query(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
			}
		return q;
	}

	private static String host(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		return host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
	}

	private static void reply(HttpExchange ex, int code, JSONObject json) throws IOException {
		reply(ex, code, "application/json", json.toString().getBytes("UTF-8"));
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(code, head ? -1 : body.length);
		if (!head) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
		}
		ex.close();
	}
}

/*
 * Asks a stream information service for one video's streams and returns them as VideoUrl JSON. A
 * single GET carries the URL-encoded video id. A non-200 reply, an IO failure or a JSON failure
 * each become a fail status with a reason. Otherwise the streams are copied in two passes so that
 * the asked format leads.
 */
package com.peldanor.media.tools;

import com.telmero.afinoslib.util.ServerGet;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the stream URLs of a video from the stream information service, in the shape VideoUrl
 * builds: {status, reason, videos[{quality, url}]}. The asked format comes first in videos.
 */
public class YoutubeDownloader {

	private final String STREAM_INFO_URL = "http://stream.example/streams?video=";

	/**
	 * @param videoId id of the video
	 * @param format format tag wanted first
	 * @return {@link VideoUrl} JSON; status {@link VideoUrl#STATUS_FAIL} with a reason when there
	 *         is no stream
	 */
	public JSONObject getYouTubeVideoUri(String videoId, int format) throws JSONException {
		VideoUrl videoUrl = new VideoUrl();
		try {
			ServerGet server = new ServerGet(STREAM_INFO_URL + URLEncoder.encode(videoId, "UTF-8"));
			HttpResponse response = server.executeReturnHttpResponse();
			// The body is parsed before the status is checked so that an error reply's "error"
			// field can serve as the reason; a body that is not JSON goes to the JSONException
			// branch instead.
			JSONObject info = new JSONObject(server.HttpResponseToString(response));
			if (response.getStatusLine().getStatusCode() != 200) {
				videoUrl.setStatus(VideoUrl.STATUS_FAIL);
				// Uses the status line's text when the error reply has no "error" field.
				videoUrl.setReason(info.optString("error", response.getStatusLine().toString()));
				return videoUrl.toJSONObject();
			}
			JSONArray streams = info.getJSONArray("streams");
			// first pass adds the asked format, second pass the others in the service's order
			for (int pass = 0; pass < 2; pass++) {
				for (int index = 0; index < streams.length(); index++) {
					JSONObject stream = streams.getJSONObject(index);
					// Comparing two booleans keeps only matching streams on pass 0 and only the
					// others on pass 1. With formats 18, 22, 18 and 22 asked, the order becomes
					// 22, 18, 18.
					if ((stream.getInt("format") == format) == (pass == 0))
						videoUrl.addVideoUrl(stream.getString("quality"), stream.getString("url"));
				}
			}
			// Every stream is added on exactly one pass, so the count of streams in the reply
			// equals the count of URLs added.
			videoUrl.setStatus(streams.length() > 0 ? VideoUrl.STATUS_OK : VideoUrl.STATUS_FAIL);
			videoUrl.setReason(streams.length() > 0 ? "" : "No stream for this video.");
		} catch (IOException e) {
			videoUrl.setStatus(VideoUrl.STATUS_FAIL);
			videoUrl.setReason(e.toString());
		} catch (JSONException e) {
			videoUrl.setStatus(VideoUrl.STATUS_FAIL);
			videoUrl.setReason(e.toString());
		}
		return videoUrl.toJSONObject();
	}
}

/*
 * Drives each media manager as a screen does: load its data, request a list, then wait for the
 * listener by idling the app through AppDriver.idleUntil with a 10-second limit. The helpers turn
 * callbacks into return values: list and info store whatever the listener delivers, result or
 * exception, in a one-slot array and assert its type, so a failure message shows the exception.
 * Every test starts Backend through loaded, then checks lists, search and that a stream URL
 * answers with 200.
 */
package com.peldanor.media.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmero.afinoslib.util.ServerGet;
import com.telmero.peldanor.AppDriver;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The media managers against the media server stand-in, as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
public class MediaManagersTest {

	@Test
	public void vimeoPopularSearchAndPlayableStream() throws Exception {
		VimeoMediasManager vimeo = loaded(new VimeoMediasManager());
		// The first popular video supplies the search words below.
		VideoObject first = list(l -> vimeo.getPopularVideo(l)).get(0);
		// The first word of that title finds exactly one video; an unrelated word finds none.
		assertEquals(1, list(l -> vimeo.search(first.getTitle().split(" ")[0], l)).size());
		assertEquals(0, list(l -> vimeo.search("zebra", l)).size());
		assertPlayable(info(vimeo, first));
	}

	@Test
	public void aolPagesForwardAndBack() throws Exception {
		AOLMediasManager aol = loaded(new AOLMediasManager());
		// the popular listener hears the later pages too
		ArrayList<ArrayList<VideoObject>> pages = new ArrayList<>();
		// Kept for the whole test, since the page calls below answer on this same listener.
		aol.getPopularVideo(new PeldanorMediaManager.OnRequestListener() {
			public void onSend() {
			}

			public void onReceive(ArrayList<VideoObject> results) {
				pages.add(results);
			}

			public void onError(Exception e) {
			}
		});
		// Each wait is for one more page, so the three answers are checked in call order.
		AppDriver.idleUntil(() -> pages.size() == 1, 10000);
		aol.nextPopularPage();
		AppDriver.idleUntil(() -> pages.size() == 2, 10000);
		aol.previewPopularPage();
		AppDriver.idleUntil(() -> pages.size() == 3, 10000);
		// The page after the first is empty, and going back yields the first page again, same
		// first id.
		assertEquals(0, pages.get(1).size());
		assertEquals(pages.get(0).get(0).getId(), pages.get(2).get(0).getId());
		assertPlayable(info(aol, pages.get(0).get(0)));
	}

	@Test
	public void tvListAndPlayableStream() throws Exception {
		TvMediasManager tv = loaded(new TvMediasManager());
		ArrayList<VideoObject> channels = list(l -> tv.getPopularVideo(l));
		assertEquals(1, channels.size());
		assertPlayable(info(tv, channels.get(0)));
	}

	/** A query of several words, an ampersand among them, reaches the media server whole, on every source. */
	@Test
	public void searchForAWholeTitle() throws Exception {
		for (PeldanorMediaManager manager : new PeldanorMediaManager[] {new VimeoMediasManager(), new AOLMediasManager(),
				new TvMediasManager(), new YouTubeMediasManager()}) {
			loaded(manager);
			String title = list(l -> manager.getPopularVideo(l)).get(0).getTitle();
			// The whole title finds that video first; the longer query then finds nothing, so the
			// words after the ampersand were part of the search.
			assertEquals(title, list(l -> manager.search(title, l)).get(0).getTitle());
			assertEquals(0, list(l -> manager.search(title + " & more", l)).size());
		}
	}

	// ------------------------------------------------------------------ helpers

	interface Request {
		void send(PeldanorMediaManager.OnRequestListener listener) throws Exception;
	}

	static <T extends PeldanorMediaManager> T loaded(T manager) throws Exception {
		Backend.start();
		// A one-element array lets the anonymous listener set a flag the lambda below can read.
		boolean[] loaded = {false};
		manager.loadData(new PeldanorMediaManager.OnLoadData() {
			public void onLoad() {
			}

			public void onLoaded() {
				loaded[0] = true;
			}

			public void onError(Exception e) {
			}
		});
		// A failed load never sets the flag, so the wait runs to its limit.
		AppDriver.idleUntil(() -> loaded[0], 10000);
		return manager;
	}

	@SuppressWarnings("unchecked")
	static ArrayList<VideoObject> list(Request request) throws Exception {
		// Holds the list on success or the exception on failure, whichever arrives.
		Object[] got = {null};
		request.send(new PeldanorMediaManager.OnRequestListener() {
			public void onSend() {
			}

			public void onReceive(ArrayList<VideoObject> results) {
				got[0] = results;
			}

			public void onError(Exception e) {
				got[0] = e;
			}
		});
		AppDriver.idleUntil(() -> got[0] != null, 10000);
		// The message is the stored value, so a failure shows the exception text.
		assertTrue(String.valueOf(got[0]), got[0] instanceof ArrayList);
		return (ArrayList<VideoObject>) got[0];
	}

	static VideoObject info(PeldanorMediaManager manager, VideoObject item) throws Exception {
		Object[] got = {null};
		manager.loadVideoData(item, new PeldanorMediaManager.OnRequestLoadVideoDataListener() {
			public void onReceive(VideoObject results) {
				got[0] = results;
			}

			public void onError(Exception e) {
				got[0] = e;
			}
		});
		AppDriver.idleUntil(() -> got[0] != null, 10000);
		assertTrue(String.valueOf(got[0]), got[0] instanceof VideoObject);
		// The details must belong to the item asked for.
		assertEquals(item.getTitle(), ((VideoObject) got[0]).getTitle());
		return (VideoObject) got[0];
	}

	/** The video's first stream URL answers with a stream. */
	static void assertPlayable(VideoObject video) throws Exception {
		String url = video.getVideoUrlByIndex(0);
		// A plain GET on the first stream URL must answer 200.
		assertEquals(200, new ServerGet(url).executeReturnHttpResponse().getStatusLine().getStatusCode());
	}
}

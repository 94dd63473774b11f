/*
 * Runs the video jobs of the Main screen end to end. A new user is registered and signed in on a
 * phone or tablet layout, and videos are tapped, dragged, searched and saved through the real
 * views. The other room member is an OtherUser: the actions he sends and the pushes he collects
 * show what the room sees. The video view never prepares by itself under Robolectric, so
 * prepared() plays the platform's part and keeps its MediaPlayer in a static field for the volume
 * check. Assertions wait with AppDriver.idleUntil on toasts, list counts, and view text gathered
 * by texts() and items(). closeScreens runs after every test.
 */
package com.telmero.peldanor.apps.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.peldanor.mediacosync.MediaApiTest;
import com.peldanor.mediacosync.PeldanorSocialMediasManager;
import com.telmero.afinoslib.socket.SocketRoundTripTest;
import com.telmero.afinoslib.util.SessionManager;
import com.telmero.peldanor.AppDriver;
import com.telmero.peldanor.OtherUser;
import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MainActivity_mobile;
import com.telmero.peldanor.activities.PeldanorStarterActivity;
import com.telmero.peldanor.api.room.RoomManager;
import com.telmero.peldanor.coverflowroom.RoomJobsTest;
import com.telmero.peldanor.utils.HorizontalListView;

import java.lang.reflect.Method;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/**
 * The media jobs as a user runs them in the Main screen, phone and tablet, in the joined
 * room, with another room member (Bo) on his own socket.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

	/**
	 * Closes every screen a test opened, so each test begins from its own fresh sign-in.
	 */
	@After
	public void closeScreens() throws Exception {
		AppDriver.closeScreens();
	}

	/**
	 * The player handed to the video view's prepared listener by prepared(). The volume test reads
	 * the volume set on it. Being static, it always holds the stream prepared last.
	 */
	private static MediaPlayer prepared;

	@Test
	public void popularOnStartThenNextPageOnScrollPhone() throws Exception {
		Activity main = main(false);
		HorizontalListView list = videos(main);
		// The first popular page holds 20 videos, and each row's text includes a count ending in "
		// views".
		assertEquals(20, list.getAdapter().getCount());
		assertTrue(texts(list).contains(" views"));
		// Drags the strip 1400 px left. The wait passes only once a next page has raised the count
		// from 20 to 24.
		scroll(list, 14);
		AppDriver.idleUntil(() -> list.getAdapter().getCount() == 24, 10000);
	}

	@Test
	public void searchDialogResultsAndNextPageTablet() throws Exception {
		Activity main = main(true);
		main.findViewById(R.id.search_box).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.search_key_et)).setText("a");
		// Searching for "a" replaces the list and heads it with the query in quotes. A further
		// scroll must then bring more than the first 20 results.
		dialog.findViewById(R.id.search_ibtn).performClick();
		HorizontalListView list = videos(main);
		AppDriver.idleUntil(() -> texts(main.findViewById(R.id.search_tv)).contains("SEARCH VIDEO RESULTS FOR \"a\""), 10000);
		AppDriver.idleUntil(() -> list.getAdapter().getCount() == 20, 10000);
		scroll(list, 14);
		AppDriver.idleUntil(() -> list.getAdapter().getCount() > 20, 10000);
		// a query nothing matches says so
		main.findViewById(R.id.popular_ibtn).performClick();
		// The search box is clicked twice before the latest dialog is read. This search runs from
		// the keyboard's search action, not the button.
		main.findViewById(R.id.search_box).performClick();
		main.findViewById(R.id.search_box).performClick();
		EditText query = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.search_key_et);
		query.setText("zebra harp");
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The no-result text is looked for anywhere in the window, since no view id is used for
		// it.
		AppDriver.idleUntil(() -> texts(main.getWindow().getDecorView()).contains("NO VIDEO RESULT"), 10000);
	}

	@Test
	public void playLoadsTheVideoForEveryRoomMemberPhone() throws Exception {
		Activity main = main(false);
		OtherUser bo = member();
		// play waits until the video plays, so the LOAD_VIDEO push to the member is already there
		// when checked.
		VideoView video = play(main, 0);
		assertTrue(got(bo, "LOAD_VIDEO"));
		// Playing also sets the room's thumbnail, whose URL carries the played video's id.
		assertTrue(me().myWorld.thumbnail.contains("/stream/aQ5tGu4xNo7/"));
		// Bo plays another video for the room: it is announced and plays here too
		bo.send("loadVideo", "RoomID", room(), "VideoID", "mH9cRt3yUz4", "VideoThumbnail", "", "VideoTitle", "Mountain Train Ride");
		// A loadVideo from the member shows a toast with his display name, then replaces both the
		// title and the stream on this screen.
		AppDriver.idleUntil(() -> (name(bo) + " play video").equals(lastToast()), 10000);
		AppDriver.idleUntil(() -> ((TextView) main.findViewById(R.id.media_video_title_tv)).getText().toString().equals("Mountain Train Ride")
				&& shadowOf(video).getVideoURIString().contains("/mH9cRt3yUz4/"), 10000);
	}

	@Test
	public void streamThatCannotPlayShowsReasonAndToastTablet() throws Exception {
		Activity main = main(true);
		OtherUser bo = member();
		// This video id has no playable stream. The screen hides the video view, shows a reason
		// and toasts.
		bo.send("loadVideo", "RoomID", room(), "VideoID", "gone0000000", "VideoThumbnail", "", "VideoTitle", "Gone");
		AppDriver.idleUntil(() -> "Can not play this video!".equals(lastToast()), 10000);
		assertEquals("This video is not available.", ((TextView) main.findViewById(R.id.video_msg)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.video_view).getVisibility());
	}

	@Test
	public void syncedPauseResumeSeekThenLateJoinerCatchesUp() throws Exception {
		Activity main = main(false);
		OtherUser bo = member();
		// The play/pause button toggles. Each press shows locally and is pushed to the member as
		// PAUSE_VIDEO or PLAY_VIDEO.
		VideoView video = play(main, 1);
		View playPause = main.findViewById(R.id.media_playpause_ibtn);
		playPause.performClick();
		AppDriver.idleUntil(() -> !video.isPlaying() && got(bo, "PAUSE_VIDEO"), 10000);
		playPause.performClick();
		AppDriver.idleUntil(() -> video.isPlaying() && got(bo, "PLAY_VIDEO"), 10000);
		SeekBar seek = (SeekBar) main.findViewById(R.id.media_seekbar);
		// The seek bar works in milliseconds, so 30000 is 30 s. Both listener calls are made
		// because the seek is sent when tracking stops.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30000, true);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		AppDriver.idleUntil(() -> got(bo, "SEEK_VIDEO") && video.getCurrentPosition() >= 30000, 10000);
		// the other member pauses and seeks: announced and applied here
		bo.send("pauseVideo", "RoomID", room());
		AppDriver.idleUntil(() -> !video.isPlaying() && (name(bo) + " paused video").equals(lastToast()), 10000);
		// CurrentTime is in seconds, so 90 must show as a position of at least 90000 ms.
		bo.send("seekVideo", "RoomID", room(), "CurrentTime", "90");
		AppDriver.idleUntil(() -> video.getCurrentPosition() >= 90000, 10000);
		// the app is opened again while Bo plays: on OPEN_ROOM Bo re-sends play, and the new screen catches up
		bo.send("playVideo", "RoomID", room(), "CurrentTime", "120");
		// Clearing the member's pushes lets the wait below see only the OPEN_ROOM sent by the
		// reopened screen.
		bo.pushes.clear();
		// Starting the starter activity again leads, through the saved session, to a second Main
		// screen that AppDriver.follow returns.
		Robolectric.buildActivity(PeldanorStarterActivity.class).setup();
		Activity again = AppDriver.follow(MainActivity_mobile.class, 15000);
		AppDriver.idleUntil(() -> got(bo, "OPEN_ROOM"), 15000);
		// The member sends play again in answer to OPEN_ROOM, and the new screen must start from
		// 120 s.
		bo.send("playVideo", "RoomID", room(), "CurrentTime", "120");
		VideoView joined = (VideoView) again.findViewById(R.id.video_view);
		AppDriver.idleUntil(joined::isPlaying, 15000);
		// The stream has to be reported prepared before the 120 s position shows.
		prepared(joined);
		assertTrue(joined.getCurrentPosition() >= 120000);
	}

	/** On the tablet: Ann joins her friend Bo's room while he plays a video there, and plays it from his position. */
	@Test
	public void lateJoinerInAFriendsRoomTablet() throws Exception {
		OtherUser ann = new OtherUser("Ann"), bo = new OtherUser("Bo");
		// The friend's My World is the room. Friendship, invitation, acceptance and his opening of
		// the room all happen over sockets before the app signs in.
		String boRoom = String.valueOf(Backend.start().user(bo.userId).myWorld.id);
		bo.send("addFriend", "FriendID", ann.userId);
		ann.send("acceptFriend", "FriendID", bo.userId);
		bo.send("inviteFriendToRoom", "RoomID", boRoom, "FriendID", ann.userId, "PermissionID", "2");
		ann.send("acceptRoom", "RoomID", boRoom);
		bo.send("requestOpenRoom", "RoomID", boRoom);
		// A video is already playing at 120 s before this app exists, so the late joiner can only
		// learn the position from the answer to OPEN_ROOM.
		bo.send("loadVideo", "RoomID", boRoom, "VideoID", "mH9cRt3yUz4");
		bo.send("playVideo", "RoomID", boRoom, "CurrentTime", "120");
		Activity main = AppDriver.signIn(ann.userName, "pw", true);
		AdapterView<?> covers = (AdapterView<?>) main.findViewById(R.id.fancyCoverFlow);
		// Waits for two covers, then join picks index 1.
		AppDriver.idleUntil(() -> covers.getAdapter() != null && covers.getAdapter().getCount() == 2, 15000);
		RoomJobsTest.join(main, 1);
		AppDriver.idleUntil(() -> got(bo, "OPEN_ROOM"), 15000);
		bo.send("playVideo", "RoomID", boRoom, "CurrentTime", "120"); // Bo's app answers OPEN_ROOM so
		VideoView joined = (VideoView) main.findViewById(R.id.video_view);
		AppDriver.idleUntil(joined::isPlaying, 15000);
		prepared(joined);
		assertTrue(joined.getCurrentPosition() >= 120000);
	}

	@Test
	public void qualityPickerSwitchesStream() throws Exception {
		Activity main = main(true);
		VideoView video = play(main, 0);
		main.findViewById(R.id.media_setting_ibtn).performClick();
		ListView qualities = popupList();
		assertEquals("Video Qualities", popupTitle());
		// The picker lists four qualities, and position 3 picks the stream whose URL ends in /22.
		assertEquals(4, qualities.getAdapter().getCount());
		qualities.performItemClick(null, 3, 3);
		AppDriver.idleUntil(() -> video.isPlaying() && shadowOf(video).getVideoURIString().endsWith("/22"), 10000);
		// the next video has one quality only: it falls back to the first
		HorizontalListView list = videos(main);
		// position finds the row by title rather than by index. That video has one quality only,
		// so the /22 choice cannot be kept and the stream ends in /34.
		list.performItemClick(null, position(list, "Rain on a Tin Roof"), 0);
		AppDriver.idleUntil(() -> shadowOf(video).getVideoURIString().endsWith("/sD8hQw4zLe6/34") && video.isPlaying(), 10000);
	}

	@Test
	public void playlistAndFavouriteRulesAndRefusals() throws Exception {
		Activity main = main(false);
		OtherUser bo = member();
		play(main, 0);
		// Adds the same video to favourites twice. The 500 ms idle lets the first add finish, so
		// the second is refused with the duplicate toast.
		for (int i = 0; i < 2; i++) {
			main.findViewById(R.id.media_addto_ibtn).performClick();
			popupList().performItemClick(null, 0, 0);
			AppDriver.idle(500);
		}
		AppDriver.idleUntil(() -> "This video is already in your favorites".equals(lastToast()), 10000);
		// After the duplicate attempt, the Backend still holds exactly one favourite.
		assertEquals(1, favourites().length());
		// a blank name is refused and asked again
		main.findViewById(R.id.play_list_box).performClick();
		main.findViewById(R.id.playlist_addnew_ibtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editplaylist_title_tv)).setText("   ");
		// A name of spaces only is refused with a toast, and a new dialog opens in place of the
		// old one.
		dialog.findViewById(R.id.done_add_playlist_iv).performClick();
		AppDriver.idle(300);
		assertEquals("Input Playlist Name!", lastToast());
		assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		// Bo's shared playlist shows without its menu; his hidden one does not show
		bo.send("createPlaylist", "RoomID", room(), "PlaylistName", "Bo shares");
		// IsShare 0 makes the member's second playlist hidden, so only the first shows here. On a
		// card for another member's playlist, the menu button is gone.
		bo.send("createPlaylist", "RoomID", room(), "PlaylistName", "Bo keeps", "IsShare", "0");
		HorizontalListView cards = (HorizontalListView) main.findViewById(R.id.horizontal_list_view);
		AppDriver.idleUntil(() -> items(cards).contains("Bo shares"), 10000);
		assertFalse(items(cards).contains("Bo keeps"));
		// Row 0 is built fresh from the adapter, so the check does not depend on which rows are
		// laid out.
		assertEquals(View.GONE, cards.getAdapter().getView(0, null, cards).findViewById(R.id.playlist_menu_item_ibtn).getVisibility());
	}

	@Test
	public void infoPanelShowsTitleViewsDateAndDescription() throws Exception {
		Activity main = main(false);
		play(main, 0);
		main.findViewById(R.id.media_info_ibtn).performClick();
		// Collects text only from the visible views inside the info panel. On failure, the
		// assertion message shows that text.
		String info = texts(main.findViewById(R.id.media_info_Linear));
		assertTrue(info, info.contains("Desert Stars Time Lapse") && info.contains("734002 views") && info.contains("Published on 20"));
		main.findViewById(R.id.media_info_ibtn).performClick();
		// A second press of the same button hides the panel again.
		assertEquals(View.GONE, main.findViewById(R.id.media_info_Linear).getVisibility());
	}

	@Test
	public void fullScreenAndBackPhone() throws Exception {
		Activity main = main(false);
		play(main, 0);
		View frame = main.findViewById(R.id.media_player_frame);
		// The frame's height before full screen, compared again after Back.
		int height = frame.getLayoutParams().height;
		main.findViewById(R.id.media_fullscreen_ibtn).performClick();
		AppDriver.idle(200);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().height);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
		// Back leaves full screen and must restore the saved frame height.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.idle(200);
		assertEquals(height, frame.getLayoutParams().height);
	}

	@Test
	public void minimizeByDragRestoreByTapTablet() throws Exception {
		Activity main = main(true);
		play(main, 0);
		View player = ((ViewGroup) main.findViewById(R.id.media_player_frame)).getChildAt(0);
		int width = player.getLayoutParams().width;
		View video = main.findViewById(R.id.media_videofram_layout);
		// A drag of ten 20 px steps, from x 300 to x 100 across the video, minimises the player.
		// Idling 2 s lets the change settle.
		long t = SystemClock.uptimeMillis();
		video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
		for (int i = 1; i <= 10; i++)
			video.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 300 - i * 20, 50, 0));
		video.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 50, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The message shows both widths if the player did not shrink.
		assertTrue(player.getLayoutParams().width + " < " + width, player.getLayoutParams().width < width);
		assertEquals(View.GONE, main.findViewById(R.id.media_info_ibtn).getVisibility());
		// A tap on the minimised video restores the full width and brings the info button back.
		tap(video);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(width, player.getLayoutParams().width);
		assertEquals(View.VISIBLE, main.findViewById(R.id.media_info_ibtn).getVisibility());
	}

	@Test
	public void volumeMuteAndElapsedRemainingToggle() throws Exception {
		Activity main = main(true);
		VideoView video = play(main, 0);
		main.findViewById(R.id.media_sound_ibtn).performClick();
		SeekBar volume = (SeekBar) main.findViewById(R.id.media_volume_seek);
		assertEquals(View.VISIBLE, volume.getVisibility());
		// Progress 0 sets the player's volume to 0 and shows the muted icon. 40 gives 0.4, so
		// progress is read as a percent.
		shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 0, true);
		assertEquals(0f, shadowOf(prepared).getLeftVolume(), 0.001);
		assertEquals(R.drawable.ic_action_device_access_volume_muted,
				shadowOf(((ImageButton) main.findViewById(R.id.media_sound_ibtn)).getDrawable()).getCreatedFromResId());
		shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 40, true);
		assertEquals(0.4f, shadowOf(prepared).getLeftVolume(), 0.001);
		TextView time = (TextView) main.findViewById(R.id.media_current_duration);
		// After 3 s the time shows as elapsed. A click switches it to remaining time, -10:00
		// against the 10-minute duration prepared set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(time.getText().toString().startsWith("-"));
		time.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("-10:00", time.getText().toString());
	}

	@Test
	public void favouritesAddShowRemove() throws Exception {
		Activity main = main(false);
		play(main, 0);
		main.findViewById(R.id.media_addto_ibtn).performClick();
		// The first entry of the "Add to" popup is favourites.
		assertEquals("Add to", popupTitle());
		popupList().performItemClick(null, 0, 0);
		AppDriver.idleUntil(() -> "Video has been add to favorite.".equals(lastToast()), 10000);
		main.findViewById(R.id.favorite_list_box).performClick();
		HorizontalListView list = videos(main);
		AppDriver.idleUntil(() -> items(list).contains("Desert Stars Time Lapse") && list.getAdapter().getCount() == 1, 10000);
		// favourites() asks the Backend directly, confirming the stored name as well as the list.
		assertEquals("Desert Stars Time Lapse", favourites().getJSONObject(0).getString("VideoName"));
		// dragged onto the delete area
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.delate_fram).getVisibility());
		drop(main.findViewById(R.id.delate_fram));
		AppDriver.idleUntil(() -> "Video has been removed from your favorites".equals(lastToast()), 10000);
		AppDriver.idleUntil(() -> list.getAdapter().getCount() == 0, 10000);
		assertEquals(0, favourites().length());
	}

	@Test
	public void playlistsCreateAddOpenRemoveRenameHideDelete() throws Exception {
		Activity main = main(false);
		OtherUser bo = member();
		main.findViewById(R.id.play_list_box).performClick();
		HorizontalListView cards = (HorizontalListView) main.findViewById(R.id.horizontal_list_view);
		AppDriver.idleUntil(() -> texts(main.findViewById(R.id.palylist_msg_tv)).contains("Create Playlist"), 5000);
		main.findViewById(R.id.playlist_addnew_ibtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editplaylist_title_tv)).setText("  Road   trips ");
		// The name is typed with outer spaces and a run of three spaces. It must show as "Road
		// trips": trimmed, with the inner run cut to one space.
		dialog.findViewById(R.id.done_add_playlist_iv).performClick();
		AppDriver.idleUntil(() -> "Your playlist has been created.".equals(lastToast()) && items(cards).contains("Road trips"), 10000);
		assertTrue(got(bo, "ADD_PLAYLIST"));
		// The new playlist's id is read through the member's getPlaylists call, for his
		// addVideoToPlaylist below.
		String id = data(bo.send("getPlaylists", "RoomID", room())).getJSONObject(0).getString("PlaylistID");
		// a popular video dragged onto the card; then Bo adds one: the strip refreshes on the push
		HorizontalListView list = videos(main);
		// The first popular video is long-pressed and dropped on the first card, which then counts
		// "1 Video".
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		drop(cards.getChildAt(0));
		AppDriver.idleUntil(() -> "Video has been add to Road trips".equals(lastToast()) && items(cards).contains("1 Video"), 10000);
		bo.send("addVideoToPlaylist", "PlaylistID", id, "RoomID", room(), "VideoID", "mH9cRt3yUz4", "VideoName", "Mountain Train Ride");
		// The member's addition arrives as a push. The card then reads "2 Videos", in the plural.
		AppDriver.idleUntil(() -> items(cards).contains("2 Videos"), 10000);
		// open it, then drag its first video onto the delete area
		cards.performItemClick(cards.getChildAt(0), 0, 0);
		// Opening the card lists its two videos in the same video strip.
		AppDriver.idleUntil(() -> items(list).contains("Mountain Train Ride") && list.getAdapter().getCount() == 2, 10000);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		drop(main.findViewById(R.id.delate_fram));
		AppDriver.idleUntil(() -> list.getAdapter().getCount() == 1 && items(cards).contains("1 Video"), 10000);
		// rename, hide and delete through the card's menu
		menu(cards, R.id.rename);
		// The rename dialog opens holding the current name.
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Road trips", ((EditText) dialog.findViewById(R.id.editplaylist_title_tv)).getText().toString());
		((EditText) dialog.findViewById(R.id.editplaylist_title_tv)).setText("Trips");
		dialog.findViewById(R.id.done_edit_playlist_iv).performClick();
		// items begins with the first card's title followed by a newline, so startsWith checks the
		// new name exactly.
		AppDriver.idleUntil(() -> items(cards).startsWith("Trips\n"), 10000);
		// While shared, the permission item reads Hide, and picking it turns sharing off. The
		// member's getPlaylists then returns none.
		assertEquals("Hide", menu(cards, R.id.permission).getMenu().getItem(2).getTitle().toString());
		AppDriver.idleUntil(() -> "Share off".equals(lastToast()), 10000);
		assertEquals(0, data(bo.send("getPlaylists", "RoomID", room())).length());
		// the strip follows the backend: the menu reads Share, and a tap shares the playlist again
		AppDriver.idleUntil(() -> "Share".equals(shareItem(cards)), 10000);
		menu(cards, R.id.permission);
		AppDriver.idleUntil(() -> "Share on".equals(lastToast()) && "Hide".equals(shareItem(cards)), 10000);
		assertEquals(1, data(bo.send("getPlaylists", "RoomID", room())).length());
		menu(cards, R.id.delete);
		// Deleting asks for confirmation, and the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idleUntil(() -> "Playlist has been removed".equals(lastToast()) && cards.getAdapter().getCount() == 0, 10000);
	}

	@Test
	public void commentsReadPostAndRefreshOnPush() throws Exception {
		Activity main = main(true);
		OtherUser bo = member();
		// The member builds the playlist, adds a video and comments on it over his socket first.
		// The SocialMediaVideoID from the add reply addresses the comments.
		JSONObject list = data(bo.send("createPlaylist", "RoomID", room(), "PlaylistName", "Talks")).getJSONObject(0);
		String video = data(bo.send("addVideoToPlaylist", "PlaylistID", list.getString("PlaylistID"), "RoomID", room(),
				"VideoID", "kTr7vQ2mXa1", "VideoName", "Harbour Lights at Dusk")).getJSONObject(0).getString("SocialMediaVideoID");
		bo.send("addComment", "SocialMediaVideoID", video, "RoomID", room(), "Comment", "Lovely lamps");
		main.findViewById(R.id.play_list_box).performClick();
		HorizontalListView cards = (HorizontalListView) main.findViewById(R.id.horizontal_list_view);
		AppDriver.idleUntil(() -> items(cards).contains("Talks"), 10000);
		cards.performItemClick(cards.getChildAt(0), 0, 0);
		AppDriver.idleUntil(() -> items(videos(main)).contains("Harbour Lights"), 10000);
		play(main, 0);
		ListView comments = (ListView) main.findViewById(R.id.comment_list_lv);
		// Waits for the comment button and for the member's first comment in the list.
		AppDriver.idleUntil(() -> main.findViewById(R.id.media_comment_ibtn).getVisibility() == View.VISIBLE
				&& items(comments).contains("Lovely lamps"), 10000);
		main.findViewById(R.id.media_comment_ibtn).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.media_comment_frame).getVisibility());
		main.findViewById(R.id.enter_comment_edt).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.add_comment_et)).setText(" Nice   \"walk\" ");
		// The comment is typed with outer spaces and a run of three spaces, and shows as Nice
		// "walk", trimmed and collapsed.
		dialog.findViewById(R.id.post_btn).performClick();
		AppDriver.idleUntil(() -> "Your comment has been posted".equals(lastToast()) && items(comments).contains("Nice \"walk\""), 10000);
		bo.send("addComment", "SocialMediaVideoID", video, "RoomID", room(), "Comment", "Thanks");
		AppDriver.idleUntil(() -> items(comments).contains("Thanks"), 10000);
		// Three comments in all: the member's first, the posted one, and the member's second.
		assertEquals(3, data(bo.send("getComment", "SocialMediaVideoID", video)).length());
	}

	// ------------------------------------------------------------------ helpers

	/** Signs a new user in on the phone or tablet; returns the Main screen once the popular list shows. */
	static Activity main(boolean tablet) throws Exception {
		// A new user is registered on every call, so tests do not share favourites or playlists.
		// The wait lets the popular list fill before the caller acts.
		String user = AppDriver.register("Ann", "pw1234");
		Activity main = AppDriver.signIn(user, "pw1234", tablet);
		AppDriver.idleUntil(() -> videos(main).getAdapter().getCount() > 0, 15000);
		return main;
	}

	/** Host: the platform reports the stream the video view was given as prepared (10 minutes long). */
	static void prepared(VideoView video) {
		// 600000 ms is the 10-minute length. The duration is set before the listener runs, so the
		// screen reads it on prepare.
		shadowOf(video).setDuration(600000);
		// A new MediaPlayer replaces the static one each time, so the volume checks see the latest
		// stream.
		prepared = new MediaPlayer();
		shadowOf(video).getOnPreparedListener().onPrepared(prepared);
	}

	/** Taps the video at index of the shown list and waits until it plays. */
	static VideoView play(Activity main, int index) throws Exception {
		HorizontalListView list = videos(main);
		// The child at index is passed as the clicked view, so index must lie among the laid-out
		// children.
		list.performItemClick(list.getChildAt(index), index, index);
		VideoView video = (VideoView) main.findViewById(R.id.video_view);
		// Waits until the video plays and the info button shows, then reports the stream prepared.
		AppDriver.idleUntil(() -> video.isPlaying() && main.findViewById(R.id.media_info_ibtn).getVisibility() == View.VISIBLE, 15000);
		prepared(video);
		return video;
	}

	/** The list position of the row showing title. */
	static int position(AdapterView<?> list, String title) {
		// Builds every row from the adapter, so off-screen rows count too. Throws AssertionError
		// when no row contains the title.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (texts(list.getAdapter().getView(i, null, list)).contains(title)) return i;
		throw new AssertionError("no row " + title);
	}

	static HorizontalListView videos(Activity main) {
		return (HorizontalListView) main.findViewById(R.id.vedios_horizontal_listView);
	}

	/** The signed-in user as the backend stand-in holds him. */
	static Backend.User me() {
		// Reads the AccessKey that SessionManager saved at sign-in, then looks the user up in the
		// Backend by it.
		return Backend.start().userByKey(new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("AccessKey"));
	}

	static String room() {
		// The signed-in user's My World id as a string: the room every member helper works in.
		return String.valueOf(me().myWorld.id);
	}

	/** Another person invited to the signed-in user's room, who accepts and opens it. */
	static OtherUser member() throws Exception {
		OtherUser bo = new OtherUser("Bo");
		Backend.User me = me();
		SocketRoundTripTest.Reply invited = new SocketRoundTripTest.Reply();
		// The invitation goes through the app's own RoomManager with permission 2. The second
		// argument is passed empty.
		RoomManager.getInstance().inviteFriend(me.accessKey, "", bo.userId, String.valueOf(me.id), 2, room(), invited);
		AppDriver.idleUntil(() -> Boolean.TRUE.equals(invited.ok), 10000);
		// The member accepts and opens the room on his own socket, and "1" is the success code for
		// both.
		assertEquals("1", OtherUser.code(bo.send("acceptRoom", "RoomID", room())));
		assertEquals("1", OtherUser.code(bo.send("requestOpenRoom", "RoomID", room())));
		// The 300 ms idle gives the app time to handle the pushes these steps cause.
		AppDriver.idle(300);
		return bo;
	}

	static String name(OtherUser o) {
		// The display name that the announcement toasts use.
		return Backend.start().user(o.userId).displayName;
	}

	/** True if o received a push with this Body.Action. */
	static boolean got(OtherUser o, String action) {
		// Checks every push collected so far, in arrival order.
		for (JSONObject push : o.pushes)
			if (action.equals(push.optJSONObject("Body").optString("Action"))) return true;
		return false;
	}

	/** The reply's Body.Data.data as an array (an object is wrapped). */
	static JSONArray data(JSONObject reply) throws Exception {
		// Replies put either a list or a single object under data. Wrapping the single case gives
		// callers one array shape.
		Object data = reply.getJSONObject("Body").getJSONObject("Data").get("data");
		return data instanceof JSONArray ? (JSONArray) data : new JSONArray().put(data);
	}

	/** The user's favourites as the backend stand-in answers them to the app's own manager. */
	static JSONArray favourites() throws Exception {
		MediaApiTest.Reply reply = new MediaApiTest.Reply();
		// Asks through PeldanorSocialMediasManager with the user's key and "1" as passed.
		// MediaApiTest.await blocks until the result arrives.
		PeldanorSocialMediasManager.getInstance().getVideoFavorite(me().accessKey, "1", reply);
		return MediaApiTest.await(reply).result;
	}

	/** Opens the menu of the first playlist card and picks item; returns the menu. */
	static PopupMenu menu(HorizontalListView cards, int item) {
		// Always uses the first card's menu. The item click goes straight to the menu's listener
		// rather than through a shown popup.
		cards.getChildAt(0).findViewById(R.id.playlist_menu_item_ibtn).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
		return menu;
	}

	/** The share/hide item's label on the first playlist card's menu, opened as a tap does. */
	static String shareItem(HorizontalListView cards) {
		cards.getChildAt(0).findViewById(R.id.playlist_menu_item_ibtn).performClick();
		// The item at index 2 is the share/hide entry. The menu is only opened here; no item is
		// picked.
		return ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(2).getTitle().toString();
	}

	static ListView popupList() {
		// The latest popup window's content holds a menu container, whose first child is the list.
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		return (ListView) ((ViewGroup) content.findViewById(R.id.peldanor_menu_content)).getChildAt(0);
	}

	static String popupTitle() {
		// The title shown above the same latest popup's list.
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		return ((TextView) content.findViewById(R.id.peldanor_menu_title)).getText().toString();
	}


	/** A finger drag of steps*100 px to the left over the list, slowly, then released. */
	static void scroll(View list, int steps) {
		long t = SystemClock.uptimeMillis();
		// Starts 5 px inside the right edge at half height. Each step moves 100 px left and 500 ms
		// later, idling 20 ms between steps, so 14 steps end 1400 px left.
		float x = list.getWidth() - 5, y = list.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= steps; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x - i * 100, y, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Releases 500 ms after the last move, at its position: for 14 steps, 7.5 s after the down
		// event.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 500 + 500, MotionEvent.ACTION_UP, x - steps * 100, y, 0));
	}

	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point 50 ms apart.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** Drops what is being dragged on target, as the drag framework reports it, then ends the drag. */
	static void drop(View target) throws Exception {
		// DragEvent.obtain is not public, so it is found by reflection. The overload with the most
		// parameters is picked.
		Method obtain = null;
		for (Method m : DragEvent.class.getDeclaredMethods())
			if (m.getName().equals("obtain") && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) obtain = m;
		obtain.setAccessible(true);
		Class<?>[] types = obtain.getParameterTypes();
		// Start, drop and end go, in that order, to the same target.
		for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
			Object[] args = new Object[types.length];
			for (int i = 0; i < args.length; i++)
				args[i] = types[i] == int.class ? 0 : types[i] == float.class ? 0f : types[i] == boolean.class ? false : null;
			args[0] = action;
			args[1] = args[2] = 1f;
			target.dispatchDragEvent((DragEvent) obtain.invoke(null, args));
		}
	}

	/** All texts of the visible views under v, one per line. */
	static String texts(View v) {
		StringBuilder out = new StringBuilder();
		// A view that is not visible adds nothing, and neither does anything under it.
		if (v.getVisibility() != View.VISIBLE) return "";
		// Buttons and edit texts are TextViews too, so their text is included.
		if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
		return out.toString();
	}

	/** The texts of every row the list's adapter makes, shown or not. */
	static String items(AdapterView<?> list) {
		StringBuilder out = new StringBuilder();
		// A null adapter gives an empty string. Rows are built fresh, with no view to reuse.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			out.append(texts(list.getAdapter().getView(i, null, list)));
		return out.toString();
	}

	static String lastToast() {
		// Null when no toast has shown. Callers put the expected text first, so the comparison
		// never throws.
		return ShadowToast.getTextOfLatestToast();
	}
}

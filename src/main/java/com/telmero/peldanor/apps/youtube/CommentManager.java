/*
 * Drives a comment panel on top of the inherited PeldanorComment requests. The constructor records
 * the object id and type, reads the owner's user id, inflates the panel on the UI thread and makes
 * its "enter comment" field open a bottom dialog. loadComment stores the social media video id and
 * playlist id, then either hides the panel for an empty id or fetches comments, parses them and
 * rebinds the list scrolled to the newest entry. Posting builds a CommentObject from the stored
 * video id, room id and playlist id, so loadComment and setRoomId should run before a user posts.
 * Broadcast events 1 to 3 reload the same video's comments.
 */
package com.telmero.peldanor.apps.youtube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldanor.media.tools.CommentObject;
import com.peldanor.mediacosync.PeldanorComment;
import com.peldanor.mediacosync.OnPeldanorEventListener;
import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.api.user.ProfilePicture;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment panel for one object: builds its view, loads comments for a social media video id and
 * posts new ones through PeldanorComment.
 */
public class CommentManager extends PeldanorComment {
	
	private Activity activity;
	private LayoutInflater inflater;
	private View commentView;
	private TextView enterComment;
	private ArrayList<CommentObject> arrayComments;
	private ListView listView;
	private String objectId,objType;
	private String userId;
	private String roomId;
	/**
	 * limit and offset stay 0 and are passed unchanged to loadComments.
	 */
	private int limit=0;
	private int offset=0;
	protected String playListId;
	/**
	 * Constant true, so showDebug always logs.
	 */
	private final boolean	SHOW_DEBUG				= true;
	/**
	 * Empty until loadComment or setSocialMediaVideoId sets it; a post copies whatever value is
	 * here.
	 */
	private String SocialMediaVideoId="";
	
	
	public CommentManager(Activity activity,String accessKey,String objectId,String objType) {
		super(activity, accessKey, objectId, objType);
		this.activity = activity;
		this.objectId = objectId;
		this.objType = objType;
		this.userId = OwnerUserProfile.getInstant().getUserId();
		init();
		// setListener dereferences enterComment, which init assigns inside runOnUiThread; the
		// field is already set only when the constructor runs on the UI thread, because
		// runOnUiThread then executes the runnable immediately.
		setListener();
	}
	
	
	
	public void postComment() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_dialog);

	// A dim amount of 0 leaves the activity behind the dialog undimmed.
	dialog.getWindow().setDimAmount(0);

	WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
	// Anchors the dialog to the bottom centre of the screen.
	wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

	dialog.getWindow().setAttributes(wmlp);
	ImageRounded userPhoto = (ImageRounded) dialog.findViewById(R.id.imgUser);
	// Loads profile picture
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisc(true).build();
	// Loads the owner's picture straight through the shared loader, without the default-avatar
	// fallback that ProfilePicture applies.
	PeldanorImageLoader.imageLoader.displayImage(
	OwnerUserProfile.getInstant().getProfilePicture(), userPhoto,
	options);

	TextView userName = (TextView) dialog.findViewById(R.id.nameUSer);
	userName.setText(OwnerUserProfile.getInstant().getDisplayName());

	final EditText comment_et = (EditText) dialog
	.findViewById(R.id.add_comment_et);
	
	final Button postBtn = (Button) dialog.findViewById(R.id.post_btn);
	
	// listener
	final android.view.View.OnClickListener PostOnclick = new android.view.View.OnClickListener() {
	
	
		@Override
	public void onClick(View v) {
	if (v.equals(postBtn)) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(comment_et.getWindowToken(), 0);
	
	// Collapses every run of whitespace to one space and trims, so "  hi \n there " becomes "hi
	// there"; input of only whitespace becomes "".
	String textComment = comment_et.getText().toString().replaceAll("\\s+", " ").trim();

	
	// Empty text sends nothing and leaves the dialog open.
	if(!textComment.equals("")){
	
	
		CommentObject comment = new CommentObject();
	
		
		comment.setComment(textComment);
		
		comment.setSocialMediaVideoId(getSocialMediaVideoId());
		
		comment.setRoomId(roomId);
		comment.setPlayListId(playListId);
		
		
		comment.setUserId(OwnerUserProfile.getInstant().getUserId());
		
		// The dialog is dismissed only when the comment passes isCanPost; otherwise it stays open
		// and the refusal is only logged.
		if(comment.isCanPost())
		{
			doPostComment(comment);
			dialog.dismiss();
		}else{
			showDebug("comment cannot post", "CommentObject:isCanPost = false");
		}
	
	
	}
	
	
	
	}

	}

	};
	
	
	
	
	
	postBtn.setOnClickListener(PostOnclick);
	
	

	dialog.show();
	}

	private void init() {
		activity.runOnUiThread(new Runnable() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
				inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent; setPosition attaches it later.
				commentView = inflater.inflate(R.layout.comments_list, null);

				listView = (ListView) commentView
				.findViewById(R.id.comment_list_lv);
				enterComment = (TextView) commentView
				.findViewById(R.id.enter_comment_edt);
				
				
				ImageRounded profile_ = (ImageRounded) commentView
						.findViewById(R.id.imgUser_comment);
				// ProfilePicture shows the default avatar when the owner has no picture.
				ProfilePicture proF = new ProfilePicture(activity);
				proF.setProfilePicture(
						OwnerUserProfile.getInstant().getProfilePicture(),
						profile_);

			}
		});

	}

	private void setListener() {
		enterComment.setOnClickListener(OnClick);
	}

	private View.OnClickListener OnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(enterComment)) {
				postComment();
			}
		}
	};

	@SuppressLint("NewApi")
	public void loadComment(String SocialMediavideoId,
			String PlayListId) {
		this.SocialMediaVideoId = SocialMediavideoId;
		this.playListId = PlayListId;
		// SocialMediavideoId must be non-null, because equals is called on it; an empty string
		// hides the panel and sends no request.
		if(SocialMediavideoId.equals(""))
		{ //if socialMediaVideo None don't show comment
		commentView.setVisibility(View.GONE);
		commentView.setFilterTouchesWhenObscured(false);
		
		}else
		{
		
		commentView.setVisibility(View.VISIBLE);
		commentView.setFilterTouchesWhenObscured(true);
		
		
		
		loadComments(SocialMediavideoId, limit, offset,
		new OnPeldanorEventListener() {
		
			@Override
				public void isSuccess(final JSONObject header, final JSONObject body,
			final JSONObject data, final JSONArray result,
			final JSONObject message) {
		final JSONArray resultFinal = result;
		// Each response replaces the list, so earlier results are never merged in.
		arrayComments = new ArrayList<CommentObject>();
		arrayComments.clear();
		
		activity.runOnUiThread(new Runnable() {
		
		
			@Override
		public void run() {
		showDebug("loadComment : isSuccess result",resultFinal.toString());
		// A JSON element missing any of the five keys throws JSONException and only that element
		// is skipped; the rest are still shown.
		for (int index = 0; index < resultFinal.length(); index++) {
		try {
		
		JSONObject tmpJson = resultFinal.getJSONObject(index);
			CommentObject tmpComment = new CommentObject();
		
		tmpComment.setComment(tmpJson.getString("Comment"));
		tmpComment.setProfilePhoto(tmpJson
		.getString("ProfilePhoto"));
		// The raw CommentDate is converted to local time first, and that result is turned into the
		// displayed period text.
		tmpComment
		.setCommentDate(MyApplication.datePeriod(MyApplication
		.convertorTimezone(tmpJson
		.getString("CommentDate"))));
		tmpComment.setCommentID(tmpJson
		.getString("CommentID"));
		tmpComment.setCommentBy(tmpJson
		.getString("CommentBy"));
		
		arrayComments
		.add(tmpComment);
		
		} catch (JSONException e) {
		e.printStackTrace();
		}
		}
		showComments();
		}
		});
		}
		
	@Override
	public void isFail(final JSONObject message) {
	activity.runOnUiThread(new Runnable() {
	
	
	
	@Override
	public void run() {
	// Failure text from the server is shown as a toast on the UI thread.
	new PeldanorToastMessage(activity)
	.showMessage(message);
	}
	});
		}
	});
	}
	}
	
	
	private void showComments() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new adapter is built over the freshly parsed list on each load.
				final ComomentAdapter comomentAdapter = new ComomentAdapter(
						arrayComments, activity);
				listView.setAdapter(comomentAdapter);
				// Posting to the list view delays the selection until the new adapter has laid
				// out.
				listView.post(new Runnable() {
					@Override
					public void run() {
						// Selects the last row, e.g. index 4 for five comments, so the newest
						// comment is in view; with no comments this passes -1.
						listView.setSelection(comomentAdapter.getCount() - 1);
					}
				});

			}
		});
	}

	@SuppressLint("NewApi")
	public void doPostComment(final CommentObject comment) {
		// Repeats the isCanPost check, so direct callers that skip the dialog are held to the same
		// rule.
		if (comment.isCanPost()) {
			
			// objectId and objType come from the constructor; the server's message is toasted on
			// both success and failure.
			postComment(comment, objectId, objType,
					new OnPeldanorEventListener() {

						@Override
						public void isSuccess(JSONObject header,
								final JSONObject body, JSONObject data,
								JSONArray result, final JSONObject message) {
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									showDebug("postComment : Success",message.toString());
									new PeldanorToastMessage(activity)
											.showMessage(message);
								}
							});

						}

						@Override
						public void isFail(final JSONObject message) {
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									showDebug("postComment : fail",message.toString());
									new PeldanorToastMessage(activity)
											.showMessage(message);

								}
							});
						}
					});
		}

	}

	public void editComment() {

	}

	private class ComomentAdapter extends BaseAdapter {
		/**
		 * Holds the same list object the adapter was built with.
		 */
		private ArrayList<CommentObject> arrayComment = new ArrayList<CommentObject>();
		private Activity activity;
		private LayoutInflater inflater;

		public ComomentAdapter(ArrayList<CommentObject> arrayComment,
				Activity activity) {
			this.activity = activity;
			this.arrayComment = arrayComment;
			inflater = (LayoutInflater) this.activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return arrayComment.size();
		}

		@Override
		public CommentObject getItem(int position) {
			return arrayComment.get(position);
		}

		@Override
		public long getItemId(int id) {
			// The item id is simply the row position.
			return id;
		}

		@Override
		public View getView(int position, View recycledView, ViewGroup parent) {

			// A fresh row is inflated for every call.
			View convertView = inflater.inflate(R.layout.comment_item, null);

			ImageView profilePic = (ImageView) convertView
					.findViewById(R.id.profile_pic_iv);

			final DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true).build();
			PeldanorImageLoader.imageLoader.displayImage(arrayComment.get(position).getProfilePhoto(),profilePic, options);

			TextView userName = (TextView) convertView.findViewById(R.id.name_tv);
			userName.setText(arrayComment.get(position).getCommentBy());
			
			TextView since = (TextView) convertView.findViewById(R.id.since_tv);
			since.setText(arrayComment.get(position).getCommentDate());
			
			
			TextView commentTexts = (TextView) convertView.findViewById(R.id.commend_tv);
			commentTexts.setText(arrayComment.get(position).getComment());

			return convertView;
		}
	}
	
	

	public String getSocialMediaVideoId() {
		return SocialMediaVideoId;
	}

	public void setSocialMediaVideoId(String socialMediaVideoId) {
		SocialMediaVideoId = socialMediaVideoId;
	}
	
	public View getView(){
		return commentView;
	}
	
	/**
	 * Log tag is the class name joined with the caller's tag.
	 */
	protected void showDebug(String tag, String msg) {
		if (SHOW_DEBUG) {
			Log.i(this.getClass().getName() + " : " + tag, msg);
		}
	}



	/**
	 * Adds the panel to the given layout; Android throws IllegalStateException if the view already
	 * has a parent, so call this once.
	 */
	public void setPosition(FrameLayout commentViewLayout) {
		commentViewLayout.addView(commentView);
	}



	@Override
	public void onBroadcastEvent(int requestEvent, JSONObject header,
			JSONObject body, JSONObject data, JSONArray result,
			JSONObject message) {
		
		// Events 1, 2 and 3 all reload the stored video and playlist; any other event code is
		// ignored.
		switch(requestEvent)
		{
		case 1:
			loadComment(this.SocialMediaVideoId ,this.playListId);
			break;
		case 2:
			loadComment(this.SocialMediaVideoId ,this.playListId);
			break;
		case 3:
			loadComment(this.SocialMediaVideoId ,this.playListId);
			break;
		
		
		}
		
	}



	/**
	 * Room id copied into the next posted comment; null until set.
	 */
	public void setRoomId(String id) {
	
		roomId = id;
	}
}

/*
 * Shows the current user's playlists in a horizontal strip, built on PeldanorPlayList, and lets
 * the user create, rename, delete and share them. The constructor inflates the layout, wires the
 * listeners and starts hidden. loadPlayLists and loadMore pass results to loadingEvent, which
 * refills playlistArray on the UI thread and calls displayPlayList to size the strip and show or
 * hide the empty prompt. The adapter holds the same list object, so refilling the list and calling
 * notifyDataSetChanged is enough to redraw it. Row and menu actions open dialogs that call the
 * superclass backend methods and report results as toasts, and onBroadcastEvent reloads the list
 * when certain event codes arrive.
 */
package com.telmero.peldanor.apps.youtube;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.peldanor.media.tools.PlayListObject;
import com.peldanor.media.tools.VideoObject;
import com.peldanor.mediacosync.PeldanorPlayList;
import com.peldanor.mediacosync.OnPeldanorEventListener;
import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.peldanor.utils.HorizontalListView;
import com.telmero.afinoslib.util.PeldanorToastMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend work goes through inherited methods that take an OnPeldanorEventListener. Each callback
 * here posts to the UI thread before touching views or showing messages, except where noted.
 */
public class PlayListsManager extends PeldanorPlayList {
	
	/**
	 * When true, showDebug writes every load result to the info log.
	 */
	private boolean	SHOW_DEBUG = true; 
	
	protected ImageButton closeIbtn;		
	private ImageButton addNewIbtn;
	private HorizontalListView horizontalListView;
	private PlayListAdapter adapter;	
	private LayoutInflater inflater;
	/**
	 * Root of the inflated playlists_list layout. Every other view is looked up inside it, and
	 * getView and setPosition hand it to the host.
	 */
	private View converterView;
	/**
	 * Holds the last value passed to showPlayList. setVisibility changes what is on screen without
	 * updating it.
	 */
	private boolean isShow;
	private Animation moveUp;
	private Animation moveDown;
	private TextView msgTv;
	/**
	 * Only stored and returned through its getter and setter; no other code in this class reads
	 * it.
	 */
	private PlayListObject playListObjectOnSeleted;
	private TextView mediaTitle;
	private Activity activity;
	/**
	 * Only stored and returned through its getter and setter, for the host to track a drag.
	 */
	private PlayListObject dragingPlayList;
	
	/**
	 * Shown in msgTv when the list is empty. OnClick compares msgTv's text against this same
	 * constant to decide whether a tap opens the create dialog, so both places stay in step.
	 */
	private final String ADD_NEW_PLAYLIST = "Create Playlist";
	
	/**
	 * Neither value is changed anywhere here, so every loadPlayLists call passes 0 and 0.
	 */
	private int limit = 0, offset = 0;
	
	/**
	 * One list shared by reference with the adapter and returned by getAllPlayList. loadingEvent
	 * clears and refills it in place instead of replacing it, so the adapter keeps seeing the
	 * current contents.
	 */
	private ArrayList<PlayListObject> playlistArray = new ArrayList<PlayListObject>();
	
	/**
	 * The arguments are reordered for the superclass: accessKey, objType, userId, objectId.
	 */
	public PlayListsManager(Activity activity, String accessKey, String userId, String objectId, String objType, int socialMediaType) {
		super(activity, accessKey, objType, userId, objectId, socialMediaType);
		this.activity = activity;
		// init must build the views before setActionListener attaches to them, and setting then
		// hides the panel. runOnUiThread runs at once when already on the UI thread, so the
		// constructor should be called from the UI thread.
		init();
		setActionListener();
		setting();
	}
	
	private void setting(){
		showPlayList(false);		
	}
	
	private void init() {
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				inflater = (LayoutInflater) PlayListsManager.this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with no parent, so it stays off screen until setPosition adds it to a
				// container.
				converterView = inflater.inflate(R.layout.playlists_list, null);
				
				addNewIbtn		= (ImageButton) converterView.findViewById(R.id.playlist_addnew_ibtn);
				closeIbtn		= (ImageButton) converterView.findViewById(R.id.close_playlist_ibtn);
				horizontalListView = (HorizontalListView) converterView.findViewById(R.id.horizontal_list_view);
				moveDown = AnimationUtils.loadAnimation(PlayListsManager.this.activity, R.anim.move_down);
				moveUp   = AnimationUtils.loadAnimation(PlayListsManager.this.activity, R.anim.move_up);
				msgTv	 = (TextView)converterView.findViewById(R.id.palylist_msg_tv); 		
				
				// Passes playlistArray itself, not a copy, which is what lets later refills show
				// up in the strip.
				adapter = new PlayListAdapter(playlistArray, PlayListsManager.this.activity);	
				horizontalListView.setAdapter(adapter);
				
				
			}
		});
	
	}
	
	/**
	 * Showing also refreshes the adapter, the strip width and the message. Hiding just sets GONE
	 * with no animation, unlike setVisibility.
	 */
	public void showPlayList(boolean statuse){
		if(statuse){
			converterView.setVisibility(View.VISIBLE);
			displayPlayList();
		} else {
			converterView.setVisibility(View.GONE);
		}
		this.isShow = statuse;
	}
	
	/**
	 * Posts its work to the UI thread, so it is safe to call from the callbacks. It reads
	 * playlistArray's size at the moment the runnable runs.
	 */
	private void displayPlayList(){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
				// On tablets, fewer than five playlists get a fixed width per item instead of
				// stretching. For example, three playlists give 3 * dpToPx(233), and five or more
				// fill the parent.
				if(isTablet(PlayListsManager.this.activity)){
					
					if(playlistArray.size() < 5){
						horizontalListView.getLayoutParams().width = (MyApplication.dpToPx(233) * playlistArray.size());
					} else {
						horizontalListView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
					}
					
				} else {
					horizontalListView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				}
				
				// The title view is optional and comes from setTitle. When present, it is
				// overwritten with a fixed heading on every display.
				if(mediaTitle!=null){
					mediaTitle.setText("VIDEO IN PLAYLIST");
				}
				
				// This check comes after the width rules on purpose. An empty list overrides any
				// width set above with dpToPx(208), which is just wide enough for the "Create
				// Playlist" prompt.
				if(playlistArray.size() < 1){
					setTextMsg(ADD_NEW_PLAYLIST);
					horizontalListView.getLayoutParams().width = MyApplication.dpToPx(208);
				} else {
					setTextMsg("");
				}
				
			}
		});
	
	}
	
	public void setTitle(TextView Title){
		this.mediaTitle = Title;
	}
	
	
	/**
	 * Any non-empty text shows the label and an empty string hides it. txt must not be null, since
	 * equals is called on it. This touches views, so call it on the UI thread.
	 */
	public void setTextMsg(String txt){
		msgTv.setText(txt);
		 if(!txt.equals("")){
			 msgTv.setVisibility(View.VISIBLE);
    	} else {
    		msgTv.setVisibility(View.GONE);
    	}
	}
	
	/**
	 * VISIBLE plays moveUp, while INVISIBLE or GONE play moveDown. Unlike showPlayList, it neither
	 * reloads the list nor updates isShow.
	 */
	public void setVisibility(final int visibility){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(visibility == View.VISIBLE){
					converterView.setAnimation(moveUp);
				} else {
					converterView.setAnimation(moveDown);
				}
				converterView.setVisibility(visibility);
				
			}
		});
	}
	public int getVisibility(){
		return converterView.getVisibility();
	}
	
	/**
	 * One shared OnClick serves the add button, the close button and the message label, and it
	 * tells them apart by view identity.
	 */
	private void setActionListener() {
					
		horizontalListView.setOnItemClickListener(OnItemClick);
		horizontalListView.setOnItemLongClickListener(OnItemLongClick);
		horizontalListView.setOnItemSelectedListener(SelectedListener);
		addNewIbtn.setOnClickListener(OnClick);
		closeIbtn.setOnClickListener(OnClick);
		msgTv.setOnClickListener(OnClick);
		
	}
	
	/**
	 * The result goes to loadingEvent, which replaces the whole list.
	 */
	public void loadPlayLists() {		
		loadPlayList(limit, offset, loadingEvent);
	}	

	/**
	 * Also uses loadingEvent, which clears the list before adding, so afterwards the strip holds
	 * exactly what this latest result contains.
	 */
	public void loadMore(){
		
		loadMorePlayList(loadingEvent);
		
	}
	
    public PlayListObject getPlayListObjectSeleted() {
		return playListObjectOnSeleted;
	}

	public void setPlayListObjectSeleted(PlayListObject playListObjectSeleted) {
		this.playListObjectOnSeleted = playListObjectSeleted;
	}
	
	/**
	 * Builds a name-entry dialog with no title and no dimming, placed at the bottom centre. The
	 * done icon and the keyboard Done action follow the same path: normalize the text, then create
	 * the playlist or reopen the dialog with a toast.
	 */
	private void creat() {
		final Dialog creat = new Dialog(activity);
		creat.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater li = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View playlist = li.inflate(R.layout.add_playlist_layout, null);
		final EditText plalistName = (EditText) playlist
				.findViewById(R.id.editplaylist_title_tv);

		ImageView doneIv = (ImageView) playlist
				.findViewById(R.id.done_add_playlist_iv);
		doneIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				String input = plalistName.getText().toString();
				// Trims the ends and collapses runs of whitespace, so "  My   list " becomes "My
				// list". Input made only of spaces becomes empty and is rejected.
				input = input.trim().replaceAll("\\s+", " ");
				if (!input.equals("")) {
					doCreate(input);
					creat.dismiss();
				} else {
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Opens a fresh dialog, because the current one is dismissed below on
							// every path.
							creat();
							Toast.makeText(PlayListsManager.this.activity, "Input Playlist Name!", Toast.LENGTH_SHORT).show();
						}
					});
				}

				// Runs whether or not the input was valid, so the dialog that was on screen always
				// closes.
				creat.dismiss();
			}
		});
		
		plalistName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
				boolean check = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String input = plalistName.getText().toString();
					input = input.trim().replaceAll("\\s+", " ");
					if (!input.equals("")) {
						doCreate(input);
						creat.dismiss();
					} else {
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								creat();
								Toast.makeText(PlayListsManager.this.activity, "Input Playlist Name!", Toast.LENGTH_SHORT).show();
							}
						});
					}

					creat.dismiss();
					// True consumes the Done action. Other actions return false, so the default
					// editor handling still runs.
					check = true;
				}
				return check;
			}
		});
		
		creat.setContentView(playlist);
		creat.getWindow().setDimAmount(0);
		WindowManager.LayoutParams params = creat.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		creat.getWindow().setAttributes(params);
		creat.show();
	}

	/**
	 * Hides the keyboard using converterView's window token, then asks the backend to create the
	 * playlist. Success only shows a toast and does not change playlistArray here.
	 */
	private void doCreate(final String input) {
		
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(converterView.getWindowToken(), 0);
			
			// Both branches post to the UI thread before showing anything. A failure shows the
			// backend's message through PeldanorToastMessage.
			createPlayList(input, new OnPeldanorEventListener() {
				
				@Override
				public void isSuccess(JSONObject header, JSONObject body,
						JSONObject data, JSONArray result, JSONObject message) {
					
					PlayListsManager.this.activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(PlayListsManager.this.activity, "Your playlist has been created.", Toast.LENGTH_SHORT).show();				
						}
					});
					
				}
				
				@Override
				public void isFail(final JSONObject message) {
					PlayListsManager.this.activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							new PeldanorToastMessage(PlayListsManager.this.activity).showMessage(message);						
							
						}
					});
										
				}
			});
				
				
	}
	/**
	 * Clears without notifying the adapter. A displayPlayList call, as in loadingEvent, must
	 * follow before the strip redraws.
	 */
	public void clearData(){
		playlistArray.clear();
	}

	public View getView(){
		return converterView;
	}

	/**
	 * Adds converterView to the given container. An Android view can have only one parent, so call
	 * this once, or remove the view first.
	 */
	public void setPosition(ViewGroup view){
		view.addView(converterView);
	}

	/**
	 * isShare is the state being requested, and the toast reports that requested state.
	 */
	public void setPlayListPermission(final boolean isShare, String playListId) {
		setPlayListPermission(isShare, playListId, new OnPeldanorEventListener() {

			@Override
			public void isSuccess(JSONObject header, JSONObject body,
					JSONObject data, JSONArray result, JSONObject message) {
				// reloads the strip, so the share flag, its menu label and the next toggle follow the backend
				loadPlayLists();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(isShare){
							Toast.makeText(activity, "Share on", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity, "Share off", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			
			@Override
			public void isFail(final JSONObject message) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						new PeldanorToastMessage(activity).showMessage(message);
					}
				});
			}
		});
		
	}
	
	/**
	 * Opens a confirmation dialog that Back cannot dismiss. "No" does nothing, and "Yes" sends the
	 * delete. Success only toasts and does not change playlistArray here.
	 */
	public void deletePlayList(final String playListId) {
		AlertDialog.Builder creat = new AlertDialog.Builder(activity);
		creat.setTitle("Remove Playlist");
		creat.setCancelable(false);
		creat.setMessage("Are you sure to delete this playlist?");

		creat.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		creat.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deletePlayList(playListId, new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result, JSONObject message) {
						
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(activity, "Playlist has been removed", Toast.LENGTH_SHORT).show();
								
							}
						});
						
					}
					
					@Override
					public void isFail(JSONObject message) {
						// Shows the backend's message directly in the callback, without posting to
						// the UI thread.
						new PeldanorToastMessage(activity).showMessage(message);
					}
				});
			}
		});

		creat.show();
	}
	
	/**
	 * The edit box starts with oldName. Empty input dismisses this dialog and reopens it with
	 * oldName again, so the old name is restored. Valid input closes the dialog, sends the rename
	 * and hides the keyboard.
	 */
	public void renamePlaylist(final String playListId, final String oldName) {
		
		final Dialog renameDilog = new Dialog(activity);
		renameDilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View playlist = li.inflate(R.layout.edit_playlist_layout, null);
		final EditText plalistName = (EditText) playlist
				.findViewById(R.id.editplaylist_title_tv);
		
		ImageView doneIv = (ImageView) playlist.findViewById(R.id.done_edit_playlist_iv);
		doneIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Applies the same normalizing as creat: "a   b " becomes "a b".
				String input = plalistName.getText().toString().trim().replaceAll("\\s+", " ");
				if(!input.equals("")) {
					// Dismisses before the rename request, so the dialog is gone while the backend
					// call runs.
					renameDilog.dismiss();
					doRename(input, playListId);
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(plalistName.getWindowToken(), 0);
				} else {
						
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(activity, "Input Playlist Name", Toast.LENGTH_SHORT).show();
							renameDilog.dismiss();
							renamePlaylist(playListId, oldName);
						}
					});
				}
			}
		});
		
		plalistName.setText(oldName);
		
		plalistName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
				boolean check = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String input = plalistName.getText().toString().trim().replaceAll("\\s+", " ");
					if(!input.equals("")) {
						renameDilog.dismiss();
						doRename(input, playListId);
						InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					    imm.hideSoftInputFromWindow(plalistName.getWindowToken(), 0);
					} else {
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(activity, "Input Playlist Name", Toast.LENGTH_SHORT).show();
								renameDilog.dismiss();
								renamePlaylist(playListId, oldName);
							}
						});
					}
					// Done is consumed whether or not the name was valid.
					check = true;
				}
				return check;
			}
		});
		
		renameDilog.setContentView(playlist);
		renameDilog.getWindow().setDimAmount(0);
		WindowManager.LayoutParams params = renameDilog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		renameDilog.getWindow().setAttributes(params);
		renameDilog.show();
	}

	/**
	 * Takes (newName, playListId) but passes (playListId, newName) to the superclass, so keep the
	 * order straight when calling either one. A failure shows fixed text and ignores the backend
	 * message.
	 */
	private void doRename(String newName, String playListId) {		
		renamePlayList(playListId, newName, new OnPeldanorEventListener() {
			
			@Override
			public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result,JSONObject message) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(activity, "Playlist has been renamed", Toast.LENGTH_SHORT).show();
						
					}
				});
			}
			
			@Override
			public void isFail(JSONObject message) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(activity, "Fail to rename", Toast.LENGTH_SHORT).show();
						
					}
				});
				
			}
		});
	}
	
	/**
	 * Sends the removal and toasts the result. The failure toast is shown directly in the
	 * callback, without posting to the UI thread.
	 */
	public void deleteVideoFramPlayList(VideoObject videoItem) {
		removeVideoFromPlaylist(videoItem, new OnPeldanorEventListener() {
			
			@Override
			public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(activity, "Video has been delete from playlist", Toast.LENGTH_SHORT).show();
						
					}
				});
				
			}
			
			@Override
			public void isFail(JSONObject message) {
				Toast.makeText(activity, "Cannot delete this video, please try again", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
/**
 * Uses only the playlist's ID from playListObject and passes the caller's listener straight
 * through, so the caller handles both success and failure.
 */
public void addVideoToPlaylists(VideoObject onSeleteVideoObject, PlayListObject playListObject, String objectID, String objType, OnPeldanorEventListener listener) {
		
		addVideoToPlayList(onSeleteVideoObject, playListObject.getPlaylistID(), listener);
		
	}
	
	/**
	 * Shared by loadPlayLists and loadMore. On success the list's contents are replaced. On
	 * failure the old list stays and is simply redrawn, so an empty list still shows the create
	 * prompt.
	 */
	private OnPeldanorEventListener loadingEvent = new OnPeldanorEventListener() {
		
		@Override
		public void isSuccess(JSONObject header, JSONObject body, JSONObject data, final JSONArray result,
				final JSONObject message) {			
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					showDebug("receive_load playlist Event (Success)", message.toString());
					clearData();
					// initPlayListArray turns the backend's JSON array into PlayListObject
					// entries, in the order the adapter will show them.
					playlistArray.addAll(initPlayListArray(result));
					displayPlayList();
				}
			});
			
		}
		
		@Override
		public void isFail(final JSONObject message) {
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					showDebug("receive_load playlist Event (Fail)", message.toString());						
					displayPlayList();
				}
			});
		}
	};
	
/**
 * A tap on msgTv opens the create dialog only while the label shows ADD_NEW_PLAYLIST. Any other
 * text, or no text, does nothing.
 */
private View.OnClickListener OnClick = new View.OnClickListener() {

		
		@Override
		public void onClick(View v) {
			if(v.equals(addNewIbtn)){
				creat();
			} else {				
				if(v.equals(msgTv)){
					if(msgTv.getText().toString().equals(ADD_NEW_PLAYLIST)){
						creat();
					}
				} else if(v.equals(closeIbtn)){
					showPlayList(false);
				}
			}			
		}
	};
	
	/**
	 * Lets the host react to playlist rows. Clicks, long clicks, selection and drag events on the
	 * strip are forwarded here with the matching PlayListObject.
	 */
	public interface OnPlayListItemEventListener{
		public void onItemClick(PlayListObject videoObject, View view);
		public void onItemLongClick(PlayListObject videoObject, View view);
		public void onNothingSelected(PlayListObject videoObject);
		public void onItemSelected(PlayListObject videoObject, View view);
		public void onDrag(PlayListObject PlayList, View v, DragEvent event);
	}
	
	/**
	 * A do-nothing default, so forwarding works before the host calls setEventListener.
	 */
	private OnPlayListItemEventListener eventListener = new OnPlayListItemEventListener() {
		
		@Override
		public void onItemSelected(PlayListObject videoObject, View view) {
			
		}
		
		@Override
		public void onNothingSelected(PlayListObject videoObject) {
			
		}
		
		@Override
		public void onItemLongClick(PlayListObject videoObject, View view) {
			
		}
		
		@Override
		public void onItemClick(PlayListObject videoObject, View view) {
			
		}

		@Override
		public void onDrag(PlayListObject PlayList, View v, DragEvent event) {

		}
		
	}; 
	
	/**
	 * position indexes playlistArray directly. That matches the rows because the adapter reads the
	 * same list.
	 */
	private AdapterView.OnItemClickListener OnItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			eventListener.onItemClick(playlistArray.get(position), view);
		}
	};
	
	private AdapterView.OnItemLongClickListener OnItemLongClick = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			eventListener.onItemLongClick(playlistArray.get(position), view);
			// Reports the long click as not consumed.
			return false;
		}
		
	};
	
	private AdapterView.OnItemSelectedListener SelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
			eventListener.onItemSelected(playlistArray.get(position), view);
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// No row is involved, so the host receives null.
			eventListener.onNothingSelected(null);
			
		}
	};
	
	/**
	 * Reads the shared playlistArray through its own field. It inflates a new row on every getView
	 * call and never reuses the recycled view.
	 */
	private class PlayListAdapter extends BaseAdapter{
		
		private ArrayList<PlayListObject> playListArray = new ArrayList<PlayListObject>();
		private  LayoutInflater inflater;
		private Activity activity;
		
		
		public PlayListAdapter(ArrayList<PlayListObject> playListArray, Activity activity) {
			this.activity = activity;
			this.playListArray = playListArray;
			this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			
			return playListArray.size();
		}

		@Override
		public Object getItem(int position) {
			
			// Returns the position itself rather than the playlist, and getItemId likewise returns
			// the position. Rows look up playlists through playListArray instead.
			return position;
		}

		@Override
		public long getItemId(int id) {
		
			return id;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent){
			
			// A new row per call, so the click and drag listeners below each capture this row's
			// own position.
			final View playlistItemView = inflater.inflate(R.layout.playlist_item, null);
			
    		TextView title = (TextView) playlistItemView.findViewById(R.id.play_list_title_tv);   		
    	    title.setText(playListArray.get(position).getPlaylistName());
    	    
    	    TextView ounerName = (TextView) playlistItemView.findViewById(R.id.play_list_ownerName_tv);
    	    ounerName.setText(playListArray.get(position).getCreatedByUserName());

    	    ImageButton menuItem = (ImageButton) playlistItemView.findViewById(R.id.playlist_menu_item_ibtn);
    	    
    	    // The menu button is hidden unless the playlist's creator ID equals the signed-in
    	    // user's ID, so rename, delete and share are offered only on the user's own playlists.
    	    if(!playListArray.get(position).getCreatedByUserId().equals(OwnerUserProfile.getInstant().getUserId())){
    	    	menuItem.setVisibility(View.GONE);
    	    }
    	    
    	    menuItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PopupMenu popup = new PopupMenu(activity, v);
	    	        popup.getMenuInflater().inflate(R.menu.playlist_popup_menu, popup.getMenu());
	    	        Menu menu = popup.getMenu();
	    	        if(playListArray.get(position).isIsShare()){
	    	        	// The third menu item, at index 2, is the share toggle. It reads "Hide"
	    	        	// for a shared playlist, and otherwise keeps the label from the menu
	    	        	// resource.
	    	        	menu.getItem(2).setTitle("Hide");
	    	        }
	    	        
	    	        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
	    	            @Override
	    	            public boolean onMenuItemClick(MenuItem item) {
	    	            	if(item.getItemId() == R.id.rename){
	    	            		renamePlaylist(playListArray.get(position).getPlaylistID(), playListArray.get(position).getPlaylistName());
	    	            	} else if(item.getItemId() == R.id.delete){
	    	            		deletePlayList(playListArray.get(position).getPlaylistID());
	    	            	} else if(item.getItemId() == R.id.permission){
	    	            		// Sends the opposite of the current flag. For example, a shared
	    	            		// playlist sends false and the toast then reads "Share off".
	    	            		setPlayListPermission(!playListArray.get(position).isIsShare(), playListArray.get(position).getPlaylistID());
	    	            	}
	    	            	
	    	                return true;
	    	            }
	    	        });
	    	        
	    	        popup.show();
				}
			});
    	    
    	    
    	    playlistItemView.setOnDragListener(new View.OnDragListener() {
				
				@Override
				public boolean onDrag(View v, DragEvent event) {
					eventListener.onDrag(playListArray.get(position), playlistItemView, event);
					// Returning true accepts every drag event, so this row keeps receiving the
					// rest of the drag.
					return true;
				}
			});
    	    
    	    TextView videoNum = (TextView) playlistItemView.findViewById(R.id.play_list_videoNum_tv);
    	    int numV = playListArray.get(position).getVideoCount();
    	    // Only counts above 1 take the plural: 0 and 1 give "0 Video" and "1 Video", and 2
    	    // gives "2 Videos".
    	    if(numV > 1){
    		    videoNum.setText(numV+" Videos");
    	    	
    	    } else {
    	    	videoNum.setText(numV+" Video");
    	    }
			
			return playlistItemView;
		}
	}

	public PlayListObject getDragingPlayList() {
		return dragingPlayList;
	}

	public void setDragingPlayList(PlayListObject dragingPlayList) {
		this.dragingPlayList = dragingPlayList;
	}
	
	/**
	 * The log tag joins the runtime class name and the given tag, so subclasses log under their
	 * own names.
	 */
	private void showDebug(String tag, String msg){
		if(SHOW_DEBUG){
			Log.i(this.getClass().getName() + " : " + tag, msg);
		}
	}
	
	/**
	 * Codes 1 to 5 each trigger a full reload, and any other code is ignored.
	 */
	@Override
	public void onBroadcastEvent(int requestEvent, JSONObject header, JSONObject body, JSONObject data, JSONArray result,
			JSONObject message) {

		// every playlist change event triggers a reload
		switch(requestEvent){
			case 1:{
				loadPlayLists();
				break;
			}				
			case 2:{
				loadPlayLists();
				break;
			}			
			case 3:{
				loadPlayLists();
				break;
			}
			case 4:{
				loadPlayLists();
				break;
			}
			case 5:{
				loadPlayLists();
				break;
			}
			
			default:break;
				
		}
		
	}
	
	/**
	 * Replaces the do-nothing default. Pass a non-null listener, since forwarding calls it without
	 * a check.
	 */
	public void setEventListener(OnPlayListItemEventListener eventListener) {
		 this.eventListener = null;
		 this.eventListener = eventListener;
	}

	public boolean isShow() {
		return isShow;
	}
	
	public ArrayList<PlayListObject> getAllPlayList(){
		return this.playlistArray;
	}

	/**
	 * Reloads the playlists after the superclass call, so the strip follows the new room.
	 */
	@Override
	public void setRoomId(String idRoom) {	
		super.setRoomId(idRoom);
		loadPlayLists();
	}
	
	/**
	 * Masks the screen-size bits of screenLayout. LARGE and XLARGE count as a tablet, while SMALL
	 * and NORMAL do not.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
}

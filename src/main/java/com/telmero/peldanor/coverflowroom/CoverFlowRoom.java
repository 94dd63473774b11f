/*
 * Keeps the user's rooms in a FancyCoverFlow carousel and keeps the server, the carousel and the
 * joined room in step. The constructor styles the carousel and fetches the My World room. It joins
 * that room through exchangeRoom, binds the adapter, and then fetches the Your World rooms, which
 * synRoomData copies into allRooms. The adapter holds the rooms list itself, so mode switches
 * (favourites, online, all) clear and refill rooms from allRooms or onlineRooms and then notify
 * the adapter. Server callbacks and broadcast room events edit these lists and post adapter
 * refreshes to the UI thread, while the static currentJoinRoomYoutube records the joined room for
 * every instance.
 */
package com.telmero.peldanor.coverflowroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.adapter.SelfAcceptRoomAdapter;
import com.telmero.peldanor.api.chat.ChatRoomDialog;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.even.BroadCastEvent;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.interfaces.RoomListener;
import com.telmero.peldanor.api.room.RoomManager;
import com.telmero.peldanor.api.user.ProfilePicture;
import com.telmero.peldanor.interfaces.IncomeRequestListener;
import com.telmero.peldanor.interfaces.OnEnteredRoom;
import com.telmero.peldanor.interfaces.OnSelfAcceptRoomRequest;
import com.telmero.peldanor.interfaces.UpdateRoomListener;
import com.telmero.peldanor.object.Contact;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.peldanor.object.Room;
import com.telmero.peldanor.object.RoomNotification;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context must be an Activity: init and every UI update cast it to Activity, for the chat
 * dialog and for runOnUiThread.
 */
public class CoverFlowRoom {
	/**
	 * Ids of rooms from Your World and from accepted requests. It is static and replaced by every
	 * constructor call, and each path that drops a room from rooms also removes its id here.
	 */
	public static ArrayList<String> roomsYourWorld ;
	/**
	 * Set while the My World result is parsed; onRemoveMember compares the joined room with it,
	 * and clearData resets it.
	 */
	public static String roomMyworldId;
	/**
	 * Room carrying the onSelected flag; exchangeRoom clears the flag on the previous one, so that
	 * card shows its play icon again.
	 */
	private Room onSelectedRoom;
	private Context context;
	/**
	 * Filter flags read by activateFavoriteMode, loadOnlineRoom and restoreAllRoom to decide which
	 * source list refills rooms.
	 */
	private boolean isOnlineMode = false;
	private boolean isFavoriteMode = false;
	private FancyCoverFlow fancyCoverFlow;
	private CoverFlowRoomAdapter coverFlowAdapter;
	private OnEnteredRoom enterRoomListener;
	private IncomeRequestListener incomeRequestListener;
	private ChatRoomDialog chatRoom = null;
	private UpdateRoomListener updateRoomListener;
	private RoomManager roomManager;
	private SessionManager session;
	/**
	 * The list the adapter displays. It is assigned once in init and afterwards only cleared or
	 * refilled, because the adapter keeps this same reference.
	 */
	private List<Room> rooms;
	/**
	 * Rooms loaded at start-up, My World first and then Your World, used to refill rooms when a
	 * filter is dropped.
	 */
	private List<Room> allRooms;
	/**
	 * Rooms the server last reported active, rebuilt by each loadOnlineRoom call.
	 */
	private List<Room> onlineRooms;
	/**
	 * Index left behind by getRoomById for the last id it found; openRoom moves the carousel to
	 * it.
	 */
	private int posRoom;
	private String selectedRoomId;
	/**
	 * Static so getJoinRoomId and clearData reach it without an instance; null means nothing is
	 * joined, and exchangeRoom then skips the leave step.
	 */
	private static String currentJoinRoomYoutube;
	/**
	 * Position of the last selected card, sent again by onNothingSelected.
	 */
	private int positionRoom;
	
	public CoverFlowRoom(FancyCoverFlow fancyCoverFlow, Context context){
		// Large and extra-large screens get rotation, fading, desaturation and scaling of side
		// cards, with spacing from dimens; other screens only get a spacing of -150, so
		// neighbouring cards overlap.
		int itemSpacing = (int) context.getResources().getDimension(R.dimen.item_coverflow_space);
		this.fancyCoverFlow = fancyCoverFlow;
		if(isTablet(context)){
			this.fancyCoverFlow.setMaxRotation(35);
			this.fancyCoverFlow.setUnselectedAlpha(0.3f);
	        this.fancyCoverFlow.setUnselectedSaturation(0.0f);
	        this.fancyCoverFlow.setUnselectedScale(0.25f);
	        this.fancyCoverFlow.setSpacing(itemSpacing);
		}else{
			this.fancyCoverFlow.setSpacing(-150);	
		}
		this.context = context;
		// init must run before initialRooms, because the load reads session and roomManager.
		init();
        initialRooms(fancyCoverFlow);
	}
	
	private void init() {
		roomManager = RoomManager.getInstance();
        session = new SessionManager(context);
        rooms = new ArrayList<Room>();
        allRooms = new ArrayList<Room>();
        onlineRooms = new ArrayList<Room>();
        roomsYourWorld=new ArrayList<String>();
		// The cast fails with ClassCastException when the context is not an Activity.
		chatRoom = ChatRoomDialog.getDialog((Activity)context);
	}
	
	/**
	 * Returns a copy, so callers can't change the carousel list; getAllRooms returns the live list
	 * instead.
	 */
	public List<Room> getDBRooms(){
		List<Room> dbRoom = new ArrayList<Room>();
		dbRoom.addAll(rooms);
		return dbRoom;
	}
	
	/**
	 * Takes names from allRooms in load order, whatever filter is active.
	 */
	public List<String> getAllRoom(){
		List<String> dbRoom = new ArrayList<String>();
		for(Room r : allRooms){
			dbRoom.add(r.getRoomName());
		}
		return dbRoom;
	}
	
	/**
	 * Filters allRooms rather than the displayed list, so the result ignores the current mode.
	 */
	public List<Room> getAllFavorites(){
		List<Room> favorite = new ArrayList<Room>();
		for(Room fr : allRooms){
			if(fr.isFavorite()){
				favorite.add(fr);
			}
		}
		return favorite;
	}
	
	/**
	 * Copy of onlineRooms; it is empty until a loadOnlineRoom call has parsed its result.
	 */
	public List<Room> getAllActiveRoom(){
		List<Room> onlineRoom = new ArrayList<Room>();
		for(Room or : onlineRooms){
			onlineRoom.add(or);
		}
		return onlineRoom;
	}
	
	
	/**
	 * Wires the carousel's selection and click handlers, the broadcast room events and the
	 * self-accept callback. Selection events call roomListener directly.
	 */
	public void setEventListener(final OnEnteredRoom roomListener) {
		enterRoomListener = roomListener;
		fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Any exception is swallowed, so a selection that arrives while coverFlowAdapter
				// is still null is dropped without a notification.
				try{
				// The room id is taken from the adapter's room at position: the first selection
				// comes before any item view exists.
				selectedRoomId = coverFlowAdapter.getItem(position).getId();
				positionRoom = position;
						if(selectedRoomId != null){
							enterRoomListener.onSelectRoom(selectedRoomId,position);
						}
				    
				} catch (Exception e){}
				
			}

			// Reports the last selection again, with the saved positionRoom.
			public void onNothingSelected(AdapterView<?> parent) {
				if(selectedRoomId != null){
					enterRoomListener.onSelectRoom(selectedRoomId,positionRoom);
				}
			}

		});
		fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The id comes from the card's room_id text, and the room is joined only when the
				// tapped card is also the selected one, so a tap on a side card does not join it.
				TextView idTv = (TextView)view.findViewById(R.id.room_id);	
				String joinRoomId = idTv.getText().toString();
				if(selectedRoomId.equalsIgnoreCase(joinRoomId)){
					if(selectedRoomId != currentJoinRoomYoutube){
					Room room = getRoomById(joinRoomId);
					exchangeRoom(room);
					
					}
				}
				
				

			}
		});
		// Callbacks that change the carousel lists post that work with runOnUiThread, since the
		// adapter reads rooms on the UI thread.
		BroadCastEvent even = new BroadCastEvent();
		even.setPeldanorRoomListener(new RoomListener() {
			@Override
			public void onUserJoinRoom(JSONObject data) {
				// userJoinRoomListener starts as a no-op, so this call has a target before
				// setUserJoinRoomListener is called.
				userJoinRoomListener.onUserJoinRoom(data);
			}

			
			
			@Override
			public void onChatRoom(String fromId, final String displayName, final String msg, final String picPath) {
				((Activity)context).runOnUiThread(new Runnable(){
					
					@Override
					public void run() {
							Date currentDate = new DateTime().toDate();
							// The pattern letter k gives hours from 1 to 24.
							DateFormat formatter = new SimpleDateFormat("E, MMM dd, yyyy-k:mm:ss",Locale.getDefault());
							String curDate = formatter.format(currentDate);
							
							// Messages carrying the owner's display name are ignored.
							if(!displayName.equals(OwnerUserProfile.getInstant().getDisplayName()))
							{
								// With the chat avatar closed, a roomChat request is raised with
								// the dialog's count. With the dialog open, the message is
								// appended. With the avatar open but the dialog closed, only the
								// badge count is raised.
								if(chatRoom.avatarChatRoomIsOpen==false)
								{
									incomeRequestListener.inComingRequest("roomChat", chatRoom.getNoti());
								}else{
									if(chatRoom.dialogChatRoomIsOpen==true)
									{
										chatRoom.setRoomId(fromId,"");
										chatRoom.setMessage(displayName, picPath, msg, curDate,true);
									}else if(chatRoom.dialogChatRoomIsOpen==false){
									
										chatRoom.setNotiNum();
									}
								}
							}	
					}						
				});
			}			
			
			@Override
			public void onRoomDeleted(String roomId, String userId) {
				// Removes the deleted room by id from rooms, roomsYourWorld and allRooms,
				// refreshing the adapter for the displayed list.
				int i=0;
				for (i = 0; i < rooms.size(); i++) {
					if (rooms.get(i).getId().contentEquals(roomId)) {
						Room removedRoom = rooms.remove(i);
						roomsYourWorld.remove(removedRoom.getId());
						coverFlowAdapter.notifyDataSetChanged();
					}
				}
				for(i = 0; i< allRooms.size(); i++){
					if(allRooms.get(i).getId().contentEquals(roomId)){
						allRooms.remove(i);
					}
				}
				
				
			}

			@Override
			public void onRemoveMember(String roomId, String userId, final String removeUserId, String removeUserName) {
				// Only a removal from the joined room can switch rooms or reach
				// updateRoomListener.
				if(currentJoinRoomYoutube != null && currentJoinRoomYoutube.contentEquals(roomId)){
					// The user was removed from the joined room. The carousel switches to
					// rooms.get(0), which is My World after the start-up load, then drops the room
					// on the UI thread and selects the first card.
					if(removeUserId.contentEquals(OwnerUserProfile.getInstant().getUserId())){
						for(final Room r:rooms){
							if(r.getId().contentEquals(roomId)){
								exchangeRoom(rooms.get(0));
								((Activity)context).runOnUiThread(new Runnable(){
									@Override
									public void run() {
										rooms.remove(r);
										roomsYourWorld.remove(r.getId());
										coverFlowAdapter.notifyDataSetChanged();
										fancyCoverFlow.setSelection(0, true);
									}
								});
							}
						}
					}else if(!currentJoinRoomYoutube.contentEquals(roomMyworldId)){
							// Someone else left the joined room, and updateRoomListener hears of
							// it unless the joined room is My World.
							updateRoomListener.onRemoveMember(removeUserId);
					}
				  		
				}else{

					// For any room other than the joined one, the room is dropped from the list
					// and selection returns to the first card.
					for(final Room r:rooms){
						if(r.getId().contentEquals(roomId)){
							((Activity)context).runOnUiThread(new Runnable(){
								@Override
								public void run() {
									rooms.remove(r);
									roomsYourWorld.remove(r.getId());
									coverFlowAdapter.notifyDataSetChanged();
									fancyCoverFlow.setSelection(0, true);
								}
							});
						}
					}
				}
		
				
			}

			@Override
			public void onMemberPresenceChanged(String roomId, String userId, String presenceId) {
				
			}

			@Override
			public void onInviteRoom(String roomId, String userId) {
				RoomNotification rn = RoomNotification.getInstant();
				// The count passed on is the stored notification count plus one for this invite.
				incomeRequestListener.inComingRequest("room", rn.getNumberNotif()+1);
			}

			@Override
			public void onIgnoreRequest(String roomId, String userId) {
				
			}

			@Override
			public void onChangeRoomName(final String roomId, final String name) {
				// Does nothing until setRoomUpdateListener has been called. Otherwise both lists
				// are renamed, the carousel is refreshed and the listener gets the room from the
				// displayed list.
				if(updateRoomListener!=null){
					((Activity)context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							updateRoomName(roomId, name);
							coverFlowAdapter.notifyDataSetChanged();
							updateRoomListener.updateRoomName(getRoomById(roomId));
						}
					});
				}
			}

			@Override
			public void onAcceptRequest(String roomId, String userId, String presenceId, String imgAvatar) {
				// Only an accept for the joined room reloads its members. This call passes 20 and
				// 0 where the other getUser calls pass 0 and 0, and the result reaches
				// onLoadMemberInRoomSucess through enterRoom.
				if(currentJoinRoomYoutube != null && currentJoinRoomYoutube.contentEquals(roomId)){
					roomManager.getUser((String)(session.getUserDetails().get("AccessKey")), 20, 0, roomId , new OnPeldanorEventListener() {
						@Override
						public void isSuccess(JSONObject header, JSONObject body,JSONObject data, JSONArray result, JSONObject message) {
							enterRoom(result);
						}
						@Override
						public void isFail(JSONObject message) {
							new PeldanorToastMessage((Activity)context).showMessage(message);
						}
					});
				}
			}

			@Override
			public void onRoomActive(String thumbnail, String roomId) {
				// allRooms is updated at once and rooms on the UI thread. After synRoomData both
				// lists can hold the same Room object, which then gets the same value twice.
				for(Room r:allRooms){
					if(r.getId().contentEquals(roomId)){
						r.setRoomThumbnail(thumbnail);
					}
				}
				
				for(final Room r : rooms){
					if(r.getId().contentEquals(roomId)){
						// A final copy is needed because the anonymous Runnable can't capture the
						// non-final parameter.
						final String t = thumbnail; 
						((Activity)context).runOnUiThread(new Runnable(){
							@Override
							public void run() {
								r.setRoomThumbnail(t);
								coverFlowAdapter.notifyDataSetChanged();
							}
						});
		
					}
				}
			}			
			
		});
		
		SelfAcceptRoomAdapter.getInstant().setSelfAcceptRoomListener(new OnSelfAcceptRoomRequest() {
			@Override
			public void onAcceptRoomRequest(Room room) {
				// isExist stays true only when no displayed room has the incoming id, so a room
				// accepted twice is added once.
				boolean isExist = true;
				for(int i =0; i< rooms.size(); i++){
					if(rooms.get(i).getId().contentEquals(room.getId())){
						isExist = false;
					}
				}
				if(isExist){
					rooms.add(room);
					roomsYourWorld.add(room.getId());
					coverFlowAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	

	/**
	 * An out-of-range pos gives false instead of throwing, because the exception is caught.
	 */
	public boolean getRoomFavorite(int pos){
		boolean z = false;
		try{
			z = rooms.get(pos).isFavorite();
		}catch(Exception e){}
		return z;
		
	}
	
	public void changeRoomName(final String roomId, String oldRoomName){
		// Shows a rename popup filled with the current name. On IME Done it sends the trimmed name
		// and closes at once, without waiting for the server.
		LayoutInflater inflaterPic = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout search = (LinearLayout) inflaterPic.inflate(R.layout.change_room_name, null);
		ImageView close = (ImageView) search.findViewById(R.id.close_chaneg_room_name);
		final EditText inputKey = (EditText) search.findViewById(R.id.change_room_name_edittext);
		inputKey.setText(oldRoomName);
		// The popup size goes through MyApplication.dpToPx, 380 by 78, and it is shown near the
		// top of the screen.
		final PopupWindow popupPic = new PopupWindow(MyApplication.dpToPx(380), MyApplication.dpToPx(78));
		popupPic.setContentView(search);
		popupPic.setOutsideTouchable(true);
		popupPic.setTouchable(true);
		popupPic.setBackgroundDrawable(new BitmapDrawable());
		popupPic.setAnimationStyle(1);
		popupPic.showAtLocation(fancyCoverFlow, Gravity.TOP, 80, 8);
		inputKey.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Making the popup focusable on touch and calling update lets the field take
				// keyboard input; returning false lets the touch still reach the EditText.
				popupPic.setFocusable(true);
				popupPic.update();
				return false;
			}
		});

		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String data = inputKey.getText().toString();
				// Close works in two steps: a tap while the field holds text clears it, and a tap
				// on the empty field closes the popup.
				if (data.length() == 0) {
					popupPic.dismiss();
				} else {
					inputKey.setText("");
				}
			}
		});

		inputKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) 
				{	
					// The new name is trimmed before sending and stored trimmed on success.
					String newName = inputKey.getText().toString();
					if(newName!=null){
						newName = newName.trim();
						if(newName!=null){
							roomManager.changeName((String)session.getUserDetails().get("AccessKey"), roomId, newName, new OnPeldanorEventListener() {
								@Override
								public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
									((Activity)context).runOnUiThread(new Runnable(){
										@Override
										public void run() {
											// Reads the field again rather than newName; the
											// closed popup keeps its view's text, so the same
											// trimmed name is stored.
											for(int i = 0; i< rooms.size(); i++){
												if(rooms.get(i).getId().contentEquals(roomId)){
													rooms.get(i).setRoomName(inputKey.getText().toString().trim());
													coverFlowAdapter.notifyDataSetChanged();
												}
											}
											// updateRoomListener hears of the rename only when the
											// renamed room is the joined one.
											if(currentJoinRoomYoutube.contentEquals(roomId)){
												updateRoomListener.updateRoomName(getRoomById(roomId));
											}
											
											Toast.makeText(context, "Change room name successful" , Toast.LENGTH_SHORT).show();
										}
									});
								}

								@Override
								public void isFail(JSONObject message) {
									
								}
							});
							popupPic.dismiss();
						}
					}
				}
				return false;
			}
		});
	}
	
	public void updatePhotoRoomOwner(String url){
		// Assumes the owner's card is at index 0, where the start-up load puts My World; with an
		// empty list this throws IndexOutOfBoundsException.
		rooms.get(0).setImageAvatar(url);
		((Activity)context).runOnUiThread(new Runnable(){

			@Override
			public void run() {
				coverFlowAdapter.notifyDataSetChanged();
			}
			
		});
	}
	
	public void deleteRoomPermanantely(final String roomId){
		// Quits the room on the server without asking. On success, if it is the joined room, the
		// carousel first switches to rooms.get(0) and selects it, then the room leaves rooms and
		// roomsYourWorld.
		roomManager.quitRoom((String)session.getUserDetails().get("AccessKey"), roomId,new OnPeldanorEventListener() {
					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result, JSONObject message) {
						for(final Room r:rooms){
							if(r.getId().contentEquals(roomId)){
								((Activity)context).runOnUiThread(new Runnable(){

									@Override
									public void run() {
										if(roomId.contentEquals(currentJoinRoomYoutube)){
											exchangeRoom(rooms.get(0));
											fancyCoverFlow.setSelection(0, true);
										}
										rooms.remove(r);
										roomsYourWorld.remove(r.getId());
										coverFlowAdapter.notifyDataSetChanged();
										Toast.makeText(context, "Leave room successfully" , Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}

					@Override
					public void isFail(JSONObject message) {
						new PeldanorToastMessage((Activity)context).showMessage(message);
					}
				});
	}
	
	public void leaveRoomPermanently(final String roomId){
		// The same quit flow as deleteRoomPermanantely behind a Yes/No dialog; No only closes the
		// dialog. getRoomById supplies the name for the message.
		AlertDialog.Builder leaveRoom = new AlertDialog.Builder(context,R.style.Theme_CustomDialog);
		leaveRoom.setMessage("Are you sure to leave room '"+getRoomById(roomId).getRoomName()+"' permanently?");
		leaveRoom.setNegativeButton("No",new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				
			}
		});
		leaveRoom.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				roomManager.quitRoom((String)session.getUserDetails().get("AccessKey"), roomId,new OnPeldanorEventListener() {
					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result, JSONObject message) {
						for(final Room r:rooms){
							if(r.getId().contentEquals(roomId)){
								((Activity)context).runOnUiThread(new Runnable(){
									@Override
									public void run() {
										if(roomId.contentEquals(currentJoinRoomYoutube)){
											exchangeRoom(rooms.get(0));
											fancyCoverFlow.setSelection(0, true);
										}
										rooms.remove(r);
										roomsYourWorld.remove(r.getId());
										coverFlowAdapter.notifyDataSetChanged();
										Toast.makeText(context, "Leave room successful" , Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
					
					@Override
					public void isFail(JSONObject message) {
						new PeldanorToastMessage((Activity)context).showMessage(message);
					}
				});
			}
		});
		leaveRoom.show();

	}
	public void leaveRoomPermanently_mobile(final String roomId){

				// The same quit flow, without a confirmation dialog.
				roomManager.quitRoom((String)session.getUserDetails().get("AccessKey"), roomId,new OnPeldanorEventListener() {
					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result, JSONObject message) {
						for(final Room r:rooms){
							if(r.getId().contentEquals(roomId)){
								((Activity)context).runOnUiThread(new Runnable(){
									@Override
									public void run() {
										if(roomId.contentEquals(currentJoinRoomYoutube)){
											exchangeRoom(rooms.get(0));
											fancyCoverFlow.setSelection(0, true);
										}
										rooms.remove(r);
										roomsYourWorld.remove(r.getId());
										coverFlowAdapter.notifyDataSetChanged();
										Toast.makeText(context, "Leave room successful" , Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
					
					@Override
					public void isFail(JSONObject message) {
						new PeldanorToastMessage((Activity)context).showMessage(message);
					}
				});
			
	}
	

	/**
	 * Renames by id in both lists, so the new name survives a later restoreAllRoom.
	 */
	private void updateRoomName(String id, String name) {
		 for(Room r:rooms){
			if(r.getId().contentEquals(id)){
				r.setRoomName(name);
			}
		}
		for(Room r:allRooms){
			if(r.getId().contentEquals(id)){
				r.setRoomName(name);
			}
		}
	}
	
	
	public void setIncomeRequestListener(IncomeRequestListener incomeRequest){
		incomeRequestListener = incomeRequest;
	}
	
	

	
	
	public void setRoomUpdateListener(UpdateRoomListener updateRoomListener){
		this.updateRoomListener = updateRoomListener;
	}
	
	public String getSelectedRoomId(){
		return  selectedRoomId;
	}
	
	public static String getJoinRoomId(){
		return currentJoinRoomYoutube;
	}

	/**
	 * Searches only the displayed list for the trimmed id and sets posRoom to the match's index.
	 * Example: with rooms A, B and C, the id "B " matches at index 1. A null id raises
	 * NullPointerException, which is caught, and a miss returns a new blank Room rather than null.
	 */
	public Room getRoomById(String roomId) {
		Room r;
		int i=0;
		try{
			for(Room room : rooms){
				if(room.getId().contentEquals(roomId.trim())){
					posRoom = i;
					return room;
				}
				i++;
			}
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		r = new Room();
	return r;
	}
	
	
	
	/**
	 * Turns member rows into Contacts and hands them to onLoadMemberInRoomSucess. If any row lacks
	 * a key, parsing stops and the listener is not called at all.
	 */
	private void enterRoom(JSONArray result){
		List<Contact> guestList = new ArrayList<Contact>();
		try {
			for(int i=0; i<result.length(); i++){
				JSONObject object = result.getJSONObject(i);
				Contact contact = new Contact();
				contact.setUserId(object.getString("UserID"));
				contact.setDisplayName(object.getString("DisplayName"));
				contact.setPermissionId(object.getString("PermissionID"));
				contact.setIsPending(object.getString("IsPending"));
				// Every contact gets presence "5", whatever the row holds.
				contact.setPresence("5");
				contact.setSipUser(object.getString("SIPUser"));
				contact.setProfilePicture(object.getString("ImageAvatar"));
				guestList.add(contact);
			}
			if(enterRoomListener != null){
				enterRoomListener.onLoadMemberInRoomSucess(guestList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses like enterRoom but returns the list; after a JSONException it returns the contacts
	 * read before the bad row.
	 */
	private List<Contact> enterRoomLoadmember(JSONArray result){
		List<Contact> guestList = new ArrayList<Contact>();
		try {
			for(int i=0; i<result.length(); i++){
				JSONObject object = result.getJSONObject(i);
				Contact contact = new Contact();
				contact.setUserId(object.getString("UserID"));
				contact.setDisplayName(object.getString("DisplayName"));
				contact.setPermissionId(object.getString("PermissionID"));
				contact.setIsPending(object.getString("IsPending"));
				contact.setPresence("5");
				contact.setSipUser(object.getString("SIPUser"));
				contact.setProfilePicture(object.getString("ImageAvatar"));
				guestList.add(contact);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return guestList;
	}
	
	
	public void openRoom(String roomId){
		// posRoom changes only on a match, so an unknown id moves the carousel to the index from
		// the previous lookup.
		Room room = getRoomById(roomId);
		fancyCoverFlow.setSelection(posRoom);
		try{
			exchangeRoom(room);
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Joins a room through chained server calls. With nothing joined, it calls requestOpenroom,
	 * records the id, marks the card and calls onJoinRoom with members from the open result, then
	 * fetches members again for enterRoom. With another room joined, it calls leaveRoom first and
	 * then does the same, but feeds onJoinRoom and enterRoom from getUser. If the room is already
	 * joined, nothing happens.
	 */
	private void exchangeRoom(final Room room){
		final String id = room.getId();
		if(currentJoinRoomYoutube!=null){
			if(!currentJoinRoomYoutube.contentEquals(id)){
				roomManager.leaveRoom((String)session.getUserDetails().get("AccessKey"), currentJoinRoomYoutube, new OnPeldanorEventListener() {
					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result, JSONObject message) {
						roomManager.requestOpenroom((String)session.getUserDetails().get("AccessKey"), id, new OnPeldanorEventListener() {
							
							@Override
							public void isSuccess(JSONObject header, JSONObject body,
									JSONObject data, JSONArray result, JSONObject message) {
								// The joined id changes only after the server accepts the open, so
								// a failed open leaves currentJoinRoomYoutube on the room just
								// left.
								currentJoinRoomYoutube = id;
								roomManager.getUser((String)session.getUserDetails().get("AccessKey"), 0, 0, id, new OnPeldanorEventListener() {
									@Override
									public void isSuccess(JSONObject header, JSONObject body,
											JSONObject data, JSONArray result, JSONObject message) {
										
										// Moves the selected flag from the previous room to this
										// one; the adapter hides the play icon on the selected
										// card.
										if(onSelectedRoom!=null){
											onSelectedRoom.setOnSelected(false);
										}
										onSelectedRoom = room;
										onSelectedRoom.setOnSelected(true);
										((Activity)context).runOnUiThread(new Runnable(){
											@Override
											public void run() {
												coverFlowAdapter.notifyDataSetChanged();
											}
										});
										if(enterRoomListener != null){
											enterRoomListener.onJoinRoom(room,enterRoomLoadmember(result));
											enterRoom(result);
										}
										
									}
									
									@Override
									public void isFail(JSONObject message) {
										new PeldanorToastMessage((Activity)context).showMessage(message);
									}
								});
							}
							
							@Override
							public void isFail(JSONObject message) {
							 new PeldanorToastMessage((Activity)context).showMessage(message);
							}
						});
						// onLeaveRoom runs as soon as the open request is sent, before its answer,
						// and receives the room being joined.
						if(enterRoomListener != null){
							enterRoomListener.onLeaveRoom(room);
						}
						
					}
					
					@Override
					public void isFail(JSONObject message) {
						new PeldanorToastMessage((Activity)context).showMessage(message);
						// After a failed leave the old room stays joined and the new one is never
						// opened.
						Toast.makeText(context, "Leave room fail", Toast.LENGTH_SHORT).show();
					}
				});
			}	
		}else{
			roomManager.requestOpenroom((String)session.getUserDetails().get("AccessKey"), id, new OnPeldanorEventListener() {
				
				@Override
				public void isSuccess(JSONObject header, JSONObject body,
						JSONObject data, JSONArray result, JSONObject message) {
					currentJoinRoomYoutube = id;
					if(onSelectedRoom!=null){
						onSelectedRoom.setOnSelected(false);
					}
					onSelectedRoom = room;
					onSelectedRoom.setOnSelected(true);
					((Activity)context).runOnUiThread(new Runnable(){
						@Override
						public void run() {
							coverFlowAdapter.notifyDataSetChanged();
						}
					});
					if(enterRoomListener != null){
						// These members come from the requestOpenroom result; the getUser call
						// below then refreshes them through enterRoom.
						enterRoomListener.onJoinRoom(room,enterRoomLoadmember(result));
					}
					roomManager.getUser((String)session.getUserDetails().get("AccessKey"), 0, 0, id, new OnPeldanorEventListener() {
						@Override
						public void isSuccess(JSONObject header, JSONObject body,
								JSONObject data, JSONArray result, JSONObject message) {
							enterRoom(result);
						}
						
						@Override
						public void isFail(JSONObject message) {
							new PeldanorToastMessage((Activity)context).showMessage(message);
						}
					});
					
				}
				
				@Override
				public void isFail(JSONObject message) {
					new PeldanorToastMessage((Activity)context).showMessage(message);
				}
			});
		}	
	}
	
	
	public List<Room> getAllRooms(){
		// Returns the live list the adapter reads, so changes made by callers show after the next
		// notify.
		return rooms;
	}
	
	private void initialRooms(final FancyCoverFlow fancyCover) {
		roomManager.getMyWorld(OwnerUserProfile.getInstant().getUserId(), (String)session.getUserDetails().get("AccessKey"), 0, 20, new OnPeldanorEventListener() {
					@Override
					public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
						try {
							// The loop starts at the last index and so reads only the final row.
							// With 3 rows, i starts at 2 and ends at 3. An empty array gives i =
							// -1, and the condition -1 < 0 fails at once.
							for(int i=result.length()-1; i < result.length(); i++){
								JSONObject object = result.getJSONObject(i);
								Room room = new Room();
								room.setId(object.getString("RoomID"));
								room.setRoomName(object.getString("RoomName"));
								room.setTotalUser(object.getString("TotalUsers"));
								room.setRoomThumbnail(object.getString("ThumnailUrl"));
								room.setOwnerRoom(object.getString("OwnerName"));
								// The My World card shows the owner's own picture and is flagged
								// myWorld, which makes the adapter show rename instead of leave.
								room.setImageAvatar(OwnerUserProfile.getInstant().getProfilePicture());
								room.setMyWorld(true);
								// Any value containing the digit 0 counts as not favourite: "0"
								// gives false and "1" gives true.
								if(object.getString("IsFavorite").contains("0")){
									room.setFavorite(false);
								}else{
									room.setFavorite(true);
								}
								rooms.add(room);
								// Set for each parsed row, so the last one wins.
								roomMyworldId = room.getId();
							}
							if(result.length()>0){
								// The first room is joined as soon as My World has rows.
								exchangeRoom(rooms.get(0));
							}
							((Activity)context).runOnUiThread(new Runnable(){

								@Override
								public void run() {
									// roomListYourWorld also binds the adapter when it is missing.
									// Both checks run on the UI thread, so only one adapter is
									// ever bound to rooms.
									if(coverFlowAdapter == null){
										coverFlowAdapter = new CoverFlowRoomAdapter(rooms,context);
										fancyCover.setAdapter(coverFlowAdapter);
									}else{
										coverFlowAdapter.notifyDataSetChanged();
									}
								}
							});
							// Your World is fetched only after the My World rows are in rooms, so
							// its rooms come after them; a JSONException above skips this load.
							roomListYourWorld(fancyCover);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void isFail(JSONObject message) {
						new PeldanorToastMessage((Activity)context).showMessage(message);
					}
				});
	}
	
	private void synRoomData(){
		// Appends every displayed room to allRooms. It is called once, after Your World is parsed,
		// when rooms still holds the unfiltered set.
		for(Room r : rooms){
			allRooms.add(r);
		}
	}
	
	public void activateFavoriteMode(){
		// Refills rooms with favourites, taken from onlineRooms in online mode and from allRooms
		// otherwise, and turns favourite mode on; online mode is left unchanged.
		rooms.clear();
		if(isRoomOnlineMode()){
			for(Room or : onlineRooms){
				if(or.isFavorite()){
					rooms.add(or);
				}
			}
		}else{
			for(Room fr : allRooms){
				if(fr.isFavorite()){
					rooms.add(fr);
				}
			}
		}
		setFavoriteMode(true);
		((Activity)context).runOnUiThread(new Runnable(){
			@Override
			public void run() {
				coverFlowAdapter.notifyDataSetChanged();
			}
		});
	}
	
	public void favoriteFilter(){
		// Appends the favourites of allRooms to whatever rooms already holds, and leaves both mode
		// flags as they are.
		for(Room fr : allRooms){
			if(fr.isFavorite()){
				rooms.add(fr);
			}
		}
		((Activity)context).runOnUiThread(new Runnable(){
			@Override
			public void run() {
				coverFlowAdapter.notifyDataSetChanged();
			}
		});
	}
	
	public String getCurrentJoinRoomName(){
		return currentJoinRoomName;
	}
	
	public static void clearData(){
		// After this reset the next exchangeRoom opens directly, without a leaveRoom call.
		currentJoinRoomYoutube = null;
		roomMyworldId = null;
	}
	
	private String currentJoinRoomName;
	public void loadOnlineRoom(){
		// Reloads the active rooms and shows them, keeping only favourites while favourite mode is
		// on, then sets online mode.
		loadOnlineRoom(new Runnable(){
			@Override
			public void run() {
				rooms.clear();
				for(Room room : onlineRooms){
					if(isFavoriteMode()){
						if(room.isFavorite()){
							rooms.add(room);
						}
					}else{
						rooms.add(room);
					}
				}
				coverFlowAdapter.notifyDataSetChanged();
				setRoomOnlineMode(true);
			}});
	}

	/** Refills onlineRooms with the rooms the server reports active, then runs onLoaded on the UI thread. */
	public void loadOnlineRoom(final Runnable onLoaded){
		// Parsing is posted to the UI thread, so onlineRooms changes only there. onLoaded is
		// skipped when any row fails, which leaves onlineRooms partly filled.
		roomManager.getRoomOnline(OwnerUserProfile.getInstant().getUserId(), (String)session.getUserDetails().get("AccessKey"), 0, 0, new OnPeldanorEventListener(){
			@Override
			public void isSuccess(JSONObject header, JSONObject body,
					JSONObject data, final JSONArray result, JSONObject message) {
				((Activity)context).runOnUiThread(new Runnable(){
					@Override
					public void run() {
						try{
							onlineRooms.clear();
							for(int i=0; i< result.length(); i++){
								JSONObject object = result.getJSONObject(i);
								Room room = new Room();
								room.setId(object.getString("RoomID"));
								room.setRoomName(object.getString("RoomName"));
								room.setImageAvatar(object.getString("ImageAvatar"));
								room.setTotalUser(object.getString("TotalUsers"));
								room.setRoomThumbnail(object.getString("ThumnailUrl"));
								if(object.getString("IsFavorite").contains("0")){
									room.setFavorite(false);
								}else{
									room.setFavorite(true);
								}
								onlineRooms.add(room);
							}
							onLoaded.run();
						}catch(JSONException e){
							e.printStackTrace();
							} catch (Exception e) {
							}
					}});
			}
			@Override
			public void isFail(JSONObject message) {
				new PeldanorToastMessage((Activity)context).showMessage(message);
			}});
	}

	private void roomListYourWorld(final FancyCoverFlow fancyCover) {
		// Appends shared rooms to rooms and their ids to roomsYourWorld, binds or refreshes the
		// adapter, then copies rooms into allRooms. A parse error skips that copy, and allRooms
		// stays empty.
		roomManager.getYourWorld((String)session.getUserDetails().get("AccessKey"), 0, 0, OwnerUserProfile.getInstant().getUserId(), new OnPeldanorEventListener(){
			@Override
			public void isSuccess(JSONObject header, JSONObject body,
					JSONObject data, final JSONArray result, JSONObject message) {
				((Activity)context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try{
							for(int i=0; i< result.length(); i++){
								JSONObject object = result.getJSONObject(i);
								Room room = new Room();
								room.setId(object.getString("RoomID"));
								room.setRoomName(object.getString("RoomName"));
								room.setImageAvatar(object.getString("ImageAvatar"));
								room.setTotalUser(object.getString("TotalUsers"));
								room.setRoomThumbnail(object.getString("ThumnailUrl"));
								room.setOwnerRoom(object.getString("OwnerName"));
								if(object.getString("IsFavorite").contains("0")){
									room.setFavorite(false);
								}else{
									room.setFavorite(true);
								}
								rooms.add(room);
								roomsYourWorld.add(object.getString("RoomID"));
							}

							if(coverFlowAdapter == null){
								coverFlowAdapter = new CoverFlowRoomAdapter(rooms,context);
								fancyCover.setAdapter(coverFlowAdapter);
							}else{
								coverFlowAdapter.notifyDataSetChanged();
							}
							synRoomData();
						}catch(JSONException e){
							e.printStackTrace();
							} catch (Exception e) {
							}
					}
						
				});
			}
			
			@Override
			public void isFail(JSONObject message) {
				new PeldanorToastMessage((Activity)context).showMessage(message);
			}
		});
		}
	
	
	public void restoreAllRoom(String disableMode){
		// Each code undoes one filter: "F" drops favourites, "R" drops online and "A" drops both.
		// rooms is cleared first in every case, so an unknown code leaves the carousel list empty
		// and does not notify the adapter.
		rooms.clear();
		if(disableMode.contentEquals("F")){
			// In online mode the online list is reloaded instead, and the favourite flag is left
			// as it was.
			if(!isRoomOnlineMode()){
				for(Room r:allRooms){
					rooms.add(r);
				}
				setRoomOnlineMode(false);
				setFavoriteMode(false);
				((Activity)context).runOnUiThread(new Runnable(){
					@Override
					public void run() {
						coverFlowAdapter.notifyDataSetChanged();
					}
				});
			}else{
				loadOnlineRoom();
			}
		}else if(disableMode.contentEquals("R")){
			// In favourite mode the favourites are rebuilt instead, and the online flag is left as
			// it was.
			if(!isFavoriteMode()){
				for(Room r:allRooms){
					rooms.add(r);
				}
				setRoomOnlineMode(false);
				setFavoriteMode(false);
				((Activity)context).runOnUiThread(new Runnable(){
					@Override
					public void run() {
						coverFlowAdapter.notifyDataSetChanged();
					}
				});
			}else{
				activateFavoriteMode();
			}
		}else if(disableMode.contentEquals("A")){
			for(Room r:allRooms){
				rooms.add(r);
			}
			setRoomOnlineMode(false);
			setFavoriteMode(false);
			((Activity)context).runOnUiThread(new Runnable(){
				@Override
				public void run() {
					coverFlowAdapter.notifyDataSetChanged();
				}
			});
		}
		
	}
	public boolean isRoomOnlineMode() {
		return isOnlineMode;
	}
	public void setRoomOnlineMode(boolean isOnlineMode) {
		this.isOnlineMode = isOnlineMode;
	}

	private void markFavorite(final String roomId) {
		// After the server accepts, the flag is set in both lists. A room matches when its id
		// occurs inside roomId.
		roomManager.markRoomFavorite((String)session.getUserDetails().get("AccessKey"), roomId, new OnPeldanorEventListener() {
			@Override
			public void isSuccess(JSONObject header, JSONObject body,
					JSONObject data, JSONArray result, JSONObject message) {
				((Activity)context).runOnUiThread(new Runnable(){
					@Override
					public void run() {
						int i=0; 
						for(i=0; i< rooms.size(); i++){
							if(roomId.contains(rooms.get(i).getId())){
								rooms.get(i).setFavorite(true);
								coverFlowAdapter.notifyDataSetChanged();
							}
						}
						for(i=0; i < allRooms.size();i++){
							if(roomId.contains(allRooms.get(i).getId())){
								allRooms.get(i).setFavorite(true);
							}
						}
					}
				});
			}
			@Override
			public void isFail(JSONObject message) {
				new PeldanorToastMessage((Activity)context).showMessage(message);
			}
		});
	}
	
	private void removeFavorite(final String roomId) {
		// Mirrors markFavorite: after the server accepts, the flag is cleared in both lists,
		// matching by contains.
		roomManager.removeFavorite((String)session.getUserDetails().get("AccessKey"), roomId, new OnPeldanorEventListener() {
			@Override
			public void isSuccess(JSONObject header, JSONObject body,
					JSONObject data, JSONArray result, JSONObject message) {
				((Activity)context).runOnUiThread(new Runnable(){
					@Override
					public void run() {
						int i=0;
						for(i=0; i<  rooms.size(); i++){
							if(roomId.contains(rooms.get(i).getId())){
								rooms.get(i).setFavorite(false);
								coverFlowAdapter.notifyDataSetChanged();
							}
						}
						for(i=0; i< allRooms.size(); i++){
							if(roomId.contains(allRooms.get(i).getId())){
								allRooms.get(i).setFavorite(false);
							}
						}
					}
				});
			}
			
			@Override
			public void isFail(JSONObject message) {
				new PeldanorToastMessage((Activity)context).showMessage(message);
			}
		});
	}
	
	public boolean isFavoriteMode() {
		return isFavoriteMode;
	}
	public void setFavoriteMode(boolean isFavoriteMode) {
		this.isFavoriteMode = isFavoriteMode;
	}



	public void addRemoveFavorite(final String roomId, final int pos) {
		// The current flag of the displayed room at pos decides which server call is made; only
		// roomId is sent.
		if(rooms.get(pos).isFavorite()){
			removeFavorite(roomId);
		}else{
			markFavorite(roomId);
		}
		
	}
	
	public void getUserInRoom(String roomId){
		// Fetches the room's members and passes them on through enterRoom.
		roomManager.getUser((String)session.getUserDetails().get("AccessKey"), 0, 0, roomId, new OnPeldanorEventListener() {
			@Override
			public void isSuccess(JSONObject header, JSONObject body,
					JSONObject data, JSONArray result, JSONObject message) {
				enterRoom(result);
			}
			
			@Override
			public void isFail(JSONObject message) {
				new PeldanorToastMessage((Activity)context).showMessage(message);
			}
		});
		
	}
	
	public void getUserJoiningRoom(String roomId){
		
		// Uses getGuestViewing instead of getUser but reports through the same
		// onLoadMemberInRoomSucess path.
		roomManager.getGuestViewing(roomId, (String)session.getUserDetails().get("AccessKey"), new OnPeldanorEventListener() {
			
			@Override
			public void isSuccess(JSONObject header, JSONObject body,
					JSONObject data, JSONArray result, JSONObject message) {
				enterRoom(result);
			}
			
			@Override
			public void isFail(JSONObject message) {
				new PeldanorToastMessage((Activity)context).showMessage(message);
			}
		});

	}
	
	/**
	 * The no-op default lets onUserJoinRoom events arrive before a listener is set.
	 */
	protected OnUserJoinRoomListener userJoinRoomListener = new OnUserJoinRoomListener(){
		@Override
		public void onUserJoinRoom(JSONObject data) {
		}
	};
	
	public void setUserJoinRoomListener(OnUserJoinRoomListener userJoinRoomListener){
		this.userJoinRoomListener = userJoinRoomListener;
	}
	
	public static interface OnUserJoinRoomListener{
		public void onUserJoinRoom(JSONObject data);
	}
	
	public static boolean isTablet(Context context){
	    // Masks the size bits of screenLayout: large and xlarge pass, small and normal do not.
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	private class CoverFlowRoomAdapter extends  FancyCoverFlowAdapter{

		/**
		 * This is the same list object as the outer rooms, so the outer refills show after
		 * notifyDataSetChanged.
		 */
		private List<Room> rooms;
		private LayoutInflater inflater;
		int width;
		int height;
		private ProfilePicture pp;
		
		
		public CoverFlowRoomAdapter(List<Room> rooms,Context context){
			this.rooms = rooms;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Card size in pixels, applied to every new card's frame.
			width = (int) context.getResources().getDimension(R.dimen.coverflow_width);
			height = (int) context.getResources().getDimension(R.dimen.coverflow_height);
			pp = new ProfilePicture(context);
			
		}
		
		
		
		@Override
		public int getCount() {
			return rooms.size();
		}

		@Override
		public Room getItem(int i) {
			return rooms.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Ids are positions, so they shift when the list changes.
			return i;
		}

		@Override
		public View getCoverFlowItem(final int i, View reuseableView, ViewGroup viewGroup) {
			 final Holder viewHolder;
			// A recycled view already carries its Holder in its tag; a new view is inflated and
			// gets one.
			if(reuseableView != null){
				viewHolder = (Holder)reuseableView.getTag();
        	}else{
        		viewHolder = new Holder();
        		reuseableView = inflater.inflate(R.layout.room, null);
        		viewHolder.frame = (FrameLayout) reuseableView.findViewById(R.id.room);
        		viewHolder.roomId = (TextView) reuseableView.findViewById(R.id.room_id);
        		viewHolder.roomName = (TextView) reuseableView.findViewById(R.id.room_name);
        		viewHolder.numberGuest = (TextView) reuseableView.findViewById(R.id.guest_number);
        		viewHolder.roomOwnerAvatar = (ImageRounded) reuseableView.findViewById(R.id.room_owner);
        		viewHolder.playRoomImg = (ImageView) reuseableView.findViewById(R.id.play_room_imgV);
        		viewHolder.roomView = (ImageView) reuseableView.findViewById(R.id.room_view);
        		viewHolder.frame.setLayoutParams(new FancyCoverFlow.LayoutParams(width, height));
        		viewHolder.editRoomName = (ImageView) reuseableView.findViewById(R.id.edit_room_name);
            	viewHolder.editRoomName.setVisibility(View.GONE);
            	viewHolder.editRoomName.setFilterTouchesWhenObscured(false);
            	viewHolder.leaveRoom = (ImageView) reuseableView.findViewById(R.id.leave_room_permanently);
            	viewHolder.addRemoveFavorite = (ImageView) reuseableView.findViewById(R.id.add_remove_favorite);
            	reuseableView.setTag(viewHolder);
        	}
			// Only My World shows the edit button and hides the leave button. Recycled views are
			// reset for other rooms.
			if(rooms.get(i).isMyWorld()){
            	viewHolder.editRoomName.setVisibility(View.VISIBLE);
            	viewHolder.editRoomName.setFilterTouchesWhenObscured(true);
            	
            	viewHolder.leaveRoom.setVisibility(View.GONE);
            	viewHolder.leaveRoom.setFilterTouchesWhenObscured(false);
			}else{
            	viewHolder.editRoomName.setVisibility(View.GONE);
            	viewHolder.editRoomName.setFilterTouchesWhenObscured(false);
            	viewHolder.leaveRoom.setVisibility(View.VISIBLE);
			}
			
			if(rooms.get(i).isFavorite()){
				viewHolder.addRemoveFavorite.setImageResource(android.R.drawable.btn_star_big_on);
				
			}else{
				viewHolder.addRemoveFavorite.setImageResource(android.R.drawable.btn_star_big_off);
			}
			
			viewHolder.roomId.setText(rooms.get(i).getId());
			viewHolder.roomName.setText(rooms.get(i).getRoomName());
			
			// The selected card hides its play icon.
			if(rooms.get(i).isOnSelected()){
				viewHolder.playRoomImg.setVisibility(View.GONE);;
			}else{
				viewHolder.playRoomImg.setVisibility(View.VISIBLE);
			}
			
			// The text follows the count string: null gives "0 Guest", "1" gives "1 Guest", and
			// "0" or "3" give "0 Guests" and "3 Guests".
			if(rooms.get(i).getTotalUser() == null){
				viewHolder.numberGuest.setText("0 Guest");
			}else{
				String n = rooms.get(i).getTotalUser();
				if(!"1".equals(n)){
					viewHolder.numberGuest.setText(n+" Guests");
				}else{
					viewHolder.numberGuest.setText(n+" Guest");
				}
			}
			// A null thumbnail, or one of 10 characters or fewer, falls back to the bundled cover
			// image.
			if(rooms.get(i).getRoomThumbnail() != null && rooms.get(i).getRoomThumbnail().length()>10){
				pp.setProfilePicture(rooms.get(i).getRoomThumbnail(), viewHolder.roomView);
				}else{
				viewHolder.roomView.setImageResource(R.drawable.cover_youtube);
			}
			
			pp.setProfilePicture(rooms.get(i).getImageAvatar(), viewHolder.roomOwnerAvatar);
			
			// Listeners are set again on every bind, so a recycled view acts on its new room, read
			// from the room_id text set above.
			viewHolder.leaveRoom.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					leaveRoomPermanently(viewHolder.roomId.getText().toString());
				}
			});
		
			viewHolder.editRoomName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					changeRoomName(viewHolder.roomId.getText().toString(),viewHolder.roomName.getText().toString());
				}
			});
			
			viewHolder.addRemoveFavorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is read at click time, using the position captured when the view
					// was bound.
					if(rooms.get(i).isFavorite()){
						removeFavorite(viewHolder.roomId.getText().toString());
					}else{
						markFavorite(viewHolder.roomId.getText().toString());
					}
				}
			});
		return reuseableView;
		}
		
		/**
		 * Caches the card's child views so a recycled view skips findViewById.
		 */
		private class Holder{
    		private FrameLayout frame;
    		private TextView roomId;
    		private TextView roomName;
    		private TextView numberGuest;
    		private ImageRounded roomOwnerAvatar;
    		private ImageView playRoomImg;
    		private ImageView roomView;
    		private ImageView editRoomName;
    		private ImageView leaveRoom;
    		private ImageView addRemoveFavorite;
    	}

	
	}
}

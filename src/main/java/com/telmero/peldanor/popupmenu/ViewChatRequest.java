/*
 * Builds the content of a chat notification popup. Construction inflates the chat_noti_list
 * layout, reads the session's AccessKey, requests the first page of recent chats and wires up the
 * click and scroll listeners. Each page of up to five chats is parsed on the UI thread into
 * ChatRequest rows, which are appended to one shared list, and the popup is shown once the first
 * page arrives. Stopping a scroll at the bottom loads the next page from the current item count.
 * Tapping a row opens a chat with that user and lowers the shared chat notification count.
 */
package com.telmero.peldanor.popupmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.adapter.ViewChatNotiAdapter;
import com.telmero.peldanor.api.chat.ChatDialog;
import com.telmero.peldanor.api.chat.ChatManager;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.object.ChatNotification;
import com.telmero.peldanor.object.ChatRequest;
import com.telmero.afinoslib.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewChatRequest {
	private ChatManager chatManager;
	
	private Context context;
	private ListView listChatNoti;
	private ProgressBar progressLoadingChat;
	private TextView noResult;
	/**
	 * The QuickAction popup this view lives in: it is shown after the first page succeeds and
	 * dismissed when a row is tapped.
	 */
	private QuickAction dialog;

	
	private SessionManager session;
	private String accessKey;
	
	/**
	 * Grows with every page and is the list handed to the adapter, so a later page only needs
	 * notifyDataSetChanged.
	 */
	private ArrayList<ChatRequest> chatRequestData;
	private ViewChatNotiAdapter viewChatAdapter;
	private View convertView;
	private LayoutInflater inflater;
	private View anchor;

	/** Global listener used to forward for each callback */
	private OnPeldanorEventListener listener;
	
	/**
	 * context must be an Activity, because both response handlers cast it to reach runOnUiThread
	 * and the row click casts it for ChatDialog.
	 */
	public ViewChatRequest(Context context, QuickAction dialog, View anchor){
		this.context = context;
		this.dialog = dialog;
		this.anchor = anchor;
		init();
	}
	
	private void init(){
		chatManager = ChatManager.getInstance();
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		convertView = inflater.inflate(R.layout.chat_noti_list, null);

		listChatNoti = (ListView) convertView.findViewById(R.id.chat_noti_listview);
		noResult = (TextView) convertView.findViewById(R.id.no_chat_noti_tv);
		progressLoadingChat = (ProgressBar) convertView.findViewById(R.id.progress_loading_chat);
		
		chatRequestData = new ArrayList<>();
		
		session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        accessKey = user.get("AccessKey");
        
        // showChat only issues the request, and rows are added when its callback runs.
        showChat();
        initListener();
	}
	
	public View getChatLayout(){
		return convertView;
	}


    private void initListener() {
    	listChatNoti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos,
					long arg3) {
					dialog.dismiss();
					// The friend id is read back from the row's chat_noti_userId view rather than
					// taken from pos.
					String friId = ((TextView) view.findViewById(R.id.chat_noti_userId)).getText().toString();

					ChatDialog chatDialog = ChatDialog.getDialog((Activity) ViewChatRequest.this.context);
					chatDialog.setFriendId(friId);
					chatDialog.showDialog();

					ChatNotification cn = ChatNotification.getInstant();
					// Goes through setNumberNotif, so the chat notification updater, if any, is
					// told of the new count.
					cn.setNumberNotif(cn.getNumberNotif()-1);
			}
    	});

        listChatNoti.setOnScrollListener(new AbsListView.OnScrollListener() {
    		// Set by onScroll whenever the last row is visible.
    		private boolean isEnd = false;
    		// Blocks a second request while one is pending. It is cleared after the page is
    		// appended or when the request fails, so a later scroll can try again.
    		private volatile boolean loadingMore = false;
    		// The row count at the last time the end was reached, used as the offset of the next
    		// page.
    		private int totalItems;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Load the next page once scrolling stops at the end of the list
				if(scrollState == SCROLL_STATE_IDLE && isEnd && !loadingMore){
					loadingMore = true;
					progressLoadingChat.setVisibility(View.VISIBLE);
					// Requests a page of 5 starting at totalItems: with 5 rows shown, the offset
					// is 5 and the size is 5.
					chatManager.getLastUserChat(accessKey, 5, totalItems, new OnPeldanorEventListener() {
		        		JSONArray newResult;
					    @Override
					    public void isSuccess(JSONObject header, JSONObject body, JSONObject data,
					            JSONArray result, JSONObject message) {
					    	if(listener!=null){
					    		listener.isSuccess(header, body, data, result, message);
					    	}
					    	// Stored on the listener so the Runnable below can read it.
					    	newResult = result;
					    	
					    	((Activity)context).runOnUiThread(new Runnable() {
	    						@Override
	    						public void run() {
	    							JSONObject chatData;
	    							try {
										for( int i=0; i<newResult.length(); i++ ){
		    								chatData = newResult.getJSONObject(i);
		    								ChatRequest chat = new ChatRequest();
			    							chat.setDate(MyApplication.convertorTimezone(chatData.getString("ChattedDate")));
			    							chat.setMessage(chatData.getString("Message"));
			    							chat.setUsername(chatData.getString("DisplayName"));
			    							chat.setImageAvatar(chatData.getString("ImageAvatar"));
			    							chat.setIsRead(chatData.getString("IsRead"));
			    							chat.setFromId(chatData.getString("FromID"));
											// The friend is the other party. If FromID is not the
											// signed-in UserID, the sender is the friend;
											// otherwise the recipient ToID is. For example, a
											// message from this user to user B gives friend id B.
											if( !chatData.getString("FromID").equals(session.getUserDetails().get("UserID")) ){
		    									chat.setFriendId(chatData.getString("FromID"));
		    								} else {
		    									chat.setFriendId(chatData.getString("ToID"));
		    								}
		    								chatRequestData.add(chat);
		    							}
									} catch (JSONException e) {
										e.printStackTrace();
									}
	    							progressLoadingChat.setVisibility(View.GONE);
	    							// An empty first page leaves the adapter unset, so it is created here.
	    							if(viewChatAdapter == null){
	    								viewChatAdapter = new ViewChatNotiAdapter(context, chatRequestData);
	    								listChatNoti.setAdapter(viewChatAdapter);
	    							} else {
	    								viewChatAdapter.notifyDataSetChanged();
	    							}
	    							loadingMore = false;
	    						}
					    	});
					    }
					    @Override
					    public void isFail(JSONObject message) {
					    	loadingMore = false;
					    	if(listener!=null){
					    		listener.isFail(message);
					    	}
					    }
					});
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// With firstVisibleItem 2, visibleItemCount 3 and totalItemCount 5, the last row
				// is on screen, so isEnd is set and the offset becomes 5.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
	             totalItems = totalItemCount;
	             isEnd = true;
	         } else {
	        	 isEnd = false;
	         }
			}
    	});
	}
    
	private void showChat(){
    	// First page: offset 0, up to 5 chats.
    	chatManager.getLastUserChat(accessKey, 5, 0, new OnPeldanorEventListener() {
    		JSONArray newResult;
		    @Override
		    public void isSuccess(JSONObject header, JSONObject body, JSONObject data,
		            JSONArray result, JSONObject message) {
		    	// The listener is read when the response arrives, so one set through
		    	// setOnPeldanorEventListener before then is told of this result.
		    	if(listener!=null){
		    		listener.isSuccess(header, body, data, result, message);
		    	}
		    	newResult = result;
		    	((Activity)context).runOnUiThread(new Runnable() {
    						@Override
    						public void run() {
    							JSONObject chatData;
    							int totalData = newResult.length();
								try {
									for( int i=0; i < totalData; i++ ){
										
		    								chatData = newResult.getJSONObject(i);
		    								ChatRequest chat = new ChatRequest();
			    							chat.setDate(MyApplication.convertorTimezone(chatData.getString("ChattedDate")));
			    							chat.setMessage(chatData.getString("Message"));
			    							chat.setUsername(chatData.getString("DisplayName"));
			    							chat.setImageAvatar(chatData.getString("ImageAvatar"));
			    							chat.setIsRead(chatData.getString("IsRead"));
			    							chat.setFromId(chatData.getString("FromID"));
											
			    							if( !chatData.getString("FromID").equals(session.getUserDetails().get("UserID")) ){
		    									chat.setFriendId(chatData.getString("FromID"));
		    								} else {
		    									chat.setFriendId(chatData.getString("ToID"));
		    								}
											chatRequestData.add(chat);
		    							
		    						}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								// Zero chats shows the no-result text and sets no adapter.
								if(totalData == 0 ){
									noResult.setVisibility(View.VISIBLE);
								} else {
									viewChatAdapter = new ViewChatNotiAdapter(context
			    							, chatRequestData);
			    			        listChatNoti.setAdapter(viewChatAdapter);
								}
			    			// Runs after either branch but only on success, so on failure the
			    			// popup is never shown.
			    			dialog.show(anchor);
    						}
    					});
		    }
		    @Override
		    public void isFail(JSONObject message) {
		    	// Failure only forwards the message and changes no views.
		    	if(listener!=null){
		    		listener.isFail(message);
		    	}
		    }
		});
    }

	/**
	 * Replaces any earlier listener, and both the first-page and later-page requests forward their
	 * success and failure to it.
	 */
	public void setOnPeldanorEventListener(OnPeldanorEventListener listener) {
	        this.listener = listener;
	}

}

/*
 * Builds the content of a user-search dialog with two tabs: one searches the app's own users
 * through UserManagement, and the other lists the signed-in Facebook user's friends and sends them
 * app requests. The constructor inflates the tab host, and init() attaches tab contents that are
 * built when each tab is first shown. Those builders store their views in shared fields, so later
 * methods depend on the tabs having been shown. On the Facebook side, a tab change or a finished
 * login loads friends with getListFriend, and the search box filters that list. The invite button
 * gathers checked ids into idPostWall and opens a requests dialog, then reads the sent request
 * back and asks RoomManager to invite each id to a room.
 */
package com.telmero.peldanor.slidemenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.OnCompleteListener;
import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MainActivity;
import com.telmero.peldanor.activities.MainActivity_mobile;
import com.telmero.peldanor.adapter.FbListAdapter;
import com.telmero.peldanor.adapter.SearchUserAdapter;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.room.RoomManager;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.callcenter.activities.BaseActivity.ActivityResultListener;
import com.telmero.peldanor.coverflowroom.CoverFlowRoom;
import com.telmero.peldanor.facebook.MyLoginFb;
import com.telmero.peldanor.object.PeldanorUserProfile;
import com.telmero.peldanor.utils.PeldanorDialog;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a two-tab view ("Peldanor" and "Facebook") inside the given dialog.
 */
public class TabViewSliding {
	/**
	 * Dialog that hosts this view. Either tab's clear button calls its dismiss() when the search
	 * box is blank, and it is also handed to SearchUserAdapter.
	 */
	private PeldanorDialog searchUser;
	private Context context;
	private TabHost mTabHost;
	private LayoutInflater inflater;
	 private View convertView;
	private UserManagement user;
	private SearchUserAdapter searchAdapter;
	private ListView searchResultListView;
	private ProgressBar searchProgress;
	private ImageView clearInputData;
	/**
	 * Backing list of the Peldanor result adapter. Each search clears and refills this same
	 * instance on the UI thread instead of replacing it, so the adapter keeps seeing the current
	 * results.
	 */
	private List<PeldanorUserProfile> listUserData = new ArrayList<PeldanorUserProfile>();
	private SessionManager session;
	private LoginButton fbLoginButton;
	private boolean canPresentShareDialog;
	private UiLifecycleHelper uiHelper;
	/**
	 * Full friend list from the last getListFriend call. searchFriendInFb filters it without
	 * changing it, and it stays null until friends are first requested.
	 */
	ArrayList<FblistName> dataList;
	private ListView fbListview;
	private Button btnLoginwithfecebook,btninvite;
	private GraphUser fbuser;
	JSONArray contacts = null;
	 private GraphPlace place;
	/**
	 * Adapter of the Facebook list, replaced after each friend load and after each friend search.
	 * The invite button reads checked entries from whichever adapter is current.
	 */
	FbListAdapter fbListadapter;
	 /**
	  * Ids checked at the last invite tap. sendRequestDialog turns them into the request
	  * recipients, and the callback in getRequestData reads this list again later to invite each
	  * id to a room, so a new tap before that callback changes who gets invited.
	  */
	 List<String> idPostWall = new ArrayList<String>();
	private TextView noUser;
	
	/**
	 * Inflates the tab host layout and calls setup(), which TabHost needs before tabs are added
	 * when it is not inside a TabActivity. init() then adds both tabs.
	 */
	public TabViewSliding(Context context, PeldanorDialog dialog) {
		searchUser = dialog;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.tabhostview, null);
		mTabHost = (TabHost) convertView.findViewById(android.R.id.tabhost);
		mTabHost.setup();
		user = UserManagement.getUser();
		session = new SessionManager(context);
		init();
	}

	/**
	 * Builds both tab specs, registers the tab-change listener and only then adds the tabs. Adding
	 * the first tab makes it current, which fires the listener with "Peldanor", and the listener
	 * ignores that tag.
	 */
	private void init() {
		canPresentShareDialog = FacebookDialog.canPresentShareDialog(context,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
		// Factory for the Peldanor tab. TabHost calls it when the tab first becomes current, which
		// for the first tab added happens during addTab(tab1).
		TabContentFactory afinoscontent = new TabHost.TabContentFactory() {

			@Override
			public View createTabContent(String tag) {
				// we will return a new View that will serve as the
				// TabContent
				LayoutInflater inflate = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = inflate.inflate(R.layout.search_contact_list, null);
				final EditText searchUserEt = (EditText) view
						.findViewById(R.id.searchname_et);
				// Fields such as searchResultListView, searchProgress and noUser are set only when
				// the tab content is created, so searchUserPeldanor must not run before this factory
				// has built the view.
				searchResultListView = (ListView) view
						.findViewById(R.id.searchuser_result_listview);
				searchProgress = (ProgressBar) view
						.findViewById(R.id.search_user_progress);
				ImageView clearInputData = (ImageView) view.findViewById(R.id.clear_search_user_peldanor);
				noUser = (TextView) view.findViewById(R.id.no_user_tv);
				
				searchProgress.setVisibility(View.GONE);
				searchUserEt
						.setOnEditorActionListener(new OnEditorActionListener() {

							@Override
							public boolean onEditorAction(TextView v,
									int actionId, KeyEvent event) {
								boolean handled = false;
								// Only the keyboard's search action starts a query. Returning
								// false for other actions lets the editor handle them as usual.
								if (actionId == EditorInfo.IME_ACTION_SEARCH) {
									String key = v.getText().toString();
									searchUserPeldanor(key);

									handled = true;
								}
								return handled;
							}
						});
				clearInputData.setOnClickListener(new OnClickListener() {
	                 
	                @Override
	                public void onClick(View v) {
	                	// Text that is blank after trimming, such as three spaces, counts as
	                	// empty, so the tap closes the dialog instead of clearing the field.
	                	if (!(searchUserEt.getText().toString().trim()).equals("")) {
	                        searchUserEt.setText("");
	                    } else {
	                        searchUser.dismiss();
	                    }
	                }
	            });
				return view;
			}
		};
		TabSpec tab1 = mTabHost.newTabSpec("Peldanor");
		tab1.setContent(afinoscontent);
		tab1.setIndicator("Peldanor");
		// Factory for the Facebook tab; it runs the first time that tab is selected. TabHost
		// builds the view before calling the tab-change listener, so btninvite and
		// btnLoginwithfecebook are set by the time onTabChanged uses them.
		TabContentFactory contentFactory = new TabHost.TabContentFactory() {

			@Override
			public View createTabContent(String tag) {
				// we will return a new View that will serve as the
				// TabContent
				LayoutInflater inflate = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = inflate.inflate(R.layout.layout_popup_fb, null);
				final EditText searchUserEt = (EditText) view
						.findViewById(R.id.searchname_et);
				fbListview = (ListView) view
						.findViewById(R.id.searchuser_result_listview);
				// This overwrites the same searchProgress field the Peldanor tab set, so after both
				// tabs are built, the Peldanor search shows the Facebook tab's progress bar.
				searchProgress = (ProgressBar) view
						.findViewById(R.id.search_user_progress);
				ImageView	clearInputData = (ImageView) view.findViewById(R.id.clear_search_user_facebook);
				btninvite = (Button) view.findViewById(R.id.btninvite);
			
				btnLoginwithfecebook = (Button) view.findViewById(R.id.btnlogin_with_facebook);
				searchProgress.setVisibility(View.GONE);
			
				btninvite.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						try {
							canPresentShareDialog = FacebookDialog.canPresentShareDialog(context,
									FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
							 // idPostWall is emptied first, then the checked entries are appended,
							 // so each tap sends only the currently checked ids. This throws
							 // NullPointerException, caught below, if the friend
							 // list has not loaded yet, since fbListadapter is still null.
							 idPostWall.clear();
							 for (FblistName p : fbListadapter.getBox()) {
							        if (p.box){
									Log.i("TAG get id", p.id);
									  idPostWall.add(p.id);
							        }
							 }
							 // With nothing checked the tap does nothing, so no request dialog
							 // opens without recipients.
							 if(!idPostWall.isEmpty()){
							 sendRequestDialog(); }
						} catch (Exception e) {
							e.printStackTrace();
						} 
					}
				});
				btnLoginwithfecebook.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Starts the login screen with request code 1. The result arrives through
						// the listener registered next on the host activity; that listener ignores
						// both codes and only checks whether the active Facebook session ended up
						// open.
						Intent loginfbintent = new Intent(context,MyLoginFb.class);
						((Activity) context).startActivityForResult(loginfbintent, 1);
						// The host activity type follows screen size: large or bigger screens cast
						// the context to MainActivity, and others cast it to MainActivity_mobile.
						// The context must therefore be the matching activity, or the cast throws
						// ClassCastException.
						if(isTablet(context)){
						((MainActivity)context).setActivityResultListener(new ActivityResultListener() {
							
							@Override
							public void onActivityResult(int requestCode,int resultCode, Intent data) {
								Session sessionfb = Session.getActiveSession();
								// Same switch as in onTabChanged: an open session swaps the login
								// button for the invite button and loads the friend list.
								if (sessionfb != null && sessionfb.isOpened()) {
									btninvite.setVisibility(View.VISIBLE);
									btnLoginwithfecebook.setVisibility(View.GONE);
									getListFriend();
								}
							}
						});}
						else{
							((MainActivity_mobile)context).setActivityResultListener(new ActivityResultListener() {
								
								@Override
								public void onActivityResult(int requestCode,int resultCode, Intent data) {
									Session sessionfb = Session.getActiveSession();
									if (sessionfb != null && sessionfb.isOpened()) {
										btninvite.setVisibility(View.VISIBLE);
										btnLoginwithfecebook.setVisibility(View.GONE);
										getListFriend();
									}
								}
							});}
					}
				});
				clearInputData.setOnClickListener(new OnClickListener() {
	                 
	                @Override
	                public void onClick(View v) {
	                	if (!(searchUserEt.getText().toString().trim()).equals("")) {
	                        searchUserEt.setText("");
	                    } else {
	                        searchUser.dismiss();
	                    }
	                }
	            });
				searchUserEt
						.setOnEditorActionListener(new OnEditorActionListener() {

							@Override
							public boolean onEditorAction(TextView v,
									int actionId, KeyEvent event) {
								boolean handled = false;
								if (actionId == EditorInfo.IME_ACTION_SEARCH) {
									String key = v.getText().toString();
										// Filters the already loaded friend list locally; no
										// request is made.
										searchFriendInFb(key);
									

									handled = true;
								}
								return handled;
							}
						});
				return view;
			}

			
		};
		// The tag "Facebook" must stay equal to the string compared in onTabChanged, or the login
		// and invite buttons are never updated.
		TabSpec tab2 = mTabHost.newTabSpec("Facebook");
		tab2.setContent(contentFactory);
		tab2.setIndicator("Facebook");

		mTabHost.setOnTabChangedListener(new OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String name) {
				// Only the "Facebook" tag acts. With an open Facebook session the invite button
				// is shown and friends are loaded; without one, the login button is shown.
				if(name.equals("Facebook")){
					 Session sessionfb = Session.getActiveSession();
				     if(sessionfb==null || !sessionfb.isOpened()){
				    	 btninvite.setVisibility(View.GONE);
				 		btnLoginwithfecebook.setVisibility(View.VISIBLE);
				     } else{
				    	 btninvite.setVisibility(View.VISIBLE);
				 		btnLoginwithfecebook.setVisibility(View.GONE);
					getListFriend();
				}
				     
			}
			}
		});

		mTabHost.addTab(tab1);
		mTabHost.addTab(tab2);

	}

	public View getView() {
		return convertView;

	}

	/**
	 * Blank input, whether empty or only spaces, becomes null before it is sent. searchContact
	 * therefore receives either null or trimmed text, such as "ann" for " ann ".
	 */
	private void searchUserPeldanor(String searchText) {
		if (searchText.isEmpty()) {
			searchText = null;
		} else {
			searchText = searchText.trim();
			if (searchText.length() == 0) {
				searchText = null;
			}
		}
		// Uses searchProgress and noUser as set by the tab factories, so the Peldanor tab view
		// must exist first. noUser is hidden while the request runs.
		searchProgress.setVisibility(View.VISIBLE);
		noUser.setVisibility(View.GONE);
		// Results arrive through the listener: isSuccess parses and filters them, and isFail only
		// shows the server message as a toast.
		user.searchContact(searchText, 0, 20,
				(String) session.getUserDetails().get("AccessKey"),
				new OnPeldanorEventListener() {

					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result, JSONObject message) {
						// Runs off the UI thread, so results are collected in a separate list and
						// copied into the list the adapter shows later, on the UI thread.
						final List<PeldanorUserProfile> found = new ArrayList<PeldanorUserProfile>();
						try {
							// The "data" value is read as text and parsed into an array, which
							// works whether it holds a JSON string or a nested array.
							JSONArray key = new JSONArray(data.getString("data"));
							for (int i = 0; i < key.length(); i++) {
								JSONObject userData = key.getJSONObject(i);
								PeldanorUserProfile user = new PeldanorUserProfile();
								user.setUserId(userData.getString("UserID"));
								user.setDisplayName(userData.getString("DisplayName"));
								user.setCity(userData.getString("City"));
								user.setProfilePicture(userData.getString("ImageAvatar"));
								user.setStatus(userData.getString("Status"));
								// Every entry is parsed, but only those whose Status is exactly
								// "1" are kept. A JSONException, such as one from a missing City
								// key, stops the loop and keeps the users collected so far, and
								// the UI update below still runs.
								if(userData.getString("Status").contentEquals("1")){
								found.add(user);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						((Activity) context).runOnUiThread(new Runnable() {

							@Override
							public void run() {

								listUserData.clear();
								listUserData.addAll(found);
								searchProgress.setVisibility(View.GONE);
								// An empty result hides the list and shows noUser.
								if (listUserData.size() == 0) {
									noUser.setVisibility(View.VISIBLE);
									searchResultListView
											.setVisibility(View.GONE);
								} else {
									// The adapter is built once over listUserData. Later searches
									// only notify it, since the list it holds is the one refilled
									// above.
									if (searchAdapter == null) {

										searchAdapter = new SearchUserAdapter(
												context, listUserData,
												searchUser);

										searchResultListView
												.setAdapter(searchAdapter);
									} else {

										searchAdapter.notifyDataSetChanged();
									}
									searchResultListView.setVisibility(View.VISIBLE);
								}
							}
						});

					}

					@Override
					public void isFail(JSONObject message) {
						new PeldanorToastMessage((Activity) context)
								.showMessage(message);
					}

				});
	}

	private void getListFriend() {
		// FQL query for each friend's uid, name and square picture, sent as the q parameter of a
		// GET to /fql.
		String fqlQuery = "SELECT uid, name, pic_square FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		Bundle params = new Bundle();
		params.putString("q", fqlQuery);
		Session session = Session.getActiveSession();
		// dataList is replaced before the request is sent, so a friend search during loading
		// filters an empty list. Each tab change or login starts a new load.
		dataList = new ArrayList<FblistName>();
		Request request = new Request(session, "/fql", params, HttpMethod.GET,
				new Request.Callback() {
					public void onCompleted(Response response) {
						 GraphObject go  = response.getGraphObject();
					        
					        // The adapter is set only when the response has a data property. A
					        // null graph object, as on a failed request, leaves the previous list
					        // on screen.
					        if (go != null && go.getProperty("data") != null){
								try {
									String arry  = go.getProperty("data").toString();
									JSONArray jsonNArray = new JSONArray(arry);

									   for (int i = 0; i < jsonNArray.length(); i++) {
										   JSONObject jsonObject = jsonNArray.getJSONObject(i);
										    String  name = jsonObject.getString("name");
										    String  uid = jsonObject.getString("uid");
									        String pic_square = jsonObject.getString("pic_square");
									        FblistName pro = new FblistName(name, uid, pic_square);
									        dataList.add(pro);
									        Log.i("Entry", "uid: "+ uid + ", name: " + name + ", pic_square: " + pic_square);
									    }
								} catch (JSONException e) {
									e.printStackTrace();
								}
					   
					    // Also reached after a parse error, so the friends read before the failure
					    // are still shown.
					    fbListadapter = new FbListAdapter(context, dataList);
					    
					    fbListview.setAdapter(fbListadapter);
					}
					}

				});

		Request.executeBatchAsync(request);
	}
		

	/**
	 * Share-link builder used by postStatusUpdate. Friends are tagged only when idPostWall has
	 * ids; an empty list builds the same link without tags.
	 */
	private FacebookDialog.ShareDialogBuilder createShareDialogBuilderForLink() {
		 if(idPostWall.isEmpty()){
		return new FacebookDialog.ShareDialogBuilder((Activity) context)
				.setName("CoSync YouTube")
				.setDescription("Facebook post wall")
				.setLink(
						"https://play.google.com/store/apps/details?id=com.telmero.peldanor");
		 }
		else{
			return new FacebookDialog.ShareDialogBuilder((Activity) context)
				.setName("CoSync YouTube")
				.setDescription("Facebook post wall")
				.setLink(
						"https://play.google.com/store/apps/details?id=com.telmero.peldanor")
				 .setFriends(idPostWall);
		}
	}

	/**
	 * Presents the native share dialog with the link from createShareDialogBuilderForLink, then
	 * creates a UiLifecycleHelper whose status callback does nothing.
	 */
	private void postStatusUpdate() {
		FacebookDialog shareDialog = createShareDialogBuilderForLink().build();

		shareDialog.present();
		uiHelper = new UiLifecycleHelper((Activity) context,
				new Session.StatusCallback() {

					@Override
					public void call(Session session, SessionState state,
							Exception exception) {

					}
				});
	}

	/**
	 * True only when there is an active Facebook session and its permissions include
	 * publish_actions.
	 */
	private boolean hasPublishPermission() {
		Session session = Session.getActiveSession();
		return session != null
				&& session.getPermissions().contains("publish_actions");
	}

	/**
	 * The match is case-sensitive and against the name only. An empty key matches every friend.
	 * Nothing happens if dataList was never loaded.
	 */
	private void searchFriendInFb(String key) {
		if (dataList == null) {
			return;
		}
		ArrayList<FblistName> dataListTemp = new ArrayList<FblistName>();
		for(FblistName ls : dataList){
		    		// Plain substring test, so the key "an" matches "Joanna" but not "Ann".
		    		boolean ok = ls.name.contains(key);
		    		if (ok){
		    			dataListTemp.add(ls);
		    		}
		    	}
		    	// A new adapter over the filtered copy replaces the current one, so the invite
		    	// button then reads checked entries from this filtered adapter.
		    	fbListadapter = new FbListAdapter(context, dataListTemp);
				fbListview.setAdapter(fbListadapter);
	}
	/**
	 * Masks the size bits of screenLayout and compares them with the large bucket. With the
	 * platform values small 1, normal 2, large 3 and xlarge 4, a large or xlarge screen gives true
	 * and a normal phone gives false.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	
	}
	private void sendRequestDialog() {
		// Joins the checked ids with a comma after each one, so ["11", "22"] gives "11,22,".
		// method() then drops the last comma, giving "11,22" for the to parameter.
		String friendList ="";
		for(String s : idPostWall){
		if(idPostWall.iterator().hasNext()){
			friendList += s + ",";	
		}
		}
	    Bundle params = new Bundle();
	    params.putString("message", "Engineering and Creative Development Services");
	   params.putString("to", method(friendList));
	    params.putString("method", "apprequests");
	    params.putString("action_type", "send");
	    params.putString("object_id", "YOUR_OBJECT_ID");
	    // The data payload carries badge_of_awesomeness and social_karma, which getRequestData
	    // reads back from the sent request.
	    params.putString("data", "{\"badge_of_awesomeness\":\"1\",\"social_karma\":\"5\"}");

	    WebDialog requestsDialog = (


	            new WebDialog.RequestsDialogBuilder(((Activity)context),
	                    Session.getActiveSession(),
	                    params))
	            .setOnCompleteListener(new OnCompleteListener() {

	                @Override
	                public void onComplete(Bundle values, FacebookException error) {
	                    // Errors, including a cancel, and a result without a request id end the
	                    // flow silently. Only a sent request with an id goes on to getRequestData.
	                    if (error != null) {
	                        if (error instanceof FacebookOperationCanceledException) {
	                            
	                        } else {
	                            
	                        }
	                    } else {
	                        final String requestId = values.getString("request");
	                        if (requestId != null) {
	                           getRequestData(requestId);
	                        } else {
	                            
	                        }
	                    }   
	                }

	            })
	            .build();
	    requestsDialog.show();
	}
	private void getRequestData(final String inRequestId) {

	    // Fetches the sent request by its id. Its callback decides between inviting the checked
	    // ids to a room and deleting the request.
	    Request request = new Request(Session.getActiveSession(), inRequestId, null, HttpMethod.GET, new Request.Callback() {
	        @Override
	        public void onCompleted(Response response) {
	            GraphObject graphObject = response.getGraphObject();
	            FacebookRequestError error = response.getError();
	            boolean processError = false;
	            if (graphObject != null) {
	                if (graphObject.getProperty("data") != null) {
	                    try {
	                        JSONObject dataObject =
	                                new JSONObject((String) graphObject.getProperty("data"));
	                        String badgeOfAwesomeness = dataObject.getString("badge_of_awesomeness");
	                        String socialkarma = dataObject.getString("social_karma");
	                        JSONObject fromObject = (JSONObject) graphObject.getProperty("from");
	                        String fromName = fromObject.getString("name");

	                        String message = fromName + " sent you a gift";


	                        // Setting processError to true here marks the request as handled, so
	                        // it is not deleted. It stays false, and deleteRequest runs, when the
	                        // graph object is null, when it has no data and no error, or when
	                        // parsing fails before this line.
	                        processError = true;
	                        
	                        // Here session is the app's SessionManager field, not the Facebook
	                        // session. Its AccessKey and the room id from
	                        // CoverFlowRoom.roomMyworldId are captured for the room invites.
	                        final String accesskeyme = (String)session.getUserDetails().get("AccessKey");
	                        final String roomId = CoverFlowRoom.roomMyworldId;
	                        final String userId = (String)session.getUserDetails().get("UserID");
	                        ((Activity)context).runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									  // Invites each id in idPostWall in turn, passing "2" as both
									  // the permission and the network type. The ids used are
									  // whatever the list holds when this runs, not necessarily
									  // those of the request just read.
									  for(String s : idPostWall){
											if(idPostWall.iterator().hasNext()){
												reqestFriendFromSocialLocal(accesskeyme, roomId, "2", s, "2");	
										}
									  }
								}
							});
	                    	} catch (JSONException e) {
	                        
	                    } 
	                } else if (error != null) {
	                    processError = true;
	                }
	            }
	            
	            if (!processError) {
	                deleteRequest(inRequestId);
	            }
	        }
	    });

	    Request.executeBatchAsync(request);
	}

	/**
	 * Deletes the request by id and shows a short toast when the call completes, whatever the
	 * response says.
	 */
	private void deleteRequest(String inRequestId) {
	    Request request = new Request(Session.getActiveSession(), inRequestId, null, HttpMethod.DELETE, new Request.Callback() {
	        @Override
	        public void onCompleted(Response response) {
	            Toast.makeText(context.getApplicationContext(),
	                    "Request deleted",
	                    Toast.LENGTH_SHORT).show();
	        }
	    });

	    Request.executeBatchAsync(request);
	}
	/**
	 * Removes one trailing comma if present: "11,22," becomes "11,22", "11" is unchanged and an
	 * empty string stays empty.
	 */
	private String method(String str) {
        if ((str.length() > 0) && (str.charAt(str.length() - 1) == ','))
            str = str.substring(0, str.length() - 1);
        return str;
    }
	/**
	 * Asks RoomManager to invite one social network id into a room. Both outcomes are only printed
	 * to standard output: success from the UI thread, failure from the listener's own thread.
	 */
	private void reqestFriendFromSocialLocal(String accessKey,String roomId, String permissionId
			, String socailNetworkId, String socialNetworkType) {
			RoomManager.getInstance().inviteRoomFromSocial(accessKey, roomId,
					permissionId, socailNetworkId, socialNetworkType,
					new OnPeldanorEventListener() {
						@Override
						public void isSuccess(JSONObject header, JSONObject body, final JSONObject data, JSONArray result,
								JSONObject message) {
							((Activity)context).runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									System.out.println("data"+data);
								}
							});
							
						}

						@Override
						public void isFail(JSONObject message) {
							System.out.println("data"+message);
						}
					});
		}
}

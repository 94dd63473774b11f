/*
 * Builds the right-hand slide panel that lists the signed-in user's contacts and the guests of the
 * joined room, and routes the contact and guest menu actions to server calls. The constructor
 * inflates two layouts, registers a SIP registration receiver and logs in to the call service.
 * getRightSlidingView must come next, because its init and initEventlistener steps look up the
 * views and create the lists that the other methods read. Server calls go through UserManagement,
 * RoomManager and ChatManager with OnPeldanorEventListener callbacks, which post their view
 * updates through runOnUiThread. contactListData and guestListData are shared state: contactList
 * refills the first, setGuestInRoom rebuilds the second from it, and the presence, invite and
 * removal handlers edit both in place before notifying their adapters.
 */
package com.telmero.peldanor.slidemenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SearchView.OnCloseListener;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.telmero.peldanor.R;
import com.telmero.peldanor.activities.MyApplication;
import com.telmero.peldanor.adapter.ContactAdapter;
import com.telmero.peldanor.adapter.GuestAdapter;
import com.telmero.peldanor.adapter.OpenRoomAdapter;
import com.telmero.peldanor.adapter.SearchUserAdapter;
import com.telmero.peldanor.adapter.SelfAcceptFriendAdapter;
import com.telmero.peldanor.adapter.SelfChangePresenceAdapter;
import com.telmero.peldanor.api.chat.ChatDialog;
import com.telmero.peldanor.api.chat.ChatManager;
import com.telmero.peldanor.api.chat.ChatRoomDialog;
import com.telmero.peldanor.api.even.BroadCastEvent;
import com.telmero.peldanor.api.interfaces.PeldanorUserListener;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.menu.QuickAction;
import com.telmero.peldanor.api.room.RoomManager;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.callcenter.service.CallService;
import com.telmero.peldanor.controller.MenuContactViewer;
import com.telmero.peldanor.controller.MenuGuestViewer;
import com.telmero.peldanor.coverflowroom.CoverFlowRoom;
import com.telmero.peldanor.interfaces.IncomeRequestListener;
import com.telmero.peldanor.interfaces.OnMenuContactItemListener;
import com.telmero.peldanor.interfaces.OnMenuGuestItemListener;
import com.telmero.peldanor.interfaces.OnOpenFriendRoom;
import com.telmero.peldanor.interfaces.OnSelfAcceptFriendRequest;
import com.telmero.peldanor.interfaces.OnSelfChangePresenceListener;
import com.telmero.peldanor.object.PeldanorUserProfile;
import com.telmero.peldanor.object.Contact;
import com.telmero.peldanor.object.FriendNotification;
import com.telmero.peldanor.object.MenuItem;
import com.telmero.peldanor.object.OwnerUserProfile;
import com.telmero.peldanor.utils.PeldanorDialog;
import com.telmero.peldanor.utils.DragableLayout;
import com.telmero.peldanor.utils.HorizontalListView;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.fenvavia.ngn.events.NgnEventArgs;
import org.fenvavia.ngn.events.NgnRegistrationEventArgs;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contact and guest menu listener interfaces itself and passes itself to
 * MenuContactViewer and MenuGuestViewer, so the overriding methods near the end of the class run
 * the chosen menu actions; onClick handles only the add-contact icon.
 */
public class RightSlidingLayer implements OnClickListener, OnMenuContactItemListener,
        OnMenuGuestItemListener {
    /**
     * Cast to Activity throughout for runOnUiThread and the dialogs, so the panel must be built
     * with an Activity.
     */
    private Context context;
    private LayoutInflater inflater;
    private ImageView imageviewAddContact, clearInputData;
    private ImageView imageViewRemoter;
    private ListView contactListView, searchResultListView;
    private SearchUserAdapter searchAdapter;
    /**
     * Both dialogs are fetched in init; chatDialog's active friend id and open flags decide how an
     * incoming private message is shown.
     */
    private ChatDialog chatDialog = null;
    private ChatRoomDialog groupChat = null;
    private GuestAdapter guestAdapter;
    private LinearLayout seachContactLayout, guestViewingLayout;
    private ProgressBar searchProgress;
    private HorizontalListView listGuestView;
    /**
     * Set by a long press on a contact or by the Yes button of inviteFriend, read by the drag
     * listener and inviteToMyWorld, and reset to null when a drag ends.
     */
    public String selectedContactId = null;
    private SessionManager session;
    private ContactAdapter contactAdapter;
    private TextView contactTitle, noUser, guestTitle;
    /**
     * Rebuilt by addMenuOpenRoom on each contact tap with "roomId::roomName" entries, then read by
     * openFriendRoom, so it holds the rooms of the contact tapped last.
     */
    private ArrayList<String> roomOnMenu;
    /**
     * Only enabled when SIP registration succeeds; the receiver checks it for null first.
     */
    private Button btnVoiceCall;
    private View convertView, contentView;
    private UserManagement user;
    /**
     * Contacts that match the current search text; the long-press handler uses it to map a row
     * position while a query is typed.
     */
    private List<Contact> innerContactList;
    /**
     * Filled by contactList with accepted contacts only; setGuestInRoom and the lookup methods
     * read it.
     */
    private List<Contact> contactListData;
    /**
     * Reused in place rather than replaced, because guestAdapter is built over this same list
     * object.
     */
    private List<Contact> guestListData;
    private List<PeldanorUserProfile> listUserData;
    /**
     * Called without a null check from the friend-request and chat-notification callbacks, so it
     * has to be set before getRightSlidingView runs.
     */
    private IncomeRequestListener requestListener;
    private BroadcastReceiver mSipBroadCastRecv;
    private final CallService callService;
    private OnOpenFriendRoom onOpenRoom;
    /**
     * Created anew on each add-contact click; the clear button of the search field dismisses
     * whichever dialog was created last.
     */
    private PeldanorDialog searchUser;
    private EditText edittextSearch;
    private SearchView searchView;
    private EditText searchUserEt;

    /**
     * The receiver is registered before login, so a registration result broadcast after login
     * reaches it and can enable the voice call button.
     */
    public RightSlidingLayer(Context contexts, OnOpenFriendRoom openRoom) {
        this.context = contexts;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is the panel itself; contentView holds the user-search views that init looks
        // up, and only convertView goes into the frame returned by getRightSlidingView.
        convertView = (View) inflater.inflate(R.layout.right_panel, null);
        contentView = (View) inflater.inflate(R.layout.search_contact_list, null);
        callService = CallService.getInstance();
        // The call engine is handed the same Activity that hosts this panel.
        callService.getmEngine().setMainActivity((Activity) context);
        addReciever();
        String sipUser = OwnerUserProfile.getInstant().getSIPUser();
        callService.login("Alex", sipUser);
        onOpenRoom = openRoom;
    }

    /**
     * Creates a new full-size frame aligned right on each call, but convertView can belong to only
     * one parent, so this is called once per instance.
     */
    public FrameLayout getRightSlidingView() {
        FrameLayout rightSlidingFramView = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.RIGHT);
        rightSlidingFramView.setLayoutParams(lp);
        // init must run first: initEventlistener attaches listeners to the views it finds, and
        // getPrivateChatNoti reports through requestListener.
        init();
        initEventlistener();
        getPrivateChatNoti();
        rightSlidingFramView.addView(convertView);
        return rightSlidingFramView;
    }

    private void init() {
        // Search views come from contentView, panel views from convertView; the lookups below
        // depend on which of the two layouts owns each id.
        seachContactLayout = (LinearLayout) contentView
                .findViewById(R.id.search_user_layout);
        searchProgress = (ProgressBar) contentView
                .findViewById(R.id.search_user_progress);
        imageviewAddContact = (ImageView) convertView
                .findViewById(R.id.imageview_addcontact);
        imageViewRemoter = (ImageView) convertView.findViewById(R.id.slide_right_romoter);
        contactListView = (ListView) convertView
                .findViewById(R.id.contactlist_listview);
        guestTitle = (TextView) convertView.findViewById(R.id.tv_GuestTitle);
        contactTitle = (TextView) convertView.findViewById(R.id.tv_ContactTitle);
        searchResultListView = (ListView) contentView
                .findViewById(R.id.searchuser_result_listview);
        searchUserEt = (EditText) contentView.findViewById(R.id.searchname_et);
        clearInputData = (ImageView) contentView.findViewById(R.id.clear_search_user_peldanor);
        // searchView has to be found before findFriend, which styles it and attaches the query
        // listeners.
        searchView = (SearchView) convertView.findViewById(R.id.search_friend_searchview);
        guestViewingLayout = (LinearLayout) convertView.findViewById(R.id.linear_guestViewing);
        listUserData = new ArrayList<PeldanorUserProfile>();
        contactListData = new ArrayList<Contact>();
        guestListData = new ArrayList<Contact>();
        // The spinner stays hidden until searchUserPeldanor starts a request.
        searchProgress.setVisibility(View.GONE);
        chatDialog = ChatDialog.getDialog((Activity) context);
        groupChat = ChatRoomDialog.getDialog((Activity) context);
        noUser = (TextView) contentView.findViewById(R.id.no_user_tv);
        // Also creates innerContactList, which the query listener fills.
        findFriend();
        // user and session are stored here for later use by searchUserPeldanor, addContact,
        // unFriend and removeViewer.
        user = UserManagement.getUser();
        session = new SessionManager(context);
        // Starts the first asynchronous contact fetch; the list view gets its adapter once the
        // reply arrives.
        contactList();

        // Registers handlers for pushed presence, friend-request and private-chat events.
        BroadCastEvent even = new BroadCastEvent();
        even.setPeldanorUserListener(new PeldanorUserListener() {

            // Moved onto the UI thread so the list edits and adapter refreshes in
            // updateContactPresence happen on the thread that draws the lists.
            @Override
            public void onPresenceChange(final String friendId, final String presenceId) {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        updateContactPresence(friendId, presenceId);
                    }
                });
            }

            // An accepted request only triggers a full contact refetch; the name, presence and
            // avatar passed in are not used.
            @Override
            public void onAcceptFriendRequest(String friendid, String displayName,
                                              String presenceId, String imgAvatar) {
                contactList();
            }

            // The stored count and the count handed to requestListener are the same value, so the
            // badge shows the total pending requests, not just this one.
            @Override
            public void onFriendRequest(String userId, String displayName) {
                FriendNotification fn = FriendNotification.getInstant();
                // One more request is pending: stored in FriendNotification and passed on.
                fn.setNumberNotif(fn.getNumberNotif() + 1);
                requestListener.inComingRequest("friend", fn.getNumberNotif());
            }

            // An ignored request changes nothing here.
            @Override
            public void onIgnoreFriendRequest(String userId, String displayName) {
            }

            // Three cases, for example with active friend "A": a message from "B" reloads chat
            // notifications from the server; a message from "A" with the chat open is appended
            // with a timestamp; from "A" with only the chat avatar open, the unread count goes up.
            // Otherwise nothing is shown.
            @Override
            public void onChatPrivate(final String fromId, final String displayName,
                                      final String msg, final String avatar) {

                ((Activity) context).runOnUiThread(new Runnable() {

                    public void run() {
                        // The timestamp is taken at the moment of display, not sent with the
                        // message, and formatted in the device locale.
                        Date currentDate = new DateTime().toDate();
                        DateFormat formatter = new SimpleDateFormat("E, MMM dd, yyyy-k:mm:ss",
                                Locale.getDefault());
                        String curDate = formatter.format(currentDate);
                        if (!chatDialog.friendIdActive.equals(fromId)) {
                            getPrivateChatNoti();
                        } else if (chatDialog.friendIdActive.equals(fromId)
                                && chatDialog.dialogChatIsOpen) {
                            chatDialog.setFriendId(fromId);
                            chatDialog.setMessage(msg, curDate, true);
                        } else if (chatDialog.avatarChatIsOpen
                                && !chatDialog.dialogChatIsOpen) {
                            chatDialog.setNotiNum();
                        }
                    }
                });

            }

            // Removal by the other side is handled by refetching the whole contact list.
            public void onUnFriendRequest(String userId, String displayName) {
                contactList();
            }

        });

        // When the user accepts a request themselves, the contact list is refetched so the new
        // friend appears.
        SelfAcceptFriendAdapter.getInstant().setSelfAcceptRoomListener(
                new OnSelfAcceptFriendRequest() {

                    @Override
                    public void onAcceptRequest(Contact friend) {
                        contactList();
                    }
                });

        SelfChangePresenceAdapter.getInStant().setSelfChangePresence(
                new OnSelfChangePresenceListener() {

                    // The owner's guest entry is updated only while the joined room is the owner's
                    // own room; nulls met during the check or the loop are caught and logged.
                    @Override
                    public void onSelfPresenceChange(final String presenceId) {
                        try {
                            // contentEquals is an exact match, so any other joined room leaves the
                            // guest list untouched.
                            if (CoverFlowRoom.roomMyworldId.contentEquals(CoverFlowRoom.getJoinRoomId())) {
                                for (Contact c : guestListData) {
                                    if (c.getUserId().contentEquals(
                                            OwnerUserProfile.getInstant().getUserId())) {
                                        c.setPresence(presenceId);
                                        ((Activity) context)
                                                .runOnUiThread(new Runnable() {

                                                    public void run() {

                                                        guestAdapter
                                                                .notifyDataSetChanged();
                                                    }
                                                });
                                        break;
                                    }
                                }
                            }
                        } catch (NullPointerException ne) {
                            ne.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Asks the server for pending private-chat notifications and passes the number of entries in
     * result to requestListener under the "chat" key; a failure is ignored.
     */
    private void getPrivateChatNoti() {
        ChatManager chatManager = ChatManager.getInstance();
        SessionManager session = new SessionManager(context);
        // A new SessionManager is built for each call to read the stored access key.
        String accessKey = (String) session.getUserDetails().get("AccessKey");

        chatManager.getPrivateChatNoti(accessKey, new OnPeldanorEventListener() {

            public void isSuccess(JSONObject header, JSONObject body,
                                  JSONObject data, JSONArray result, JSONObject message) {

                requestListener.inComingRequest("chat", result.length());

            }

            public void isFail(JSONObject message) {

            }
        });

    }

    /**
     * Restyles the framework parts of the SearchView, found by name through getIdentifier, then
     * wires the open, close and query listeners that filter the contact list.
     */
    private void findFriend() {
        innerContactList = new ArrayList<Contact>();
        // These ids belong to the platform's SearchView layout and are looked up at run time, not
        // through generated R constants.
        final int idText = searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        int idImage = searchView.getContext().getResources()
                .getIdentifier("android:id/search_button", null, null);
        int idClose = searchView.getContext().getResources()
                .getIdentifier("android:id/search_close_btn", null, null);
        TextView textView = (TextView) searchView.findViewById(idText);
        ImageView imgClose = (ImageView) searchView.findViewById(idClose);
        ImageView imgSearch = (ImageView) searchView.findViewById(idImage);
        textView.setTextColor(Color.BLACK);
        imgSearch.setImageResource(android.R.drawable.ic_menu_search);
        imgClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);

        // Closing the search brings the contact title back.
        searchView.setOnCloseListener(new OnCloseListener() {

            @Override
            public boolean onClose() {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_from_bottomleft_to_topright);
                contactTitle.setAnimation(animation);
                contactTitle.setVisibility(View.VISIBLE);
                // Returning false lets SearchView go on with its default close handling.
                return false;
            }
        });

        // Opening the search hides the title and the guest strip; the guest layout is set GONE
        // only when its shrink animation ends.
        searchView.setOnSearchClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.shrink_from_topright_to_bottomleft);
                contactTitle.setAnimation(animation);
                contactTitle.setVisibility(View.GONE);
                Animation ani = AnimationUtils.loadAnimation(context, R.anim.shrink_from_bottom);
                ani.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        guestViewingLayout.setVisibility(View.GONE);
                    }
                });
                guestViewingLayout.setAnimation(ani);
            }
        });

        searchView.setOnQueryTextListener(new OnQueryTextListener() {

            // Submitting only hides the keyboard, because the list is already filtered as each
            // character is typed.
            @Override
            public boolean onQueryTextSubmit(String query) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                return false;
            }

            // Matching is a case-insensitive substring test against the trimmed query, e.g. "an"
            // keeps "Anna" and "Dan" but not "Bob". The length test uses the untrimmed text, so a
            // query of only spaces trims to "" and matches every contact.
            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() > 0) {
                    innerContactList.clear();
                    for (int i = 0; i < contactListData.size(); i++) {
                        if (contactListData.get(i).getDisplayName().toLowerCase()
                                .contains(newText.trim().toLowerCase()))
                            innerContactList.add(contactListData.get(i));
                    }
                    // Any non-empty query, typed or pasted, shows an adapter over innerContactList.
                    // An empty query switches back to an adapter over the full contactListData.
                    contactAdapter = new ContactAdapter(context, innerContactList);
                    contactListView.setAdapter(contactAdapter);
                } else {
                    contactAdapter = new ContactAdapter(context, contactListData);
                    contactListView.setAdapter(contactAdapter);
                }
                return false;
            }

        });
    }

    /**
     * Must be called before getRightSlidingView; see requestListener.
     */
    public void setIncomingRequstListener(IncomeRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    /**
     * Hands out the live list that the panel edits, not a copy.
     */
    public List<Contact> getContactListData() {
        return contactListData;
    }

    /**
     * Refreshes the guest strip on the UI thread; guestAdapter exists only after the first
     * setGuestInRoom.
     */
    public void updateRoom() {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                guestAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Must be set before getRightSlidingView, since initEventlistener attaches its click and drag
     * listeners to this view.
     */
    public void setGuestInRoomView(HorizontalListView listGuestView) {
        this.listGuestView = listGuestView;
    }

    /**
     * Get list specific to the room after user click on the room coverflow
     *
     * @param guestData
     */
    public void setGuestInRoom(List<Contact> guestData) {
        // The list is cleared and refilled instead of replaced, so the adapter built over it in an
        // earlier call keeps showing current data.
        if (guestListData != null || !guestListData.isEmpty())
            guestListData.clear();
        boolean isMyFriend = false;
        // Working copy of the contacts: a matched contact is removed from it, so each contact can
        // match at most one guest.
        List<Contact> tmpContact = new ArrayList<Contact>();
        for (int i = 0; i < contactListData.size(); i++) {
            tmpContact.add(contactListData.get(i));
        }
        // Every guest is added once, in guestData order; a match only copies the contact's
        // presence. Guests [X, Y] with contact Y at presence "2" give [X, Y], with Y's presence
        // set to "2".
        for (int i = 0; i < guestData.size(); i++) {
            isMyFriend = false;
            for (int j = 0; j < tmpContact.size(); j++) {
                if (guestData.get(i).getUserId()
                        .contentEquals(tmpContact.get(j).getUserId())) {
                    isMyFriend = true;
                    guestData.get(i).setPresence(tmpContact.get(j).getPresence());
                    guestListData.add(guestData.get(i));
                    tmpContact.remove(j);
                    break;
                } else
                    isMyFriend = false;
            }

            if (!isMyFriend) {
                guestListData.add(guestData.get(i));
            }
        }

        // The owner's own entry takes the owner's current presence instead of what the room data
        // carried.
        for (int i = 0; i < guestListData.size(); i++) {
            if (guestListData.get(i).getUserId()
                    .contentEquals(OwnerUserProfile.getInstant().getUserId())) {
                guestListData.get(i).setPresence(
                        OwnerUserProfile.getInstant().getPresenceId());
            }
        }

        // On large screens the strip is as wide as its items up to ten guests, e.g. 4 guests of 80
        // px give 320 px; 11 or more use the fixed maximum width.
        if (isTablet(context)) {
            int widthGuestItem = (int) context.getResources().getDimension(
                        R.dimen.width_guest_item);

            int maxGuestItem = (int) context.getResources().getDimension(
                        R.dimen.max_width_guest);
            if (guestListData.size() < 11) {
                listGuestView.getLayoutParams().width = (guestListData.size() * widthGuestItem);
            } else {
                listGuestView.getLayoutParams().width = maxGuestItem;
            }
        } else {
            // On smaller screens an empty strip gets width 0 (40 dp times 0) and any guest makes
            // it fill the parent.
            if (guestListData.size() < 1) {
                listGuestView.getLayoutParams().width = MyApplication.dpToPx(40) * guestListData.size();
            } else {
                listGuestView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
            }
        }
        // The adapter is built once over guestListData; later calls refill that list and notify
        // the same adapter.
        if (guestAdapter == null) {
            guestAdapter = new GuestAdapter(context, guestListData);
            listGuestView.setAdapter(guestAdapter);
        } else {
            guestAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live guest list, not a copy.
     */
    public List<Contact> getGuestInRoom() {
        return guestListData;
    }

    /**
     * Wires the add-contact icon, taps on contacts and guests, the search field of the add-contact
     * dialog, its clear button and the guest strip as a drop target.
     */
    private void initEventlistener() {
        imageviewAddContact.setOnClickListener(this);
        listContactItemClick();
        listGuestItemClick();
        searchUserEt.setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action starts a search; other actions return false so
                // the default handling goes on.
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
                // A first tap clears any non-blank text; a tap on blank text, e.g. "  ", closes
                // the dialog instead. This needs searchUser, which exists only after the
                // add-contact icon was tapped.
                if (!searchUserEt.getText().toString().trim().equals("")) {
                    searchUserEt.setText("");
                } else {
                    searchUser.dismiss();
                }
            }
        });

        // Dropping a long-pressed contact on the guest strip invites that contact to the owner's
        // room.
        listGuestView.setOnDragListener(new OnDragListener() {

            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                try {
                    // Reacts only while a contact is selected and the joined room is the owner's
                    // own; a null joined-room id makes contentEquals throw, and that exception is
                    // caught below.
                    if (selectedContactId != null && CoverFlowRoom.roomMyworldId.contentEquals(CoverFlowRoom.getJoinRoomId()))
                        switch (dragEvent.getAction()) {
                            case DragEvent.ACTION_DRAG_ENTERED:
                                view.setBackgroundResource(R.drawable.drag_background);

                                break;

                            case DragEvent.ACTION_DRAG_EXITED:
                                view.setBackgroundColor(0);

                                break;
                            case DragEvent.ACTION_DROP:
                                view.setBackgroundColor(0);
                                inviteToMyWorld();
                                break;
                            // Drag end clears the selection; it happens after a drop, and
                            // inviteToMyWorld has already copied the id by then.
                            case DragEvent.ACTION_DRAG_ENDED:
                                selectedContactId = null;
                            default:
                                break;
                        }
                } catch (NullPointerException ne) {

                }
                // Returning true for every event, including the drag start, keeps the strip
                // receiving the rest of the drag.
                return true;
            }
        });
    }

    /**
     * Reads the guest's id, name and permission from hidden text views in the tapped row and shows
     * a quick-action menu for anyone but the owner.
     */
    public void onItemGuestClick(View view, boolean isGuestSearch) {
        QuickAction menu = new QuickAction(context);
        String contactId = ((TextView) view.findViewById(R.id.txJID_guest)).getText()
                .toString();
        String contactName = ((TextView) view.findViewById(R.id.txContactName_guest))
                .getText().toString();
        // Stays empty for search results, so their menu title is just the name.
        String permissionUser = "";
        if (!isGuestSearch)
            permissionUser = ((TextView) view.findViewById(R.id.txPermission)).getText()
                    .toString();
        RelativeLayout avatarBox = (RelativeLayout) view
                .findViewById(R.id.guest_avatar_box);
        // Tapping one's own entry shows no menu.
        if (!OwnerUserProfile.getInstant().getUserId().contentEquals(contactId)) {
            final MenuItem menuInfo = new MenuItem("Profile info", "Profile info",
                    R.drawable.roster_info);
            final MenuItem menuChat = new MenuItem("Private chat", "Private chat",
                    R.drawable.roster_chat);
            final MenuItem menuCall = new MenuItem("Voice call", "Voice call",
                    R.drawable.roster_call);
            final MenuItem inviteToView = new MenuItem("Invite to co-view",
                    "Invite to co-view", R.drawable.roster_rooms);
            final MenuItem menuRemoveViewer = new MenuItem("Remove co-viewing",
                    "Remove co-viewing", R.drawable.roster_remove);
            final MenuItem removeContact = new MenuItem("Delete Contact",
                    "Delete Contact", R.drawable.roster_remove);
            final MenuItem addContact = new MenuItem("Add Contact", "Add Contact",
                    R.drawable.add_friend);

            // contains is a substring test on the room ids. In the owner's room the invite item is
            // greyed out; elsewhere the remove item is greyed out, and so is invite when the
            // contact is already a guest.
            if (CoverFlowRoom.roomMyworldId.contains(CoverFlowRoom.getJoinRoomId())) {
                inviteToView.setMenuColor(Color.GRAY);
            } else {
                if (isMyGuest(contactId))
                    inviteToView.setMenuColor(Color.GRAY);
                menuRemoveViewer.setMenuColor(Color.GRAY);
            }

            // The viewer gets this class as its listener, so its items end in onAddContactClick,
            // removeViewer and the other overriding methods here.
            MenuGuestViewer menuView = new MenuGuestViewer(context, view, this);
            menuView.addMenuItem(menuInfo);

            // add menu item
            menuView.addMenuItem(menuChat);
            menuView.addMenuItem(menuCall);

            // People who are not contacts get an "Add Contact" item.
            if (isNotMyFriend(contactId)) {
                removeContact.setMenuColor(Color.GRAY);
                menuView.addMenuItem(addContact);
            }
            menuView.addMenuItem(menuRemoveViewer);

            menuView.setMenuAdapter();
            // set event listener
            menuView.setItemClickListener(menu);
            // create quickAction

            menu.setTitle(permissionUser + contactName);
            menu.addContentView(menuView.getMenuReference());

            // The menu is anchored on the row's avatar, which plays a bounce animation.
            menu.show(avatarBox);
            Animation pulse_anim = AnimationUtils.loadAnimation(context,
                    R.anim.bounce_from_middle);
            avatarBox.startAnimation(pulse_anim);
        }
    }

    /**
     * Room guests open the same menu as guest search results, with isGuestSearch false so the
     * permission text is read.
     */
    private void listGuestItemClick() {
        listGuestView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
                onItemGuestClick(view, false);
            }

        });
    }

    /**
     * A tap opens the contact menu; a long press starts dragging the contact's avatar toward the
     * guest strip.
     */
    private void listContactItemClick() {
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    final int position, long arg3) {
                QuickAction menu = new QuickAction(context);
                RelativeLayout avatar = (RelativeLayout) view
                        .findViewById(R.id.profile_avatar);
                String contactName = ((TextView) view
                        .findViewById(R.id.txContactName)).getText().toString();

                // This hidden text holds a JSON array of room ids and a JSON object of room
                // details joined by "::"; addMenuOpenRoom parses it.
                String roomsId = ((TextView) view.findViewById(R.id.tv_roomIdList))
                        .getText().toString();

                final MenuItem menuInfo = new MenuItem("Profile info", "Profile info",
                        R.drawable.roster_info);
                final MenuItem menuChat = new MenuItem("Private chat", "Private chat",
                        R.drawable.roster_chat);
                final MenuItem menuCall = new MenuItem("Voice call", "Voice call",
                        R.drawable.roster_call);
                final MenuItem menuInviteRoom = new MenuItem("Invite to co-view",
                        "Invite to co-view", R.drawable.roster_coview);
                final MenuItem menuFlagUser = new MenuItem("Flag this user",
                        "Flag this user", R.drawable.flag_user);
                final MenuItem menuRemoveContact = new MenuItem("Delete Contact",
                        "Delete Contact", R.drawable.roster_remove);

                MenuContactViewer menuView = new MenuContactViewer(context, view,
                        RightSlidingLayer.this);
                menuView.addMenuItem(menuInfo);

                // add menu item
                menuView.addMenuItem(menuChat);
                menuView.addMenuItem(menuCall);
                menuView.addMenuItem(menuInviteRoom);

                // The "Open Room" item, if any, is placed after the invite item and before flag
                // and delete.
                addMenuOpenRoom(menuView, roomsId, contactName);

                menuView.addMenuItem(menuFlagUser);
                menuView.addMenuItem(menuRemoveContact);
                menuView.setMenuAdapter();

                menuView.setItemClickListener(menu);
                // create quickAction
                menu.setTitle(contactName);
                menu.addContentView(menuView.getMenuReference());

                menu.show(avatar);
                Animation pulse_anim = AnimationUtils.loadAnimation(context,
                        R.anim.bounce_from_middle);
                avatar.startAnimation(pulse_anim);

            }

        });

        // The long press records which contact is being dragged so the drop handler knows whom to
        // invite.
        contactListView.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View viewItem,
                                           int position, long arg3) {
                RelativeLayout avatarBox = (RelativeLayout) viewItem
                        .findViewById(R.id.profile_avatar);
                // While a query is typed the list shows innerContactList, so the position must
                // index that list: with "an" showing [Anna, Dan], position 1 is Dan, whatever
                // contactListData holds at index 1.
                selectedContactId = (searchView.getQuery().length() > 0 ? innerContactList
                        : contactListData).get(position).getUserId();
                DragableLayout dragAableLayout = new DragableLayout(context);
                dragAableLayout.startDrag(avatarBox);
                return false;
            }
        });

    }

    /**
     * Keeps only the contact's rooms listed in CoverFlowRoom.roomsYourWorld and adds at most one
     * "Open Room" item, however many match.
     */
    private void addMenuOpenRoom(MenuContactViewer menu, String roomsId,
                                 String contactName) {
        // Reset on each tap, so rooms from a previous contact are discarded.
        roomOnMenu = new ArrayList<String>();
        try {
            // The first part is parsed as the id array, the second as an object whose value for
            // each id is itself a JSON string with a "Name" key.
            String[] room = roomsId.split("::");
            JSONArray jsonRoomID = new JSONArray(room[0]);
            JSONObject jsonRoomDetail = new JSONObject(room[1]);

            for (int i = 0; i < jsonRoomID.length(); i++) {
                if (CoverFlowRoom.roomsYourWorld.contains(jsonRoomID.getString(i))) {
                    // Example: ids ["r1","r2"], both listed, with names "Lobby" and "Den" give
                    // entries "r1::Lobby" and "r2::Den".
                    String roomName = new JSONObject(jsonRoomDetail.getString(jsonRoomID
                            .getString(i))).getString("Name");
                    roomOnMenu.add(jsonRoomID.getString(i) + "::" + roomName);

                    // The item is added on the first match only; openFriendRoom later decides
                    // between opening at once and showing a room list.
                    if (roomOnMenu.size() == 1) {
                        MenuItem menuOpenFriRoom = new MenuItem("Open Room", "Open "
                                + contactName + " room", R.drawable.roster_rooms);
                        menu.addMenuItem(menuOpenFriRoom);
                    }
                }
            }

        } catch (JSONException e) {
            // A parse error ends the loop but keeps the rooms already collected.
            e.printStackTrace();
        }

    }

    /**
     * Fetches the owner's contacts and refills contactListData in the callback, then creates or
     * refreshes the adapter on the UI thread.
     */
    private void contactList() {
        UserManagement user = UserManagement.getUser();
        SessionManager sessionManager = new SessionManager(context);
        user.getContact(OwnerUserProfile.getInstant().getUserId(),
                (String) sessionManager.getUserDetails().get("AccessKey"),
                new OnPeldanorEventListener() {

                    @Override
                    public void isSuccess(JSONObject header, JSONObject body,
                                          JSONObject data, JSONArray result, JSONObject message) {
                        // The list is cleared before parsing, so if parsing throws it keeps only
                        // the contacts read so far and no refresh is posted.
                        contactListData.clear();
                        try {
                            JSONArray friends = data.getJSONArray("data");
                            for (int i = 0; i < friends.length(); i++) {
                                JSONObject friend = friends.getJSONObject(i);
                                Contact contact = new Contact();
                                contact.setDisplayName(friend.getString("DisplayName"));
                                contact.setProfilePicture(friend.getString("ImageAvatar"));
                                contact.setPresence(friend.getString("PresenceID"));
                                contact.setUserId(friend.getString("FriendID"));
                                contact.setSipUser(friend.getString("SIPUser"));
                                contact.setRoomId(friend.getString("Rooms"));
                                contact.setRoomDetail(friend.getString("RoomsDetails"));
                                // Only entries with Status "1" enter the list; all of the fields
                                // above are still read first, so a missing key in any entry stops
                                // the parse.
                                if (friend.getString("Status").contentEquals("1")) {
                                    contactListData.add(contact);
                                }
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // The adapter is created once over contactListData; later
                                    // fetches refill the same list and notify it.
                                    if (contactAdapter == null) {
                                        contactAdapter = new ContactAdapter(context,
                                                contactListData);
                                        contactListView.setAdapter(contactAdapter);
                                    } else {
                                        contactAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed fetch is shown as a toast built from the server message.
                    @Override
                    public void isFail(JSONObject message) {
                        new PeldanorToastMessage((Activity) context).showMessage(message);
                    }
                });
    }

    /**
     * Sets the new presence on every matching contact and guest, then refreshes both lists on the
     * UI thread.
     */
    private void updateContactPresence(String friendId, String presenceId) {
        for (int i = 0; i < contactListData.size(); i++) {
            if (contactListData.get(i).getUserId().contentEquals(friendId)) {
                contactListData.get(i).setPresence(presenceId);
            }
        }

        // The try covers only posting the runnable; the refresh itself runs later on the UI
        // thread.
        try {
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    contactAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One refresh is posted for each matching guest.
        for (int i = 0; i < guestListData.size(); i++) {
            if (guestListData.get(i).getUserId().contentEquals(friendId)) {
                guestListData.get(i).setPresence(presenceId);
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        guestAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

    }

    /**
     * Moves contacts with presence "4" to the end and keeps the order within each group: [A(1),
     * B(4), C(2)] becomes [A, C, B].
     */
    private void sortContactList() {
        List<Contact> offLineContact = new ArrayList<Contact>();
        List<Contact> otherContact = new ArrayList<Contact>();
        for (Contact c : contactListData) {
            if (c.getPresence().contentEquals("4")) {
                offLineContact.add(c);
            } else {
                otherContact.add(c);
            }
        }
        // Refilling the same list object keeps the adapter built over it valid.
        contactListData.clear();
        for (Contact c : otherContact) {
            contactListData.add(c);
        }
        for (Contact c : offLineContact) {
            contactListData.add(c);
        }
    }

    /**
     * Counts the large and xlarge size buckets as tablets, since the mask extracts the size bucket
     * and xlarge ranks above large.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Search user for add friend
     *
     * @param key null for gettting suggestion list
     */
    private void searchUserPeldanor(String key) {
        // Empty or whitespace-only input becomes null; anything else is trimmed, e.g. "  bo "
        // becomes "bo".
        if (key.isEmpty()) {
            key = null;
        } else {
            if (key.trim().length() == 0) {
                key = null;
            } else {
                key = key.trim();
            }
        }
        // Shows the spinner and hides the "no user" label until the reply arrives.
        searchProgress.setVisibility(View.VISIBLE);
        noUser.setVisibility(View.GONE);
        user.searchContact(key, 0, 20,
                (String) session.getUserDetails().get("AccessKey"),
                new OnPeldanorEventListener() {

                    @Override
                    public void isSuccess(JSONObject header, JSONObject body,
                                          JSONObject data, JSONArray result, JSONObject message) {
                        // Each search replaces the previous results in the same list.
                        listUserData.clear();
                        try {
                            // The "data" field is a JSON string that is parsed again into an
                            // array; only users with Status "1" are kept.
                            JSONArray key = new JSONArray(data.getString("data"));
                            for (int i = 0; i < key.length(); i++) {
                                JSONObject userData = key.getJSONObject(i);
                                PeldanorUserProfile user = new PeldanorUserProfile();
                                user.setUserId(userData.getString("UserID"));
                                user.setDisplayName(userData.getString("DisplayName"));
                                user.setCity(userData.getString("City"));
                                user.setProfilePicture(userData.getString("ImageAvatar"));
                                user.setStatus(userData.getString("Status"));
                                if (userData.getString("Status").contentEquals("1"))
                                    listUserData.add(user);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ((Activity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The UI update is posted even after a parse error, so the spinner
                                // stops and a partial or empty result still shows.
                                searchProgress.setVisibility(View.GONE);
                                // No results show the "no user" label and hide the list.
                                if (listUserData.size() == 0) {
                                    noUser.setVisibility(View.VISIBLE);
                                    searchResultListView.setVisibility(View.GONE);
                                } else {
                                    // The adapter is created once over listUserData; later
                                    // searches refill that list and notify it.
                                    if (searchAdapter == null) {
                                        searchAdapter = new SearchUserAdapter(context,
                                                listUserData, searchUser);
                                        searchResultListView.setAdapter(searchAdapter);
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
                        new PeldanorToastMessage((Activity) context).showMessage(message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears old results and opens a new add-contact dialog whose content comes from
            // TabViewSliding.
            case R.id.imageview_addcontact:
                if (listUserData != null) {
                    listUserData.clear();
                }
                // searchUser is replaced here, so the clear button and the search adapter work
                // with this dialog.
                searchUser = new PeldanorDialog(context);
                searchUser.setCancelable(true);
                searchUser.setTitle("Add people to your contact");
                TabViewSliding tabv = new TabViewSliding(context, searchUser);
                View tbv = tabv.getView();
                searchUser.addContentView(tbv);
                searchUser.show();
                break;
        }
    }

    /**
     * Listens for SIP registration broadcasts; only a successful registration acts, by enabling
     * the voice call button on the UI thread.
     */
    public void addReciever() {
        mSipBroadCastRecv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();

                // Registration Event
                if (NgnRegistrationEventArgs.ACTION_REGISTRATION_EVENT.equals(action)) {
                    // A broadcast without embedded event args is logged and ignored.
                    NgnRegistrationEventArgs args = intent
                            .getParcelableExtra(NgnEventArgs.EXTRA_EMBEDDED);
                    if (args == null) {
                        Log.e(this.getClass().getCanonicalName(), "Invalid event args");
                        return;
                    }
                    switch (args.getEventType()) {
                        case REGISTRATION_NOK:
                            break;
                        case UNREGISTRATION_OK:
                            break;
                        case REGISTRATION_OK:
                            ((Activity) RightSlidingLayer.this.context).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (btnVoiceCall != null)
                                        btnVoiceCall.setEnabled(true);
                                }
                            });

                            break;
                        case REGISTRATION_INPROGRESS:

                            break;
                        case UNREGISTRATION_INPROGRESS:

                            break;
                        case UNREGISTRATION_NOK:

                            break;
                    }
                }
            }

        };
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NgnRegistrationEventArgs.ACTION_REGISTRATION_EVENT);

        context.registerReceiver(mSipBroadCastRecv, intentFilter);
    }

    /**
     * Pairs with addReciever; it unregisters the receiver and drops the reference, so it can run
     * once per registration.
     */
    public void unregisterReciever() {
        context.unregisterReceiver(mSipBroadCastRecv);
        mSipBroadCastRecv = null;
    }

    /**
     * Looks up a contact by SIP user after removing one leading "0": "0123" matches SIP user
     * "123". Returns null when nothing matches.
     */
    public Contact findContactBySipUser(String sipUser) {
        Contact ret = null;
        String id = new String(sipUser);
        if (id.startsWith("0"))
            id = id.substring(1);
        for (Contact c : this.getContactListData()) {
            if (c.getSipUser().equals(id)) {
                ret = c;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns a new empty Contact when no id matches, so callers get an object that is not in
     * contactListData rather than null.
     */
    public Contact findContactById(String contactid) {
        System.out.println("selected contact id" + contactid);
        for (Contact c : contactListData) {
            if (c.getUserId().contentEquals(contactid))
                return c;
        }
        Contact c = new Contact();
        return c;
    }

    /**
     * Invites the selected contact to the owner's room and, on success, adds that contact to the
     * guest strip marked as pending.
     */
    public void inviteToMyWorld() {
        RoomManager room = RoomManager.getInstance();
        SessionManager ses = new SessionManager(context);
        String roomId = CoverFlowRoom.roomMyworldId;
        // Copied before the asynchronous call, because the drag-end handler or another long press
        // can change selectedContactId before the reply arrives.
        final String usingContactId = selectedContactId;
        // The arguments are the access key, the greeting, the invitee, the owner, the fixed value
        // 2 and the owner's room id.
        room.inviteFriend((String) ses.getUserDetails().get("AccessKey"),
                "Hello! I'd like to invite you to my room.", selectedContactId,
                OwnerUserProfile.getInstant().getUserId(), 2, roomId,
                new OnPeldanorEventListener() {

                    @Override
                    public void isSuccess(JSONObject header, JSONObject body,
                                          JSONObject data, JSONArray result, JSONObject message) {
                        ((Activity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(context, "Invite room request is sent!",
                                        Toast.LENGTH_LONG).show();
                                // findContactById returns the same Contact object that
                                // contactListData holds, so the pending and permission values set
                                // here also show on the contact entry.
                                Contact c = findContactById(usingContactId);
                                c.setIsPending("1");
                                c.setPermissionId("0");
                                guestListData.add(c);
                                guestAdapter.notifyDataSetChanged();
                            }
                        });

                    }

                    @Override
                    public void isFail(JSONObject message) {
                        // A failure is shown twice: through PeldanorToastMessage and as a plain
                        // toast of the "description" field; a missing description is only logged.
                        new PeldanorToastMessage((Activity) context).showMessage(message);
                        try {
                            final String msg = message.getString("description");
                            ((Activity) context).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(context, msg, Toast.LENGTH_LONG)
                                            .show();
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends a friend request with a fixed greeting and confirms with a short toast on the UI
     * thread.
     */
    private final void addContact(String userId) {
        user.addFriend(
                userId,
                "Hi! I'd like to add you as my Friend",
                (String) session.getUserDetails().get("AccessKey"),
                new OnPeldanorEventListener() {

                    @Override
                    public void isSuccess(JSONObject header, JSONObject body,
                                          JSONObject data, JSONArray result, JSONObject message) {
                        ((Activity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(context, "Request is sent successfully",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void isFail(JSONObject message) {
                        new PeldanorToastMessage((Activity) context).showMessage(message);
                    }
                });
    }

    /**
     * Closes the menu and asks for confirmation; Yes takes the same path as a drop on the guest
     * strip.
     */
    @Override
    public void inviteFriend(final QuickAction menu, final String name,
                             final String contactId) {
        menu.dismiss();
        AlertDialog.Builder inviteFriend = new AlertDialog.Builder(context,
                R.style.Theme_CustomDialog);
        inviteFriend.setTitle("Invite to co-view");
        inviteFriend.setMessage("Are you sure to invite '" + name + "'?");
        inviteFriend.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // The contact id must be stored first, because inviteToMyWorld reads it from
        // selectedContactId.
        inviteFriend.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedContactId = contactId;
                inviteToMyWorld();
            }
        });
        inviteFriend.show();
    }

    /**
     * Depends on roomOnMenu from the contact tapped last. The "Open Room" item is added only when
     * at least one room matched, so from that menu the list has one or more entries.
     */
    @Override
    public void openFriendRoom(final QuickAction menu, String name) {

        // A single room opens at once, using the id before "::".
        if (roomOnMenu.size() == 1) {
            String[] room = roomOnMenu.get(0).split("::");
            onOpenRoom.openRoom(room[0]);
        } else {
            // With several rooms, the same popup swaps its content for a list of those rooms.
            menu.setTitle(name + "'s room");
            ListView listRoom = (ListView) inflater.inflate(
                    R.layout.menu_friend_room_list, null).findViewById(
                    R.id.menu_friend_room_list);

            OpenRoomAdapter openRoomAdapter = new OpenRoomAdapter(context,
                    roomOnMenu);
            listRoom.setAdapter(openRoomAdapter);

            listRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int pos,
                                        long arg3) {
                    menu.dismiss();
                    // The room id is read back from the tapped row of the room list.
                    String roomId = ((TextView) view
                            .findViewById(R.id.menu_friend_room_id)).getText().toString();
                    // Open Room
                    onOpenRoom.openRoom(roomId);

                }
            });
            menu.addContentView(listRoom);
        }
    }

    /**
     * Asks for confirmation before flagging; the dialog cannot be cancelled by tapping outside,
     * and a failed request shows nothing.
     */
    @Override
    public void flagUser(final QuickAction menu, final String contactId, String name) {
        menu.dismiss();
        AlertDialog.Builder flagUser = new AlertDialog.Builder(context,
                R.style.Theme_CustomDialog);
        flagUser.setMessage("Are you sure to flag '" + name + "'?");
        flagUser.setCancelable(false);
        flagUser.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        flagUser.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SessionManager session = new SessionManager(context);
                String accessKey = (String) session.getUserDetails().get("AccessKey");
                user.flagUser(contactId, accessKey, new OnPeldanorEventListener() {

                    @Override
                    public void isSuccess(JSONObject header, JSONObject body,
                                          JSONObject data, JSONArray result, JSONObject message) {
                        ((Activity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // if success
                                Toast.makeText(context, "Flag this user success!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void isFail(JSONObject message) {
                    }
                });
            }
        });

        flagUser.show();
    }

    /**
     * After confirmation, removes the contact on the server and, on success, drops the matching
     * entries from contactListData on the UI thread; the guest list is left as it is.
     */
    @Override
    public void unFriend(final QuickAction menu, final String name, final String contactId) {
        menu.dismiss();
        AlertDialog.Builder create = new AlertDialog.Builder(context,
                R.style.Theme_CustomDialog);
        create.setTitle("Delete Contact");
        create.setMessage("Are you sure to remove " + name + "?");
        create.setCancelable(false);
        create.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        create.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                user.unFriend(
                        (String) session.getUserDetails().get("AccessKey"),
                        contactId, new OnPeldanorEventListener() {

                            @Override
                            public void isSuccess(JSONObject header, JSONObject body,
                                                  JSONObject data, JSONArray result,
                                                  JSONObject message) {
                                ((Activity) context).runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        for (int i = 0; i < contactListData.size(); i++) {
                                            if (contactListData.get(i).getUserId()
                                                    .contentEquals(contactId))
                                                contactListData.remove(i);
                                        }
                                        contactAdapter.notifyDataSetChanged();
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
        });
        create.show();
    }

    /**
     * After confirmation, removes the guest from the owner's room on the server and, on success,
     * drops the matching guest entries.
     */
    @Override
    public void removeViewer(final QuickAction menu, String name,
                             final String contactId) {
        menu.dismiss();
        AlertDialog.Builder inviteFriend = new AlertDialog.Builder(context,
                R.style.Theme_CustomDialog);
        inviteFriend.setTitle("Remove co-viewing");
        inviteFriend.setMessage("Are you sure to remove '" + name + "'?");
        inviteFriend.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        inviteFriend.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RoomManager.getInstance().deleteUser(
                        (String) session.getUserDetails().get("AccessKey"),
                        CoverFlowRoom.roomMyworldId, contactId, new OnPeldanorEventListener() {

                            @Override
                            public void isSuccess(JSONObject header, JSONObject body,
                                                  JSONObject data, JSONArray result,
                                                  JSONObject message) {
                                // The search and the removal both run on the UI thread, so the
                                // list is not modified by another thread while this loop runs.
                                ((Activity) context).runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Iterating from the end means a removal shifts only
                                        // entries already visited; ids match ignoring case.
                                        for (int i = guestListData.size() - 1; i >= 0; i--) {
                                            final Contact c = guestListData.get(i);
                                            if (c.getUserId().equalsIgnoreCase(contactId)) {
                                                guestListData.remove(i);
                                                guestAdapter.notifyDataSetChanged();
                                                Toast.makeText(context,
                                                        c.getDisplayName()
                                                                + " has been removed",
                                                        Toast.LENGTH_SHORT).show();
                                            }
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
        });
        inviteFriend.show();
    }

    /**
     * Copies a new name and photo onto the owner's entry in the guest strip; the change is made on
     * the UI thread.
     */
    public void updateHostData(final String photo, final String displayName) {
        for (int i = 0; i < guestListData.size(); i++) {
            if (guestListData.get(i).getUserId()
                    .equalsIgnoreCase(OwnerUserProfile.getInstant().getUserId())) {
                // The index is copied to a final local so the runnable can use it.
                final int index = i;
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        guestListData.get(index).setDisplayName(displayName);
                        guestListData.get(index).setProfilePicture(photo);
                        guestAdapter.notifyDataSetChanged();
                    }
                });

            }
        }
    }

    /**
     * contains is a substring test, so an id counts as a friend when any contact id includes it:
     * "12" is found in "123".
     */
    private boolean isNotMyFriend(String id) {
        for (Contact c : contactListData) {
            if (c.getUserId().contains(id))
                return false;
        }
        return true;
    }

    /**
     * Uses the same substring test as isNotMyFriend, against the guest list.
     */
    private boolean isMyGuest(String id) {
        for (Contact g : guestListData) {
            if (g.getUserId().contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the menu, then sends the friend request through addContact.
     */
    @Override
    public void onAddContactClick(QuickAction menu, String name, String contactId) {
        menu.dismiss();
        addContact(contactId);

    }
}

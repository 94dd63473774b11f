/*
 * Lists pending friend requests and lets the user accept or ignore each one, or tap the row to
 * open the requester's info dialog. Accept and ignore call UserManagement with the session access
 * key. On success, the shared FriendNotification count drops by one, the row slides out, and the
 * request bound to that row is removed when the animation ends; the noRequest view appears once
 * the list is empty. An accepted request is also turned into a Contact and passed to
 * SelfAcceptFriendAdapter's listener. The Context passed in must be an Activity, because the
 * dialog and every UI-thread hop cast it.
 */
package com.telmero.peldanor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.ProfilePicture;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.object.Contact;
import com.telmero.peldanor.object.FriendNotification;
import com.telmero.peldanor.object.FriendRequest;
import com.telmero.peldanor.utils.FriendInfoDialog;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewFriendRequestAdapter extends BaseAdapter {

    /**
     * Static, so all instances share it, and each constructor call replaces it.
     */
    private static LayoutInflater inflater ;
    private Context activity ;
    private List<FriendRequest> friendRequestData;
    /**
     * Supplied by the caller and made visible when the last request is removed; the adapter never
     * hides it again.
     */
    private TextView noRequest ;
    /**
     * Starts as "1" and is overwritten by each successful accept response. It is one adapter-wide
     * field, so a new Contact gets whatever value the latest accept response left here.
     */
    private String presenceId = "1" ;
    private SessionManager session ;
    /**
     * Read once from the session in the constructor, so a key changed later in the session is not
     * seen by this adapter.
     */
    private String accessKey ;
    private UserManagement user ;

    private FriendInfoDialog friendInfoDialog = null ;

    public ViewFriendRequestAdapter (Context cx , List<FriendRequest> friendRequestData , TextView noRequest) {
        session = new SessionManager(cx);
        // Assumes the stored AccessKey value is a String; any other type throws ClassCastException
        // here.
        accessKey = (String) session.getUserDetails().get("AccessKey");
        this.activity = cx ;
        this.friendRequestData = friendRequestData ;
        // This cast is why the constructor needs an Activity: a plain Context fails with
        // ClassCastException.
        friendInfoDialog = FriendInfoDialog.getDialog((Activity) cx);
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The shared UserManagement instance that sends both the accept and the ignore requests.
        user = UserManagement.getUser() ;
        this.noRequest = noRequest ;
    }

    @Override
    public int getCount() {
        return friendRequestData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the FriendRequest, so callers index friendRequestData
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class Holder {
        TextView userName ;
        TextView userId ;
        TextView dateRequest ;
        TextView message ;
        LinearLayout linearFriendInfo ;
        ImageRounded imgAvatar ;
        ImageView accept ;
        ImageView ignore ;
        ProgressBar confirmFriendProgress ;
    }

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
        final Holder holder ;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.friend_request_item,null);
            holder = new Holder();

            holder.userName = (TextView) convertView.findViewById(R.id.friend_request_username);
            holder.userId = (TextView) convertView.findViewById(R.id.friend_request_userid);
            holder.dateRequest = (TextView) convertView.findViewById(R.id.friend_request_date);
            holder.message = (TextView) convertView.findViewById(R.id.friend_request_message);
            holder.imgAvatar = (ImageRounded) convertView.findViewById(R.id.avatar_friend_request);
            holder.accept = (ImageView) convertView.findViewById(R.id.friend_accept_request);
            holder.ignore = (ImageView) convertView.findViewById(R.id.friend_ignore_request);
            holder.linearFriendInfo = (LinearLayout) convertView.findViewById(R.id.linear_layout_friendrequest);

            holder.confirmFriendProgress = (ProgressBar) convertView.findViewById(R.id.confirm_friend_progress);
            // Hidden only when the row view is first inflated; on a recycled view it keeps
            // whatever visibility the previous binding left.
            holder.confirmFriendProgress.setVisibility(View.GONE);

            convertView.setTag(holder);

        } else
            holder = (Holder) convertView.getTag();

        // Captured as final so the success callbacks can animate this exact row view after the
        // request returns.
        final View item = convertView ;
        // Captured as the element, so both removal callbacks remove it with List.remove(Object),
        // matching by equals rather than by index.
        final FriendRequest boundRequest = friendRequestData.get(position) ;

        holder.userId.setText(friendRequestData.get(position).getUserId());
        holder.userName.setText(friendRequestData.get(position).getDisplayName());
        // Every hyphen becomes " at ", so a value "a-b" displays as "a at b". A value with several
        // hyphens gets " at " in each place.
        holder.dateRequest.setText(friendRequestData.get(position).getDateRequest().replace("-"," at "));
        holder.message.setText(friendRequestData.get(position).getRequestMessage());

        // Read back from the text view just set, so it is the request's user id as shown; the
        // accept listener captures this string.
        final String userId = holder.userId.getText().toString() ;

        ProfilePicture profilePhoto = new ProfilePicture(activity);
        // A new ProfilePicture helper is created on each bind and loads this request's picture
        // into the avatar view.
        profilePhoto.setProfilePicture(friendRequestData.get(position).getProfilePicture(),holder.imgAvatar) ;

        final Holder finalHolder = holder;
        // Listeners are reattached on every bind, so a recycled row's buttons act on the request
        // it currently shows, not the one it showed before.
        holder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId != null) {
                    finalHolder.confirmFriendProgress.setVisibility(View.VISIBLE);

                    // The callbacks post their view changes with runOnUiThread, so those changes
                    // run on the UI thread whichever thread reports the result.
                    user.acceptFriend(userId, accessKey, new OnPeldanorEventListener() {
                        @Override
                        public void isSuccess(JSONObject header, JSONObject bodyRespond, JSONObject infoRespond,
                                              JSONArray resultRespond, JSONObject rsMessage) {

                            // Walks every result entry and keeps the last PresenceID read. An
                            // entry without that key is logged and skipped, keeping the earlier
                            // value, and an empty array leaves presenceId unchanged.
                            for (int i = 0 ; i < resultRespond.length() ; i++) {
                                try {
                                     presenceId = resultRespond.getJSONObject(i).getString("PresenceID") ;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            ((Activity) activity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Lowers the shared count by one for the accepted request. The
                                    // click handler has already set the count to the list size by
                                    // the time this runs.
                                    int n = FriendNotification.getInstant().getNumberNotif();
                                    FriendNotification.getInstant().setNumberNotif(n-1);

                                    finalHolder.confirmFriendProgress.setVisibility(View.GONE);

                                    // Builds the new contact from the request at this bind's
                                    // position, with its presence taken from the accept response.
                                    Contact c = new Contact();
                                    c.setDisplayName(friendRequestData.get(position).getDisplayName());
                                    c.setPresence(presenceId);
                                    c.setUserId(friendRequestData.get(position).getUserId()) ;
                                    c.setProfilePicture(friendRequestData.get(position).getProfilePicture()) ;

                                    // Notify listener of the accepted friend
                                    SelfAcceptFriendAdapter.getInstant().triggerListener(c);

                                    // The row slides out to the left on accept and to the right on
                                    // ignore. Removal waits for onAnimationEnd, so the animation
                                    // plays while the row is still listed.
                                    Animation anim = AnimationUtils.loadAnimation(activity,R.anim.out_to_left);

                                    anim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {}

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            try {
                                                // Removes the request bound to this row, even if
                                                // earlier rows were removed first; errors are only logged.
                                                friendRequestData.remove(boundRequest) ;
                                                if (friendRequestData.size() == 0) {
                                                    noRequest.setVisibility(View.VISIBLE);
                                                }
                                                notifyDataSetChanged();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {}
                                    });

                                    item.startAnimation(anim);
                                }
                            });
                        }

                        @Override
                        public void isFail(JSONObject respondMessage) {
                            finalHolder.accept.setClickable(true);

                            ((Activity)activity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finalHolder.confirmFriendProgress.setVisibility(View.GONE);
                                }
                            });

                            new PeldanorToastMessage((Activity) activity).showMessage(
                              respondMessage);
                        }
                    });
                }
                // Runs right after the request is started, not when it finishes. With three
                // requests listed, the count becomes 3 here, then 2 when the success callback
                // decrements it, which matches the list size once the row is removed.
                FriendNotification.getInstant().setNumberNotif(friendRequestData.size());
            }
        });

        holder.linearFriendInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from the row's view at tap time, so the dialog opens for the
                // request this row currently shows.
                if (finalHolder.userId.getText().toString() != null) {
                    friendInfoDialog.setFriendId(finalHolder.userId.getText().toString());
                    friendInfoDialog.showDialog(null);
                }
            }
        });

        holder.ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown before the check, so it appears on every tap.
                finalHolder.confirmFriendProgress.setVisibility(View.VISIBLE);
                if (finalHolder.userId.getText().toString() != null) {
                    // Disabled so repeated taps cannot send a second ignore request while this one
                    // is in flight.
                    finalHolder.ignore.setClickable(false);
                    user.ignoreFriend(finalHolder.userId.getText().toString(), accessKey, new OnPeldanorEventListener() {
                        @Override
                        public void isSuccess(JSONObject header, JSONObject bodyRespond, JSONObject infoRespond, JSONArray resultRespond, JSONObject rsMessage) {
                            ((Activity)activity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // As on accept, success lowers the shared count by one and
                                    // then animates the row out before removing it.
                                    int n = FriendNotification.getInstant().getNumberNotif();
                                    FriendNotification.getInstant().setNumberNotif(n-1);

                                    finalHolder.confirmFriendProgress.setVisibility(View.GONE);

                                    Animation anim = AnimationUtils.loadAnimation(activity,R.anim.out_to_right);

                                    anim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            try {
                                                // Removes the bound element, as in the accept path,
                                                // so the right request goes even if other rows were
                                                // removed during the animation.
                                                friendRequestData.remove(boundRequest) ;
                                                if (friendRequestData.size() == 0) {
                                                    noRequest.setVisibility(View.VISIBLE);
                                                }
                                                notifyDataSetChanged();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });

                                    item.startAnimation(anim);
                                }
                            });
                        }

                        @Override
                        public void isFail(JSONObject respondMessage) {
                            ((Activity)activity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure, the spinner is hidden on the UI thread and the
                                    // failure response goes to the toast helper.
                                    finalHolder.confirmFriendProgress.setVisibility(View.GONE);
                                }
                            });
                            new PeldanorToastMessage((Activity)activity).showMessage(respondMessage);
                        }
                    });
                }
                // As with accept, the count is reset to the current list size at tap time, before
                // the ignore result arrives.
                FriendNotification.getInstant().setNumberNotif(friendRequestData.size());
            }
        });

        return convertView;
    }
}

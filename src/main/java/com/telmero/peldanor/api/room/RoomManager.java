/*
 * Turns room operations into socket requests. Each public method copies its arguments into a new
 * request object from the socket library and passes it, with the caller's listener, to one shared
 * RoomSocketFunctions, which reports the outcome to that listener. Numeric arguments such as
 * offset, limit, storage type and permission id become decimal Strings first. Callers reach the
 * class through a lazily created static instance, and clear drops it so the next getInstance
 * builds a new manager.
 */
package com.telmero.peldanor.api.room;

import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.afinoslib.socket.function.RoomSocketFunctions;
import com.telmero.afinoslib.socket.object.room.RoomAcceptInputData;
import com.telmero.afinoslib.socket.object.room.RoomChangeBackgroudInputData;
import com.telmero.afinoslib.socket.object.room.RoomChangeNameInputData;
import com.telmero.afinoslib.socket.object.room.RoomCreateRoomInputData;
import com.telmero.afinoslib.socket.object.room.RoomDeleteBackgroundInputData;
import com.telmero.afinoslib.socket.object.room.RoomDeleteInputData;
import com.telmero.afinoslib.socket.object.room.RoomDeleteUserInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetBackgroundUrlInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetGuestViewingInRoomInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetMyWorldInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetRoomOnlineInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetUserInputData;
import com.telmero.afinoslib.socket.object.room.RoomGetYourWorldInputData;
import com.telmero.afinoslib.socket.object.room.RoomIgnoreInputData;
import com.telmero.afinoslib.socket.object.room.RoomInviteFriendFromSocialInputData;
import com.telmero.afinoslib.socket.object.room.RoomInviteFriendInputData;
import com.telmero.afinoslib.socket.object.room.RoomInviteMultiFriendsInputData;
import com.telmero.afinoslib.socket.object.room.RoomLeaveInputData;
import com.telmero.afinoslib.socket.object.room.RoomMarkFavoriteInputData;
import com.telmero.afinoslib.socket.object.room.RoomQuitInputData;
import com.telmero.afinoslib.socket.object.room.RoomRemoveFavoriteInputData;
import com.telmero.afinoslib.socket.object.room.RoomRequestOpenInputData;

import java.util.ArrayList;

public class RoomManager {
	/**
	 * Every request method in this class sends through this object, so it is created and replaced
	 * together with the manager instance that holds it.
	 */
	RoomSocketFunctions roomFunction = new RoomSocketFunctions();
	private static RoomManager INSTANCE = null;   
	private RoomManager(){
	
	}
	/**
	 * The first call creates the manager, and later calls return that same object until clear
	 * resets the reference.
	 */
	public static RoomManager getInstance(){
        if(INSTANCE == null){     
            INSTANCE = new RoomManager();
        }
        return INSTANCE;
    }
	/**
	 * This only drops the static reference. A caller that still holds the old manager keeps a
	 * working object and its RoomSocketFunctions, while the next getInstance builds a new manager
	 * and a new RoomSocketFunctions.
	 */
	public void clear(){
		INSTANCE = null;
	}
	/**
	 * The request carries only the room id and access key, with no user id.
	 */
	public void getGuestViewing(String room_id, String access_key, OnPeldanorEventListener listener){
		RoomGetGuestViewingInRoomInputData data = new RoomGetGuestViewingInRoomInputData();
		data.setAccesskey(access_key);
		data.setRoomId(room_id);
		roomFunction.getGuestViewing(data, listener);
	}
	/**
	 * Paging values are sent as decimal strings, so offset 20 and limit 10 go out as "20" and
	 * "10".
	 */
	public void getRoomOnline(String userId, String accessKey, int offset, int limit, OnPeldanorEventListener listener){
		RoomGetRoomOnlineInputData roomOnlineData = new RoomGetRoomOnlineInputData();
		roomOnlineData.setAccessKey(accessKey);
		roomOnlineData.setLimit(limit+"");
		roomOnlineData.setOffset(offset+"");
		roomOnlineData.setUserId(userId);
		roomFunction.getRoomOnline(roomOnlineData, listener);
	}
	
	/**
	 * This sends the same two fields as removeFavorite; only the RoomSocketFunctions call differs.
	 */
	public void markRoomFavorite(String accessKey, String roomId, OnPeldanorEventListener listener){
		RoomMarkFavoriteInputData markFavoriteData = new RoomMarkFavoriteInputData();
		markFavoriteData.setAccessKey(accessKey);
		markFavoriteData.setRoomId(roomId);
		roomFunction.markFavoriteRoom(markFavoriteData, listener);
	}
	
	public void removeFavorite(String accessKey, String roomId, OnPeldanorEventListener listener){
		RoomRemoveFavoriteInputData removeFavoriteData = new RoomRemoveFavoriteInputData();
		removeFavoriteData.setAccessKey(accessKey);
		removeFavoriteData.setRoomId(roomId);
		roomFunction.removeFavorite(removeFavoriteData, listener);
	}
	
	/**
	 * The requestUserId argument goes into the request's notification-id field, and userId fills
	 * the user field.
	 */
	public void accept(String accesskey, String userId, String requestUserId, String roomId, OnPeldanorEventListener listener){
		RoomAcceptInputData acceptInputData = new RoomAcceptInputData();
		acceptInputData.setAccesskey(accesskey);
		acceptInputData.setUserId(userId);
		acceptInputData.setRequestNotiId(requestUserId);
		acceptInputData.setRoomId(roomId);
		roomFunction.accept(acceptInputData, listener);
	}
	
	/**
	 * The background content and extension are forwarded as given; this method neither encodes nor
	 * checks them.
	 */
	public void changeBackground(String accessKey, String backgroundContent, String backgroundExtension, String roomId, OnPeldanorEventListener listener){
		RoomChangeBackgroudInputData changeBackgroudInputData = new RoomChangeBackgroudInputData();
		changeBackgroudInputData.setAccessKey(accessKey);
		changeBackgroudInputData.setBackgroundContent(backgroundContent);
		changeBackgroudInputData.setBackgroundExtension(backgroundExtension);
		changeBackgroudInputData.setRoomId(roomId);
		roomFunction.changeBackground(changeBackgroudInputData, listener);
	}
	
	public void changeName(String accessKey, String roomId, String newRoomName, OnPeldanorEventListener listener){
		RoomChangeNameInputData changeNameInputData = new RoomChangeNameInputData();
		changeNameInputData.setAccessKey(accessKey);
		changeNameInputData.setNewRoomName(newRoomName);
		changeNameInputData.setRoomId(roomId);
		changeNameInputData.setNewRoomName(newRoomName);
		roomFunction.changeName(changeNameInputData, listener);
	}
	
	/**
	 * storageTypeId is turned into its decimal String, so 2 is sent as "2". The session and token
	 * ids are forwarded unchanged.
	 */
	public void createRoom(String accessKey, String roomName, String sessionId, int storageTypeId, String tokenId, String userId, OnPeldanorEventListener listener){
		RoomCreateRoomInputData roomCreate = new RoomCreateRoomInputData();
		roomCreate.setAccessKey(accessKey);
		roomCreate.setRoomName(roomName);
		roomCreate.setSessionId(sessionId);
		roomCreate.setStorageTypeId(storageTypeId+"");
		roomCreate.setTokenId(tokenId);
		roomCreate.setUserId(userId);
		roomFunction.createRoom(roomCreate, listener);
	}
	
	/**
	 * This builds the same fields as deleteBackground, which sends them through a different socket
	 * call.
	 */
	public void deleteRoom(String accessKey, String roomId, OnPeldanorEventListener listener){
		RoomDeleteInputData roomDelete = new RoomDeleteInputData();
		roomDelete.setAccessKey(accessKey);
		roomDelete.setRoomId(roomId);
		roomFunction.deleteRoom(roomDelete, listener);
	}
	
	public void deleteBackground(String accessKey, String roomId, OnPeldanorEventListener listener){
		RoomDeleteBackgroundInputData roomDeleteBackground = new RoomDeleteBackgroundInputData();
		roomDeleteBackground.setAccessKey(accessKey);
		roomDeleteBackground.setRoomId(roomId);
		roomFunction.deleteBackground(roomDeleteBackground, listener);
	}
	
	/**
	 * The access key, room id and user id are passed to deleteUser as given.
	 */
	public void deleteUser(String accessKey, String roomId, String userId, OnPeldanorEventListener listener){
		RoomDeleteUserInputData roomDeleteUser = new RoomDeleteUserInputData();
		roomDeleteUser.setAccessKey(accessKey);
		roomDeleteUser.setRoomId(roomId);
		roomDeleteUser.setUserId(userId);
		roomFunction.deleteUser(roomDeleteUser, listener);
	}
	
	public void getBackgroundUrl(String accessKey, String roomId, OnPeldanorEventListener listener){
		RoomGetBackgroundUrlInputData getBackgroundUrl = new RoomGetBackgroundUrlInputData();
		getBackgroundUrl.setAccessKey(accessKey);
		getBackgroundUrl.setRoomId(roomId);
		roomFunction.getBackgroundUrl(getBackgroundUrl, listener);
	}
	
	/**
	 * The parameter order here is userId, accessKey, offset, limit, while getUser and getYourWorld
	 * take accessKey, limit, offset. Callers moving between these methods must not swap offset and
	 * limit.
	 */
	public void getMyWorld(String userId, String accessKey, int offset, int limit, OnPeldanorEventListener listener){
		RoomGetMyWorldInputData myWorldData = new RoomGetMyWorldInputData();
		myWorldData.setAccessKey(accessKey);
		myWorldData.setLimit(limit+"");
		myWorldData.setOffset(offset+"");
		myWorldData.setUserId(userId);
		roomFunction.getMyWorld(myWorldData, listener);
	}
	
	/**
	 * Limit comes before offset in this signature; both are sent as decimal strings.
	 */
	public void getUser(String accessKey, int limit, int offset, String roomId, OnPeldanorEventListener listener){
		RoomGetUserInputData getUser = new RoomGetUserInputData();
		getUser.setAccessKey(accessKey);
		getUser.setLimit(limit+"");
		getUser.setOffset(offset+"");
		getUser.setRoomId(roomId);
		roomFunction.getUser(getUser, listener);
	}
	
	/**
	 * This has the same order as getUser, with accessKey, limit and offset first and the user id
	 * last.
	 */
	public void getYourWorld(String accessKey, int limit, int offset, String userId, OnPeldanorEventListener listener){
		RoomGetYourWorldInputData getYourWorld = new RoomGetYourWorldInputData();
		getYourWorld.setAccessKey(accessKey);
		getYourWorld.setLimit(limit+"");
		getYourWorld.setOffset(offset+"");
		getYourWorld.setUserId(userId);
		roomFunction.getYourWorld(getYourWorld, listener);
	}
	
	/**
	 * As in accept, requestUserId fills the notification-id field, but the argument order differs:
	 * the room id comes before the user id here.
	 */
	public void ignoreRoom(String accesskey, String requestUserId, String roomId, String userId, OnPeldanorEventListener listener){
		RoomIgnoreInputData roomIgnore = new RoomIgnoreInputData();
		roomIgnore.setAccesskey(accesskey);
		roomIgnore.setRequestNotiId(requestUserId);
		roomIgnore.setRoomId(roomId);
		roomIgnore.setUserId(userId);
		roomFunction.ignore(roomIgnore, listener);
	}
	
	/**
	 * permissionId is an int here and is sent as its decimal String, so 3 becomes "3".
	 */
	public void inviteFriend(String accessKey, String description, String friendId, String userId, int permissionId, String roomId, OnPeldanorEventListener listener){
		RoomInviteFriendInputData inviteFriend = new RoomInviteFriendInputData();
		inviteFriend.setAccessKey(accessKey);
		inviteFriend.setDescription(description);
		inviteFriend.setFriendId(friendId);
		inviteFriend.setUserId(userId);
		inviteFriend.setPermissionId(permissionId+"");
		inviteFriend.setRoomId(roomId);
		roomFunction.inviteFriend(inviteFriend, listener);
	}
	
	/**
	 * This builds a JSON-style array text from the ids and sends it in the friend id field. Each
	 * id is placed inside double quotes as is. friendIdList must not be null because size() is
	 * called on it. An empty list skips both branches' output and sends an empty string.
	 */
	public void inviteMultiFriends(String accessKey, String description, ArrayList<String> friendIdList, String userId, int permissionId, String roomId, OnPeldanorEventListener listener){
		RoomInviteMultiFriendsInputData inviteFriend = new RoomInviteMultiFriendsInputData();
		String friends="";
		// A one-element list needs its own branch because the loop opens the bracket and adds a
		// comma at index 0 and closes it only at the last index. With one element those are the
		// same index, and the first case would win.
		if(friendIdList.size() == 1){
			friends="[\""+friendIdList.get(0)+"\"]";
		}
		else{
			// For ["a","b","c"] the loop appends ["a", then "b", then "c"], giving ["a","b","c"].
			// For two ids it gives ["a","b"], since index 1 is the last and takes the closing
			// branch.
			for(int i=0;i<friendIdList.size();i++){
				if(i==0){
					friends+="[";
					friends+="\""+friendIdList.get(i)+"\",";
				}
				else if(i==friendIdList.size()-1){
					friends+="\""+friendIdList.get(i)+"\"";
					friends+="]";
				}
				else{
					friends+="\""+friendIdList.get(i)+"\",";
				}
			}
		}
		
		inviteFriend.setAccessKey(accessKey);
		inviteFriend.setDescription(description);
		// The finished array text goes in the same field that would otherwise hold one id.
		inviteFriend.setFriendId(friends);
		inviteFriend.setUserId(userId);
		inviteFriend.setPermissionId(permissionId+"");
		inviteFriend.setRoomId(roomId);
		roomFunction.inviteMultiFriends(inviteFriend, listener);
	}
	
	/**
	 * Only the access key and room id are sent to request opening the room.
	 */
	public void requestOpenroom(String accessKey, String roomId, OnPeldanorEventListener listener){
		RoomRequestOpenInputData requestOpen = new RoomRequestOpenInputData();
		requestOpen.setAccessKey(accessKey);
		requestOpen.setRoomId(roomId);
		roomFunction.requestOpenRoom(requestOpen, listener);
	}
	
	/**
	 * This builds the same fields as quitRoom; the two differ only in which RoomSocketFunctions
	 * method they call.
	 */
	public void leaveRoom(String accessKey, String roomId, OnPeldanorEventListener listener){
		RoomLeaveInputData roomLeave = new RoomLeaveInputData();
		roomLeave.setAccessKey(accessKey);
		roomLeave.setRoomId(roomId);
		roomFunction.leaveRoom(roomLeave, listener);
	}
	
	public void quitRoom(String accessKey, String roomId, OnPeldanorEventListener listener){
		RoomQuitInputData quitRoom = new RoomQuitInputData();
		quitRoom.setAccessKey(accessKey);
		quitRoom.setRoomId(roomId);
		roomFunction.quitRoom(quitRoom, listener);
	}
	
	/**
	 * Unlike inviteFriend, permissionId arrives already as a String and is set unchanged. The
	 * social network id fills the friend id field, and no user id or description is sent.
	 */
	public void inviteRoomFromSocial(String accessKey, String roomId, String permissionId, String socailNetworkId, String socialNetworkType, OnPeldanorEventListener listener){
		RoomInviteFriendFromSocialInputData inviteFriend = new RoomInviteFriendFromSocialInputData();
		inviteFriend.setAccessKey(accessKey);
		inviteFriend.setRoomId(roomId);
		inviteFriend.setPermissionId(permissionId);
		inviteFriend.setFriendId(socailNetworkId);
		inviteFriend.setSocialNetworkType(socialNetworkType);
		roomFunction.inviteRoomFromSocial(inviteFriend, listener);
	}
	
}

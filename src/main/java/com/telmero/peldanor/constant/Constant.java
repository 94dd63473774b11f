/*
 * Groups the string keys and labels used across the app into nested holder classes. These cover
 * server base URLs, presence labels, intent and session keys, JSON field names for users,
 * contacts, chats, rooms and notifications, menu labels, date and time patterns, and a
 * month-number map. All holders except Months are inner classes, but their fields are compile-time
 * constants, so code reads them as Constant.X.NAME without any instance. Some holders extend
 * others and so expose the parent's keys under their own name too.
 */
package com.telmero.peldanor.constant;

import java.util.HashMap;

public class Constant {
	
	public class Server
	{
		/**
		 * Both base URLs end in a slash, so appended paths need no leading one.
		 */
		public static final String SERVER_dev = "http://backend.example/dev/";
		public static final String SERVER_pro = "http://backend.example/prod/";

	}

	public class PresenceStatus
	{
		public static final String ONLINE = "Online";
		public static final String OFFLINE = "Offline";
		public static final String AWAY = "Away";
		/**
		 * Unlike the other presence labels, DND contains spaces, so it must be compared whole.
		 */
		public static final String DND = "Do Not Disturb";

	}

	public class ParameterIntent
	{
		/**
		 * This key is "accessKey", while SessionKey.ACCESSKEY is "AccessKey"; the two differ in
		 * case and are not interchangeable.
		 */
		public static final String ACESSKEY = "accessKey";
		public static final int SETTING_WIFI = 101;
	}
	
	public class SessionKey
	{
		public static final String USER_ID = "UserID";
		public static final String ACCESSKEY = "AccessKey"; 
	}
	
	/**
	 * Base of ContactKey and ContactRequsetKey, so USER_ID and the other user keys can also be
	 * reached through those subclasses.
	 */
	public class UsersKey
	{
		public static final String USER_ID = "UserID";
		public static final String FIRST_NAME = "FirstName";
		public static final String LAST_NAME = "LastName";
		public static final String DISPLAY_NAME = "DisplayName";
		public static final String STATUS = "Status";
		public static final String PRESENCE_ID = "PresenceID";
		public static final String IMAGE_URL = "ImageUrl";
		public static final String PROFILE_PICTURE = "ProfileImage";
		public static final String GENDER = "Gender";
		public static final String CITY =  "City";
		public static final String BIRTH_DATE =  "BirthDate";
		public static final String COUNTRY =  "Country";
		public static final String SIP_USER =  "SIPUser";
		public static final String FRIEND_ID =  "FriendID";
		public static final String ALTERNATIVE_EMAIL = "AlternativeEmail";
	}


	public class ChatKey
	{
		public static final String CHATTEDDATE =  "ChattedDate";
		public static final String MESSAGE =  "Message";
		public static final String LASTCHATDATE =  "LastChatDate";
		public static final String LASTCHATTEXT =  "LastChatText";		
	}
	
	public class ChatLastUser
	{
		public static final String FROM_ID = "FromID";
		public static final String TO_ID = "ToID";
		public static final String DISPLAY_NAME =  "DisplayName";
		public static final String IMAGE_AVATAR = "ImageAvatar";
		public static final String MESSAGE =  "Message";
		public static final String CHATTED_DATE =  "ChattedDate";
		public static final String IS_READ =  "IsRead";
		
	}
	
	public class ContactKey extends UsersKey
	{
		/**
		 * Same string as Room.AVATAR and ChatLastUser.IMAGE_AVATAR.
		 */
		public static final String AVATAR =  "ImageAvatar";
		public static final String ISPENDING =  "IsPending";
		public static final String ROOM =  "Rooms";
		public static final String ROOM_DETAIL =  "RoomsDetails";
		public static final String PERMISSION_ID =  "PermissionID";
	}

	/**
	 * Adds request fields on top of every contact and user key; DESCRIPTION, REQUEST_DISPLAYNAME
	 * and REQUEST_DATE repeat the strings in RoomRequest.
	 */
	public class ContactRequsetKey extends ContactKey
	{
		public static final String DESCRIPTION =  "Description";
		public static final String REQUEST_DISPLAYNAME =  "RequestDisplayName";
		public static final String REQUEST_USERID =  "RequestUserID";
		public static final String REQUEST_DATE =  "RequestDate";
		
	} 

	/**
	 * Inherits ROOM_ID and the other room keys from Room even though Room is declared below it,
	 * because member order does not matter for inheritance.
	 */
	public class RoomRequest extends Room
	{
		public static final String DESCRIPTION =  "Description";
		public static final String REQUEST_DISPLAYNAME =  "RequestDisplayName";
		public static final String REQUEST_DATE = "RequestDate";

	}
	
	public class Room
	{
		public static final String ROOM_ID =  "RoomID";
		public static final String ROOM_NAME =  "RoomName";
		public static final String OWNER_NAME = "OwnerName";
		public static final String ROOM_THUMBNAIL =  "ThumnailUrl";
		public static final String TOTAL_MEMBER = "TotalUsers";
		public static final String AVATAR = "ImageAvatar";
		public static final String IS_FAVORITE = "IsFavorite";
	}
		
	public class Media
	{
		public static final String MEDIA ="";
	}
	
	public class Noti
	{
		/**
		 * CHAT through ROOM_CHAT are notification type values; NOTIID is a separate field name,
		 * not a type.
		 */
		public static final String CHAT ="chat";
		public static final String FRIEND ="friend";
		public static final String CONTACT_REQUEST ="ContactRequest";
		public static final String ROOM ="room";
		public static final String ROOM_REQUEST ="RoomRequest";
		public static final String ROOM_CHAT ="roomChat";

		public static final String NOTIID ="NotificationID";

	}
	
	/**
	 * The only static nested holder; mapMonth builds a new map on every call, so a caller can
	 * change its copy without affecting others.
	 */
	public static class Months
	{
		public static HashMap<String, String> mapMonth()
		{
			HashMap<String, String> months = new HashMap<String, String>();
			// Keys are month numbers without a leading zero: get("3") gives "Mar", while get("03")
			// gives null.
			months.put("1", "Jan");
			months.put("2", "Feb");
			months.put("3", "Mar");
			months.put("4", "Apr");
			months.put("5", "May");
			months.put("6", "Jun");
			months.put("7", "Jul");
			months.put("8", "Aug");
			months.put("9", "Sep");
			months.put("10", "Oct");
			months.put("11", "Nov");
			months.put("12", "Dec");
			
			return months;
		}
	
	}
	
	public class Utils
	{
		/**
		 * These follow SimpleDateFormat letters: E is the day-of-week text, MMM the short month,
		 * and k an hour from 1 to 24, so five minutes past midnight prints as "24:05" under
		 * timePattern.
		 */
		public static final String datePattern = "E, MMM dd, yyyy";
		public static final String timePattern = "k:mm";
		public static final String dateTimePattern = "E, MMM dd, yyyy-k:mm:ss";
		
	}

	/**
	 * The data key comes in three casings, so a lookup must use the one that matches the response
	 * being read.
	 */
	public class JsonKey
	{
		public static final String RESULT_SMALL = "result";
		public static final String DESCRIPTION = "description";
		public static final String DATA_CAP = "DATA";
		public static final String DATA_CAMEL_CASE = "Data";
		public static final String DATA_SMALL = "data";
		public static final String PERSONAL_PROFILE = "PersonalProfile";


	}
	
	public class Menus
	{
		/**
		 * These are display labels, so any comparison against them depends on the exact wording,
		 * spaces and case.
		 */
		public static final String CHAT = "Private chat";
		public static final String GROUPCHAT = "GroupChat";
		public static final String VOICE_CALL = "Voice call";
		public static final String ADD_CONTACT = "Add Contact";
		public static final String REMOVE_CONTACT = "Delete Contact";
		public static final String INVITE_ROOM = "Invite to co-view";
		public static final String OPEN_FRIEND_ROOM = "Open Room";
		public static final String INFO = "Profile info";
		public static final String FLAG_USER = "Flag this user";
		public static final String STATUS = "Status";
		public static final String LOG_OUT = "Logout";
		public static final String JOIN_ROOM = "Join Room";

		public static final String USER_PROFILE = "UserProfile";
		public static final String CHANGE_PWD = "ChangePwd";
		
		public static final String REMOVE_GUEST = "Remove co-viewing";

		

	}
	
	
	
}

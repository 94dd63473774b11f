/*
 * Holds one Engine per process, created on first getInstance(), that owns the SIP stack's
 * services, the screen service and the main activity. start() starts the SIP and screen services
 * and registers for invite events; stop() undoes both and refreshes the notification. Each invite
 * event looks up its session by the id in the intent, brings the call screen forward for an
 * incoming call and redraws the call notification. refreshAVCallNotif finds whichever session is
 * active and builds the notification from it, with a tap that opens the main activity on that
 * call, so it needs setMainActivity() to have been called first.
 */
package org.fenvavia.imsdroid;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.telmero.peldanor.callcenter.R;
import com.telmero.peldanor.callcenter.activities.VPopupAV;
import com.telmero.peldanor.callcenter.service.CallConstants;

import org.fenvavia.imsdroid.Services.IScreenService;
import org.fenvavia.imsdroid.Services.Impl.ViewScreenService;
import org.fenvavia.ngn.NgnApplication;
import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.services.INgnSipService;
import org.fenvavia.ngn.services.impl.NgnConfigurationService;
import org.fenvavia.ngn.services.impl.NgnContactService;
import org.fenvavia.ngn.services.impl.NgnSipService;
import org.fenvavia.ngn.sip.NgnAVSession;
import org.fenvavia.ngn.utils.NgnPredicate;

/**
 * The app's engine, one per process: the SIP stack's services (kept across stop and start), the
 * screen service that shows calls as popups, and the main activity screens are shown from. While
 * started it follows the calls: an incoming call brings the home screen forward with the call's
 * "session-id", and the call notification tracks the call in progress.
 */
public class Engine {
	/**
	 * One fixed id, so every refresh replaces the same notification and cancel removes it; it is
	 * also the PendingIntent's request code.
	 */
	private static final int NOTIF_AVCALL_ID = 19833892;
	private static final String CHANNEL_ID = "calls";
	private static Engine sInstance;

	private final NgnConfigurationService mConfigurationService = new NgnConfigurationService();
	private final NgnSipService mSipService = new NgnSipService(mConfigurationService);
	private final NgnContactService mContactService = new NgnContactService();
	private final IScreenService mScreenService = new ViewScreenService();
	private Activity mMainActivity;
	private boolean mStarted;

	/**
	 * Runs for every invite event while the engine is started.
	 */
	private final BroadcastReceiver mInviteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An intent without the id reads as -1.
			NgnAVSession session = NgnAVSession.getSession(intent.getLongExtra(NgnAVSession.EXTRA_SESSION_ID, -1));
			// Only an incoming call raises the call screen; every other event just redraws the
			// notification with the plain call icon.
			if (session != null && session.getState() == NgnAVSession.InviteState.INCOMING) {
				mScreenService.bringToFront(CallConstants.ACTION_SHOW_AVSCREEN, new String[] { "session-id", Long.toString(session.getId()) });
				refreshAVCallNotif(R.drawable.call_incoming_45);
			} else {
				refreshAVCallNotif(R.drawable.phone_call_25);
			}
		}
	};

	/**
	 * Later calls return the same instance, so its services and main activity persist across stop
	 * and start.
	 */
	public static Engine getInstance() {
		if (sInstance == null) {
			sInstance = new Engine();
		}
		return sInstance;
	}

	public boolean start() {
		if (!mStarted) {
			// The && skips starting the screen service when the SIP service fails, and mStarted
			// stays false.
			mStarted = mSipService.start() && mScreenService.start();
			NgnApplication.getContext().registerReceiver(mInviteReceiver, new IntentFilter(NgnAVSession.ACTION_INVITE_EVENT));
		}
		return mStarted;
	}

	public boolean stop() {
		if (mStarted) {
			// The receiver goes first, so no invite event is handled while the services stop.
			NgnApplication.getContext().unregisterReceiver(mInviteReceiver);
			mSipService.stop();
			mScreenService.stop();
			mStarted = false;
			// Redraws the notification for whatever call is still active, or removes it.
			refreshAVCallNotif(R.drawable.phone_call_25);
		}
		// Always true, whether or not the engine was running.
		return true;
	}

	public boolean isStarted() {
		return mStarted;
	}

	public INgnSipService getSipService() {
		return mSipService;
	}

	public INgnConfigurationService getConfigurationService() {
		return mConfigurationService;
	}

	public NgnContactService getContactService() {
		return mContactService;
	}

	public IScreenService getScreenService() {
		return mScreenService;
	}

	public Activity getMainActivity() {
		return mMainActivity;
	}

	public void setMainActivity(Activity mainActivity) {
		mMainActivity = mainActivity;
	}

	/**
	 * Shows the call in progress in the notification, with the given icon; tapping it brings the
	 * home screen forward on that call. Without a call in progress the notification goes away.
	 */
	public void refreshAVCallNotif(int drawableRes) {
		Context context = NgnApplication.getContext();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NgnAVSession session = NgnAVSession.getSession(new NgnPredicate<NgnAVSession>() {
			@Override
			public boolean apply(NgnAVSession session) {
				return session.isActive();
			}
		});
		// Without an active call, or before a main activity is set, the notification is removed
		// instead of drawn.
		if (session == null || mMainActivity == null) {
			manager.cancel(NOTIF_AVCALL_ID);
			return;
		}
		Intent intent = new Intent(context, mMainActivity.getClass());
		// NEW_TASK is needed to start an activity from an application context; SINGLE_TOP and
		// REORDER_TO_FRONT bring a running main activity forward instead of creating another.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("action", CallConstants.ACTION_SHOW_AVSCREEN);
		// Same key and string form as the extra the invite receiver passes to bringToFront.
		intent.putExtra("session-id", Long.toString(session.getId()));
		// FLAG_UPDATE_CURRENT replaces the extras of the existing pending intent with this request
		// code, so a tap always opens the latest call; FLAG_IMMUTABLE declares its mutability,
		// which newer platform versions require.
		PendingIntent pending = PendingIntent.getActivity(context, NOTIF_AVCALL_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		// Notification channels exist from API 26; creating the same channel id again leaves one
		// channel.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.voice_call), NotificationManager.IMPORTANCE_HIGH));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// The title is the remote party and the text the call's state; ongoing keeps it from being
		// swiped away during the call.
		builder.setSmallIcon(drawableRes).setContentTitle(session.getRemotePartyUri()).setContentText(context.getString(VPopupAV.getStateText(session)))
				.setContentIntent(pending).setOngoing(true);
		manager.notify(NOTIF_AVCALL_ID, builder.build());
	}
}

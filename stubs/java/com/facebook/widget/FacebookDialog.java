/*
 * Stand-in for the Facebook SDK 3.x native dialogs (com.facebook.widget.FacebookDialog). These
 * dialogs run inside the Facebook app, which this device does not have: canPresentShareDialog says
 * so and present() fails the way the SDK does then.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;

import java.util.List;

public class FacebookDialog {

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public static class PendingCall {
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	public PendingCall present() {
		throw new FacebookException("Unable to create Intent; this likely means the Facebook app is not installed.");
	}

	public static class ShareDialogBuilder {

		public ShareDialogBuilder(Activity activity) {
		}

		/**
		 * The setters ignore their values, unlike the SDK builder, which passes them on to the
		 * share dialog.
		 */
		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public ShareDialogBuilder setFriends(List<String> friends) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}
}

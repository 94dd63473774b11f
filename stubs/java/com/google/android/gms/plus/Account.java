/*
 * Stand-in for Google Play services' Plus.AccountApi (com.google.android.gms.plus.Account): the
 * signed-in account's name, and forgetting which account the app picked.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class Account {

	Account() {
	}

	public void clearDefaultAccount(GoogleApiClient client) {
		Plus.picked = false;
	}

	public void revokeAccessAndDisconnect(GoogleApiClient client) {
		Plus.picked = false;
		client.disconnect();
	}

	public String getAccountName(GoogleApiClient client) {
		return client.isConnected() ? Plus.accountName : null;
	}
}

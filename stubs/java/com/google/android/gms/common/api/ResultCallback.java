/*
 * Stand-in for Google Play services (com.google.android.gms.common.api): receives a PendingResult.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {

	void onResult(R result);
}

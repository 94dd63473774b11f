/*
 * Stand-in for Google Play services' Plus.PeopleApi (com.google.android.gms.plus.People): the
 * signed-in person, and the people visible to that account, which are none for the device account.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.ArrayList;

public class People {

	public interface LoadPeopleResult {
		Status getStatus();

		PersonBuffer getPersonBuffer();
	}

	People() {
	}

	public PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient client, String pageToken) {
		final Status status = new Status(client.isConnected()
				? CommonStatusCodes.SUCCESS : CommonStatusCodes.SIGN_IN_REQUIRED);
		return new PendingResult<LoadPeopleResult>(new LoadPeopleResult() {
			@Override
			public Status getStatus() {
				return status;
			}

			@Override
			public PersonBuffer getPersonBuffer() {
				// Always empty, whatever the page token, where Play services returns the people
				// the account sees, a page at a time.
				return new PersonBuffer(new ArrayList<Person>());
			}
		});
	}

	public Person getCurrentPerson(GoogleApiClient client) {
		return client.isConnected() ? Plus.currentPerson : null;
	}
}

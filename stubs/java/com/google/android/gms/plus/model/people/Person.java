/*
 * Stand-in for Google Play services (com.google.android.gms.plus.model.people): a Google+ person.
 */
package com.google.android.gms.plus.model.people;

public class Person {

	private final String id;
	private final Name name;

	public Person(String id, String givenName, String familyName) {
		this.id = id;
		this.name = new Name(givenName, familyName);
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		// Joined from the name parts; Play services returns the profile's own display name.
		return name.getGivenName() + " " + name.getFamilyName();
	}

	public Name getName() {
		return name;
	}

	public static class Name {

		private final String givenName;
		private final String familyName;

		Name(String givenName, String familyName) {
			this.givenName = givenName;
			this.familyName = familyName;
		}

		public String getGivenName() {
			return givenName;
		}

		public String getFamilyName() {
			return familyName;
		}
	}
}

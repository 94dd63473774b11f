/*
 * Plain holder of a user's profile. Every field, including birth date, gender and status, is a
 * String with no parsing or checks, and each stays null until set. OwnerUserProfile extends it
 * with the logged-in user's presence id and SIP user.
 */
package com.telmero.peldanor.object;

/**
 * A user's profile as the server sends it; all fields are kept as text.
 */
public class PeldanorUserProfile {
	private String userId;
	private String displayName;
	private String profilePicture;
	private String presence;
	private String email;
	/**
	 * Kept as text in whatever form it was set; nothing here reads it as a date.
	 */
	private String birthDate;
	private String gender;
	private String country;
	private String city;
	private String status;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getProfilePicture() {
		return profilePicture;
	}
	public void setProfilePicture(String profilePicture) {
		this.profilePicture = profilePicture;
	}
	public String getPresence() {
		return presence;
	}
	public void setPresence(String presence) {
		this.presence = presence;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getBirthDate() {
		return birthDate;
	}
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}

/*
 * Holds one friend row as public, mutable fields; the constructor sets all but box, which starts
 * false until the row is ticked.
 */
package com.telmero.peldanor.slidemenu;

/**
 * One Facebook friend in the invite list: name, user id, picture URL and whether the row is ticked.
 */
public class FblistName {
	public String name;
	public String id;
	public String image;
	public boolean box;

	public FblistName(String name, String id, String image) {
		this.name = name;
		this.id = id;
		this.image = image;
	}
}

/*
 * Menu entry that adds an int image id to the id and label kept by its parent, and the no-argument
 * constructor leaves that id at 0.
 */
package com.telmero.peldanor.object;

public class MenuItem extends PeldanorMenuItem {
	private int ImageDrawable;
	
	public MenuItem() {
	}

	public MenuItem(String menuId, String menuLabel,int imageDrawable) {
		super(menuId,menuLabel);
		this.ImageDrawable = imageDrawable;
	}
	public int getImageDrawable() {
		return ImageDrawable;
	}

	public void setImageDrawable(int imageDrawable) {
		ImageDrawable = imageDrawable;
	}
}

/*
 * A menu entry whose id and label are fixed by the constructor and whose colour can change later.
 */
package com.telmero.peldanor.object;

import android.graphics.Color;

/**
 * Base of the menu entries: an id the menus dispatch on, a label, and the label's colour
 * (grey marks an unavailable entry).
 */
public class PeldanorMenuItem {
	private String menuId;
	private String menuLabel;
	/**
	 * Black unless setMenuColor changes it; the no-argument constructor leaves id and label null.
	 */
	private int menuColor = Color.BLACK;

	public PeldanorMenuItem() {
	}

	public PeldanorMenuItem(String menuId, String menuLabel) {
		this.menuId = menuId;
		this.menuLabel = menuLabel;
	}
	public String getMenuId() {
		return menuId;
	}
	public String getMenuLabel() {
		return menuLabel;
	}
	public int getMenuColor() {
		return menuColor;
	}
	public void setMenuColor(int menuColor) {
		this.menuColor = menuColor;
	}
}

/*
 * Menu entry holding only the id and label its parent keeps.
 */
package com.telmero.peldanor.object;

public class SettingMenuItem extends PeldanorMenuItem {
	public SettingMenuItem(String menuId, String menuLabel) {
		super(menuId, menuLabel);
	}

}

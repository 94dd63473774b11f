/*
 * Wraps a PopupWindow around an inflated layout that holds a title text and a frame for content.
 * The constructor builds the window once. setTitle and addContentView change its views in place,
 * show drops it down from an anchor, and dismiss closes it. The window is made focusable, which
 * lets the back key reach and close it.
 */
package com.telmero.peldanor.api.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmero.peldanor.R;

/**
 * Popup menu with a title and one content view, shown next to an anchor view. Touching outside
 * or pressing back closes it. Title and content may be changed while it is showing.
 */
public class QuickAction {
	private PopupWindow window;
	private TextView title;
	private FrameLayout content;

	public QuickAction(Context context) {
		View root = LayoutInflater.from(context).inflate(R.layout.quickaction, null);
		title = (TextView) root.findViewById(R.id.peldanor_menu_title);
		content = (FrameLayout) root.findViewById(R.id.peldanor_menu_content);
		// The title starts hidden and appears only once setTitle gives it non-empty text.
		title.setVisibility(View.GONE);
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background is what lets a touch outside the popup close it.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setOutsideTouchable(true);
	}

	public void setTitle(String text) {
		title.setText(text);
		// Null or "" hides the title row rather than leaving an empty line.
		title.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Replaces the content; a view still inside another parent is taken out of it first.
	 */
	public void addContentView(View view) {
		content.removeAllViews();
		// A view can have only one parent, and adding one still held by another group throws, so
		// it is detached first.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		content.addView(view);
	}

	/**
	 * Shows the popup below the anchor, or above it where there is no room below.
	 */
	public void show(View anchor) {
		// A second call while the popup is open does nothing, so the popup does not move to a new
		// anchor.
		if (!window.isShowing()) {
			window.showAsDropDown(anchor);
		}
	}

	public void dismiss() {
		window.dismiss();
	}
}

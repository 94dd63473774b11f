/*
 * A themed Dialog built from the dialog_message layout. It has a title, a content frame that
 * callers fill with addContentView, and two buttons that stay hidden until setLeftButton or
 * setRightButton is called. Dismissing the dialog empties the content frame and then tells the
 * optional OnChatDialogDismiss listener.
 */
package com.telmero.peldanor.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.interfaces.OnChatDialogDismiss;

public class PeldanorDialog extends Dialog {

	private TextView title;
	private FrameLayout content;
	private Button leftBtn;
	private Button rightBtn;
	/**
	 * Set only by the constructor that takes a theme and a listener. It is null for every other
	 * constructor.
	 */
	private OnChatDialogDismiss chatDialogDismiss;

	public PeldanorDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}
	
	public PeldanorDialog(Context context, int theme) {
		super(context,theme);
		init();
	}
	
	public PeldanorDialog(Context context, int theme,	OnChatDialogDismiss chatDialog) {
		super(context,theme);
		chatDialogDismiss = chatDialog;
		init();
	}

	public PeldanorDialog(Context context) {
		// Uses the custom dialog theme when no theme is given.
		super(context, R.style.Theme_CustomDialog);
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_message);
		title = (TextView) findViewById(R.id.peldanor_dialog_title);
		content = (FrameLayout) findViewById(R.id.peldanor_dialog_content);
		leftBtn = (Button) findViewById(R.id.btn_left);
		rightBtn = (Button) findViewById(R.id.btn_right);
		// Both buttons start hidden, so a dialog with no buttons shows only its title and content.
		leftBtn.setVisibility(View.GONE);
		rightBtn.setVisibility(View.GONE);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Writes to the layout's own title view instead of the window title.
		this.title.setText(title);
	}

	public void addContentView(View v) {
		content.addView(v);
	}
	
	public void removeContentView() {
		content.removeAllViews();
	}

	public void setRightButton(CharSequence text, View.OnClickListener onClick) {
		// Makes the button visible and replaces any earlier text and click listener.
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText(text);
		rightBtn.setOnClickListener(onClick);
	}
	
	public void setLeftButton(CharSequence text, View.OnClickListener onClick) {
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setText(text);
		leftBtn.setOnClickListener(onClick);
	}
	
	public void removeRightButton() {
		rightBtn.setVisibility(View.GONE);
	}
	
	public void removeLeftButton() {
		leftBtn.setVisibility(View.GONE);
	}

	public void rightButtonSetText(CharSequence text) {
		rightBtn.setText(text);
	}
	
	public void leftButtonSetText(CharSequence text) {
		leftBtn.setText(text);
	}

	public Button getRigthButton() {
		return rightBtn;
	}
	
	public Button getLeftButton() {
		return leftBtn;
	}

	@Override
	public void dismiss() {
		// Removing the content views first frees a shared view, such as a reused layout, so it can
		// be added to another parent later. The listener runs before the dialog closes.
		content.removeAllViews();
		if (chatDialogDismiss != null) chatDialogDismiss.onDismiss();
		super.dismiss();
	}
	
}

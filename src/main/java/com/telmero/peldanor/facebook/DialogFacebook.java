/*
 * Wraps a fixed dialog layout that has a title, a content frame and two buttons, which start
 * hidden. Callers put their own views into the frame and reveal a button by giving it text and a
 * click listener. dismiss empties the frame before closing, so a view shown here can be added to
 * another parent afterwards.
 */
package com.telmero.peldanor.facebook;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmero.peldanor.R;

public class DialogFacebook extends Dialog{

    private TextView title;
    private FrameLayout content;
    private Button leftBtn,rightBtn;

    public DialogFacebook(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public DialogFacebook(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * The one-argument form applies the app's custom dialog style; the other two constructors take
     * the caller's theme or cancel settings instead.
     */
    public DialogFacebook(Context context) {
        super(context, R.style.Theme_CustomDialog);
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_facebook);
        title=(TextView) findViewById(R.id.peldanor_dialog_title);
        content=(FrameLayout) findViewById(R.id.peldanor_dialog_content);
        leftBtn=(Button) findViewById(R.id.btn_left);
        rightBtn=(Button) findViewById(R.id.btn_right);

        // Neither button shows until setLeftButton or setRightButton makes it visible.
        leftBtn.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
    }

    /**
     * Writes into the layout's own title view and does not call super, so the window title is left
     * unchanged.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void addContentView(View v){
        content.addView(v);
    }

    public void removeContentView(){
        content.removeAllViews();
    }

    public void setRightButton(CharSequence text,View.OnClickListener onClick){
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(text);
        rightBtn.setOnClickListener(onClick);
    }

    public void setLeftButton(CharSequence text,View.OnClickListener onClick){
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setText(text);
        leftBtn.setOnClickListener(onClick);
    }

    /**
     * Only hides the button; its text and listener stay set.
     */
    public void removeRightButton(){
        rightBtn.setVisibility(View.GONE);
    }

    public void removeLeftButton(){
        leftBtn.setVisibility(View.GONE);
    }

    public void rightButtonSetText(CharSequence text){
        rightBtn.setText(text);
    }

    public void leftButtonSetText(CharSequence text){
        leftBtn.setText(text);
    }

    public Button getRigthButton(){
        return rightBtn;
    }

    public Button getLeftButton(){
        return leftBtn;
    }

    /**
     * Clearing the frame detaches the added view, because Android throws IllegalStateException
     * when a view that still has a parent is added again.
     */
    @Override
    public void dismiss() {
        content.removeAllViews();
        super.dismiss();
    }
}

/*
 * Lets a signed-in user change their password: three fields hold the current, new and retyped
 * password, and both the Save button and the keyboard Done action on the retyped field run the
 * same checks. Text watchers on the new and retyped fields keep a shared two-slot validity array
 * up to date. Each check first makes sure no field is blank, then reads that array, then compares
 * the two new entries. Only when all pass is the change sent to UserManagement with the user ID
 * and access key from the saved session. Success closes the screen, and failure shows the server
 * message and a toast.
 */
package com.telmero.peldanor.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditPasswordActivity extends Activity implements View.OnClickListener  {
	private EditText currentPassword;
	private EditText newPassword;
	private EditText retypePassword;
	private Button cancel;
	private Button save;
	// Validity of the new and the retyped password
	private boolean[] isValidPwd = { true, true };


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pwd_change);

			init();
		
		
	}

	/**
	 * Views are bound before initListener and isValidatePwd run, because both dereference these
	 * fields.
	 */
	private void init() {
		currentPassword = (EditText) findViewById(R.id.editpassword_curent_pwd);
		newPassword = (EditText) findViewById(R.id.editpassword_new_pwd);
		retypePassword = (EditText) findViewById(R.id.editpassword_retype_new_pwd);
		cancel = (Button) findViewById(R.id.edit_password_cancel_btn);
		save = (Button) findViewById(R.id.edit_password_save_btn);
		
		initListener();


		// Called here so that the InputValidator watchers get attached to the new and retyped
		// fields; the returned flag is ignored.
		isValidatePwd();

	}
	

	private void initListener() {
		cancel.setOnClickListener(this);
		save.setOnClickListener(this);
		
		// Done or Enter on the retyped field runs the same check chain as the Save button, so the
		// form can be submitted from the keyboard.
		retypePassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// event is null for plain IME actions, hence the null check before reading the key
				// code.
				if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

					if (!isEmptyPassword()) {
						if (isValidatePwd()) {
							if (newPassword.getText().toString().trim().compareTo(retypePassword.getText().toString().trim()) == 0) {
								changePassword();
							} else {
								Toast.makeText(getBaseContext(), "New Password and Retypepassword not much!", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getBaseContext(), "Incorrect data.", Toast.LENGTH_LONG).show();
						}
					}

					// The action is reported as handled whether or not the checks passed.
					handled = true;
				}
				return handled;
			}
		});
		
	}
	

	/**
	 * Returns true only if both slots of isValidPwd are true. The slots start true, so a field
	 * never typed in counts as valid until its watcher marks it otherwise.
	 */
	private boolean isValidatePwd() {

		newPassword.addTextChangedListener(new InputValidator(newPassword));
		retypePassword.addTextChangedListener(new InputValidator(retypePassword));

		boolean isValid = true;

		// Acts as a logical AND: for {true, false}, isValid turns false at the second slot.
		for (boolean v : isValidPwd) {
			if (isValid && v) {
				isValid = true;
			} else {
				isValid = false;
			}
		}

		return isValid;
	}
	
	/**
	 * Checks the fields in order and toasts only the first blank one; trimming means a field of
	 * spaces counts as blank.
	 */
	private boolean isEmptyPassword() {
		boolean state = false;
		if (currentPassword.getText().toString().trim().equals("")) {
			Toast.makeText(this, "Your password is empty!", Toast.LENGTH_SHORT).show();
			state = true;
		} else if (newPassword.getText().toString().trim().equals("")) {
			Toast.makeText(EditPasswordActivity.this, "Your new password is empty!", Toast.LENGTH_SHORT).show();
			state = true;
		} else if (retypePassword.getText().toString().trim().equals("")) {
			Toast.makeText(EditPasswordActivity.this, "Your Retype password is empty!", Toast.LENGTH_SHORT).show();
			state = true;
		}
		
		return state;
	}

	
	/**
	 * UserID and AccessKey are read from the saved session on each call, and trimmed field values
	 * are sent.
	 */
	private void changePassword() {

		UserManagement userManagement = UserManagement.getUser();
		SessionManager session = new SessionManager(EditPasswordActivity.this);
		userManagement.changePassword((String) session.getUserDetails().get("UserID"), currentPassword.getText().toString().trim(), newPassword.getText()
				.toString().trim(), (String) session.getUserDetails().get("AccessKey"), new OnPeldanorEventListener() {

			@Override
			public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {

				// The toast and finish are posted with runOnUiThread so they run on the UI thread
				// whichever thread delivers the callback.
				EditPasswordActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(EditPasswordActivity.this, "Password updated Scuessfully", Toast.LENGTH_LONG).show();
					EditPasswordActivity.this.finish();
					}
				});

			}

			@Override
			public void isFail(final JSONObject message) {

                // The server's own message is shown here, before the generic failure toast is
                // posted.
                PeldanorToastMessage afinosmsg = new PeldanorToastMessage(EditPasswordActivity.this);
                afinosmsg.showMessage(message);
                
				EditPasswordActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(EditPasswordActivity.this, "Password updated Fail", Toast.LENGTH_LONG).show();
					}
				});

			}

		});

	}


/**
 * Watches one field; that field's ID selects which slot of isValidPwd it updates.
 */
private class InputValidator implements TextWatcher {
	private TextView et;

	private InputValidator(TextView editText) {
		this.et = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// An empty field leaves its slot unchanged, so clearing a field keeps its last verdict;
		// isEmptyPassword catches that case first.
		if (s.length()!= 0) {
			switch (et.getId()) {
			
			case R.id.editpassword_new_pwd:
				// Requires 6 to 15 characters, each a letter, digit or one of ! # $ % @ , . ; _ -.
				// For example, "abc12" has 5 characters and sets slot 0 false, while "abc123" sets
				// it true.
				if (!Pattern.matches("^[a-zA-Z0-9!#$%@,.;_-]{6,15}$", s)) {
					et.setError("More than 5 characters. Valid special character (!#$%@,.:;_-)");
					isValidPwd[0] = false;
				} else {
					isValidPwd[0] = true;
				}
				break;

			case R.id.editpassword_retype_new_pwd:
				if (!Pattern.matches("^[a-zA-Z0-9!#$%@,.;_-]{6,15}$", s)) {
					et.setError("More than 5 characters. Valid special character (!#$%@,.:;_-)");
					isValidPwd[1] = false;
				} else {
					isValidPwd[1] = true;
				}
				break;

			}

		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

/**
 * Cancel closes without saving. Save runs the checks and then hides the soft keyboard whatever the
 * outcome.
 */
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.edit_password_cancel_btn:
		this.finish();
		break;
		
	case R.id.edit_password_save_btn:
		if (!isEmptyPassword()) {
			if (isValidatePwd()) {
				// compareTo returns 0 only when the trimmed strings are equal.
				if (newPassword.getText().toString().trim().compareTo(retypePassword.getText().toString().trim()) == 0) {
					changePassword();
				} else {
					Toast.makeText(v.getContext(), "New Password and Retypepassword not much!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(v.getContext(), "Incorrect data.", Toast.LENGTH_LONG).show();
			}
		}


		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
		  imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		break;
	}
	
}



}

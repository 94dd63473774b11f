/*
 * Runs the sign-up screen: it collects account fields, checks them, sends a registration request
 * through UserManagement, and returns to SignInActivity on success or cancel. Each field check
 * runs when the field loses focus; the submit button and the keyboard actions run the same checks
 * before SignUp. Two maps keyed by the field constants carry state between the listeners:
 * mapValidateMsg holds the error text shown in a popup when a field is focused again, and
 * mapValidateField holds the validity flags that isValidate reads. A background thread polls
 * connectivity every two seconds, opens the settings screen when the device goes offline, and
 * reconnects and logs in again when it comes back. isIntent tells onDestroy whether to keep the
 * server connection open for the next screen.
 */
package com.telmero.peldanor.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.api.interfaces.ConnectionListener;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.utils.PeldanorDialog;
import com.telmero.peldanor.utils.ConnectionDetector;
import com.telmero.afinoslib.apps.MyAppVisible;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends Activity {
	private LayoutInflater inflater;
	private EditText signupFirstnameEt, signupLastnameEt, signupUserNameEt,
			signupPasswordEt, signupRetypePasswordEt, signupEmailEt,
			signupCityEt;
	private RadioGroup genderRadioGroup;
	private RadioButton genderRadioButton;
	private Button signupSubmitBtn, signupCancelBtn;
	private ProgressDialog dialogProgress;
	/**
	 * Error text per field key. An empty string means the field has no message, so focusing that
	 * field shows no popup.
	 */
	private HashMap<String, String> mapValidateMsg;
	/**
	 * Validity flag per field key. The flags start true, so the form counts as valid until a
	 * focus-loss check fails; isValidate turns false as soon as any flag is false.
	 */
	private HashMap<String, Boolean> mapValidateField;
	private Spinner countrySpinner;
	private TextView dateBirth_tv;
	/**
	 * Birth date as month/day/year, set only by the Save button in pickBirthday. It stays null
	 * until then, and SignUp passes it to register as it is.
	 */
	private String strDateBirth;
	private TextView countinous,termOfServiceCountinous_tv, termOfUse, privacyPolicy;
	private WebView termService;
	private View termOfUseView;
	private static final String FIRST_NAME = "firstname";
	private static final String LAST_NAME = "lastname";
	private static final String USER_NAME = "username";
	private static final String PASSWORD = "password";
	private static final String RETYPE_PASSWORD = "retype";
	private static final String EMAIL = "email";
	private static final String CITY = "city";
	private static final String BIRTHDAY = "birthday";
	/**
	 * Placeholder label placed at index 0 of the country spinner. SignUp turns it into a null
	 * country.
	 */
	private final String SELECT_COUNTRY = "Choose Country";
	private ConnectionManager connectionManager;
	/**
	 * Volatile so the polling loop sees onDestroy clear the field.
	 */
	private volatile Thread thread;
	private ProgressBar termServiceprogressbar;
	/**
	 * Last connectivity state the poller acted on. It starts true, so the first offline poll opens
	 * settings once, and it stays false until the connection returns.
	 */
	private boolean connectionState = true;
	/**
	 * Keeps the polling loop running; onDestroy sets it false.
	 */
	private volatile boolean listenConnection = true;
	/**
	 * Set to true just before moving to SignInActivity, so onDestroy leaves the connection open
	 * for that screen.
	 */
	private boolean isIntent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_layout);

		isIntent = false;

		connectionManager = new ConnectionManager();
		// On an error the listener reconnects and then pauses the calling thread for 500 ms. On a
		// connect it logs in again.
		connectionManager.handleConnection(new ConnectionListener() {

			@Override
			public void isError() {
				connectionManager.reconnect();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

			}

			@Override
			public void isDisconnected() {

			}

			@Override
			public void isConnected() {
				ConnectionDetector.reLogin();
			}
		});

		// init must run first because it binds the views and fills both maps, and initEvenListner
		// attaches listeners to those views; in the other order the listener setup would hit null
		// fields.
		init();
		initEvenListner();
		isValidate();

		listenConnection = true;
		// connectionStateReporter only builds the thread and assigns it to the field; the next
		// line starts it.
		connectionStateReporter();
		thread.start();
	}

	private void connectionStateReporter() {
		// One detector instance is created here and reused on every poll.
		final ConnectionDetector c = new ConnectionDetector(this);
		thread = new Thread(new Runnable() {

			@Override
			public void run() {
				while (listenConnection) {
					// The loop body runs only while the field still points at this thread.
					// onDestroy sets listenConnection to false before clearing the field, so once
					// the field is seen cleared the loop ends on its next check.
					if (thread == Thread.currentThread()) {
						// While offline, settings opens only on the first poll, because
						// connectionState then turns false and blocks the branch until the device
						// is back online.
						if (!c.isConnectingToInternet()) {
							if (connectionState) {
								// Opening settings is posted to the UI thread, since this loop
								// runs on the worker thread.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										c.openSettingMenu(SignUpActivity.this);
									}
								});
								connectionState = false;
							}
						} else { // if connected
							// First poll after an outage: reconnect, wait 500 ms, post the
							// re-login to the UI thread, then record the connected state so this
							// runs only once per recovery.
							if (!connectionState) {

								connectionManager.reconnect();

								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}

								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										System.out
												.println("relogin in signup activity");
										ConnectionDetector.reLogin();

									}
								});
								connectionState = true;
							}
						}
						try {
							// Polling interval of two seconds; an interrupt is only logged and the
							// loop goes on.
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}
			}
		});
	}

	private void init() {
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		signupUserNameEt = (EditText) findViewById(R.id.signup_username_et);
		signupFirstnameEt = (EditText) findViewById(R.id.signup_firstname_et);
		signupLastnameEt = (EditText) findViewById(R.id.signup_lastname_et);
		signupPasswordEt = (EditText) findViewById(R.id.signup_password_et);
		signupRetypePasswordEt = (EditText) findViewById(R.id.signup_retypass_et);
		signupEmailEt = (EditText) findViewById(R.id.signup_email_et);
		genderRadioGroup = (RadioGroup) findViewById(R.id.signup_gender_radio);
		genderRadioButton = (RadioButton) findViewById(R.id.signup_radiomale);
		signupCityEt = (EditText) findViewById(R.id.signup_city_et);
		countrySpinner = (Spinner) findViewById(R.id.signup_country_spinner);

		// Spinner Drop down elements
		List<String> lables = getAllCountries();
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables);
		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Attach data adapter to spinner
		countrySpinner.setAdapter(dataAdapter);

		// Bind Component For DateBirth
		dateBirth_tv = (TextView) findViewById(R.id.dateBirth_tv);
		// init continous button;
		countinous = (TextView) findViewById(R.id.countinous);
		termOfServiceCountinous_tv = (TextView) findViewById(R.id.term_service_countinous);
		termOfUse = (TextView)findViewById(R.id.term_of_use);
		privacyPolicy = (TextView)findViewById(R.id.privacy_policy);
		// Inflated once with no parent and then shared by both the terms and privacy dialogs,
		// together with its WebView and progress bar.
		termOfUseView = inflater.inflate(R.layout.term_of_use_webview, null);
		termService = (WebView)termOfUseView.findViewById(R.id.term_of_use_id);
		termServiceprogressbar = (ProgressBar)termOfUseView.findViewById(R.id.term_service_progressbar);
		// Submit Form Sign Up;
		signupSubmitBtn = (Button) findViewById(R.id.signup_submit_btn);
		signupCancelBtn = (Button) findViewById(R.id.signup_cancel_btn);

		// Every message starts empty, so no popup appears before a check has failed.
		mapValidateMsg = new HashMap<String, String>();
		mapValidateMsg.put(FIRST_NAME, "");
		mapValidateMsg.put(LAST_NAME, "");
		mapValidateMsg.put(USER_NAME, "");
		mapValidateMsg.put(PASSWORD, "");
		mapValidateMsg.put(RETYPE_PASSWORD, "");
		mapValidateMsg.put(EMAIL, "");
		mapValidateMsg.put(CITY, "");

		mapValidateField = new HashMap<String, Boolean>();
		mapValidateField.put(FIRST_NAME, true);
		mapValidateField.put(LAST_NAME, true);
		mapValidateField.put(USER_NAME, true);
		mapValidateField.put(PASSWORD, true);
		mapValidateField.put(RETYPE_PASSWORD, true);
		mapValidateField.put(EMAIL, true);
		mapValidateField.put(CITY, true);
	}

	/**
	 * Shared by the submit and cancel buttons and dispatched by view id.
	 */
	private View.OnClickListener Onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.signup_cancel_btn:
				// Sets isIntent before onDestroy runs, so leaving for the sign-in screen keeps the
				// server connection open.
				finish();
				isIntent = true;
				startActivity(new Intent(SignUpActivity.this,
						SignInActivity.class));

				break;
			case R.id.signup_submit_btn:
				// Making each field non-focusable clears focus from the field being edited, which
				// runs its focus-loss check before the form is judged; focusable-in-touch-mode
				// lets the user tap the fields again afterwards.
				setFocusEditText();

				// isEmpty marks every missing field. The request is sent only when nothing is
				// missing and no flag is false.
				if (!isEmpty()) {
					if (isValidate()) {
						SignUp();

					} else {
						Toast.makeText(v.getContext(), "Incorrect data", 1)
								.show();
					}
				}
				break;
			}
		}
	};

	@SuppressLint("SetJavaScriptEnabled") @SuppressWarnings("deprecation")
	private void initEvenListner() {
		signupSubmitBtn.setOnClickListener(Onclick);
		signupCancelBtn.setOnClickListener(Onclick);

		signupCityEt
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Runs on the Done action or an Enter key-down. It takes the same path as
						// the submit button and returns true to consume the event.
						boolean handle = false;
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| (event.getAction() == KeyEvent.ACTION_DOWN && event
										.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							setFocusEditText();
							if (!isEmpty()) {
								if (isValidate()) {
									SignUp();

								} else {
									Toast.makeText(SignUpActivity.this,
											"Incorrect data!", 1).show();
								}
							}
							handle = true;
						}
						return handle;
					}
				});
		// Country Spinner listener
		countrySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Position 0 is the placeholder, so only choosing a real country resets the
				// spinner background to white.
				if (position != 0) {
					countrySpinner.setBackgroundColor(Color.WHITE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Gender Check Radio Button
		genderRadioGroup
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Keeps the button of the checked gender. init sets it to the male button,
						// so SignUp sends male unless the user changes it.
						genderRadioButton = (RadioButton) findViewById(checkedId);
					}
				});
		// Validate Text Change
		validateListener();

		// The first tap hides this label and shows the terms-of-service text in its place.
		countinous.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				countinous.setVisibility(View.INVISIBLE);
				termOfServiceCountinous_tv.setVisibility(View.VISIBLE);
			}
		});
		// Opens a dialog with the shared WebView loading the terms page. JavaScript is enabled,
		// and WebClient hides the progress bar once the page has loaded.
		termOfUse.setOnClickListener(new OnClickListener() {
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void onClick(View v) {
				PeldanorDialog dia = new PeldanorDialog(v.getContext());
				dia.setTitle("Terms of Use");
				dia.addContentView(termOfUseView);
				termService.getSettings().setJavaScriptEnabled(true);
				termService.loadUrl("http://app.example/index.php/terms-of-use");
				termService.setWebViewClient(new WebClient());
				dia.show();
			}
		});
		// Same as the terms dialog, but it loads the privacy page into the same shared view.
		privacyPolicy.setOnClickListener(new OnClickListener() {
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void onClick(View v) {
				PeldanorDialog dia = new PeldanorDialog(v.getContext());
				dia.setTitle("Privacy Policy");
				dia.addContentView(termOfUseView);
				termService.getSettings().setJavaScriptEnabled(true);
				termService.loadUrl("http://app.example/index.php/privacy");
				termService.setWebViewClient(new WebClient());
				dia.show();
			}
		});
		// The Send action hides the soft keyboard first and then runs the same checks and submit
		// path as the button.
		signupEmailEt
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handle = false;
						if (actionId == EditorInfo.IME_ACTION_SEND) {
							InputMethodManager imm = (InputMethodManager) v
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

							setFocusEditText();
							if (!isEmpty()) {
								if (isValidate()) {
									SignUp();

								} else {
									Toast.makeText(v.getContext(),
											"Incorrect data", 1).show();
								}
							}
							handle = true;
						}
						return handle;
					}
				});
	}

	/**
	 * Hides the shared progress bar when any page finishes loading in the terms WebView.
	 */
	private class WebClient extends WebViewClient {   
		@Override   
		public void onPageFinished(WebView view, String url) {
		     super.onPageFinished(view, url);
		     termServiceprogressbar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Four fields share one popup and one text view. When a field gains focus, its stored message,
	 * if any, is shown below it at the field's width. When it loses focus, the field is checked,
	 * its border, message and flag are updated, and the popup is dismissed.
	 */
	private void validateListener() {

		final PopupWindow errorTips = new PopupWindow();
		final TextView textTips = new TextView(this);
		errorTips.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		textTips.setPadding(5, 5, 5, 5);
		textTips.setGravity(Gravity.RIGHT);
		textTips.setTextColor(Color.WHITE);
		textTips.setBackgroundResource(R.drawable.invalid_message);

		// Username listener
		signupUserNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							if (!mapValidateMsg.get(USER_NAME).equals("")) {
								textTips.setText(mapValidateMsg.get(USER_NAME));
								errorTips.setContentView(textTips);
								errorTips.setWidth(v.getMeasuredWidth());
								errorTips.showAsDropDown(signupUserNameEt);
							}
						} else {
							// An empty username only gets a red border and a message; the flag is
							// not changed here, and isEmpty catches the blank field on submit.
							// Otherwise the name must be 1 to 25 letters, digits, dots, spaces,
							// underscores or hyphens: "john_doe" passes, and "john@doe" fails and
							// sets the flag false.
							if (signupUserNameEt.getText().toString().equals("")) {
								signupUserNameEt.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(USER_NAME,
										"Your username can't empty!");
							} else if (!Pattern.matches(
									"^[a-zA-Z0-9. _-]{1,25}$", signupUserNameEt
											.getText().toString())) {
								signupUserNameEt
										.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(USER_NAME,
										"Name invalid special character!");
								mapValidateField.put(USER_NAME, false);
							} else {
								signupUserNameEt.setBackgroundColor(Color.WHITE);
								mapValidateMsg.put(USER_NAME, "");
								mapValidateField.put(USER_NAME, true);
							}
							errorTips.dismiss();
						}
					}
				});

		// Password listener
		signupPasswordEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							if (!mapValidateMsg.get(PASSWORD).equals("")) {
								textTips.setText(mapValidateMsg.get(PASSWORD));
								errorTips.setContentView(textTips);
								errorTips.setWidth(v.getMeasuredWidth());
								errorTips.showAsDropDown(signupPasswordEt);
							}

						} else {
							// The password must be 6 to 15 characters from letters, digits, space
							// and !#$%@,.;_- : "abc12" (5 characters) fails, and "abc123" passes.
							if (signupPasswordEt.getText().toString().equals("")) {
								signupPasswordEt.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(PASSWORD,
										"Please input your password!");
							} else if (!Pattern.matches(
									"^[a-zA-Z0-9 !#$%@,.;_-]{6,15}$",
									signupPasswordEt.getText().toString())) {
								signupPasswordEt.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(PASSWORD,
										"Need more than 5 characters, invalid special characters");
								mapValidateField.put(PASSWORD, false);
							} else {
								signupPasswordEt.setBackgroundColor(Color.WHITE);
								mapValidateMsg.put(PASSWORD, "");
								mapValidateField.put(PASSWORD, true);

							}
							errorTips.dismiss();
						}
					}
				});

		// Retype Password Listener
		signupRetypePasswordEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							if (!mapValidateMsg.get(RETYPE_PASSWORD).equals("")) {
								textTips.setText(mapValidateMsg
										.get(RETYPE_PASSWORD));
								errorTips.setContentView(textTips);
								errorTips.setWidth(v.getMeasuredWidth());
								errorTips.showAsDropDown(signupRetypePasswordEt);
							}
						} else {
							// The retype is compared with the password text as it is when the
							// retype field loses focus.
							if (signupRetypePasswordEt.getText().toString()
									.equals("")) {
								signupRetypePasswordEt.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(RETYPE_PASSWORD,
										"Retype your password");
							} else if (!signupRetypePasswordEt.getText()
									.toString()
									.equals(signupPasswordEt.getText()
											.toString())) {
								signupRetypePasswordEt.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(RETYPE_PASSWORD,
										"Password not match!");
								mapValidateField.put(RETYPE_PASSWORD, false);
							} else {

								signupRetypePasswordEt.setBackgroundColor(Color.WHITE);
								mapValidateMsg.put(RETYPE_PASSWORD, "");
								mapValidateField.put(RETYPE_PASSWORD, true);

							}
							errorTips.dismiss();
						}
					}
				});

		// Email listener
		signupEmailEt.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {

						if (hasFocus) {
							if (!mapValidateMsg.get(EMAIL).equals("")) {

								textTips.setText(mapValidateMsg.get(EMAIL));
								errorTips.setContentView(textTips);
								errorTips.setWidth(v.getMeasuredWidth());

								errorTips.showAsDropDown(signupEmailEt);
							}
						} else {

							if (signupEmailEt.getText().toString().equals("")) {
								signupEmailEt.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(EMAIL,
										"Please input your email!");
							} else if (!Pattern
									.matches(
											"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+",
											signupEmailEt.getText().toString())) {
								signupEmailEt.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(EMAIL,
										"Your email not correct format (name@example.com)");
								mapValidateField.put(EMAIL, false);
							} else {
								signupEmailEt.setBackgroundColor(Color.WHITE);
								mapValidateMsg.put(EMAIL, "");
								mapValidateField.put(EMAIL, true);
							}
							errorTips.dismiss();
						}
					}
				});
	}

	// set Focus Component
	private void setFocusEditText() {
		// Each field is made non-focusable and then focusable in touch mode, which forces the
		// focused field to lose focus and run its check.
		signupFirstnameEt.setFocusable(false);
		signupFirstnameEt.setFocusableInTouchMode(true);
		signupLastnameEt.setFocusable(false);
		signupLastnameEt.setFocusableInTouchMode(true);
		signupUserNameEt.setFocusable(false);
		signupUserNameEt.setFocusableInTouchMode(true);
		signupPasswordEt.setFocusable(false);
		signupPasswordEt.setFocusableInTouchMode(true);
		signupRetypePasswordEt.setFocusable(false);
		signupRetypePasswordEt.setFocusableInTouchMode(true);
		signupEmailEt.setFocusable(false);
		signupEmailEt.setFocusableInTouchMode(true);
		signupCityEt.setFocusable(false);
		signupCityEt.setFocusableInTouchMode(true);
	}

	private boolean isValidate() {
		// True only when no field flag is false; fields without a flag, such as the names and the
		// city, are never part of this result.
		return (mapValidateField.containsValue(false)) ? false : true;
	}

	/**
	 * Reads the raw countries resource as one JSON object and collects every value, not the keys,
	 * then sorts them alphabetically. The placeholder is inserted after the sort so it stays
	 * first. If reading fails, the exception is logged and the list holds only the placeholder.
	 */
	private List<String> getAllCountries() {
		List<String> allCountriesList = new ArrayList<String>();
		try {
			String allCountriesString = readFileAsString(getApplicationContext());

			JSONObject jsonObject = new JSONObject(allCountriesString);
			Iterator<?> keys = jsonObject.keys();

			while (keys.hasNext()) {
				String key = (String) keys.next();
				allCountriesList.add(jsonObject.getString(key));
			}
			Collections.sort(allCountriesList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		allCountriesList.add(0, SELECT_COUNTRY);
		return allCountriesList;
	}

	/**
	 * Reads the raw resource line by line and joins the lines with no separators, which leaves the
	 * JSON text valid to parse.
	 */
	private static String readFileAsString(Context context) throws IOException {
		InputStream inputStream = context.getResources().openRawResource(
				R.raw.countries);

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));
		StringBuffer result = new StringBuffer();

		String line;

		while (true) {
			line = reader.readLine();
			if (line == null)
				break;

			result.append(line);
		}
		reader.close();
		return result.toString();
	}

	/**
	 * Checks username, password, retype and email without stopping at the first problem, so every
	 * missing field gets a red border and a message. It returns true if any is empty or the two
	 * passwords differ: for example "abc123" against "abc124" sets "Your password not match!" and
	 * blocks the submit.
	 */
	private boolean isEmpty() {
		boolean state = false;
		//Username
		if (signupUserNameEt.getText().toString().equals("")) {
			signupUserNameEt.setBackgroundResource(R.drawable.invalid_border);
			mapValidateMsg.put(USER_NAME, "Your username can't empty!");
			state = true;
		}
		//Password
		if (signupPasswordEt.getText().toString().equals("")) {
			signupPasswordEt.setBackgroundResource(R.drawable.invalid_border);
			mapValidateMsg.put(PASSWORD, "Please input your password!");
			state = true;
		}
		//Retype Password
		if (signupRetypePasswordEt.getText().toString().equals("")) {
			signupRetypePasswordEt.setBackgroundResource(R.drawable.invalid_border);
			mapValidateMsg.put(RETYPE_PASSWORD, "Retype password again!");
			state = true;
		} else if (signupPasswordEt.getText().
				toString().compareTo(signupRetypePasswordEt.
						getText().toString()) != 0) {
			signupRetypePasswordEt.setBackgroundResource(R.drawable.invalid_border);
			mapValidateMsg.put(RETYPE_PASSWORD, "Your password not match!");
			state = true;
		}
		//Email
		if (signupEmailEt.getText().toString().equals("")) {
			signupEmailEt.setBackgroundResource(R.drawable.invalid_border);
			mapValidateMsg.put(EMAIL, "Please input your email address!");
			state = true;
		}
		return state;
	}

	private void SignUp() {
		// Every text value is trimmed except the password, which is sent exactly as typed.
		String signupUserNameStr = signupUserNameEt.getText().toString().trim();
		String signupFirstnameStr = signupFirstnameEt.getText().toString()
				.trim();
		String sigunupLastnameStr = signupLastnameEt.getText().toString().trim();
		String signupPasswordStr = signupPasswordEt.getText().toString();
		String signupEmailStr = signupEmailEt.getText().toString().trim();
		String signupBirtdateStr = strDateBirth;
		String signupGenderStr = genderRadioButton.getText().toString().trim();
		String signupCityStr = signupCityEt.getText().toString().trim();
		String signupCountryStr = String.valueOf(countrySpinner
				.getSelectedItem());
		// The placeholder choice is sent as a null country.
		if (signupCountryStr.equalsIgnoreCase(SELECT_COUNTRY))
			signupCountryStr = null; // Set country is null

		// Processing Data
		dialogProgress = ProgressDialog.show(this, "", "Sign Up Please Wait...", true);

		UserManagement userManagement = UserManagement.getUser();
		userManagement.register(signupUserNameStr, signupFirstnameStr,
				sigunupLastnameStr, signupPasswordStr, signupEmailStr,
				signupBirtdateStr, signupGenderStr, signupCountryStr, signupCityStr,
				new OnPeldanorEventListener() {
					// Default message for a failure. It is replaced by the response's
					// "description" when that key exists; otherwise the JSONException is logged
					// and the default is shown.
					String msg = "Signup Fail, Please Try Again!";

					@Override
					public void isFail(JSONObject jsonMessage) {
						dialogProgress.dismiss();
						try {
							msg = jsonMessage.getString("description");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The toast is posted to the UI thread, since the callback is not assumed
						// to run there.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), msg, 1).show();
							}
						});
					}

					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result,
							JSONObject message) {
						dialogProgress.dismiss();
						// On success: show a toast, finish, set isIntent so onDestroy keeps the
						// connection, and open the sign-in screen.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(),
										"Signup Successfully!", 1).show();
								finish();
								isIntent = true;
								startActivity(new Intent(SignUpActivity.this,
										SignInActivity.class));
							}
						});
					}

				});
	}

	// pick birthdate
	public void pickBirthday(View v) {
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View contentView = factory.inflate(R.layout.date_picker, null);
		final DatePicker birthdayPicker = (DatePicker) contentView
				.findViewById(R.id.signup_date_of_born_et);

		Calendar c = Calendar.getInstance();
		// Calendar months count from zero, so the picker starts at 1 February 1950. The max date
		// then rules out future dates.
		c.set(1950, 1, 1);
		birthdayPicker.updateDate(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		birthdayPicker.setMaxDate(new Date().getTime());
		AlertDialog res = new AlertDialog.Builder(this,R.style.Theme_CustomDialog).create();

		
		res.setView(contentView);

		res.setButton(DialogInterface.BUTTON_POSITIVE, "Save",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// DatePicker months also count from zero, hence the +1: picking 5 March
						// 1990 stores "3/5/1990".
						String birthdate = (birthdayPicker.getMonth() + 1) + "/"
								+ birthdayPicker.getDayOfMonth() + "/"
								+ birthdayPicker.getYear();
						strDateBirth = birthdate;
						dateBirth_tv.setText(MyApplication.birthDateFormatter(strDateBirth));
					}
				});
		// Cancel closes the dialog and leaves any earlier birth date unchanged.
		res.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		res.show();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Reports the pause to MyAppVisible; onResume reports the resume the same way.
		MyAppVisible.activityPaused();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MyAppVisible.activityResumed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The connection is closed unless the screen is being replaced by the sign-in screen.
		if (!isIntent)
			connectionManager.disconnect();

		listenConnection = false;
		thread = null;
	}

}

/*
 * Runs the sign-in screen, which offers three ways in: username and password through
 * UserManagement, Facebook through the LoginButton, and Google through the Google helper. The two
 * social paths first post the social ID and names to the backend in Resquest, then log in with the
 * access key it returns. It also offers a forgot-password dialog that posts an email and username
 * for recovery. onCreate opens a ConnectionManager socket, and its error callback leads to
 * disconnectFromServer, which either prompts for Wi-Fi settings or counts down and reconnects.
 * Every successful login stores UserID and AccessKey in SessionManager, may save the SIP password,
 * sets isIntent and then swaps to the tablet or phone main activity.
 */
package com.telmero.peldanor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.android.io.socket.SocketIO;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.facebook.widget.LoginButton.UserInfoChangedCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.People.LoadPeopleResult;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.telmero.peldanor.R;
import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.api.interfaces.ConnectionListener;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.callcenter.service.CallService;
import com.telmero.peldanor.google.Google;
import com.telmero.peldanor.slidemenu.FblistName;
import com.telmero.peldanor.utils.PeldanorDialog;
import com.telmero.peldanor.utils.ConnectionDetector;
import com.telmero.peldanor.utils.LoginResult;
import com.telmero.afinoslib.apps.MyAppVisible;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.ServerPost;
import com.telmero.afinoslib.util.SessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends Activity implements OnClickListener{
	String AccessKey, UserID;
	private GraphUser facebookGraphUser;
	/**
	 * user and password hold the last values read by doSignIn; password is also what
	 * CallService.savePassword receives on the social-login success path.
	 */
	private String first_name,last_name,gender,name,user,password,id,access_token;
	private long expires;
	private EditText userNameEt, passwordEt;
	private Button btnSignIn, btnSignUp;
	/**
	 * connectionState records whether the polling loop last saw internet, so the settings prompt
	 * is shown once per outage. isIntent marks that another app screen is being opened, so
	 * onDestroy leaves the socket up. intentSetting is raised when the Wi-Fi settings screen
	 * returns.
	 */
	private boolean connectionState = true,isIntent=false,intentSetting = false;
	private SharedPreferences mPrefs;
	private ConnectionManager connectionManager;
	private ProgressBar progress,recoveryPasswordProgressbar;
	private TextView forgotPasswordTv,emailSubmited,emailverifyLink;
	private Button btnForgotPasswordSubmit;
	private EditText userNameRequire, emailEt;
	/**
	 * Per-field validity of the forgot-password form, keyed by EMAIL and USER_NAME; isValidate
	 * refuses to submit while either is false.
	 */
	private HashMap<String, Boolean> mapValidateField;
	/**
	 * Error text shown in the popup when a field regains focus; an empty string means the field
	 * has no error to show.
	 */
	private HashMap<String, String> mapValidateMsg;
	
	private SignInButton btnLoginGoogle;
	private Google signInGoogle;
	
	private PeldanorDialog forgotPassword;
	public  String jsonResponse;
	private LinearLayout formForgotPwdInputdata;
	private View forgotPasswordView;
	private LayoutInflater inflater;
	/**
	 * Loop condition of the polling thread, cleared from the UI thread in onDestroy; volatile
	 * makes that write visible to the background thread.
	 */
	private volatile boolean listenConnection=true;
	private boolean loginByFacebook = false;
	@SuppressWarnings("unused")
	private UserManagement userManagement;
	private String code;
	private LoginButton facebookLoginButton;
	Session session;
	Bundle myBundle;
	
	/**
	 * Pending Facebook action, saved across recreation under PENDING_ACTION_BUNDLE_KEY and reset
	 * to NONE when a session reports a cancel or authorization error.
	 */
	private enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE
	}
	
	private UiLifecycleHelper uiHelper;
    private  final String PENDING_ACTION_BUNDLE_KEY = "com.facebook.samples.hellofacebook:PendingAction";
    
    private  PendingAction pendingAction = PendingAction.NONE;
	/**
	 * The polling loop only does work while this field still points at its own thread, so nulling
	 * it in onDestroy stops the checks.
	 */
	private volatile Thread thread;
	
	/**
	 * Stores pendingAction by enum name so onCreate can restore it with valueOf, and lets the
	 * Facebook helper save its session state.
	 */
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);

        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }
	
	 public static final ArrayList<FblistName> dataList = new ArrayList<FblistName>();
	 
	 /**
	  * Forwards every Facebook session state change to onSessionStateChange; it is handed to
	  * UiLifecycleHelper in onCreate.
	  */
	 private Session.StatusCallback callback = new Session.StatusCallback() {
	        @Override
	        public void call(Session session, SessionState state, Exception exception) {
	            onSessionStateChange(session, state, exception);
	        }
	    };
	    
		 /**
		  * pendingAction is only cleared when an action is pending and the exception is a
		  * cancellation or an authorization failure; any other state leaves it unchanged.
		  */
		 private void onSessionStateChange(Session session, SessionState state, Exception exception) {
		        if (pendingAction != PendingAction.NONE &&
		                (exception instanceof FacebookOperationCanceledException ||
		                exception instanceof FacebookAuthorizationException)) {
		                pendingAction = PendingAction.NONE;
		        } else if (state == SessionState.OPENED_TOKEN_UPDATED) 
		        {
		        }
		        
		 }
	
	/**
	 * Given to uiHelper.onActivityResult so Facebook dialog results are delivered; both outcomes
	 * are only logged.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
        @Override
        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
            Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
        }

        @Override
        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
            Log.d("HelloFacebook", "Success!");
        }
    };



	
	/**
	 * Wraps everything in runOnUiThread so it can be called from connection callbacks on any
	 * thread. With no internet it shows the settings prompt. Otherwise it shows a non-cancelable
	 * countdown dialog and calls connect() when the countdown ends.
	 */
	private void disconnectFromServer() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ConnectionDetector c = new ConnectionDetector(SignInActivity.this);
				if (!c.isConnectingToInternet()) 
				{
					openSettingMenu(SignInActivity.this);
				} else {
					final AlertDialog dialogDisconnect = new AlertDialog.Builder(SignInActivity.this, R.style.Theme_CustomDialog).create();
					dialogDisconnect.setMessage("Disconnect from server!! Try connect ... 5");
					dialogDisconnect.setCancelable(false);
					dialogDisconnect.setButton(AlertDialog.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Exit ends the whole process rather than just this activity.
							System.exit(0);
						}
					});
					dialogDisconnect.show();

					// Ticks about once a second over five seconds. Integer division truncates, so
					// 3999 ms remaining shows as 3. onFinish then dismisses the dialog and retries
					// the socket.
					new CountDownTimer(5000, 1000) {

						@Override
						public void onTick(long millisUntilFinished) {
							dialogDisconnect.setMessage("Disconnect from server!! Try connect ... " + millisUntilFinished / 1000);
						}

						@Override
						public void onFinish() {
							dialogDisconnect.dismiss();
							connectionManager.connect();
						}
					}.start();
				}

			}
		});
	}
	
	/**
	 * Cancel calls disconnectFromServer again, so while the device is still offline the same
	 * prompt reappears. Settings opens the Wi-Fi screen with request code 101, which
	 * onActivityResult watches for.
	 */
	private void openSettingMenu(final Context context) {
		AlertDialog.Builder create;
		create = new AlertDialog.Builder(context);
		create.setTitle("Settings");
		create.setMessage("Your device has lost connection. Go to setting menu and turn on Wifi or Mobile data.");
		create.setCancelable(false);
		create.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				disconnectFromServer();
			}
		});
		create.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The context is cast to Activity to start for a result, so callers must pass an
				// Activity.
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				((Activity) context).startActivityForResult(intent, 101);
			}
		});
		create.show();
	}

	/**
	 * Every result goes to the Google helper and the Facebook helper whatever the request code.
	 * Code 101, the return from Wi-Fi settings, only sets intentSetting; onResume runs afterwards
	 * and acts on it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);

		signInGoogle.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			intentSetting = true;
			break;
		default:
			break;
		}
		uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MyAppVisible.activityPaused();
		uiHelper.onPause();
	}

	/**
	 * Without isIntent set, the user is leaving sign-in without reaching another app screen, so
	 * the socket is closed. Clearing listenConnection and thread ends the polling loop.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!isIntent) {
			// destroy socket connection if
			// dont going to main activity
			connectionManager.disconnect();
			System.out.println("Login Destroy");
		}
		listenConnection = false;
		thread = null;
		uiHelper.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyAppVisible.activityResumed();
		// Set after returning from Wi-Fi settings; it re-runs the connectivity check once and
		// resets, so later resumes do not repeat it.
		if (intentSetting) {
			disconnectFromServer();
			intentSetting = false;
		}
		uiHelper.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tablets are fixed to sensor landscape and phones to sensor portrait, matching the choice
		// of main activity made after login.
		if(isTablet(getApplicationContext())){
			this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE );
		}else{
			this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );
		}
		setContentView(R.layout.singin_layout);
		// init must run before initEvenListener, because the listeners attach to the views that
		// init looks up.
		init();
		initEvenListener();
		myBundle = savedInstanceState;
	
		connectionManager = new ConnectionManager();
		// connect() is only called when the new manager reports no live connection, which avoids
		// opening a second socket.
		if (!connectionManager.isConnected()) {
			connectionManager.connect();
		}
		// Only isError reacts, by entering the reconnect or settings flow; disconnect and connect
		// events are ignored here.
		connectionManager.handleConnection(new ConnectionListener() {

				@Override
				public void isError() {
					disconnectFromServer();
				}

				@Override
				public void isDisconnected() {}

				@Override
				public void isConnected() {}
			});
		
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);
		 
		if (savedInstanceState != null) {
 
			// Restores the enum from the name written in onSaveInstanceState.
			String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
			pendingAction = PendingAction.valueOf(name);
        }
		
		
		facebookLoginButton = (LoginButton) findViewById(R.id.btnLoginFb);
		// Called with the fetched user after a Facebook login. A non-null user starts Resquest
		// with ID, first name, last name and social type "2"; it is posted to the UI thread
		// because an AsyncTask is started there.
		facebookLoginButton
		.setUserInfoChangedCallback(new UserInfoChangedCallback() {
			public void onUserInfoFetched(GraphUser user) {				
				facebookGraphUser = user;
				if (facebookGraphUser != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							new Resquest().execute(facebookGraphUser.getId(),facebookGraphUser.getFirstName(),facebookGraphUser.getLastName(),"2");
						}
					});
				}	
			}
		});
	}

	/**
	 * Builds a polling thread that checks internet every 2 seconds. When internet is lost it shows
	 * the settings prompt once. When it comes back it calls connect() if SocketIO.isCleanup is
	 * set, otherwise reconnect(), then waits 500 ms and calls ConnectionDetector.reLogin().
	 */
	private void connectionStateReporter() {
		final ConnectionDetector c = new ConnectionDetector(SignInActivity.this);
		
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (listenConnection) {
					if (thread == Thread.currentThread()) {
						if (!c.isConnectingToInternet()) {

							if (connectionState) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										c.openSettingMenu(SignInActivity.this);
									}
								});
								connectionState = false;
							}
						} else {
							if (!connectionState) {
								if (SocketIO.isCleanup) {
									connectionManager.connect();
								} else {
									connectionManager.reconnect();
								}
								try {
									Thread.sleep(500);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
								System.out.println("relogin in signin activity");
								ConnectionDetector.reLogin();
								connectionState = true;
							}
						}
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}
	
	/**
	 * Masks the size bits of screenLayout; LARGE and XLARGE count as tablet, while SMALL and
	 * NORMAL do not.
	 */
	public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private void init() {
		// The forgot-password layout is inflated once here and reused by every dialog that
		// forgotPasswordPopup builds.
		SignInActivity.this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		userNameEt = (EditText) findViewById(R.id.username_et);
		passwordEt = (EditText) findViewById(R.id.password_et);
		btnSignIn = (Button) findViewById(R.id.Btn_SignIn);
		btnSignUp = (Button) findViewById(R.id.Btn_SignUp);
		forgotPasswordView = inflater.inflate(R.layout.forgot_password_layout, null);
		formForgotPwdInputdata = (LinearLayout) forgotPasswordView.findViewById(R.id.parentLayoutPre);
		emailEt = (EditText) forgotPasswordView.findViewById(R.id.email_require);
		userNameRequire = (EditText) forgotPasswordView.findViewById(R.id.username_require);
		btnForgotPasswordSubmit = (Button) forgotPasswordView.findViewById(R.id.submit_password_btn);
		emailSubmited = (TextView) forgotPasswordView.findViewById(R.id.email_submited);
		emailverifyLink = (TextView) forgotPasswordView.findViewById(R.id.email_verify_link);
		recoveryPasswordProgressbar = (ProgressBar) forgotPasswordView.findViewById(R.id.progress_forgot_password);
		forgotPasswordTv = (TextView) findViewById(R.id.forgot_password);
		progress = (ProgressBar) findViewById(R.id.login_progressbar);
		progress.setVisibility(View.GONE);

		// Sizes the background image to the full display so the animated background fills the
		// screen.
		Display display = getWindowManager().getDefaultDisplay();
		android.graphics.Point size = new android.graphics.Point();
	
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		
		ImageView bg = (ImageView) findViewById(R.id.singin_main_background);
		bg.getLayoutParams().height=height;
		bg.getLayoutParams().width=width;
		if(isTablet(getApplicationContext())){
			bg.setBackgroundResource(R.drawable.singin_background);
		}else{
			bg.setBackgroundResource(R.drawable.singin_background_mobile);
		}
		// Both background drawables must be animation lists, otherwise this cast fails; 5 s fades
		// blend one frame into the next.
		AnimationDrawable frameAnimation = (AnimationDrawable) bg.getBackground();
		frameAnimation.setEnterFadeDuration(5000);
		frameAnimation.setExitFadeDuration(5000);
		frameAnimation.start();


		mapValidateField = new HashMap<String, Boolean>();	
		// Both fields start valid, so the flags only turn false after a field loses focus with bad
		// input.
		mapValidateField.put(EMAIL, true);
		mapValidateField.put(USER_NAME, true);


		mapValidateMsg = new HashMap<String, String>();
		mapValidateMsg.put(EMAIL, "");
		mapValidateMsg.put(USER_NAME, "");
		
        btnLoginGoogle = (SignInButton)findViewById(R.id.btnLoginGoogle);
        btnLoginGoogle.setSize(SignInButton.SIZE_WIDE);
        
		signInGoogle = new Google(SignInActivity.this);
		signInGoogle.setOnGoogleServiceListener(new Google.OnGoogleServiceListener() {
			
			@Override
			public void onResult(LoadPeopleResult peopleData) {
				Log.d("google","LoadPeopleResult");
				progress.setVisibility(View.GONE);
				// Only logs the loaded people; the buffer is closed in finally even when reading
				// an entry throws.
				try{if (peopleData.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS) {
					PersonBuffer personBuffer = peopleData.getPersonBuffer();
					try {
						int count = personBuffer.getCount();
						for (int i = 0; i < count; i++) {
							Log.d("google",personBuffer.get(i).getDisplayName());	
							Log.d("google",personBuffer.get(i).getId());	
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						personBuffer.close();
					}
				}
				}catch(Exception e){e.printStackTrace();}
			}
			
			@Override
			public void onConnectionFailed(ConnectionResult result) {
				System.out.println("onConnectionFailed");			
			}
			
			@SuppressWarnings("null")
			@Override
			public void onConnected(Bundle connectionHint,GoogleApiClient mGoogleApiClient) {
				System.out.println("onConnected");
				try{Person currentUser = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
				Log.d("google","email : "+Plus.AccountApi.getAccountName(mGoogleApiClient));
				Log.d("google","firstname : "+currentUser.getName().getFamilyName());
				Log.d("google","lastname : "+currentUser.getName().getGivenName());
				
				Plus.AccountApi.getAccountName(mGoogleApiClient);
				String firstname = currentUser.getName().getFamilyName();
				String lastname = currentUser.getName().getGivenName();
				
				progress.setVisibility(View.VISIBLE);
				// only look up the social account when both names are present
				if("".equals(firstname) | "".equals(lastname))
				{
					
					
				}
				else
				{
					new Resquest().execute(currentUser.getId(),lastname,firstname,"4");
				}
				
				
				}catch(Exception e){e.printStackTrace();}
			}
		});
	}
	
	private void initEvenListener() {
		btnSignIn.setOnClickListener(this);
		btnSignUp.setOnClickListener(this);
		passwordEt.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The GO key on the password field hides the keyboard and runs the same sign-in as
				// the button.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					doSignIn();
					return true;
				} else {
					return false;
				}
			}
		});

		forgotPasswordTv.setOnClickListener(this);
		btnForgotPasswordSubmit.setOnClickListener(this);

		// Stays empty if the package lookup fails, so the label reads "Version: ".
		String verName = "";
		
		try {
			verName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
		TextView versionName = (TextView) findViewById(R.id.tv_version_name);
		versionName.setText("Version: " + verName);
		
		// One popup and one TextView are shared by both forgot-password fields; each field shows
		// the stored message on focus and dismisses the popup on blur.
		final PopupWindow errorTips = new PopupWindow();
		final TextView textTips = new TextView(this);
		errorTips.setHeight(LayoutParams.WRAP_CONTENT);
		textTips.setPadding(5, 5, 5, 5);
		textTips.setGravity(Gravity.RIGHT);
		textTips.setTextColor(Color.WHITE);
		textTips.setBackgroundResource(R.drawable.invalid_message);


		userNameRequire.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (!mapValidateMsg.get(USER_NAME).equals(""))
					{
						textTips.setText(mapValidateMsg.get(USER_NAME));
						errorTips.setContentView(textTips);
						errorTips.setWidth(v.getMeasuredWidth());
						errorTips.showAsDropDown(userNameRequire);
					}
				} else {
					// On blur the field is checked and the map entries updated. Empty fails first.
					// Otherwise it must be 1 to 25 letters, digits, dots, spaces, underscores or
					// hyphens: "john.doe" passes and "john@doe" fails.
					if (userNameRequire.getText().toString().equals("")) {
						userNameRequire.setBackgroundResource(R.drawable.invalid_border);
						mapValidateMsg.put(USER_NAME, "Your username can't empty!");
						mapValidateField.put(USER_NAME, false);
					}
					else if (!Pattern.matches("^[a-zA-Z0-9. _-]{1,25}$", userNameRequire.getText().toString())) {
						userNameRequire.setBackgroundResource(R.drawable.invalid_border);
						mapValidateMsg.put(USER_NAME, "Name invalid special character!");
						mapValidateField.put(USER_NAME, false);
					} else {
						
						userNameRequire.setBackgroundColor(Color.WHITE);
						mapValidateMsg.put(USER_NAME, "");
						mapValidateField.put(USER_NAME, true);							
					}
					errorTips.dismiss();
				}
			}
		});

		emailEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (!mapValidateMsg.get(EMAIL).equals("")) {
						textTips.setText(mapValidateMsg.get(EMAIL));
						errorTips.setContentView(textTips);
						errorTips.setWidth(v.getMeasuredWidth());
						errorTips.showAsDropDown(emailEt);
					}
				} else {
					if (emailEt.getText().toString().equals("")) {
						emailEt.setBackgroundResource(R.drawable.invalid_border);
						mapValidateMsg.put(EMAIL, "Please input your email!");
						mapValidateField.put(EMAIL, false);
					} else if (!Pattern.matches("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+", emailEt.getText().toString())) {
						emailEt.setBackgroundResource(R.drawable.invalid_border);
						mapValidateMsg.put(EMAIL, "Your email not correct format (name@example.com)");
						mapValidateField.put(EMAIL, false);
					} else {
						emailEt.setBackgroundColor(Color.WHITE);
						mapValidateMsg.put(EMAIL, "");
						mapValidateField.put(EMAIL, true);
					}
					errorTips.dismiss();
				}
			}
		});

		emailEt.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
				// DONE or GO on the email field hides the keyboard and submits the recovery
				// request.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
					InputMethodManager imm = (InputMethodManager) tv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
					modifyPassword();
					return true;
				} else {
					return false;
				}

			}
		});
		btnLoginGoogle.setOnClickListener(this);
	}

	/**
	 * Disables both buttons and fields before the request, and every outcome re-enables them:
	 * validation failure, login failure and login success.
	 */
	private void doSignIn() {
		progress.setVisibility(View.VISIBLE);
		//Disable 
		btnSignIn.setEnabled(false);
		btnSignUp.setEnabled(false);
		userNameEt.setEnabled(false);
		passwordEt.setEnabled(false);

		user = userNameEt.getText().toString();
		password = passwordEt.getText().toString();
		

		// isValid shows its own toast when either field is empty, so the else branch only restores
		// the controls.
		if (isValid(user, password)) {
			
			userManagement = UserManagement.getUser();
			// Every UI change in these callbacks goes through runOnUiThread, so the listener may
			// be invoked from any thread.
			userManagement.login(user, password, null,new OnPeldanorEventListener() {

				@Override
				public void isFail(final JSONObject jsonMessage) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String msg = "";
							try {
								// If the failure has no description the toast is empty.
								msg = jsonMessage.getString("description");
							} catch (JSONException e) {
								e.printStackTrace();
							}

							progress.setVisibility(View.GONE);
							btnSignIn.setEnabled(true);
							btnSignUp.setEnabled(true);
							userNameEt.setEnabled(true);
							passwordEt.setEnabled(true);
							Toast.makeText(SignInActivity.this,msg, Toast.LENGTH_SHORT).show();
						}
					});
					
				}

				
				@Override
				public void isSuccess(JSONObject header, JSONObject body,final JSONObject data, JSONArray result, JSONObject message) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progress.setVisibility(View.GONE);
							btnSignIn.setEnabled(true);
							btnSignUp.setEnabled(true);
							userNameEt.setEnabled(true);
							passwordEt.setEnabled(true);
						}
					});
					
					SessionManager session = new SessionManager(SignInActivity.this);
					JSONObject extractedData = null;
					try {
						
						//Set user data to session
						extractedData = new JSONObject(data.getString("data"));
						session.putUserData("UserID", extractedData.getString("UserID"));
						session.putUserData("AccessKey", extractedData.getString("AccessKey"));
						//Set session
						LoginResult loginResult = new LoginResult();
						loginResult.setLoginSuccessData(extractedData);
						session.setLoginSession(true);
						//Save SIP password
						if(extractedData.getString("SIPUser").length()>6){
							try{
								if(loginByFacebook){
									CallService.savePassword(null);
								}else{
									CallService.savePassword(password);
								}
							
							}catch(NumberFormatException e){
								
							}
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progress.setVisibility(View.GONE);
						}
					});
					// Set before finish so onDestroy keeps the socket open for the main activity.
					isIntent = true;
					if(isTablet(getApplicationContext())){
						finish();
						startActivity(new Intent(SignInActivity.this,MainActivity.class));

				        
					}else{
						finish();
						startActivity(new Intent(SignInActivity.this,MainActivity_mobile.class));
					}
				}
			});
		} else {// invalid input
			btnSignIn.setEnabled(true);
			btnSignUp.setEnabled(true);
			userNameEt.setEnabled(true);
			passwordEt.setEnabled(true);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progress.setVisibility(View.GONE);
				}
			});
		}
	}
	@Override
	public void onClick(View v) {
		// Dispatches clicks by view ID; the sign-in, sign-up, forgot-password link, recovery
		// submit and Google buttons all register this activity as their listener.
		switch (v.getId()) {
		case R.id.Btn_SignIn:
			doSignIn();
			break;
		case R.id.Btn_SignUp:
			// Leaving for sign-up also sets isIntent, so the socket survives into that screen.
			isIntent = true;
			finish();
			startActivity(new Intent(SignInActivity.this,SignUpActivity.class));
			break;
		case R.id.submit_password_btn:
			modifyPassword();
			break;
		case R.id.forgot_password:
			forgotPasswordPopup();
			break;
		case R.id.btnLoginGoogle:
			signInGoogle.signIn();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Trims both inputs. setFocusEditText drops focus from whichever field holds it, so that
	 * field's listener validates its latest text before isValidate reads the map. A
	 * NullPointerException is printed and the request is skipped.
	 */
	private void modifyPassword() {
		try {
			String userNameRequired = userNameRequire.getText().toString().trim();
			String emailRequired = emailEt.getText().toString().trim();			
			setFocusEditText();

			if (isValidate()) {
				new recoveryPassword().execute(emailRequired, userNameRequired);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Making the fields unfocusable takes focus away; focusable in touch mode lets a later tap
	 * focus them again.
	 */
	private void setFocusEditText() {
		userNameRequire.setFocusable(false);
		userNameRequire.setFocusableInTouchMode(true);
		emailEt.setFocusable(false);
		emailEt.setFocusableInTouchMode(true);
	}

	private boolean isValidate() {
		// Submission is allowed only when no field is marked false; an untouched form passes
		// because both start true.
		if (mapValidateField.containsValue(false))
			return false;
		else
			return true;
	}

	/**
	 * Takes social ID, first name, last name and social type, in that order, and posts them under
	 * the SID, FIRSTNAME, LASTNAME and SOCIALTYPE keys. doInBackground returns the raw response,
	 * or null after an I/O failure.
	 */
	public class Resquest extends AsyncTask<String,Void,String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();			 
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... param) {
		    String url="http://backend.example/peldanor/socialAccount/checkSocialNetworkID";
		    ServerPost sp = new ServerPost(url);
			
		    ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		    params.add(new BasicNameValuePair(SID, param[0]));
		    params.add(new BasicNameValuePair(FIRSTNAME, param[1]));
		    params.add(new BasicNameValuePair(LASTNAME, param[2]));
		    params.add(new BasicNameValuePair(SOCIALTYPE, param[3]));       
			
			String result = null;
			try {
				sp.setParamaters(params);
				 result = sp.executeGetStringRequest();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
				return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				 // A null result throws here and lands in the final catch, so nothing is shown to
				 // the user.
				 JSONObject jResult = new JSONObject(result.toString());
				 final JSONObject jdata   = new JSONObject(jResult.getString("data"));
				 code=jResult.getString("code");
				 
				 // On code "1" the data's UserID and AccessKey are used to log in with the access
				 // key alone. Any other code shows a generic "Error" toast.
				 if(code.equals("1")){
					final String userID = jdata.getString(USER_ID);
					final String accessKey = jdata.getString(ACCESS_KEY);
					userManagement = UserManagement.getUser();
					// Username and password are passed as null, so the session is opened from the
					// access key the backend returned.
					userManagement.login(null, null, accessKey, new OnPeldanorEventListener() {
						
						@Override
						public void isSuccess(JSONObject header, JSONObject body, JSONObject data, JSONArray result, JSONObject message) {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									// Stores the IDs from the lookup response rather than from the
									// login callback's own data.
									SessionManager session = new SessionManager(SignInActivity.this);
									session.putUserData("UserID", userID);
									session.putUserData("AccessKey", accessKey);
									
									try {
										
										LoginResult loginResult = new LoginResult();
										loginResult.setLoginSuccessData(jdata);
										session.setLoginSession(true);
								
										//Save SIP password
										if(jdata.getString("SIPUser").length()>6){
											try{
												if(loginByFacebook){
													CallService.savePassword(null);
												}else{
													CallService.savePassword(password);
												}
											
											}catch(NumberFormatException e){
												
											}
										}
										
									} catch (JSONException e1) {
										e1.printStackTrace();
									}
									SignInActivity.this.btnSignIn.setEnabled(true);
									SignInActivity.this.btnSignUp.setEnabled(true);
									userNameEt.setEnabled(true);
									passwordEt.setEnabled(true);
									progress.setVisibility(View.GONE);
									if(isTablet(getApplicationContext())){
								
										finish();
										// Each branch marks isIntent and passes the name and
										// jsonResponse fields as extras to the main activity
										// chosen by isTablet.
										isIntent = true;
										Intent intent = new Intent(SignInActivity.this,MainActivity.class);
										intent.putExtra("Displayname", name);
										intent.putExtra("Response", jsonResponse);
										startActivity(intent);
								     
									}else{
									
										finish();
										isIntent = true;
										Intent intent = new Intent(SignInActivity.this,MainActivity_mobile.class);
										intent.putExtra("Displayname", name);
										intent.putExtra("Response", jsonResponse);
										startActivity(intent);
									       
									}
								}
							});
						}
						
						@Override
						public void isFail(JSONObject message) {
							// Login failure shows the server message through the shared toast
							// helper and leaves the progress bar as it is.
							new PeldanorToastMessage(SignInActivity.this).showMessage(message);
						}
					});
				 		
				 }else{
					Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
				 }

			} catch (JSONException e) {
				e.printStackTrace();
			}catch(Exception ex_json){
				ex_json.printStackTrace();
			}
		}	
	}

	/**
	 * params are the email first and the username second. res holds the description from the
	 * response's nested "message" JSON and stays null if any step fails.
	 */
	private class recoveryPassword extends AsyncTask<String, Void, String> {
		String res;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			recoveryPasswordProgressbar.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected String doInBackground(String... params) {
			String url = "http://backend.example/peldanor/profileWebService/getMailRecovery";
			ServerPost server = new ServerPost(url);
			ArrayList<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
			data.add(new BasicNameValuePair("AlternativeEmail", params[0]));
			data.add(new BasicNameValuePair("UserName", params[1]));
			try {
				server.setParamaters(data);
				String result = server.executeGetStringRequest();
				// The response's "message" member is itself JSON text, parsed again to reach its
				// description.
				JSONObject jObjcet = new JSONObject(result.toString());
				res = new JSONObject(jObjcet.getString("message")).getString("description");

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				recoveryPasswordProgressbar.setVisibility(View.GONE);
				// A null result throws and is caught, so nothing is shown. A case-insensitive
				// "success" switches the dialog to its confirmation view with an Ok button; any
				// other description is toasted.
				if (result.equalsIgnoreCase("success")) {					
					formForgotPwdInputdata.setVisibility(View.GONE);
					btnForgotPasswordSubmit.setVisibility(View.GONE);
					emailSubmited.setVisibility(View.VISIBLE);
					emailverifyLink.setVisibility(View.VISIBLE);
					forgotPassword.setRightButton("Ok", new OnClickListener() {
						@Override
						public void onClick(View v) {
							forgotPassword.dismiss();
						}
					});
				} else {
					Toast.makeText(getApplicationContext(), res, Toast.LENGTH_LONG).show();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		}
	}
	
	private boolean isValid(String username, String password) {
		// Both fields must be non-empty; whitespace-only input counts as filled.
		if (username.isEmpty()|| password.isEmpty()) {
			Toast.makeText(this, "Field should not empty",Toast.LENGTH_SHORT).show();// field is empty
			return false;
		} else {
			return true;// input is valid
		}
	}
	/**
	 * Builds a new dialog each time around the same inflated view, and resets visibility so a
	 * previous success screen does not carry over into the next opening.
	 */
	private void forgotPasswordPopup() {
		 forgotPassword = new PeldanorDialog(SignInActivity.this);
		 forgotPassword.setCancelable(true);
		 forgotPassword.setTitle("Forgot Password");
		 forgotPassword.addContentView(forgotPasswordView);
		 formForgotPwdInputdata.setVisibility(View.VISIBLE);
		 btnForgotPasswordSubmit.setVisibility(View.VISIBLE);
		 emailSubmited.setVisibility(View.GONE);
		 emailverifyLink.setVisibility(View.GONE);
		 forgotPassword.setRightButton("Close", new OnClickListener() {
			@Override
			public void onClick(View v) {
				forgotPassword.dismiss();
			}
		});
		 forgotPassword.show();

	}
	
	/**
	 * Shared keys for mapValidateField and mapValidateMsg.
	 */
	private String EMAIL = "email";
	private String USER_NAME = "username";
	
	/**
	 * Parameter names of the social-account lookup post built in Resquest.
	 */
	private String SID = "SocialNetworkID",FIRSTNAME="FirstName",LASTNAME ="LastName",SOCIALTYPE = "SocialNetworkType";
	/**
	 * Member names read from the lookup response's data object when its code is "1".
	 */
	String USER_ID = "UserID";
	String ACCESS_KEY = "AccessKey";

}

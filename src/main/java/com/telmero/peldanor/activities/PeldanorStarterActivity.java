/*
 * Works as a startup screen that decides where the app goes next. It fixes the orientation by
 * screen size, runs ClearAppData, shows the version, and after a one-second delay on a background
 * thread checks the saved session. With a usable session or an accessKey intent extra, it connects
 * through ConnectionManager and, once connected, logs in with the stored access key, then opens
 * the tablet or phone main screen on success or sign-in on failure. Otherwise it goes straight to
 * sign-in. Connection errors lead to a settings prompt when offline, or to a five-second countdown
 * before reconnecting.
 */
package com.telmero.peldanor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.android.io.socket.SocketIO;
import com.telmero.peldanor.R;
import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.api.interfaces.ConnectionListener;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.utils.ClearAppData;
import com.telmero.peldanor.utils.ConnectionDetector;
import com.telmero.peldanor.utils.LoginResult;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeldanorStarterActivity extends Activity {

	/**
	 * Created in login and used by the reconnect paths; it stays null unless login takes the
	 * connect branch.
	 */
	private ConnectionManager connectionManager;
	/**
	 * Filled from the saved session in login and passed to the automatic login.
	 */
	private String accessKey = null;

	private volatile Thread thread;
	/**
	 * Remembers whether the device was online at the last poll, so the polling loop opens the
	 * settings prompt or reconnects only once per change.
	 */
	private boolean connectionState = true;
	private volatile boolean listenConnection = true;
	/**
	 * Set when the Wi-Fi settings screen returns, and cleared by onResume after it retries the
	 * connection once.
	 */
	private boolean intentSetting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Large and larger screen layouts use landscape and smaller ones use portrait; isTablet
		// also chooses the main activity after login.
		if(isTablet(getApplicationContext())){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);	
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		setContentView(R.layout.starter_activity);

		startActivity();

	}
	
	/**
	 * The one-second sleep and then login both run on a new thread, so login starts off the UI
	 * thread.
	 */
	protected void startActivity(){

		ClearAppData clear = new ClearAppData(this);
		clear.clearData();

		TextView versionName = (TextView) findViewById(R.id.tv_version_name);
		String version = "";
		try {
			// If the package lookup fails, the label shows "Version: " followed by an empty name.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		versionName.setText("Version: " + version);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				login();
			}
		}).start();
		
	}

	public void login() {

		SessionManager session = new SessionManager(PeldanorStarterActivity.this);

		boolean isOk = true;

		HashMap<String, String> user;
		// A NullPointerException while reading the session is treated as having no usable session.
		try {
			user = session.getUserDetails();
			accessKey = user.get("AccessKey");
		} catch (NullPointerException e) {
			isOk = false;
		}

		String access;
		access = getIntent().getStringExtra("accessKey");

		// && binds tighter than ||, so this reads as (logged in and session read) or an accessKey
		// extra was passed.
		if (session.isLoggedIn() && isOk || access != null) {
			connectionManager = new ConnectionManager();
			connectionManager.connect();

			// isError hands off to disconnectFromServer, and isDisconnected does nothing.
			connectionManager.handleConnection(new ConnectionListener() {

				@Override
				public void isError() {
					disconnectFromServer();

				}

				@Override
				public void isDisconnected() {

				}

				@Override
				public void isConnected() {
					// Log in automatically with the saved access key
					PeldanorStarterActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							UserManagement user = UserManagement.getUser();
							// User name and password are null, so the access key alone is used for
							// this login.
							user.login(null, null, accessKey, new OnPeldanorEventListener() {

								@Override
								public void isFail(JSONObject jsonMessage) {
									PeldanorToastMessage message = new PeldanorToastMessage(PeldanorStarterActivity.this);
									message.showMessage(jsonMessage);
									PeldanorStarterActivity.this.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											PeldanorStarterActivity.this.finish();
											Intent signIn = new Intent(PeldanorStarterActivity.this, SignInActivity.class);
											startActivity(signIn);
										}
									});

								}

								@Override
								public void isSuccess(JSONObject header, JSONObject body, JSONObject data,
										JSONArray result, JSONObject message) {
									JSONObject key;

									try {
										// The "data" field holds a JSON string that is parsed
										// again before LoginResult stores it. A missing field or
										// null data is caught and printed, which leaves this
										// screen open.
										key = new JSONObject(data.getString("data"));
										LoginResult loginResult = new LoginResult();
										loginResult.setLoginSuccessData(key);

										PeldanorStarterActivity.this.runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												if(isTablet(getApplicationContext())){
													
													PeldanorStarterActivity.this.finish();
													Intent mainactivity = new Intent(PeldanorStarterActivity.this,
															MainActivity.class);
													startActivity(mainactivity);
													
												}
												else{
													PeldanorStarterActivity.this.finish();
													Intent mainactivity = new Intent(PeldanorStarterActivity.this,
															MainActivity_mobile.class);
													startActivity(mainactivity);
												}												
											}
										});

									} catch (JSONException e) {
										e.printStackTrace();
									} catch (NullPointerException e) {
										e.printStackTrace();
									}

								}

							});
						}
					});

				}
			});
		} else {
			PeldanorStarterActivity.this.finish();
			Intent signIn = new Intent(PeldanorStarterActivity.this, SignInActivity.class);
			startActivity(signIn);

		}

	}

	/**
	 * Builds a thread that polls connectivity every 2 seconds. On going offline it opens the
	 * settings prompt once; on coming back it connects or reconnects, waits 500 ms, and calls
	 * ConnectionDetector.reLogin.
	 */
	private void connectionStateReporter() {
		final ConnectionDetector c = new ConnectionDetector(this);

		thread = new Thread(new Runnable() {

			@Override
			public void run() {

				while (listenConnection) {

					// Only the thread currently stored in the field does work. onDestroy sets
					// listenConnection to false before clearing the field, so once the field is
					// seen cleared the loop ends on its next check.
					if (thread == Thread.currentThread()) {

						if (!c.isConnectingToInternet()) {

							if (connectionState) {
								PeldanorStarterActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										c.openSettingMenu(PeldanorStarterActivity.this);
									}
								});
								connectionState = false;

							}
						} else {
							if (!connectionState) {
								// SocketIO.isCleanup chooses a fresh connect over reconnecting the
								// existing connection.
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
	 * Runs on the UI thread. When offline, it opens the settings prompt. When online, it shows a
	 * dialog that cannot be cancelled and counts down before calling connect; Exit ends the
	 * process with System.exit(0).
	 */
	private void disconnectFromServer() {

		PeldanorStarterActivity.this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				ConnectionDetector c = new ConnectionDetector(PeldanorStarterActivity.this);
				if (!c.isConnectingToInternet()) {
					
					openSettingMenu(PeldanorStarterActivity.this);
				} else {
					final AlertDialog dialogDisconnect = new AlertDialog.Builder(PeldanorStarterActivity.this, R.style.Theme_CustomDialog).create();
					dialogDisconnect.setMessage("Connecting to server ... 5");
					dialogDisconnect.setCancelable(false);
					dialogDisconnect.setButton(AlertDialog.BUTTON_NEGATIVE, "Exit", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					});
					dialogDisconnect.show();

					// Ticks every 1000 ms over 5000 ms. Integer division truncates the remaining
					// time, so 3990 ms shows as 3.
					new CountDownTimer(5000, 1000) {
						public void onTick(long millisUntilFinished) {
							dialogDisconnect.setMessage("Connecting to server ... " + millisUntilFinished / 1000);
						}

						public void onFinish() {
							dialogDisconnect.dismiss();
							connectionManager.connect();
						}
					}.start();
				}

			}
		});

	}
	
	private void openSettingMenu(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// set title
		builder.setTitle("Settings");

		// set dialog message
		builder.setMessage("Your device has lost connection. Go to setting menu and turn on Wifi or Mobile data.").setCancelable(false)
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					// Cancel goes back through disconnectFromServer, which shows this prompt again
					// if the device is still offline.
					@Override
					public void onClick(DialogInterface dialog, int id) {
						
						disconnectFromServer();
					}
				}).setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						// Request code 101 is the one matched in onActivityResult.
						Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
						((Activity) context).startActivityForResult(intent, 101);
					}
				});

		// create alert dialog
		AlertDialog alertDialog = builder.create();

		// show it
		alertDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		listenConnection = false;
		thread = null;

	}

	@Override
	protected void onResume() {
		super.onResume();

		if(intentSetting){
			disconnectFromServer();
			intentSetting = false;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Any return from the settings screen sets intentSetting, whatever resultCode is, so the
		// next onResume retries the connection.
		case 101:
			intentSetting = true;
			break;
		}
	}
	
	/**
	 * Masks the size bits of screenLayout; both LARGE and XLARGE compare at or above LARGE and
	 * count as tablets.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}

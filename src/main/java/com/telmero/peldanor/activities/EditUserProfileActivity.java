/*
 * Lets the signed-in user edit their profile, photo included, and send the changes to the server.
 * On create, it loads the current profile from the server and fills the form. It also starts a
 * background thread that checks internet access every two seconds. A new photo comes from the
 * camera or a picker, then goes through an external crop activity and is saved as a JPEG. Its file
 * path is kept for the upload. Save checks the display name, sends the update, then fetches the
 * profile again. That second reply puts the data into the result intent and finishes the activity.
 */
package com.telmero.peldanor.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.connection.ConnectionManager;
import com.telmero.peldanor.api.interfaces.ConnectionListener;
import com.telmero.peldanor.api.interfaces.OnPeldanorEventListener;
import com.telmero.peldanor.api.user.UserManagement;
import com.telmero.peldanor.utils.ConnectionDetector;
import com.telmero.afinoslib.util.PeldanorToastMessage;
import com.telmero.afinoslib.util.SessionManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks and its popup menu item clicks. All server replies reach the UI through
 * runOnUiThread.
 */
public class EditUserProfileActivity extends Activity implements OnClickListener,
		OnMenuItemClickListener {
	/**
	 * Ids of the two popup menu items added in initEvenListener (1 and 2), matched again in
	 * onMenuItemClick.
	 */
	private static final int TAKE_PHOTO = 1;
	private static final int BROWE_PHOTO = 2;
	/**
	 * Request code for the crop activity; it differs from REQUEST_CAMERA (3) and SELECT_FILE (4),
	 * so onActivityResult can tell the three results apart.
	 */
	private static final int CROP_IMAGE = 5;
	/**
	 * Keys shared by mapValidateMsg and mapValidateField; of these only DISPLAY_NAME is changed
	 * after init.
	 */
	private static final String FIRST_NAME = "firstname";
	private static final String LAST_NAME = "lastname";
	private static final String DISPLAY_NAME = "displayname";
	private static final String EMAIL = "email";
	private static final String CITY = "city";
	/**
	 * Request codes for the camera and the file picker, checked in onActivityResult.
	 */
	private static final int REQUEST_CAMERA = 3;
	private static final int SELECT_FILE = 4;
	/**
	 * Static, so these are shared by every instance of the activity; init reassigns them from the
	 * current layout on each onCreate.
	 */
	private static EditText editProfileFirstName;
	private static EditText editProfileLastName;
	private static EditText editProfileDisplayName;
	private static EditText editprofileCity;
	private ImageView changeProfilePictureImage;
	private DatePicker editProfileBirthDate;
	private RadioGroup editProfileGender;
	private RadioButton editProfileGenderMale;
	private RadioButton editProfileGenderFemal;
	private PopupMenu popupMenu;
	private RelativeLayout relativeCountry;
	private Spinner editprofileCountrySpinner;
	private Button editProfileSaveBtn;
	private Button editProfileCancelBtn;
	/**
	 * Profile values taken from the last server reply in viewProfile; after a successful save they
	 * are packed into the result intent.
	 */
	private String editProfileDisplayNameStr;
	private String editProfileFirstNameStr;
	private String editProfileLastNameStr;
	private String editProfileEmailStr;
	private String editProfileBirthDateStr;
	private String editProfileGenderStr;
	private String editProfileCountryStr;
	private String editProfileCityStr;
	/**
	 * Profile image URL from the server; an empty string means the default avatar is shown.
	 */
	private String viewProfileUrl;
	/**
	 * Image the crop activity works on: the camera's temp.jpg file, or the URI returned by the
	 * picker.
	 */
	private Uri mImageCaptureUri;
	/**
	 * Size of the country list including the prompt at position 0; set by getAllCountries and used
	 * to bound the country search in viewProfile.
	 */
	private int num_country;
	// image upload path
	private String uploadFilePath = null;

	/**
	 * Fetched again in both viewProfile and editProfile; the session supplies UserID and
	 * AccessKey.
	 */
	private UserManagement userManagement;
	private SessionManager session;

	// save validate message
	private HashMap<String, String> mapValidateMsg;
	// save validate field
	private HashMap<String, Boolean> mapValidateField;

	// validate value
	private boolean[] isValid = new boolean[] { true, true, true, true, true,
			true, true,

	};
	/**
	 * Prompt at position 0 of the country spinner; when it is still selected, editProfile sends an
	 * empty country.
	 */
	private final String SELECT_COUNTRY = "Choose Country";

	/**
	 * Shared loader instance; viewProfile configures it each time it shows a remote image.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoaderConfiguration config = null;
	private ConnectionManager connectionManager;
	/**
	 * Last internet state seen by the watcher thread; it starts true, so the first loss of access
	 * opens the settings menu once.
	 */
	private boolean connectionState = true;
	/**
	 * Volatile because onDestroy writes it on the UI thread while the watcher loop reads it on its
	 * own thread.
	 */
	private volatile boolean listenConnection = true;
	private Thread thread;
	/**
	 * Set after a successful update, so the next viewProfile reply returns the data to the caller
	 * and finishes instead of only refilling the form.
	 */
	private boolean isSave = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edituserprofile_layout);
		connectionManager = new ConnectionManager();
		// On error it asks for a reconnect and waits 500 ms; once connected it logs in again
		// through ConnectionDetector.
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
				System.out.println("relogin in signin activity");
				ConnectionDetector.reLogin();

			}
		});
		// Order matters: init creates the views and the country adapter (setting num_country)
		// before listeners attach, and before viewProfile looks up the country.
		init();
		initEvenListener();
		isValidate();
		viewProfile();
		listenConnection = true;
		connectionStateReporter();
		// connectionStateReporter only builds the thread; it must run before this start call, or
		// thread would be null.
		thread.start();
	}

	/**
	 * Builds, but does not start, a polling thread that acts only on changes of internet state,
	 * not on every check.
	 */
	private void connectionStateReporter() {
		final ConnectionDetector c = new ConnectionDetector(this);
		thread = new Thread(new Runnable() {
			public void run() {
				while (listenConnection) {
					if (!c.isConnectingToInternet()) {
						// Connected-to-disconnected change: opens the system settings menu on the
						// UI thread, then marks the state lost so the menu opens only once per
						// outage.
						if (connectionState == true) {
							// update UI
							runOnUiThread(new Runnable() {
								public void run() {
									c.openSettingMenu(EditUserProfileActivity.this);
								}
							});
							connectionState = false;
						}
					} else {
						// Disconnected-to-connected change: reconnect, wait 500 ms for it to
						// settle, log in again, then mark connected.
						if (connectionState == false) {
							connectionManager.reconnect();
							try {
								Thread.sleep(500);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							ConnectionDetector.reLogin();
							connectionState = true;
						}
					}
					// The loop ends only after listenConnection goes false; the 2 s sleep is
					// between checks.
					try {
						// check every 2 seconds
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	/**
	 * Binds the views and fills the country spinner. It also seeds both validation maps, with
	 * every key holding an empty message and a valid flag.
	 */
	private void init() {
		changeProfilePictureImage = (ImageView) findViewById(R.id.editprofilepicture_image_view);
		editProfileFirstName = (EditText) findViewById(R.id.editprofile_first_name_view);
		editProfileLastName = (EditText) findViewById(R.id.editprofile_lastname_view);
		editProfileDisplayName = (EditText) findViewById(R.id.editprofile_displayname_view);
		editProfileBirthDate = (DatePicker) findViewById(R.id.editprofile_date_of_born_view);
		editProfileGender = (RadioGroup) findViewById(R.id.editprofile_gender);
		editProfileGenderMale = (RadioButton) findViewById(R.id.editprofile_radioMale);
		editProfileGenderFemal = (RadioButton) findViewById(R.id.editprofile_radioFemale);
		editprofileCountrySpinner = (Spinner) findViewById(R.id.editprofile_country);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getAllCountries());
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		editprofileCountrySpinner.setAdapter(dataAdapter);

		relativeCountry = (RelativeLayout) findViewById(R.id.viewprofile_country_main);
		editprofileCity = (EditText) findViewById(R.id.editprofile_city_view);
		editProfileSaveBtn = (Button) findViewById(R.id.editprofile_save_btn);
		editProfileCancelBtn = (Button) findViewById(R.id.editprofile_cancel_btn);

		// available validate field
		mapValidateMsg = new HashMap<String, String>();
		// Messages start empty, so focusing the display name shows no tooltip until a blur or
		// isEmpty stores one.
		mapValidateMsg.put(FIRST_NAME, "");
		mapValidateMsg.put(LAST_NAME, "");
		mapValidateMsg.put(DISPLAY_NAME, "");
		mapValidateMsg.put(EMAIL, "");
		mapValidateMsg.put(CITY, "");

		// All flags start true, so isValidate passes until the display name fails its pattern
		// check.
		mapValidateField = new HashMap<String, Boolean>();
		mapValidateField.put(FIRST_NAME, true);
		mapValidateField.put(LAST_NAME, true);
		mapValidateField.put(DISPLAY_NAME, true);
		mapValidateField.put(EMAIL, true);
		mapValidateField.put(CITY, true);
	}

	private void initEvenListener() {
		relativeCountry.setOnClickListener(this);

		// The menu is anchored to the picture; its item ids 1 and 2 equal TAKE_PHOTO and
		// BROWE_PHOTO.
		popupMenu = new PopupMenu(this, changeProfilePictureImage);
		popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, "Take photo");
		popupMenu.getMenu().add(Menu.NONE, 2, Menu.NONE, "Browse photo");
		popupMenu.setOnMenuItemClickListener(this);

		changeProfilePictureImage.setOnClickListener(this);
		editProfileSaveBtn.setOnClickListener(this);
		editProfileCancelBtn.setOnClickListener(this);
		// Reassigns editProfileGenderMale to whichever button is checked; editProfile reads the
		// gender text from that field. The value sent is the label of the last checked button, or
		// of the male button if the choice never changed.
		editProfileGender.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				editProfileGenderMale = (RadioButton) findViewById(checkedId);
			}
		});
		editprofileCountrySpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Position 0 is the prompt; picking a real country resets the spinner
						// background to white.
						if (position != 0) {
							editprofileCountrySpinner.setBackgroundColor(
									Color.WHITE);

						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// Enter or Done in the city field runs the same empty, valid, update sequence as the save
		// button. It skips the focus reset and the keyboard hide.
		editprofileCity
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// Matches the soft keyboard's Done action or a hardware Enter key-down;
						// event is null for soft keyboard actions, so it is checked first.
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event
										.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							if (!isEmpty()) {
								if (isValidate()) {
									editProfile();
								} else
									Toast.makeText(EditUserProfileActivity.this,
											"Incorrect data!", Toast.LENGTH_LONG)
											.show();
							}
							// Reports handled even when the name is empty or invalid, so the
							// editor does not also run its default action.
							handled = true;
						}
						return handled;
					}
				});

		// real time validate
		validateListener();
	}

	/**
	 * One PopupWindow and one TextView are made here and reused for every tooltip on the display
	 * name field.
	 */
	private void validateListener() {
		final PopupWindow errorTips = new PopupWindow();
		final TextView textTips = new TextView(this);

		errorTips.setHeight(LayoutParams.WRAP_CONTENT);
		textTips.setPadding(5, 5, 5, 5);
		textTips.setGravity(Gravity.RIGHT);
		textTips.setTextColor(Color.WHITE);
		textTips.setBackgroundResource(R.drawable.invalid_message);

		// focus change listener valide Displayname
		editProfileDisplayName
				.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// On gaining focus, shows the stored message, if any, as a dropdown under
						// the field at the field's measured width.
						if (hasFocus) {
							if (!mapValidateMsg.get(DISPLAY_NAME).equals("")) {
								textTips.setText(mapValidateMsg.get(DISPLAY_NAME));
								errorTips.setContentView(textTips);
								errorTips.setWidth(v.getMeasuredWidth());
								errorTips.showAsDropDown(editProfileDisplayName);
							}
						} else {
							// On losing focus it checks the name. An empty name gets a message but
							// keeps its valid flag, so isEmpty is what blocks saving it. A name
							// that fails the pattern marks the field invalid; a name that passes
							// clears the message and marks it valid.
							if (editProfileDisplayName.getText().toString()
									.equals("")) {
								editProfileDisplayName
										.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(DISPLAY_NAME, "Your username can't empty!");
							} else if (!Pattern.matches("^[a-zA-Z0-9. _-]{1,25}$", editProfileDisplayName.getText()
									.toString())) {
								editProfileDisplayName
										.setBackgroundResource(R.drawable.invalid_border);
								mapValidateMsg.put(DISPLAY_NAME,
										"Name invalid special character!");
								mapValidateField.put(DISPLAY_NAME, false);
							} else {
								editProfileDisplayName
										.setBackgroundColor(Color.WHITE);
								mapValidateMsg.put(DISPLAY_NAME, "");
								mapValidateField.put(DISPLAY_NAME, true);
							}
							// The tooltip is dismissed on every blur, whatever the outcome.
							errorTips.dismiss();
						}
					}
				});

	}

	/**
	 * Turning focusable off makes a focused field lose focus, which runs the display name blur
	 * check before save validates. Focusable-in-touch-mode then makes each field focusable again.
	 */
	private void setFocusEditText() {
		editProfileFirstName.setFocusable(false);
		editProfileFirstName.setFocusableInTouchMode(true);
		editProfileLastName.setFocusable(false);
		editProfileLastName.setFocusableInTouchMode(true);
		editProfileDisplayName.setFocusable(false);
		editProfileDisplayName.setFocusableInTouchMode(true);
		editprofileCity.setFocusable(false);
		editprofileCity.setFocusableInTouchMode(true);
	}

	@Override
	public void onClick(View v) {
		// Only the four ids below have an action; any other view falls to default.
		switch (v.getId()) {
		case R.id.editprofilepicture_image_view:// image picture
			popupMenu.show();

			break;
		case R.id.viewprofile_country_main:// country
			editprofileCountrySpinner.setVisibility(View.VISIBLE);
			break;
		case R.id.editprofile_cancel_btn:
			finish();
			break;
		case R.id.editprofile_save_btn:
			setFocusEditText();
			// isEmpty returning true stops the save; otherwise the field flags decide between
			// updating and the Incorrect data toast.
			if (!isEmpty()) {
				System.out.println("isEmpty");
				if (isValidate()) {
					System.out.println("isValidate");

					editProfile();
				} else
					Toast.makeText(EditUserProfileActivity.this,
							"Incorrect data!", Toast.LENGTH_LONG).show();
			}
			// hide keyboard

			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// The keyboard is hidden whatever the outcome of the save.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles camera, picker and crop results, but only when resultCode is RESULT_OK. The first
	 * two hand the image to doCrop; the crop result is written as a new JPEG and shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Bitmap bitmap = null;
		if (resultCode == RESULT_OK) {
			// Target for a cropped image: a file named by current milliseconds plus .jpg in the
			// external storage root, so each crop gets a new name; only the CROP_IMAGE branch
			// writes it.
			String path = Environment.getExternalStorageDirectory()
					+ File.separator;
			File file = new File(path.trim(),
					(String.valueOf(System.currentTimeMillis()).trim()) + ".jpg");
			switch (requestCode) {
			case REQUEST_CAMERA:
				File f = new File(Environment.getExternalStorageDirectory()
						.toString());
				for (File temp : f.listFiles()) {
					if (temp.getName().equals("temp.jpg")) {
						break;
					}
				}
				// mImageCaptureUri already points at temp.jpg, set when the camera was launched in
				// onMenuItemClick.
				doCrop();
				break;
			case SELECT_FILE:
				// The picker returns its image as a content URI, which becomes the crop source.
				mImageCaptureUri = data.getData();
				doCrop();
				break;
			case CROP_IMAGE:
				Bundle extras = data.getExtras();
				// Set the picture image in UI
				if (extras != null) {
					try {
						// Takes the crop app's bitmap from the data extra (return-data was
						// requested in doCrop), writes it as JPEG at quality 100, and records the
						// path for upload.
						OutputStream fOut = new FileOutputStream(file);
						bitmap = ((Bitmap) extras.getParcelable("data"));
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
						uploadFilePath = file.getAbsolutePath();
						fOut.flush();
						fOut.close();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
			// Only the crop branch sets bitmap, so the picture changes only after a crop.
			if (bitmap != null) {
				changeProfilePictureImage.setBackgroundResource(0);
				changeProfilePictureImage.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * ask on menu click listener
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
		// The camera writes its photo to temp.jpg through EXTRA_OUTPUT; the same URI is kept so
		// the crop step can read it.
		case TAKE_PHOTO:
			Intent intentTakePhoto = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			File f = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
			mImageCaptureUri = Uri.fromFile(f);
			intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(f));
			startActivityForResult(intentTakePhoto, REQUEST_CAMERA);
			break;
		// Opens a chooser for any app that returns image content; the result arrives under
		// SELECT_FILE.
		case BROWE_PHOTO:
			intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(
					Intent.createChooser(intent, "Select file "), SELECT_FILE);
			break;
		}
		// Returns false for every item.
		return false;
	}

	/**
	 * Decodes a file at a reduced size: a bounds-only pass reads the dimensions, then the sample
	 * size doubles while both halved sides stay at or above the request. For 4000x3000 with
	 * 500x500 requested: 2000x1500 (scale 2), then 1000x750 (scale 4); halving again gives 375 <
	 * 500, so it stops and decodes with inSampleSize 4. Returns null if the file is missing or
	 * reading fails.
	 */
	private Bitmap decodeFile(File f, int reqWidth, int reqHeight) {
		try {
			// Decode image size
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, options);
			fis.close();

			int scale = 1;
			int width_tmp = options.outWidth, height_tmp = options.outHeight;
			while (true) {
				if (width_tmp / 2 < reqWidth || height_tmp / 2 < reqHeight) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options optionsNew = new BitmapFactory.Options();
			optionsNew.inSampleSize = scale;
			fis = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(fis, null, optionsNew);
			fis.close();

			return bitmap;

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Resolves a media URI to a file path by reading the DATA column of the first row of a managed
	 * query.
	 */
	private String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Requests the profile with the session's UserID and AccessKey, parses the first result, and
	 * fills the form on the UI thread. The return value is whatever viewProfileUrl holds when the
	 * method returns.
	 */
	private String viewProfile() {
		userManagement = UserManagement.getUser();
		session = new SessionManager(this);

		userManagement.getUserProfile(
				session.getUserDetails().get("UserID"),
				session.getUserDetails().get("AccessKey"),
				new OnPeldanorEventListener() {
					@SuppressLint("NewApi")
					@Override
					public void isSuccess(JSONObject header, JSONObject body,
							JSONObject data, JSONArray result, JSONObject message) {
						JSONObject obj;
						try {
							obj = result.getJSONObject(0);
							// PersonalProfile arrives as a string holding JSON, so it is parsed a
							// second time.
							JSONObject objPersonal = new JSONObject(
									obj.getString("PersonalProfile"));
							editProfileDisplayNameStr = objPersonal
									.getString("DisplayName");
							editProfileFirstNameStr = objPersonal
									.getString("FirstName");
							editProfileLastNameStr = objPersonal
									.getString("LastName");
							editProfileEmailStr = objPersonal
									.getString("AlternativeEmail");
							editProfileBirthDateStr = objPersonal
									.getString("BirthDate");
							editProfileGenderStr = objPersonal
									.getString("Gender");
							editProfileCountryStr = objPersonal
									.getString("Country");
							editProfileCityStr = objPersonal.getString("City");
							viewProfileUrl = obj.getString("ImageUrl");
							runOnUiThread(new Runnable() {

								public void run() {
									try {
										// Set data for all fields in profile
										// view
										editProfileFirstName
												.setText(editProfileFirstNameStr);
										editProfileLastName
												.setText(editProfileLastNameStr);
										editProfileDisplayName
												.setText(editProfileDisplayNameStr);
										// Birth date is month/day/year: "03/14/1990" gives year
										// 1990, zero-based month 2 and day 14.
										String[] birthDate = editProfileBirthDateStr
												.split("/");
										for (int i = 0; i < birthDate.length; i++) {
											editProfileBirthDate
													.updateDate(
															Integer.parseInt(birthDate[2]),
															(Integer.parseInt(birthDate[0]) - 1),
															Integer.parseInt(birthDate[1]));
										}
										// Any gender other than exactly "Male" checks the female
										// button.
										if (editProfileGenderStr
												.equals("Male")) {
											editProfileGenderMale
													.setChecked(true);
										} else {
											editProfileGenderFemal
													.setChecked(true);
										}
										System.out
												.println(editprofileCountrySpinner
														.getItemAtPosition(num_country - 1)
														+ "-" + num_country);
										// Exact string search over the spinner items; with no
										// match, the prompt at position 0 stays selected.
										for (int i = 0; i < num_country; i++) {
											if (editprofileCountrySpinner
													.getItemAtPosition(i)
													.equals(editProfileCountryStr)) {
												editprofileCountrySpinner
														.setSelection(i);
												break;
											}
										}
										editprofileCity
												.setText(editProfileCityStr);

										// set image from URL
										if (viewProfileUrl.equals("")) {
											changeProfilePictureImage
													.setImageResource(R.drawable.default_avatar);
										} else {
											// Create global configuration and
											// initialize ImageLoader with this
											// configuration
											config = new ImageLoaderConfiguration.Builder(
													getApplicationContext())
													.threadPoolSize(3)
													.memoryCache(
															new WeakMemoryCache())
													.discCacheFileNameGenerator(
															new Md5FileNameGenerator())
													.build();
											DisplayImageOptions options = new DisplayImageOptions.Builder()
													.cacheInMemory(true)
													.cacheOnDisc(true).build();
											imageLoader.init(config);
											imageLoader
													.displayImage(
															viewProfileUrl,
															changeProfilePictureImage,
															options);
										}
									} catch (Exception e2) {
										e2.printStackTrace();
									}
									// Set only after a successful update: packs the nine profile
									// values, in this fixed index order, into the USERDATA extra,
									// returns result code 100 and finishes. The birth date is
									// passed through MyApplication.birthDateFormatter first.
									if (isSave) {
										ArrayList<String> userData = new ArrayList<String>();
										userData.add(0, viewProfileUrl);
										userData.add(1,
												editProfileDisplayNameStr);
										userData.add(2, editProfileFirstNameStr);
										userData.add(3, editProfileLastNameStr);
										userData.add(4, editProfileEmailStr);
										userData.add(
												5,
												MyApplication
														.birthDateFormatter(editProfileBirthDateStr));
										userData.add(6, editProfileGenderStr);
										userData.add(7, editProfileCountryStr);
										userData.add(8, editProfileCityStr);
										returnProfileData(userData);
										setResult(100, getIntent());
										finish();
									}
								}

							});

						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}

					@Override
					public void isFail(JSONObject message) {
						// Shows the server's message first, then a generic toast on the UI thread.
						new PeldanorToastMessage(EditUserProfileActivity.this)
								.showMessage(message);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),
										"Can not get data.", Toast.LENGTH_LONG)
										.show();

							}
						});

					}
				});
		return viewProfileUrl;
	}

	/**
	 * Collects the trimmed form values and sends them as one update. On success it sets isSave and
	 * calls viewProfile, whose reply returns the data and finishes.
	 */
	private void editProfile() {
		userManagement = UserManagement.getUser();
		session = new SessionManager(this);

		String fistname = editProfileFirstName.getText().toString().trim();
		String lastname = editProfileLastName.getText().toString().trim();
		String displayname = editProfileDisplayName.getText().toString().trim();
		String city = editprofileCity.getText().toString().trim();
		// Builds month/day/year with no zero padding: month index 2, day 14, year 1990 gives
		// "3/14/1990".
		String birthdate = (editProfileBirthDate.getMonth() + 1)
				+ "/" + editProfileBirthDate.getDayOfMonth()
				+ "/"
				+ editProfileBirthDate.getYear();
		String gender = editProfileGenderMale.getText().toString().trim();
		String country = "";
		if (!String.valueOf(editprofileCountrySpinner.getSelectedItem())
				.equals(SELECT_COUNTRY))
			country = String.valueOf(editprofileCountrySpinner
					.getSelectedItem());
		// Stored before the request, so the data returned after a save already holds the typed
		// display name.
		editProfileDisplayNameStr = displayname;
		// With a cropped image, the arguments (Base64 image and the extension after the first dot)
		// are evaluated before the call. For "/sdcard/123.jpg" the extension is "jpg". A
		// RuntimeException during this falls back to an update without the image.
		if (uploadFilePath != null) {
			try {
				// update with image
				userManagement.updateUserProfile(displayname, fistname,
						lastname, gender, birthdate, country, city,
						session.getUserDetails().get("AccessKey"),
						getBase64Image(uploadFilePath), uploadFilePath
								.split("\\.")[1], new OnPeldanorEventListener() {

							@Override
							public void isSuccess(JSONObject header,
									JSONObject body, JSONObject data,
									JSONArray result, JSONObject message) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(
												getApplicationContext(),
												"Updated Sucessfully!",
												Toast.LENGTH_LONG).show();
										// isSave must be set before viewProfile, so that its reply
										// takes the return-and-finish path.
										isSave = true;
										viewProfile();
									}
								});
							}

							@Override
							public void isFail(JSONObject message) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(getApplicationContext(),
												"Updated fail!",
												Toast.LENGTH_LONG).show();
									}
								});
							}
						});
			}  catch (RuntimeException e) {
				e.printStackTrace();
				// update with out image
				userManagement.updateUserProfile(displayname, fistname,
						lastname, gender, birthdate, country, city,
						session.getUserDetails().get("AccessKey"),
						null, null, new OnPeldanorEventListener() {

							@Override
							public void isSuccess(JSONObject header,
									JSONObject body, JSONObject data,
									JSONArray result, JSONObject message) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(
												getApplicationContext(),
												"Updated Sucessfully!",
												Toast.LENGTH_LONG).show();
										isSave = true;
										viewProfile();
									}
								});
							}

							@Override
							public void isFail(JSONObject message) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(getApplicationContext(),
												"Updated fail!",
												Toast.LENGTH_LONG).show();
									}
								});
							}
						});	
			}
		} else {
			// update with out image
			userManagement.updateUserProfile(displayname, fistname, lastname,
					gender, birthdate, country, city,
					session.getUserDetails().get("AccessKey"),
					null, null, new OnPeldanorEventListener() {

						@Override
						public void isSuccess(JSONObject header,
								JSONObject body, JSONObject data,
								JSONArray result, JSONObject message) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(getApplicationContext(),
											"Updated Sucessfully!",
											Toast.LENGTH_LONG).show();
									isSave = true;
									viewProfile();
								}
							});
						}

						@Override
						public void isFail(JSONObject message) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(getApplicationContext(),
											"Updated fail!", Toast.LENGTH_LONG)
											.show();
								}
							});
						}
					});
		}

	}
	/**
	 * Stores the list on the activity's own launch intent, which viewProfile then hands to
	 * setResult.
	 */
	private void returnProfileData(ArrayList<String> data) {
		getIntent().putExtra("USERDATA", data);
	}
	/**
	 * Decodes the file at full size, recompresses it as JPEG quality 90 and Base64-encodes it with
	 * NO_WRAP, giving one string with no line breaks.
	 */
	private String getBase64Image(String imagepath) {
		File imageFile = new File(imagepath);

		Bitmap bitmap = BitmapFactory
				.decodeFile(imageFile.getAbsolutePath());
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		String encode = Base64.encodeToString(stream.toByteArray(),
				Base64.NO_WRAP);
		return encode.toString();
	}

	/**
	 * Reads the countries raw resource as a JSON object and takes its values as names, sorted
	 * alphabetically, with the prompt added at index 0. If reading or parsing throws, the list
	 * keeps only what was added before the failure, and num_country still matches its size.
	 */
	private List<String> getAllCountries() {
		List<String> allCountriesList = new ArrayList<String>();
		try {
			String allCountriesString = readFileAsString(
					getApplicationContext());
			JSONObject jsonObject = new JSONObject(
					allCountriesString);
			Iterator<?> keys = jsonObject.keys();

			while (keys.hasNext()) {
				String key = (String) keys.next();
				allCountriesList.add(jsonObject.getString(key));
			}
			Collections.sort(allCountriesList);
			allCountriesList.add(0, SELECT_COUNTRY);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		num_country = allCountriesList.size();
		return allCountriesList;
	}

	/**
	 * Joins the lines with no separator between them; the JSON parser in getAllCountries does not
	 * need the line breaks.
	 */
	private String readFileAsString(Context context) throws IOException {
		InputStream inputStream = context.getResources()
				.openRawResource(R.raw.countries);
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));
		StringBuffer result = new StringBuffer();
		String line;
		while ((line = reader.readLine()) != null) {
			result.append(line);
		}
		reader.close();
		return result.toString();
	}

	/**
	 * Only the display name is checked; when empty it gets the red border and a message shown on
	 * its next focus, and true is returned so the caller skips the update.
	 */
	private boolean isEmpty() {
		boolean state = false;
		if (editProfileDisplayName.getText().toString().equals("")) {
			editProfileDisplayName
					.setBackgroundResource(R.drawable.invalid_border);
			mapValidateMsg.put(DISPLAY_NAME, "Your name can't empty!");
			state = true;
		}

		return state;
	}

	/**
	 * Check if all data of all field validate
	 * 
	 * @return true if all field validate
	 * @return false if any field invalidate
	 * 
	 */
	private boolean isValidate() {
		boolean state = true;
		// A single false flag in the map fails the whole form.
		if (mapValidateField.containsValue(false))
			state = false;
		return state;
	}

	/**
	 * One crop app offered in the chooser dialog: its label, its icon and an intent aimed at its
	 * activity.
	 */
	public class CropOption {
		public CharSequence title;
		public Drawable icon;
		public Intent appIntent;
	}

	/**
	 * Shows one row per crop app using the crop_selector layout.
	 */
	public class CropOptionAdapter extends ArrayAdapter<CropOption> {
		private ArrayList<CropOption> mOptions;
		private LayoutInflater mInflater;

		public CropOptionAdapter(Context context, ArrayList<CropOption> options) {
			super(context, R.layout.crop_selector, options);

			mOptions = options;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, final View convertView,
				final ViewGroup group) {
			View xview = convertView;

			// Reuses the recycled row when one is given, and inflates a new one only otherwise.
			if (xview == null) {
				xview = mInflater.inflate(R.layout.crop_selector, null);
			}

			final CropOption item = mOptions.get(position);

			if (item != null) {
				// set list_icon
				((ImageView) xview.findViewById(R.id.iv_icon))
						.setImageDrawable(item.icon);
				// set list_label
				((TextView) xview.findViewById(R.id.tv_name)).setText(item.title);

			} else {
				// A null option yields a null row view.
				xview = null;
			}
			return xview;
		}

	}

	/**
	 * Finds activities that accept the crop action for images. It asks each for a 300x300 square,
	 * unscaled, returned as data, so the CROP_IMAGE branch can read the bitmap from the extras.
	 * With none installed it shows a toast.
	 */
	private void doCrop() {
		final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();

		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		final List<ResolveInfo> list = getPackageManager()
				.queryIntentActivities(intent, 0);

		int size = list.size();

		if (size == 0) {
			Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT)
					.show();
		} else {

			intent.setData(mImageCaptureUri);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", false);
			intent.putExtra("return-data", true);

			// With exactly one crop app, it is launched directly; with several, the user picks one
			// in a dialog.
			if (size == 1) {
				final Intent i = new Intent(intent);
				final ResolveInfo res = list.get(0);

				i.setComponent(new ComponentName(res.activityInfo.packageName,
						res.activityInfo.name));

				startActivityForResult(i, CROP_IMAGE);
			} else {
				for (final ResolveInfo res : list) {
					final CropOption co = new CropOption();

					co.title = getPackageManager().getApplicationLabel(
							res.activityInfo.applicationInfo);
					co.icon = getPackageManager().getApplicationIcon(
							res.activityInfo.applicationInfo);
					// Each option gets its own copy of the prepared intent, aimed at that app's
					// activity.
					co.appIntent = new Intent(intent);

					co.appIntent.setComponent(new ComponentName(
							res.activityInfo.packageName, res.activityInfo.name));

					cropOptions.add(co);
				}

				final CropOptionAdapter adapter = new CropOptionAdapter(
						getApplicationContext(), cropOptions);

				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Choose Crop App");
				// Dialog can't be cancelled with the back button
				builder.setCancelable(false);
				// Set value from click option item in alter dialog
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						// Starting a new activity for the selected item
						startActivityForResult(
								cropOptions.get(item).appIntent, CROP_IMAGE);
					}
				});

				// On cancel, deletes the source image through the content resolver and clears
				// mImageCaptureUri.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						if (mImageCaptureUri != null) {
							getContentResolver().delete(mImageCaptureUri,
									null, null);
							mImageCaptureUri = null;
						}
					}
				});
				// Display alter dialog
				final AlertDialog alert = builder.create();
				alert.show();
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the watcher loop end; the thread is not interrupted, so it may finish its current
		// sleep of up to 2 s first.
		listenConnection = false;
		thread = null;
	}
}

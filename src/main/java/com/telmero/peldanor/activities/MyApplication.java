/*
 * Application-level helpers: showing a loading spinner or an alert, whose latest instance stays in
 * public fields for later dismissal, sizing a window to its parent, checking connectivity,
 * converting dp to pixels and formatting dates. convertorTimezone reads a timestamp as UTC, moves
 * it to the device's default zone and writes it in the "E, MMM dd, yyyy-k:mm:ss" pattern.
 * datePeriod parses that same pattern back to build labels such as "5 minutes ago", so the two
 * must keep the pattern in step.
 */
package com.telmero.peldanor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telmero.peldanor.R;
import com.telmero.peldanor.constant.Constant;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.fenvavia.ngn.NgnApplication;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MyApplication extends  NgnApplication{

	//ProgressDialog
	public final int PROGRESS_DIALOG = 0;
	public final int PROGRESS_MESSAGE = 999;
	public ProgressDialog progressDialog;
	public AlertDialog alertDialog;
	/**
	 * Text shown by the 999 alert; it is read when runShowDialog builds the alert, so it must be
	 * set before that call.
	 */
	public String progress_message = "";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public void runShowDialog(Context context, int id) {

		// Each call creates a new dialog and overwrites its field, so only the latest one stays
		// reachable for dismissal; any id other than 0 or 999 shows nothing.
		switch (id) {
		case 0:
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getResources().getString(R.string.loading));
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			break;
		case 999:
			alertDialog = new AlertDialog.Builder(context)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("test")
					.setMessage(progress_message)
					.show();
			break;
		default:
			break;
		}

	}

	public void  setLayoutFullScreen(Activity activity){
		WindowManager.LayoutParams params =  activity.getWindow().getAttributes();
		params.height =  ViewGroup.LayoutParams.FILL_PARENT;
		params.width =  ViewGroup.LayoutParams.FILL_PARENT;
		activity.getWindow().setAttributes(params);
	}
	
	public boolean isOnline() {
	  ConnectivityManager cm =
	          (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	  // getActiveNetworkInfo is null when no network is active; the null check makes that case
	  // return false.
	  NetworkInfo netInfo = cm.getActiveNetworkInfo();
	  if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	    return true;
	  }
	  return false;
	}
	
	public static String convertorTimezone(String fromDate){
		String Return = "";
		// The hour field is h (1-12) and the am/pm marker that follows sets the half of the day.
		DateTimeFormatter formatterJoda = DateTimeFormat.forPattern("MM/dd/yyyy h:mm:ss a");
		DateTime dateTime = formatterJoda.parseDateTime(fromDate);
		DateTime date = new DateTime();
		// Only the wall-clock fields are kept, then read as UTC and shifted to the device's
		// default zone; for example 2:30:00 PM read as UTC becomes 21:30:00 on a device at UTC+7.
		LocalDateTime dateLocal = new LocalDateTime(dateTime);
		DateTime srcDateTime = dateLocal.toDateTime(DateTimeZone.forID("UTC"));
		DateTime dstDateTime = srcDateTime.withZone(DateTimeZone.forID(date.getZone().toString()));
		Date localDate = dstDateTime.toLocalDateTime().toDateTime().toDate();
		// k prints hours 1 to 24, so midnight comes out as 24.
		DateFormat formatterJava = new SimpleDateFormat("E, MMM dd, yyyy-k:mm:ss",Locale.getDefault());
		Return = formatterJava.format(localDate);
		return Return;
	}


	public static String birthDateFormatter(String oriDate){
		String Return = "";
		if (!oriDate.equals("")){
			// The month part is a key into Constant.Months.mapMonth() and the day is zero-padded,
			// so parts "3", "5" and a year give the mapped value, "05" and the year; fewer than
			// three parts throw ArrayIndexOutOfBoundsException.
			String[] date = oriDate.split("/");
			String day = date[1];
			if(date[1].length() == 1 ){
				day = "0"+date[1] ;
			}
			Return = Constant.Months.mapMonth().get(date[0])+" "+day+" "+date[2];
		}

		return Return;
	}
	/**
	 * Returns the pixel count of dp at the current display density.
	 */
	public static int dpToPx(int dp)
    {
        // The float result is truncated, e.g. 10dp at density 1.33 gives 13.3 and returns 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

	public static  String datePeriod(String startDate){
		 String msgDate=null;
		 
		Date currentDate = new DateTime().toDate();
		Date starterDate = null;
		try {
			starterDate = new SimpleDateFormat("E, MMM dd, yyyy-k:mm:ss", Locale
					.getDefault()).parse(startDate);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		DateFormat formatter;
		formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale
				.getDefault());
		
		String curDateStr = formatter.format(currentDate);
		String startDateStr = formatter.format(starterDate);
		
		DateTimeFormatter format = DateTimeFormat
				.forPattern("MM/dd/yyyy HH:mm:ss");
		DateTime dt1 = format.parseDateTime(startDateStr);
		DateTime dt2 = format.parseDateTime(curDateStr);
		
		// days hold the whole span, not split into weeks/months
		Period period = new Period(dt1, dt2, PeriodType.dayTime());
		
		int days = period.getDays();
		int hours = period.getHours();
		int minutes = period.getMinutes();
		int seconds = period.getSeconds();
		// The branches pick the largest non-zero unit, so 1 hour 30 minutes gives "1 hour ago";
		// when every field is zero msgDate stays null.
		if(seconds !=0 && minutes == 0 && hours == 0 && days ==0){
			if(seconds == 1){
				msgDate = seconds+" second ago";
			}else{
				msgDate = seconds+" seconds ago";
			}
		}else if (minutes !=0 && hours == 0 && days ==0) {
			if(minutes == 1){
				msgDate = minutes+" minute ago";
			}else{
				msgDate = minutes+" minutes ago";
			}
		}else if (hours !=0 && days ==0) {
			if(hours == 1){
				msgDate = hours+" hour ago";
			}else{
				msgDate = hours+" hours ago";
			}
		}else if (days !=0) {
			// Splitting on "-" yields the date part and the k:mm:ss time; days counts whole
			// 24-hour spans, so 30 hours gives "Yesterday at" plus the time with seconds, while
			// two or more days give the date part and hour:minute only.
			String[] date = startDate.split("-");
			String[] time = date[1].split(":");
			if(days == 1){
				msgDate = "Yesterday at "+ date[1];
			}else{
				msgDate = date[0]+" at "+time[0]+":"+time[1];
			}
		}
		return msgDate;
	}
}

package com.telmero.peldanor.api.chat.util;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Convert timezone
 */
public class ChatFunctionApplication extends Application {

    /**
     * Parses a UTC time of form "MM/dd/yyyy h:mm:ss a" and reformats it in the device's default
     * zone using Constants.Date.DATE_FORMAT. A string not matching the pattern makes Joda throw
     * IllegalArgumentException.
     */
    public static String convertorTimezone(String fromDate) {
        String timezoneID = "UTC";
        String dateFormat = Constants.Date.DATE_FORMAT;
        DateTimeFormatter formatterJoda = DateTimeFormat.forPattern("MM/dd/yyyy h:mm:ss a");
        DateTime dateTime = formatterJoda.parseDateTime(fromDate);
		/* Initialize the Java default TimeZone */
        DateTime date = new DateTime();
        // Dropping the zone here lets the parsed wall-clock time be re-read as UTC on the next
        // line, whatever zone the parse produced.
        LocalDateTime dateLocal = new LocalDateTime(dateTime);

        DateTime srcDateTime = dateLocal.toDateTime(DateTimeZone.forID(timezoneID));

        // The zone comes from a fresh DateTime, which uses Joda's default zone.
        DateTimeZone userTimeZone = DateTimeZone.forID(date.getZone().toString());
        DateTime dstDateTime = srcDateTime.withZone(userTimeZone);

        // Converting through LocalDateTime keeps the target zone's wall-clock fields, so
        // SimpleDateFormat, which formats in the JVM default zone, prints them unchanged.
        Date localDate = dstDateTime.toLocalDateTime().toDateTime().toDate();

        DateFormat formatterJava = new SimpleDateFormat(dateFormat);
        return formatterJava.format(localDate);
    }

    /**
     * Returns the pixel count of dp; the cast truncates, so 1 dp at density 1.5 gives 1, not 2.
     */
    public static int dpToPx(Context ctx, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }
}

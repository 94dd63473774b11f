/*
 * Holds the date pattern used to format converted chat timestamps.
 */
package com.telmero.peldanor.api.chat.util;

/**
 * Class constants
 */
public class Constants {

    public class Date {
        public static final String DATE_FORMAT = "E, MMM dd, yyyy-k:mm:ss";
    }
}

package com.example.administrator.xmy3.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class Library_T {

    private Library_T() {
    }

    /** The time in milliseconds written with the pattern, e.g. "yyyy-MM-dd". */
    public static String getDateStr(long millisecond, String pattern) {
        // A new formatter per call, as SimpleDateFormat is not thread-safe. It uses the default
        // zone, so 0 ms with "yyyy-MM-dd" gives "1970-01-01" only in zones at or ahead of UTC.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millisecond));
    }
}

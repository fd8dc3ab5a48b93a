package com.mivorio.dev116958.app125663;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The one stored date form, "yyyy-MM-dd HH:mm:ss" in UTC, which sorts by time, and the RSS and
 * Atom date forms read into it.
 */
final class DateFormats {

    private static final String STORED = "yyyy-MM-dd HH:mm:ss";

    /** RSS 2.0's RFC 822 dates, then Atom's RFC 3339 dates with and without a fraction. */
    private static final String[] FEED = { "EEE, d MMM yyyy HH:mm:ss z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX" };

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String now() {
        return format(STORED).format(new Date());
    }

    /** The date of a stored string, or null when there is none in the stored form. */
    static Date parse(String s) {
        return s == null ? null : format(STORED).parse(s, new ParsePosition(0));
    }

    /** An RSS or Atom date in the stored form, or defaultPubDate() when it is neither. */
    static String parseDate(String s) {
        for (String pattern : FEED) {
            try {
                return format(STORED).format(format(pattern).parse(s.trim()));
            } catch (ParseException e) {
                // try the next form
            }
        }
        return defaultPubDate();
    }

    /** The date of an item that gives none: the time it is read. */
    static String defaultPubDate() {
        return now();
    }
}

package com.oblevik.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers. The conventions shared with the server: times as epoch milliseconds, dates as
 * yyyy-MM-dd and date-times as yyyy-MM-dd HH:mm, in the device's time zone.
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * Today plus days, in the given pattern (such as "M月d日").
     */
    public static String offsetDate(String pattern, int days) {
        Calendar c = Calendar.getInstance();
        // Calendar carries over month and year ends, so 31 January plus one day is 1 February.
        c.add(Calendar.DAY_OF_MONTH, days);
        return formatString(pattern, c.getTimeInMillis());
    }

    /**
     * Today plus days as yyyy-MM-dd.
     */
    public static String getDateAfterDays(int days) {
        return offsetDate(DATE, days);
    }

    /**
     * "1日" up to the last day of the given month (1 to 12) of the current year.
     */
    public static List<String> getDayList(int month) {
        Calendar c = Calendar.getInstance();
        // Day 1 is set before the month. Otherwise a current day of 31 would make February roll
        // into March, and the maximum would read 31.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month - 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= days; i++) {
            list.add(i + "日");
        }
        return list;
    }

    /**
     * The given month (1 to 12) and day of the current year as yyyy-MM-dd.
     */
    public static String formatDate(int month, int day) {
        // The year is always the current one. Month 3, day 8 gives the current year followed by
        // -03-08.
        return String.format(Locale.US, "%04d-%02d-%02d", Calendar.getInstance().get(Calendar.YEAR), month, day);
    }

    /**
     * 1 (January) to 12.
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 1 (Monday) to 7 (Sunday), the order of array_week.
     */
    public static int getDayOfWeek() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. Sunday gives (1+5)%7+1 = 7 and Monday gives
        // (2+5)%7+1 = 1.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /**
     * 0 to 23.
     */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Epoch milliseconds as yyyy-MM-dd HH:mm.
     */
    public static String formatMillis(long millis) {
        return formatString(DATE_TIME, millis);
    }

    /**
     * A date-time string shown as yyyy-MM-dd HH:mm (seconds, if any, are dropped); text that does
     * not start with a date-time is returned as it is.
     */
    public static String formatDateTime(String dateTime) {
        try {
            // parse reads only the leading yyyy-MM-dd HH:mm and ignores what follows, so :ss is
            // dropped.
            return new SimpleDateFormat(DATE_TIME, Locale.US).format(parse(DATE_TIME, dateTime));
        } catch (Exception e) {
            return dateTime;
        }
    }

    /**
     * Epoch milliseconds in the given pattern.
     */
    public static String formatString(String pattern, long millis) {
        // A new formatter on each call, since SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Full years from a yyyy-MM-dd birthday to today; 0 when the text is not such a date.
     */
    public static int getAge(String birthday) {
        Calendar birth = Calendar.getInstance();
        try {
            // Text after the date is ignored, so a date-time also gives its date.
            birth.setTime(parse(DATE, birthday));
        } catch (ParseException e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year less while this year's birthday is still to come.
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // For a birthday on 10 March, on 9 March the month difference is 0 and 9 < 10, so one year
        // less.
        if (month < 0 || (month == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * The year ("2016") of a yyyy-MM-dd date or date-time; throws when the text is not one.
     */
    public static String getYear(String date) throws ParseException {
        return new SimpleDateFormat("yyyy", Locale.US).format(parse(DATE, date));
    }

    /**
     * Month and day ("3.8") of a yyyy-MM-dd date or date-time; throws when the text is not one.
     */
    public static String getMonthDay(String date) throws ParseException {
        return new SimpleDateFormat("M.d", Locale.US).format(parse(DATE, date));
    }

    private static Date parse(String pattern, String text) throws ParseException {
        // Parsing is lenient, so an out-of-range day such as 02-30 rolls into March instead of
        // failing.
        return new SimpleDateFormat(pattern, Locale.US).parse(text);
    }
}

/*
 * Static helpers that format durations and timestamps, convert between second and millisecond
 * timestamps, and read zone offsets and names. Date patterns switch to day-first order when the
 * app language is Arabic, checked on every call through isArabicLocale. Zone-aware methods fall
 * back to the device's default zone when the id is null or empty, then build java.time values for
 * that zone.
 */
package unnamed;

import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtils {
    /**
     * 获取当前年份
     */
    public static String getCurrentYear() {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }
    /**
     * Arabic gives dd/MM/yyyy and every other language yyyy/MM/dd. The result feeds
     * DateTimeFormatter.ofPattern in formatDate.
     */
    public static String getDateFormat() {
        return isArabicLocale() ? "dd/MM/yyyy" : "yyyy/MM/dd";
    }

    /**
     * The Arabic variant separates date and time with two spaces, the other with one.
     */
    public static String getDateTimeFormat() {
        return isArabicLocale() ? "dd/MM/yyyy  HH:mm" : "yyyy/MM/dd HH:mm";
    }
    public static String getDateTimeSecondFormat() {
        return isArabicLocale() ? "dd/MM/yyyy  HH:mm:ss" : "yyyy/MM/dd HH:mm:ss";
    }

    /**
     * Normalizes to seconds first, so 1600000000123 and 1600000000 both give 26666666.
     */
    public static long toMinutes(long time) {
        return toSeconds(time) / 60;
    }

    /**
     * Hours are not wrapped at 24. Example: 3725 splits as 3725/3600=1, 125/60=2 and 3725%60=5,
     * giving "01:02:05"; 90000 gives "25:00:00".
     */
    public static String formatHms(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /**
     * Same split as formatHms but drops the seconds, so 3725 gives "01:02".
     */
    public static String formatHm(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d",
                seconds / 3600, (seconds % 3600) / 60);
    }

    /**
     * Under an hour the result is mm:ss, e.g. 125 gives "02:05". From 3600 to 359999 seconds,
     * where hours stay at most 99, it is hh:mm:ss, e.g. 3725 gives "01:02:05". Larger values give
     * an empty string.
     */
    public static String formatSeconds(int timer) {
        int hourSecond = 3600;
        String time;
        if (timer / 60 < 60) {
            time = padTwoDigits(timer / 60) + ":" + padTwoDigits(timer % 60);

        } else if (timer / 60 >= 60 && timer / 60 / 60 <= 99) {
            int hour = timer / hourSecond;
            int minute = timer / 60 % 60;
            // What remains after removing whole hours and minutes, equal to timer % 60.
            int second = timer - hourSecond * hour - minute * 60;
            if (hour == 0) {
                padTwoDigits(minute);
                padTwoDigits(second);

            } else {
                padTwoDigits(hour);
                padTwoDigits(minute);
                padTwoDigits(second);

            }
            time = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        } else {
            time = "";
        }
        return time;
    }

    public static String getDefaultTimeZoneId() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        return defaultTimeZone.getID();
    }

    /**
     * timeSecond goes to Instant.ofEpochMilli, so the value is read as milliseconds. ZoneId.of
     * throws DateTimeException for an id it cannot parse.
     */
    public static String formatDateTime(long timeSecond, String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = TimeUtils.getDefaultTimeZoneId();
        }
        ZoneId timeZone = ZoneId.of(timeZoneId);
        Instant instant = Instant.ofEpochMilli(new Date(timeSecond).getTime());
        ZonedDateTime zonedDateTime = instant.atZone(timeZone);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(TimeUtils.getDateTimeFormat());
        return zonedDateTime.format(formatter);
    }
    /**
     * Same path as formatDateTime, with the seconds pattern from getDateTimeSecondFormat.
     */
    public static String formatDateTimeWithSeconds(long timeSecond, String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = TimeUtils.getDefaultTimeZoneId();
        }
        ZoneId timeZone = ZoneId.of(timeZoneId);
        Instant instant = Instant.ofEpochMilli(new Date(timeSecond).getTime());
        ZonedDateTime zonedDateTime = instant.atZone(timeZone);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(TimeUtils.getDateTimeSecondFormat());
        return zonedDateTime.format(formatter);
    }

    /**
     * Fixed 24-hour pattern, independent of the Arabic switch.
     */
    public static String formatHourMinute(long timeSecond, String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = TimeUtils.getDefaultTimeZoneId();
        }
        ZoneId timeZone = ZoneId.of(timeZoneId);
        Instant instant = Instant.ofEpochMilli(new Date(timeSecond).getTime());
        ZonedDateTime zonedDateTime = instant.atZone(timeZone);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
        return zonedDateTime.format(formatter);
    }
    public static String formatTimeWithSeconds(long timeSecond, String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = TimeUtils.getDefaultTimeZoneId();
        }
        ZoneId timeZone = ZoneId.of(timeZoneId);
        Instant instant = Instant.ofEpochMilli(new Date(timeSecond).getTime());
        ZonedDateTime zonedDateTime = instant.atZone(timeZone);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");
        return zonedDateTime.format(formatter);
    }
    /**
     * Date only, in the language-dependent order from getDateFormat.
     */
    public static String formatDate(long timeSecond, String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = TimeUtils.getDefaultTimeZoneId();
        }
        ZoneId timeZone = ZoneId.of(timeZoneId);
        Instant instant = Instant.ofEpochMilli(new Date(timeSecond).getTime());
        ZonedDateTime zonedDateTime = instant.atZone(timeZone);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(TimeUtils.getDateFormat());
        return zonedDateTime.format(formatter);
    }
    /**
     * Parses a yyyy/MM/dd HH:mm:ss string in the given zone and returns epoch seconds. On a
     * ParseException it prints the trace and returns 0. TimeZone.getTimeZone falls back to GMT for
     * an unknown id instead of throwing.
     */
    public static long parseTimestamp(String timestamp, String timeZoneId) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = getDefaultTimeZoneId();
        }
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        long time = 0;
        try {
            // Integer division drops the milliseconds part.
            time = dateFormat.parse(timestamp).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Offset at the current instant, so it includes any daylight saving in effect now. For
     * example, a zone at UTC+08:00 gives 28800.
     */
    public static long getTimeZoneOffsetSeconds(String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = TimeUtils.getDefaultTimeZoneId();
        }
        ZoneId timeZone = ZoneId.of(timeZoneId);
        Instant instant = Instant.ofEpochMilli(new Date(System.currentTimeMillis()).getTime());
        ZonedDateTime zonedDateTime = instant.atZone(timeZone);
        ZoneOffset zoneOffset = zonedDateTime.getOffset();
        return (zoneOffset.getLong(ChronoField.OFFSET_SECONDS));
    }

    //获取格式化后的当前日期
    public static String getCurrentDateString(String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = TimeUtils.getDefaultTimeZoneId();
        }
        ZoneId timeZone = ZoneId.of(timeZoneId);
        Instant instant = Instant.ofEpochMilli(new Date(System.currentTimeMillis()).getTime());
        ZonedDateTime zonedDateTime = instant.atZone(timeZone);
        // Fields are not zero-padded, so month 3 and day 5 appear as "3" and "5".
        return zonedDateTime.getYear() + "/" + zonedDateTime.getMonth().getValue() + "/" + zonedDateTime.getDayOfMonth();
    }
    public static int[] getCurrentDateParts(String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = TimeUtils.getDefaultTimeZoneId();
        }
        ZoneId timeZone = ZoneId.of(timeZoneId);
        Instant instant = Instant.ofEpochMilli(new Date(System.currentTimeMillis()).getTime());
        ZonedDateTime zonedDateTime = instant.atZone(timeZone);
        // Index 0 holds the year, index 1 the month (1 to 12), index 2 the day of month.
        return new int[]{zonedDateTime.getYear(), zonedDateTime.getMonth().getValue(),zonedDateTime.getDayOfMonth()};
    }


    /**
     * 获取当前时区的格式化字符串
     */
    public static String getTimeZoneDisplayName(String timeZoneId) {
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = TimeUtils.getDefaultTimeZoneId();
        }
        // Spaces are stripped from the id before lookup, and an unknown id resolves to GMT.
        TimeZone curTimeZone = TimeZone.getTimeZone(timeZoneId.replace(" ", ""));
        // false requests the standard-time name, so daylight saving is ignored. When that short
        // name is an offset like GMT+08:00, the next line turns it into "UTC  +08:00"; names
        // without "GMT" pass through unchanged.
        String GMT = curTimeZone.getDisplayName(false, TimeZone.SHORT);
        return GMT.replace("GMT", "UTC  ");
    }

    public static long toLocalSeconds(long calculateDayMillis) {
        long timeOffset = getTimeZoneOffsetSeconds(getDefaultTimeZoneId());
        return (calculateDayMillis * 1000 - timeOffset) / 1000;
    }

    /**
     * Only 0 to 9 get a leading zero; 10 and above, and negatives, are returned unchanged.
     */
    public static String padTwoDigits(int value) {
        if (value >= 0 && value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /**
     * 统一秒时间戳
     * @param time  13/10长度的时间戳
     */
    public static long toSeconds(long time){
        // Decides by digit count: more than 10 digits is taken as milliseconds and divided by
        // 1000, truncating.
        long time_length = String.valueOf(time).length();
        if (time_length > 10) {
            time /= 1000;
        }
        return time;
    }

    /**
     * 统一毫秒时间戳
     * @param time  13/10长度的时间戳
     */
    public static long toMillis(long time){
        // At most 10 digits is taken as seconds and multiplied by 1000.
        long time_length = String.valueOf(time).length();
        if (time_length <= 10) {
            time *= 1000;
        }
        return time;
    }

    /**
     * Compares the app's own language setting, not the system locale, with the Arabic language
     * code.
     */
    public static boolean isArabicLocale() {
        String currentLanguage = MyApplication.getInstance().getLanguage();
        return TextUtils.equals(currentLanguage, LanguageSettings.LanguageSetting.ARABIC.getCode());
    }
}

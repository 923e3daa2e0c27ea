/*
 * Static helpers that turn millisecond or second timestamps, durations and date strings into
 * display text, mostly Chinese relative phrases such as "分钟前" or "昨天" or fixed patterns, and turn
 * date strings back into Date or epoch values. Almost every method builds its own SimpleDateFormat
 * per call in the device's default time zone; the two getDateString methods instead read their
 * Calendar fields in the fixed GMT+8 zone. Units differ by method: getDateString(long),
 * getStringTime and getShortData4Feed take seconds (the first only for values below 10^12),
 * getLongTime and getCurrentTime return seconds, and the rest use milliseconds.
 * getDateString(long,int) depends on getCurrentDayTime and on getWeek, which in turn uses
 * string2Date and getSystemData. Parse failures are printed and swallowed, and the method then
 * returns a fallback: 0, null, the current time or an unchanged Calendar.
 */
package com.nordelor.juzhen.android.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy年MM月dd日";
    public static final String HH_MM_DD = "HH:mm:ss";
    /**
     * Only the Calendars in the two getDateString methods use this zone; every formatter and
     * parser elsewhere uses the device default zone.
     */
    public static final TimeZone tz = TimeZone.getTimeZone("GMT+8:00");//设置时区
    /**
     * One shared instance in the default zone, used by getCurrentDayTime to cut a timestamp down
     * to its calendar day.
     */
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0, "天".
     */
    protected static final String[] WEEK = {"天", "一", "二", "三", "四", "五", "六"};
    /**
     * Type codes for getDateString(long,int); any value not listed there is formatted like
     * SHOW_TYPE_ALL.
     */
    public static final int SHOW_TYPE_SIMPLE = 0;
    public static final int SHOW_TYPE_COMPLEX = 1;
    public static final int SHOW_TYPE_ALL = 2;
    public static final int SHOW_TYPE_CALL_LOG = 3;
    public static final int SHOW_TYPE_CALL_DETAIL = 4;
    private static final long ONE_SECOND = 1000;
    private static final long ONE_MINUTE = 60 * ONE_SECOND;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONEDAY = 86400000;
    private static final long ONEDAY7 = 604800000;
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * 1000;
    private static final int HOUR_MILLIS = 60 * 60 * 1000;
    private static final  int DAY_MILLIS = 24 * 60 * 60 * 1000;


    // 一天
    private final static long day = (1000L * 3600 * 24);
    // 一小时
    private final static long hour = 1000L * 3600;
    // 一分钟
    private final static long minute = (1000L * 60);
    // 一个月
    private final static long month = (1000L * 3600 * 24 *31);
    // 一年
    private final static long year = (1000L * 3600 * 24 * 31 * 12);
    /**
     * Pads to two digits. Zero and negative values become "00", and values of 100 or more pass
     * through unchanged, so 125 gives "125".
     */
    private static String getString(long value) {
        return value > 0 ? (value < 10 ? ("0" + value) : ("" + value)) : "00";
    }

    /**
     * Picks one of three shapes by size, truncating partial seconds. 45,300 ms gives "45秒",
     * 125,000 ms gives "02:05", and 3,725,000 ms gives "01:02:05". The hour field is never wrapped
     * at 24.
     */
    public static String format(long millis){
        if (millis < 1 * minute) {
            return (millis % minute) / (1 * 1000L) +"秒";
        } else if (millis >= minute && millis < hour) {
            return getString((millis % hour) / (1 * minute)) + ":" + getString((millis % minute) / 1000);
        } else {
            return getString((millis / hour)) + ":" + getString((millis % hour) / (1 * minute)) + ":" + getString((millis % minute) / 1000);
        }
    }
    /**
     * Drops the hour field only while it is zero: 125,000 ms gives "02:05" and 3,725,000 ms gives
     * "01:02:05". Unlike format, there is no seconds-only branch.
     */
    public static String formatHHmmssSimple(long millis){
        long h = (millis/hour);
        if(h == 0){
            return getString((millis % hour) / (1 * minute)) + ":" + getString((millis % minute) / 1000);
        }
        return getString((millis / hour)) + ":" + getString((millis % hour) / (1 * minute)) + ":" + getString((millis % minute) / 1000);
    }
    /**
     * Always shows three fields, so 59,999 ms gives "00:00:59".
     */
    public static String formatHHmmss(long millis){
        return getString((millis / hour)) + ":" + getString((millis % hour) / (1 * minute)) + ":" + getString((millis % minute) / 1000);
    }
    /**
     * Minutes are not wrapped at 60, so 3,725,000 ms gives "62:05".
     */
    public static String formatmmss(long millis){
        return getString((millis / minute)) + ":" + getString((millis % minute) / 1000);
    }

    public static String getNowString(String pattern) {
        return  millis2String(System.currentTimeMillis(), new SimpleDateFormat(pattern));
    }

    /**
     * Builds a new SimpleDateFormat from the pattern on every call and hands it to the blankj
     * TimeUtils helper.
     */
    public static String millis2String(long millis, String pattern) {
        return TimeUtils.millis2String(millis, new SimpleDateFormat(pattern));
    }

    public static String millis2String(long millis, SimpleDateFormat format) {
        return TimeUtils.millis2String(millis, format);
    }

    /**
     * Gets local midnight by a round trip: formatting as "yyyy-MM-dd" drops the time of day, and
     * parsing that string back gives 00:00:00.000 of today in the default zone.
     */
    public static long getCurrentDayTime() {
        Date today = new Date(System.currentTimeMillis());
        String todayString = yearFormat.format(today);
        long todayTime;
        Date todayDate = null;
        try {
            todayDate = yearFormat.parse(todayString);
            todayTime = todayDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A 0 here makes getDateString(long,int) treat the whole time since the epoch as
            // "today".
            todayTime = 0;
        }
        return todayTime;
    }
    /**
     * Values below 10^12 are taken as seconds and scaled to milliseconds. The result is a relative
     * phrase for the last seven days, and for anything older it is month and day with no year. For
     * example, an elapsed time of 3 h 20 min gives "3小时前", and exactly 7 days falls through to the
     * "M月d日" branch.
     */
    public static String getDateString(long times) {
        if (times < 1000000000000L) {
            times *= 1000;
        }
        String strTime = "刚刚";
        long currTime = System.currentTimeMillis();
        // Timestamps in the future and non-positive values return "刚刚" instead of a negative
        // count.
        if (currTime < times || times <= 0) {
            return strTime;
        }
        long ms = currTime - times;
        if (ms < ONE_MINUTE) {
            strTime = "刚刚";
        } else if (ms < ONE_HOUR) {
            long min = ms / ONE_MINUTE;
            strTime = min + "分钟前";
        } else if (ms < ONE_DAY) {
            long hour = ms / ONE_HOUR;
            strTime = hour + "小时前";
        } else if (ms < ONEDAY7) {
            long day = ms / ONE_DAY;
            strTime = day + "天前";
        } else {
            Calendar current = Calendar.getInstance();
            // The month and day come from the GMT+8 calendar, so within a few hours of midnight
            // they can differ from the device's local date.
            current = Calendar.getInstance(tz);
            current.setTimeInMillis(times);
            int month = (current.get(Calendar.MONTH) + 1);
            int day = (current.get(Calendar.DATE));
            strTime = month + "月" + day + "日";
        }
        return strTime;
    }

    /**
     * Expects milliseconds and does not scale seconds. The elapsed time is compared with the time
     * since local midnight to choose the branch: today, yesterday, within seven days (a weekday
     * via getWeek), or a full date. For example, at 10:00 a timestamp 3 h old gives "今天  07:00"
     * for SHOW_TYPE_SIMPLE, and one 20 h old (between 10 h and 34 h) gives "昨天  ".
     */
    public static String getDateString(long times, int type) {
        Calendar current = Calendar.getInstance();
        current = Calendar.getInstance(tz);
        current.setTimeInMillis(times);
        long currentTime = System.currentTimeMillis();
        Calendar temp = Calendar.getInstance();
        temp = Calendar.getInstance(tz);
        temp.setTimeInMillis(currentTime);
        int currYear = temp.get(Calendar.YEAR);
        int todayYear = current.get(Calendar.YEAR);
        int month = (current.get(Calendar.MONTH) + 1);
        int day = (current.get(Calendar.DATE));
        int hours = current.get(Calendar.HOUR_OF_DAY);//小时
        int minute = current.get(Calendar.MINUTE);//分钟
        int second = current.get(Calendar.SECOND);//秒
        String result = "";
        long ms = currentTime - times;
        // Milliseconds since local midnight, computed in the default zone, while the displayed
        // fields below come from GMT+8.
        long currentDayTime = currentTime - getCurrentDayTime();
        // ms > 0 keeps the current instant and future timestamps out of the today and yesterday
        // branches, so they end up in the full-date branch.
        if (ms < currentDayTime && ms > 0) {
            switch (type) {
                case SHOW_TYPE_SIMPLE:
                    result = "今天  " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute);
                    break;
                case SHOW_TYPE_COMPLEX:
                    result = "今天  " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute);
                    break;
                case SHOW_TYPE_CALL_LOG:
                    result = "今天  " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute);
                    break;
                case SHOW_TYPE_CALL_DETAIL:
                    result = "今天  " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute);
                    break;
                case SHOW_TYPE_ALL:
                default:
                    result = "今天  " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
            }
        } else if (ms < ((currentDayTime) + ONEDAY) && ms > 0) {
            switch (type) {
                case SHOW_TYPE_SIMPLE:
                    result = "昨天  ";
                    break;
                case SHOW_TYPE_COMPLEX:
                    result = "昨天  " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute);
                    break;
                case SHOW_TYPE_CALL_LOG:
                    result = "昨天  " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute);
                    break;
                case SHOW_TYPE_CALL_DETAIL:
                    result = "昨天  ";
                    break;
                case SHOW_TYPE_ALL:
                default:
                    result = "昨天  " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
            }
        } else if (ms > currentDayTime + ONEDAY && ms < (ONEDAY7)) {
            // Builds a "yyyy/MM/dd HH:mm:ss" string from the GMT+8 fields, which getWeek parses in
            // the default zone. The weekday and the HH:mm it prints therefore follow the GMT+8
            // wall-clock fields.
            result = getWeek(todayYear + "/" + (month < 10 ? ("0" + month) : month) + "/" + (day < 10 ? ("0" + day) : day) + " " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second));
        } else {
            // todayYear is the year of the timestamp, not of now, so the year is shown only when
            // it differs from the current GMT+8 year.
            if (todayYear == currYear) {
                switch (type) {
                    case SHOW_TYPE_SIMPLE:
                        result = (month < 10 ? ("0" + month) : month) + "/" + (day < 10 ? ("0" + day) : day);
                        break;
                    case SHOW_TYPE_COMPLEX:
                        result = (month < 10 ? ("0" + month) : month) + "月" + (day < 10 ? ("0" + day) : day) + "日";
                        break;
                    case SHOW_TYPE_CALL_LOG:
                        result = (month < 10 ? ("0" + month) : month) + "月" + (day < 10 ? ("0" + day) : day) + "日  " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute);
                        break;
                    case SHOW_TYPE_CALL_DETAIL:
                        result = todayYear + "/" + (month < 10 ? ("0" + month) : month) + "/" + (day < 10 ? ("0" + day) : day);
                        break;
                    case SHOW_TYPE_ALL:
                    default:
                        result = (month < 10 ? ("0" + month) : month) + "月" + (day < 10 ? ("0" + day) : day) + "日 " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                }
            } else {
                switch (type) {
                    case SHOW_TYPE_SIMPLE:
                        result = todayYear + "/" + (month < 10 ? ("0" + month) : month) + "/" + (day < 10 ? ("0" + day) : day);
                        break;
                    case SHOW_TYPE_COMPLEX:
                        result = todayYear + "年" + (month < 10 ? ("0" + month) : month) + "月" + (day < 10 ? ("0" + day) : day) + "日";
                        break;
                    case SHOW_TYPE_CALL_LOG:
                        result = todayYear + "/" + (month < 10 ? ("0" + month) : month) + "/" + (day < 10 ? ("0" + day) : day) + "  ";
                        break;
                    case SHOW_TYPE_CALL_DETAIL:
                        result = todayYear + "/" + (month < 10 ? ("0" + month) : month) + "/" + (day < 10 ? ("0" + day) : day);
                        break;
                    case SHOW_TYPE_ALL:
                    default:
                        result = todayYear + "年" + (month < 10 ? ("0" + month) : month) + "月" + (day < 10 ? ("0" + day) : day) + "日 " + (hours < 10 ? ("0" + hours) : hours) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                }
            }
        }
        return result;
    }

    public static long getCurrentTime() {
        // Epoch seconds, truncated.
        return (System.currentTimeMillis() / 1000);
    }
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default zone and returns epoch seconds; getStringTime
     * converts the other way. An unreadable string yields 0.
     */
    public static long getLongTime(String dateTimes) {
        long times;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date timed;
        try {
            timed = sdf.parse(dateTimes);
            times = timed.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            times = 0;
        }
        return times;
    }

    public static String getCurrTime( String format) {
        // Locale.CHINA controls localized text such as month or weekday names in the caller's
        // pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    /**
     * Takes seconds, so 1 formats as one second after the epoch in the default zone.
     */
    public static String getStringTime(long times) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(times * 1000));
    }

    /**
     * A null, empty or unreadable date means today, as in getCalendar. plusDay may be negative to
     * go back. Each day adds a fixed 86,400,000 ms.
     */
    public static String getDateStr(String date, int plusDay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Starts at the current time, so a parse failure below leaves today as the base date.
        Date parseDate = new Date();
        try {
            if (!TextUtils.isEmpty(date)) {
                parseDate = format.parse(date);
            } else {
                parseDate = new Date();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 24L makes the product long. For plusDay 30 it is 2,592,000,000, which is larger than
        // the int maximum.
        Date endDate = new Date(parseDate.getTime() + plusDay * 24L * 60 * 60 * 1000);
        return format.format(endDate);
    }

    /**
     * Expects "yyyy/MM/dd HH:mm:ss" and returns "星期X" followed by HH:mm. Calendar.DAY_OF_WEEK runs
     * from 1 (Sunday) to 7 (Saturday). If parsing fails, cal keeps the current time, so the
     * weekday is today's; string2Date also falls back to now, so the time shown is the current
     * one.
     */
    public static String getWeek(String date) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateTimes = "星期";
        Calendar cal = Calendar.getInstance();
        Date parseDate = null;
        try {
            parseDate = originalFormat.parse(date);
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String str = format.format(parseDate);
            // The format-then-parse round trip with the same pattern gives back the instant
            // already parsed, which becomes the Calendar's time.
            cal.setTime(format.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int index = cal.get(Calendar.DAY_OF_WEEK);
        switch (index) {
            case 1:
                dateTimes = "星期天  " + getSystemData(DateUtil.string2Date(date,"yyyy/MM/dd HH:mm:ss"));
                break;
            case 2:
                dateTimes = "星期一  " + getSystemData(DateUtil.string2Date(date,"yyyy/MM/dd HH:mm:ss"));
                break;
            case 3:
                dateTimes = "星期二 " + getSystemData(DateUtil.string2Date(date,"yyyy/MM/dd HH:mm:ss"));
                break;
            case 4:
                dateTimes = "星期三 " + getSystemData(DateUtil.string2Date(date,"yyyy/MM/dd HH:mm:ss"));
                break;
            case 5:
                dateTimes = "星期四  " + getSystemData(DateUtil.string2Date(date,"yyyy/MM/dd HH:mm:ss"));
                break;
            case 6:
                dateTimes = "星期五 " + getSystemData(DateUtil.string2Date(date,"yyyy/MM/dd HH:mm:ss"));
                break;
            case 7:
                dateTimes = "星期六 " + getSystemData(DateUtil.string2Date(date,"yyyy/MM/dd HH:mm:ss"));
                break;
            default:
                break;
        }
        return dateTimes;
    }

    /**
     * Hours and minutes in the default zone.
     */
    public static String getSystemData(Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(date);
    }

    /**
     * Eight digits, year then month then day, in the default zone.
     */
    public static String getCurrentDataYMD(){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date(System.currentTimeMillis());
        return format.format(today);
    }
    public static String getYesterdaytDataYMD(){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date(System.currentTimeMillis());
        // Subtracts a fixed 24 hours from now rather than moving one calendar day.
        Date yesterday =  new Date(today.getTime() - 1 * 24L * 60 * 60 * 1000);
        return format.format(yesterday);
    }


    /**
     * Returns midnight of the given "yyyy-MM-dd" day. Because Calendar.getInstance already holds
     * the current time, an empty or unreadable string leaves the result at now, time of day
     * included.
     */
    public static Calendar getCalendar(String selectDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        try {
            if (!TextUtils.isEmpty(selectDate)) {
                calendar.setTime(format.parse(selectDate));
            } else {
                calendar.setTime(new Date());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 根据字符串转换成date
     */
    public static Date string2Date(String create_date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // Defaults to now, so an unreadable string returns the current time rather than null.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(create_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据long 转换成字符串
     */
    public static String date2String(long create_date, String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern);
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the autoboxed long
        // is formatted directly.
        return format.format(create_date);
    }

    /**
     * Clears hour, minute, second and millisecond in the default zone, so 15:30:12.500 becomes
     * 00:00:00.000 of the same day, returned as epoch milliseconds.
     */
    public static long getYearMonthDay(long timestamp) {
        Calendar sCalendar = Calendar.getInstance();
        sCalendar.setTimeInMillis(timestamp);
        sCalendar.set(Calendar.HOUR_OF_DAY, 0);
        sCalendar.set(Calendar.SECOND, 0);
        sCalendar.set(Calendar.MINUTE, 0);
        sCalendar.set(Calendar.MILLISECOND, 0);

        return sCalendar.getTimeInMillis();
    }

    /**
     * Within seven days the result is a count of minutes, hours or days, truncated. For example,
     * 90 minutes gives "1小时前" and 30 seconds gives "0分钟前". Older dates print as "M月d日 HH:mm".
     * 7*24*60*60*1000 is 604,800,000, which still fits in an int.
     */
    public static String getTimestampString(Date date) {
        long crtTime = new Date().getTime();
        long millis = crtTime - date.getTime();
        if (millis < 7 * 24 * 60 * 60 * 1000) {
            if (millis < 60 * 60 * 1000 ) {
                return String.format("%d分钟前", (millis / (60 * 1000)));
            } else if (millis < 24 * 60 * 60 * 1000) {
                return String.format("%d小时前", (millis / (60 * 60 * 1000)));
            } else {
                return String.format("%d天前", (millis / (24 * 60 * 60 * 1000)));
            }

        }
        SimpleDateFormat dateFormater = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
        return dateFormater.format(date);
    }

    /**
     * Takes milliseconds and finds today's local midnight by a round trip through "yyyy.MM.dd".
     * Timestamps from today get "刚刚", minutes or hours, and earlier ones within 30 days get day
     * counts. Future timestamps give a negative millis, land in the today branch and return "刚刚".
     */
    public static String getTimestampString(long date) {
        long crtTime = System.currentTimeMillis();
        long todayMidnight = string2Date(date2String(crtTime, "yyyy.MM.dd"), "yyyy.MM.dd").getTime();
        long millis = crtTime - date;
        long millisSinceMidnight = crtTime - todayMidnight;
        String timeString = "";
        // When millis exceeds millisSinceMidnight, the date lies before today's local midnight.
        if (millis > millisSinceMidnight) {
            // 30L keeps the product long: 30 days is 2,592,000,000 ms, beyond the int range.
            if (millis < 30L * 24 * 60 * 60 * 1000) {
                // millis - millisSinceMidnight is how long before today's midnight the date lies
                if (millis - millisSinceMidnight < 1 * 24 * 60 * 60 * 1000) {
                    timeString = "1天前";
                } else {
                    // Whole 24-hour periods since the timestamp, not calendar days. For example,
                    // at 10:00 a timestamp 60 h old gives "2天前".
                    long days = millis / (24 * 60 * 60 * 1000);
                    timeString = String.format("%d天前", days);
                }
            } else {
                SimpleDateFormat dateFormater = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
                timeString = dateFormater.format(new Date(date));
            }
        } else {
            if (millis < 30L * 24 * 60 * 60 * 1000) {
                if (millis < 60 * 1000) {
                    timeString = "刚刚";
                } else if (millis < 60 * 60 * 1000) {
                    timeString = String.format("%d分钟前", (millis / (60 * 1000)));
                } else if (millis < 24 * 60 * 60 * 1000) {
                    timeString = String.format("%d小时前", (millis / (60 * 60 * 1000)));
                } else {
                    timeString = String.format("%d天前", (millis / (24 * 60 * 60 * 1000)));
                }
            } else {
                SimpleDateFormat dateFormater = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
                timeString = dateFormater.format(new Date(date));
            }
        }
        return timeString;
    }

    /**
     * Takes seconds; 0 returns null because getDateByString(long) returns null for 0. Older than
     * seven days shows "MM-dd", with the year added when it differs from the current one, and
     * between one and seven days shows "MM-dd".
     */
    public static String getShortData4Feed(long timeStamp) {
        long crtTime = Calendar.getInstance().getTimeInMillis();
        long feedTime = timeStamp * 1000;
        Date feedData = getDateByString(feedTime);
        if(feedData == null){
            return null;
        }
        String shortData = null;
        // The round trip in getDateByString drops sub-second parts, which are already zero after
        // scaling from seconds.
        long seconds = (crtTime - feedData.getTime()) / 1000;
        if(seconds > 60 * 60 * 24 * 7){
            String feedYearStr = new SimpleDateFormat("yyyy", Locale.CHINA)
                    .format(new Date(feedTime));
            String currentYearStr = new SimpleDateFormat("yyyy", Locale.CHINA)
                    .format(new Date(crtTime));
            String showFormat = "MM-dd";
            if (!feedYearStr.equals(currentYearStr) ) {
                showFormat = "yyyy-MM-dd";
            }
            shortData = new SimpleDateFormat(showFormat, Locale.CHINA)
                    .format(new Date(feedTime));
        } else if (seconds < 60 * 60 * 24 * 7 && seconds >60 * 60 * 24){
            shortData = new SimpleDateFormat("MM-dd", Locale.CHINA)
                    .format(new Date(feedTime));
        } else if(seconds > 60 * 60 * 24){
            shortData = (int)(seconds / (60 * 60 * 24) ) + "天前";
        } else if(seconds > 60 * 60 ){
            // The comparisons are strict, so exactly 86,400 s gives "24小时前" and exactly 3,600 s
            // gives "60分钟前".
            shortData = (int)(seconds / (60 * 60)) +  "小时前";
        } else if(seconds > 60 ) {
            shortData = (int)(seconds / 60 ) +  "分钟前";
        } else {
            // Reached for 60 s or less, and for future timestamps, where seconds is negative.
            shortData = "刚刚";
        }
        return shortData;
    }

    /**
     * Returns null both for null input and for a string that is not "yyyy-MM-dd HH:mm:ss".
     */
    public static Date getDateByString(String dateTimes) {
        if(dateTimes == null){
            return null;
        }
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Date date = null;
        try {
            date = sdf.parse(dateTimes);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Only 0 returns null. Otherwise the value is formatted and parsed back at second precision,
     * so 1,500 ms becomes 1,000 ms.
     */
    public static Date getDateByString(long dateTimes) {
        if(dateTimes == 0){
            return null;
        }
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        Date date = null;
        String time = null;
        time = sdf.format(dateTimes);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Converts "HH:mm" to a 12-hour clock. Hour 0 becomes 12 上午, hours 1 to 11 stay 上午, 12 stays
     * 下午, and 13 to 23 lose 12 and become 下午. For example, "00:05" gives "12:05上午" and "13:07"
     * gives "1:07下午". Input without a colon throws ArrayIndexOutOfBoundsException, and non-digits
     * throw NumberFormatException.
     */
    public static String time24To12(String hourAndMin) {
        String[] strings = hourAndMin.split(":");
        int hour = Integer.valueOf(strings[0]);
        int min = Integer.valueOf(strings[1]);
        String amPm;
        if (hour < 1) {
            amPm = "上午";
            hour = 12;
        } else if (hour < 12) {
            amPm = "上午";
        } else if (hour < 13) {
            amPm = "下午";
        } else {
            amPm = "下午";
            hour -= 12;
        }

        // Only the minutes are zero-padded; the hour is printed without padding.
        return String.format("%d:%02d" + amPm, hour, min);
    }
    public static String date2HH(Date calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        return simpleDateFormat.format(calendar);
    }
    public static String date2HHmm(Date calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(calendar);
    }
    public static String date2HHmmss(Date calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(calendar);
    }
    public static String date2MMdd(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        return simpleDateFormat.format(date);
    }
    public static String date2yyyyMMdd(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date);
    }
    /**
     * The literal "星期" in the pattern passes through SimpleDateFormat unchanged, and the day
     * character is appended from WEEK. For example, a Sunday gives DAY_OF_WEEK 1, so WEEK[0]
     * yields "...星期天". The Calendar and the formatter share the default zone, so the weekday
     * matches the printed date.
     */
    public static String date2MMddWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 星期");
        return simpleDateFormat.format(date) + WEEK[dayOfWeek - 1];
    }
    public static String date2yyyyMMddWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 星期");
        return simpleDateFormat.format(date) + WEEK[dayOfWeek - 1];
    }

    /**
     * Compares whole epoch minutes, so 59,999 and 60,000 are 1 ms apart but are not the same
     * minute.
     */
    public static boolean isSameMinute(long timeStamp01, long timeStamp02){
        if ( (timeStamp01/(60*1000) )== (timeStamp02/(60*1000)) ) {
            return true;
        }
        return  false;
    }
    /**
     * True when both timestamps fall in the same aligned five-minute bucket of epoch minutes, not
     * merely within five minutes. Minutes 4 and 5 fall into buckets 0 and 1 and give false, while
     * minutes 5 and 9 give true.
     */
    public static boolean diffFiveMinute(long timeStamp01, long timeStamp02){
        long minute01 = timeStamp01/(60*1000);
        long minute02 = timeStamp02/(60*1000);
        long d = 5;
        if ((minute01 / d )== (minute02/d)) {
            return true;
        }
        return  false;
    }

    public static String cdTime(long start,long end){
        String durationText="";
        long between=(end-start);
        // The test is strict, so exactly 1,000 ms gives "1000毫秒" and 1,999 ms gives "1秒" after
        // truncation. A negative difference also falls to the 毫秒 branch.
        if(between>1000){
            long s=between/1000;
            durationText=s+"秒";
        }else{
            durationText=between+"毫秒";
        }
        return durationText;
    }
    /** 获取年前、月前、天前、小时前、分钟前 */
    public static String getTimeFormatText(long date) {
        // The month constant is 31 days and the year constant is 372 days, and all comparisons are
        // strict. For example, 40 days gives "1个月前", exactly one day gives "24小时前", and a future
        // date gives "刚刚".
        long diff = System.currentTimeMillis() - date;
        if (diff > year) {
            return (diff / year + "年前");
        }
        if (diff > month) {
            return (diff / month + "个月前");
        }
        if (diff > day) {
            return (diff / day + "天前");
        }
        if (diff > hour) {
            return (diff / hour + "小时前");
        }
        if (diff > minute) {
            return (diff / minute + "分钟前");
        }
        return "刚刚";
    }
}

/*
 * Parses and formats dates and builds remaining-time and elapsed-time texts. Server timestamps
 * such as 2015-08-07T07:37:20.2000000Z are read as GMT after toMillisFraction trims their
 * fraction, giving epoch milliseconds that the remaining-time, passed-time and isPrevTime helpers
 * compare with System.currentTimeMillis. The countdown and elapsed formatters only do integer
 * arithmetic on a millisecond count, filling localized string resources where a Context is given.
 * The parse helpers that return a long or Date fall back to the current time when parsing fails,
 * because their Date starts as new Date().
 */
package net.sytador.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.sytador.common.R;
import net.sytador.common.utils.database.DefaultDataManager;

public class QDateUtil {

    private QDateUtil() {
    }

    /**
     * Cuts a fraction longer than three digits before Z down to three, e.g. ".2000000Z" becomes
     * ".200Z"; a string with fewer digits or no trailing Z is returned unchanged.
     */
    private static String toMillisFraction(String timeStr) {
        return timeStr.replaceFirst("\\.(\\d{3})\\d*Z$", ".$1Z");
    }

    /**
     * Device의 기본 시간설정을 따른다
     *
     * @param timeStr ex) 2015-08-07T07:37:20.2000000Z
     */
    @SuppressLint("SimpleDateFormat")
    public static long getDateByDeviceDefaultTimeZone(String timeStr) {
        TimeZone tz = TimeZone.getDefault();
        SimpleDateFormat sdf;

        // Only the first three fraction digits are kept before parsing, so they are read as
        // milliseconds.
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = new Date();
        try {
            date = sdf.parse(toMillisFraction(timeStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a ParseException date still holds the time of the call, so callers get the current
        // time rather than an error.
        return date.getTime();
    }

    @SuppressLint("SimpleDateFormat")
    public static long getDateByDeviceDefaultTimeZone(String format, String timeStr) {
        TimeZone tz = TimeZone.getDefault();
        SimpleDateFormat sdf;

        sdf = new SimpleDateFormat(format);
        // timeStr is read as GMT in the caller's format, with the same current-time fallback.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        Date date = new Date();
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDateByDeviceDefaultTimeZoneToString(String timeStr) {
        TimeZone tz = TimeZone.getDefault();
        SimpleDateFormat sdf;
        Date date = new Date();

        //현재 날짜를 timezone을 설정하고 가져옴
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Joins today's GMT date with the given time, e.g. "2015-08-07 15:00", so the time can be
        // parsed as an instant.
        String tempDate = sdf.format(date) + " " + timeStr;

        Date tempTime = new Date();
        //넘어온 시간을 timezone을 맞게 설정하고 위의 현재날짜와 조합 
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            tempTime = sdf.parse(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //조합한 날짜 시간  현재 timezone으로 return 처리 
        sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(tempTime);

    }


    /**
     * @param pTimeZoneDate ex) 2015-08-07 07:37:20
     * @param pTimeZone     내가 가져와야할 timezone
     */
    public static Date getDateByTimeZone(String pTimeZoneDate, TimeZone pTimeZone) {
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The date text is read as wall time in pTimeZone; on failure the current time is
        // returned.
        sdf.setTimeZone(pTimeZone);

        Date date = new Date();
        try {
            date = sdf.parse(pTimeZoneDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 1970/1/1 부터의 ms(ex. 1317715378818) 를 UTC 기준 yyyy MM dd HH:mm:ss E 형식으로
     *
     * @param ms : 밀리세컨드
     */
    public static String getDateStringByUTC(String ms) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm:ss E");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A string that is not a whole number makes Long.parseLong throw NumberFormatException,
        // which is not caught here.
        return sdf.format(new Date(Long.parseLong(ms)));

    }

    public static long getRemainingTimeMS(String endDate) {
        //2015-08-07T07:37:20.2000000Z
        long endMS = QDateUtil.getDateByDeviceDefaultTimeZone(endDate);
        Date end = new Date(endMS);
        long cMs = System.currentTimeMillis();
        // A past end time is clamped to 0; an unparseable endDate parses to a moment before cMs
        // was read, so it also gives 0.
        long remainingMS = end.getTime() - cMs;

        if (remainingMS < 0) {
            return 0;
        } else {
            return remainingMS;
        }
    }

    public static String getMsTimeString(long ms, String dateFormat) {
        Date date = new Date(ms);

        // No time zone is set, so the result is in the device default zone.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        return formatter.format(date);
    }

    /***
     * 최대 시간이 시일때 사용
     * @param remainingMills 남은 시간 사용
     */
    public static String getRemainingTimeMaxHour(long remainingMills) {
        // Hours are taken modulo 24, so whole days are dropped: 90061000 ms (1 day 1 h 1 min 1 s)
        // gives "01 : 01 : 01".
        int remainingSecond = (int) (remainingMills / 1000) % 60;
        int remainingMinute = (int) (remainingMills / (1000 * 60) % 60);
        int remainingHour = (int) (remainingMills / (1000 * 60 * 60) % 24);

        return String.format("%02d : %02d : %02d", remainingHour, remainingMinute, remainingSecond);

    }

    /***
     * 최대 시간이 일일때 사용
     * @param remainingMills 남은 시간 사용
     */
    public static String getRemainingTimeMaxDay(String dayUnit, long remainingMills) {

        int remainingSecond = (int) (remainingMills / 1000) % 60;
        int remainingMinute = (int) (remainingMills / (1000 * 60) % 60);
        int remainingHour = (int) (remainingMills / (1000 * 60 * 60) % 24);
        // The same 90061000 ms has remainingDay 1 and, with dayUnit "d", gives "1 d 01 : 01 : 01";
        // under one day the day part is left out.
        int remainingDay = (int) (remainingMills / (1000 * 60 * 60 * 24));

        if (remainingDay > 0) {
            return String.format("%d %s %02d : %02d : %02d", remainingDay, dayUnit, remainingHour, remainingMinute, remainingSecond);
        }
        return String.format("%02d : %02d : %02d", remainingHour, remainingMinute, remainingSecond);
    }

    /**
     * 시, 분 포맷으로 남은 시간을 반환
     */
    public static String getRemainingTimeHourMinFormat(Context context, long remainingMills) {
        int min = (int) (remainingMills / (1000 * 60) % 60);
        // Hours are not wrapped at 24. Whole hours use the hour text, under one hour the minute
        // text (0 minutes included), and anything else the hour-and-minute text, e.g. 5400000 ms
        // gives hour 1, minute 30.
        int hour = (int) (remainingMills / (1000 * 60 * 60));
        if (min == 0 && hour > 0) {
            return String.format(context.getString(R.string.main_today_sale_time_hour), hour);
        } else if (hour == 0) {
            return String.format(context.getString(R.string.main_today_sale_time_min), min);
        } else {
            return String.format(context.getString(R.string.main_today_sale_time_hour_min), hour, min);
        }
    }

    public static String getRemainingTimeHourMinSecFormat(Context context, long remainingMills) {
        int min = (int) (remainingMills / (1000 * 60) % 60);
        int hour = (int) (remainingMills / (1000 * 60 * 60));
        if (min == 0) {
            if (hour > 0) {
                return String.format(context.getString(R.string.main_today_sale_time_hour), hour);
            } else {
                // Reached only below one minute, where the whole count of seconds is shown, e.g.
                // 45000 ms gives 45.
                int sec = (int) remainingMills / (1000);
                return String.format(context.getString(R.string.main_today_sale_time_sec), sec);
            }
        } else if (hour == 0) {
            return String.format(context.getString(R.string.main_today_sale_time_min), min);
        } else {
            return String.format(context.getString(R.string.main_today_sale_time_hour_min), hour, min);
        }
    }

    public static boolean isPrevTime(String endDate) {
        long currentMS = System.currentTimeMillis();
        long endMS = getMSTime(endDate);
        // True while now is at or before the end time; an unparseable endDate parses to a moment
        // after currentMS was read, so it gives true.
        return currentMS <= endMS;
    }

    /***
     * Deivce default time 의 ms를 쓴다
     */
    public static long getMSTime(String endDate) {
        return QDateUtil.getDateByDeviceDefaultTimeZone(endDate);
    }

    /***
     * Deivce default time 의 ms를 쓴다
     */
    public static long getMSTime2(String format, String endDate) {
        return QDateUtil.getDateByDeviceDefaultTimeZone(format, endDate);
    }

    /***
     *일요일을 1, 토요일을 7로 처리
     * @return 일요일을 1, 토요일을 7
     */
    public static int getTodayDayOfWeek() {
        Calendar c = Calendar.getInstance();
        // Uses Calendar in the device default zone and locale.
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * yyyyMMdd로 반환
     */
    public static String getToday() {
        Date todayDate = new Date();
        // Formatted in the device default zone, not GMT.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
        return simpleDate.format(todayDate);
    }

    /*
     * yyyy-MM-dd HH:mm:ss+0000
	 */
    public static String getCurrentGMTTime() {
        // The Z pattern letter writes the offset, which is +0000 under GMT.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        //"yyyy-MM-dd HH:mm:ssZ" 포멧으로 현재 GMT 시간을 문자열 타입으로 표현
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date());
    }

    /*
     * 옵션에 따른 포멧으로 현재 GMT 시간을 문자열 타입으로 표현
     */
    public static String getCurrentTimeWithFormat(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date());
    }

    public static long getPassedTimeMS(String endDate) {
        //2015-08-07T07:37:20.2000000Z
        long startMS = QDateUtil.getDateByDeviceDefaultTimeZone(endDate);
        Date start = new Date(startMS);
        long cMs = System.currentTimeMillis();
        // Start times in the future are clamped to 0, as in getRemainingTimeMS.
        long passedMS = cMs - start.getTime();

        if (passedMS < 0) {
            return 0;
        } else {
            return passedMS;
        }
    }

    /**
     * 지난시간을 반환
     */
    public static String passedTime(Context context, long passedMills) {
        int second = (int) (passedMills / 1000);
        // Under one minute is the just-now text; then whole minutes below 60 and whole hours below
        // 24, e.g. 7200000 ms gives 2 hours.
        if (second < 60) {
            return context.getString(R.string.just_now);
        }

        int min = second / 60;
        if (min < 60) {
            return String.format(context.getString(R.string.minutes_ago), String.valueOf(min));
        }

        int hour = min / 60;
        if (hour < 24) {
            return String.format(context.getString(R.string.hours_ago), String.valueOf(hour));
        }

        SimpleDateFormat formatter;
        // English uses a month-name pattern with Locale.ENGLISH; other languages use numeric
        // year/month/day in the default locale.
        String langCode = DefaultDataManager.getInstance(context).getLanguageType();
        if ("en".equalsIgnoreCase(langCode)) {
            formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        } else {
            formatter = new SimpleDateFormat("yyyy/MM/dd");
        }

        // For 24 hours or more, this formats the date of the event.
        return formatter.format(new Date(System.currentTimeMillis() - passedMills));
    }

    /**
     * format 없이 지난시간을 반환
     */
    public static String passedTimeNoFormat(Context context, long passedMills) {
        int second = (int) (passedMills / 1000);
        if (second < 60) {
            // Under one minute is reported as 1 minute rather than 0.
            return String.format(context.getString(R.string.minute), "1");
        }

        int min = second / 60;
        if (min < 60) {
            return String.format(context.getString(R.string.minute), String.valueOf(min));
        }

        int hour = min / 60;
        if (hour < 24) {
            return String.format(context.getString(R.string.hour), String.valueOf(hour));
        }

        // Days are whole days rounded down, e.g. 47 hours gives 1 day.
        int day = hour / 24;
        return String.format(context.getString(R.string.day), String.valueOf(day));
    }

    public static String parseGMTToStringWithFormat(String dateString, String destFormat, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'", Locale.getDefault()); // 2019-04-18T01:10:18.1499890Z
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        // destFormatter has no time zone set, so the GMT instant is written in the device default
        // zone with the given locale.
        SimpleDateFormat destFormatter = new SimpleDateFormat(destFormat, locale);

        try {
            Date date = format.parse(toMillisFraction(dateString));
            if (date != null) {
                return destFormatter.format(date);
            }

            return "";
        } catch (ParseException e) {
        }

        // A ParseException lands here, so both failure paths return an empty string.
        return "";
    }
}

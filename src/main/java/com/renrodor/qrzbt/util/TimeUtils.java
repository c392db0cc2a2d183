/*
 * Formats and parses times for display, all in the device's default time zone. Millisecond
 * timestamps become strings through the shared formatters, and strings in yyyy-MM-dd HH:mm:ss
 * become Dates. Durations become clock-style text, and isCurrentInTimeScope tests the current time
 * against a daily window. getTimeString chains strToDateLong and getTodayTime, comparing day
 * strings to decide whether to show the month and day.
 */
package com.renrodor.qrzbt.util;

import android.annotation.SuppressLint;
import android.text.format.Time;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 对时间操作的相关的类
 */
public class TimeUtils {

    /**
     * Utils class, can't instantiation.
     */
    private TimeUtils() {
        // Throwing, rather than only hiding the constructor, also stops instantiation through
        // reflection.
        throw new AssertionError();
    }

    /**
     * 输出yyyy-MM-dd HH:mm:ss格式字符串
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 以日期的方式输出时间
    public static final SimpleDateFormat DATE_FORMAT_DATE =
            new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 按不同的设置显示设置字符串
     *
     * @param milliseconds 时间毫秒
     * @param format       外部设置的格式
     * @return 按format格式化的时间
     */
    public static String getTime(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    public static String getTime(long milliseconds) {
        return getTime(milliseconds, DEFAULT_DATE_FORMAT);
    }

    // 指定时间的日期，以yyyy-MM-dd输出
    public static String getTodayTime(long milliseconds) {
        return getTime(milliseconds, DATE_FORMAT_DATE);
    }

    // 当天的日期，以yyyy-MM-dd输出
    public static String getToday() {
        return getTime(System.currentTimeMillis(), DATE_FORMAT_DATE);
    }

    // 获取当前时间
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    // 默认的当前时间，输出格式为 yyyy-MM-dd HH:mm:ss
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    // 获取当前时间
    public static String getCurrentTimeInString(SimpleDateFormat sdf) {
        return getTime(getCurrentTimeInLong(), sdf);
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss格式时间转换为Date
     *
     * @param strDate
     * @return
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // Parsing starts at index 0; text that does not match the pattern yields null rather than
        // an exception.
        return formatter.parse(strDate, pos);
    }

    /**
     * 获取时间显示
     * 当天的时间，显示到24h  不含当天的时间，显示月、日
     * @param strDate
     * @return
     */
    public static String getTimeString(String strDate)
    {
        StringBuilder stringBuilder = new StringBuilder();
        // strDate must be in the yyyy-MM-dd HH:mm:ss form that strToDateLong parses, since the
        // Date is used directly.
        Date date = strToDateLong(strDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int Hour = calendar.get(Calendar.HOUR_OF_DAY);
        int Minute = calendar.get(Calendar.MINUTE);
        int Month = calendar.get(Calendar.MONTH)+1;
        int Day = calendar.get(Calendar.DAY_OF_MONTH);
        //不含当天不显示日期
        if (!getTodayTime(date.getTime()).equals(getTodayTime(System.currentTimeMillis())))
        {
            // Month and day are padded to two digits, so month 3, day 7 becomes "03月07日".
            if (Month<10)
            {
                stringBuilder.append("0");
            }
            stringBuilder.append(Month);
            stringBuilder.append("月");
            if (Day<10)
            {
                stringBuilder.append("0");
            }
            stringBuilder.append(Day);
            stringBuilder.append("日");
        }
        //添加一个空格
        stringBuilder.append(" ");
        //添加24小时时间
        if (Hour<10)
        {
            stringBuilder.append("0");
        }
        stringBuilder.append(Hour);
        stringBuilder.append(":");
        if (Minute<10)
        {
            //如果小于10  添加0格式补位
            stringBuilder.append("0");
        }
        stringBuilder.append(Minute);
        return stringBuilder.toString();
    }

    /**
     * 返回时间戳的月 日 时 分
     *
     * @param milliseconds
     * @return
     */
    public static String getTimeMDHS(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(milliseconds));
        int Hour = calendar.get(Calendar.HOUR_OF_DAY);
        int Minute = calendar.get(Calendar.MINUTE);

        int Month = calendar.get(Calendar.MONTH)+1;
        int Day = calendar.get(Calendar.DAY_OF_MONTH);
        // Fields are not padded here, so 9:05 reads as "9:5".
        return "现在是" + Month + "月" + Day + "日 " + Hour + ":" + Minute;

    }

    /**
     * 将Date格式化成 MM-dd HH:mm 格式
     *
     * @param dateDate
     * @return
     */
    public static String dateToStrLong(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(dateDate);
    }

    /**
     * 以友好的方式显示时长，不足一小时为mm:ss，否则为HH:mm:ss
     *
     * @param time
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String length2time(long time) {
        // Integer division truncates: 3,725,000 ms gives 3725 s, 62 min and 1 h, printed as
        // "01:02:05"; 125,000 ms stays under an hour and prints "02:05".
        long second = time / 1000;
        long minute = second / 60;
        long hour = minute / 60;
        if (hour == 0) {
            return String.format("%02d:%02d", minute % 60, second % 60);
        }
        // Hours are not wrapped at 24, so 90,000,000 ms prints "25:00:00".
        return String.format("%02d:%02d:%02d", hour, minute % 60, second % 60);
    }


    /**
     * 返回小时和分钟
     * @param time
     * @return
     */
    public static String[] getHourAndMinute(long time) {
        long second = time / 1000;
        long minute = second / 60;
        // Seconds are dropped, so 3,725,000 ms gives {"01", "02"}.
        long hour = minute / 60;

        String[] timeStr = new String[2];
        timeStr[0] = String.format("%02d", hour);
        timeStr[1] = String.format("%02d", minute % 60);

        return timeStr;
    }

    /**
     * 判断当前时间是否在时间段内
     * @return
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        boolean result = false;
        // 86,400,000 fits in an int, so the int product does not overflow before it widens to
        // long.
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = beginHour;
        startTime.minute = beginMin;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMin;

        // A start that is not before the end is treated as an overnight window, so equal times
        // such as 8:00–8:00 count as the whole day.
        if (!startTime.before(endTime)) {
            //跨天的特殊情况（比如22:00-8:00）
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            result = !now.before(startTime) && !now.after(endTime);

            Time startTimeInThisDay = new Time();
            // This restores today's start, so from today 22:00 onward, for example at 23:00, the
            // current time is also inside the window.
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            //普通情况(比如 8:00 - 14:00)
            result = !now.before(startTime) && !now.after(endTime);
        }
        return result;
    }
}

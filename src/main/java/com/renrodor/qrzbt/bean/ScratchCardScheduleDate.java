/*
 * Keeps a day's list of scheduled clock times and answers which one comes next. setScheduleDates
 * parses HH:mm:ss strings onto today's date and stores them twice. scheduleDates rolls forward one
 * day whenever the current time passes its last entry, while originScheduleDates stays on the day
 * it was set. The constructor seeds five default times, and the rollover and next-time lookups
 * assume the times are in ascending order.
 */
package com.renrodor.qrzbt.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScratchCardScheduleDate {
    private List<Date> scheduleDates;

    private List<Date> originScheduleDates;

    public ScratchCardScheduleDate() {
        scheduleDates = new ArrayList<>(5);
        originScheduleDates = new ArrayList<>(5);
        List<String> example = Arrays.asList("00:00:00", "08:00:00", "12:00:00", "17:00:00", "20:00:00");
        this.setScheduleDates(example);
    }

    /**
     * Shared by all instances and by dateToHms. Parsing with it yields a time on a fixed base
     * date, which setScheduleDates then replaces with today's year, month and day.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    public static String dateToHms(Date date) {
        return df.format(date);
    }

    public void setScheduleDates(List<String> scheduleDates) {
        if (!this.scheduleDates.isEmpty()) {
            this.scheduleDates.clear();
        }

        Calendar now = Calendar.getInstance();
        for (int i = 0; i < scheduleDates.size(); i++) {
            // Entries that fail to parse are printed and skipped, so the stored list can be
            // shorter than the input.
            try {
                Date parse = df.parse(scheduleDates.get(i));
                Calendar cal = Calendar.getInstance();
                cal.setTime(parse);
                cal.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                this.scheduleDates.add(cal.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!this.originScheduleDates.isEmpty()) {
            this.originScheduleDates.clear();
        }
        this.originScheduleDates.addAll(this.scheduleDates);
    }


    /**
     * Only the last time is compared. Once now is past it, every entry moves one day ahead; for
     * example, at 21:00 with the defaults, the next lookup sees tomorrow's 00:00 first.
     */
    private void refreshScheduleDates() {

        if (this.scheduleDates.isEmpty()) {
            return;
        }

        Date nowDate = new Date();
        if (nowDate.after(this.scheduleDates.get(this.scheduleDates.size() - 1))) {
            for (int i = 0; i < this.scheduleDates.size(); i++) {
                Date date = this.scheduleDates.get(i);

                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.DATE, 1);
                Date nextDayDate = c.getTime();

                this.scheduleDates.set(i, nextDayDate);
            }
        }
    }

    public List<Date> getScheduleDates() {
        refreshScheduleDates();
        return scheduleDates;
    }

    /**
     * Returns the first time after now. If none is later, it returns now itself rather than null;
     * null comes back only for an empty list.
     */
    public Date getNextScheduleDate() {
        if (this.scheduleDates.isEmpty()) {
            return null;
        }

        refreshScheduleDates();

        Date nowDate = new Date();
        for (Date item : this.scheduleDates) {
            if (item.after(nowDate)) {
                return item;
            }
        }

        return nowDate;
    }

    public List<Date> getOriginScheduleDates() {
        return originScheduleDates;
    }

    /**
     * Unlike getNextScheduleDate, this list is never rolled forward, so after the day's last time
     * it returns the current moment.
     */
    public Date getNextOriginScheduleDate() {
        if (this.originScheduleDates.isEmpty()) {
            return null;
        }

        Date nowDate = new Date();
        for (Date item : this.originScheduleDates) {
            if (item.after(nowDate)) {
                return item;
            }
        }

        return nowDate;
    }
}

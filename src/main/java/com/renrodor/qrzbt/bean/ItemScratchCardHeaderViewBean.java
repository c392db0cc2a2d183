/*
 * Observable view model for the scratch card list header, exposing a remaining-of-maximum label
 * and a countdown string to data binding. Each setter stores its value and fires the matching
 * property change. A change to either count also rebuilds remainText, and setEndTime computes the
 * first countdown at once.
 */
package com.renrodor.qrzbt.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.renrodor.qrzbt.BR;
import com.renrodor.qrzbt.util.TimeUtils;

import java.util.Date;

public class ItemScratchCardHeaderViewBean extends BaseObservable {
    private int remainNumber;
    private int maxNumber;
    private String remainText;

    private Date endTime;
    private String countDown;

    public ItemScratchCardHeaderViewBean(int remain, int max) {
        this.remainNumber = remain;
        this.maxNumber = max;
        this.refreshRemainText();
    }

    /**
     * Returns false once the end time has passed, leaving countDown at its last value. Returns
     * true when no end time is set, or after writing the remaining milliseconds, formatted by
     * TimeUtils.length2time, into countDown.
     */
    public boolean refreshCountdown() {
        if (this.endTime == null) {
            return true;
        }
        Date now = new Date(System.currentTimeMillis());
        if (now.after(endTime)) {
            return false;
        }
        this.setCountDown(TimeUtils.length2time(endTime.getTime() - now.getTime()));
        return true;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
        this.refreshCountdown();
    }

    @Bindable
    public String getRemainText() {
        return remainText;
    }

    public void refreshRemainText() {
        // For remain 3 and max 5 the label ends in 3/5. The constructor calls this so the label
        // exists before any setter runs.
        this.remainText = "剩余可刮卡数：" + remainNumber + "/" + maxNumber;
        this.notifyPropertyChanged(BR.remainText);
    }

    @Bindable
    public int getRemainNumber() {
        return remainNumber;
    }

    public void setRemainNumber(int remain) {
        remainNumber = remain;
        notifyPropertyChanged(BR.remainNumber);
        this.refreshRemainText();
    }

    @Bindable
    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int max) {
        this.maxNumber = max;
        notifyPropertyChanged(BR.maxNumber);
        this.refreshRemainText();
    }

    @Bindable
    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
        this.notifyPropertyChanged(BR.countDown);
    }

}

/*
 * Fills a dialog with one bound row per scheduled time from ScratchCardScheduleDate. Each row is
 * marked as the next time, as a time already reached, and as an even or odd row.
 */
package com.renrodor.qrzbt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.ScratchCardScheduleDate;
import com.renrodor.qrzbt.databinding.DialogScratchCardScheduleBinding;
import com.renrodor.qrzbt.databinding.ItemDialogScratchCardScheduleBinding;

import java.util.Date;
import java.util.List;

/**
 * 刮刮卡发放时间：当天的发放时刻，已过的置灰，下一场标记，隔行变色
 */
public class ScratchCardScheduleDialog extends Dialog {

    public ScratchCardScheduleDialog(Context context, ScratchCardScheduleDate scheduleDate) {
        super(context, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        DialogScratchCardScheduleBinding binding = DialogScratchCardScheduleBinding.inflate(inflater);
        List<Date> dates = scheduleDate.getOriginScheduleDates();
        Date next = scheduleDate.getNextOriginScheduleDate();
        Date now = new Date();
        for (int i = 0; i < dates.size(); i++) {
            Date date = dates.get(i);
            // attachToRoot is true, so each row is appended to llSchedule in list order.
            ItemDialogScratchCardScheduleBinding item = ItemDialogScratchCardScheduleBinding.inflate(inflater, binding.llSchedule, true);
            item.setDate(ScratchCardScheduleDate.dateToHms(date));
            // Compared by reference, so a row is only marked when getNextOriginScheduleDate
            // returns the same Date object held in the list.
            item.setHit(date == next);
            // A time equal to now counts as overdue, because only times strictly after now stay
            // active.
            item.setIsOverdue(!date.after(now));
            // True for rows 0, 2, 4 and so on.
            item.setIsSingle(i % 2 == 0);
            item.executePendingBindings();
        }
        binding.tvScheduleClose.setOnClickListener(v -> dismiss());
        setContentView(binding.getRoot());
    }
}

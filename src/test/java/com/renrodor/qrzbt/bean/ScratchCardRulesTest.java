/*
 * Robolectric tests for scratch-card rules: daily schedule times and how the next one is chosen,
 * the header countdown text and its end, and how ScratchCardListAdapter numbers positions around a
 * header, an empty view and a load-end row. shown creates and binds a holder for one position, as
 * the RecyclerView would.
 */
package com.renrodor.qrzbt.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.othershe.baseadapter.ViewHolder;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.adapter.ScratchCardListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardRulesTest {

    @Test
    public void scheduleNextTimeRollOverAndBadEntries() {
        long now = System.currentTimeMillis();
        // Schedule entries are time-of-day strings from dateToHms; the test builds one for two
        // minutes ago and one for two minutes ahead of now.
        String current = ScratchCardScheduleDate.dateToHms(new Date(now));
        String past = ScratchCardScheduleDate.dateToHms(new Date(now - 120000));
        String future = ScratchCardScheduleDate.dateToHms(new Date(now + 120000));
        // Near midnight the two-minute offsets wrap into the other day and would sort on the wrong
        // side of now, so they are clamped to the day's first or last second.
        if (past.compareTo(current) > 0) past = "00:00:00"; // just after midnight
        if (future.compareTo(current) < 0) future = "23:59:59"; // just before midnight
        ScratchCardScheduleDate schedule = new ScratchCardScheduleDate();
        // The unparsable "bad" and the empty entry are dropped, leaving two origin dates in the
        // order given.
        schedule.setScheduleDates(Arrays.asList("bad", past, "", future));
        assertEquals(2, schedule.getOriginScheduleDates().size());
        Date next = schedule.getNextScheduleDate();
        // The past time is skipped, so the next date is the future one at index 1, which lies
        // within two minutes after now.
        assertEquals(schedule.getOriginScheduleDates().get(1), next);
        assertTrue(next.getTime() > now && next.getTime() <= now + 120000);
        schedule.setScheduleDates(Arrays.asList(past)); // all passed: the next is tomorrow's
        // Once every time has passed, the next date is the first one moved forward by 86,400,000
        // ms, one day.
        assertEquals(schedule.getOriginScheduleDates().get(0).getTime() + 86400000, schedule.getNextScheduleDate().getTime());
    }

    @Test
    public void headerCountdownEnds() {
        ItemScratchCardHeaderViewBean header = new ItemScratchCardHeaderViewBean(3, 5);
        // 65.5 s ahead shows as 01:05, or as 01:04 if the clock moves before getCountDown reads
        // it.
        header.setEndTime(new Date(System.currentTimeMillis() + 65500));
        String shown = header.getCountDown();
        assertTrue(shown, shown.matches("01:0[45]"));
        header.setEndTime(new Date(System.currentTimeMillis() - 1000));
        // A false result marks the countdown as over.
        assertFalse(header.refreshCountdown()); // ended: the text stays
        assertEquals(shown, header.getCountDown());
    }

    @Test
    public void adapterPositionsWithHeaderRowsLoadEndAndEmptyView() {
        Context context = RuntimeEnvironment.getApplication();
        // The adapter starts with no data rows.
        ScratchCardListAdapter adapter = new ScratchCardListAdapter(context, null, true);
        View header = new View(context), empty = new View(context);
        adapter.addHeaderView(header);
        adapter.setEmptyView(empty);
        adapter.setLoadEndView(R.layout.item_no_more_scratch_card_list);
        // loadEnd marks the list finished, but the load-end row only counts once there are data
        // rows.
        adapter.loadEnd();
        assertEquals(2, adapter.getItemCount()); // no rows: header, empty view, no load-end
        assertSame(empty, shown(adapter, 1));
        ItemScratchCardViewBean[] cards = {new ItemScratchCardViewBean(), new ItemScratchCardViewBean(), new ItemScratchCardViewBean()};
        adapter.setNewData(Arrays.asList(cards));
        // Header, three cards and the load-end row; the empty view no longer counts once data
        // exists.
        assertEquals(1 + 3 + 1, adapter.getItemCount());
        assertSame(header, shown(adapter, 0));
        Object[] clicked = new Object[2];
        adapter.setOnItemClickListener((holder, data, position) -> {
            clicked[0] = data;
            clicked[1] = position;
        });
        // Position 2 is the second card because the header takes position 0. The listener gets
        // that card and its data index 1, not the adapter position.
        shown(adapter, 2).performClick();
        assertArrayEquals(new Object[]{cards[1], 1}, clicked);
        // Position 4, after the header and three cards, is the load-end row inflated from
        // item_no_more_scratch_card_list.
        assertEquals("没有更多了", ((TextView) shown(adapter, 4)).getText().toString());
    }

    // the view a row shows; header, empty and load-end views sit in a container
    private static View shown(ScratchCardListAdapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), type);
        adapter.bindViewHolder(holder, position);
        // Header, empty and load-end rows use negative view types, which is how the wrapper case
        // is told apart.
        return type < 0 ? ((ViewGroup) holder.itemView).getChildAt(0) : holder.itemView;
    }
}

/*
 * Serializable index payload for the scratch card screen: total and per-user card counts, an ad
 * platform code, the user's cards and a list of timed entries.
 */
package com.renrodor.qrzbt.bean;

import java.io.Serializable;
import java.util.List;

public class ScratchCardIndex implements Serializable {
    private static final long serialVersionUID = 1542031190688609990L;

    public int total_card_count;
    public int user_card_count;
    public List<CardTimeListBean> card_time_list;
    public int adv_platform;
    public List<ItemScratchCardViewBean> user_card_list;

    /**
     * Each timed entry pairs an id with a time string and a description.
     */
    public static class CardTimeListBean implements Serializable {
        private static final long serialVersionUID = 302413639462571351L;

        public int id;
        public String time;
        public String description;
    }
}

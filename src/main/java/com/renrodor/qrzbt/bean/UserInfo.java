/*
 * Serializable user profile with only public fields: contact and display data, money totals and
 * balance kept as strings, and day counts, flags and step figures kept as integers.
 */
package com.renrodor.qrzbt.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String mobile;
    public String nickname;
    public String avatar;
    public int signed_day;
    public String uid;
    public String total_extract_amount;
    public String total_income;
    public String balance;
    public int signed7day_reward_status;
    public int signed7day_reward_valid;
    public int today_extracted;
    public String fanli_unsettlement;
    public int extract1_signed_day;
    public int extract3_signed_day;
    public int extract8_signed_day;
    public int extcash_exped;
    public int npc_step_reward;
    public int step_num;
    public int signed_finished;
}

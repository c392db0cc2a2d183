/*
 * Carries one public integer, step, for a scratch card reward.
 */
package com.renrodor.qrzbt.bean;

public class CardReward {
    public int step;

}

/*
 * Holds an id, a coin count and a last-get time string, all private with no accessors.
 */
package com.renrodor.qrzbt.bean;

public class SignBean {


    private int id;
    private int coin;
    private String last_get_date_time;

}

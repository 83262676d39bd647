/*
 * Holds take-out settings as six strings: a switch, a shop value, and a start time and an end
 * time, each paired with a separate mins field. Because every value is text, callers parse and
 * compare the values themselves. Nothing here checks that the start comes before the end or that
 * the mins fields are numeric.
 */
package com.ixvomex.lzshbusiness.bean;

public class DistributionBean {

    private String take_out_end_time_mins;
    private String take_out_start_time;
    /**
     * Even the switch is a string, so the values it accepts are set by whatever code fills it.
     */
    private String take_out_switch;
    private String take_out_shop;
    private String take_out_end_time;
    private String take_out_start_time_mins;

    public String getTake_out_end_time_mins() {
        return take_out_end_time_mins;
    }

    public void setTake_out_end_time_mins(String take_out_end_time_mins) {
        this.take_out_end_time_mins = take_out_end_time_mins;
    }

    public String getTake_out_start_time() {
        return take_out_start_time;
    }

    public void setTake_out_start_time(String take_out_start_time) {
        this.take_out_start_time = take_out_start_time;
    }

    public String getTake_out_switch() {
        return take_out_switch;
    }

    public void setTake_out_switch(String take_out_switch) {
        this.take_out_switch = take_out_switch;
    }

    public String getTake_out_shop() {
        return take_out_shop;
    }

    public void setTake_out_shop(String take_out_shop) {
        this.take_out_shop = take_out_shop;
    }

    public String getTake_out_end_time() {
        return take_out_end_time;
    }

    public void setTake_out_end_time(String take_out_end_time) {
        this.take_out_end_time = take_out_end_time;
    }

    public String getTake_out_start_time_mins() {
        return take_out_start_time_mins;
    }

    public void setTake_out_start_time_mins(String take_out_start_time_mins) {
        this.take_out_start_time_mins = take_out_start_time_mins;
    }
}

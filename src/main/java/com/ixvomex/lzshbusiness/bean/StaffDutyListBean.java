/*
 * Holds an int weekend value and shopWorkScheduleList entries, each with its own id, an
 * employee_id, a name and working_hours_start and working_hours_end strings. The hours stay
 * strings, so any time comparison needs the caller to parse them in whatever format they arrive.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class StaffDutyListBean {

    private int weekend;
    private List<ShopWorkScheduleListBean> shopWorkScheduleList;

    public int getWeekend() {
        return weekend;
    }

    public List<ShopWorkScheduleListBean> getShopWorkScheduleList() {
        return shopWorkScheduleList;
    }

    public static class ShopWorkScheduleListBean {

        private int id;
        private int employee_id;
        private String name;
        private String working_hours_start;
        private String working_hours_end;

        public int getId() {
            return id;
        }

        public int getEmployee_id() {
            return employee_id;
        }

        public String getName() {
            return name;
        }

        public String getWorking_hours_start() {
            return working_hours_start;
        }

        public String getWorking_hours_end() {
            return working_hours_end;
        }
    }
}

// Part of the stand-in server for the app's backend: a shop's staff and their weekly duty schedule.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StaffEndpoints {

    private static final String PATH = "shopEmployeeSchedule/";

    private final Store store;

    public StaffEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handle(PATH + "getShopEmployeeListByShopId", this::employees);
        server.handle(PATH + "saveShopEmployee", this::saveEmployee);
        server.handle(PATH + "deleteShopEmployee", this::deleteEmployee);
        server.handle(PATH + "getShopWorkScheduleListByShopId", this::schedule);
        server.handle(PATH + "saveShopWorkSchedule", this::saveDuty);
        server.handle(PATH + "updateShopWorkSchedule", this::updateDuty);
        server.handle(PATH + "deleteShopWorkSchedule", this::deleteDuty);
    }

    /** {shopId} -> [{id, name}] in the order they were added. */
    private Object employees(Request request) throws Refusal {
        Store.Shop shop = FinanceEndpoints.ownShop(store, request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Employee employee : store.employees) {
            if (employee.shopId == shop.id) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", employee.id);
                item.put("name", employee.name);
                list.add(item);
            }
        }
        return list;
    }

    /** {shopId, name}. */
    private Object saveEmployee(Request request) throws Refusal {
        Store.Shop shop = FinanceEndpoints.ownShop(store, request);
        String name = request.require("name").trim();
        if (store.employeeByName(shop.id, name) != null) {
            throw new Refusal("an employee named " + name + " exists");
        }
        Store.Employee employee = new Store.Employee();
        employee.id = Store.nextId(store.employees);
        employee.shopId = shop.id;
        employee.name = name;
        store.employees.add(employee);
        return String.valueOf(employee.id);
    }

    /** {shopId, "" (the employee's id)}: the employee goes, and the employee's duties with it. */
    private Object deleteEmployee(Request request) throws Refusal {
        Store.Shop shop = FinanceEndpoints.ownShop(store, request);
        Store.Employee employee = employee(shop, request.require(""));
        store.employees.remove(employee);
        store.duties.removeIf(duty -> duty.employee_id == employee.id);
        return "";
    }

    /** {shopId} -> each weekday 0..6 with its duties by start time: {weekend, shopWorkScheduleList[...]}. */
    private Object schedule(Request request) throws Refusal {
        Store.Shop shop = FinanceEndpoints.ownShop(store, request);
        List<Map<String, Object>> days = new ArrayList<>();
        for (int weekend = 0; weekend < 7; weekend++) {
            List<Store.Duty> duties = new ArrayList<>();
            for (Store.Duty duty : store.duties) {
                if (duty.shopId == shop.id && duty.weekend == weekend) {
                    duties.add(duty);
                }
            }
            duties.sort((a, b) -> a.working_hours_start.compareTo(b.working_hours_start));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Duty duty : duties) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", duty.id);
                item.put("employee_id", duty.employee_id);
                item.put("name", store.employeeById(duty.employee_id).name);
                item.put("working_hours_start", duty.working_hours_start);
                item.put("working_hours_end", duty.working_hours_end);
                list.add(item);
            }
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("weekend", weekend);
            day.put("shopWorkScheduleList", list);
            days.add(day);
        }
        return days;
    }

    /** {shopId, weekend, workingHoursStart, workingHoursEnd, employeeId}. */
    private Object saveDuty(Request request) throws Refusal {
        Store.Shop shop = FinanceEndpoints.ownShop(store, request);
        Store.Duty duty = new Store.Duty();
        duty.id = Store.nextId(store.duties);
        duty.shopId = shop.id;
        fill(duty, shop, request);
        store.duties.add(duty);
        return String.valueOf(duty.id);
    }

    /** {shopId, weekend, workingHoursStart, workingHoursEnd, employeeId, "" (the duty's id)}. */
    private Object updateDuty(Request request) throws Refusal {
        Store.Shop shop = FinanceEndpoints.ownShop(store, request);
        fill(duty(shop, request.require("")), shop, request);
        return "";
    }

    /** {shopId, "" (the duty's id)}. */
    private Object deleteDuty(Request request) throws Refusal {
        Store.Shop shop = FinanceEndpoints.ownShop(store, request);
        store.duties.remove(duty(shop, request.require("")));
        return "";
    }

    private void fill(Store.Duty duty, Store.Shop shop, Request request) throws Refusal {
        int weekend = Store.toId(request.require("weekend"));
        if (weekend < 0 || weekend > 6) {
            throw new Refusal("weekend is no weekday");
        }
        String start = time(request, "workingHoursStart");
        String end = time(request, "workingHoursEnd");
        Store.Employee employee = employee(shop, request.require("employeeId"));
        duty.weekend = weekend;
        duty.working_hours_start = start;
        duty.working_hours_end = end;
        duty.employee_id = employee.id;
    }

    private static String time(Request request, String key) throws Refusal {
        String time = request.require(key);
        if (!time.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new Refusal(key + " is no time");
        }
        return time;
    }

    private Store.Employee employee(Store.Shop shop, String id) throws Refusal {
        Store.Employee employee = store.employeeById(Store.toId(id));
        if (employee == null || employee.shopId != shop.id) {
            throw new Refusal("no such employee");
        }
        return employee;
    }

    private Store.Duty duty(Store.Shop shop, String id) throws Refusal {
        for (Store.Duty duty : store.duties) {
            if (duty.id == Store.toId(id) && duty.shopId == shop.id) {
                return duty;
            }
        }
        throw new Refusal("no such duty");
    }
}

// Part of the stand-in server for the app's backend: a shop's money. The takings (its settled
// table orders, online, and the bills paid to it, offline), its balance ledger, the accounts it
// withdraws to, its withdrawals, and the merchant's pay (withdraw) password.
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FinanceEndpoints {

    /** An order the shop took money for: TYPE 1 online (a settled table order), 4 offline (a paid bill). */
    static class Taking {
        int id;
        int type;
        String billNo;
        BigDecimal usMoney;
        BigDecimal money;
        String time;
    }

    private final Store store;

    public FinanceEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handle("transfer/checkPayPwdApp", this::checkPayPwd);
        server.handle("transfer/checkUserPayeePwdByUid", this::checkWithdrawPwd);
        server.handle("transfer/selectIsPayPwdFlagByUid", this::payPwdFlag);
        server.handle("transfer/getShopAuthInfoByShopId", this::shopAuthInfo);
        server.handle("transfer/setWithdrawPwd", this::setWithdrawPwd);
        server.handle("order/tiXianYuEr", this::balance);
        server.handle("order/meiTianShouRu", this::days);
        server.handle("order/dateOrderInfo", this::day);
        server.handle("order/quanPuZhangDan", this::months);
        server.handle("order/employeeBusiness", this::employeeMonths);
        server.handle("transfer/getUserPayeeInfoV2", this::accounts);
        server.handle("transfer/setPayeeAccount", this::addAliAccount);
        server.handle("transfer/setWxPayeeAccount", this::addWxAccount);
        server.handle("transfer/updateWxAccount", this::updateWxAccount);
        server.handle("transfer/delPayeeAccountInfo", this::deleteAccount);
        server.handle("transfer/withDrawApply", this::withdraw);
        server.handle("transfer/getShopWithdrawInfo", this::withdrawals);
        server.handle("agentreward/selectShopBalanceList", this::ledger);
    }

    /** The signed-in merchant, when the id sent under key is that merchant's; else refuses. */
    private static Store.Merchant own(Request request, String key) throws Refusal {
        Store.Merchant merchant = request.getMerchant();
        if (Store.toId(request.require(key)) != merchant.id) {
            throw new Refusal(key + " is not the signed-in merchant's");
        }
        return merchant;
    }

    /** The signed-in merchant's shop, when shopId is that shop's id; else refuses. */
    static Store.Shop ownShop(Store store, Request request) throws Refusal {
        Store.Shop shop = store.shopOf(request.getMerchant());
        if (shop == null || Store.toId(request.require("shopId")) != shop.id) {
            throw new Refusal("shopId is not the signed-in merchant's shop");
        }
        return shop;
    }

    /** The shop of the merchant whose id is sent as uid. */
    private Store.Shop shopOfUid(Request request) throws Refusal {
        Store.Shop shop = store.shopOf(own(request, "uid"));
        if (shop == null) {
            throw new Refusal("no shop applied for");
        }
        return shop;
    }

    private static String amount(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The admin commands "pay PHONE MONEY" and "withdrawal ID STATUS" (words: the command and its two arguments). */
    static String admin(Store store, String[] words) {
        if (words.length < 3) {
            return "pay".equals(words[0]) ? "usage: pay PHONE MONEY" : "usage: withdrawal ID STATUS";
        }
        if ("pay".equals(words[0])) {
            Store.Merchant merchant = store.merchantByMobile(words[1]);
            Store.Shop shop = merchant == null ? null : store.shopOf(merchant);
            if (shop == null || !words[2].matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(words[2]).signum() <= 0) {
                return "usage: pay PHONE MONEY (a merchant with a shop, an amount above 0)";
            }
            Store.PayOrder order = new Store.PayOrder();
            order.id = Store.nextId(store.payOrders);
            order.createdTime = Store.now();
            order.orderNo = order.createdTime.replaceAll("\\D", "") + String.format(Locale.ROOT, "%05d", order.id);
            order.kind = "shop";
            order.clientType = "23";
            order.shopId = shop.id;
            order.orderPrice = new BigDecimal(words[2]).doubleValue();
            order.status = "1";
            store.payOrders.add(order);
            return "bill " + order.orderNo + " of " + amount(new BigDecimal(words[2])) + " paid to shop " + shop.id;
        }
        for (Store.Withdrawal withdrawal : store.withdrawals) {
            if (withdrawal.id == Store.toId(words[1])) {
                if (!words[2].matches("[123]")) {
                    return "usage: withdrawal ID STATUS (1 approved, 2 refused, 3 paid out)";
                }
                withdrawal.status = words[2];
                return "withdrawal " + withdrawal.id + " of shop " + withdrawal.shopId + ": status " + withdrawal.status;
            }
        }
        return "no withdrawal " + words[1];
    }

    // ---- the pay (withdraw) password ----

    /** {mobile, payPwd}: refuses unless payPwd is the pay password. */
    private Object checkPayPwd(Request request) throws Refusal {
        Store.Merchant merchant = request.getMerchant();
        if (!merchant.mobile.equals(request.require("mobile"))) {
            throw new Refusal("mobile is not the signed-in merchant's");
        }
        store.checkPayPwd(merchant, request.require("payPwd"));
        return "";
    }

    /** {uid, withDrawPwd}: refuses unless withDrawPwd is the pay password. */
    private Object checkWithdrawPwd(Request request) throws Refusal {
        store.checkPayPwd(own(request, "uid"), request.require("withDrawPwd"));
        return "";
    }

    /** {uid} -> {isPayPwdFlag: "1" set, "0" not}. */
    private Object payPwdFlag(Request request) throws Refusal {
        Map<String, String> flag = new LinkedHashMap<>();
        flag.put("isPayPwdFlag", store.hasPayPwd(own(request, "uid")) ? "1" : "0");
        return flag;
    }

    /** {shopId} -> {legalMobile}. */
    private Object shopAuthInfo(Request request) throws Refusal {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("legalMobile", ownShop(store, request).legal_mobile);
        return info;
    }

    /** {uid, withDrawPwd, msgId, code}: the code is of reqType "2" sent to the shop's legal person. */
    private Object setWithdrawPwd(Request request) throws Refusal {
        Store.Merchant merchant = own(request, "uid");
        Store.Shop shop = shopOfUid(request);
        String pwd = request.require("withDrawPwd");
        store.useSms(shop.legal_mobile, "2", request.get("msgId"), request.get("code"));
        merchant.payPwd = pwd;
        return "";
    }

    // ---- takings ----

    /** The shop's takings, oldest first; only those on duty of the employee named staff when it is not blank. */
    private List<Taking> takings(Store.Shop shop, String staff) {
        List<Taking> takings = new ArrayList<>();
        for (Store.TableOrder order : store.tableOrders) {
            if (order.shopId == shop.id && "1".equals(order.order_status)) {
                Taking taking = new Taking();
                taking.id = order.id;
                taking.type = 1;
                taking.billNo = order.order_no;
                taking.usMoney = Store.money(order);
                taking.money = taking.usMoney;
                taking.time = order.updated_time;
                takings.add(taking);
            }
        }
        for (Store.PayOrder order : store.payOrders) {
            if ("shop".equals(order.kind) && order.shopId == shop.id && "1".equals(order.status)) {
                Taking taking = new Taking();
                taking.id = order.id;
                taking.type = 4;
                taking.billNo = order.orderNo;
                taking.usMoney = BigDecimal.valueOf(order.orderPrice);
                taking.money = taking.usMoney;
                taking.time = order.createdTime;
                takings.add(taking);
            }
        }
        if (staff != null && !staff.trim().isEmpty()) {
            takings.removeIf(taking -> !store.onDuty(shop.id, staff.trim(), taking.time));
        }
        takings.sort((a, b) -> a.time.compareTo(b.time));
        return takings;
    }

    /** Totals of takings whose time starts with prefix (a day or a month): [money, usMoney, online money, online count, offline money, offline count]. */
    private static BigDecimal[] totals(List<Taking> takings, String prefix) {
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (Taking taking : takings) {
            if (taking.time.startsWith(prefix)) {
                sums[0] = sums[0].add(taking.money);
                sums[1] = sums[1].add(taking.usMoney);
                int at = taking.type == 1 ? 2 : 4;
                sums[at] = sums[at].add(taking.money);
                sums[at + 1] = sums[at + 1].add(BigDecimal.ONE);
            }
        }
        return sums;
    }

    private static Map<String, String> channel(BigDecimal money, BigDecimal count) {
        Map<String, String> channel = new LinkedHashMap<>();
        channel.put("money", amount(money));
        channel.put("tiaoShu", count.toPlainString());
        return channel;
    }

    /** The days that have takings, newest first, each {money, shijian, usMoney}. */
    private static List<Map<String, String>> dayList(List<Taking> takings, String monthPrefix) {
        List<Map<String, String>> days = new ArrayList<>();
        for (int i = takings.size() - 1; i >= 0; i--) {
            String day = takings.get(i).time.substring(0, 10);
            if (day.startsWith(monthPrefix) && (days.isEmpty() || !days.get(days.size() - 1).get("shijian").equals(day))) {
                BigDecimal[] sums = totals(takings, day);
                Map<String, String> item = new LinkedHashMap<>();
                item.put("money", amount(sums[0]));
                item.put("shijian", day);
                item.put("usMoney", amount(sums[1]));
                days.add(item);
            }
        }
        return days;
    }

    /** {uid} -> the withdrawable balance and today's takings. */
    private Object balance(Request request) throws Refusal {
        Store.Shop shop = shopOfUid(request);
        String today = LocalDate.now().toString();
        BigDecimal[] sums = totals(takings(shop, null), today);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("tiXianYuEr", amount(store.balance(shop.id)));
        answer.put("jinRiShouRu", amount(sums[0]));
        answer.put("time", today);
        answer.put("xianshangDate", channel(sums[2], sums[3]));
        answer.put("xianXiaDate", channel(sums[4], sums[5]));
        return answer;
    }

    /** {uid} -> the days that have takings, newest first: [{money, shijian, usMoney}]. */
    private Object days(Request request) throws Refusal {
        return dayList(takings(shopOfUid(request), null), "");
    }

    /**
     * {uid, dateTime (yyyy-MM-dd), shopScheduleName} -> that day's totals and orders (of the employee on
     * duty, when named); with no orders only allOrder, empty.
     */
    private Object day(Request request) throws Refusal {
        Store.Shop shop = shopOfUid(request);
        String date = request.require("dateTime");
        List<Taking> takings = takings(shop, request.get("shopScheduleName"));
        BigDecimal[] sums = totals(takings, date);
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Taking taking : takings) {
            if (taking.time.startsWith(date)) {
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("id", String.valueOf(taking.id));
                order.put("pid", taking.billNo);
                order.put("TYPE", taking.type);
                order.put("money", amount(taking.money));
                order.put("usMoney", amount(taking.usMoney));
                order.put("created_time", epochSeconds(taking.time));
                order.put("bill_no", taking.billNo);
                orders.add(order);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!orders.isEmpty()) {
            answer.put("jinRiShouRu", amount(sums[0]));
            answer.put("jinRiYingYeEr", amount(sums[1]));
            answer.put("xianshangDate", channel(sums[2], sums[3]));
            answer.put("xianXiaDate", channel(sums[4], sums[5]));
        }
        answer.put("allOrder", orders);
        return answer;
    }

    private static long epochSeconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {shopId} -> the months that have takings, newest first, with their days and totals. */
    private Object months(Request request) throws Refusal {
        return monthList(takings(ownShop(store, request), null));
    }

    /** {shopId, shopScheduleName} -> the same for the takings on duty of that employee. */
    private Object employeeMonths(Request request) throws Refusal {
        return monthList(takings(ownShop(store, request), request.require("shopScheduleName")));
    }

    /** [{date (yyyy-MM), totalMoney, totalusMoney, dayArray[{money, shijian, usMoney}]}], newest first. */
    private static List<Map<String, Object>> monthList(List<Taking> takings) {
        List<Map<String, Object>> months = new ArrayList<>();
        String last = null;
        for (int i = takings.size() - 1; i >= 0; i--) {
            String month = takings.get(i).time.substring(0, 7);
            if (!month.equals(last)) {
                BigDecimal[] sums = totals(takings, month);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("date", month);
                item.put("totalMoney", sums[0].setScale(2, RoundingMode.HALF_UP).doubleValue());
                item.put("totalusMoney", sums[1].setScale(2, RoundingMode.HALF_UP).doubleValue());
                item.put("dayArray", dayList(takings, month));
                months.add(item);
                last = month;
            }
        }
        return months;
    }

    // ---- withdraw accounts and withdrawals ----

    private Store.PayeeAccount account(Store.Shop shop, String payDataSource) {
        for (Store.PayeeAccount account : store.payeeAccounts) {
            if (account.shopId == shop.id && account.payDataSource.equals(payDataSource)) {
                return account;
            }
        }
        return null;
    }

    /** {shopId, uid} -> {isPayPwdFlag, accountLst[{id, payDataSource, account, nickName}]}. */
    private Object accounts(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request);
        Store.Merchant merchant = own(request, "uid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.PayeeAccount account : store.payeeAccounts) {
            if (account.shopId == shop.id) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", account.id);
                item.put("payDataSource", account.payDataSource);
                item.put("account", account.account);
                item.put("nickName", account.nickName);
                list.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("isPayPwdFlag", store.hasPayPwd(merchant) ? "1" : "0");
        answer.put("accountLst", list);
        return answer;
    }

    private Store.PayeeAccount newAccount(Store.Shop shop, String payDataSource) throws Refusal {
        if (account(shop, payDataSource) != null) {
            throw new Refusal("an account of that kind is bound already");
        }
        Store.PayeeAccount account = new Store.PayeeAccount();
        account.id = Store.nextId(store.payeeAccounts);
        account.shopId = shop.id;
        account.payDataSource = payDataSource;
        return account;
    }

    /** {uid, shopId, withDrawPwd, payDataSource "0", account}: binds an Alipay account. */
    private Object addAliAccount(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request);
        store.checkPayPwd(own(request, "uid"), request.require("withDrawPwd"));
        if (!"0".equals(request.require("payDataSource"))) {
            throw new Refusal("payDataSource is not Alipay");
        }
        Store.PayeeAccount account = newAccount(shop, "0");
        account.account = request.require("account").trim();
        store.payeeAccounts.add(account);
        return "";
    }

    /** {uid, shopId, payDataSource "1", openId, nickName}: binds the WeChat user signed in with. */
    private Object addWxAccount(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request);
        own(request, "uid");
        if (!"1".equals(request.require("payDataSource"))) {
            throw new Refusal("payDataSource is not WeChat");
        }
        Store.PayeeAccount account = newAccount(shop, "1");
        account.openId = request.require("openId");
        account.nickName = request.get("nickName");
        store.payeeAccounts.add(account);
        return "";
    }

    /** {accountId, openId, nickName}: the shop's WeChat account becomes that WeChat user. */
    private Object updateWxAccount(Request request) throws Refusal {
        Store.Shop shop = store.shopOf(request.getMerchant());
        Store.PayeeAccount account = shop == null ? null : account(shop, "1");
        if (account == null || account.id != Store.toId(request.require("accountId"))) {
            throw new Refusal("no such WeChat account");
        }
        account.openId = request.require("openId");
        account.nickName = request.get("nickName");
        return "";
    }

    /** {uid, shopId, payDataSource}: unbinds the account of that kind. */
    private Object deleteAccount(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request);
        own(request, "uid");
        Store.PayeeAccount account = account(shop, request.require("payDataSource"));
        if (account == null) {
            throw new Refusal("no account of that kind is bound");
        }
        store.payeeAccounts.remove(account);
        return "";
    }

    /**
     * {money, uid, shopId, payDataSrc "0" Alipay | "1" WeChat, payPwd}: a withdrawal waiting for review;
     * its money leaves the balance at once (and comes back if it is refused).
     */
    private Object withdraw(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request);
        store.checkPayPwd(own(request, "uid"), request.require("payPwd"));
        String text = request.require("money").trim();
        if (!text.matches("\\d+(\\.\\d{1,2})?")) {
            throw new Refusal("money is no amount");
        }
        BigDecimal money = new BigDecimal(text);
        if (money.signum() <= 0) {
            throw new Refusal("money must be more than 0");
        }
        if (money.compareTo(store.balance(shop.id)) > 0) {
            throw new Refusal("money is more than the balance");
        }
        String source = request.require("payDataSrc");
        if (account(shop, source) == null) {
            throw new Refusal("no account of that kind is bound");
        }
        Store.Withdrawal withdrawal = new Store.Withdrawal();
        withdrawal.id = Store.nextId(store.withdrawals);
        withdrawal.shopId = shop.id;
        withdrawal.money = money.doubleValue();
        withdrawal.payDataSource = source;
        withdrawal.status = "0";
        withdrawal.createdTime = Store.now();
        store.withdrawals.add(withdrawal);
        return String.valueOf(withdrawal.id);
    }

    /** {shopId, uid} -> the shop's withdrawals, newest first: [{createdTime, money, status}]. */
    private Object withdrawals(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request);
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = store.withdrawals.size() - 1; i >= 0; i--) {
            Store.Withdrawal withdrawal = store.withdrawals.get(i);
            if (withdrawal.shopId == shop.id) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("createdTime", withdrawal.createdTime);
                item.put("money", amount(BigDecimal.valueOf(withdrawal.money)));
                item.put("status", withdrawal.status);
                list.add(item);
            }
        }
        return list;
    }

    // ---- the balance ledger ----

    /**
     * {shopId, dateType, currentPage, pageSize, payment} -> {income, spending, ShopBalanceList}: the entries
     * of the date range (1 all, 2 yesterday, 3 the day before, 4 the last 7 days, 5 the last month, 6 the
     * last three months), income and spending summed over the range, the list of payment 1 or 2 (else
     * both) paged.
     */
    private Object ledger(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request);
        int dateType = Store.toId(request.require("dateType"));
        int page = Store.toId(request.require("currentPage"));
        int pageSize = Store.toId(request.require("pageSize"));
        if (dateType < 1 || dateType > 6 || page < 1 || pageSize < 1) {
            throw new Refusal("dateType, currentPage or pageSize out of range");
        }
        int payment = Store.toId(request.require("payment"));
        LocalDate today = LocalDate.now();
        String from = dateType == 1 ? "" : (dateType == 2 ? today.minusDays(1) : dateType == 3 ? today.minusDays(2)
                : dateType == 4 ? today.minusDays(6) : dateType == 5 ? today.minusMonths(1) : today.minusMonths(3)).toString();
        String to = dateType == 2 ? today.minusDays(1).toString() : dateType == 3 ? today.minusDays(2).toString() : "9999";
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal spending = BigDecimal.ZERO;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.BalanceEntry entry : store.ledger(shop.id)) {
            String day = entry.createdTime.substring(0, 10);
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0) {
                continue;
            }
            if (entry.payment == 1) {
                income = income.add(BigDecimal.valueOf(entry.money));
            } else {
                spending = spending.add(BigDecimal.valueOf(entry.money));
            }
            if (payment != 1 && payment != 2 || entry.payment == payment) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("payment", entry.payment);
                row.put("createdTime", entry.createdTime);
                row.put("money", entry.money);
                rows.add(row);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("income", income.setScale(2, RoundingMode.HALF_UP).doubleValue());
        answer.put("spending", spending.setScale(2, RoundingMode.HALF_UP).doubleValue());
        int first = Math.min(rows.size(), (page - 1) * pageSize);
        answer.put("ShopBalanceList", rows.subList(first, Math.min(rows.size(), first + pageSize)));
        return answer;
    }
}

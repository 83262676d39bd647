// Part of the stand-in server for the app's backend: paying a shop and the agent fee (the orders
// handed to WeChat Pay or Alipay, or paid with vouchers), vouchers, scores, rewards and their
// conversions, the incentive, recommending and the agent's figures.
package standin;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RewardEndpoints {

    private final Store store;
    /** Signs the pay orders handed to the payment services. */
    private final String signKey = new BigInteger(128, new SecureRandom()).toString(16);

    public RewardEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handle("reward/selectPayShopInfo", this::payShopInfo);
        server.handle("pay/payOffLineShop", this::payShop);
        server.handle("pay/payVasFee", this::payVasFee);
        server.handle("reward/selectShopPayBillList", this::billList);
        server.handle("reward/selectShopPayBillDetails", this::billDetails);
        server.handle("reward/selectConversionWaterList", this::voucherConversions);
        server.handle("reward/selectConversionScoreList", this::scoreConversions);
        server.handle("reward/selectConversionWaterSingleList", this::conversionsOfType);
        server.handle("reward/selectShopScoreInfo", this::scoreTotals);
        server.handle("reward/selectConsumerScoreList", request -> scoreList(request, "consumer"));
        server.handle("reward/selectOperatingScoreList", request -> scoreList(request, "operating"));
        server.handle("shopScore/getTodayScoreInfoListByDate", this::scoresOfDay);
        server.handle("shop/selectBusinessIncentives", this::businessIncentives);
        server.handle("transfer/shopOperatingRewardToMoney", request -> convert(request, 1, "0", "operatingReward"));
        server.handle("reward/selectRewardInfo", this::rewardInfo);
        server.handle("reward/RewardBalance", request -> convert(request, "0"));
        server.handle("reward/RewardConsumerMoney", request -> convert(request, "1"));
        server.handle("shop/selectProgressBar", this::progress);
        server.handle("shop/getStimulateRecord", this::incentiveRecords);
        server.handle("user/getShopCommisionByShopId", this::commission);
        server.handle("user/getComminsionDetail", this::commissionDetails);
        server.handle("user/selectShopRoleList", this::roles);
        server.handle("agentreward/updateAgentRewardToMoney", request -> convert(request, 4, "0", "money"));
        server.handle("agentreward/selectAgentRewardInfo", this::agentTotals);
        server.handle("agentreward/selectShopVasScoreList", this::agentScores);
        server.handle("agentreward/selectShopVasCashList", this::agentCash);
        server.handle("agentreward/selectRecoUserList", request -> referrals(request, "user", false));
        server.handle("agentreward/selectValidRecoUserList", request -> referrals(request, "user", true));
        server.handle("agentreward/selectRecoShopList", request -> referrals(request, "shop", false));
        server.handle("agentreward/selectValidRecoShopList", request -> referrals(request, "shop", true));
    }

    /** The signed-in merchant's shop, when the id sent under key is that shop's; else refuses. */
    private Store.Shop ownShop(Request request, String key) throws Refusal {
        Store.Shop shop = store.shopOf(request.getMerchant());
        if (shop == null || Store.toId(request.require(key)) != shop.id) {
            throw new Refusal(key + " is not the signed-in merchant's shop");
        }
        return shop;
    }

    /** The signed-in merchant's shop, when the uid sent under key is that merchant's; else refuses. */
    private Store.Shop shopOfUid(Request request, String key) throws Refusal {
        Store.Merchant merchant = request.getMerchant();
        Store.Shop shop = store.shopOf(merchant);
        if (Store.toId(request.require(key)) != merchant.id || shop == null) {
            throw new Refusal(key + " is not the signed-in merchant's");
        }
        return shop;
    }

    private static double amount(Request request, String key) throws Refusal {
        try {
            return Double.parseDouble(request.require(key).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(key + " is no amount");
        }
    }

    /** Rows of page currentPage (from 1) of pageSize (10 when not sent). */
    private static <T> List<T> page(Request request, List<T> rows) {
        int page = Math.max(1, Store.toId(request.get("currentPage") == null ? "1" : request.get("currentPage")));
        int size = request.get("pageSize") == null ? 10 : Math.max(1, Store.toId(request.get("pageSize")));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Whether a record made at createdTime falls in dateType: 1 any, 2 yesterday, 3 the day before, 4 a week, 5 a month, 6 three months. */
    private static boolean inRange(String createdTime, String dateType) throws Refusal {
        int type = dateType == null ? 1 : Store.toId(dateType);
        if (type == 1) {
            return true;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar from = Calendar.getInstance();
        try {
            from.setTime(day.parse(day.format(new Date())));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        Calendar to = (Calendar) from.clone();
        switch (type) {
            case 2:
                from.add(Calendar.DATE, -1);
                break;
            case 3:
                from.add(Calendar.DATE, -2);
                to.add(Calendar.DATE, -1);
                break;
            case 4:
                from.add(Calendar.DATE, -7);
                to.add(Calendar.DATE, 1);
                break;
            case 5:
                from.add(Calendar.MONTH, -1);
                to.add(Calendar.DATE, 1);
                break;
            case 6:
                from.add(Calendar.MONTH, -3);
                to.add(Calendar.DATE, 1);
                break;
            default:
                throw new Refusal("no such dateType: " + dateType);
        }
        String fromText = day.format(from.getTime());
        String toText = day.format(to.getTime());
        String date = createdTime.substring(0, 10);
        return date.compareTo(fromText) >= 0 && date.compareTo(toText) < 0;
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    // ---- paying a shop, the agent fee ----

    /** {shopId} -> {name, addr, cover} of that shop, consumer_money of the signed-in merchant. */
    private Object payShopInfo(Request request) throws Refusal {
        Store.Shop shop = store.shopById(Store.toId(request.require("shopId")));
        if (shop == null) {
            throw new Refusal("no such shop");
        }
        return row("name", shop.name, "addr", shop.addr, "cover", shop.cover,
                "consumer_money", store.consumerMoney(request.getMerchant()));
    }

    /**
     * {shopId (the shop paid), shopUid (the payer), clientType "23" WeChat | "24" Alipay, orderPrice, consumerMoney}.
     * All in vouchers: paid at once -> {orderNo, skipPay}; else an unpaid order for the payment service.
     */
    private Object payShop(Request request) throws Refusal {
        Store.Merchant payer = request.getMerchant();
        if (Store.toId(request.require("shopUid")) != payer.id) {
            throw new Refusal("shopUid is not the signed-in merchant's");
        }
        Store.Shop shop = store.shopById(Store.toId(request.require("shopId")));
        if (shop == null || !"1".equals(shop.status)) {
            throw new Refusal("no such shop");
        }
        double price = amount(request, "orderPrice");
        double vouchers = request.get("consumerMoney") == null ? 0 : amount(request, "consumerMoney");
        if (price <= 0) {
            throw new Refusal("amount must be above 0");
        }
        if (vouchers < 0 || vouchers > price) {
            throw new Refusal("voucher part must be between 0 and the amount");
        }
        if (vouchers > store.consumerMoney(payer)) {
            throw new Refusal("not enough vouchers");
        }
        Store.PayOrder order = newOrder("shop", request.require("clientType"), price);
        order.payerUid = payer.id;
        order.shopId = shop.id;
        order.consumerMoney = Store.round2(vouchers);
        order.returnScore = Store.round2(price);
        if (vouchers == price) {
            paid(order);
            return row("orderNo", order.orderNo, "skipPay", "1");
        }
        return handOver(order, "payment to " + shop.name);
    }

    /** {orderPrice, clientType, role_id, shop_id}: an unpaid order for the role's fee, handed to the payment service. */
    private Object payVasFee(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shop_id");
        Store.Role role = null;
        for (Store.Role each : store.roles) {
            if (each.id == Store.toId(request.require("role_id"))) {
                role = each;
            }
        }
        if (role == null) {
            throw new Refusal("no such role");
        }
        if (role.role_level <= store.roleLevel(shop)) {
            throw new Refusal("the shop already has this role");
        }
        if (Math.abs(amount(request, "orderPrice") - role.vas_money) > 0.001) {
            throw new Refusal("the fee of this role is " + money(role.vas_money));
        }
        Store.PayOrder order = newOrder("vas", request.require("clientType"), role.vas_money);
        order.shopId = shop.id;
        order.roleId = role.id;
        return handOver(order, "agent role " + role.role_level);
    }

    private Store.PayOrder newOrder(String kind, String clientType, double price) throws Refusal {
        if (!"23".equals(clientType) && !"24".equals(clientType)) {
            throw new Refusal("clientType must be 23 or 24");
        }
        Store.PayOrder order = new Store.PayOrder();
        order.id = Store.nextId(store.payOrders);
        order.kind = kind;
        order.clientType = clientType;
        order.orderPrice = Store.round2(price);
        order.status = "0";
        order.createdTime = Store.now();
        order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%05d", order.id);
        store.payOrders.add(order);
        return order;
    }

    /** A paid bill earns the payer its consumer score. */
    private void paid(Store.PayOrder order) {
        order.status = "1";
        Store.Merchant payer = store.merchantById(String.valueOf(order.payerUid));
        Store.Shop payerShop = payer == null ? null : store.shopOf(payer);
        if (payerShop != null) {
            Store.ScoreEntry entry = new Store.ScoreEntry();
            entry.id = Store.nextId(store.scoreEntries);
            entry.shopId = payerShop.id;
            entry.kind = "consumer";
            entry.type = 1;
            entry.score = order.returnScore;
            entry.title = store.shopById(order.shopId).name;
            entry.orderId = String.valueOf(order.id);
            entry.pid = order.orderNo;
            entry.orderType = "4";
            entry.createdTime = order.createdTime;
            store.scoreEntries.add(entry);
        }
    }

    /** The order as the payment service takes it: WeChat's signed prepay fields, or Alipay's signed order string. */
    private Object handOver(Store.PayOrder order, String subject) {
        String cash = money(order.orderPrice - order.consumerMoney);
        if ("23".equals(order.clientType)) {
            Map<String, String> fields = new TreeMap<>();
            // In this stub, partnerid is derived from signKey and prepayid is built from the order
            // number. In WeChat Pay, the merchant id is issued by WeChat, and the prepay id that
            // the app call-up needs comes back from WeChat's unified order.
            fields.put("partnerid", "1" + String.format(Locale.ROOT, "%09d", Math.abs(signKey.hashCode()) % 1000000000));
            fields.put("prepayid", "wx" + order.orderNo);
            fields.put("package", "Sign=WXPay");
            fields.put("noncestr", new BigInteger(64, new SecureRandom()).toString(16));
            fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // Sorted fields joined as key=value&, then key=, hashed with MD5 and uppercased, in
            // the manner of WeChat Pay's v2 app signature. WeChat also includes appid among the
            // signed fields, which this stub leaves out.
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
            return row("orderNo", order.orderNo, "partnerid", fields.get("partnerid"), "prepayid", fields.get("prepayid"),
                    "packageX", fields.get("package"), "noncestr", fields.get("noncestr"), "timestamp", fields.get("timestamp"),
                    "sign", md5(signed + "key=" + signKey).toUpperCase(Locale.ROOT));
        }
        // Alipay's app order string also carries app_id, charset, sign_type and version, and is
        // signed with RSA2 or RSA using the merchant's private key. This stub sends only
        // biz_content, method and timestamp, with an MD5 sign over its own random key.
        String content = "{\"out_trade_no\":\"" + order.orderNo + "\",\"total_amount\":\"" + cash
                + "\",\"subject\":\"" + subject + "\"}";
        String unsigned;
        try {
            unsigned = "biz_content=" + URLEncoder.encode(content, "UTF-8") + "&method=alipay.trade.app.pay&timestamp="
                    + URLEncoder.encode(order.createdTime, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return row("orderNo", order.orderNo, "responseStr", unsigned + "&sign=" + md5(unsigned + signKey));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.ROOT, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- vouchers ----

    /** {shopUid, currentPage, pageSize} -> the payer's paid bills, newest first: [{id (orderNo), name, createdTime, money}]. */
    private Object billList(Request request) throws Refusal {
        Store.Merchant payer = request.getMerchant();
        if (Store.toId(request.require("shopUid")) != payer.id) {
            throw new Refusal("shopUid is not the signed-in merchant's");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = store.payOrders.size() - 1; i >= 0; i--) {
            Store.PayOrder order = store.payOrders.get(i);
            if ("shop".equals(order.kind) && order.payerUid == payer.id && "1".equals(order.status)) {
                rows.add(row("id", order.orderNo, "name", store.shopById(order.shopId).name,
                        "createdTime", order.createdTime, "money", order.orderPrice));
            }
        }
        return page(request, rows);
    }

    /** {id (orderNo)} -> the signed-in merchant's bill. */
    private Object billDetails(Request request) throws Refusal {
        Store.PayOrder order = store.payOrderByNo(request.require("id"));
        if (order == null || !"shop".equals(order.kind) || order.payerUid != request.getMerchant().id) {
            throw new Refusal("no such bill");
        }
        Store.Shop shop = store.shopById(order.shopId);
        return row("name", shop.name, "cover", shop.cover, "createdTime", order.createdTime, "pid", order.orderNo,
                "money", order.orderPrice, "consumer_money", order.consumerMoney,
                "return_score", "1".equals(order.status) ? order.returnScore : 0, "type", 1);
    }

    /** Reward type as the conversion lists show it: 0 recommend, 1 operating, 2 incentive. */
    private static int listedType(int type) {
        return type % 3;
    }

    /** {shopId, currentPage, pageSize} -> rewards converted to vouchers, newest first: [{type, createdTime, withdrawsMoney}]. */
    private Object voucherConversions(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        List<Object> rows = new ArrayList<>();
        for (int i = store.conversions.size() - 1; i >= 0; i--) {
            Store.Conversion conversion = store.conversions.get(i);
            if (conversion.shopId == shop.id && "1".equals(conversion.conversionType)) {
                rows.add(row("type", listedType(conversion.type), "createdTime", conversion.createdTime,
                        "withdrawsMoney", conversion.money));
            }
        }
        return page(request, rows);
    }

    /** {shopId, currentPage, pageSize} -> scores the platform converted, newest first: [{type, createdTime, conversionScore}]. */
    private Object scoreConversions(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        List<Object> rows = new ArrayList<>();
        for (int i = store.scoreConversions.size() - 1; i >= 0; i--) {
            Store.ScoreConversion conversion = store.scoreConversions.get(i);
            if (conversion.shopId == shop.id) {
                rows.add(row("type", conversion.type, "createdTime", conversion.createdTime,
                        "conversionScore", conversion.score));
            }
        }
        return page(request, rows);
    }

    /** {shopId, currentPage, pageSize, type, conversionType "0" balance | "1" vouchers} -> [{createdTime, withdrawsMoney}]. */
    private Object conversionsOfType(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        int type = Store.toId(request.require("type"));
        String conversionType = request.require("conversionType");
        List<Object> rows = new ArrayList<>();
        for (int i = store.conversions.size() - 1; i >= 0; i--) {
            Store.Conversion conversion = store.conversions.get(i);
            if (conversion.shopId == shop.id && conversion.type == type && conversionType.equals(conversion.conversionType)) {
                rows.add(row("createdTime", conversion.createdTime, "withdrawsMoney", conversion.money));
            }
        }
        return page(request, rows);
    }

    // ---- scores ----

    /** {shopId} -> {consumerScore, shopScore, vasRewardScore}. */
    private Object scoreTotals(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        return row("consumerScore", store.score(shop, "consumer"), "shopScore", store.score(shop, "operating"),
                "vasRewardScore", store.score(shop, "agent"));
    }

    /** {shopId, currentPage, pageSize, type} -> the scores of kind in list type, newest first: [{createdTime, score}]. */
    private Object scoreList(Request request, String kind) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        int type = Store.toId(request.require("type"));
        List<Object> rows = new ArrayList<>();
        for (int i = store.scoreEntries.size() - 1; i >= 0; i--) {
            Store.ScoreEntry entry = store.scoreEntries.get(i);
            if (entry.shopId == shop.id && entry.kind.equals(kind) && entry.type == type) {
                rows.add(row("createdTime", entry.createdTime, "score", entry.score));
            }
        }
        return page(request, rows);
    }

    /** {shopId, date "yyyy-MM-dd"} -> that day's operating scores: [{id, pid, type, title, score, createTime}]. */
    private Object scoresOfDay(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        String date = request.require("date");
        List<Object> rows = new ArrayList<>();
        for (Store.ScoreEntry entry : store.scoreEntries) {
            if (entry.shopId == shop.id && "operating".equals(entry.kind) && entry.createdTime.startsWith(date)) {
                rows.add(row("id", entry.orderId, "pid", entry.pid, "type", entry.orderType, "title", entry.title,
                        "score", money(entry.score), "createTime", entry.createdTime));
            }
        }
        return rows;
    }

    /**
     * {shopId} -> {shopScore, conversionScore (operating reward left), dictionary (fee rate),
     * scoreRecord [{shijian (day), score}] newest day first, incomeRecord [{shijian, score, conversionType}]}.
     */
    private Object businessIncentives(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        Map<String, Double> days = new TreeMap<>();
        for (Store.ScoreEntry entry : store.scoreEntries) {
            if (entry.shopId == shop.id && "operating".equals(entry.kind)) {
                days.merge(entry.createdTime.substring(0, 10), entry.score, Double::sum);
            }
        }
        List<Object> scoreRecord = new ArrayList<>();
        for (Map.Entry<String, Double> day : days.entrySet()) {
            scoreRecord.add(0, row("shijian", day.getKey(), "score", money(day.getValue())));
        }
        List<Object> incomeRecord = new ArrayList<>();
        for (int i = store.conversions.size() - 1; i >= 0; i--) {
            Store.Conversion conversion = store.conversions.get(i);
            if (conversion.shopId == shop.id && conversion.type == 1) {
                incomeRecord.add(row("shijian", conversion.createdTime, "score", money(conversion.money),
                        "conversionType", Store.toId(conversion.conversionType)));
            }
        }
        return row("shopScore", money(store.score(shop, "operating")), "conversionScore", money(store.rewardLeft(shop, 1)),
                "dictionary", store.operatingFeeRate, "scoreRecord", scoreRecord, "incomeRecord", incomeRecord);
    }

    // ---- rewards and their conversions ----

    /** {shopId, type 1 operating | 2 incentive | 3 recommend, referenceCode} -> the amount that can be converted. */
    private Object rewardInfo(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        int type = Store.toId(request.require("type"));
        if (type < 1 || type > 3) {
            throw new Refusal("no such reward type");
        }
        return money(store.rewardLeft(shop, type));
    }

    /** {shopId, uid, mobile, type, and the amount: operatingReward | stimulateReward | withdrawMoney} to balance or vouchers. */
    private Object convert(Request request, String conversionType) throws Refusal {
        int type = Store.toId(request.require("type"));
        String key = type == 1 ? "operatingReward" : type == 2 ? "stimulateReward" : type == 3 ? "withdrawMoney" : null;
        if (key == null) {
            throw new Refusal("no such reward type");
        }
        shopOfUid(request, "uid");
        return convert(request, type, conversionType, key);
    }

    /** Converts the amount sent under key of reward type of the shop sent as shopId; never more than is left. */
    private Object convert(Request request, int type, String conversionType, String key) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        double money = amount(request, key);
        if (money <= 0) {
            throw new Refusal("amount must be above 0");
        }
        if (money > store.rewardLeft(shop, type) + 0.001) {
            throw new Refusal("amount above the reward left (" + money(store.rewardLeft(shop, type)) + ")");
        }
        Store.Conversion conversion = new Store.Conversion();
        conversion.id = Store.nextId(store.conversions);
        conversion.shopId = shop.id;
        conversion.type = type;
        conversion.conversionType = conversionType;
        conversion.money = Store.round2(money);
        conversion.createdTime = Store.now();
        store.conversions.add(conversion);
        return money(money);
    }

    // ---- the incentive ----

    /** {shopId} -> the incentive's targets and how far the shop got (IncentiveBean). */
    private Object progress(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        Store.Incentive incentive = store.incentiveOf(shop);
        if (incentive == null) {
            return null;
        }
        return row("id", incentive.id, "period", incentive.period, "sacNuber", incentive.sacNuber,
                "sacTurnover", incentive.sacTurnover, "ssbNuber", store.validShops(shop), "ssbTurnover", store.turnover(shop),
                "ssbDate", incentive.ssbDate, "status", incentive.status, "stimulateFee", incentive.stimulateFee,
                "stimulate_record_num", store.targetsReached(shop, incentive), "stimulate_reward", store.rewardLeft(shop, 2));
    }

    /** {shopId, uid} -> the incentive reward converted, newest first: [{withdrawsMoney, createdTime}]. */
    private Object incentiveRecords(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        List<Object> rows = new ArrayList<>();
        for (int i = store.conversions.size() - 1; i >= 0; i--) {
            Store.Conversion conversion = store.conversions.get(i);
            if (conversion.shopId == shop.id && conversion.type == 2) {
                rows.add(row("withdrawsMoney", money(conversion.money), "createdTime", conversion.createdTime));
            }
        }
        return rows;
    }

    // ---- recommending ----

    /** {shopId, referenceCode} -> the counts and sums of the shop's recommending (ShopCommision). */
    private Object commission(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        int count = 0;
        int valid = 0;
        for (Store.Referral referral : store.referrals) {
            if (referral.shopId == shop.id) {
                count++;
                valid += referral.valid ? 1 : 0;
            }
        }
        double waiting = store.earned(shop, 3, "0");
        double settled = store.earned(shop, 3, "1");
        return row("shopRecommendCount", String.valueOf(count), "shopValidRecommendCount", String.valueOf(valid),
                "waitMoneySum", money(waiting), "pastMoneySum", money(settled),
                "withdrawsed", money(store.converted(shop, 3, null)), "currentWithdrawsMoney", money(store.rewardLeft(shop, 3)),
                "shopRecommentMoney", money(waiting + settled), "balanceRate", store.commissionRate);
    }

    /** {shopId, currentPage} -> the commissions, newest first, ten a page: [{createdTime, withdrawsMoney}]. */
    private Object commissionDetails(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        List<Object> rows = new ArrayList<>();
        for (int i = store.rewardEntries.size() - 1; i >= 0; i--) {
            Store.RewardEntry entry = store.rewardEntries.get(i);
            if (entry.shopId == shop.id && entry.type == 3) {
                rows.add(row("createdTime", entry.createdTime, "withdrawsMoney", money(entry.money)));
            }
        }
        return page(request, rows);
    }

    // ---- the agent ----

    /** {shopId} -> {shopRoleLevel, roleList [{id, role_level, role_desc, vas_money}]}. */
    private Object roles(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        return row("shopRoleLevel", store.roleLevel(shop), "roleList", store.roles);
    }

    /** {shopUid} -> {usercount, userValidcount, shopcount, shopValidcount, score, vasReward}. */
    private Object agentTotals(Request request) throws Refusal {
        Store.Shop shop = shopOfUid(request, "shopUid");
        int[] counts = new int[4];
        for (Store.Referral referral : store.referrals) {
            if (referral.shopId == shop.id) {
                int at = "user".equals(referral.kind) ? 0 : 2;
                counts[at]++;
                counts[at + 1] += referral.valid ? 1 : 0;
            }
        }
        return row("usercount", counts[0], "userValidcount", counts[1], "shopcount", counts[2], "shopValidcount", counts[3],
                "score", store.score(shop, "agent"), "vasReward", store.earned(shop, 4, null));
    }

    /** {shopId, dateType, currentPage, pageSize} -> {score (in the range), ShopScoreList [{createdTime, score}]}. */
    private Object agentScores(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        List<Object> rows = new ArrayList<>();
        double sum = 0;
        for (int i = store.scoreEntries.size() - 1; i >= 0; i--) {
            Store.ScoreEntry entry = store.scoreEntries.get(i);
            if (entry.shopId == shop.id && "agent".equals(entry.kind) && inRange(entry.createdTime, request.get("dateType"))) {
                rows.add(row("createdTime", entry.createdTime, "score", entry.score));
                sum += entry.score;
            }
        }
        return row("score", Store.round2(sum), "ShopScoreList", page(request, rows));
    }

    /** {shopId, dateType, currentPage, pageSize} -> {vasReward (in the range), ShopVasCasList [{name, createdTime, money, role_level}]}. */
    private Object agentCash(Request request) throws Refusal {
        Store.Shop shop = ownShop(request, "shopId");
        List<Object> rows = new ArrayList<>();
        double sum = 0;
        for (int i = store.rewardEntries.size() - 1; i >= 0; i--) {
            Store.RewardEntry entry = store.rewardEntries.get(i);
            if (entry.shopId == shop.id && entry.type == 4 && inRange(entry.createdTime, request.get("dateType"))) {
                rows.add(row("name", entry.name, "createdTime", entry.createdTime, "money", entry.money,
                        "role_level", entry.role_level));
                sum += entry.money;
            }
        }
        return row("vasReward", Store.round2(sum), "ShopVasCasList", page(request, rows));
    }

    /** {shopUid, dateType, currentPage, pageSize} -> the members or shops recommended (valid ones only when asked), count in the range. */
    private Object referrals(Request request, String kind, boolean validOnly) throws Refusal {
        Store.Shop shop = shopOfUid(request, "shopUid");
        List<Object> rows = new ArrayList<>();
        for (int i = store.referrals.size() - 1; i >= 0; i--) {
            Store.Referral referral = store.referrals.get(i);
            if (referral.shopId == shop.id && referral.kind.equals(kind) && (referral.valid || !validOnly)
                    && inRange(referral.createdTime, request.get("dateType"))) {
                rows.add(row("user".equals(kind) ? "username" : "name", referral.name,
                        "createdTime", referral.createdTime, "role_level", referral.role_level));
            }
        }
        String countKey = "user".equals(kind) ? (validOnly ? "shopValidcount" : "usercount") : (validOnly ? "shopValidcount" : "shopcount");
        String listKey = "user".equals(kind) ? (validOnly ? "ValidRecoShopList" : "RecoUserList") : (validOnly ? "ValidRecoShopList" : "RecoShopList");
        return row(countKey, rows.size(), listKey, page(request, rows));
    }

    // ---- admin commands: what members, shops and the platform do outside the app ----

    /**
     * Names the shop's table order (an online order, type 1) or paid bill (offline, type 4) with that number as the
     * score's source, so that its row opens it; false if the shop has none.
     */
    private static boolean cameFrom(Store store, Store.Shop shop, Store.ScoreEntry entry, String number) {
        entry.pid = number;
        for (Store.TableOrder order : store.tableOrders) {
            if (order.shopId == shop.id && order.order_no.equals(number)) {
                entry.orderId = String.valueOf(order.id);
                entry.orderType = "1";
                entry.title = "Table order " + order.ramadhin_as;
                return true;
            }
        }
        for (Store.PayOrder order : store.payOrders) {
            if ("shop".equals(order.kind) && order.shopId == shop.id && order.orderNo.equals(number)) {
                entry.orderId = String.valueOf(order.id);
                entry.orderType = "4";
                entry.title = "Scan payment";
                return true;
            }
        }
        return false;
    }

    /** refer PHONE user|shop valid|new NAME; score PHONE consumer|operating|agent TYPE SCORE [ORDER_NO]; reward PHONE operating|recommend|agent MONEY [NAME]. */
    static String admin(Store store, String[] words) {
        String usage = "refer".equals(words[0]) ? "usage: refer PHONE user|shop valid|new NAME"
                : "score".equals(words[0]) ? "usage: score PHONE consumer|operating|agent TYPE SCORE [ORDER_NO]"
                : "usage: reward PHONE operating|recommend|agent MONEY [NAME]";
        if (words.length < 3) {
            return usage;
        }
        Store.Merchant merchant = store.merchantByMobile(words[1]);
        Store.Shop shop = merchant == null ? null : store.shopOf(merchant);
        if (shop == null) {
            return "no shop of " + words[1];
        }
        String[] args = words[2].split("\\s+", 3);
        try {
            switch (words[0]) {
                case "refer": {
                    if (args.length < 3 || !args[0].matches("user|shop") || !args[1].matches("valid|new")) {
                        return usage;
                    }
                    Store.Referral referral = new Store.Referral();
                    referral.id = Store.nextId(store.referrals);
                    referral.shopId = shop.id;
                    referral.kind = args[0];
                    referral.valid = "valid".equals(args[1]);
                    referral.name = args[2];
                    referral.createdTime = Store.now();
                    store.referrals.add(referral);
                    return args[2] + " recommended by shop " + shop.id + " (" + args[0] + ", " + args[1] + ")";
                }
                case "score": {
                    String[] figures = args.length < 3 ? new String[0] : args[2].split("\\s+");
                    if (figures.length < 1 || figures.length > 2 || !args[0].matches("consumer|operating|agent") || !args[1].matches("[12]")) {
                        return usage;
                    }
                    Store.ScoreEntry entry = new Store.ScoreEntry();
                    entry.id = Store.nextId(store.scoreEntries);
                    entry.shopId = shop.id;
                    entry.kind = args[0];
                    entry.type = Integer.parseInt(args[1]);
                    entry.score = Store.round2(Double.parseDouble(figures[0]));
                    entry.title = "Platform";
                    if (figures.length == 2 && !cameFrom(store, shop, entry, figures[1])) {
                        return "no table order or bill " + figures[1] + " of shop " + shop.id;
                    }
                    entry.createdTime = Store.now();
                    store.scoreEntries.add(entry);
                    return "shop " + shop.id + " " + args[0] + " score now " + store.score(shop, args[0]);
                }
                default: {
                    int type = "operating".equals(args[0]) ? 1 : "recommend".equals(args[0]) ? 3 : "agent".equals(args[0]) ? 4 : 0;
                    if (args.length < 2 || type == 0) {
                        return usage;
                    }
                    Store.RewardEntry entry = new Store.RewardEntry();
                    entry.id = Store.nextId(store.rewardEntries);
                    entry.shopId = shop.id;
                    entry.type = type;
                    entry.money = Store.round2(Double.parseDouble(args[1]));
                    entry.status = "1";
                    entry.name = args.length > 2 ? args[2] : "Platform";
                    entry.createdTime = Store.now();
                    store.rewardEntries.add(entry);
                    return "shop " + shop.id + " " + args[0] + " reward left " + money(store.rewardLeft(shop, type));
                }
            }
        } catch (NumberFormatException e) {
            return usage;
        }
    }
}

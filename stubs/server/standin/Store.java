// Part of the stand-in server for the app's backend: the state in memory, loaded at start from
// the seed JSON file (pictures from the folder "pictures" beside it). Writes change it; nothing
// is written back to disk.
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** Every stored record has a numeric id. */
    public static class Record {
        int id;
    }

    public static class App {
        String appName;
        String lowestVersion;
        String nowVersion;
    }

    public static class DicEntry {
        String key;
        String value;
    }

    /** A shop type; the top level ones have sub types in xiaofenlei. */
    public static class ShopType extends Record {
        String NAME;
        List<ShopType> xiaofenlei;
    }

    public static class Merchant extends Record {
        String mobile;
        String password;
        String token;
        String time;
        String platFormType;
        String deviceNum;
        String umengDeviceNum;
        /** The pay (withdraw) password; null until the merchant sets one. */
        String payPwd;
        /** The referral code the merchant gave at sign-up. */
        String referenceCode;
    }

    /** A merchant's shop. status: "0" in review, "1" approved, "2" rejected (failReason). */
    public static class Shop extends Record {
        int uid;
        String status;
        String failReason;
        String name;
        String cover;
        String category_ids;
        String addr;
        String mobile;
        String responsibility;
        String business_start;
        String business_end;
        String legal_user;
        String legal_mobile;
        String legal_identity;
        String organization_code;
        String business_license;
        String identity_positive;
        String identity_negative;
        String credentials1;
        String credentials2;
        String lng;
        String lat;
        // Shop profile and settings: open_status 0 closed / 1 open; the recommend code;
        // the introduction as sent (backslash-u escapes); delivery: take_out_shop and take_out_switch
        // "1"/"0", hours and minutes as two digit strings; the name of the shop's agent level.
        int open_status;
        String reference_code;
        String briefIntroduce;
        String take_out_shop;
        String take_out_switch;
        String take_out_start_time;
        String take_out_start_time_mins;
        String take_out_end_time;
        String take_out_end_time_mins;
    }

    /** A goods category of a shop. */
    public static class Category extends Record {
        int shopId;
        String name;
        int sort;
    }

    public static class Goods extends Record {
        int shopId;
        int goods_shop_category;
        String name;
        float price;
        int inventory;
        int sales;
        int shelf_status;
        String cover;
        String goods_desc;
        // goods management: detail pictures (names served at showImg)
        String detail_img1;
        String detail_img2;
        String detail_img3;
    }

    // ---- Goods management: the specs of a goods ----

    /** A spec of a goods (goodsId): its own name, price and stock. */
    public static class GoodsSpec extends Record {
        int goodsId;
        String name;
        float price;
        int store;
    }

    // ---- Table orders: orders customers place at a table of a shop; home banners and messages ----

    /** A table order. order_status: "0" open, "1" settled, "2" cancelled; times "yyyy-MM-dd HH:mm:ss". */
    public static class TableOrder extends Record {
        int shopId;
        String order_no;
        String ramadhin_as;
        String order_status;
        String created_time;
        String updated_time;
        List<OrderBatch> batches = new ArrayList<>();
    }

    /** One placing of dishes on an order: add_status "0" the first order, "1" dishes added later. */
    public static class OrderBatch extends Record {
        String add_status;
        String remark;
        String created_time;
        List<OrderLine> lines = new ArrayList<>();
    }

    /** A goods line of a batch; spec_id 0 when the goods has no spec; price per piece. */
    public static class OrderLine extends Record {
        int goods_id;
        int spec_id;
        String goods_name;
        String spec_name;
        int number;
        double price;
    }

    /** A banner the platform shows on every shop's home tab (picture: a name at showImg); type 1 leads to the agent upgrade. */
    public static class Banner extends Record {
        String picture;
        int type;
        int sequence;
        String carouselImgStartTime;
        String carouselImgEndTime;
    }

    /** A message the platform shows on the home tab; the lowest priority is shown. */
    public static class HomeMessage extends Record {
        String msgContent;
        int priority;
    }

    /** Told of each order placed ("0") or dishes added ("1"), e.g. to push it to the merchant. */
    public interface OrderListener {
        void placed(TableOrder order, String addStatus);
    }

    // ---- Shop switches and the live order push ----

    /** A shop's voice broadcast and receipt print switches: "0" on, "1" off. */
    public static class ShopSwitch {
        int shopId;
        String voviceSwitch;
        String printReceipt;
    }

    /** An order notice (TableNotifyBean JSON) kept for a merchant whose app was not subscribed. */
    public static class PendingNotify {
        String mobile;
        String json;
    }

    // ---- Coupons and comments of a shop ----

    /** A coupon a shop hands out. type 0 general, 1 with threshold use_attain; times "yyyy-MM-dd HH:mm:ss". */
    public static class Coupon extends Record {
        int shop_id;
        int type;
        int single_price;
        int num;
        int residue_num;
        int valid_days;
        int use_attain;
        int is_open;
        String act_start_time;
        String act_end_time;
        String created_time;
        List<CouponDesc> shopCouponDescList = new ArrayList<>();
    }

    /** A text of a coupon: coupon_desc_type 1 the explanation, 2 the matters to note. */
    public static class CouponDesc {
        String coupon_desc;
        int coupon_desc_type;
    }

    /** A customer's comment on a shop (grades 1..5) with its photos and the shop's replies. */
    public static class Comment extends Record {
        int shopId;
        int uid;
        int goods_grade;
        int env_grade;
        int service_grade;
        String user_comment;
        String created_time;
        CommentUser user;
        List<CommentReply> commentreplyList = new ArrayList<>();
        List<CommentPicture> commentpictureList = new ArrayList<>();
    }

    public static class CommentUser {
        String mobile;
        String username;
    }

    public static class CommentReply {
        String shop_reply;
        String created_time;
    }

    public static class CommentPicture {
        String picture_url;
        String created_time;
    }

    // ---- Finance: staff, duty schedule, paid bills, balance, withdrawing ----

    /** An employee of a shop. */
    public static class Employee extends Record {
        int shopId;
        String name;
    }

    /** A duty: an employee on duty on a weekday (0 Sunday .. 6 Saturday) from start to end ("HH:mm"). */
    public static class Duty extends Record {
        int shopId;
        int weekend;
        int employee_id;
        String working_hours_start;
        String working_hours_end;
    }

    /** An entry of a shop's balance ledger: payment 1 income, 2 spending; money is positive. */
    public static class BalanceEntry extends Record {
        int shopId;
        int payment;
        double money;
        String createdTime;
    }

    /** An account the shop withdraws to: payDataSource "0" Alipay (account), "1" WeChat (openId, nickName). */
    public static class PayeeAccount extends Record {
        int shopId;
        String payDataSource;
        String account;
        String openId;
        String nickName;
    }

    /** A withdrawal: status "0" waiting for review, "1" approved, "2" refused, "3" paid out. */
    public static class Withdrawal extends Record {
        int shopId;
        double money;
        String payDataSource;
        String status;
        String createdTime;
    }

    /** An SMS verification code issued to a phone for one request type. */
    public static class Sms {
        String phone;
        String reqType;
        String msgId;
        String code;
        boolean used;
    }

    App app;
    List<DicEntry> dataDic = new ArrayList<>();
    List<ShopType> shopTypes = new ArrayList<>();
    List<Merchant> merchants = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    // goods specs
    List<GoodsSpec> goodsSpecs = new ArrayList<>();
    // coupons and comments
    List<Coupon> coupons = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    // table orders, home banners and messages
    List<TableOrder> tableOrders = new ArrayList<>();
    transient List<OrderListener> orderListeners = new ArrayList<>();
    // shop switches, order notices waiting for the app
    List<ShopSwitch> shopSwitches = new ArrayList<>();
    transient List<PendingNotify> pendingNotifies = new ArrayList<>();
    // staff, duty schedule, paid bills, balance, withdrawing
    List<Employee> employees = new ArrayList<>();
    List<Duty> duties = new ArrayList<>();
    List<PayeeAccount> payeeAccounts = new ArrayList<>();
    List<Withdrawal> withdrawals = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<HomeMessage> homeMessages = new ArrayList<>();
    /** When banners / messages last changed, and each merchant's last heartbeat (ms). */
    transient long bannersChanged = System.currentTimeMillis();
    transient long messagesChanged = System.currentTimeMillis();
    transient Map<Integer, Long> lastHeartbeat = new HashMap<>();

    transient Map<String, byte[]> pictures = new HashMap<>();
    transient List<Sms> smsLog = new ArrayList<>();
    private final transient SecureRandom random = new SecureRandom();

    public static Store load(Path seedFile) throws IOException {
        Store store;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(reader, Store.class);
        }
        store.pictures = new HashMap<>();
        store.smsLog = new ArrayList<>();
        store.orderListeners = new ArrayList<>();
        store.bannersChanged = System.currentTimeMillis();
        store.messagesChanged = store.bannersChanged;
        store.lastHeartbeat = new HashMap<>();
        Path pictureDir = seedFile.toAbsolutePath().getParent().resolve("pictures");
        if (Files.isDirectory(pictureDir)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(pictureDir)) {
                for (Path file : files) {
                    store.pictures.put(file.getFileName().toString(), Files.readAllBytes(file));
                }
            }
        }
        return store;
    }

    static int nextId(List<? extends Record> records) {
        int max = 0;
        for (Record record : records) {
            max = Math.max(max, record.id);
        }
        return max + 1;
    }

    /** The id sent as a string, or -1 when it is no number. */
    static int toId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    Merchant merchantByMobile(String mobile) {
        for (Merchant merchant : merchants) {
            if (merchant.mobile.equals(mobile)) {
                return merchant;
            }
        }
        return null;
    }

    Merchant merchantByToken(String token) {
        for (Merchant merchant : merchants) {
            if (token.equals(merchant.token)) {
                return merchant;
            }
        }
        return null;
    }

    Merchant merchantById(String id) {
        int wanted = toId(id);
        for (Merchant merchant : merchants) {
            if (merchant.id == wanted) {
                return merchant;
            }
        }
        return null;
    }

    /** The merchant's shop; null while the merchant has not applied for one. */
    Shop shopOf(Merchant merchant) {
        for (Shop shop : shops) {
            if (shop.uid == merchant.id) {
                return shop;
            }
        }
        return null;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Keeps an uploaded picture under a new name and returns that name. */
    String savePicture(String fileName, byte[] bytes) {
        String extension = "";
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot >= 0) {
            extension = fileName.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + extension;
        pictures.put(name, bytes);
        return name;
    }

    /** Issues a new six digit code to phone for reqType; the previous one of that pair lapses. */
    Sms issueSms(String phone, String reqType) {
        Sms sms = new Sms();
        sms.phone = phone;
        sms.reqType = reqType;
        sms.msgId = UUID.randomUUID().toString().replace("-", "");
        sms.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsLog.add(sms);
        return sms;
    }

    /** The last code issued to phone, for reqType, or for any type when reqType is null. */
    Sms lastSms(String phone, String reqType) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            Sms sms = smsLog.get(i);
            if (sms.phone.equals(phone) && (reqType == null || sms.reqType.equals(reqType))) {
                return sms;
            }
        }
        return null;
    }

    /** Accepts the code once when it is the last one issued to phone for reqType under msgId. */
    void useSms(String phone, String reqType, String msgId, String code) throws Refusal {
        Sms sms = lastSms(phone, reqType);
        if (sms == null || sms.used || !sms.msgId.equals(msgId) || !sms.code.equals(code)) {
            throw new Refusal("wrong verification code");
        }
        sms.used = true;
    }

    // Finance (staff, bills, withdrawing): the merchant's pay password. One password serves the
    // pay-password check (by mobile) and the withdraw-password check (by uid).

    /** Whether the merchant has set a pay password. */
    boolean hasPayPwd(Merchant merchant) {
        return merchant.payPwd != null;
    }

    /** Refuses unless pwd is the merchant's pay password. */
    void checkPayPwd(Merchant merchant, String pwd) throws Refusal {
        if (merchant.payPwd == null) {
            throw new Refusal("pay password not set");
        }
        if (!merchant.payPwd.equals(pwd)) {
            throw new Refusal("wrong pay password");
        }
    }

    /**
     * The shop's balance ledger, newest first: the bills paid to it online and the rewards it
     * converted to balance (income), its withdrawals but refused ones (spending).
     */
    List<BalanceEntry> ledger(int shopId) {
        List<BalanceEntry> ledger = new ArrayList<>();
        for (PayOrder order : payOrders) {
            if ("shop".equals(order.kind) && order.shopId == shopId && "1".equals(order.status)) {
                ledger.add(ledgerEntry(shopId, 1, order.orderPrice, order.createdTime));
            }
        }
        for (Conversion conversion : conversions) {
            if (conversion.shopId == shopId && "0".equals(conversion.conversionType)) {
                ledger.add(ledgerEntry(shopId, 1, conversion.money, conversion.createdTime));
            }
        }
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.shopId == shopId && !"2".equals(withdrawal.status)) {
                ledger.add(ledgerEntry(shopId, 2, withdrawal.money, withdrawal.createdTime));
            }
        }
        java.util.Collections.reverse(ledger);
        ledger.sort((a, b) -> String.valueOf(b.createdTime).compareTo(String.valueOf(a.createdTime)));
        return ledger;
    }

    private static BalanceEntry ledgerEntry(int shopId, int payment, double money, String createdTime) {
        BalanceEntry entry = new BalanceEntry();
        entry.shopId = shopId;
        entry.payment = payment;
        entry.money = money;
        entry.createdTime = createdTime;
        return entry;
    }

    Employee employeeById(int id) {
        for (Employee employee : employees) {
            if (employee.id == id) {
                return employee;
            }
        }
        return null;
    }

    Employee employeeByName(int shopId, String name) {
        for (Employee employee : employees) {
            if (employee.shopId == shopId && employee.name.equals(name)) {
                return employee;
            }
        }
        return null;
    }

    /**
     * Whether an employee of the shop named name is on duty at time ("yyyy-MM-dd HH:mm:ss"): a duty
     * of its weekday covers its minute (one ending at or before its start covers from its start
     * and before its end).
     */
    boolean onDuty(int shopId, String name, String time) {
        Employee employee = employeeByName(shopId, name);
        if (employee == null) {
            return false;
        }
        java.time.LocalDateTime at = java.time.LocalDateTime.parse(time.replace(' ', 'T'));
        String minute = time.substring(11, 16);
        for (Duty duty : duties) {
            if (duty.employee_id == employee.id && duty.weekend == at.getDayOfWeek().getValue() % 7) {
                String start = duty.working_hours_start;
                String end = duty.working_hours_end;
                boolean covers = start.compareTo(end) < 0
                        ? minute.compareTo(start) >= 0 && minute.compareTo(end) < 0
                        : minute.compareTo(start) >= 0 || minute.compareTo(end) < 0;
                if (covers) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shop's balance: the income of its ledger less the spending. */
    BigDecimal balance(int shopId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (BalanceEntry entry : ledger(shopId)) {
            BigDecimal money = BigDecimal.valueOf(entry.money);
            sum = entry.payment == 1 ? sum.add(money) : sum.subtract(money);
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    // ---- Table orders ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    TableOrder tableOrderByNo(String orderNo) {
        for (TableOrder order : tableOrders) {
            if (order.order_no.equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    /** The sum of number times price of every line of the order. */
    static BigDecimal money(TableOrder order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (OrderBatch batch : order.batches) {
            for (OrderLine line : batch.lines) {
                sum = sum.add(BigDecimal.valueOf(line.price).multiply(BigDecimal.valueOf(line.number)));
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** A line of number pieces of the shop's goods goodsId (with spec specId, 0 for none), at its price. */
    OrderLine orderLine(int shopId, int goodsId, int number, int specId) throws Refusal {
        for (Goods item : goods) {
            if (item.id == goodsId && item.shopId == shopId) {
                if (number <= 0) {
                    throw new Refusal("number must be positive");
                }
                OrderLine line = new OrderLine();
                line.goods_id = goodsId;
                line.goods_name = item.name;
                line.spec_name = "";
                line.number = number;
                line.price = item.price;
                if (specId != 0) {
                    GoodsSpec spec = null;
                    for (GoodsSpec each : goodsSpecs) {
                        if (each.id == specId && each.goodsId == goodsId) {
                            spec = each;
                        }
                    }
                    if (spec == null) {
                        throw new Refusal("no such spec: " + specId);
                    }
                    line.spec_id = specId;
                    line.spec_name = spec.name;
                    line.price = spec.price;
                }
                return line;
            }
        }
        throw new Refusal("no such goods: " + goodsId);
    }

    /** Opens a new order at table of shopId with batch as its first order, and tells the listeners. */
    TableOrder placeOrder(int shopId, String table, OrderBatch batch) {
        TableOrder order = new TableOrder();
        order.id = nextId(tableOrders);
        order.shopId = shopId;
        order.order_no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%04d", order.id);
        order.ramadhin_as = table;
        order.order_status = "0";
        order.created_time = now();
        order.updated_time = order.created_time;
        tableOrders.add(order);
        addBatch(order, batch, "0");
        return order;
    }

    /** Adds batch to an open order as dishes added later, and tells the listeners. */
    void addDishes(TableOrder order, OrderBatch batch) throws Refusal {
        if (!"0".equals(order.order_status)) {
            throw new Refusal("order " + order.order_no + " is not open");
        }
        addBatch(order, batch, "1");
    }

    private void addBatch(TableOrder order, OrderBatch batch, String addStatus) {
        int batchId = 0;
        int lineId = 0;
        for (TableOrder other : tableOrders) {
            for (OrderBatch each : other.batches) {
                batchId = Math.max(batchId, each.id);
                lineId = Math.max(lineId, nextId(each.lines) - 1);
            }
        }
        batch.id = batchId + 1;
        for (OrderLine line : batch.lines) {
            line.id = ++lineId;
        }
        batch.add_status = addStatus;
        batch.created_time = now();
        order.batches.add(batch);
        order.updated_time = batch.created_time;
        for (OrderListener listener : orderListeners) {
            listener.placed(order, addStatus);
        }
    }

    // ---- Rewards, scores, vouchers and the agent ----

    /**
     * A payment order of pay/payOffLineShop (kind "shop": payerUid pays shop shopId, consumerMoney of it in
     * vouchers) or pay/payVasFee (kind "vas": shop shopId buys role roleId). status "0" unpaid, "1" paid.
     */
    public static class PayOrder extends Record {
        String orderNo;
        String kind;
        int payerUid;
        int shopId;
        int roleId;
        String clientType;
        double orderPrice;
        double consumerMoney;
        double returnScore;
        String status;
        String createdTime;
    }

    /**
     * A score a shop got. kind "consumer", "operating" or "agent"; type the list it shows in (1 or 2);
     * orderId, pid and orderType ("1" online, "4" offline) the order it came from.
     */
    public static class ScoreEntry extends Record {
        int shopId;
        String kind;
        int type;
        double score;
        String title;
        String orderId;
        String pid;
        String orderType;
        String createdTime;
    }

    /**
     * Reward money a shop earned: type 1 operating reward, 3 recommend commission (status "0" waiting,
     * "1" settled), 4 agent cash (name and role_level of the shop whose role fee paid it).
     * The type 2 (incentive) reward comes from the shop's Incentive.
     */
    public static class RewardEntry extends Record {
        int shopId;
        int type;
        double money;
        String status;
        String name;
        int role_level;
        String createdTime;
    }

    /** Reward of type 1..4 the shop converted to its balance (conversionType "0") or to vouchers ("1"). */
    public static class Conversion extends Record {
        int shopId;
        int type;
        String conversionType;
        double money;
        String createdTime;
    }

    /** Score the platform converted: type 0 operating score to operating reward, 1 consumer and 2 agent score to vouchers. */
    public static class ScoreConversion extends Record {
        int shopId;
        int type;
        double score;
        double money;
        String createdTime;
    }

    /** A member (kind "user") or shop (kind "shop") that signed up with a shop's recommend code. */
    public static class Referral extends Record {
        int shopId;
        String kind;
        String name;
        boolean valid;
        int role_level;
        String createdTime;
    }

    /** An agent role a shop can buy for vas_money. */
    public static class Role extends Record {
        int role_level;
        String role_name;
        String role_desc;
        double vas_money;
    }

    /**
     * A shop's thousand-yuan incentive: reached when sacNuber valid recommended shops and sacTurnover of
     * paid bills to the shop are both there (period = the number of targets); status "1" running.
     */
    public static class Incentive extends Record {
        int shopId;
        int period;
        int sacNuber;
        double sacTurnover;
        String ssbDate;
        String status;
        String stimulateFee;
        double stimulate_reward;
    }

    /** Fee rates in percent: of operating reward to balance, and of recommend commission. */
    String operatingFeeRate;
    String commissionRate;
    List<PayOrder> payOrders = new ArrayList<>();
    List<ScoreEntry> scoreEntries = new ArrayList<>();
    List<RewardEntry> rewardEntries = new ArrayList<>();
    List<Conversion> conversions = new ArrayList<>();
    List<ScoreConversion> scoreConversions = new ArrayList<>();
    List<Referral> referrals = new ArrayList<>();
    List<Role> roles = new ArrayList<>();
    List<Incentive> incentives = new ArrayList<>();

    Shop shopById(int id) {
        for (Shop shop : shops) {
            if (shop.id == id) {
                return shop;
            }
        }
        return null;
    }

    PayOrder payOrderByNo(String orderNo) {
        for (PayOrder order : payOrders) {
            if (order.orderNo.equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    static double round2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The shop's scores of kind less what the platform converted of them (score conversion type). */
    double score(Shop shop, String kind) {
        double sum = 0;
        for (ScoreEntry entry : scoreEntries) {
            if (entry.shopId == shop.id && entry.kind.equals(kind)) {
                sum += entry.score;
            }
        }
        int type = "operating".equals(kind) ? 0 : "consumer".equals(kind) ? 1 : 2;
        for (ScoreConversion conversion : scoreConversions) {
            if (conversion.shopId == shop.id && conversion.type == type) {
                sum -= conversion.score;
            }
        }
        return round2(sum);
    }

    /** What the shop converted of reward type, to balance ("0"), vouchers ("1") or both (null). */
    double converted(Shop shop, int type, String conversionType) {
        double sum = 0;
        for (Conversion conversion : conversions) {
            if (conversion.shopId == shop.id && conversion.type == type
                    && (conversionType == null || conversionType.equals(conversion.conversionType))) {
                sum += conversion.money;
            }
        }
        return round2(sum);
    }

    /** Reward entries of type (and status, when not null) of the shop, summed. */
    double earned(Shop shop, int type, String status) {
        double sum = 0;
        for (RewardEntry entry : rewardEntries) {
            if (entry.shopId == shop.id && entry.type == type && (status == null || status.equals(entry.status))) {
                sum += entry.money;
            }
        }
        if (type == 1) {
            for (ScoreConversion conversion : scoreConversions) {
                if (conversion.shopId == shop.id && conversion.type == 0) {
                    sum += conversion.money;
                }
            }
        }
        return round2(sum);
    }

    Incentive incentiveOf(Shop shop) {
        for (Incentive incentive : incentives) {
            if (incentive.shopId == shop.id) {
                return incentive;
            }
        }
        return null;
    }

    /** Valid shops the shop recommended. */
    int validShops(Shop shop) {
        int count = 0;
        for (Referral referral : referrals) {
            if (referral.shopId == shop.id && "shop".equals(referral.kind) && referral.valid) {
                count++;
            }
        }
        return count;
    }

    /** Paid bills to the shop, summed. */
    double turnover(Shop shop) {
        double sum = 0;
        for (PayOrder order : payOrders) {
            if ("shop".equals(order.kind) && order.shopId == shop.id && "1".equals(order.status)) {
                sum += order.orderPrice;
            }
        }
        return round2(sum);
    }

    /** How many of the incentive's two targets (shops, turnover) the shop has reached. */
    int targetsReached(Shop shop, Incentive incentive) {
        return (validShops(shop) >= incentive.sacNuber ? 1 : 0) + (turnover(shop) >= incentive.sacTurnover ? 1 : 0);
    }

    /**
     * The reward of type the shop can convert now: 1 operating, 2 incentive (once every target is
     * reached), 3 settled recommend commission, 4 agent cash; less what it converted.
     */
    double rewardLeft(Shop shop, int type) {
        double earned;
        if (type == 2) {
            Incentive incentive = incentiveOf(shop);
            earned = incentive != null && "1".equals(incentive.status)
                    && targetsReached(shop, incentive) >= incentive.period ? incentive.stimulate_reward : 0;
        } else {
            earned = earned(shop, type, type == 3 ? "1" : null);
        }
        return round2(earned - converted(shop, type, null));
    }

    /** The merchant's vouchers (consumer money): converted to vouchers, less what paid bills used of them. */
    double consumerMoney(Merchant merchant) {
        Shop shop = shopOf(merchant);
        double sum = 0;
        if (shop != null) {
            for (Conversion conversion : conversions) {
                if (conversion.shopId == shop.id && "1".equals(conversion.conversionType)) {
                    sum += conversion.money;
                }
            }
            for (ScoreConversion conversion : scoreConversions) {
                if (conversion.shopId == shop.id && conversion.type != 0) {
                    sum += conversion.money;
                }
            }
        }
        for (PayOrder order : payOrders) {
            if ("shop".equals(order.kind) && order.payerUid == merchant.id && "1".equals(order.status)) {
                sum -= order.consumerMoney;
            }
        }
        return round2(sum);
    }

    /** The name of the role at that level, "" for none (level 0). */
    String roleName(int level) {
        for (Role role : roles) {
            if (role.role_level == level) {
                return role.role_name;
            }
        }
        return "";
    }

    /** The shop's agent role level: the highest role it paid for, 0 for none. */
    int roleLevel(Shop shop) {
        int level = 0;
        for (PayOrder order : payOrders) {
            if ("vas".equals(order.kind) && order.shopId == shop.id && "1".equals(order.status)) {
                for (Role role : roles) {
                    if (role.id == order.roleId) {
                        level = Math.max(level, role.role_level);
                    }
                }
            }
        }
        return level;
    }
}

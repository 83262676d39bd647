// Part of the stand-in server for the app's backend: the admin commands, i.e. what customers
// and the platform do outside the app. One command line in, one answer out.
//   sms PHONE             the last verification code issued to PHONE
//   device PHONE          the push registration ids the app of PHONE sent (what the push service would address)
//   approve PHONE         approve the shop of the merchant with mobile PHONE
//   reject PHONE REASON   reject that shop, REASON being the rest of the line
//   version LOWEST CURRENT   the platform publishes app versions (the lowest still allowed, the current)
//   order TABLE GOODS_ID:QTY[:SPEC_ID] ...    a customer at TABLE orders those goods (a new open order)
//   add ORDER_NO|TABLE GOODS_ID:QTY[:SPEC_ID] ...   the customer adds those dishes to the open order
//   banner PICTURE TYPE      the platform adds a home banner (a picture of the server's; type 1: agent upgrade)
//   message PRIORITY TEXT    the platform adds a home message (the lowest priority is shown)
//   comment SHOP_ID NAME/MOBILE GOODS,ENV,SERVICE PICTURE,...|- TEXT   a customer comments on a shop
//                            (grades 1..5; pictures of the server's, at most three, or - for none)
//   claim COUPON_ID          a customer takes one of a shop's coupons
//   refer PHONE user|shop valid|new NAME       someone signs up with the recommend code of PHONE's shop
//   score PHONE consumer|operating|agent TYPE SCORE [ORDER_NO]   the platform credits a score to PHONE's shop (TYPE: its
//                            list, 1 or 2), for that table order or paid bill of the shop when ORDER_NO is given
//   reward PHONE operating|recommend|agent MONEY [NAME]   the platform credits a reward (recommend: settled commission)
//   pay PHONE MONEY          a customer pays PHONE's shop MONEY online by WeChat (a paid bill)
//   withdrawal ID STATUS     the platform reviews a withdrawal: 1 approved, 2 refused (its money goes back), 3 paid out
package standin;

public class Admin {

    private final Store store;

    public Admin(Store store) {
        this.store = store;
    }

    public String execute(String line) {
        String[] words = line.trim().split("\\s+", 3);
        synchronized (store) {
            switch (words[0]) {
                case "sms":
                    return words.length < 2 ? "usage: sms PHONE" : sms(words[1]);
                case "device":
                    return words.length < 2 ? "usage: device PHONE" : device(words[1]);
                case "approve":
                    return words.length < 2 ? "usage: approve PHONE" : approve(words[1]);
                case "reject":
                    return words.length < 3 ? "usage: reject PHONE REASON" : reject(words[1], words[2]);
                case "version":
                    return words.length < 3 ? "usage: version LOWEST CURRENT" : version(words[1], words[2]);
                case "order":
                    return words.length < 3 ? "usage: order TABLE GOODS_ID:QTY[:SPEC_ID] ..." : order(words[1], words[2]);
                case "add":
                    return words.length < 3 ? "usage: add ORDER_NO|TABLE GOODS_ID:QTY[:SPEC_ID] ..." : add(words[1], words[2]);
                case "banner":
                    return words.length < 3 ? "usage: banner PICTURE TYPE" : banner(words[1], words[2]);
                case "message":
                    return words.length < 3 ? "usage: message PRIORITY TEXT" : message(words[1], words[2]);
                case "comment":
                    return words.length < 3 ? "usage: comment SHOP_ID NAME/MOBILE GOODS,ENV,SERVICE PICTURE,...|- TEXT"
                            : comment(words[1], words[2]);
                case "claim":
                    return words.length < 2 ? "usage: claim COUPON_ID" : claim(words[1]);
                case "refer":
                case "score":
                case "reward":
                    return RewardEndpoints.admin(store, words);
                case "pay":
                case "withdrawal":
                    return FinanceEndpoints.admin(store, words);
                default:
                    return "unknown command: " + words[0];
            }
        }
    }

    private String device(String phone) {
        Store.Merchant merchant = store.merchantByMobile(phone);
        if (merchant == null) {
            return "no merchant " + phone;
        }
        return "platFormType " + merchant.platFormType + ", deviceNum " + merchant.deviceNum
                + ", umengDeviceNum " + merchant.umengDeviceNum;
    }

    private String sms(String phone) {
        Store.Sms sms = store.lastSms(phone, null);
        if (sms == null) {
            return "no code issued to " + phone;
        }
        return sms.code + " (reqType " + sms.reqType + (sms.used ? ", used" : "") + ")";
    }

    private String approve(String phone) {
        Store.Shop shop = shopOf(phone);
        if (shop == null) {
            return "no shop applied for by " + phone;
        }
        shop.status = "1";
        shop.failReason = null;
        return "shop " + shop.id + " of " + phone + " approved";
    }

    private String reject(String phone, String reason) {
        Store.Shop shop = shopOf(phone);
        if (shop == null) {
            return "no shop applied for by " + phone;
        }
        shop.status = "2";
        shop.failReason = reason;
        return "shop " + shop.id + " of " + phone + " rejected: " + reason;
    }

    /** The platform adds a banner showing a picture of the server's, type 1 leading to the agent upgrade. */
    private String banner(String picture, String type) {
        if (!store.pictures.containsKey(picture)) {
            return "no picture " + picture;
        }
        Store.Banner banner = new Store.Banner();
        banner.id = Store.nextId(store.banners);
        banner.picture = picture;
        banner.type = Store.toId(type);
        banner.sequence = banner.id;
        store.banners.add(banner);
        store.bannersChanged = System.currentTimeMillis();
        return "banner " + banner.id + " added";
    }

    /** The platform adds a message for the home tab. */
    private String message(String priority, String text) {
        Store.HomeMessage message = new Store.HomeMessage();
        message.id = Store.nextId(store.homeMessages);
        message.priority = Store.toId(priority);
        message.msgContent = text;
        store.homeMessages.add(message);
        store.messagesChanged = System.currentTimeMillis();
        return "message " + message.id + " added";
    }

    /** A customer at table orders the goods (of one shop) in dishes: "GOODS_ID:QTY[:SPEC_ID] ...". */
    private String order(String table, String dishes) {
        try {
            int shopId = shopOfDishes(dishes);
            Store.TableOrder order = store.placeOrder(shopId, table, batch(shopId, dishes));
            return "order " + order.order_no + " at table " + table + " of shop " + shopId + ": " + Store.money(order);
        } catch (Refusal refusal) {
            return refusal.getMessage();
        }
    }

    /** The customer of an open order (its number, or its table in the shop of the dishes) adds dishes to it. */
    private String add(String orderOrTable, String dishes) {
        Store.TableOrder order = store.tableOrderByNo(orderOrTable);
        int shopId = shopOfDishes(dishes);
        for (Store.TableOrder each : store.tableOrders) {
            if (order == null && each.shopId == shopId && "0".equals(each.order_status) && each.ramadhin_as.equals(orderOrTable)) {
                order = each;
            }
        }
        if (order == null) {
            return "no open order " + orderOrTable;
        }
        try {
            store.addDishes(order, batch(order.shopId, dishes));
            return "order " + order.order_no + " at table " + order.ramadhin_as + ": " + Store.money(order);
        } catch (Refusal refusal) {
            return refusal.getMessage();
        }
    }

    /** The shop of the first goods named in dishes; -1 when there is none. */
    private int shopOfDishes(String dishes) {
        int goodsId = Store.toId(dishes.trim().split("[\\s:]+")[0]);
        for (Store.Goods item : store.goods) {
            if (item.id == goodsId) {
                return item.shopId;
            }
        }
        return -1;
    }

    private Store.OrderBatch batch(int shopId, String dishes) throws Refusal {
        Store.OrderBatch batch = new Store.OrderBatch();
        batch.remark = "";
        for (String dish : dishes.trim().split("\\s+")) {
            String[] parts = dish.split(":");
            if (parts.length < 2) {
                throw new Refusal("not GOODS_ID:QTY[:SPEC_ID]: " + dish);
            }
            batch.lines.add(store.orderLine(shopId, Store.toId(parts[0]), Store.toId(parts[1]),
                    parts.length > 2 ? Store.toId(parts[2]) : 0));
        }
        return batch;
    }

    private String version(String lowest, String current) {
        if (!lowest.matches("\\d+(\\.\\d+)*") || !current.matches("\\d+(\\.\\d+)*")) {
            return "versions are numbers with dots, e.g. 2.2.0";
        }
        store.app.lowestVersion = lowest;
        store.app.nowVersion = current;
        return "app versions: lowest " + lowest + ", current " + current;
    }

    /** A customer's comment: "NAME/MOBILE GOODS,ENV,SERVICE PICTURE,...|- TEXT" on the shop shopId. */
    private String comment(String shopId, String rest) {
        String[] parts = rest.trim().split("\\s+", 4);
        Store.Shop shop = null;
        for (Store.Shop candidate : store.shops) {
            if (candidate.id == Store.toId(shopId)) {
                shop = candidate;
            }
        }
        if (shop == null) {
            return "no shop " + shopId;
        }
        String[] user = parts[0].split("/", 2);
        String[] grades = parts.length > 1 ? parts[1].split(",") : new String[0];
        if (parts.length < 4 || user.length < 2 || grades.length != 3) {
            return "usage: comment SHOP_ID NAME/MOBILE GOODS,ENV,SERVICE PICTURE,...|- TEXT";
        }
        Store.Comment comment = new Store.Comment();
        comment.goods_grade = Store.toId(grades[0]);
        comment.env_grade = Store.toId(grades[1]);
        comment.service_grade = Store.toId(grades[2]);
        for (int grade : new int[]{comment.goods_grade, comment.env_grade, comment.service_grade}) {
            if (grade < 1 || grade > 5) {
                return "grades must be 1..5";
            }
        }
        String[] pictures = parts[2].equals("-") ? new String[0] : parts[2].split(",");
        if (pictures.length > 3) {
            return "at most three pictures";
        }
        comment.created_time = Store.now();
        for (String name : pictures) {
            if (!store.pictures.containsKey(name)) {
                return "no picture " + name;
            }
            Store.CommentPicture picture = new Store.CommentPicture();
            picture.picture_url = name;
            picture.created_time = comment.created_time;
            comment.commentpictureList.add(picture);
        }
        comment.id = Store.nextId(store.comments);
        comment.shopId = shop.id;
        comment.user = new Store.CommentUser();
        comment.user.username = user[0];
        comment.user.mobile = user[1];
        comment.user_comment = parts[3];
        store.comments.add(comment);
        return "comment " + comment.id + " on shop " + shop.id;
    }

    /** A customer takes one of the coupon, while it is on, some are left and it has not ended. */
    private String claim(String couponId) {
        for (Store.Coupon coupon : store.coupons) {
            if (coupon.id == Store.toId(couponId)) {
                if (coupon.is_open == 0) {
                    return "coupon " + coupon.id + " is off";
                }
                if (coupon.residue_num == 0) {
                    return "coupon " + coupon.id + " is all taken";
                }
                if (Store.now().compareTo(coupon.act_end_time) > 0) {
                    return "coupon " + coupon.id + " has ended";
                }
                coupon.residue_num--;
                return "coupon " + coupon.id + ": " + coupon.residue_num + " of " + coupon.num + " left";
            }
        }
        return "no coupon " + couponId;
    }

    private Store.Shop shopOf(String phone) {
        Store.Merchant merchant = store.merchantByMobile(phone);
        return merchant == null ? null : store.shopOf(merchant);
    }
}

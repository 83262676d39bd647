// Part of the stand-in server for the app's backend: a shop's coupons (list, new, on or off) and
// the comments customers write on it (the grades, the comments page by page, the shop's reply).
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopCouponCommentEndpoints {

    private final Store store;

    public ShopCouponCommentEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handle("shopCouponConfig/getShopCouponConfigList", this::coupons);
        server.handle("shopCouponConfig/saveShopCouponConfig", this::saveCoupon);
        server.handle("shopCouponConfig/updateIsOpen", this::updateCouponOpen);
        server.handle("comment/selectGrade", this::grades);
        server.handle("comment/selectCommentDetails", this::comments);
        server.handle("comment/insertShopReply", this::reply);
    }

    /** {shopId} -> the shop's coupons, newest first. */
    private Object coupons(Request request) throws Refusal {
        Store.Shop shop = ShopProfileEndpoints.ownShop(store, request, "shopId");
        List<Store.Coupon> list = new ArrayList<>();
        for (Store.Coupon coupon : store.coupons) {
            if (coupon.shop_id == shop.id) {
                list.add(0, coupon);
            }
        }
        return list;
    }

    /**
     * {shopId, singlePrice, num, validDays, useAttain, type "0"|"1", actStartTime, actEndTime ("yyyy-MM-dd"),
     * explain, matters}: a new coupon, on at once, all of it left to hand out.
     */
    private Object saveCoupon(Request request) throws Refusal {
        Store.Shop shop = ShopProfileEndpoints.ownShop(store, request, "shopId");
        Store.Coupon coupon = new Store.Coupon();
        coupon.type = whole(request, "type", 0);
        if (coupon.type > 1) {
            throw new Refusal("type must be 0 or 1");
        }
        coupon.single_price = whole(request, "singlePrice", 1);
        coupon.num = whole(request, "num", 1);
        coupon.valid_days = whole(request, "validDays", 1);
        coupon.use_attain = whole(request, "useAttain", 0);
        if (coupon.type == 1 && coupon.use_attain <= coupon.single_price) {
            throw new Refusal("the threshold must be above the coupon's price");
        }
        String start = day(request, "actStartTime");
        String end = day(request, "actEndTime");
        if (start.compareTo(end) > 0) {
            throw new Refusal("the end comes before the start");
        }
        coupon.id = Store.nextId(store.coupons);
        coupon.shop_id = shop.id;
        coupon.residue_num = coupon.num;
        coupon.is_open = 1;
        coupon.act_start_time = start + " 00:00:00";
        coupon.act_end_time = end + " 23:59:59";
        coupon.created_time = Store.now();
        addDesc(coupon, request.get("explain"), 1);
        addDesc(coupon, request.get("matters"), 2);
        store.coupons.add(coupon);
        return String.valueOf(coupon.id);
    }

    private static int whole(Request request, String key, int least) throws Refusal {
        int value;
        try {
            value = Integer.parseInt(request.require(key).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(key + " must be a whole number");
        }
        if (value < least) {
            throw new Refusal(key + " must be at least " + least);
        }
        return value;
    }

    private static String day(Request request, String key) throws Refusal {
        String day = request.require(key);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(day);
        } catch (ParseException e) {
            throw new Refusal(key + " must be yyyy-MM-dd");
        }
        return day;
    }

    private static void addDesc(Store.Coupon coupon, String text, int type) {
        if (text != null && !text.trim().isEmpty()) {
            Store.CouponDesc desc = new Store.CouponDesc();
            desc.coupon_desc = text.trim();
            desc.coupon_desc_type = type;
            coupon.shopCouponDescList.add(desc);
        }
    }

    /** {shopId, is_open "1"|"0", id}: hands the coupon out or stops, while it has not ended and some are left. */
    private Object updateCouponOpen(Request request) throws Refusal {
        Store.Shop shop = ShopProfileEndpoints.ownShop(store, request, "shopId");
        String open = request.require("is_open");
        if (!open.equals("1") && !open.equals("0")) {
            throw new Refusal("is_open must be 1 or 0");
        }
        Store.Coupon coupon = couponOf(shop, Store.toId(request.require("id")));
        if (coupon.residue_num == 0 || Store.now().compareTo(coupon.act_end_time) > 0) {
            throw new Refusal("coupon has ended");
        }
        coupon.is_open = Integer.parseInt(open);
        return "";
    }

    Store.Coupon couponOf(Store.Shop shop, int id) throws Refusal {
        for (Store.Coupon coupon : store.coupons) {
            if (coupon.id == id && coupon.shop_id == shop.id) {
                return coupon;
            }
        }
        throw new Refusal("no such coupon");
    }

    /** {sid} -> ShopRatingBean: each grade's mean over the shop's comments, and the mean of the three. */
    private Object grades(Request request) throws Refusal {
        Store.Shop shop = ShopProfileEndpoints.ownShop(store, request, "sid");
        int count = 0;
        double goods = 0;
        double env = 0;
        double service = 0;
        for (Store.Comment comment : store.comments) {
            if (comment.shopId == shop.id) {
                count++;
                goods += comment.goods_grade;
                env += comment.env_grade;
                service += comment.service_grade;
            }
        }
        int n = Math.max(count, 1);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("service_grade", oneDecimal(service / n));
        bean.put("env_grade", oneDecimal(env / n));
        bean.put("goods_grade", oneDecimal(goods / n));
        bean.put("shop_tal", oneDecimal((goods + env + service) / n / 3));
        return bean;
    }

    private static String oneDecimal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /** {id (the shop), currentPage from 1, pageSize} -> that page of the shop's comments, newest first. */
    private Object comments(Request request) throws Refusal {
        Store.Shop shop = ShopProfileEndpoints.ownShop(store, request, "id");
        int page = Store.toId(request.require("currentPage"));
        int size = Store.toId(request.require("pageSize"));
        if (page < 1 || size < 1) {
            throw new Refusal("currentPage and pageSize must be positive");
        }
        List<Store.Comment> all = new ArrayList<>();
        for (Store.Comment comment : store.comments) {
            if (comment.shopId == shop.id) {
                all.add(0, comment);
            }
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** {commentId, shopReply}: the shop answers one of its comments. */
    private Object reply(Request request) throws Refusal {
        Store.Shop shop = store.shopOf(request.getMerchant());
        int id = Store.toId(request.require("commentId"));
        String text = request.require("shopReply").trim();
        for (Store.Comment comment : store.comments) {
            if (comment.id == id && shop != null && comment.shopId == shop.id) {
                Store.CommentReply reply = new Store.CommentReply();
                reply.shop_reply = text;
                reply.created_time = Store.now();
                comment.commentreplyList.add(reply);
                return "";
            }
        }
        throw new Refusal("no such comment");
    }
}

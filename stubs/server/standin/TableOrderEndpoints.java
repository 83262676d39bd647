// Part of the stand-in server for the app's backend: the shop's table orders (the lists, one
// order's detail, settling, cancelling, moving to another table, taking dishes off, adding
// dishes), an order's income figures and today's figures on the home tab.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TableOrderEndpoints {

    /** Orders on one page of a list (the app sends no page size). */
    static final int PAGE_SIZE = 10;

    private final Store store;

    public TableOrderEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handle("order/OrderNumber", this::today);
        server.handle("tableOrder/getShopTableOrderListAll", this::allOrders);
        server.handle("tableOrder/getShopProcessingTableOrderList", this::openOrders);
        server.handle("tableOrder/selectShopTableNewSubOrderList", this::addedDishes);
        server.handle("tableOrder/getShopTableOrderInfo", this::detail);
        server.handle("tableOrder/settleAccounts", this::settle);
        server.handle("tableOrder/cancelOrder", this::cancel);
        server.handle("tableOrder/changeTable", this::changeTable);
        server.handle("tableOrder/lessenGoods", this::lessenGoods);
        server.handle("tableOrder/newAddGoodsOrder", this::addGoods);
        server.handle("order/dingDanXiangQing", this::income);
    }

    /**
     * {uid} -> the shop's header and today's figures: date1.tiaoShu the orders placed today and
     * not cancelled, date1.money the sum of those of them that are settled.
     */
    private Object today(Request request) throws Refusal {
        Store.Shop shop = shop(request);
        String today = Store.now().substring(0, 10);
        int count = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (Store.TableOrder order : store.tableOrders) {
            if (order.shopId == shop.id && order.created_time.startsWith(today) && !"2".equals(order.order_status)) {
                count++;
                if ("1".equals(order.order_status)) {
                    money = money.add(Store.money(order));
                }
            }
        }
        Map<String, Object> date1 = new LinkedHashMap<>();
        date1.put("money", money.toPlainString());
        date1.put("tiaoShu", String.valueOf(count));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("name", shop.name);
        answer.put("addr", shop.addr);
        answer.put("cover", shop.cover == null ? "" : shop.cover);
        answer.put("business_start", shop.business_start);
        answer.put("business_end", shop.business_end);
        answer.put("date1", date1);
        return answer;
    }

    /** {currentPage, shopId[, orderNoOrRamadhinAs]} -> a page of the shop's orders (with that number or at that table), newest first. */
    private Object allOrders(Request request) throws Refusal {
        Store.Shop shop = shopSent(request);
        String keyword = request.get("orderNoOrRamadhinAs");
        List<Object> rows = new ArrayList<>();
        for (Store.TableOrder order : newestFirst(shop)) {
            if (keyword == null || order.order_no.equals(keyword.trim()) || order.ramadhin_as.equals(keyword.trim())) {
                rows.add(row(order));
            }
        }
        return page(request, rows);
    }

    /** {currentPage, shopId} -> a page of the shop's open orders, newest first. */
    private Object openOrders(Request request) throws Refusal {
        Store.Shop shop = shopSent(request);
        List<Object> rows = new ArrayList<>();
        for (Store.TableOrder order : newestFirst(shop)) {
            if ("0".equals(order.order_status)) {
                rows.add(row(order));
            }
        }
        return page(request, rows);
    }

    /** {currentPage, shopId} -> a page of the dishes added to orders, newest first, each with its goods lines. */
    private Object addedDishes(Request request) throws Refusal {
        Store.Shop shop = shopSent(request);
        List<Object> rows = new ArrayList<>();
        for (Store.TableOrder order : newestFirst(shop)) {
            for (int i = order.batches.size() - 1; i >= 0; i--) {
                Store.OrderBatch batch = order.batches.get(i);
                if ("1".equals(batch.add_status)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("order_no", order.order_no);
                    row.put("ramadhin_as", order.ramadhin_as);
                    row.put("goodsOrderInfoList", lines(batch));
                    rows.add(row);
                }
            }
        }
        return page(request, rows);
    }

    /** {orderNo} -> the order with its batches and goods lines, and its total. */
    private Object detail(Request request) throws Refusal {
        Store.TableOrder order = order(request);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", String.valueOf(order.id));
        answer.put("order_no", order.order_no);
        answer.put("order_status", order.order_status);
        answer.put("ramadhin_as", order.ramadhin_as);
        answer.put("created_time", order.created_time);
        answer.put("updated_time", order.updated_time);
        answer.put("money", Store.money(order).toPlainString());
        List<Object> batches = new ArrayList<>();
        for (Store.OrderBatch batch : order.batches) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("add_status", batch.add_status);
            row.put("remark", batch.remark);
            row.put("goodsOrderInfoList", lines(batch));
            batches.add(row);
        }
        answer.put("goodsOrderList", batches);
        return answer;
    }

    /** {shopId, orderNo, ramadhin} -> the open order is settled. */
    private Object settle(Request request) throws Refusal {
        Store.TableOrder order = openOrder(request);
        order.order_status = "1";
        order.updated_time = Store.now();
        return order.order_no;
    }

    /** {shopId, orderNo, ramadhin} -> the open order is cancelled. */
    private Object cancel(Request request) throws Refusal {
        Store.TableOrder order = openOrder(request);
        order.order_status = "2";
        order.updated_time = Store.now();
        return order.order_no;
    }

    /** {shopId, orderNo, oldRamadhin, newRamadhin} -> the open order moves to table newRamadhin, if no other open order is there. */
    private Object changeTable(Request request) throws Refusal {
        Store.TableOrder order = openOrder(request);
        String table = request.require("newRamadhin").trim();
        if (!order.ramadhin_as.equals(request.get("oldRamadhin"))) {
            throw new Refusal("order " + order.order_no + " is not at table " + request.get("oldRamadhin"));
        }
        for (Store.TableOrder other : store.tableOrders) {
            if (other.shopId == order.shopId && other != order && "0".equals(other.order_status) && other.ramadhin_as.equals(table)) {
                throw new Refusal("table " + table + " has an open order");
            }
        }
        order.ramadhin_as = table;
        order.updated_time = Store.now();
        return order.order_no;
    }

    /**
     * {shopId, orderNo, subOrderId, goodsOrderInfoId, number, money} -> number pieces of that goods
     * line of the open order are taken off; a line (and a batch) left empty goes.
     */
    private Object lessenGoods(Request request) throws Refusal {
        Store.TableOrder order = openOrder(request);
        int batchId = Store.toId(request.require("subOrderId"));
        int lineId = Store.toId(request.require("goodsOrderInfoId"));
        int number = Store.toId(request.require("number"));
        for (Store.OrderBatch batch : order.batches) {
            for (Store.OrderLine line : batch.lines) {
                if (batch.id == batchId && line.id == lineId) {
                    if (number <= 0 || number > line.number) {
                        throw new Refusal("number must be 1 to " + line.number);
                    }
                    line.number -= number;
                    if (line.number == 0) {
                        batch.lines.remove(line);
                    }
                    if (batch.lines.isEmpty()) {
                        order.batches.remove(batch);
                    }
                    order.updated_time = Store.now();
                    return order.order_no;
                }
            }
        }
        throw new Refusal("no such goods line");
    }

    /**
     * {order_no, remark, shop_id, money, type, goods[{goods_id, spec_id, number, price}]} -> the
     * goods are added to the open order as a new batch at the shop's prices.
     */
    private Object addGoods(Request request) throws Refusal {
        Store.Shop shop = shop(request);
        if (!String.valueOf(shop.id).equals(request.get("shop_id"))) {
            throw new Refusal("not your shop");
        }
        Store.TableOrder order = store.tableOrderByNo(request.require("order_no"));
        if (order == null || order.shopId != shop.id) {
            throw new Refusal("no such order");
        }
        JsonElement goods = request.getData().get("goods");
        if (goods == null || !goods.isJsonArray() || ((JsonArray) goods).size() == 0) {
            throw new Refusal("no goods");
        }
        Store.OrderBatch batch = new Store.OrderBatch();
        batch.remark = request.get("remark") == null ? "" : request.get("remark");
        for (JsonElement element : (JsonArray) goods) {
            JsonObject item = element.getAsJsonObject();
            batch.lines.add(store.orderLine(shop.id, item.get("goods_id").getAsInt(), item.get("number").getAsInt(),
                    item.has("spec_id") ? item.get("spec_id").getAsInt() : 0));
        }
        store.addDishes(order, batch);
        return order.order_no;
    }

    /**
     * {id, type, pid} -> the figures of the shop's order with that id and number (pid): a table
     * order, or a bill a customer paid to the shop.
     */
    private Object income(Request request) throws Refusal {
        Store.Shop shop = shop(request);
        String id = request.require("id");
        String pid = request.require("pid");
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Store.TableOrder order : store.tableOrders) {
            if (order.shopId == shop.id && order.order_no.equals(pid) && String.valueOf(order.id).equals(id)) {
                String money = Store.money(order).toPlainString();
                answer.put("order_no", order.order_no);
                answer.put("ramadhin_as", order.ramadhin_as);
                answer.put("created_time", order.created_time);
                answer.put("money", money);
                answer.put("consumerMoney", "0.00");
                answer.put("usMoney", "1".equals(order.order_status) ? money : "0.00");
                return answer;
            }
        }
        for (Store.PayOrder order : store.payOrders) {
            if ("shop".equals(order.kind) && order.shopId == shop.id && order.orderNo.equals(pid) && String.valueOf(order.id).equals(id)) {
                BigDecimal price = BigDecimal.valueOf(order.orderPrice).setScale(2, RoundingMode.HALF_UP);
                answer.put("order_no", order.orderNo);
                answer.put("created_time", order.createdTime);
                answer.put("money", price.toPlainString());
                answer.put("consumerMoney", BigDecimal.valueOf(order.consumerMoney).setScale(2, RoundingMode.HALF_UP).toPlainString());
                answer.put("usMoney", "1".equals(order.status) ? price.toPlainString() : "0.00");
                return answer;
            }
        }
        throw new Refusal("no such order");
    }

    // ---- helpers ----

    /** The signed-in merchant's shop. */
    private Store.Shop shop(Request request) throws Refusal {
        Store.Shop shop = store.shopOf(request.getMerchant());
        if (shop == null) {
            throw new Refusal("no shop");
        }
        return shop;
    }

    /** The merchant's shop, which must be the one sent as shopId. */
    private Store.Shop shopSent(Request request) throws Refusal {
        Store.Shop shop = shop(request);
        if (Store.toId(request.require("shopId")) != shop.id) {
            throw new Refusal("not your shop");
        }
        return shop;
    }

    /** The merchant's order sent as orderNo. */
    private Store.TableOrder order(Request request) throws Refusal {
        Store.Shop shop = shop(request);
        Store.TableOrder order = store.tableOrderByNo(request.require("orderNo"));
        if (order == null || order.shopId != shop.id) {
            throw new Refusal("no such order");
        }
        return order;
    }

    /** The order sent as orderNo of the shop sent as shopId, while it is open. */
    private Store.TableOrder openOrder(Request request) throws Refusal {
        shopSent(request);
        Store.TableOrder order = order(request);
        if (!"0".equals(order.order_status)) {
            throw new Refusal("order " + order.order_no + " is " + ("1".equals(order.order_status) ? "settled" : "cancelled"));
        }
        return order;
    }

    private List<Store.TableOrder> newestFirst(Store.Shop shop) {
        List<Store.TableOrder> orders = new ArrayList<>();
        for (Store.TableOrder order : store.tableOrders) {
            if (order.shopId == shop.id) {
                orders.add(order);
            }
        }
        Collections.reverse(orders);
        return orders;
    }

    private static Map<String, Object> row(Store.TableOrder order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_no", order.order_no);
        row.put("ramadhin_as", order.ramadhin_as);
        row.put("order_status", order.order_status);
        row.put("created_time", order.created_time);
        return row;
    }

    private static List<Object> lines(Store.OrderBatch batch) {
        List<Object> lines = new ArrayList<>();
        for (Store.OrderLine line : batch.lines) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(line.id));
            row.put("order_id", String.valueOf(batch.id));
            row.put("goods_name", line.goods_name);
            row.put("spec_name", line.spec_name);
            row.put("number", String.valueOf(line.number));
            row.put("price", BigDecimal.valueOf(line.price).setScale(2, RoundingMode.HALF_UP).toPlainString());
            lines.add(row);
        }
        return lines;
    }

    /** {page{totalPage}, shopTableOrderList} of page currentPage (from 1) of rows. */
    private static Object page(Request request, List<Object> rows) throws Refusal {
        int page = Store.toId(request.require("currentPage"));
        if (page < 1) {
            throw new Refusal("currentPage must be 1 or more");
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("totalPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", pageInfo);
        answer.put("shopTableOrderList", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return answer;
    }
}

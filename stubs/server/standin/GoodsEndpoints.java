// Part of the stand-in server for the app's backend: goods management: the shop's
// goods list with its categories, categories, goods, their pictures, shelving and specs.
// Where the app sends an id under the empty key "", it is read under "".
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsEndpoints {

    private final Store store;

    public GoodsEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handle("goods/getShopDetail", this::shopDetail);
        server.handle("category/getShopCategoryInfo", this::categoryList);
        server.handle("category/insertShopCategory", this::addCategory);
        server.handle("category/updateShopCategory", this::updateCategory);
        server.handle("category/delShopCategoryById", this::deleteCategory);
        server.handle("goods/uploadImg", this::upload);
        server.handle("goods/insertGoods", this::addGoods);
        server.handle("goods/updateGoods", this::updateGoods);
        server.handle("goods/delGoodsById", this::deleteGoods);
        server.handle("shop/updateGoodsShelves", this::shelve);
        server.handle("goods/selectGoodsDetails", this::specList);
        server.handle("goods/insertGoodsSpec", this::addSpec);
        server.handle("goods/updateGoodsSpec", this::updateSpec);
        server.handle("goods/delGoodsSpecById", this::deleteSpec);
    }

    /**
     * {shopId[, shelf_status]} -> {shopBaseInfo, shopGoods[... speData[]], shopCategory[]}. With
     * shelf_status "0" (goods management) every goods of the shop is listed, otherwise only those on
     * the shelf (shelf_status 1).
     */
    private Object shopDetail(Request request) throws Refusal {
        Store.Shop shop = ownShop(request);
        boolean all = "0".equals(request.get("shelf_status"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", shop.id);
        info.put("name", shop.name);
        info.put("mobile", shop.mobile);
        info.put("cover", shop.cover);
        info.put("addr", shop.addr);
        info.put("category_ids", shop.category_ids);
        info.put("business_start", shop.business_start);
        info.put("business_end", shop.business_end);
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (Store.Goods goods : store.goods) {
            if (goods.shopId == shop.id && (all || goods.shelf_status == 1)) {
                goodsList.add(goodsRow(goods));
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("shopBaseInfo", info);
        detail.put("shopGoods", goodsList);
        detail.put("shopCategory", categoriesOf(shop));
        return detail;
    }

    private Map<String, Object> goodsRow(Store.Goods goods) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", goods.id);
        row.put("goods_shop_category", goods.goods_shop_category);
        row.put("cover", goods.cover);
        row.put("price", goods.price);
        row.put("sales", goods.sales);
        row.put("name", goods.name);
        row.put("shelf_status", goods.shelf_status);
        row.put("inventory", goods.inventory);
        row.put("goods_desc", goods.goods_desc);
        row.put("detail_img1", goods.detail_img1);
        row.put("detail_img2", goods.detail_img2);
        row.put("detail_img3", goods.detail_img3);
        List<Map<String, Object>> specs = new ArrayList<>();
        for (Store.GoodsSpec spec : store.goodsSpecs) {
            if (spec.goodsId == goods.id) {
                Map<String, Object> speData = new LinkedHashMap<>();
                speData.put("id", spec.id);
                speData.put("good_id", spec.goodsId);
                speData.put("name", spec.name);
                speData.put("price", spec.price);
                specs.add(speData);
            }
        }
        row.put("speData", specs);
        return row;
    }

    /** The shop's categories by sort, then id. */
    private List<Store.Category> categoriesOf(Store.Shop shop) {
        List<Store.Category> list = new ArrayList<>();
        for (Store.Category category : store.categories) {
            if (category.shopId == shop.id) {
                list.add(category);
            }
        }
        list.sort(Comparator.comparingInt((Store.Category c) -> c.sort).thenComparingInt(c -> c.id));
        return list;
    }

    /** {shopId} -> [{id, name}]. */
    private Object categoryList(Request request) throws Refusal {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Category category : categoriesOf(ownShop(request))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", category.id);
            row.put("name", category.name);
            list.add(row);
        }
        return list;
    }

    /** {shopId, name, sort} -> the new category's id. Names are unique in a shop. */
    private Object addCategory(Request request) throws Refusal {
        Store.Shop shop = ownShop(request);
        String name = request.require("name").trim();
        checkFreeName(shop, name, null);
        Store.Category category = new Store.Category();
        category.id = Store.nextId(store.categories);
        category.shopId = shop.id;
        category.name = name;
        category.sort = number(request, "sort", 0);
        store.categories.add(category);
        return String.valueOf(category.id);
    }

    /** {"": id, name, sort}: renames the category. */
    private Object updateCategory(Request request) throws Refusal {
        Store.Category category = ownCategory(request.require(""), request);
        String name = request.require("name").trim();
        checkFreeName(shopOf(request), name, category);
        category.name = name;
        category.sort = number(request, "sort", category.sort);
        return "";
    }

    /** {"": id}: deletes the category; one that still has goods stays. */
    private Object deleteCategory(Request request) throws Refusal {
        Store.Category category = ownCategory(request.require(""), request);
        for (Store.Goods goods : store.goods) {
            if (goods.goods_shop_category == category.id) {
                throw new Refusal("category " + category.name + " still has goods");
            }
        }
        store.categories.remove(category);
        return "";
    }

    private void checkFreeName(Store.Shop shop, String name, Store.Category self) throws Refusal {
        for (Store.Category other : categoriesOf(shop)) {
            if (other != self && other.name.equals(name)) {
                throw new Refusal("category " + name + " exists");
            }
        }
    }

    /** Multipart part "file" and data {type: "0" cover, "1" detail} -> the name it is served under. */
    private Object upload(Request request) throws Refusal {
        shopOf(request);
        Request.Upload upload = request.requireUpload();
        return store.savePicture(upload.fileName, upload.bytes);
    }

    /** {name, price, inventory, goodsShopCategory, cover, goodsDesc, detailImg1..3, shopId} -> the new goods' id. */
    private Object addGoods(Request request) throws Refusal {
        Store.Shop shop = ownShop(request);
        Store.Goods goods = new Store.Goods();
        goods.shopId = shop.id;
        fill(goods, request);
        goods.id = Store.nextId(store.goods);
        goods.shelf_status = 1;
        store.goods.add(goods);
        return String.valueOf(goods.id);
    }

    /** The same fields with id instead of shopId; every field takes the value sent (an absent picture is cleared). */
    private Object updateGoods(Request request) throws Refusal {
        Store.Goods goods = ownGoods(request.require("id"), request);
        Store.Goods changed = new Store.Goods();
        changed.shopId = goods.shopId;
        fill(changed, request);
        goods.name = changed.name;
        goods.price = changed.price;
        goods.inventory = changed.inventory;
        goods.goods_shop_category = changed.goods_shop_category;
        goods.cover = changed.cover;
        goods.goods_desc = changed.goods_desc;
        goods.detail_img1 = changed.detail_img1;
        goods.detail_img2 = changed.detail_img2;
        goods.detail_img3 = changed.detail_img3;
        return "";
    }

    private void fill(Store.Goods goods, Request request) throws Refusal {
        goods.name = request.require("name").trim();
        goods.price = price(request.require("price"));
        goods.inventory = count(request.require("inventory"), "inventory");
        goods.goods_shop_category = ownCategory(request.require("goodsShopCategory"), request).id;
        goods.cover = picture(request.require("cover"));
        goods.goods_desc = request.get("goodsDesc");
        goods.detail_img1 = picture(request.get("detailImg1"));
        goods.detail_img2 = picture(request.get("detailImg2"));
        goods.detail_img3 = picture(request.get("detailImg3"));
    }

    /** {"": id}: deletes the goods and its specs. */
    private Object deleteGoods(Request request) throws Refusal {
        Store.Goods goods = ownGoods(request.require(""), request);
        store.goods.remove(goods);
        store.goodsSpecs.removeIf(spec -> spec.goodsId == goods.id);
        return "";
    }

    /** {shelf_status: "1" on the shelf | "0" off, "": goods id}. */
    private Object shelve(Request request) throws Refusal {
        Store.Goods goods = ownGoods(request.require(""), request);
        String status = request.require("shelf_status");
        if (!status.equals("0") && !status.equals("1")) {
            throw new Refusal("shelf_status must be 0 or 1");
        }
        goods.shelf_status = Integer.parseInt(status);
        return "";
    }

    /** {"": goods id} -> {goodsSpecList[{id, name, price, store}]}. */
    private Object specList(Request request) throws Refusal {
        Store.Goods goods = ownGoods(request.require(""), request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.GoodsSpec spec : store.goodsSpecs) {
            if (spec.goodsId == goods.id) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", spec.id);
                row.put("name", spec.name);
                row.put("price", spec.price);
                row.put("store", spec.store);
                list.add(row);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("goodsSpecList", list);
        return answer;
    }

    /** {name, price, store, goodsId} -> the new spec's id. */
    private Object addSpec(Request request) throws Refusal {
        Store.Goods goods = ownGoods(request.require("goodsId"), request);
        Store.GoodsSpec spec = new Store.GoodsSpec();
        spec.goodsId = goods.id;
        fill(spec, request);
        spec.id = Store.nextId(store.goodsSpecs);
        store.goodsSpecs.add(spec);
        return String.valueOf(spec.id);
    }

    /** {name, price, store, "": spec id}. */
    private Object updateSpec(Request request) throws Refusal {
        Store.GoodsSpec spec = ownSpec(request.require(""), request);
        Store.GoodsSpec changed = new Store.GoodsSpec();
        changed.id = spec.id;
        changed.goodsId = spec.goodsId;
        fill(changed, request);
        spec.name = changed.name;
        spec.price = changed.price;
        spec.store = changed.store;
        return "";
    }

    private void fill(Store.GoodsSpec spec, Request request) throws Refusal {
        spec.name = request.require("name").trim();
        spec.price = price(request.require("price"));
        spec.store = count(request.require("store"), "store");
        for (Store.GoodsSpec other : store.goodsSpecs) {
            if (other.goodsId == spec.goodsId && other.id != spec.id && other.name.equals(spec.name)) {
                throw new Refusal("spec " + spec.name + " exists");
            }
        }
    }

    /** {id}: deletes the spec. */
    private Object deleteSpec(Request request) throws Refusal {
        store.goodsSpecs.remove(ownSpec(request.require("id"), request));
        return "";
    }

    // ---- the records of the signed-in merchant's shop ----

    private Store.Shop shopOf(Request request) throws Refusal {
        Store.Shop shop = store.shopOf(request.getMerchant());
        if (shop == null || !"1".equals(shop.status)) {
            throw new Refusal("shop not approved");
        }
        return shop;
    }

    /** The shop sent as shopId, which must be the merchant's own. */
    private Store.Shop ownShop(Request request) throws Refusal {
        Store.Shop shop = shopOf(request);
        if (Store.toId(request.require("shopId")) != shop.id) {
            throw new Refusal("not your shop");
        }
        return shop;
    }

    private Store.Category ownCategory(String id, Request request) throws Refusal {
        int shopId = shopOf(request).id;
        for (Store.Category category : store.categories) {
            if (category.id == Store.toId(id) && category.shopId == shopId) {
                return category;
            }
        }
        throw new Refusal("no such category");
    }

    private Store.Goods ownGoods(String id, Request request) throws Refusal {
        int shopId = shopOf(request).id;
        for (Store.Goods goods : store.goods) {
            if (goods.id == Store.toId(id) && goods.shopId == shopId) {
                return goods;
            }
        }
        throw new Refusal("no such goods");
    }

    private Store.GoodsSpec ownSpec(String id, Request request) throws Refusal {
        for (Store.GoodsSpec spec : store.goodsSpecs) {
            if (spec.id == Store.toId(id)) {
                ownGoods(String.valueOf(spec.goodsId), request);
                return spec;
            }
        }
        throw new Refusal("no such spec");
    }

    // ---- values ----

    /** A price of at least 0 with at most two decimals. */
    private static float price(String text) throws Refusal {
        if (!text.trim().matches("\\d+(\\.\\d{1,2})?")) {
            throw new Refusal("price is no amount: " + text);
        }
        return Float.parseFloat(text.trim());
    }

    private static int count(String text, String key) throws Refusal {
        if (!text.trim().matches("\\d{1,9}")) {
            throw new Refusal(key + " is no count: " + text);
        }
        return Integer.parseInt(text.trim());
    }

    private static int number(Request request, String key, int otherwise) throws Refusal {
        String text = request.get(key);
        return text == null || text.trim().isEmpty() ? otherwise : count(text, key);
    }

    /** A picture name the server serves; null stays null. */
    private String picture(String name) throws Refusal {
        if (name != null && !store.pictures.containsKey(name)) {
            throw new Refusal("no such picture: " + name);
        }
        return name;
    }
}

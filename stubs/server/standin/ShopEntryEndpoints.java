// Part of the stand-in server for the app's backend: a merchant's shop application (picture
// upload, shop types, the application itself, the reason of a rejection).
package standin;

public class ShopEntryEndpoints {

    private final Store store;

    public ShopEntryEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handle("shop/shangChuang", this::upload);
        server.handle("shop/fenlei", this::shopTypes);
        server.handle("shop/shopIn", this::apply);
        server.handle("shop/shiBaiYuanYin", this::failReason);
    }

    /** Multipart part "file" -> the name it is served under at showImg. */
    private Object upload(Request request) throws Refusal {
        Request.Upload upload = request.requireUpload();
        return store.savePicture(upload.fileName, upload.bytes);
    }

    /** data=null -> [{id, NAME, xiaofenlei[{id, NAME}]}]. */
    private Object shopTypes(Request request) {
        return store.shopTypes;
    }

    /**
     * The application form -> shopId. The code is the one of reqType "2" sent to legal_mobile.
     * A new application, or a changed one after a rejection, waits for review ("0").
     */
    private Object apply(Request request) throws Refusal {
        Store.Merchant merchant = request.getMerchant();
        Store.Shop shop = store.shopOf(merchant);
        if (shop != null && "1".equals(shop.status)) {
            throw new Refusal("shop already approved");
        }
        String name = request.require("name");
        String legalMobile = request.require("legal_mobile");
        store.useSms(legalMobile, "2", request.get("msgId"), request.get("code"));
        if (shop == null) {
            shop = new Store.Shop();
            shop.id = Store.nextId(store.shops);
            shop.uid = merchant.id;
            store.shops.add(shop);
        }
        shop.status = "0";
        shop.failReason = null;
        shop.name = name;
        shop.cover = request.get("cover");
        shop.category_ids = request.get("category_ids");
        shop.addr = request.get("addr");
        shop.mobile = request.get("mobile");
        shop.responsibility = request.get("responsibility");
        shop.legal_user = request.get("legal_user");
        shop.legal_mobile = legalMobile;
        shop.legal_identity = request.get("legal_identity");
        shop.organization_code = request.get("organization_code");
        shop.business_license = request.get("business_license");
        shop.identity_positive = request.get("identity_positive");
        shop.identity_negative = request.get("identity_negative");
        shop.credentials1 = request.get("credentials1");
        shop.credentials2 = request.get("credentials2");
        shop.lng = request.get("lng");
        shop.lat = request.get("lat");
        return String.valueOf(shop.id);
    }

    /** {uid} -> the reason the merchant's shop was rejected ("" while it is not). */
    private Object failReason(Request request) throws Refusal {
        Store.Merchant merchant = store.merchantById(request.require("uid"));
        Store.Shop shop = merchant == null ? null : store.shopOf(merchant);
        if (shop == null) {
            throw new Refusal("no shop applied for");
        }
        return shop.failReason == null ? "" : shop.failReason;
    }
}

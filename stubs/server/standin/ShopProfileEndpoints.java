// Part of the stand-in server for the app's backend: the shop's own profile and settings (the
// mine tab's data, open or closed, hours, introduction, phone, contact, address, cover), its
// recommend code, its payment QR code (a PNG made here, fetched through downLoad), its share
// links and its delivery settings.
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShopProfileEndpoints {

    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    public ShopProfileEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handle("shop/SelectShopInfo", this::mineInfo);
        server.handle("shop/tuiJianMa", this::recommendCode);
        server.handle("shop/dianPuXinXi", this::settingsInfo);
        server.handle("shop/updateYingye", this::updateOpenStatus);
        server.handle("shop/updateTime", this::updateHours);
        server.handle("shop/updateJianJie", this::updateIntroduction);
        server.handle("shop/updateMobile", this::updateMobile);
        server.handle("shop/updateLianXiRen", this::updateContact);
        server.handle("shop/updateAddr", this::updateAddress);
        server.handle("shop/updateTouXiang", this::updateCover);
        server.handle("shop/createQRCode", this::paymentQrCode);
        server.handle("downLoad", this::download);
        server.handle("shopShare/shopShareAddr", this::shareUrl);
        server.handle("shop/selectTake_shop", this::delivery);
        server.handle("shop/updateTake_out_shop", this::updateDeliveryOn);
        server.handle("shop/updateTake_out_switch", this::updateDeliveryNow);
        server.handle("shop/updateTake_time", this::updateDeliveryHours);
    }

    /** The shop of the merchant whose id came as uid; only the signed-in merchant's own. */
    private Store.Shop shopByUid(Request request) throws Refusal {
        Store.Merchant merchant = store.merchantById(request.require("uid"));
        if (merchant == null || merchant != request.getMerchant()) {
            throw new Refusal("unknown uid");
        }
        Store.Shop shop = store.shopOf(merchant);
        if (shop == null) {
            throw new Refusal("no shop applied for");
        }
        return shop;
    }

    /** The shop whose id came under key; only the signed-in merchant's own. */
    static Store.Shop ownShop(Store store, Request request, String key) throws Refusal {
        Store.Shop shop = store.shopOf(request.getMerchant());
        if (shop == null || shop.id != Store.toId(request.require(key))) {
            throw new Refusal("not your shop");
        }
        return shop;
    }

    /** {uid} -> MyFragmentInfoBean. */
    private Object mineInfo(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("cover", shop.cover);
        info.put("NAME", shop.name);
        info.put("business_start", shop.business_start);
        info.put("business_end", shop.business_end);
        info.put("reference_code", shop.reference_code);
        info.put("open_status", shop.open_status);
        // score, agent reward, level and vouchers: computed from the paid bills, scores and rewards kept
        info.put("shopScore", String.format(java.util.Locale.ROOT, "%.2f", store.score(shop, "operating")));
        info.put("vasRewardCash", store.rewardLeft(shop, 4));
        info.put("roleLevel", store.roleLevel(shop));
        info.put("roleName", store.roleName(store.roleLevel(shop)));
        info.put("consumerMoney", store.consumerMoney(request.getMerchant()));
        return info;
    }

    /** {shopId} -> the shop's recommend code, made once when it has none. */
    private Object recommendCode(Request request) throws Refusal {
        return codeOf(ownShop(store, request, "shopId"));
    }

    private String codeOf(Store.Shop shop) {
        while (shop.reference_code == null || shop.reference_code.isEmpty()) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
            }
            boolean taken = false;
            for (Store.Shop other : store.shops) {
                taken |= code.toString().equals(other.reference_code);
            }
            if (!taken) {
                shop.reference_code = code.toString();
            }
        }
        return shop.reference_code;
    }

    /** {uid} -> ShopInfoBean. */
    private Object settingsInfo(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("cover", shop.cover);
        info.put("briefIntroduce", shop.briefIntroduce);
        info.put("responsibility", shop.responsibility);
        info.put("business_start", shop.business_start);
        info.put("business_end", shop.business_end);
        info.put("mobile", shop.mobile);
        info.put("addr", shop.addr);
        info.put("open_status", shop.open_status);
        return info;
    }

    /** {uid, open_status "0"|"1"}. */
    private Object updateOpenStatus(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        String status = request.require("open_status");
        if (!status.equals("0") && !status.equals("1")) {
            throw new Refusal("open_status must be 0 or 1");
        }
        shop.open_status = Integer.parseInt(status);
        return "";
    }

    /** {uid, business_start, business_end} as "HH:mm". */
    private Object updateHours(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        String start = request.require("business_start");
        String end = request.require("business_end");
        if (!isTime(start) || !isTime(end)) {
            throw new Refusal("hours must be HH:mm");
        }
        shop.business_start = start;
        shop.business_end = end;
        return "";
    }

    private static boolean isTime(String time) {
        return time.matches("([01][0-9]|2[0-3]):[0-5][0-9]");
    }

    /** {uid, briefIntroduce}: kept as sent, each character written as a backslash-u escape of four hex digits. */
    private Object updateIntroduction(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        String introduction = request.require("briefIntroduce");
        if (!introduction.matches("(\\\\u[0-9a-fA-F]{4})+")) {
            throw new Refusal("briefIntroduce must be backslash-u escapes");
        }
        shop.briefIntroduce = introduction;
        return "";
    }

    /** {uid, mobile}: an 11 digit mobile number. */
    private Object updateMobile(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        String mobile = request.require("mobile").trim();
        if (!mobile.matches("1[0-9]{10}")) {
            throw new Refusal("not a mobile number");
        }
        shop.mobile = mobile;
        return "";
    }

    /** {uid, responsibility}: the contact person. */
    private Object updateContact(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        shop.responsibility = request.require("responsibility").trim();
        return "";
    }

    /** {uid, addr}. */
    private Object updateAddress(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        shop.addr = request.require("addr").trim();
        return "";
    }

    /** {uid, cover}: the name of a picture uploaded before (shop/shangChuang). */
    private Object updateCover(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        String cover = request.require("cover");
        if (!store.pictures.containsKey(cover)) {
            throw new Refusal("no such picture");
        }
        shop.cover = cover;
        return "";
    }

    /**
     * {uid, shopId} -> QRCodeBean{fileUrl}: the path of the shop's payment QR code, made on the first
     * call. It holds the address a customer's scanner opens: the server's address, "/?shopId=" and the id.
     */
    private Object paymentQrCode(Request request) throws Refusal {
        Store.Shop shop = shopByUid(request);
        if (shop != ownShop(store, request, "shopId")) {
            throw new Refusal("not your shop");
        }
        String path = "qrcode/shop-" + shop.id + ".png";
        if (!store.pictures.containsKey(path)) {
            store.pictures.put(path, qrPng("http://" + request.getHost() + "/?shopId=" + shop.id, 300));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("fileUrl", path);
        return bean;
    }

    static byte[] qrPng(String text, int size) throws Refusal {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new Refusal("cannot make the QR code: " + e.getMessage());
        }
    }

    /** Form field filePath -> the file's bytes. */
    private Object download(Request request) throws Refusal {
        byte[] bytes = store.pictures.get(request.require("filePath"));
        if (bytes == null) {
            throw new Refusal("no such file");
        }
        return bytes;
    }

    /** {mobile, shareType "1" agent | "2" user} -> ShareUrlBean{shopShareUrl} carrying the recommend code. */
    private Object shareUrl(Request request) throws Refusal {
        if (!request.require("mobile").equals(request.getMerchant().mobile)) {
            throw new Refusal("not your mobile");
        }
        String shareType = request.require("shareType");
        // "0": the agent screen's invitation to a friend
        if (!shareType.equals("0") && !shareType.equals("1") && !shareType.equals("2")) {
            throw new Refusal("shareType must be 0, 1 or 2");
        }
        Store.Shop shop = store.shopOf(request.getMerchant());
        if (shop == null) {
            throw new Refusal("no shop applied for");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("shopShareUrl", String.format(Locale.ROOT, "http://%s/share/%s?shareType=%s&referenceCode=%s",
                request.getHost(), shareType.equals("1") ? "agent" : shareType.equals("0") ? "invite" : "user", shareType, codeOf(shop)));
        return bean;
    }

    /** {shopId} -> DistributionBean. */
    private Object delivery(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request, "shopId");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("take_out_shop", shop.take_out_shop == null ? "0" : shop.take_out_shop);
        bean.put("take_out_switch", shop.take_out_switch == null ? "0" : shop.take_out_switch);
        bean.put("take_out_start_time", shop.take_out_start_time);
        bean.put("take_out_start_time_mins", shop.take_out_start_time_mins);
        bean.put("take_out_end_time", shop.take_out_end_time);
        bean.put("take_out_end_time_mins", shop.take_out_end_time_mins);
        return bean;
    }

    /** {shopId, take_out_shop "1"|"0"}: the shop delivers or not; off also stops delivering now. */
    private Object updateDeliveryOn(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request, "shopId");
        String on = oneOrZero(request, "take_out_shop");
        shop.take_out_shop = on;
        if (on.equals("0")) {
            shop.take_out_switch = "0";
        }
        return "";
    }

    /** {shopId, take_out_switch "1"|"0"}: delivering now; only while the shop delivers at all. */
    private Object updateDeliveryNow(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request, "shopId");
        String now = oneOrZero(request, "take_out_switch");
        if (now.equals("1") && !"1".equals(shop.take_out_shop)) {
            throw new Refusal("delivery is off");
        }
        shop.take_out_switch = now;
        return "";
    }

    private static String oneOrZero(Request request, String key) throws Refusal {
        String value = request.require(key);
        if (!value.equals("1") && !value.equals("0")) {
            throw new Refusal(key + " must be 1 or 0");
        }
        return value;
    }

    /** {shopId, take_out_start_time, take_out_start_time_mins, take_out_end_time, take_out_end_time_mins}. */
    private Object updateDeliveryHours(Request request) throws Refusal {
        Store.Shop shop = ownShop(store, request, "shopId");
        String startHour = request.require("take_out_start_time");
        String startMinutes = request.require("take_out_start_time_mins");
        String endHour = request.require("take_out_end_time");
        String endMinutes = request.require("take_out_end_time_mins");
        if (!isTime(startHour + ":" + startMinutes) || !isTime(endHour + ":" + endMinutes)) {
            throw new Refusal("delivery hours must be HH and mm");
        }
        shop.take_out_start_time = startHour;
        shop.take_out_start_time_mins = startMinutes;
        shop.take_out_end_time = endHour;
        shop.take_out_end_time_mins = endMinutes;
        return "";
    }
}

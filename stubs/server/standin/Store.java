// Part of the stand-in server for the app's backend: the state in memory, loaded at start from
// the seed JSON file (pictures from the folder "pictures" beside it). Writes change it; nothing
// is written back to disk.
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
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
}

// Part of the stand-in server for the app's backend: the admin commands, i.e. what customers
// and the platform do outside the app. One command line in, one answer out.
//   sms PHONE             the last verification code issued to PHONE
//   approve PHONE         approve the shop of the merchant with mobile PHONE
//   reject PHONE REASON   reject that shop, REASON being the rest of the line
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
                case "approve":
                    return words.length < 2 ? "usage: approve PHONE" : approve(words[1]);
                case "reject":
                    return words.length < 3 ? "usage: reject PHONE REASON" : reject(words[1], words[2]);
                default:
                    return "unknown command: " + words[0];
            }
        }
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

    private Store.Shop shopOf(String phone) {
        Store.Merchant merchant = store.merchantByMobile(phone);
        return merchant == null ? null : store.shopOf(merchant);
    }
}

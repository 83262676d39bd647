// Part of the stand-in server for the app's backend: sign-in, sign-up, password reset, SMS
// codes, the app version and the data dictionary.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserEndpoints {

    private final Store store;

    public UserEndpoints(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.handleOpen("user/userLogin", this::login);
        server.handleOpen("user/userResgister", this::signUp);
        server.handleOpen("user/forgotPwd", this::resetPassword);
        server.handleOpen("user/sendSmsIdentifyingCode", this::sendSmsCode);
        server.handleOpen("Version/selectAppVersionInfo", this::appVersion);
        server.handleOpen("dataDic/getDataDic", this::dataDictionary);
        server.handle("user/updateDeviceByMobile", this::updateDevice);
    }

    /** {mobile, password, platFormType, deviceNum, umengDeviceNum} -> UserBean with a new token. */
    private Object login(Request request) throws Refusal {
        Store.Merchant merchant = store.merchantByMobile(request.require("mobile"));
        if (merchant == null) {
            throw new Refusal("mobile not registered");
        }
        if (!merchant.password.equals(request.require("password"))) {
            throw new Refusal("wrong password");
        }
        merchant.token = store.newToken();
        merchant.time = String.valueOf(System.currentTimeMillis());
        merchant.platFormType = request.get("platFormType");
        merchant.deviceNum = request.get("deviceNum");
        merchant.umengDeviceNum = request.get("umengDeviceNum");

        Store.Shop shop = store.shopOf(merchant);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(merchant.id));
        user.put("shopId", shop == null ? "" : String.valueOf(shop.id));
        user.put("token", merchant.token);
        user.put("time", merchant.time);
        user.put("shopStatus", shop == null ? "-1" : shop.status);
        return user;
    }

    /** {mobile, msgId, code, password, ...} -> the new merchant's id; the code is of reqType "0". */
    private Object signUp(Request request) throws Refusal {
        String mobile = request.require("mobile");
        if (store.merchantByMobile(mobile) != null) {
            throw new Refusal("mobile already registered");
        }
        String password = request.require("password");
        store.useSms(mobile, "0", request.get("msgId"), request.get("code"));
        Store.Merchant merchant = new Store.Merchant();
        merchant.id = Store.nextId(store.merchants);
        merchant.mobile = mobile;
        merchant.password = password;
        merchant.referenceCode = request.get("referenceCode");
        merchant.platFormType = request.get("platFormType");
        merchant.deviceNum = request.get("deviceNum");
        merchant.umengDeviceNum = request.get("umengDeviceNum");
        store.merchants.add(merchant);
        return String.valueOf(merchant.id);
    }

    /** {mobile, msgId, code, password}; the code is of reqType "1". */
    private Object resetPassword(Request request) throws Refusal {
        String mobile = request.require("mobile");
        Store.Merchant merchant = store.merchantByMobile(mobile);
        if (merchant == null) {
            throw new Refusal("mobile not registered");
        }
        String password = request.require("password");
        store.useSms(mobile, "1", request.get("msgId"), request.get("code"));
        merchant.password = password;
        return "";
    }

    /** {tel, reqType} -> msgId; the code goes to the log as an SMS would go to the phone. */
    private Object sendSmsCode(Request request) throws Refusal {
        Store.Sms sms = store.issueSms(request.require("tel"), request.require("reqType"));
        System.out.println("[sms] to " + sms.phone + " (reqType " + sms.reqType + "): code " + sms.code);
        return sms.msgId;
    }

    /** {mobile, platFormType, deviceNum, umengDeviceNum}: the push ids of the signed-in merchant. */
    private Object updateDevice(Request request) throws Refusal {
        Store.Merchant merchant = request.getMerchant();
        if (!merchant.mobile.equals(request.require("mobile"))) {
            throw new Refusal("mobile is not the signed-in merchant's");
        }
        merchant.platFormType = request.get("platFormType");
        merchant.deviceNum = request.get("deviceNum");
        merchant.umengDeviceNum = request.get("umengDeviceNum");
        return "";
    }

    /** {appkey} -> AppUpdateInfo. */
    private Object appVersion(Request request) {
        return store.app;
    }

    /** data=null -> [{key, value}]; "{host}" in a value stands for the host:port the app called. */
    private Object dataDictionary(Request request) {
        List<Map<String, String>> entries = new ArrayList<>();
        for (Store.DicEntry entry : store.dataDic) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("key", entry.key);
            item.put("value", request.getHost() == null ? entry.value : entry.value.replace("{host}", request.getHost()));
            entries.add(item);
        }
        return entries;
    }
}

// Part of the stand-in server for the app's backend: the live order push and the shop's voice and
// print switches. The push is a STOMP 1.2 server on the WebSocket at
// lzshBusinessApi/stomp-websocket/websocket?userName=MOBILE (the data dictionary's client_addr_url):
// a merchant's app connects as its mobile and subscribes to /user/MOBILE/message, and every order a
// customer places or adds dishes to (Store's order listeners) goes there as a TableNotifyBean.
// A notice that finds the merchant's app not subscribed waits until the app subscribes or reports
// online (notify/getRedisNotify).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class PushEndpoints implements Store.OrderListener {

    static final String SOCKET_PATH = "/lzshBusinessApi/stomp-websocket/websocket";

    /** Pings keep an idle socket within the HTTP server's read timeout (5 s). */
    private static final ScheduledExecutorService PINGER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "stomp-ping");
        thread.setDaemon(true);
        return thread;
    });

    private final Store store;
    private final List<StompSocket> sockets = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private int messageId;

    public PushEndpoints(Store store) {
        this.store = store;
        store.orderListeners.add(this);
    }

    public void register(StandInServer server) {
        server.handle("shop/getShopSwitch", this::getSwitches);
        server.handle("shop/updateShopSwitch", this::updateSwitches);
        server.handle("notify/getRedisNotify", this::reportOnline);
    }

    /** The WebSocket of one upgrade request. */
    public NanoWSD.WebSocket open(NanoHTTPD.IHTTPSession session) {
        return new StompSocket(session);
    }

    /** {shopId} -> ShopSwitchBean {voviceSwitch, printReceipt}, "0" on, "1" off. */
    private Object getSwitches(Request request) throws Refusal {
        Store.ShopSwitch switches = switchesOf(request);
        Map<String, String> bean = new LinkedHashMap<>();
        bean.put("voviceSwitch", switches.voviceSwitch);
        bean.put("printReceipt", switches.printReceipt);
        return bean;
    }

    /** {shopId, voviceSwitch, printReceipt}: "0" on, "1" off, "" leaves that switch as it is. */
    private Object updateSwitches(Request request) throws Refusal {
        Store.ShopSwitch switches = switchesOf(request);
        String voice = switchValue(request, "voviceSwitch");
        String print = switchValue(request, "printReceipt");
        if (voice != null) {
            switches.voviceSwitch = voice;
        }
        if (print != null) {
            switches.printReceipt = print;
        }
        return "";
    }

    private static String switchValue(Request request, String key) throws Refusal {
        String value = request.get(key);
        if (value == null || value.isEmpty()) {
            return null;
        }
        if (!value.equals("0") && !value.equals("1")) {
            throw new Refusal(key + " must be 0 or 1");
        }
        return value;
    }

    /** The switches of the signed-in merchant's shop named by shopId; both on until first set. */
    private Store.ShopSwitch switchesOf(Request request) throws Refusal {
        Store.Shop shop = store.shopOf(request.getMerchant());
        if (shop == null || shop.id != Store.toId(request.require("shopId"))) {
            throw new Refusal("not your shop");
        }
        for (Store.ShopSwitch switches : store.shopSwitches) {
            if (switches.shopId == shop.id) {
                return switches;
            }
        }
        Store.ShopSwitch switches = new Store.ShopSwitch();
        switches.shopId = shop.id;
        switches.voviceSwitch = "0";
        switches.printReceipt = "0";
        store.shopSwitches.add(switches);
        return switches;
    }

    /** {mobile}: the app is online; the notices kept for it go out now. -> how many went out. */
    private Object reportOnline(Request request) throws Refusal {
        String mobile = request.require("mobile");
        if (!mobile.equals(request.getMerchant().mobile)) {
            throw new Refusal("mobile is not the signed-in merchant's");
        }
        return String.valueOf(deliverPending(mobile));
    }

    /** Sends the notices kept for mobile that can go out now; returns how many went. */
    private int deliverPending(String mobile) {
        int sent = 0;
        for (Iterator<Store.PendingNotify> it = store.pendingNotifies.iterator(); it.hasNext(); ) {
            Store.PendingNotify pending = it.next();
            if (pending.mobile.equals(mobile) && deliver(mobile, pending.json)) {
                it.remove();
                sent++;
            }
        }
        return sent;
    }

    /** Store's order listener (called with the store locked): tells the shop's merchant. */
    @Override
    public void placed(Store.TableOrder order, String addStatus) {
        Store.Merchant merchant = null;
        for (Store.Shop shop : store.shops) {
            if (shop.id == order.shopId) {
                merchant = store.merchantById(String.valueOf(shop.uid));
            }
        }
        if (merchant == null) {
            return;
        }
        int dishes = 0;
        Store.OrderBatch batch = order.batches.get(order.batches.size() - 1);
        for (Store.OrderLine line : batch.lines) {
            dishes += line.number;
        }
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("add_status", addStatus);
        notice.put("order_no", order.order_no);
        notice.put("ramadhin_as", order.ramadhin_as);
        notice.put("order_status", order.order_status);
        notice.put("order_notify_content", "Table " + order.ramadhin_as + ": "
                + ("1".equals(addStatus) ? dishes + " dishes added" : "new order of " + dishes + " dishes")
                + ", total " + Store.money(order));
        String json = gson.toJson(notice);
        if (!deliver(merchant.mobile, json)) {
            Store.PendingNotify pending = new Store.PendingNotify();
            pending.mobile = merchant.mobile;
            pending.json = json;
            store.pendingNotifies.add(pending);
        }
    }

    /** Sends the notice to every subscription of the mobile's user destination; false when there is none. */
    private boolean deliver(String mobile, String json) {
        boolean sent = false;
        for (StompSocket socket : sockets) {
            if (socket.mobile.equals(mobile)) {
                sent |= socket.message("/user/" + mobile + "/message", json);
            }
        }
        return sent;
    }

    private synchronized int nextMessageId() {
        return ++messageId;
    }

    /** One client's connection: STOMP frames in WebSocket text messages. */
    private class StompSocket extends NanoWSD.WebSocket {

        final String mobile;
        private final boolean knownPath;
        private final Map<String, String> subscriptions = new LinkedHashMap<>();
        private boolean connected;
        private ScheduledFuture<?> pings;

        StompSocket(NanoHTTPD.IHTTPSession session) {
            super(session);
            List<String> userName = session.getParameters().get("userName");
            mobile = userName == null || userName.isEmpty() ? "" : userName.get(0);
            knownPath = session.getUri().replaceAll("/+", "/").equals(SOCKET_PATH);
        }

        @Override
        protected void onOpen() {
            if (!knownPath) {
                closeQuietly(NanoWSD.WebSocketFrame.CloseCode.PolicyViolation, "no such path");
                return;
            }
            sockets.add(this);
            pings = PINGER.scheduleAtFixedRate(() -> {
                try {
                    ping(new byte[0]);
                } catch (IOException e) {
                    pings.cancel(false);
                }
            }, 2, 2, TimeUnit.SECONDS);
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            sockets.remove(this);
            if (pings != null) {
                pings.cancel(false);
            }
        }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame message) {
            String text = message.getTextPayload();
            for (String frame : text.split("\0")) {
                String trimmed = frame.replaceAll("^[\r\n]+", "");
                if (!trimmed.isEmpty()) {
                    onFrame(trimmed);
                }
            }
        }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
        }

        private void onFrame(String frame) {
            String[] lines = frame.split("\r?\n", -1);
            String command = lines[0];
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length && !lines[i].isEmpty(); i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0 && !headers.containsKey(lines[i].substring(0, colon))) {
                    headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
                }
            }
            synchronized (store) {
                switch (command) {
                    // The accept-version and host headers that STOMP 1.2 requires on CONNECT are
                    // neither checked nor used in this stub. CONNECTED always names version 1.2
                    // and offers no heart-beats.
                    case "CONNECT":
                    case "STOMP":
                        if (store.merchantByMobile(mobile) == null) {
                            error("no such user " + mobile);
                            return;
                        }
                        connected = true;
                        sendText("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\0");
                        break;
                    case "SUBSCRIBE":
                        String destination = headers.get("destination");
                        if (!connected || !("/user/" + mobile + "/message").equals(destination)) {
                            error("cannot subscribe to " + destination);
                            return;
                        }
                        // This stub ignores SUBSCRIBE's ack header, so every subscription behaves
                        // as STOMP's ack:auto. A SUBSCRIBE without the id header that STOMP 1.2
                        // requires is still accepted here, stored under a null key.
                        subscriptions.put(headers.get("id"), destination);
                        deliverPending(mobile);
                        break;
                    case "UNSUBSCRIBE":
                        subscriptions.remove(headers.get("id"));
                        break;
                    case "DISCONNECT":
                        // Only DISCONNECT gets a RECEIPT in this stub. STOMP 1.2 lets a client ask
                        // for a receipt on any frame, and such requests on other frames go
                        // unanswered here.
                        if (headers.containsKey("receipt")) {
                            sendText("RECEIPT\nreceipt-id:" + headers.get("receipt") + "\n\n\0");
                        }
                        closeQuietly(NanoWSD.WebSocketFrame.CloseCode.NormalClosure, "");
                        break;
                    // SEND, ACK, NACK, BEGIN, COMMIT and ABORT are STOMP 1.2 client frames, but in
                    // this stub they land here and get an ERROR that closes the socket.
                    default:
                        error("unknown command " + command);
                }
            }
        }

        /** Sends the body to each subscription of destination; false when there is none. */
        boolean message(String destination, String body) {
            boolean sent = false;
            for (Map.Entry<String, String> subscription : new ArrayList<>(subscriptions.entrySet())) {
                if (subscription.getValue().equals(destination)) {
                    // Header values go out without the backslash escaping that STOMP 1.2 requires
                    // in frames other than CONNECT and CONNECTED. Incoming header values are not
                    // unescaped either, so a destination written with escapes will not match.
                    sent |= sendText("MESSAGE\ndestination:" + destination + "\nsubscription:" + subscription.getKey()
                            + "\nmessage-id:" + nextMessageId() + "\ncontent-type:application/json;charset=UTF-8\n\n"
                            + body + "\0");
                }
            }
            return sent;
        }

        private void error(String message) {
            sendText("ERROR\nmessage:" + message + "\n\n\0");
            closeQuietly(NanoWSD.WebSocketFrame.CloseCode.PolicyViolation, message);
        }

        private boolean sendText(String frame) {
            try {
                send(frame);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        private void closeQuietly(NanoWSD.WebSocketFrame.CloseCode code, String reason) {
            try {
                close(code, reason, false);
            } catch (IOException e) {
                sockets.remove(this);
            }
        }
    }
}

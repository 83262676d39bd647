/*
 * Tests the STOMP-over-WebSocket order push of the server started by StandInServerRule, using a
 * plain JVM STOMP client over OkHttp instead of the app. connect opens a socket whose query string
 * names the user and records lifecycle events in a shared list. It waits up to five seconds for
 * the first event, and the tests read that event as the server's verdict: OPENED or ERROR. Orders
 * and added dishes are created through admin commands, and the notices are read back as JSON from
 * a TestSubscriber on the merchant's user destination. An @After hook disconnects any client left
 * open.
 */
package com.ixvomex.lzshbusiness.printpush;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvomex.lzshbusiness.StandInServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.subscribers.TestSubscriber;
import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in server's STOMP order push: who gets which notice, and when. */
public class PushServerTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /**
     * A copy-on-write list lets lifecycle events arrive from the STOMP client's own threads while
     * the test thread polls and reads the list.
     */
    private final List<LifecycleEvent> events = new CopyOnWriteArrayList<>();
    private StompClient client;

    private void connect(String userName) throws InterruptedException {
        client = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "ws://127.0.0.1:" + rule.server.getListeningPort()
                + "/lzshBusinessApi/stomp-websocket/websocket?appValidCode=x&userName=" + userName);
        client.lifecycle().subscribe(events::add);
        client.connect();
        // The loop polls every 20 ms and gives up after five seconds, so a server that never
        // answers makes the next assertion fail instead of hanging the test.
        long end = System.currentTimeMillis() + 5000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @After
    public void disconnect() {
        if (client != null) {
            client.disconnect();
        }
    }

    /**
     * Parses the payload of the message at the given index as a JSON object; the index follows
     * arrival order, so 0 is the first notice received.
     */
    private static JsonObject notice(TestSubscriber<StompMessage> messages, int index) {
        return JsonParser.parseString(messages.values().get(index).getPayload()).getAsJsonObject();
    }

    @Test
    public void ordersAndAddedDishesGoToTheMerchantsOwnDestination() throws Exception {
        connect("13800000000");
        assertEquals(LifecycleEvent.Type.OPENED, events.get(0).getType());
        TestSubscriber<StompMessage> messages = client.topic("/user/13800000000/message").test();
        // The pause gives the subscription time to reach the server before the order is placed.
        Thread.sleep(200);
        // The second space-separated word of the admin "order" reply is taken as the order number.
        String orderNo = rule.server.getAdmin().execute("order A3 1:2").split(" ")[1];
        rule.server.getAdmin().execute("add " + orderNo + " 3:1");
        messages.awaitCount(2);
        assertEquals(orderNo, notice(messages, 0).get("order_no").getAsString());
        assertEquals("0", notice(messages, 0).get("add_status").getAsString());
        assertEquals("A3", notice(messages, 0).get("ramadhin_as").getAsString());
        assertEquals("Table A3: new order of 2 dishes, total 36.00", notice(messages, 0).get("order_notify_content").getAsString());
        // add_status tells the two notices apart: "0" for the new order and "1" for the added
        // dishes.
        assertEquals("1", notice(messages, 1).get("add_status").getAsString());
        assertEquals("Table A3: 1 dishes added, total 42.00", notice(messages, 1).get("order_notify_content").getAsString());

        // another merchant's destination is refused
        client.topic("/user/13900000000/message").test();
        long end = System.currentTimeMillis() + 5000;
        while (events.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(LifecycleEvent.Type.ERROR, events.get(1).getType());
    }

    @Test
    public void unknownUserIsRefusedAndANoticeWaitsForTheApp() throws Exception {
        connect("13999999999");
        // For an unknown user the connect wait ends on an ERROR event, and its exception message
        // carries the server's "no such user" reason.
        assertEquals(LifecycleEvent.Type.ERROR, events.get(0).getType());
        assertTrue(events.get(0).getException().getMessage().contains("no such user"));
        client.disconnect();
        // The list must be emptied, because connect waits only while it is empty; otherwise the
        // next connect would return at once on the old ERROR.
        events.clear();

        // The order is placed while no client is connected, yet exactly one notice for it must
        // arrive after the later subscription, so the server holds the notice until the merchant
        // connects.
        String orderNo = rule.server.getAdmin().execute("order B7 2:1").split(" ")[1];
        connect("13800000000");
        TestSubscriber<StompMessage> messages = client.topic("/user/13800000000/message").test();
        messages.awaitCount(1);
        messages.assertValueCount(1);
        assertEquals(orderNo, notice(messages, 0).get("order_no").getAsString());
    }
}

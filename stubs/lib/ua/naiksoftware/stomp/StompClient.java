// Stand-in for StompProtocolAndroid's StompClient: STOMP 1.1/1.2 over an OkHttp WebSocket. connect
// sends CONNECT and reports OPENED on CONNECTED; topic sends SUBSCRIBE (now, or once connected) and
// passes on the MESSAGE frames of that subscription; heart-beats go out and are watched as agreed
// in CONNECT/CONNECTED; disconnect sends DISCONNECT, closes the socket and reports CLOSED.
package ua.naiksoftware.stomp;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {

    private final OkHttpClient okHttpClient;
    private final String url;
    private final FlowableProcessor<LifecycleEvent> lifecycle = PublishProcessor.<LifecycleEvent>create().toSerialized();
    private final Map<String, Topic> topics = new ConcurrentHashMap<>();
    private int clientHeartbeat;
    private int serverHeartbeat;

    private WebSocket webSocket;
    private boolean connected;
    private boolean closed;
    private ScheduledExecutorService heartbeats;
    private volatile long lastReceived;

    StompClient(OkHttpClient okHttpClient, String url) {
        this.okHttpClient = okHttpClient;
        this.url = url;
    }

    /** How often this client sends a heart-beat, in ms (0: never). */
    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    /** How often the server is asked to send a heart-beat, in ms (0: never). */
    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    public synchronized void connect() {
        // Once a socket has been made, this returns at once, even after disconnect() or a lost
        // connection, because webSocket is never cleared and closed stays true. The library's
        // client can connect again after it closed; this stub cannot.
        if (webSocket != null) {
            return;
        }
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(url).build(), new Listener());
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle;
    }

    public Flowable<StompMessage> topic(final String destination) {
        return Flowable.create(new FlowableOnSubscribe<StompMessage>() {
            @Override
            public void subscribe(FlowableEmitter<StompMessage> emitter) {
                final String id = UUID.randomUUID().toString();
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        unsubscribe(id);
                    }
                });
                synchronized (StompClient.this) {
                    topics.put(id, new Topic(destination, emitter));
                    if (connected) {
                        sendSubscribe(id, destination);
                    }
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    public void disconnect() {
        synchronized (this) {
            if (webSocket == null || closed) {
                return;
            }
            if (connected) {
                webSocket.send(frame("DISCONNECT"));
            }
            webSocket.close(1000, null);
            markClosed();
        }
        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
    }

    private synchronized void unsubscribe(String id) {
        if (topics.remove(id) != null && connected) {
            webSocket.send(frame("UNSUBSCRIBE", "id", id));
        }
    }

    private void sendSubscribe(String id, String destination) {
        webSocket.send(frame("SUBSCRIBE", "id", id, "destination", destination, "ack", "auto"));
    }

    private void markClosed() {
        closed = true;
        connected = false;
        if (heartbeats != null) {
            heartbeats.shutdownNow();
            heartbeats = null;
        }
    }

    /** Reports CLOSED or ERROR once, when the socket ends without disconnect(). */
    private void onSocketEnded(LifecycleEvent event) {
        synchronized (this) {
            if (closed) {
                return;
            }
            markClosed();
        }
        lifecycle.onNext(event);
    }

    /** A text holds heart-beat line ends and frames, each frame ending with NUL. */
    private void onText(String text) {
        lastReceived = System.currentTimeMillis();
        int start = 0;
        while (start < text.length()) {
            char c = text.charAt(start);
            if (c == '\n' || c == '\r') {
                start++;
                continue;
            }
            int end = text.indexOf('\0', start);
            if (end < 0) {
                end = text.length();
            }
            onFrame(text.substring(start, end));
            start = end + 1;
        }
    }

    private void onFrame(String frame) {
        String[] lines = frame.split("\n", -1);
        String command = stripCr(lines[0]);
        Map<String, String> headers = new LinkedHashMap<>();
        int line = 1;
        for (; line < lines.length && !stripCr(lines[line]).isEmpty(); line++) {
            String header = stripCr(lines[line]);
            int colon = header.indexOf(':');
            if (colon > 0 && !headers.containsKey(header.substring(0, colon))) {
                String value = header.substring(colon + 1);
                headers.put(header.substring(0, colon), "CONNECTED".equals(command) ? value : unescape(value));
            }
        }
        StringBuilder body = new StringBuilder();
        for (int i = line + 1; i < lines.length; i++) {
            body.append(i > line + 1 ? "\n" : "").append(lines[i]);
        }
        switch (command) {
            case "CONNECTED":
                onConnected(headers.get("heart-beat"));
                break;
            case "MESSAGE":
                Topic target = topics.get(String.valueOf(headers.get("subscription")));
                for (Topic topic : topics.values()) {
                    if (topic == target || (target == null && topic.destination.equals(headers.get("destination")))) {
                        topic.emitter.onNext(new StompMessage(body.toString()));
                    }
                }
                break;
            case "ERROR":
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR,
                        new Exception(headers.get("message") + (body.length() > 0 ? ": " + body : ""))));
                break;
        }
    }

    private void onConnected(String heartBeat) {
        synchronized (this) {
            if (closed) {
                return;
            }
            connected = true;
            long serverSends = 0;
            long serverWants = 0;
            if (heartBeat != null && heartBeat.contains(",")) {
                serverSends = Long.parseLong(heartBeat.substring(0, heartBeat.indexOf(',')).trim());
                serverWants = Long.parseLong(heartBeat.substring(heartBeat.indexOf(',') + 1).trim());
            }
            startHeartbeats(clientHeartbeat > 0 && serverWants > 0 ? Math.max(clientHeartbeat, serverWants) : 0,
                    serverHeartbeat > 0 && serverSends > 0 ? Math.max(serverHeartbeat, serverSends) : 0);
            for (Map.Entry<String, Topic> entry : topics.entrySet()) {
                sendSubscribe(entry.getKey(), entry.getValue().destination);
            }
        }
        // OPENED is reported only here, after the server's CONNECTED frame. The library reports
        // OPENED when the WebSocket itself opens, before CONNECT has been answered.
        lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
    }

    /**
     * Sends a line end every sendMs, and ends the connection as lost when nothing came from the
     * server for twice receiveMs.
     */
    private void startHeartbeats(final long sendMs, final long receiveMs) {
        if (sendMs <= 0 && receiveMs <= 0) {
            return;
        }
        heartbeats = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "stomp-heartbeat");
                thread.setDaemon(true);
                return thread;
            }
        });
        final WebSocket socket = webSocket;
        if (sendMs > 0) {
            heartbeats.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    socket.send("\n");
                }
            }, sendMs, sendMs, TimeUnit.MILLISECONDS);
        }
        if (receiveMs > 0) {
            heartbeats.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (System.currentTimeMillis() - lastReceived > 2 * receiveMs) {
                        socket.cancel();
                        onSocketEnded(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
                    }
                }
            }, receiveMs, receiveMs, TimeUnit.MILLISECONDS);
        }
    }

    private static String stripCr(String line) {
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }

    private static String unescape(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                out.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next == 'c' ? ':' : next);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace(":", "\\c");
    }

    /** A frame with the given command and header name/value pairs, and no body. */
    private static String frame(String command, String... headers) {
        StringBuilder frame = new StringBuilder(command).append('\n');
        for (int i = 0; i + 1 < headers.length; i += 2) {
            frame.append(headers[i]).append(':').append(escape(headers[i + 1])).append('\n');
        }
        return frame.append('\n').append('\0').toString();
    }

    private static class Topic {

        final String destination;
        final FlowableEmitter<StompMessage> emitter;

        Topic(String destination, FlowableEmitter<StompMessage> emitter) {
            this.destination = destination;
            this.emitter = emitter;
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            lastReceived = System.currentTimeMillis();
            socket.send("CONNECT\naccept-version:1.1,1.2\nhost:" + socket.request().url().host()
                    + "\nheart-beat:" + clientHeartbeat + "," + serverHeartbeat + "\n\n\0");
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            onText(text);
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            onText(bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            onSocketEnded(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            onSocketEnded(new LifecycleEvent(LifecycleEvent.Type.ERROR, t instanceof Exception ? (Exception) t : new Exception(t)));
        }
    }
}

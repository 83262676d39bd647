// Stand-in for StompProtocolAndroid's Stomp: makes a STOMP client for a WebSocket URL (ws://,
// wss://, http:// or https://), carried over OkHttp.
package ua.naiksoftware.stomp;

import okhttp3.OkHttpClient;

public class Stomp {

    public enum ConnectionProvider {
        OKHTTP
    }

    private static OkHttpClient okHttpClient;

    private Stomp() {
    }

    public static synchronized StompClient over(ConnectionProvider connectionProvider, String uri) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return new StompClient(okHttpClient, uri);
    }
}

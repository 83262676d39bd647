// Stand-in for StompProtocolAndroid's StompMessage: a MESSAGE frame that came to a subscribed
// topic, read for its body.
package ua.naiksoftware.stomp.dto;

public class StompMessage {

    private final String payload;

    public StompMessage(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}

// Stand-in for StompProtocolAndroid's LifecycleEvent: the STOMP connection opened (CONNECTED came
// back), closed, or failed with an exception.
package ua.naiksoftware.stomp.dto;

public class LifecycleEvent {

    public enum Type {
        OPENED, CLOSED, ERROR
    }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type) {
        this(type, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}

package com.ixvomex.lzshbusiness.boothprint.event;

/**
 * Posted on the default EventBus by PrintManager. Status 2 carries a message for the user.
 */
public class PrintStatusEvent {
    public int status;
    public String message;

    public PrintStatusEvent(int status, String message) {
        this.status = status;
        this.message = message;
    }
}

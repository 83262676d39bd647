/*
 * Plain stand-in for JPush's operation result: the outcome of a tag, alias or mobile-number
 * request as the push service reports it (JPushMessageReceiver builds it from the broadcast's
 * extras). The app only logs it, through toString().
 */
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {
    private final int sequence;
    private final int errorCode;
    private final String alias;
    private final Set<String> tags;
    private final String mobileNumber;

    public JPushMessage(int sequence, int errorCode, String alias, Set<String> tags, String mobileNumber) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = tags;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias=" + alias
                + ", tags=" + tags + ", mobileNumber=" + mobileNumber + "}";
    }
}

// Part of the stand-in server for the app's backend: what an endpoint gets of one call
// (the parameters sent in the form field "data", the signed-in merchant, an uploaded file).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Request {

    /** One uploaded multipart part "file". */
    public static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private final JsonObject data;
    private final Store.Merchant merchant;
    private final Upload upload;
    private final String host;

    Request(JsonObject data, Store.Merchant merchant, Upload upload, String host) {
        this.data = data;
        this.merchant = merchant;
        this.upload = upload;
        this.host = host;
    }

    /** The parameters as sent; null when the app sent data=null. */
    public JsonObject getData() {
        return data;
    }

    /** The value sent under key, as a string; null when absent. */
    public String get(String key) {
        if (data == null || !data.has(key) || data.get(key).isJsonNull()) {
            return null;
        }
        JsonElement value = data.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The value sent under key; refuses when it is absent or blank. */
    public String require(String key) throws Refusal {
        String value = get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(key + " is missing");
        }
        return value;
    }

    /** The merchant whose token came with the call; null on calls that need none. */
    public Store.Merchant getMerchant() {
        return merchant;
    }

    /** The multipart part "file"; refuses when the call brought none. */
    public Upload requireUpload() throws Refusal {
        if (upload == null) {
            throw new Refusal("file is missing");
        }
        return upload;
    }

    /** The Host header the app called (host:port). */
    public String getHost() {
        return host;
    }
}

// Part of the stand-in server for the app's backend: the HTTP side. It routes
// POST lzshBusinessApi/<path> (form field "data" = JSON of the parameters, or multipart) to the
// endpoints the groups register, answers {code, msg, data}, serves pictures at
// GET lzshApi/user/showImg?imgFile=NAME, takes admin commands at POST /admin and answers WeChat's sign-in
// service at GET sns/... (WeChatSignIn). WebSocket upgrades
// go to the STOMP order push (PushEndpoints).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

public class StandInServer extends NanoWSD {

    /** One backend endpoint: answers the data of a code 200 answer, or refuses. */
    public interface Endpoint {
        Object answer(Request request) throws Refusal;
    }

    private static final String API_PREFIX = "lzshBusinessApi/";
    private static final String PICTURE_PATH = "lzshApi/user/showImg";
    private static final String JSON = "application/json; charset=UTF-8";
    private static final String TEXT = "text/plain; charset=UTF-8";

    private final Store store;
    private final Admin admin;
    private final PushEndpoints push;
    private final WeChatSignIn weChat = new WeChatSignIn();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public StandInServer(int port, Path seedFile) throws IOException {
        super("127.0.0.1", port);
        store = Store.load(seedFile);
        admin = new Admin(store);
        new UserEndpoints(store).register(this);
        new ShopEntryEndpoints(store).register(this);
        new GoodsEndpoints(store).register(this);
        new FinanceEndpoints(store).register(this);
        new StaffEndpoints(store).register(this);
        new TableOrderEndpoints(store).register(this);
        new HomeEndpoints(store).register(this);
        new ShopProfileEndpoints(store).register(this);
        new ShopCouponCommentEndpoints(store).register(this);
        new RewardEndpoints(store).register(this);
        push = new PushEndpoints(store);
        push.register(this);
    }

    /** Adds an endpoint that needs a signed-in merchant's token (path without lzshBusinessApi/). */
    public void handle(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Adds an endpoint that needs no token. */
    public void handleOpen(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        openPaths.add(path);
    }

    public Admin getAdmin() {
        return admin;
    }

    /** A WebSocket upgrade: the STOMP order push. */
    @Override
    protected WebSocket openWebSocket(IHTTPSession session) {
        return push.open(session);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String path = session.getUri().replaceAll("/+", "/");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            if (path.equals("admin") && session.getMethod() == Method.POST) {
                return newFixedLengthResponse(Response.Status.OK, TEXT, admin.execute(readBody(session)) + "\n");
            }
            if (path.equals(PICTURE_PATH) && session.getMethod() == Method.GET) {
                return picture(session);
            }
            if (path.startsWith("sns/") && session.getMethod() == Method.GET) {
                Map<String, String> query = new HashMap<>();
                for (String name : session.getParameters().keySet()) {
                    query.put(name, parameter(session, name));
                }
                Map<String, Object> answer = weChat.answer(path, query);
                if (answer != null) {
                    return newFixedLengthResponse(Response.Status.OK, JSON, gson.toJson(answer));
                }
            }
            if (path.startsWith(API_PREFIX) && session.getMethod() == Method.POST
                    && endpoints.containsKey(path.substring(API_PREFIX.length()))) {
                return call(path.substring(API_PREFIX.length()), session);
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, TEXT, "no such path: " + path + "\n");
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, TEXT, e.getMessage() + "\n");
        }
    }

    private Response call(String path, IHTTPSession session) throws IOException, ResponseException {
        Map<String, String> files = new HashMap<>();
        session.parseBody(files);
        Request.Upload upload = null;
        if (files.containsKey("file")) {
            upload = new Request.Upload(parameter(session, "file"), Files.readAllBytes(Paths.get(files.get("file"))));
        }
        // A multipart part with a Content-Type of its own (Retrofit's @Part("data")) arrives as a file.
        String data = files.containsKey("data")
                ? new String(Files.readAllBytes(Paths.get(files.get("data"))), StandardCharsets.UTF_8)
                : parameter(session, "data");
        if (data == null && upload == null && !session.getParameters().isEmpty()) {
            // Plain form fields (Retrofit's @FieldMap, e.g. downLoad's filePath) are the parameters.
            data = formFields(session);
        }
        String token = session.getHeaders().get("token");
        synchronized (store) {
            Store.Merchant merchant = token == null ? null : store.merchantByToken(token);
            if (merchant == null && !openPaths.contains(path)) {
                return newFixedLengthResponse(Response.Status.UNAUTHORIZED, JSON, envelope(401, "not signed in", null));
            }
            try {
                Request request = new Request(parseData(data), merchant, upload, session.getHeaders().get("host"));
                Object answer = endpoints.get(path).answer(request);
                if (answer instanceof byte[]) {
                    // A file (downLoad) goes out as it is, without the envelope.
                    byte[] bytes = (byte[]) answer;
                    return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new ByteArrayInputStream(bytes), bytes.length);
                }
                return newFixedLengthResponse(Response.Status.OK, JSON, envelope(200, "success", answer));
            } catch (Refusal refusal) {
                return newFixedLengthResponse(Response.Status.OK, JSON, envelope(500, refusal.getMessage(), null));
            }
        }
    }

    private Response picture(IHTTPSession session) {
        String name = parameter(session, "imgFile");
        byte[] bytes;
        synchronized (store) {
            bytes = name == null ? null : store.pictures.get(name);
        }
        if (bytes == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, TEXT, "no such picture\n");
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        return newFixedLengthResponse(Response.Status.OK, type, new ByteArrayInputStream(bytes), bytes.length);
    }

    private static String parameter(IHTTPSession session, String name) {
        List<String> values = session.getParameters().get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The form fields as a JSON object of strings (the first value of each). */
    private String formFields(IHTTPSession session) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, List<String>> field : session.getParameters().entrySet()) {
            fields.addProperty(field.getKey(), field.getValue().isEmpty() ? null : field.getValue().get(0));
        }
        return gson.toJson(fields);
    }

    /** The JSON object sent in "data"; null for data=null or no data. */
    private static JsonObject parseData(String data) throws Refusal {
        if (data == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(data);
            if (element.isJsonNull()) {
                return null;
            }
            if (!element.isJsonObject()) {
                throw new Refusal("data is no JSON object");
            }
            return element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Refusal("data is no JSON: " + e.getMessage());
        }
    }

    private String envelope(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return gson.toJson(answer);
    }

    private static String readBody(IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        int left = length == null ? 0 : Integer.parseInt(length.trim());
        byte[] body = new byte[left];
        InputStream in = session.getInputStream();
        int done = 0;
        while (done < left) {
            int n = in.read(body, done, left - done);
            if (n < 0) {
                break;
            }
            done += n;
        }
        return new String(body, 0, done, StandardCharsets.UTF_8);
    }

    /** Args: port (else system property standin.port, else 8090), seed file (else stubs/server/seed.json). */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8090"));
        Path seedFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StandInServer server = new StandInServer(port, seedFile);
        // Not a daemon: the server keeps running when standard input ends.
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getListeningPort() + "/");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                System.out.println(server.getAdmin().execute(line));
            }
        }
    }
}

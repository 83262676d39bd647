package com.ixvomex.lzshbusiness;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Scanner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * Starts the stand-in server from its seed on a free loopback port and calls it as the app does, without the app.
 */
public class ServerClient extends ExternalResource {

    public StandInServer server;
    /** Sent as the token header while not null. */
    public String token;

    private final boolean signIn;

    /** Signs in as the seeded merchant 13800000000 once the server runs. */
    public ServerClient() {
        this(true);
    }

    /** Signs in as the seeded merchant only if signIn; else the calls go without a token. */
    public ServerClient(boolean signIn) {
        this.signIn = signIn;
    }

    @Override
    protected void before() throws Throwable {
        server = new StandInServer(0, Paths.get("stubs/server/seed.json"));
        server.start();
        if (signIn) {
            token = call("user/userLogin", "{\"mobile\":\"13800000000\",\"password\":\"test1234\",\"platFormType\":\"android\"}")
                    .getAsJsonObject("data").get("token").getAsString();
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** A POST to lzshBusinessApi/path, with the token header while there is one. */
    public HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getListeningPort()
                + "/lzshBusinessApi/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        return connection;
    }

    /** Posts json as the form field data; returns the whole answer. */
    public JsonObject call(String path, String json) throws Exception {
        HttpURLConnection connection = open(path);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The msg of a call the server refuses with code 500. */
    public String refusal(String path, String json) throws Exception {
        JsonObject answer = call(path, json);
        assertEquals(500, answer.get("code").getAsInt());
        return answer.get("msg").getAsString();
    }

    /** Signs in as another merchant from now on; returns the user data of the answer. */
    public JsonObject login(String mobile, String password) throws Exception {
        JsonObject user = call("user/userLogin", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject("data");
        token = user.get("token").getAsString();
        return user;
    }
}

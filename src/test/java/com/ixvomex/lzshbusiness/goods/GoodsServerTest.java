package com.ixvomex.lzshbusiness.goods;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** The stand-in server's rules under goods management (issue 8). */
public class GoodsServerTest {

    private StandInServer server;
    private String token;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0, Paths.get("stubs/server/seed.json"));
        server.start();
        token = call("user/userLogin", "{\"mobile\":\"13800000000\",\"password\":\"test1234\",\"platFormType\":\"android\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getListeningPort()
                + "/lzshBusinessApi/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    private String refusal(String path, String json) throws Exception {
        JsonObject answer = call(path, json);
        assertEquals(500, answer.get("code").getAsInt());
        return answer.get("msg").getAsString();
    }

    private List<String> goodsNames(String json) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement goods : call("goods/getShopDetail", json).getAsJsonObject("data").getAsJsonArray("shopGoods")) {
            names.add(goods.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void goodsOffTheShelfAreListedOnlyForManagement() throws Exception {
        call("shop/updateGoodsShelves", "{\"shelf_status\":\"0\",\"\":\"2\"}");
        assertEquals(Arrays.asList("Beef noodles", "Iced tea"), goodsNames("{\"shopId\":\"1\"}"));
        assertEquals(Arrays.asList("Beef noodles", "Dan dan noodles", "Iced tea"),
                goodsNames("{\"shopId\":\"1\",\"shelf_status\":\"0\"}"));
        assertEquals("shelf_status must be 0 or 1", refusal("shop/updateGoodsShelves", "{\"shelf_status\":\"2\",\"\":\"2\"}"));
        assertEquals("not your shop", refusal("goods/getShopDetail", "{\"shopId\":\"2\"}"));
    }

    @Test
    public void goodsValuesAreChecked() throws Exception {
        String goods = "{\"name\":\"Tea\",\"inventory\":\"5\",\"cover\":\"goods-1.png\",\"shopId\":\"1\",";
        assertEquals("price is no amount: 8.555", refusal("goods/insertGoods", goods + "\"price\":\"8.555\",\"goodsShopCategory\":\"2\"}"));
        assertEquals("no such category", refusal("goods/insertGoods", goods + "\"price\":\"8\",\"goodsShopCategory\":\"9\"}"));
        assertEquals("no such picture: x.png", refusal("goods/updateGoods",
                "{\"id\":\"3\",\"name\":\"Tea\",\"price\":\"8\",\"inventory\":\"5\",\"goodsShopCategory\":\"2\",\"cover\":\"x.png\"}"));
        assertEquals("inventory is no count: -1", refusal("goods/insertGoods",
                "{\"name\":\"Tea\",\"price\":\"8\",\"inventory\":\"-1\",\"goodsShopCategory\":\"2\",\"cover\":\"goods-1.png\",\"shopId\":\"1\"}"));
        assertEquals(Arrays.asList("Beef noodles", "Dan dan noodles", "Iced tea"), goodsNames("{\"shopId\":\"1\"}"));
    }

    @Test
    public void specsBelongToTheirGoodsAndGoWithIt() throws Exception {
        call("goods/insertGoodsSpec", "{\"name\":\"Large\",\"price\":\"20\",\"store\":\"9\",\"goodsId\":\"1\"}");
        assertEquals("spec Large exists", refusal("goods/insertGoodsSpec", "{\"name\":\"Large\",\"price\":\"21\",\"store\":\"9\",\"goodsId\":\"1\"}"));
        call("goods/insertGoodsSpec", "{\"name\":\"Large\",\"price\":\"7\",\"store\":\"9\",\"goodsId\":\"3\"}");
        JsonArray specs = call("goods/selectGoodsDetails", "{\"\":\"1\"}").getAsJsonObject("data").getAsJsonArray("goodsSpecList");
        assertEquals(1, specs.size());
        assertEquals(20, specs.get(0).getAsJsonObject().get("price").getAsInt());

        call("goods/delGoodsById", "{\"\":\"1\"}");
        assertEquals("no such goods", refusal("goods/selectGoodsDetails", "{\"\":\"1\"}"));
        assertEquals("no such spec", refusal("goods/delGoodsSpecById", "{\"id\":\"1\"}"));
        assertEquals(1, call("goods/selectGoodsDetails", "{\"\":\"3\"}").getAsJsonObject("data").getAsJsonArray("goodsSpecList").size());
    }
}

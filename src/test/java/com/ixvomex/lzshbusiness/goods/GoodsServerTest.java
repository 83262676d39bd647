package com.ixvomex.lzshbusiness.goods;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixvomex.lzshbusiness.ServerClient;

import org.junit.Rule;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The stand-in server's rules under goods management. */
public class GoodsServerTest {

    @Rule
    public ServerClient client = new ServerClient();

    private List<String> goodsNames(String json) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement goods : client.call("goods/getShopDetail", json).getAsJsonObject("data").getAsJsonArray("shopGoods")) {
            names.add(goods.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void goodsOffTheShelfAreListedOnlyForManagement() throws Exception {
        client.call("shop/updateGoodsShelves", "{\"shelf_status\":\"0\",\"\":\"2\"}");
        assertEquals(Arrays.asList("Beef noodles", "Iced tea"), goodsNames("{\"shopId\":\"1\"}"));
        assertEquals(Arrays.asList("Beef noodles", "Dan dan noodles", "Iced tea"),
                goodsNames("{\"shopId\":\"1\",\"shelf_status\":\"0\"}"));
        assertEquals("shelf_status must be 0 or 1", client.refusal("shop/updateGoodsShelves", "{\"shelf_status\":\"2\",\"\":\"2\"}"));
        assertEquals("not your shop", client.refusal("goods/getShopDetail", "{\"shopId\":\"2\"}"));
    }

    @Test
    public void goodsValuesAreChecked() throws Exception {
        String goods = "{\"name\":\"Tea\",\"inventory\":\"5\",\"cover\":\"goods-1.png\",\"shopId\":\"1\",";
        assertEquals("price is no amount: 8.555", client.refusal("goods/insertGoods", goods + "\"price\":\"8.555\",\"goodsShopCategory\":\"2\"}"));
        assertEquals("no such category", client.refusal("goods/insertGoods", goods + "\"price\":\"8\",\"goodsShopCategory\":\"9\"}"));
        assertEquals("no such picture: x.png", client.refusal("goods/updateGoods",
                "{\"id\":\"3\",\"name\":\"Tea\",\"price\":\"8\",\"inventory\":\"5\",\"goodsShopCategory\":\"2\",\"cover\":\"x.png\"}"));
        assertEquals("inventory is no count: -1", client.refusal("goods/insertGoods",
                "{\"name\":\"Tea\",\"price\":\"8\",\"inventory\":\"-1\",\"goodsShopCategory\":\"2\",\"cover\":\"goods-1.png\",\"shopId\":\"1\"}"));
        assertEquals(Arrays.asList("Beef noodles", "Dan dan noodles", "Iced tea"), goodsNames("{\"shopId\":\"1\"}"));
    }

    @Test
    public void specsBelongToTheirGoodsAndGoWithIt() throws Exception {
        client.call("goods/insertGoodsSpec", "{\"name\":\"Large\",\"price\":\"20\",\"store\":\"9\",\"goodsId\":\"1\"}");
        assertEquals("spec Large exists", client.refusal("goods/insertGoodsSpec", "{\"name\":\"Large\",\"price\":\"21\",\"store\":\"9\",\"goodsId\":\"1\"}"));
        client.call("goods/insertGoodsSpec", "{\"name\":\"Large\",\"price\":\"7\",\"store\":\"9\",\"goodsId\":\"3\"}");
        JsonArray specs = client.call("goods/selectGoodsDetails", "{\"\":\"1\"}").getAsJsonObject("data").getAsJsonArray("goodsSpecList");
        assertEquals(1, specs.size());
        assertEquals(20, specs.get(0).getAsJsonObject().get("price").getAsInt());

        client.call("goods/delGoodsById", "{\"\":\"1\"}");
        assertEquals("no such goods", client.refusal("goods/selectGoodsDetails", "{\"\":\"1\"}"));
        assertEquals("no such spec", client.refusal("goods/delGoodsSpecById", "{\"id\":\"1\"}"));
        assertEquals(1, client.call("goods/selectGoodsDetails", "{\"\":\"3\"}").getAsJsonObject("data").getAsJsonArray("goodsSpecList").size());
    }
}

/*
 * Drives goods management through Phone, signed in as the seed merchant and entered from the mine
 * tab. It checks screens against what the server keeps, read back with BusinessApi.getGoodsList2.
 * Tests cover the category and goods lists, adding, renaming and deleting categories, and
 * shelving, deleting and opening goods. They also cover adding a product with its required fields
 * and photos, editing without losing the detail photos, and specs, including specs added before a
 * new product is first saved. Photos are supplied from files under stubs/server/pictures as a
 * picker's result.
 */
package com.ixvomex.lzshbusiness.goods;

import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.StandInServerRule;
import com.ixvomex.lzshbusiness.activity.AddProductActivity;
import com.ixvomex.lzshbusiness.activity.GoodsSpecActivity;
import com.ixvomex.lzshbusiness.activity.ProductActivity;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Goods management from the mine tab: categories, goods, photos, shelving and specs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsManagementTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    /** Boots, signs the seed merchant in and opens goods management from the mine tab. */
    private static Phone openGoods() throws Exception {
        Phone phone = StandInServerRule.signIn("13800000000");
        phone.tap("navigation_person");
        phone.tap("ll_goods_manage");
        assertTrue(phone.top() instanceof ProductActivity);
        return phone;
    }

    /** The texts of view child in the rows of a list on screen. */
    private static List<String> rows(Phone phone, String list, String child) {
        // Reads only rows laid out in the ListView, so it suits lists short enough to fit on
        // screen.
        ListView view = (ListView) phone.find(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i).findViewById(phone.id(child))).getText().toString());
        }
        return texts;
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private static void pick(Phone phone, String slot, String picture) throws Exception {
        // Taps the photo slot, then the album choice; Phone.result hands the file back to the
        // screen as the picked picture.
        phone.tap(slot);
        phone.tap("tv_photo_album");
        phone.result(new File("stubs/server/pictures/" + picture));
    }

    /** The shop's goods as the server keeps them: all of them (management), or those the add-dishes screen gets. */
    private static List<GoodsListBean.ShopGoodsBean> goods(boolean all) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", "1");
        if (all) {
            // With shelf_status "0" the server returns every good; without it only those the
            // add-dishes screen gets, which leaves out goods shelved off.
            map.put("shelf_status", "0");
        }
        List<List<GoodsListBean.ShopGoodsBean>> answer = new ArrayList<>();
        new BusinessApi().getGoodsList2(map, new ResponseCallback<BaseResponse<GoodsListBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<GoodsListBean>> call, Response<BaseResponse<GoodsListBean>> response) {
                answer.add(response.body().getData().getShopGoods());
            }

            @Override
            public void onError(Call<BaseResponse<GoodsListBean>> call, Throwable t, Response<BaseResponse<GoodsListBean>> response) {
            }
        });
        StandInServerRule.waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    private static GoodsListBean.ShopGoodsBean goodsNamed(String name) throws Exception {
        // Searches all goods, shelved or not, and returns the first with that exact name, or null.
        for (GoodsListBean.ShopGoodsBean goods : goods(true)) {
            if (goods.getName().equals(name)) {
                return goods;
            }
        }
        return null;
    }

    @Test
    public void listShowsTheChosenCategorysGoods() throws Exception {
        Phone phone = openGoods();
        // The seed has two categories; the first is selected on open, so only its two goods show.
        assertEquals(Arrays.asList("Noodles", "Drinks"), rows(phone, "lv_type", "tv_name"));
        assertEquals(Arrays.asList("Beef noodles", "Dan dan noodles"), rows(phone, "lv_goods", "tv_name"));
        phone.item("lv_type", 1);
        assertEquals(Collections.singletonList("Iced tea"), rows(phone, "lv_goods", "tv_name"));
    }

    @Test
    public void categoriesAreAddedRenamedAndDeleted() throws Exception {
        Phone phone = openGoods();
        phone.tap("iv_type_add2");
        phone.tap("btn_confirm");
        // An empty name is refused on the phone, before any request.
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        phone.type("et_withdraw_cash_pwd", "Soups");
        phone.tap("btn_confirm");
        // Soups lands between Noodles and Drinks, in the order the server sends.
        assertEquals(Arrays.asList("Noodles", "Soups", "Drinks"), rows(phone, "lv_type", "tv_name"));
        phone.tap("iv_type_add2");
        phone.type("et_withdraw_cash_pwd", "Drinks");
        phone.tap("btn_confirm");
        // A duplicate name is refused by the server, and its message is toasted.
        assertEquals("category Drinks exists", ShadowToast.getTextOfLatestToast());

        // Taps the iv_update child of row 1 rather than the row itself.
        phone.item("lv_type", 1, "iv_update");
        phone.type("et_withdraw_cash_pwd", "Soup");
        phone.tap("btn_confirm");
        assertEquals(Arrays.asList("Noodles", "Soup", "Drinks"), rows(phone, "lv_type", "tv_name"));

        phone.item("lv_type", 0, "iv_delete");
        phone.tap("android:id/button1");
        // A category that still has goods is refused; the empty Soup at row 1 can then be deleted.
        assertEquals("category Noodles still has goods", ShadowToast.getTextOfLatestToast());
        phone.item("lv_type", 1, "iv_delete");
        phone.tap("android:id/button1");
        assertEquals(Arrays.asList("Noodles", "Drinks"), rows(phone, "lv_type", "tv_name"));
    }

    @Test
    public void goodsAreShelvedDeletedAndOpened() throws Exception {
        Phone phone = openGoods();
        ListView list = (ListView) phone.find("lv_goods");
        // Tapping the status of row 1 shelves Dan dan noodles off (shelf_status 0) and greys its
        // name.
        phone.item("lv_goods", 1, "tv_goods_status");
        assertEquals(0, goodsNamed("Dan dan noodles").getShelf_status());
        assertEquals(0xFFA2A2A2, ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getCurrentTextColor());
        // Of the three seeded goods, one is now off the shelf, so the add-dishes list holds two.
        assertEquals(2, goods(false).size());
        phone.item("lv_goods", 1, "tv_goods_status");
        assertEquals(1, goodsNamed("Dan dan noodles").getShelf_status());

        phone.item("lv_goods", 0, "iv_delete");
        phone.tap("android:id/button1");
        // After Beef noodles is deleted it is gone both from the list and from the server.
        assertEquals(Collections.singletonList("Dan dan noodles"), rows(phone, "lv_goods", "tv_name"));
        assertNull(goodsNamed("Beef noodles"));

        // Opening a good shows the product editor filled with its data.
        phone.item("lv_goods", 0);
        assertTrue(phone.top() instanceof AddProductActivity);
        assertEquals("Dan dan noodles", text(phone, "et_name"));
    }

    @Test
    public void productIsAddedWithItsPhotos() throws Exception {
        Phone phone = openGoods();
        phone.tap("iv_product_add");
        phone.tap("tv_save");
        // Save checks in this order: name, category, cover, price, stock; each gap toasts and
        // stops the save.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        phone.type("et_name", "Green tea");
        phone.tap("tv_save");
        assertEquals("请选择所属分类", ShadowToast.getTextOfLatestToast());
        phone.tap("tv_choose_type");
        phone.type("android:id/numberpicker_input", "Drinks");
        phone.tap("android:id/button1");
        phone.tap("tv_save");
        assertEquals("请上传商品封面图", ShadowToast.getTextOfLatestToast());
        pick(phone, "iv_cover", "goods-3.png");
        phone.tap("tv_save");
        assertEquals("请输入商品价格", ShadowToast.getTextOfLatestToast());
        phone.type("et_price", "8.5");
        phone.tap("tv_save");
        assertEquals("请输入商品库存数量", ShadowToast.getTextOfLatestToast());
        phone.type("et_num", "50");
        pick(phone, "iv_product_detail1", "goods-1.png");
        pick(phone, "iv_product_detail2", "goods-2.png");
        // Save-and-continue keeps the screen open and clears the form for the next product.
        phone.tap("tv_save_continue");
        assertEquals("添加商品成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(phone, "et_name"));

        phone.type("et_name", "Wonton soup");
        phone.tap("tv_choose_type");
        // Accepting the picker unchanged leaves the first category, Noodles, which is why Wonton
        // soup shows in the list.
        phone.tap("android:id/button1");
        pick(phone, "iv_cover", "goods-2.png");
        phone.type("et_price", "12");
        phone.type("et_num", "30");
        phone.tap("tv_save");
        assertTrue(phone.top() instanceof ProductActivity);
        assertEquals(Arrays.asList("Beef noodles", "Dan dan noodles", "Wonton soup"), rows(phone, "lv_goods", "tv_name"));

        GoodsListBean.ShopGoodsBean tea = goodsNamed("Green tea");
        // Drinks is category 2 on the server.
        assertEquals(2, tea.getGoods_shop_category());
        assertEquals(8.5f, tea.getPrice(), 0);
        assertEquals(50, tea.getInventory());
        assertNotNull(tea.getCover());
        assertNotNull(tea.getDetail_img1());
        assertNotNull(tea.getDetail_img2());
    }

    @Test
    public void editingSavesChangesAndKeepsTheDetailPhotos() throws Exception {
        Phone phone = openGoods();
        phone.item("lv_goods", 0);
        assertEquals("修改商品", text(phone, "tv_title"));
        // The price comes back as a float, so 18 shows as "18.0".
        assertEquals("18.0", text(phone, "et_price"));
        assertEquals("Noodles", text(phone, "tv_choose_type"));
        phone.type("et_price", "19.5");
        phone.tap("btn_update");
        assertEquals("修改商品信息成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof ProductActivity);

        GoodsListBean.ShopGoodsBean beef = goodsNamed("Beef noodles");
        assertEquals(19.5f, beef.getPrice(), 0);
        // Editing only the price leaves the three seeded detail photos as they were, each in its
        // own slot.
        assertEquals("goods-2.png", beef.getDetail_img1());
        assertEquals("goods-3.png", beef.getDetail_img2());
        assertEquals("goods-1.png", beef.getDetail_img3());
    }

    @Test
    public void specsAreListedAddedEditedAndDeleted() throws Exception {
        Phone phone = openGoods();
        phone.item("lv_goods", 0);
        phone.tap("tv_goods_spec");
        assertTrue(phone.top() instanceof GoodsSpecActivity);
        phone.tap("tv_sub");
        phone.tap("btn_confirm");
        // Confirming an empty spec keeps the dialog open with its fields shown.
        assertTrue(phone.find("et_spec_name").isShown());
        phone.type("et_spec_name", "Large");
        phone.type("et_spec_price", "22");
        phone.type("et_spec_num", "20");
        phone.tap("btn_confirm");
        phone.tap("tv_sub");
        phone.type("et_spec_name", "Small");
        phone.type("et_spec_price", "16.5");
        phone.type("et_spec_num", "40");
        phone.tap("btn_confirm");
        assertEquals(Arrays.asList("Large", "Small"), rows(phone, "lv", "tv_spec_name"));

        phone.item("lv", 0);
        // Opening a spec prefills the dialog with its values.
        assertEquals("22.0", text(phone, "et_spec_price"));
        phone.type("et_spec_price", "23");
        phone.tap("btn_confirm");
        // Prices are shown as floats with the 元 suffix.
        assertEquals(Arrays.asList("23.0元", "16.5元"), rows(phone, "lv", "tv_spec_price"));
        phone.item("lv", 1, "iv_spec_del");
        assertEquals(Collections.singletonList("Large"), rows(phone, "lv", "tv_spec_name"));

        phone.tap("btn_save");
        // The product screen sums up the saved specs as "Large  ,".
        assertEquals("Large  ,", text(phone, "tv_goods_spec"));
        List<GoodsListBean.ShopGoodsBean.SpeData> specs = goodsNamed("Beef noodles").getSpeData();
        assertEquals(1, specs.size());
        // Only the edited Large spec reaches the server, at 23.
        assertEquals(23f, specs.get(0).getPrice(), 0);
    }

    @Test
    public void newProductIsSavedBeforeItsSpecs() throws Exception {
        Phone phone = openGoods();
        phone.tap("iv_product_add");
        phone.type("et_name", "Fried rice");
        phone.tap("tv_choose_type");
        phone.tap("android:id/button1");
        pick(phone, "iv_cover", "goods-1.png");
        phone.type("et_price", "14");
        phone.type("et_num", "25");
        phone.tap("tv_goods_spec");
        assertTrue(phone.top() instanceof GoodsSpecActivity);
        phone.tap("tv_sub");
        phone.type("et_spec_name", "With egg");
        phone.type("et_spec_price", "16");
        phone.type("et_spec_num", "10");
        phone.tap("btn_confirm");
        // Going back from specs on an unsaved product saves the product, and then its specs, on
        // the server.
        phone.back();

        assertTrue(phone.top() instanceof ProductActivity);
        assertEquals(Arrays.asList("Beef noodles", "Dan dan noodles", "Fried rice"), rows(phone, "lv_goods", "tv_name"));
        assertEquals("With egg", goodsNamed("Fried rice").getSpeData().get(0).getName());
    }
}

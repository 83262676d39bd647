/*
 * Lets staff pick goods for a table, optionally by category and specification, and forwards the
 * chosen items to an order confirmation screen. loadGoods fills shopGoods with the full catalogue
 * and builds a category menu with an "all" entry added at the front. filterByCategory rebuilds
 * displayedGoods from shopGoods, and taps on goods rows index into displayedGoods. Selection is
 * read from the goods beans themselves (isAddCart and num on each bean or spec entry), so
 * updateTotals and collectCartItems both walk shopGoods rather than a separate cart. Totals are
 * recomputed when an UpdateShoppingCartEvent arrives through EventBus while the activity is
 * started.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.GoodsListAdapter;
import com.ixvomex.lzshbusiness.adapter.GoodsListMenuAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.EventBean.UpdateShoppingCartEvent;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.bean.GoodsListCartBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.fragment.GoodsListChooseSpecFrag;
import com.ixvomex.lzshbusiness.fragment.GoodsListShoppingCartFrag;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_table_id)
    TextView tvTableId;
    @BindView(R.id.recycler_menu)
    RecyclerView recyclerMenu;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private GoodsListAdapter goodsAdapter;
    private GoodsListMenuAdapter menuAdapter;
    /**
     * Full list as returned by the server; totals and cart building always walk this list, never
     * the filtered one.
     */
    private ArrayList<GoodsListBean.ShopGoodsBean> shopGoods;
    /**
     * Goods currently shown; its indexes match the goods adapter rows.
     */
    private ArrayList<GoodsListBean.ShopGoodsBean> displayedGoods;
    /**
     * Rebuilt from scratch on each confirm; it must be an ArrayList for
     * putParcelableArrayListExtra.
     */
    private ArrayList<GoodsListCartBean> cartItems;
    /**
     * orderNo and tableId come from the starting intent and are passed on unchanged to
     * ConfirmOrderAct.
     */
    private String orderNo = "";
    private String tableId = "";

    @OnClick({R.id.iv_back, R.id.ll_shopping_cart, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shopping_cart:
                // 购物车
                showShoppingCart();
                break;
            case R.id.btn_confirm:
                // 确定
                collectCartItems();
                // collectCartItems leaves the list empty both when goods have not loaded and when
                // nothing is selected, so both cases show the toast.
                if(cartItems == null || cartItems.size() == 0){
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, ConfirmOrderAct.class);
                    intent.putParcelableArrayListExtra("data", cartItems);
                    intent.putExtra("tableId", tableId);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        tableId = getIntent().getStringExtra("tableId");
        // tableId is substituted into the string resource's format.
        tvTableId.setText(getResources().getString(R.string.str_table_title_str, tableId));

        cartItems = new ArrayList<>();
        // Created before loading so the success callback and filterByCategory can fill it.
        displayedGoods = new ArrayList<>();

        goodsAdapter = new GoodsListAdapter(this);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this));
        recyclerGoods.setAdapter(goodsAdapter);
        // The goods listener uses only index, which points into displayedGoods.
        goodsAdapter.setListener((part, index, data) ->
                onGoodsItemClicked(part, index, data));

        menuAdapter = new GoodsListMenuAdapter(this);
        recyclerMenu.setLayoutManager(new LinearLayoutManager(this));
        recyclerMenu.setAdapter(menuAdapter);
        // The menu listener passes part on as the category id to filter by.
        menuAdapter.setListener((part, index, data) ->
                onMenuItemClicked(part, index, data));

        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_dish;
    }

    private void onGoodsItemClicked(int part, int index, View view){
        // index points into displayedGoods, so it stays correct after filtering: after filtering
        // to category 3, index 0 is the first category-3 item, not shopGoods.get(0).
        showChooseSpec(displayedGoods.get(index));
    }

    private void onMenuItemClicked(int part, int index, View view){
        // part is treated as a category id, where 0 means all goods.
        filterByCategory(part);
    }

    /**
     * EventBus calls this on the main thread for each posted UpdateShoppingCartEvent, but only
     * between register in onStart and unregister in onStop.
     */
    public void onEventMainThread(UpdateShoppingCartEvent event) {
        updateTotals();
    }

    private void updateTotals(){
        float totalPrice = 0;
        int totalCount = 0;
        // A bean with no specs counts by its own price and num when added; otherwise each added
        // spec entry counts. For example, a plain item at 8.0 with num 2 plus a spec at 5.5 with
        // num 1 gives a total of 21.5 and a count of 3.
        for(GoodsListBean.ShopGoodsBean bean: shopGoods){
            if(bean.getSpeData().size() == 0){
                // 没有规格
                if(bean.isAddCart()){
                    totalPrice += bean.getPrice() * bean.getNum();
                    totalCount += bean.getNum();
                }
            } else {
                // 有规格
                for(GoodsListBean.ShopGoodsBean.SpeData speData: bean.getSpeData()){
                    if(speData.isAddCart()){
                        totalPrice += speData.getPrice() * speData.getNum();
                        totalCount += speData.getNum();
                    }
                }
            }
        }
        // The float total is formatted by the string resource's format.
        tvTotalPrice.setText(getResources().getString(R.string.str_total_price_str, totalPrice));
        tvTotalCount.setText(getResources()
                .getString(R.string.str_total_count_str, totalCount));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events posted while stopped do not reach this
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void loadGoods() {
        loadingDialog.show();
        BusinessApi api = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        api.getGoodsList2(map, new ResponseCallback<BaseResponse<GoodsListBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<GoodsListBean>> call,
                                  Response<BaseResponse<GoodsListBean>> response) {
                // Dismissed before the null checks, so the dialog also closes when there is no
                // body or no data.
                loadingDialog.dismiss();
                BaseResponse<GoodsListBean> base = response.body();
                if (base == null || base.getData() == null) {
                    return;
                }
                shopGoods = base.getData().getShopGoods();
                // displayedGoods starts as the full list, matching the preselected "all" category.
                displayedGoods.addAll(shopGoods);
                // The adapter first gets shopGoods itself; later filtering hands it
                // displayedGoods.
                goodsAdapter.setGoods(shopGoods);
                List<GoodsListBean.ShopCategoryBean> categories = base.getData().getShopCategory();
                if (categories == null) {
                    categories = new ArrayList<>();
                }
                // A synthetic "all" category with id 0 is marked clicked and inserted at index 0;
                // filterByCategory treats 0 as every goods item.
                GoodsListBean.ShopCategoryBean category = new GoodsListBean.ShopCategoryBean();
                category.setClick(true);
                category.setId(0);
                category.setName("全部");
                category.setSort(0);
                // add(0) changes the list taken from the response, or the new empty list when
                // there was none.
                categories.add(0, category);
                menuAdapter.setCategories(categories);
            }

            @Override
            public void onError(Call<BaseResponse<GoodsListBean>> call, Throwable t,
                                Response<BaseResponse<GoodsListBean>> response) {
                loadingDialog.dismiss();
            }
        });
    }

    private void showChooseSpec(GoodsListBean.ShopGoodsBean data) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        GoodsListChooseSpecFrag frag = new GoodsListChooseSpecFrag();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        frag.setArguments(bundle);
        // Added over rl_main and pushed on the back stack, so pressing back removes the fragment.
        transaction.add(R.id.rl_main, frag)
                .addToBackStack("0")
                .commit();
    }

    private void showShoppingCart(){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        GoodsListShoppingCartFrag frag = new GoodsListShoppingCartFrag();
        Bundle bundle = new Bundle();
        // The cart fragment receives the whole shopGoods list, not the filtered one.
        bundle.putParcelableArrayList("data", shopGoods);
        frag.setArguments(bundle);
        transaction.add(R.id.rl_main, frag)
                .addToBackStack("0")
                .commit();
    }

    private void filterByCategory(int category){
        // The list is refilled in place, so the adapter keeps the same object after the first
        // filter.
        displayedGoods.clear();
        if(category == 0){
            // 全部
            displayedGoods.addAll(shopGoods);
        } else {
            for(GoodsListBean.ShopGoodsBean bean: shopGoods){
                // Keeps goods whose category field equals the id passed in.
                if(category == bean.getGoods_shop_category()){
                    displayedGoods.add(bean);
                }
            }
        }
        goodsAdapter.setGoods(displayedGoods);
    }

    private void collectCartItems(){
        cartItems.clear();
        // Before goods have loaded there is nothing to collect, and cartItems stays empty.
        if(shopGoods == null) return;
        for(GoodsListBean.ShopGoodsBean bean: shopGoods){
            // A bean marked added becomes a single item even if it has specs; otherwise each added
            // spec becomes its own item. For example, a bean with two added specs yields two cart
            // items that share name, id and cover but each carry their own spec name, spec id,
            // price and num.
            if(bean.isAddCart()){
                cartItems.add(buildCartItem(bean));
            } else {
                for(GoodsListBean.ShopGoodsBean.SpeData speData: bean.getSpeData()){
                    if(speData.isAddCart()){
                        // Starts from the goods fields, then overrides price and num with the
                        // spec's values.
                        GoodsListCartBean specItem = buildCartItem(bean);
                        specItem.setGoodsSpec(speData.getName());
                        specItem.setSpecId(speData.getId());
                        specItem.setPrice(speData.getPrice());
                        specItem.setNum(speData.getNum());
                        cartItems.add(specItem);
                    }
                }
            }
        }
    }

    /**
     * Copies name, num, price, id and cover; the spec fields are left unset for plain goods.
     */
    private GoodsListCartBean buildCartItem(GoodsListBean.ShopGoodsBean bean){
        GoodsListCartBean cartBean = new GoodsListCartBean();
        cartBean.setGoodsName(bean.getName());
        cartBean.setNum(bean.getNum());
        cartBean.setPrice(bean.getPrice());
        cartBean.setId(bean.getId());
        cartBean.setCover(bean.getCover());
        return cartBean;
    }
}

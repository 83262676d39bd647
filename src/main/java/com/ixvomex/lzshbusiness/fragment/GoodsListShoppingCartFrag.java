/*
 * Shows a cart built from the goods list passed in the arguments under "data", lets each line be
 * changed or removed, and sends the cart to the order confirmation screen. Each goods entry yields
 * one plain line if the goods itself is flagged as added, or one line per spec flagged as added.
 * onCartItemAction uses the shared goods and spec ids to write line changes back to the goods.
 * After each change the totals are recomputed and UpdateShoppingCartEvent(true) is posted. Confirm
 * passes cartList plus the table id and order number from the hosting activity's intent, then
 * backs out.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.content.Intent;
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
import butterknife.Unbinder;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.ConfirmOrderAct;
import com.ixvomex.lzshbusiness.adapter.GoodsListShoppingCartAdapter;
import com.ixvomex.lzshbusiness.bean.EventBean.UpdateShoppingCartEvent;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.bean.GoodsListCartBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 购物车页面
 */
public class GoodsListShoppingCartFrag extends BaseFragment {

    Unbinder unbinder2;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_back)
    View viewBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private GoodsListShoppingCartAdapter cartAdapter; // 购物车列表

    /**
     * onCartItemAction treats the adapter position as an index into this list, so its order must
     * match the adapter's rows.
     */
    private ArrayList<GoodsListCartBean> cartList; // 购物车列表
    /**
     * The same objects the cart lines came from; onCartItemAction changes their flags and
     * quantities in place.
     */
    private ArrayList<GoodsListBean.ShopGoodsBean> goodsList; // 商品列表

    @Override
    protected void initData() {
        // 获取传递过来的商品
        if (getArguments() != null) {
            goodsList = getArguments().getParcelableArrayList("data");
            setupRecyclerView();
        }
    }

    /**
     * A goods flagged as added never has its specs read, so it gives plain lines or spec lines,
     * never both. Example: goods A unflagged, with spec s1 added at num 2 and s2 not added, gives
     * one line carrying s1's name, id, price and num 2.
     */
    private void buildCartList() {
        // 遍历商品，生成购物车列表
        cartList = new ArrayList<>();
        for (GoodsListBean.ShopGoodsBean goods : goodsList) {
            if (goods.isAddCart()) {
                // 普通商品
                cartList.add(toCartBean(goods));
            } else {
                // 规格商品，一个商品有多个规格，要单独计算
                for (GoodsListBean.ShopGoodsBean.SpeData spec : goods.getSpeData()) {
                    if (spec.isAddCart()) {
                        // toCartBean copies the goods fields first, then the spec overwrites price
                        // and num; only spec lines get a spec id, and onCartItemAction reads a
                        // spec id of 0 as a plain line.
                        GoodsListCartBean cartBean = toCartBean(goods);
                        // 商品的规格信息
                        cartBean.setGoodsSpec(spec.getName());
                        cartBean.setSpecId(spec.getId());
                        cartBean.setPrice(spec.getPrice());
                        cartBean.setNum(spec.getNum());
                        cartList.add(cartBean);
                    }
                }
            }
        }

        // 合计总数和总价
        updateTotals();

        // 创建购物车列表适配器
        cartAdapter = new GoodsListShoppingCartAdapter(getActivity(), cartList);
    }

    /**
     * 商品转购物车
     */
    private GoodsListCartBean toCartBean(GoodsListBean.ShopGoodsBean goods) {
        // Carries the goods' own quantity and price; for spec lines the caller then overwrites
        // them.
        GoodsListCartBean cartBean = new GoodsListCartBean();
        cartBean.setGoodsName(goods.getName());
        cartBean.setNum(goods.getNum());
        cartBean.setPrice(goods.getPrice());
        cartBean.setId(goods.getId());
        cartBean.setCover(goods.getCover());
        return cartBean;
    }

    private void setupRecyclerView() {
        // goodsList is null when "data" is missing from the arguments, and then no list or adapter
        // is set up.
        if (goodsList == null) {
            Toast.makeText(getContext(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // 生成购物车列表
        buildCartList();
        // 合计总数和总价
        updateTotals();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(cartAdapter);
        // An action of 1 deletes the line; any other action copies the line's quantity back to the
        // goods.
        cartAdapter.setListener((action, position, view) -> onCartItemAction(action, position, view));
    }

    /**
     * Walks every goods entry and acts on the first match only: a line with spec id 0 matches a
     * goods by goods id, and any other line matches a spec by spec id. isProcess comes first in
     * each condition so nothing reads cartList.get(position) again after a removal. Example:
     * deleting position 2 in a 3-line cart leaves 2 lines, where get(2) would throw.
     */
    private void onCartItemAction(int action, int position, View view) {
        // 重新遍历商品列表，找到当前操作的商品，并重置数据状态
        boolean isProcess = true;
        for (GoodsListBean.ShopGoodsBean goods : goodsList) {
            // 普通商品
            if (isProcess && cartList.get(position).getSpecId() == 0 && cartList.get(position).getId() == goods.getId()) {
                if (action == 1) {
                    // 删除操作，记得重置为未添加购物车
                    goods.setAddCart(false);
                    // A removed plain goods goes back to quantity 0, while a removed spec goes
                    // back to 1.
                    goods.setNum(0); // 数量清0
                    cartList.remove(position); // 将item从购物车移除
                } else {
                    // Copies the line's current quantity back to the goods.
                    goods.setNum(cartList.get(position).getNum()); // 更新数量
                }
                isProcess = false; // 已处理
            } else {
                // 遍历规格商品
                for (GoodsListBean.ShopGoodsBean.SpeData spec : goods.getSpeData()) {
                    if (isProcess && spec.getId() == cartList.get(position).getSpecId()) {
                        if (action == 1) {
                            // 删除操作，记得重置为未添加购物车
                            spec.setAddCart(false);
                            // Resets to 1, the smallest quantity the spec chooser allows.
                            spec.setNum(1);
                            cartList.remove(position);
                        } else {
                            spec.setNum(cartList.get(position).getNum());
                        }
                        isProcess = false;
                    }
                }
            }
        }

        // 合计总数和总价
        updateTotals();

        // 发送购物车已更新事件
        EventBus.getDefault().post(new UpdateShoppingCartEvent(true));
    }

    /**
     * Sums price × num as floats over cartList and writes both totals into the text views.
     * Example: lines of 12.5 × 2 and 3 × 1 give a total price of 28.0 and a count of 3.
     */
    private void updateTotals() {
        float totalPrice = 0f;
        int totalCount = 0;
        for (GoodsListCartBean cart : cartList) {
            totalPrice += cart.getPrice() * cart.getNum();
            totalCount += cart.getNum();
        }
        tvTotalPrice.setText(getResources().getString(R.string.str_total_price_str, totalPrice));
        tvTotalCount.setText(getResources().getString(R.string.str_total_count_str, totalCount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_goods_list_shopping_cart;
    }

    @OnClick({R.id.view_back, R.id.btn_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon and the back area both leave the same way.
            case R.id.iv_close:
            case R.id.view_back:
                // 关闭页面
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent(getActivity(), ConfirmOrderAct.class);
                // cartList is null when setupRecyclerView returned early, so the extra then
                // carries null.
                intent.putParcelableArrayListExtra("data", cartList);
                // The order and table come from the intent that opened GoodsListActivity.
                intent.putExtra("tableId", getActivity().getIntent().getStringExtra("tableId"));
                intent.putExtra("orderNo", getActivity().getIntent().getStringExtra("orderNo"));
                startActivity(intent);
                // 关闭页面
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

}

/*
 * Lets the user pick one specification of a goods item passed in the arguments under "data",
 * change its quantity and confirm it into the cart. initData, called by BaseFragment when visible,
 * reads the goods, and showGoods preselects spec 0, fills the tag list and routes tag taps to
 * onSpecSelected. The quantity buttons change the selected SpeData, and updateViews refreshes
 * name, count and price after each change. Confirm marks the chosen spec as added, posts
 * UpdateShoppingCartEvent(false) on the default EventBus and backs out.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.TagAdapter;
import com.ixvomex.lzshbusiness.bean.EventBean.UpdateShoppingCartEvent;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择规格页面
 */
public class GoodsListChooseSpecFrag extends BaseFragment {

    private GoodsListBean.ShopGoodsBean goods;
    /**
     * Index into goods.getSpeData() of the chosen spec; showGoods and onSpecSelected keep it in
     * step with selectedSpec.
     */
    private int specIndex ; //选择的规格标签位置

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.recycler_tag_spec)
    RecyclerView recyclerTagSpec;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_spec)
    TextView tvSpec;


    /**
     * Holds the object returned by goods.getSpeData().get(specIndex); the minus and plus buttons
     * call setNum on it directly.
     */
    private GoodsListBean.ShopGoodsBean.SpeData selectedSpec;

    private void showGoods() {
        specIndex = 0;
        // Requires goods to be non-null with at least one spec, or this call throws.
        selectedSpec = goods.getSpeData().get(0);
        updateViews();
        TagAdapter tagAdapter = new TagAdapter(getContext());
        // Matches the preselection of index 0, so the first tag starts out selected.
        tagAdapter.setFirstSelected(true);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerTagSpec.setLayoutManager(flexboxLayoutManager);
        recyclerTagSpec.setAdapter(tagAdapter);
        tagAdapter.setTags(getSpecNames());
        // The tag position is used directly as the spec index, which holds because getSpecNames
        // builds the names in list order.
        tagAdapter.setListener((action, position, view) -> onSpecSelected(action, position, view));
    }

    /**
     * The parameter shadows the field, hence this.specIndex on the next line.
     */
    private void onSpecSelected(int action, int specIndex, View view) {
        this.specIndex = specIndex;
        selectedSpec = goods.getSpeData().get(specIndex);
        updateViews();
    }

    private List<String> getSpecNames() {
        List<String> specNames = new ArrayList<>();
        for (GoodsListBean.ShopGoodsBean.SpeData speData : goods.getSpeData()) {
            specNames.add(speData.getName());
        }
        return specNames;
    }

    private void updateViews() {
        tvName.setText(goods.getName());
        // Shows the selected spec's quantity, not a goods-wide count, so switching tags shows that
        // spec's own quantity.
        tvNum.setText(String.valueOf(selectedSpec.getNum()));
        tvPrice.setText(getResources().getString(R.string.str_price, selectedSpec.getTotalPrice()));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.iv_minus, R.id.iv_plus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_confirm:
                // selectedSpec is null only if showGoods never ran, which happens when the
                // fragment had no arguments.
                if (selectedSpec == null) {
                    Toast.makeText(getContext(), "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Writes back to the element at specIndex; the quantity comes from selectedSpec,
                // which was last taken from that same index.
                goods.getSpeData().get(specIndex).setAddCart(true); // 加入购物车
                goods.getSpeData().get(specIndex).setNum(selectedSpec.getNum()); // 购买数量

                // The cart screen posts the same event with true, so false marks this post as from
                // the spec chooser.
                EventBus.getDefault().post(new UpdateShoppingCartEvent(false));

                // 然后退出页面
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.iv_minus:
                if (selectedSpec == null) {
                    Toast.makeText(getContext(), "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 数量减1
                if (selectedSpec.getNum() <= 1) return;  // 最小只能选1份
                selectedSpec.setNum(selectedSpec.getNum() - 1);
                updateViews();
                break;
            case R.id.iv_plus:
                if (selectedSpec == null) {
                    Toast.makeText(getContext(), "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 数量加1
                selectedSpec.setNum(selectedSpec.getNum() + 1);
                updateViews();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_goods_list_choose_spec;
    }

    @Override
    protected void initData() {
        // 获取传递过来的商品
        if (getArguments() != null) {
            // A missing "data" entry leaves goods null, and showGoods then throws on the first
            // spec lookup.
            goods = getArguments().getParcelable("data");
            // 展示数据
            showGoods();
        } else {
            Toast.makeText(getContext(), "获取规格失败", Toast.LENGTH_SHORT).show();
        }
    }



}

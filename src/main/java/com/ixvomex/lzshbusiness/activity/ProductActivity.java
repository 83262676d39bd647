/*
 * Shows a shop's goods grouped by category, with a category list on the left and the goods of the
 * selected category on the right, plus two tabs that slide the goods panel out of view and back.
 * loadGoods fetches all categories and goods for the stored shop id, fills the category adapter,
 * picks a category (the first one, or the one whose id was passed in) and copies that category's
 * goods into filteredGoods for the goods adapter. Tapping a category refilters the cached allGoods
 * locally, with no new request. Adding a category, a GoodsAdapter change callback, or returning
 * from AddProductActivity with result 99 all run loadGoods again.
 */
package com.ixvomex.lzshbusiness.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.GoodsAdapter;
import com.ixvomex.lzshbusiness.adapter.GoodsTypeAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api.ShopGoodsApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProductActivity extends BaseActivity implements GoodsAdapter.OnGoodsChangedListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R.id.iv_type_add2)
    ImageView ivTypeAdd2;
    @BindView(R.id.iv_type_add)
    ImageView ivTypeAdd;
    @BindView(R.id.iv_product_add)
    ImageView ivProductAdd;
    @BindView(R.id.lv_type)
    ListView lvType;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    /**
     * Horizontal slide animations for the goods panel rlProduct, built in initData: the in
     * animation brings it into view and the out animation moves it away.
     */
    private Animation inAnimation, outAnimation;
    /**
     * True while the category tab is active and rlProduct is gone. It starts false, so the goods
     * panel is shown at first, and it guards the tab handlers so tapping the active tab does
     * nothing.
     */
    boolean productTabHidden = false;
    private GoodsTypeAdapter categoryAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Goods of the selected category. The same list instance is cleared and refilled on every
     * selection and passed to goodsAdapter, and goods-list positions index into it.
     */
    private ArrayList<GoodsListBean.ShopGoodsBean> filteredGoods;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void initData() {
        tvTitle.setText("商品管理");
        // Moves from one full own width to the right (fromX 1f) to its laid-out place (0).
        // outAnimation below does the reverse, and both keep Y fixed, so the motion is horizontal
        // only.
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);

        outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);

        inAnimation.setDuration(500);
        outAnimation.setDuration(500);

        // -1 makes loadGoods select the first category returned.
        loadGoods(-1);

        categoryAdapter = new GoodsTypeAdapter(this);
        lvType.setAdapter(categoryAdapter);

        goodsAdapter = new GoodsAdapter(this);
        lvGoods.setAdapter(goodsAdapter);

        filteredGoods = new ArrayList<>();

        // Category tap: highlights the row, then rebuilds filteredGoods from the cached allGoods
        // by matching getGoods_shop_category against the tapped category's id. For example, with
        // category ids [3, 7], tapping position 1 keeps only the goods whose category is 7. The
        // name is stored so that a later goods tap can pass it on.
        lvType.setOnItemClickListener((parent, view, position, id) -> {
            categoryAdapter.setSelectedPosition(position);
            categoryAdapter.notifyDataSetChanged();
            filteredGoods.clear();
            int categoryId = categories.get(position).getId();
            selectedCategoryName = categories.get(position).getName();
            if (allGoods != null) {
                for (int i = 0; i < allGoods.size(); i++) {
                    if (allGoods.get(i).getGoods_shop_category() == categoryId) {
                        filteredGoods.add(allGoods.get(i));
                    }
                }
                goodsAdapter.setGoods(filteredGoods);
            }
        });

        // Goods tap: position refers to filteredGoods, because that is the list the goods ListView
        // shows. The tapped good travels as a Parcelable under "goods" and the category name under
        // "strType". Request code 1 lets onActivityResult reload the data when the editor returns.
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allGoods.get(position).getName();
                Bundle bundle = new Bundle();
                bundle.putParcelable("goods",filteredGoods.get(position));
                Intent intent = new Intent(ProductActivity.this, AddProductActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("strType",selectedCategoryName);
                startActivityForResult(intent,1);
            }
        });
    }

    /**
     * Last successful response from loadGoods, kept so that category taps can filter locally.
     * selectedCategoryId and selectedCategoryName hold the current selection.
     */
    private ArrayList<GoodsListBean.ShopCategoryBean> categories;
    private ArrayList<GoodsListBean.ShopGoodsBean> allGoods;
    private int selectedCategoryId;
    private String selectedCategoryName;

    /**
     * Shows the loading dialog and requests the goods list, then replaces the categories and goods
     * and reselects a category. With selectId -1 the first category is chosen. Otherwise the
     * category with that id is chosen, so selectId 7 with ids [3, 7] selects the second one. If no
     * id matches, the previous selection is kept.
     */
    public void loadGoods(final int selectId) {
        loadingDialog.show();
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        // The shop id is the SHOP_ID value that the login flow saved in preferences.
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("shelf_status", "0");
        businessApi.getGoodsList2(map, new ResponseCallback<BaseResponse<GoodsListBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<GoodsListBean>> call, Response<BaseResponse<GoodsListBean>> response) {
                loadingDialog.dismiss();
                BaseResponse<GoodsListBean> dataBaseResponse = response.body();
                // A missing body or missing data ends the call here, after the dialog has been
                // dismissed, so the lists keep their previous contents.
                if (dataBaseResponse == null || dataBaseResponse.getData() == null) {
                    return;
                }
                categories = dataBaseResponse.getData().getShopCategory();
                allGoods = dataBaseResponse.getData().getShopGoods();
                // With no categories the method returns before touching either adapter, so the
                // earlier category and goods views stay on screen.
                if (categories == null || categories.size() == 0) {
                    return;
                }
                categoryAdapter.setCategories(categories);
                // Cleared before refilling so that repeated loads do not add the same goods twice.
                filteredGoods.clear();
                if (selectId == -1) {
                    selectedCategoryName = categories.get(0).getName();
                    selectedCategoryId = categories.get(0).getId();
                }else {
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getId() == selectId) {
                            selectedCategoryId = categories.get(i).getId();
                            selectedCategoryName = categories.get(i).getName();
                        }
                    }
                }
                if (allGoods != null) {
                    for (int i = 0; i < allGoods.size(); i++) {
                        if (allGoods.get(i).getGoods_shop_category() == selectedCategoryId) {
                            filteredGoods.add(allGoods.get(i));
                        }
                    }
                    goodsAdapter.setGoods(filteredGoods);
                }
            }

            @Override
            public void onError(Call<BaseResponse<GoodsListBean>> call, Throwable t, Response<BaseResponse<GoodsListBean>> response) {
                // A failed request only closes the loading dialog and leaves all cached data
                // unchanged.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Routes the clicks bound to this method. tv_type and tv_product switch tabs only when the
     * switch changes state: they swap the tab backgrounds, animate rlProduct out or in, and swap
     * which add icon is shown. tv_product also fades ivTypeAdd2 in over 600 ms.
     */
    @OnClick({R.id.iv_back, R.id.iv_type_add, R.id.iv_product_add, R.id.tv_type, R.id.tv_product, R.id.iv_type_add2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_product_add:
                startActivityForResult(new Intent(this, AddProductActivity.class), 1);
                break;
            case R.id.tv_type:
                if (!productTabHidden) {
                    tvType.setBackgroundResource(R.drawable.bg_goods_left_choose);
                    tvProduct.setBackgroundResource(R.drawable.bg_goods_right_pre);
                    productTabHidden = !productTabHidden;
                    rlProduct.startAnimation(outAnimation);
                    rlProduct.setVisibility(View.GONE);
                    ivTypeAdd.setVisibility(View.VISIBLE);
                    ivTypeAdd2.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_product:
                if (productTabHidden) {
                    tvProduct.setBackgroundResource(R.drawable.bg_goods_right_choose);
                    tvType.setBackgroundResource(R.drawable.bg_goods_left_pre);
                    productTabHidden = !productTabHidden;
                    rlProduct.startAnimation(inAnimation);
                    rlProduct.setVisibility(View.VISIBLE);
                    ivTypeAdd.setVisibility(View.GONE);
                    ivTypeAdd2.setVisibility(View.VISIBLE);
                    ObjectAnimator light_anim = ObjectAnimator.ofFloat(ivTypeAdd2, "alpha", 0f, 1f);
                    light_anim.setDuration(600);
                    light_anim.start();
                }
                break;
            case R.id.iv_type_add2:
                showAddCategoryDialog();
                break;
            // Brings the goods panel back first if it is hidden, then always opens the
            // add-category dialog.
            case R.id.iv_type_add:
                if (productTabHidden) {
                    tvProduct.setBackgroundResource(R.drawable.bg_goods_right_choose);
                    tvType.setBackgroundResource(R.drawable.bg_goods_left_pre);
                    productTabHidden = !productTabHidden;
                    rlProduct.startAnimation(inAnimation);
                    rlProduct.setVisibility(View.VISIBLE);
                    ivTypeAdd.setVisibility(View.GONE);
                    ivTypeAdd2.setVisibility(View.VISIBLE);
                }
                showAddCategoryDialog(); // 弹出弹框
                break;
        }
    }

    /**
     * Reuses the dialog_input_pwd layout, retitled for a category name. The content view is set on
     * the window after show(). Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the
     * AlertDialog window bring up the soft keyboard.
     */
    private void showAddCategoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd, null);
        Button btn = (Button) view.findViewById(R.id.btn_confirm);
        TextView tv = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        EditText et = (EditText) view.findViewById(R.id.et_withdraw_cash_pwd);
        tv1.setText("添加分类");
        et.setHint("请输入分类名称");
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so whitespace-only input counts as empty, shows a toast and
                // keeps the dialog open. A valid name closes the dialog and posts the new category
                // with sort "0". On success the data is reloaded with -1, so the selection resets
                // to the first category.
                String typeName = et.getText().toString().trim();
                if (TextUtils.isEmpty(typeName)) {
                    ToastHelper.showLong(ProductActivity.this, "请输入分类名称");
                } else {
                    dialog.dismiss();
                    ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
                    Map<String, String> map = new HashMap<>();
                    map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
                    map.put("name", typeName);
                    map.put("sort", "0");
                    shopGoodsApi.addShopCategory(map, new ResponseCallback<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            ToastHelper.showLong(ProductActivity.this, "添加成功");
                            loadGoods(-1);
                        }

                        @Override
                        public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                        }
                    });
                }
            }
        });
        // The cancel text only dismisses the dialog. dismissDialog ignores the clicked view.
        tv.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Callback from GoodsAdapter with a category id. Reloading with that id keeps the same
     * category selected after the change.
     */
    @Override
    public void onGoodsChanged(int selectId) {
        loadGoods(selectId);
    }

    /**
     * Only result code 99 for request 1 triggers a reload. The category to reselect comes from the
     * "goodsShopCategory" extra, and if that extra is absent the default -1 selects the first
     * category.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 99 && requestCode == 1) {
            int select_1 = data.getIntExtra("goodsShopCategory",-1);
            loadGoods(select_1);
        }
    }
}

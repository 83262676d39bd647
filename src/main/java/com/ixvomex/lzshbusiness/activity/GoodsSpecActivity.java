/*
 * Lets the user list, add and edit the specifications of one goods item, then returns a text
 * summary of them to the caller. initData reads the goods id from the launching intent and starts
 * loadSpecs, which fills the shared specList, the adapter and the specText summary from the server
 * response. Tapping a list row opens the dialog in edit mode for that spec, and the add control
 * opens it empty. Confirming the dialog validates three fields, sends an add or update request and
 * reloads the list on success. Leaving by back, the back icon or the save button finishes with
 * result code 99 and the summary under "spec".
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.GoodsSpecAdapter;
import com.ixvomex.lzshbusiness.api.ShopGoodsApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.GoodsSpecBean;
import com.ixvomex.lzshbusiness.boothprint.printer.BoothMessageUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsSpecActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView listView;
    private GoodsSpecAdapter specAdapter;
    /**
     * Replaced as a whole by each successful load; list taps index into it by position, so it must
     * match what the adapter shows.
     */
    private List<GoodsSpecBean.GoodsSpecListBean> specList;
    private String goodsId;
    /**
     * Rebuilt from scratch on each successful load, so it reflects only the most recently fetched
     * specs.
     */
    private StringBuffer specText;

    @Override
    protected void initData() {
        goodsId = getIntent().getStringExtra("goodsId");
        // The request runs asynchronously, so the adapter created below is already in place when
        // the callback uses it.
        loadSpecs();
        specAdapter = new GoodsSpecAdapter(this);
        listView.setAdapter(specAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 selects edit mode and passes the tapped spec so the dialog is prefilled
                // with its values.
                showSpecDialog(1, specList.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_spec;
    }

    @OnClick({R.id.iv_back, R.id.tv_sub, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sub:
                showSpecDialog(0, null);
                break;
            case R.id.btn_save:
                // Save and back both go through onBackPressed, so these exits return the same
                // result.
                onBackPressed();
                break;
            case R.id.iv_back:
                Intent pIntent = new Intent();
                pIntent.putExtra("spec", "" + specText);
                // The caller receives result code 99 with the summary on every exit path here;
                // none of them returns a cancelled result.
                setResult(99, pIntent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent pIntent = new Intent();
        pIntent.putExtra("spec", "" + specText);
        setResult(99, pIntent);
        finish();
    }

    public void loadSpecs() {
        // Shown here and dismissed in both callbacks, so the loading dialog closes whether the
        // request succeeds or fails.
        loadingDialog.show();
        ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
        Map<String, String> map = new HashMap<>();
        map.put("", "" + goodsId);
        shopGoodsApi.getGoodsSpec(map, new ResponseCallback<BaseResponse<GoodsSpecBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<GoodsSpecBean>> call, Response<BaseResponse<GoodsSpecBean>> response) {
                // When data is null, the list, the adapter and the summary keep their previous
                // contents.
                if (response.body().getData() != null) {
                    specList = response.body().getData().getGoodsSpecList();
                    specAdapter.setSpecs(specList);
                    specText = new StringBuffer();
                    for (int i = 0; i < specList.size(); i++) {
                        // Each name is followed by two spaces and a comma, so names A and B give
                        // "A  ,B  ," with a trailing separator.
                        specText.append(specList.get(i).getName() + "  ,");
                    }
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Call<BaseResponse<GoodsSpecBean>> call, Throwable t, Response<BaseResponse<GoodsSpecBean>> response) {
                loadingDialog.dismiss();

            }
        });

    }

    /**
     * Type 0 opens an empty dialog for adding a spec. Type 1 fills the name, price and stock
     * fields from listBean for editing, which needs a non-null listBean.
     */
    private void showSpecDialog(int type, GoodsSpecBean.GoodsSpecListBean listBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(GoodsSpecActivity.this, R.style.NoBackGroundDialog);//自定义对话框
        View inflate = LayoutInflater.from(GoodsSpecActivity.this).inflate(R.layout.dialog_add_spec, null);
        Button btnConfirm = (Button) inflate.findViewById(R.id.btn_confirm);
        TextView tvCancle = (TextView) inflate.findViewById(R.id.tv_cancle);
        EditText etName = (EditText) inflate.findViewById(R.id.et_spec_name);
        EditText etPrice = (EditText) inflate.findViewById(R.id.et_spec_price);
        EditText etNum = (EditText) inflate.findViewById(R.id.et_spec_num);
        if (type == 1) {
            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
            tvTitle.setText("");
            etName.setText(listBean.getName());
            etPrice.setText(listBean.getPrice() + "");
            etNum.setText(listBean.getStore() + "");
        }
        Dialog dialog = builder.create();
        dialog.show();
        // The content view is set after show, so the inflated layout replaces the dialog's
        // built-in content.
        dialog.getWindow().setContentView(inflate);
        // Clearing this flag lets the edit texts inside the dialog bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvCancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btnConfirm.setOnClickListener((v) -> {
            submitSpec(etName, etPrice, etNum, dialog, type, listBean, v);
        });
    }

    private void submitSpec(EditText etName, EditText etPrice, EditText etNum, Dialog dialog, int type, GoodsSpecBean.GoodsSpecListBean listBean, View v) {
        String name = etName.getText().toString().trim();
        String price = etPrice.getText().toString().trim();
        String num = etNum.getText().toString().trim();
        // Fields are checked in the order name, price, stock. The first empty one shows a message
        // and returns, which keeps the dialog open for correction.
        if (TextUtils.isEmpty(name)) {
            BoothMessageUtils.showMessage(getApplicationContext(), "");
            return;
        } else if (TextUtils.isEmpty(price)) {
            BoothMessageUtils.showMessage(getApplicationContext(), "");
            return;
        } else if (TextUtils.isEmpty(num)) {
            BoothMessageUtils.showMessage(getApplicationContext(), "");
            return;
        }
        // The dialog closes as soon as the input passes validation, before the server answers.
        dialog.dismiss();
        ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", name);
        map.put("price", price);
        map.put("store", num);
        // Adding attaches the goods id so the new spec belongs to this item; editing instead
        // identifies the existing spec by its own id.
        if (type == 0) {
            map.put("goodsId", goodsId + "");
            shopGoodsApi.addGoodsSpec(map, new ResponseCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    ToastHelper.showLong(GoodsSpecActivity.this, "添加商品规格成功");
                    // Reloading refreshes the list and rebuilds the summary that is returned on
                    // exit.
                    loadSpecs();
                }

                @Override
                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                }
            });

        } else {
            map.put("", listBean.getId() + "");
            shopGoodsApi.updateGoodsSpec2(map, new ResponseCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    ToastHelper.showLong(GoodsSpecActivity.this, "修改商品规格成功");
                    loadSpecs();
                }

                @Override
                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                }
            });

        }

    }

}

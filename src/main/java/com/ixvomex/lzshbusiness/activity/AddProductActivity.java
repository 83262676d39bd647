/*
 * A product create-or-edit screen: when the launching intent carries any extras it loads a "goods"
 * parcelable into the form and switches to update mode, otherwise it starts empty. Each submit
 * button checks the fields in one fixed order, copies them into a string map and sends it through
 * ShopGoodsApi, then reports result code 99 with the category id. Photos picked with the TakePhoto
 * library are compressed and uploaded through ApiService.uploadImg, and the string the server
 * returns is kept as the cover or detail value sent with the product. The shared takePhoto field
 * decides which slot a returning camera or gallery result belongs to, because onActivityResult and
 * onSaveInstanceState always go to that current instance. Permission checks pass through invoke()
 * and onRequestPermissionsResult, which share invokeParam.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.ApiService;
import com.ixvomex.lzshbusiness.api.RetrofitClient;
import com.ixvomex.lzshbusiness.api.ShopGoodsApi;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.CategoryBean;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.LoadingDialog;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implementing TakeResultListener lets the cover-slot TakePhoto instance deliver its results to
 * this activity's own takeSuccess, takeFail and takeCancel. Implementing InvokeListener lets
 * TakePhotoInvocationHandler ask invoke() for permission before running a TakePhoto call.
 */
public class AddProductActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.iv_product_detail1)
    ImageView ivProductDetail1;
    @BindView(R.id.iv_product_detail2)
    ImageView ivProductDetail2;
    @BindView(R.id.iv_product_detail3)
    ImageView ivProductDetail3;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.ll_insert)
    LinearLayout llInsert;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    /**
     * -1 means no category has been chosen, and every submit path refuses to send while it is -1.
     * It is set from the parcelable in edit mode or by the picker, and save-and-continue puts it
     * back to -1.
     */
    private int categoryId = -1;
    /**
     * Stays -1 when adding a product; tv_goods_spec branches on this to decide whether the product
     * must be created before its specs can be edited.
     */
    private int goodsId = -1;
    /**
     * Holds the value the server returned for the uploaded cover, not a local path. It stays null
     * until an upload succeeds or edit mode copies it from the parcelable, and validation needs it
     * to be non-null.
     */
    private String coverUrl;
    /**
     * Detail image values are optional: no check looks at them, and they go into the request map
     * as they are, null included.
     */
    private String detailImg1Url;
    private String detailImg2Url;
    private String detailImg3Url;
    /**
     * These four hold the trimmed text read at click time; each submit path reads them again right
     * before it validates.
     */
    private String productName;
    private String productPrice;
    private String productInventory;
    private String productDesc;
    /**
     * A non-null value here is what puts the screen into edit mode.
     */
    private Bundle extras;
    /**
     * Shared across pick attempts. createTakePhoto(0) reuses whatever instance is stored here, so
     * an instance made for a detail slot keeps receiving results until an upload succeeds or a
     * new photo dialog opens, either of which clears it.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check returns WAIT, so onRequestPermissionsResult can resume that
     * pending TakePhoto call.
     */
    private InvokeParam invokeParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product;
    }

    @Override
    protected void initData() {
        // The add title is set first and is replaced below only when edit-mode extras are present.
        tvTitle.setText("添加商品");
        Intent intent = getIntent();
        extras = intent.getExtras();
        // Any non-null extras bundle counts as edit mode, and this branch then expects both a
        // "goods" parcelable and a "strType" extra holding the category label.
        if (extras != null) {
            // Swaps llInsert for the update button, so in edit mode btn_update is the submit path,
            // and it sends the "id" key.
            llInsert.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.VISIBLE);
            String strType = intent.getStringExtra("strType");
            GoodsListBean.ShopGoodsBean goodsParcelable = extras.getParcelable("goods");
            tvTitle.setText("修改商品");
            etName.setText(goodsParcelable.getName());
            tvChooseType.setText(strType);
            categoryId = goodsParcelable.getGoods_shop_category();
            goodsId = goodsParcelable.getId();
            // Concatenating with "" turns the numeric price and inventory into text for the
            // EditTexts.
            etPrice.setText(goodsParcelable.getPrice() + "");
            etNum.setText(goodsParcelable.getInventory() + "");
            coverUrl = goodsParcelable.getCover();
            // The stored cover value goes to the server's showImg endpoint as the imgFile query
            // parameter. Because coverUrl keeps that same value, an update with no new upload
            // sends the original cover back unchanged.
            Glide.with(this).load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + coverUrl).into(ivCover);
            ArrayList<GoodsListBean.ShopGoodsBean.SpeData> speData = goodsParcelable.getSpeData();
            // Each spec name is followed by two spaces and a comma, so names "Red" and "Large"
            // show as "Red  ,Large  ,". With a null or empty list the label keeps its layout text.
            if (speData != null && speData.size() != 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < speData.size(); i++) {
                    stringBuffer.append(speData.get(i).getName() + "  ,");
                }
                tvGoodsSpec.setText(stringBuffer);

            }
            etDesc.setText(goodsParcelable.getGoods_desc());
            // Copied so that an update sends the existing detail images back unless a new upload
            // replaces one of them.
            detailImg1Url = goodsParcelable.getDetail_img1();
            detailImg2Url = goodsParcelable.getDetail_img2();
            detailImg3Url = goodsParcelable.getDetail_img3();

            Glide.with(this).load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + goodsParcelable.getDetail_img1()).into(ivProductDetail1);
            Glide.with(this).load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + goodsParcelable.getDetail_img2()).into(ivProductDetail2);
            Glide.with(this).load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + goodsParcelable.getDetail_img3()).into(ivProductDetail3);
        }
    }

    /**
     * Butter Knife sends clicks on all listed ids here. The four submit paths (save, spec-first
     * save, save-and-continue, update) check fields in the same order: name, category, cover,
     * price, inventory.
     */
    @OnClick({R.id.tv_save, R.id.iv_back, R.id.tv_save_continue, R.id.iv_cover, R.id.tv_choose_type, R.id.iv_product_detail1, R.id.iv_product_detail2, R.id.iv_product_detail3, R.id.btn_update, R.id.tv_goods_spec})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Only the first failing check shows a toast and the request is skipped. Description
            // and detail images are never required.
            case R.id.tv_save:
                productName = etName.getText().toString().trim();
                productPrice = etPrice.getText().toString().trim();
                productInventory = etNum.getText().toString().trim();
                productDesc = etDesc.getText().toString().trim();
                if (TextUtils.isEmpty(productName)) {
                    ToastHelper.showLong(this, "请输入商品名称");
                } else if (categoryId == -1) {
                    ToastHelper.showLong(this, "请选择所属分类");
                } else if (coverUrl == null) {
                    ToastHelper.showLong(this, "请上传商品封面图");
                } else if (TextUtils.isEmpty(productPrice)) {
                    ToastHelper.showLong(this, "请输入商品价格");
                } else if (TextUtils.isEmpty(productInventory)) {
                    ToastHelper.showLong(this, "请输入商品库存数量");
                } else {
                    // A new ShopGoodsApi is made per request. Every value in the map is a string,
                    // so the category id is turned into text by concatenation.
                    ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
                    Map<String, String> map = new HashMap<>();
                    map.put("name", productName);
                    map.put("price", productPrice);
                    map.put("inventory", productInventory);
                    map.put("goodsShopCategory", categoryId + "");
                    map.put("cover", coverUrl);
                    map.put("goodsDesc", productDesc);
                    map.put("detailImg1", detailImg1Url);
                    map.put("detailImg2", detailImg2Url);
                    map.put("detailImg3", detailImg3Url);
                    // The shop id is read from preferences file "SharePreference_Name" under key
                    // "SHOP_ID", defaulting to "" when missing.
                    map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
                    shopGoodsApi.addGoods(map, new ResponseCallback<BaseResponse<String>>() {
                                @Override
                                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                                    ToastHelper.showLong(AddProductActivity.this, "添加商品成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("goodsShopCategory", categoryId);
                                    setResult(99, intent);
                                    finish();
                                }

                                @Override
                                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                                }
                            }
                    );
                }
                break;
            // An existing product opens the spec screen at once with request code 98, whose reply
            // onActivityResult handles. A new product has no id yet, so it is saved first and the
            // spec screen is opened with the id the add call returns.
            case R.id.tv_goods_spec:
                if (goodsId != -1) {
                    Intent intent = new Intent(this, GoodsSpecActivity.class);
                    intent.putExtra("goodsId", goodsId + "");
                    startActivityForResult(intent, 98);
                } else {
                    productName = etName.getText().toString().trim();
                    productPrice = etPrice.getText().toString().trim();
                    productInventory = etNum.getText().toString().trim();
                    productDesc = etDesc.getText().toString().trim();
                    if (TextUtils.isEmpty(productName)) {
                        ToastHelper.showLong(this, "请输入商品名称");
                    } else if (categoryId == -1) {
                        ToastHelper.showLong(this, "请选择所属分类");
                    } else if (coverUrl == null) {
                        ToastHelper.showLong(this, "请上传商品封面图");
                    } else if (TextUtils.isEmpty(productPrice)) {
                        ToastHelper.showLong(this, "请输入商品价格");
                    } else if (TextUtils.isEmpty(productInventory)) {
                        ToastHelper.showLong(this, "请输入商品库存数量");
                    } else {
                        ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
                        Map<String, String> map = new HashMap<>();
                        map.put("name", productName);
                        map.put("price", productPrice);
                        map.put("inventory", productInventory);
                        map.put("goodsShopCategory", categoryId + "");
                        map.put("cover", coverUrl);
                        map.put("goodsDesc", productDesc);
                        map.put("detailImg1", detailImg1Url);
                        map.put("detailImg2", detailImg2Url);
                        map.put("detailImg3", detailImg3Url);
                        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
                        // Same map as the plain save, but the success path shows no toast and goes
                        // straight to the spec screen.
                        shopGoodsApi.addGoods(map, new ResponseCallback<BaseResponse<String>>() {
                                    @Override
                                    public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                                        // finish() does not stop this method, so the spec screen
                                        // is still started afterwards. Since it uses startActivity
                                        // rather than startActivityForResult, its result never
                                        // comes back to this activity.
                                        Intent intent = new Intent();
                                        intent.putExtra("goodsShopCategory", categoryId);
                                        setResult(99, intent);
                                        finish();
                                        Intent intent1 = new Intent(AddProductActivity.this, GoodsSpecActivity.class);
                                        // The add response's data is taken as the new product id;
                                        // it is turned into text to match the "goodsId" extra the
                                        // other branch sends.
                                        intent1.putExtra("goodsId", response.body().getData() + "");
                                        startActivity(intent1);

                                    }

                                    @Override
                                    public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                                    }
                                }
                        );
                    }

                }
                break;
            // Keeps the screen open after adding so another product can be entered. setResult(99)
            // runs on every success, so a later finish still reports the most recently used
            // category.
            case R.id.tv_save_continue:
                productName = etName.getText().toString().trim();
                productPrice = etPrice.getText().toString().trim();
                productInventory = etNum.getText().toString().trim();
                productDesc = etDesc.getText().toString().trim();
                if (TextUtils.isEmpty(productName)) {
                    ToastHelper.showLong(this, "请输入商品名称");
                } else if (categoryId == -1) {
                    ToastHelper.showLong(this, "请选择所属分类");
                } else if (coverUrl == null) {
                    ToastHelper.showLong(this, "请上传商品封面图");
                } else if (TextUtils.isEmpty(productPrice)) {
                    ToastHelper.showLong(this, "请输入商品价格");
                } else if (TextUtils.isEmpty(productInventory)) {
                    ToastHelper.showLong(this, "请输入商品库存数量");
                } else {
                    ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
                    Map<String, String> map = new HashMap<>();
                    map.put("name", productName);
                    map.put("price", productPrice);
                    map.put("inventory", productInventory);
                    map.put("goodsShopCategory", categoryId + "");
                    map.put("cover", coverUrl);
                    map.put("goodsDesc", productDesc);
                    map.put("detailImg1", detailImg1Url);
                    map.put("detailImg2", detailImg2Url);
                    map.put("detailImg3", detailImg3Url);
                    map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
                    shopGoodsApi.addGoods(map, new ResponseCallback<BaseResponse<String>>() {
                                @Override
                                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                                    ToastHelper.showLong(AddProductActivity.this, "添加商品成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("goodsShopCategory", categoryId);
                                    setResult(99, intent);
                                    // Only the text fields and stored values are reset here. The
                                    // category label, image views, goodsId and spec label keep
                                    // their current content, but validation will still require a
                                    // new category and cover.
                                    etName.setText("");
                                    etPrice.setText("");
                                    etNum.setText("");
                                    etDesc.setText("");
                                    categoryId = -1;
                                    coverUrl = null;
                                    productDesc = null;
                                    detailImg1Url = null;
                                    detailImg2Url = null;
                                    detailImg3Url = null;
                                }

                                @Override
                                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                                }
                            }
                    );
                }
                break;
            case R.id.tv_choose_type:
                //隐藏软盘
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        inputManager.hideSoftInputFromWindow(AddProductActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                showCategoryPicker();
                break;
            case R.id.iv_cover:
                // Slot numbers are the same in showPhotoDialog, createTakePhoto and uploadImage: 0
                // cover, 1 to 3 detail images.
                showPhotoDialog(0);
                break;
            case R.id.iv_product_detail1:
                showPhotoDialog(1);
                break;
            case R.id.iv_product_detail2:
                showPhotoDialog(2);
                break;
            case R.id.iv_product_detail3:
                showPhotoDialog(3);
                break;
            // Same checks as the add paths, but the map carries "id" instead of "shopId" and goes
            // to updateGoods2.
            case R.id.btn_update:
                productName = etName.getText().toString().trim();
                productPrice = etPrice.getText().toString().trim();
                productInventory = etNum.getText().toString().trim();
                productDesc = etDesc.getText().toString().trim();
                if (TextUtils.isEmpty(productName)) {
                    ToastHelper.showLong(this, "请输入商品名称");
                } else if (categoryId == -1) {
                    ToastHelper.showLong(this, "请选择所属分类");
                } else if (coverUrl == null) {
                    ToastHelper.showLong(this, "请上传商品封面图");
                } else if (TextUtils.isEmpty(productPrice)) {
                    ToastHelper.showLong(this, "请输入商品价格");
                } else if (TextUtils.isEmpty(productInventory)) {
                    ToastHelper.showLong(this, "请输入商品库存数量");
                } else {
                    ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
                    Map<String, String> map = new HashMap<>();
                    map.put("name", productName);
                    map.put("price", productPrice);
                    map.put("inventory", productInventory);
                    map.put("goodsShopCategory", categoryId + "");
                    map.put("cover", coverUrl);
                    map.put("goodsDesc", productDesc);
                    map.put("detailImg1", detailImg1Url);
                    map.put("detailImg2", detailImg2Url);
                    map.put("detailImg3", detailImg3Url);
                    // goodsId comes from the parcelable in initData; this button is shown only in
                    // that mode.
                    map.put("id", goodsId + "");
                    shopGoodsApi.updateGoods2(map, new ResponseCallback<BaseResponse<String>>() {
                                @Override
                                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                                    ToastHelper.showLong(AddProductActivity.this, "修改商品信息成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("goodsShopCategory", categoryId);
                                    setResult(99, intent);
                                    finish();
                                }

                                @Override
                                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                                }
                            }
                    );
                }

                break;
        }
    }

    /**
     * Fetches the shop's categories on every tap, so the picker always shows the server's current
     * list. The picker opens only after the request succeeds.
     */
    private void showCategoryPicker() {
        ShopGoodsApi goodsApi = new ShopGoodsApi();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        goodsApi.getShopCategoryInfo2(stringStringMap, new ResponseCallback<BaseResponse<List<CategoryBean>>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<List<CategoryBean>>> call, Response<BaseResponse<List<CategoryBean>>> response) {
                        // The body is used without a null check. A null or empty category list
                        // shows nothing and leaves the current selection as it is.
                        final List<CategoryBean> categories = response.body().getData();
                        if (null != categories && categories.size() != 0) {
                            //条件选择器
                            OptionsPickerView pvOptions = new OptionsPickerBuilder(AddProductActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // options1 is the selected row index, which points into the
                                    // same list given to setPicker, so the id and the label always
                                    // come from one entry.
                                    categoryId = categories.get(options1).getId();
                                    tvChooseType.setText(categories.get(options1).getName());
                                }
                            }).setSubmitColor(Color.RED).setCancelColor(Color.RED).build();
                            //选项1 显示信息
                            pvOptions.setPicker(categories);
                            pvOptions.show();
                        }
                    }

                    @Override
                    public void onError(Call<BaseResponse<List<CategoryBean>>> call, Throwable t, Response<BaseResponse<List<CategoryBean>>> response) {

                    }
                }
        );
    }


    /**
     * Uploads the compressed image and, on success, shows the local file in the view for slot type
     * while storing the server's returned string in the matching field. The loading dialog is
     * dismissed on both success and error.
     */
    private void uploadImage(final File file, final int type) {
        final LoadingDialog loadingDialog = new LoadingDialog(this, "上传中...请稍后");
        loadingDialog.show();
        // The part is always labelled "image/jpg" and sent as form field "file" with the file's
        // own name.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        HashMap<String, String> tokenMap = new HashMap<>();
        // The server gets "type" "0" for the cover and "1" for any of the three detail slots.
        if (type == 0) {
            tokenMap.put("type", "0");
        } else {
            tokenMap.put("type", "1");
        }
        Call<BaseResponse> call = api.uploadImg(photo, tokenMap);
        call.enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                switch (type) {
                    case 0:
                        Glide.with(AddProductActivity.this).load(file).into(ivCover);
                        coverUrl = (String) response.body().getData();
                        // Clearing takePhoto after a successful upload means the next
                        // createTakePhoto(0), for example from onActivityResult, builds a fresh
                        // instance that reports to this activity, which is the cover slot.
                        takePhoto = null;
                        loadingDialog.dismiss();
                        break;
                    case 1:
                        Glide.with(AddProductActivity.this).load(file).into(ivProductDetail1);
                        detailImg1Url = (String) response.body().getData();
                        takePhoto = null;
                        loadingDialog.dismiss();
                        break;
                    case 2:
                        Glide.with(AddProductActivity.this).load(file).into(ivProductDetail2);
                        detailImg2Url = (String) response.body().getData();
                        takePhoto = null;
                        loadingDialog.dismiss();
                        break;
                    case 3:
                        Glide.with(AddProductActivity.this).load(file).into(ivProductDetail3);
                        detailImg3Url = (String) response.body().getData();
                        takePhoto = null;
                        loadingDialog.dismiss();
                        break;
                }
            }

            @Override
            public void onError(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Opens a bottom sheet offering camera, album or cancel for one image slot. Clearing takePhoto
     * first stops an instance left over from an earlier slot from being reused by
     * createTakePhoto(0) when the cover is picked.
     */
    private void showPhotoDialog(final int type) {
        takePhoto = null;
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        TextView tvTakePhoto = dialogView.findViewById(R.id.tv_take_photo);
        TextView tvPhotoAlbum = dialogView.findViewById(R.id.tv_photo_album);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvTakePhoto.setOnClickListener(view -> {
            takePhoto = createTakePhoto(type);
            configureCompress(takePhoto);
            configureOptions(takePhoto);
            // Crop output is set only through setOutputX, and setWithOwnCrop(false) is passed as
            // it stands.
            CropOptions cropOptions = new CropOptions.Builder().setOutputX(1).setOutputX(1).setWithOwnCrop(false).create();
            // Capture target is the external storage root plus the package name and current
            // milliseconds, joined without a separator, giving something like
            // "com.ixvomex.lzshbusiness123456.png".
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + getPackageName() + new Date().getTime() + ".png");
            Uri uri = Uri.fromFile(file);
            // Camera capture with crop ends in onActivityResult, which hands the result to this
            // same takePhoto instance so its listener uploads to the chosen slot.
            takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
            dialog.dismiss();
        });
        tvPhotoAlbum.setOnClickListener(view -> {
            takePhoto = createTakePhoto(type);
            configureCompress(takePhoto);
            configureOptions(takePhoto);
            // Gallery picks return through onActivityResult the same way; compression and options
            // must be configured before this call to apply to the result.
            takePhoto.onPickFromGallery();
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void configureCompress(TakePhoto takePhoto) {
        // The size limit is 1024 * 1024 = 1,048,576, with a pixel limit of 800.
        // enableReserveRaw(true) is set so the original file is kept alongside the compressed one.
        int maxSize = 1024 * 1024;
        int width = 800;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(true)
                .create();
        // The uploads read getCompressPath(), so this compression setup is what makes that path
        // available to takeSuccess.
        takePhoto.onEnableCompress(config, false);
    }

    private void configureOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // setCorrectImage(true) is the only option set; the built options replace any options the
        // instance had before.
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Returns the TakePhoto used for a slot. Slot 0 reuses whatever instance is stored, even one
     * built for a detail slot, and creates an activity-bound one only if none exists. Slots 1 to 3
     * always build a new instance whose listener uploads to that slot. Any other value returns the
     * field unchanged. Each instance is wrapped by TakePhotoInvocationHandler so its
     * permission-needing calls go through invoke().
     */
    public TakePhoto createTakePhoto(int type) {
        switch (type) {
            case 0:
                if (takePhoto == null) {
                    takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
                }
                break;
            case 1:
                takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, new TakePhoto.TakeResultListener() {
                    @Override
                    public void takeSuccess(TResult result) {
                        // An empty compress path is handled as a failed pick: a toast is shown and
                        // nothing is uploaded.
                        if (!TextUtils.isEmpty(result.getImage().getCompressPath())) {
                            Log.i("BusinessComeon", "takeSuccess：" + result.getImage().getCompressPath());
                            File file = new File(result.getImage().getCompressPath());
                            uploadImage(file, 1);
                        } else {
                            Toast.makeText(AddProductActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void takeFail(TResult result, String msg) {
                        Log.i("BusinessComeon", "takeFail:" + msg);
                        Toast.makeText(AddProductActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void takeCancel() {
                        // Cancelling only logs; the slot's stored value and image stay as they
                        // were.
                        Log.i("BusinessComeon", getResources().getString(R.string.msg_operation_canceled));
                    }
                }));
                break;
            case 2:
                takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, new TakePhoto.TakeResultListener() {
                    @Override
                    public void takeSuccess(TResult result) {
                        if (!TextUtils.isEmpty(result.getImage().getCompressPath())) {
                            Log.i("BusinessComeon", "takeSuccess：" + result.getImage().getCompressPath());
                            File file = new File(result.getImage().getCompressPath());
                            uploadImage(file, 2);
                        } else {
                            Toast.makeText(AddProductActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void takeFail(TResult result, String msg) {
                        Log.i("BusinessComeon", "takeFail:" + msg);
                        Toast.makeText(AddProductActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void takeCancel() {
                        Log.i("BusinessComeon", getResources().getString(R.string.msg_operation_canceled));
                    }
                }));
                break;
            case 3:
                takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, new TakePhoto.TakeResultListener() {
                    @Override
                    public void takeSuccess(TResult result) {
                        if (!TextUtils.isEmpty(result.getImage().getCompressPath())) {
                            Log.i("BusinessComeon", "takeSuccess：" + result.getImage().getCompressPath());
                            File file = new File(result.getImage().getCompressPath());
                            uploadImage(file, 3);
                        } else {
                            Toast.makeText(AddProductActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void takeFail(TResult result, String msg) {
                        Log.i("BusinessComeon", "takeFail:" + msg);
                        Toast.makeText(AddProductActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void takeCancel() {
                        Log.i("BusinessComeon", getResources().getString(R.string.msg_operation_canceled));
                    }
                }));
                break;
        }
        return takePhoto;
    }

    /**
     * 获取拍摄成功图片
     *
     * @param result 拍摄的结果
     */
    @Override
    public void takeSuccess(TResult result) {
        if (!TextUtils.isEmpty(result.getImage().getCompressPath())) {
            Log.i("BusinessComeon", "takeSuccess：" + result.getImage().getCompressPath());
            File file = new File(result.getImage().getCompressPath());
            uploadImage(file, 0);
        } else {
            Toast.makeText(AddProductActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Unlike the detail-slot listeners, this one only shows the toast and logs nothing.
        Toast.makeText(AddProductActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancelling a cover pick leaves coverUrl and the cover image unchanged.
     */
    @Override
    public void takeCancel() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The TakePhoto state is saved before super, and createTakePhoto(0) builds an
        // activity-bound instance if none is stored, so this call never receives null.
        createTakePhoto(0).onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Only request 98 with result 99 is taken as a reply from the spec screen. A null or empty
        // "spec" extra puts back the default label, while a null intent leaves the label
        // unchanged.
        if (resultCode == 99 && requestCode == 98) {
            if (result != null) {
                String spec = result.getStringExtra("spec");
                if (spec != null && !"".equals(spec)) {
                    tvGoodsSpec.setText(spec);
                } else {
                    tvGoodsSpec.setText("添加商品规格");
                }
            }

        } else {
            // Every other result, camera, gallery and crop included, goes to the current TakePhoto
            // instance so its listener gets the image. If takePhoto was cleared, a new cover-bound
            // instance receives it.
            createTakePhoto(0).onActivityResult(requestCode, resultCode, result);
        }
        // super runs last in both branches.
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission
                (TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}

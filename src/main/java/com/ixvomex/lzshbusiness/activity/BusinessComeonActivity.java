/*
 * Collects a shop's registration details (name, uploaded icon, two-level category, address with
 * coordinates, contact person and phone) and hands them to BusConfirmActivity once every field is
 * filled. The icon goes through one TakePhoto instance, by camera with crop or by gallery,
 * compressed either way; takeSuccess uploads the file and keeps the returned URL in iconUrl, which
 * the next button requires. The category popup is built once, while loadShopTypes refills its
 * level-one list on every tap of the category text. The location icon opens AboutActivity with
 * request 99, and its result fills the address and coordinates. Permission checks pass through
 * invoke and onRequestPermissionsResult, which share invokeParam.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.ShopSubTypeAdapter;
import com.ixvomex.lzshbusiness.adapter.ShopTypeAdapter;
import com.ixvomex.lzshbusiness.api.ApiService;
import com.ixvomex.lzshbusiness.api.RetrofitClient;
import com.ixvomex.lzshbusiness.api.ShopGoodsApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShopType1;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.LoadingDialog;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * Implements TakeResultListener so takeSuccess, takeFail and takeCancel receive picked images, and
 * InvokeListener so the handler bound in getTakePhoto can route permission checks through invoke.
 */
public class BusinessComeonActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_next)
    Button btNext;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_shopname)
    EditText etShopName;
    @BindView(R.id.iv_shopicon)
    ImageView ivShopIcon;

    @BindView(R.id.tv_shop_type)
    TextView tvShopType;

    @BindView(R.id.et_shop_addr)
    TextView etShopAddr;

    @BindView(R.id.et_linkman)
    EditText etLinkMan;

    @BindView(R.id.et_linkmannum)
    EditText etLinkManNum;

    @BindView(R.id.iv_location)
    ImageView ivLocation;

    /**
     * Created lazily by getTakePhoto; go through that method so the same bound instance receives
     * onSaveInstanceState and onActivityResult.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only when invoke reports WAIT, then handed to PermissionManager once the user answers
     * the permission request.
     */
    private InvokeParam invokeParam;

    /**
     * Set from the upload response; stays null until an upload succeeds, and the next button
     * refuses to continue while it is empty.
     */
    private String iconUrl;

    //****从地图获取到的信息****
    private String address;

    //****自定义选择店铺分类******
    private ArrayList<ShopType1> shopTypes;
    private ArrayList<ShopType1.XiaofenleiBean> subShopTypes;
    private ShopTypeAdapter levelOneAdapter;
    private ShopSubTypeAdapter levelTwoAdapter;

    /**
     * -1 means not chosen; the next button blocks submission while either id is still -1.
     */
    private int shopTypeId = -1;                //分类编号
    private int subShopTypeId = -1;             //次分类
    /**
     * Empty means not chosen; the popup's confirm button checks these names, while the next button
     * checks the ids.
     */
    private String shopTypeName = "";           //分类名称
    private String subShopTypeName = "";        //次分类名称

    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation slideAnimation;

    /**
     * Stay 0.0 until a request-99 result arrives, and are still sent as strings, e.g. "0.0", if no
     * location was picked.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;


    @Override
    protected void initData() {
        tvTitle.setText("店铺入驻");

        levelOneAdapter = new ShopTypeAdapter(this);
        levelTwoAdapter = new ShopSubTypeAdapter(this);

        // Prefills the form from the values stored under the same keys on the last successful
        // submit; appending "" turns each returned value into a String for setText.
        etShopName.setText(PreferenceUtils.getValue("","SHOP_NAME","SP_SHOP_INFO")+"");
        etShopAddr.setText(PreferenceUtils.getValue("","SHOP_ADDR","SP_SHOP_INFO")+"");
        etLinkMan.setText(PreferenceUtils.getValue("","SHOP_LINK_MAN","SP_SHOP_INFO")+"");
        etLinkManNum.setText(PreferenceUtils.getValue("","SHOP_LINK_MAN_NUM","SP_SHOP_INFO")+"");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_businesscomeon;
    }

    /**
     * Single handler for five views; the binding class attaches each of them to this method.
     */
    @OnClick({R.id.btn_next, R.id.iv_back, R.id.iv_shopicon, R.id.iv_location, R.id.tv_shop_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                String shopName = etShopName.getText().toString().trim();
                String shopAddr = etShopAddr.getText().toString().trim();
                String linkMan = etLinkMan.getText().toString().trim();
                String linkManNum = etLinkManNum.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure with one toast; with
                // an empty name and no icon, only the name message appears.
                if (TextUtils.isEmpty(shopName)) {
                    ToastHelper.showLong(this, "店铺名称不能为空");
                } else if (TextUtils.isEmpty(iconUrl)) {
                    ToastHelper.showLong(this, "请上传店铺头像");
                } else if ((shopTypeId == -1) || (subShopTypeId == -1)) {
                    ToastHelper.showLong(this, "请选择店铺分类");
                } else if (TextUtils.isEmpty(shopAddr)) {
                    ToastHelper.showLong(this, "请填写店铺地址");
                } else if (TextUtils.isEmpty(linkMan)) {
                    ToastHelper.showLong(this, "请填写联系人");
                } else if (TextUtils.isEmpty(linkManNum)) {
                    ToastHelper.showLong(this, "请填写联系人电话");
                } else {
                    Intent intent = new Intent(this, BusConfirmActivity.class);
                    intent.putExtra("shopname", shopName);
                    intent.putExtra("shopIconUrl", iconUrl);
                    // Both ids go as one comma-joined string, e.g. ids 3 and 12 give "3,12".
                    intent.putExtra("shoptype", shopTypeId + "," + subShopTypeId);
                    intent.putExtra("addr", shopAddr);
                    intent.putExtra("linkman", linkMan);
                    intent.putExtra("linkmanNum", linkManNum);
                    intent.putExtra("longitude", longitude + "");
                    intent.putExtra("latitude", latitude + "");

                    // Saved only after every check passes, so an incomplete form never overwrites
                    // the stored values.
                    PreferenceUtils.putValue(shopName,"SHOP_NAME","SP_SHOP_INFO");
                    PreferenceUtils.putValue(shopAddr,"SHOP_ADDR","SP_SHOP_INFO");
                    PreferenceUtils.putValue(linkMan,"SHOP_LINK_MAN","SP_SHOP_INFO");
                    PreferenceUtils.putValue(linkManNum,"SHOP_LINK_MAN_NUM","SP_SHOP_INFO");

                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shopicon:  //上传头像
                showIconDialog();
                break;
            case R.id.iv_location:  //地图选取
                // Request code 99 is the one onActivityResult matches to read the location extras.
                startActivityForResult(new Intent(this, AboutActivity.class), 99);
                break;
            case R.id.tv_shop_type: //选择店铺分类
                // Popup appears first, then the list is fetched; the level-one adapter updates
                // when the asynchronous response arrives, and every tap fetches again.
                showShopTypePopup();
                loadShopTypes();
                break;
        }
    }

    /**
     * 底部弹出拍照（相册）对话框
     */
    private void showIconDialog() {
        // The dialog is passed to each handler so picking an option or cancelling closes the
        // sheet.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        TextView tvPhoto = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView tvAlbum = (TextView) view.findViewById(R.id.tv_photo_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // 监听拍照
        tvPhoto.setOnClickListener(v -> {
            takePhotoWithCamera(dialog,v);
        });
        // 监听从相册中选择
        tvAlbum.setOnClickListener(v -> pickFromAlbum(dialog,v));
        // 监听取消按钮
        tvCancel.setOnClickListener(v -> dismissDialog(dialog,v));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 拍照取图片
     */
    private void takePhotoWithCamera(BottomSheetDialog dialog, View view) {
        // Compression and options are set on the shared instance before each pick, so both paths
        // use the same settings.
        takePhoto = getTakePhoto();

        configCompress(takePhoto);
        configTakePhotoOptions(takePhoto);

        // Capture target in the external storage root, named from the package name plus the
        // current time in milliseconds, so each capture gets a fresh file.
        File file = new File(Environment.getExternalStorageDirectory(), getPackageName() + new Date().getTime() + ".png");
        Uri imageUri = Uri.fromFile(file);

        CropOptions cropOptions = new CropOptions.Builder().setOutputX(1).setOutputX(1).setWithOwnCrop(false).create();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
        dialog.dismiss();
    }

    /**
     * 从相册中选择
     */
    private void pickFromAlbum(BottomSheetDialog dialog, View view) {
        takePhoto = getTakePhoto();

        configCompress(takePhoto);
        configTakePhotoOptions(takePhoto);

        // Gallery path has no crop, unlike the camera path; both deliver through takeSuccess or
        // takeFail.
        takePhoto.onPickFromGallery();
        dialog.dismiss();
    }

    /**
     * 取消
     */
    private static void dismissDialog(BottomSheetDialog dialog, View view) {
        // Only closes the sheet; no TakePhoto call is made.
        dialog.dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // TakePhoto stores its pending state before the activity state is saved, so a capture that
        // outlives the activity can still deliver its result.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first, whatever its code; only request 99 with RESULT_OK
        // is read here, with coordinates defaulting to 0 when the extras are absent.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            longitude = data.getDoubleExtra("longitude", 0);
            latitude = data.getDoubleExtra("latitude", 0);
            address = data.getStringExtra("address");
            etShopAddr.setText(address);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result to a permission type; handlePermissionsResult uses the
        // invokeParam saved in invoke to resume or report the pending pick.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in the invocation handler so calls on the returned proxy pass
            // through this activity's invoke for permission checks.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 压缩配置
     */
    private void configCompress(TakePhoto takePhoto) {
        // Caps output at 1024 * 1024 = 1,048,576 bytes; max pixel takes the larger of width and
        // height, 800 here since both are equal.
        int maxSize = 1024 * 1024;
        int width = 800;
        int height = 800;
        CompressConfig config;

        config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 拍照配置
     */
    private void configTakePhotoOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is used; when it is empty the result is treated like takeFail
        // with the same toast.
        if (!TextUtils.isEmpty(result.getImage().getCompressPath())) {
            File file = new File(result.getImage().getCompressPath());
            uploadIcon(file);
        } else {
            Toast.makeText(this, "获取照片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "获取照片失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is pending, so the parameter is kept for
        // onRequestPermissionsResult; other types return without storing it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 上传图片
     */
    private void uploadIcon(final File file) {
        // The loading dialog stays up until either callback closes it.
        final LoadingDialog loadingDialog = new LoadingDialog(this, "上传中...请稍后");
        loadingDialog.show();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // File is sent as a multipart part named "file" with type image/jpg, whatever its real
        // extension.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        service.uploadUserHead(body).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Preview loads the local file, while iconUrl takes the response data cast to
                // String.
                Glide.with(BusinessComeonActivity.this).load(file).into(ivShopIcon);
                iconUrl = (String) response.body().getData();
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {
                // On error only the dialog closes; iconUrl keeps any earlier value, so a previous
                // successful upload still counts.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 加载店铺分类信息
     */
    public void loadShopTypes() {
        ShopGoodsApi api = new ShopGoodsApi();
        // On success the list is kept in shopTypes, where the level-one click handler looks up
        // items by position; on error nothing changes.
        api.getShopTypeList(null, new ResponseCallback<BaseResponse<List<ShopType1>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ShopType1>>> call, Response<BaseResponse<List<ShopType1>>> response) {
                BaseResponse<List<ShopType1>> data = response.body();
                if (data != null) {
                    // Both body and data must be present; otherwise the previously loaded list
                    // stays.
                    if (data.getData() != null) {
                        shopTypes = ((ArrayList<ShopType1>) data.getData());
                        levelOneAdapter.setItems(data.getData());
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<ShopType1>>> call, Throwable t, Response<BaseResponse<List<ShopType1>>> response) {

            }
        });
    }

    /**
     * 显示店铺分类
     */
    public void showShopTypePopup() {
        // Built once; later calls reuse the popup, its listeners and the current selections.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.item_shop_type, null);
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Slides the content up from one parent height below its place, accelerating over 200
            // ms.
            slideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
            slideAnimation.setInterpolator(new AccelerateInterpolator());
            slideAnimation.setDuration(200);

            popupView.findViewById(R.id.tv_back).setOnClickListener(v -> dismissPopup(v));
            popupView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the two names joined by "-", e.g. "A" and "B" give "A-B", and closes
                    // only when both levels are chosen.
                    if (TextUtils.isEmpty(shopTypeName)) {
                        ToastHelper.showLong(BusinessComeonActivity.this, "请选择大分类");
                    } else if (TextUtils.isEmpty(subShopTypeName)) {
                        ToastHelper.showLong(BusinessComeonActivity.this, "请选择小分类");
                    } else {
                        tvShopType.setText(shopTypeName + "-" + subShopTypeName);
                        popupWindow.dismiss();
                    }
                }
            });

            //1、大分类列表
            ListView listViewOne = (ListView) popupView.findViewById(R.id.lv_shop_type_level1);
            listViewOne.setAdapter(levelOneAdapter);

            //2、小分类列表
            ListView listViewTwo = (ListView) popupView.findViewById(R.id.lv_shop_type_level2);
            listViewTwo.setAdapter(levelTwoAdapter);

            //大分类点击事件
            listViewOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A new level-one pick replaces the level-two items and clears the level-two
                    // selection, id and name, so confirm needs a fresh level-two pick.
                    levelOneAdapter.setSelectedPosition(position);
                    subShopTypes = (ArrayList<ShopType1.XiaofenleiBean>) shopTypes.get(position).getXiaofenlei();
                    levelTwoAdapter.setItems(subShopTypes);
                    levelTwoAdapter.setSelectedPosition(-1);

                    subShopTypeName = "";
                    subShopTypeId = -1;

                    shopTypeId = shopTypes.get(position).getId();
                    shopTypeName = shopTypes.get(position).getNAME();
                }
            });
            //小分类选择
            listViewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes subShopTypes, which only a level-one click fills, so the
                    // second list is empty until one is made.
                    levelTwoAdapter.setSelectedPosition(position);

                    subShopTypeId = subShopTypes.get(position).getId();
                    subShopTypeName = subShopTypes.get(position).getNAME();
                }
            });
        }
        // A showing popup is closed first so it can be shown again at the bottom of the window
        // holding the next button.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //弹出菜单
        popupWindow.showAtLocation((View) findViewById(R.id.btn_next), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Animation restarts on every show.
        popupView.startAnimation(slideAnimation);
    }

    /**
     * 隐藏分类选择
     */
    private void dismissPopup(View view) {
        // Closes without touching the chosen ids or names.
        popupWindow.dismiss();
    }
}

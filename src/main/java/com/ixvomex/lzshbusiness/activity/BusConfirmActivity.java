/*
 * Collects a merchant's legal-person details and document photos, then submits them together with
 * the shop details passed in through the launching Intent. Tapping an image slot opens a bottom
 * sheet, and the camera or gallery choice builds a TakePhoto instance through
 * createTakePhoto(index). That instance's listener calls uploadImage with the same index, and a
 * successful upload stores the returned URL in the slot's field and shows the local file in the
 * slot's view. A successful SMS code request stores verCodeToken, which submission requires. The
 * takePhoto field is shared with onActivityResult and onSaveInstanceState, so the instance that
 * started a pick must still be in it when the result arrives.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.ApiService;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api.RetrofitClient;
import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.ButtonCountDownTimer;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.LoadingDialog;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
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
 * 商户资质认证
 */
public class BusConfirmActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_code)
    EditText etIdCard;
    @BindView(R.id.iv_idcard_front)
    ImageView ivIDcardFront;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIDcardBack;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_company_code)
    EditText etCompanyCode;
    @BindView(R.id.et_verification_code)
    EditText etVerCode;
    @BindView(R.id.bt_vercode)
    Button btnVerCode;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.btn_summit)
    Button btSummit;
    @BindView(R.id.iv_other_card)
    ImageView ivOtherCard;
    @BindView(R.id.iv_other_card2)
    ImageView ivOtherCard2;

    /**
     * Holds the instance for the pick in progress. createTakePhoto(0) returns it unchanged when it
     * is non-null, which is how activity results reach the listener of the slot that started the
     * pick. uploadImage sets it back to null after each successful upload.
     */
    private TakePhoto takePhoto;
    /**
     * Saved only when the permission check answers WAIT, so that onRequestPermissionsResult can
     * hand the pending call back to the library.
     */
    private InvokeParam invokeParam;

    /**
     * The two optional photos start as empty strings, so submission sends "" for any that were
     * never uploaded. The three required photo fields start as null and are checked for both null
     * and empty.
     */
    private String otherCardUrl = "";
    private String otherCardUrl2 = "";
    /**
     * Set from the data of a successful SMS code response and sent as msgId. Submission is refused
     * while it is null. A later failed code request does not clear it.
     */
    private String verCodeToken;
    /**
     * Counts down on the verification-code button and is started only after the server accepts the
     * code request.
     */
    private ButtonCountDownTimer timer;
    private String businessLicenseUrl, idCardFrontUrl, idCardBackUrl;
    /**
     * Shop details received from the previous screen as Intent extras and forwarded to the server
     * unchanged. An absent extra stays null.
     */
    private String shopName,shopIconUrl,shopType,address,linkman,linkmanNum,longitude,latitude;


    @Override
    protected void initData() {
        tvTitle.setText("资质认证");
        // The countdown runs 60000 ms in 1000 ms ticks, which gives 60 one-second steps before the
        // button is released.
        timer = new ButtonCountDownTimer(60000, 1000);
        timer.setButton(btnVerCode);

        Intent intent = getIntent();
        shopName = intent.getStringExtra("shopname");
        shopIconUrl = intent.getStringExtra("shopIconUrl");
        shopType = intent.getStringExtra("shoptype");
        address = intent.getStringExtra("addr");
        linkman = intent.getStringExtra("linkman");
        linkmanNum = intent.getStringExtra("linkmanNum");
        longitude = intent.getStringExtra("longitude"); // 经度
        latitude = intent.getStringExtra("latitude"); // 纬度

        //获得之前填写的数据
        etName.setText(PreferenceUtils.getValue("", "NAME", "SP_SHOP_INFO") + "");
        // Appending "" turns the Object that PreferenceUtils returns into the String the field
        // needs. The same keys are written back after a submit that passes all checks.
        etIdCard.setText(PreferenceUtils.getValue("", "ID_CARD", "SP_SHOP_INFO") + "");
        etTel.setText(PreferenceUtils.getValue("", "CONFIRM_TEL", "SP_SHOP_INFO") + "");
        etCompanyCode.setText(PreferenceUtils.getValue("", "COMPANY_CODE", "SP_SHOP_INFO") + "");
    }

    /**
     * Handles every clickable view on the screen. Image slots map to fixed indexes: 0 is the
     * business license, 1 the ID front, 2 the ID back, and 3 and 4 the two optional cards. The
     * same index flows through createTakePhoto and uploadImage.
     */
    @OnClick({R.id.bt_vercode, R.id.btn_summit, R.id.iv_back, R.id.iv_other_card2, R.id.iv_other_card, R.id.iv_business_license, R.id.iv_idcard_back, R.id.iv_idcard_front})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_vercode:
                // Unlike the submit branch, this text is not trimmed before the emptiness and
                // phone-format checks.
                String tel = etTel.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    ToastHelper.showLong(this, "手机号码不能为空");
                    return;
                } else if (!CommonUtils.isPhoneNumber(tel)) {
                    ToastHelper.showLong(this, "请输入正确的手机号码");
                    return;
                } else {
                    sendVerCode(tel);
                }
                break;
            // The checks run in a fixed order, and only the first failing one shows its toast. For
            // example, with every text field filled in but no photos uploaded, only the
            // business-license message appears. Only when all checks pass is the request sent.
            case R.id.btn_summit:
                final String name = etName.getText().toString().trim();
                final String idCard = etIdCard.getText().toString().trim();
                final String tel1 = etTel.getText().toString().trim();
                final String verCode = etVerCode.getText().toString().trim();
                final String companyCode = etCompanyCode.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastHelper.showLong(this, "请输入法人姓名");
                } else if (TextUtils.isEmpty(idCard)) {
                    ToastHelper.showLong(this, "请输入身份证号");
                } else if (TextUtils.isEmpty(tel1)) {
                    ToastHelper.showLong(this, "请输入法人手机号");
                } else if (TextUtils.isEmpty(verCode)) {
                    ToastHelper.showLong(this, "请输入验证码");
                } else if (verCodeToken == null) {
                    ToastHelper.showLong(this, "验证码不正确");
                } else if (TextUtils.isEmpty(companyCode)) {
                    ToastHelper.showLong(this, "请输入组织机构代码");
                } else if (!cbAgree.isChecked()) {
                    ToastHelper.showLong(this, "请确认填写资料是否真实有效");
                } else if (businessLicenseUrl == null || "".equals(businessLicenseUrl)) {
                    ToastHelper.showLong(this, "请上传营业执照");
                } else if (idCardFrontUrl == null || "".equals(idCardFrontUrl)) {
                    ToastHelper.showLong(this, "请上传身份证正面照");
                } else if (idCardBackUrl == null || "".equals(idCardBackUrl)) {
                    ToastHelper.showLong(this, "请上传身份证反面照");
                } else {
                    // Positional arguments map onto the parameters of submitShopInfo: shopType
                    // becomes categoryIds, linkmanNum becomes mobile, and linkman becomes
                    // responsibility. Keep this order in step with the parameter list.
                    submitShopInfo(shopName,shopIconUrl,shopType,address,linkmanNum,linkman,verCode,
                            verCodeToken,name,tel1,idCard,companyCode,businessLicenseUrl,idCardFrontUrl,idCardBackUrl,otherCardUrl,otherCardUrl2);
                    // The text fields are saved as soon as the request is sent, whatever its
                    // outcome, so the next visit pre-fills them.
                    PreferenceUtils.putValue(name, "NAME", "SP_SHOP_INFO");
                    PreferenceUtils.putValue(idCard, "ID_CARD", "SP_SHOP_INFO");
                    PreferenceUtils.putValue(tel1, "CONFIRM_TEL", "SP_SHOP_INFO");
                    PreferenceUtils.putValue(companyCode, "COMPANY_CODE", "SP_SHOP_INFO");
                }
                break;
            case R.id.iv_other_card2:
                showPhotoDialog(4);
                break;
            case R.id.iv_other_card:
                showPhotoDialog(3);
                break;
            case R.id.iv_business_license:
                showPhotoDialog(0);
                break;
            case R.id.iv_idcard_back:
                showPhotoDialog(2);
                break;
            case R.id.iv_idcard_front:
                showPhotoDialog(1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Each option's lambda captures index, so the chosen source produces a TakePhoto wired to this
     * slot. Every option dismisses the sheet.
     */
    private void showPhotoDialog(int index) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        TextView tvTakePhoto = dialogView.findViewById(R.id.tv_take_photo);
        TextView tvPhotoAlbum = dialogView.findViewById(R.id.tv_photo_album);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvTakePhoto.setOnClickListener((v) -> takePhotoFromCamera(index, dialog, v));
        tvPhotoAlbum.setOnClickListener((v -> pickPhotoFromGallery(index, dialog, v)));
        tvCancel.setOnClickListener((v -> dismissDialog(dialog, v)));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Builds a fresh instance for the slot and applies compression and correction before capture.
     * The photo is written to the external storage root under a name made of the package name
     * followed by the current epoch milliseconds and ".png", so successive shots do not collide.
     */
    private void takePhotoFromCamera(int index, BottomSheetDialog dialog, View v) {
        takePhoto = createTakePhoto(index);
        configureCompress(takePhoto);
        configureTakePhotoOptions(takePhoto);
        File file = new File(Environment.getExternalStorageDirectory(), getPackageName() + new Date().getTime() + ".png");
        Uri uri = Uri.fromFile(file);
        // Capture goes through the library's crop step before the result comes back through the
        // slot's listener.
        takePhoto.onPickFromCaptureWithCrop(uri, new CropOptions.Builder().setOutputX(1).setOutputX(1).setWithOwnCrop(false).create());
        dialog.dismiss();
    }

    /**
     * Same setup as the camera path, but the image is picked from the gallery with no crop.
     */
    private void pickPhotoFromGallery(int index, BottomSheetDialog dialog, View v) {
        takePhoto = createTakePhoto(index);
        configureCompress(takePhoto);
        configureTakePhotoOptions(takePhoto);
        takePhoto.onPickFromGallery();
        dialog.dismiss();
    }

    private static void dismissDialog(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Maps each argument onto the server's field name and adds lng, lat and uid, which are read
     * from fields and preferences rather than passed in. Parameter order must match the call in
     * onViewClicked.
     */
    private void submitShopInfo(String name,String cover,String categoryIds,String addr,String mobile,
                                String responsibility,String code,String msgId,String legaluser,String legalmobile,
                                String legalidentity,String organizationcode,String businesslicense,String identitypositive,
                                String identitynegative,String credentials1,String credentials2) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("cover", cover);
        params.put("category_ids", categoryIds);
        params.put("addr", addr);
        params.put("mobile", mobile);
        params.put("responsibility", responsibility);
        params.put("code", code);
        params.put("msgId", msgId);
        params.put("legal_user", legaluser);
        params.put("legal_mobile", legalmobile);
        params.put("legal_identity", legalidentity);
        params.put("organization_code", organizationcode);
        params.put("business_license", businesslicense);
        params.put("identity_positive", identitypositive);
        params.put("identity_negative", identitynegative);
        params.put("credentials1", credentials1);
        params.put("credentials2", credentials2);
        params.put("lng", longitude);
        params.put("lat", latitude);
        params.put("uid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        // On success, the returned data is stored as SHOP_ID and the review screen is opened. This
        // activity is not finished, so back navigation returns here. The error callback does
        // nothing, so a failure shows no message.
        businessApi.confirmBus(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                PreferenceUtils.putValue(response.body().getData(),"SHOP_ID","SharePreference_Name");
                Intent intent = new Intent(BusConfirmActivity.this,BusinessCheckOnActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable throwable, Response<BaseResponse<String>> response) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_busconfirm;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Index 0 returns the pick instance already in progress, or builds the default one, so the
        // library can save its pending state into the bundle.
        TakePhoto takePhoto = createTakePhoto(0);
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result must reach the instance that launched the camera or gallery. Index 0 returns
        // the current field unchanged, which routes the result to that slot's listener. If the
        // field is null, a default instance listening through the activity's own takeSuccess is
        // built, and it uploads to slot 0.
        TakePhoto takePhoto = createTakePhoto(0);
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The raw grant result is converted into the library's permission type and passed back with
     * the saved invokeParam so the library can carry on with or abandon the pending call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Case 0 builds lazily, with this activity as listener, and keeps any existing instance. Cases
     * 1 to 4 always replace the field with an instance whose anonymous listener uploads to that
     * slot. Any other index returns the field as it is. Binding through TakePhotoInvocationHandler
     * routes calls through invoke() for permission checks.
     */
    public TakePhoto createTakePhoto(int index) {
        switch (index) {
            case 0:
                if (takePhoto == null) {
                    takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
                }
                break;
            case 1:
                takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, new TakePhoto.TakeResultListener() {
                    @Override
                    public void takeSuccess(TResult result) {
                        // An empty compressed path is treated as a failed pick and nothing is
                        // uploaded. The non-empty compressed file is the one sent to the server.
                        if (!TextUtils.isEmpty(result.getImage().getCompressPath())) {
                            Log.i("BusinessComeon", "takeSuccess：" + result.getImage().getCompressPath());
                            File file = new File(result.getImage().getCompressPath());
                            uploadImage(file, 1);
                        } else {
                            Toast.makeText(BusConfirmActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void takeFail(TResult result, String msg) {
                        Log.i("BusinessComeon", "takeFail:" + msg);
                        Toast.makeText(BusConfirmActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void takeCancel() {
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
                            Toast.makeText(BusConfirmActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void takeFail(TResult result, String msg) {
                        Log.i("BusinessComeon", "takeFail:" + msg);
                        Toast.makeText(BusConfirmActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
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
                            Toast.makeText(BusConfirmActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void takeFail(TResult result, String msg) {
                        Log.i("BusinessComeon", "takeFail:" + msg);
                        Toast.makeText(BusConfirmActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void takeCancel() {
                        Log.i("BusinessComeon", getResources().getString(R.string.msg_operation_canceled));
                    }
                }));
                break;
            case 4:
                takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, new TakePhoto.TakeResultListener() {
                    @Override
                    public void takeSuccess(TResult result) {
                        if (!TextUtils.isEmpty(result.getImage().getCompressPath())) {
                            Log.i("BusinessComeon", "takeSuccess：" + result.getImage().getCompressPath());
                            File file = new File(result.getImage().getCompressPath());
                            uploadImage(file, 4);
                        } else {
                            Toast.makeText(BusConfirmActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void takeFail(TResult result, String msg) {
                        Log.i("BusinessComeon", "takeFail:" + msg);
                        Toast.makeText(BusConfirmActivity.this, "获取照片失败", Toast.LENGTH_SHORT).show();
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
     * Limits compressed output to 1048576 bytes (1024 × 1024, i.e. 1 MB) and 800 pixels.
     * enableReserveRaw(true) keeps the uncompressed original alongside the compressed copy.
     */
    private void configureCompress(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1048576).setMaxPixel(800).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configureTakePhotoOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder takePhotoOptions = new TakePhotoOptions.Builder();
        // Turns on the library's image correction for every pick.
        takePhotoOptions.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(takePhotoOptions.create());
    }

    /**
     * Listener of the instance built by createTakePhoto(0), so a pick that reaches here uploads to
     * slot 0, the business license.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (!TextUtils.isEmpty(result.getImage().getCompressPath())) {
            Log.i("BusinessComeon", "takeSuccess：" + result.getImage().getCompressPath());

            File file = new File(result.getImage().getCompressPath());
            uploadImage(file, 0);
        } else {
            Toast.makeText(this, "获取照片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, "获取照片失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * A cancelled pick for slot 0 does nothing. The slot keeps any earlier upload.
     */
    @Override
    public void takeCancel() {

    }

    /**
     * Called by the invocation handler before each bound TakePhoto call. A WAIT answer means a
     * permission request is outstanding, so the parameters are kept for onRequestPermissionsResult
     * to resume.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Shows a blocking loading dialog and posts the file as the multipart part "file" through the
     * uploadUserHead endpoint. On success, the server's data string becomes the slot's URL. An
     * error only closes the dialog, so the slot keeps any earlier URL and image.
     */
    private void uploadImage(File file, int index) {
        final LoadingDialog dialog = new LoadingDialog(this, "上传中...请稍后");
        dialog.show();
        RequestBody rb = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), rb);
        RetrofitClient.getRetrofit().create(ApiService.class).uploadUserHead(imagePart).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                switch (index) {
                    case 0:
                        // The image view shows the local file rather than the returned URL, so the
                        // preview appears without a download.
                        Glide.with(BusConfirmActivity.this).load(file).into(ivBusinessLicense);
                        businessLicenseUrl = (String) response.body().getData();
                        // Clearing the field means the next createTakePhoto(0) builds an instance
                        // wired to the activity's own listener instead of reusing this slot's
                        // instance.
                        takePhoto = null;
                        dialog.dismiss();
                        break;
                    case 1:
                        Glide.with(BusConfirmActivity.this).load(file).into(ivIDcardFront);
                        idCardFrontUrl = (String) response.body().getData();
                        takePhoto = null;
                        dialog.dismiss();
                        break;
                    case 2:
                        Glide.with(BusConfirmActivity.this).load(file).into(ivIDcardBack);
                        idCardBackUrl = (String) response.body().getData();
                        takePhoto = null;
                        dialog.dismiss();
                        break;
                    case 3:
                        Glide.with(BusConfirmActivity.this).load(file).into(ivOtherCard);
                        otherCardUrl = (String) response.body().getData();
                        takePhoto = null;
                        dialog.dismiss();
                        break;
                    case 4:
                        Glide.with(BusConfirmActivity.this).load(file).into(ivOtherCard2);
                        otherCardUrl2 = (String) response.body().getData();
                        takePhoto = null;
                        dialog.dismiss();
                        break;
                }

            }

            @Override
            public void onError(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取短信验证码接口
     *
     * @param phoneNum 电话号码
     */
    private void sendVerCode(String phoneNum) {
        // Sends the phone number together with the fixed reqType value that this screen uses for
        // code requests.
        UserApi userApi = new UserApi();
        Map<String, String> params = new HashMap<>();
        params.put("tel", phoneNum);
        params.put("reqType", "2");

        userApi.loadVerifyCode(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                BaseResponse<String> body = response.body();
                // A code of 200 starts the countdown and keeps the response data as the token that
                // submit requires. Any other code releases the button and shows the server's
                // message.
                if (body.getCode() == 200) {
                    timer.start();
                    ToastHelper.showLong(BusConfirmActivity.this, "验证码已发送");
                    verCodeToken = body.getData();
                } else {
                    timer.cancel();
                    // Calling onFinish right after cancel makes the button usable again at once,
                    // instead of leaving it in the counting state.
                    timer.onFinish();
                    ToastHelper.showLong(BusConfirmActivity.this, body.getMsg());
                }
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                // A network or parse failure releases the button in the same way but shows no
                // message.
                timer.cancel();
                timer.onFinish();
            }
        });
    }
}

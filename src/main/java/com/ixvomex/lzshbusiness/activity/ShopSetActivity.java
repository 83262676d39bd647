/*
 * Shows the current shop's settings and lets the user change status, business hours and cover
 * image, open the introduction, contact number and withdrawal screens, or log out. On start the
 * views are filled from getShopInfo2, keyed by the user id kept in preferences under "USER_ID".
 * Each edit runs through a dialog, then a BusinessApi update call, and the label changes only in
 * that call's success callback. Cover changes go through TakePhoto: camera or gallery,
 * compression, a multipart upload, then updateIcon2 with the server path. Business hours need two
 * dialogs in order, start then end, whose strings are held in fields until both are sent together.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.ApiService;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api.RetrofitClient;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.application.MyApplication;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.EventBean.RegisterSocketEvent;
import com.ixvomex.lzshbusiness.bean.ShopInfoBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.ActivityStack;
import com.ixvomex.lzshbusiness.utils.BitmapUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements TakeResultListener so TakePhoto reports picks through takeSuccess, takeFail and
 * takeCancel, and InvokeListener so each TakePhoto call first passes a permission check in invoke.
 */
public class ShopSetActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created lazily by getTakePhoto and reused, so the instance that started a pick is the one
     * that later receives onActivityResult and onSaveInstanceState.
     */
    private TakePhoto takePhoto;
    /**
     * Saved only when invoke gets a WAIT permission result, so onRequestPermissionsResult can
     * resume the pending TakePhoto call after the user answers.
     */
    private InvokeParam invokeParam;

    /**
     * Views bound by id through ButterKnife; they are written only from the UI callbacks below.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivShopIcon)
    ImageView ivShopIcon;
    @BindView(R.id.btn_exit)
    Button btExit;


    @BindView(R.id.tv_shop_status)
    TextView tvShopStatus;
    @BindView(R.id.tv_shop_time)
    TextView tvShopTime;
    @BindView(R.id.tv_shop_introduce)
    TextView tvShopIntroduce;
    @BindView(R.id.tv_linkman_number)
    TextView tvLinkmanNumber;

    /**
     * Index picked in the status dialog; reset to -1 each time the dialog opens, and it stays -1
     * if the user confirms without tapping an item.
     */
    int selectedIndex;
    /**
     * Holds "0" or "1" after confirmOpenStatus and is sent as open_status.
     */
    String openStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_set;
    }

    @Override
    protected void initData() {
        tvTitle.setText("门店设置");
        // Runs on every initData call, so the screen always shows the server's values rather than
        // cached ones.
        loadShopInfo();
    }

    /**
     * Fetches the shop for the stored user id and fills the views. The + "" turns whatever
     * getValue returns into a String for the params map. The hours show as start and end joined by
     * "-", so "09:00" and "22:30" become "09:00-22:30". onError is empty, so on failure the views
     * keep their layout defaults.
     */
    private void loadShopInfo() {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name") + "");
        businessApi.getShopInfo2(params, new ResponseCallback<BaseResponse<ShopInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopInfoBean>> call, Response<BaseResponse<ShopInfoBean>> response) {
                ShopInfoBean shopInfoBean = response.body().getData();
                // Only status 0 shows the closed label; every other value, such as 1 or 2, shows
                // the open label.
                if (shopInfoBean.getOpen_status() == 0) {
                    tvShopStatus.setText("已经歇业");
                } else {
                    tvShopStatus.setText("正在营业");
                }
                tvShopTime.setText(shopInfoBean.getBusiness_start() + "-" + shopInfoBean.getBusiness_end());
                // The introduction comes from the server as Unicode escapes and is turned back
                // into text by decodeUnicode.
                tvShopIntroduce.setText(decodeUnicode(shopInfoBean.getBriefIntroduce()));
                tvLinkmanNumber.setText(shopInfoBean.getMobile());
                // A cover containing "http" anywhere is loaded as a full URL. Any other value is
                // treated as a server file name and fetched through the showImg endpoint on
                // CUSTOM_BASE_URL. Both branches are circle-cropped into the same view.
                if (shopInfoBean.getCover().contains("http")) {
                    Glide.with(ShopSetActivity.this)
                            .load(shopInfoBean.getCover())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(ivShopIcon);
                } else {
                    Glide.with(ShopSetActivity.this)
                            .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + shopInfoBean.getCover())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(ivShopIcon);
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopInfoBean>> call, Throwable t, Response<BaseResponse<ShopInfoBean>> response) {

            }
        });

    }

    /**
     * Sends the given value as filePath to downloadFile2 and shows the returned bytes
     * circle-cropped. bytes() reads the whole body into memory first. The application context ties
     * the Glide request to the application's lifecycle rather than this activity's. Failures are
     * ignored, and the IOException branch only prints the trace.
     */
    private void loadImageFromPath(String path) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("filePath", path);
        businessApi.downloadFile2(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        Glide.with(getApplicationContext())
                                .load(response.body().bytes())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(ivShopIcon);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Streams a response body into a file under the app's external files directory, named by the
     * current time in milliseconds. It returns null if copying, or closing in finally, throws.
     * contentLength is only used for the progress log and is -1 when the size is unknown.
     */
    private File saveResponseToFile(ResponseBody body) {
        try {
            File file = new File(getExternalFilesDir(null) + File.separator + new Date().getTime());
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {

                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                // read returns -1 at end of stream. Each pass writes only the bytes just read
                // because the last chunk can fill the buffer partly: a 10000-byte body gives reads
                // of 4096, 4096 and 1808, then -1.
                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("ShopQRCodeAvtivity", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return file;
            } catch (IOException e) {
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * ButterKnife routes clicks on every listed id here; each case maps one row or button to its
     * action.
     */
    @OnClick({R.id.iv_back, R.id.rl_shop_status, R.id.rl_shop_time,
            R.id.rl_shop_introduce, R.id.rl_shop_linkman_number, R.id.rl_shop_icon,
            R.id.rl_withdraw_pwd, R.id.rl_withdraw_account, R.id.btn_exit})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_shop_icon:
                showPhotoChooser();
                break;
            case R.id.rl_shop_status:
                showOpenStatusDialog();
                break;
            case R.id.rl_shop_time:
                showStartTimePicker();
                break;
            case R.id.rl_shop_introduce:
                Intent IntroductionIntent = new Intent(ShopSetActivity.this, ShopIntroduceActivity.class);
                // Started for a result; onActivityResult shows the "introduce" extra when the
                // returned result code is 1.
                startActivityForResult(IntroductionIntent, 1);
                break;
            case R.id.rl_shop_linkman_number:
                Intent linkmanIntent = new Intent(ShopSetActivity.this, ShopLinkNumberActivity.class);
                // onActivityResult shows the "linkmanNumber" extra when the returned result code
                // is 3.
                startActivityForResult(linkmanIntent, 3);
                break;
            case R.id.rl_withdraw_pwd:
                Intent withdrawPwdIntent = new Intent(ShopSetActivity.this, WithdrawCashPwdActivity.class);
                startActivity(withdrawPwdIntent);
                break;
            case R.id.rl_withdraw_account:
                Intent withdrawAccountIntent = new Intent(ShopSetActivity.this, WithdrawCashAccountActivity.class);
                startActivity(withdrawAccountIntent);
                break;
            case R.id.btn_exit:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Bottom sheet with camera, album and cancel actions; each action dismisses the sheet itself
     * after starting its work.
     */
    private void showPhotoChooser() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_take_photo, null);
        TextView takePhotoTextView = (TextView) sheetView.findViewById(R.id.tv_take_photo);
        TextView pickPhotoTextView = (TextView) sheetView.findViewById(R.id.tv_photo_album);
        TextView cancelTextView = (TextView) sheetView.findViewById(R.id.tv_cancel);
        takePhotoTextView.setOnClickListener(v -> takePhotoFromCamera(bottomSheetDialog, v));
        pickPhotoTextView.setOnClickListener(v -> pickPhotoFromGallery(bottomSheetDialog, v));
        cancelTextView.setOnClickListener(v -> dismissSheet(bottomSheetDialog, v));
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
    }

    /**
     * Compression and image options are set on the instance before the capture starts, so they
     * apply to this capture. The photo is written to the external storage root, named by the
     * package name plus the current milliseconds plus ".png". The result comes back through
     * onActivityResult into takeSuccess or takeFail.
     */
    private void takePhotoFromCamera(BottomSheetDialog bottomSheetDialog, View v) {
        //获取TakePhoto实例
        takePhoto = getTakePhoto();
        enableCompress(takePhoto);
        //设置拍照选项
        configureTakePhotoOptions(takePhoto);
        //拍照获取图片
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + getPackageName() + new Date().getTime() + ".png"));
        CropOptions cropOptions = new CropOptions.Builder().setOutputX(1).setOutputX(1).setWithOwnCrop(false).create();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
        bottomSheetDialog.dismiss();
    }

    /**
     * Same setup as the camera path, but the album pick is not cropped; the picked image still
     * goes through compression before takeSuccess.
     */
    private void pickPhotoFromGallery(BottomSheetDialog bottomSheetDialog, View v) {
        //获取TakePhoto实例
        takePhoto = getTakePhoto();
        enableCompress(takePhoto);
        //设置拍照选项
        configureTakePhotoOptions(takePhoto);
        //打开相册
        takePhoto.onPickFromGallery();
        bottomSheetDialog.dismiss();

    }

    private static void dismissSheet(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }


    /**
     * Asks for confirmation; only the positive button runs logout, and the negative one just
     * dismisses.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ShopSetActivity.this);
        alertDialog.setMessage("确定退出登陆吗");
        alertDialog.setPositiveButton("确定", (dialog, which) -> logout(dialog, which));
        alertDialog.setNegativeButton("取消", (dialog, which) -> dismissDialog2(dialog, which));
        alertDialog.show();
    }

    /**
     * Posts RegisterSocketEvent("1") to EventBus subscribers before any login data is cleared. It
     * then blanks the token, time, user id and shop id by writing empty strings, finishes every
     * activity on ActivityStack, and starts LoginActivity. After this, requests built from USER_ID
     * send an empty uid until the next login.
     */
    private void logout(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new RegisterSocketEvent("1"));
        PreferenceUtils.putValue("", "TOKEN", "SharePreference_Name");
        PreferenceUtils.putValue("", "TIME", "SharePreference_Name");
        PreferenceUtils.putValue("", "USER_ID", "SharePreference_Name");
        PreferenceUtils.putValue("", "SHOP_ID", "SharePreference_Name");
        dialog.dismiss();
        ActivityStack.getInstance().finishAllActivities();
        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
        startActivity(intent);
    }

    private static void dismissDialog2(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    //展示歇业的选择对话框
    private void showOpenStatusDialog() {
        // Item index maps straight to the status value: the first item gives "0" and the second
        // gives "1".
        final String[] items = {"歇业", "开业"};
        // Reset so a choice from an earlier opening does not carry over. The dialog preselects
        // item 0, and a confirm with no tap leaves -1, which confirmOpenStatus also treats as "0".
        selectedIndex = -1;
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(ShopSetActivity.this);
        singleChoiceDialog.setTitle("请选择营业状态");
        singleChoiceDialog.setSingleChoiceItems(items, 0, (dialog, which) -> onStatusSelected(dialog, which));
        singleChoiceDialog.setPositiveButton("确定", (dialog, which) -> confirmOpenStatus(dialog, which));
        singleChoiceDialog.show();
    }

    private void onStatusSelected(DialogInterface dialog, int which) {
        selectedIndex = which;
    }

    /**
     * Both -1 and 0 map to "0", and 1 maps to "1". Since the list has two items, no other index
     * reaches this switch.
     */
    private void confirmOpenStatus(DialogInterface dialog, int which) {
        switch (selectedIndex) {
            case -1:
                openStatus = "0";
                break;
            case 0:
                openStatus = "0";
                break;
            case 1:
                openStatus = "1";
                break;
        }
        updateOpenStatus(openStatus);
    }

    /**
     * Set by onStartTimeSet and read by updateBusinessTime only after the end time is confirmed.
     * If the end dialog is cancelled, the value stays but nothing is sent.
     */
    private String businessStart;
    private String businessEnd;

    /**
     * A 24-hour picker starts at the current hour. Confirming formats the start time and opens the
     * end picker, so the end dialog only appears after a confirmed start.
     */
    public void showStartTimePicker() {
        Calendar c = Calendar.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(ShopSetActivity.this);
        View view = getLayoutInflater().inflate(R.layout.time_dialog, null);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        c.setTimeInMillis(System.currentTimeMillis());
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        // The minute always starts at 12, whatever the current minute is.
        timePicker.setCurrentMinute(12);
        builder.setView(view);
        builder.setTitle("设置营业开始时间");
        builder.setPositiveButton("确  定", (dialog, which) -> onStartTimeSet(timePicker, dialog, which));
        builder.setNegativeButton("取  消", (dialog, which) -> cancelStartTimePicker(dialog, which));
        builder.create().show();
    }

    /**
     * Zero-pads both parts into HH:mm: hour 9 and minute 5 give "09:05", and hour 14 and minute 30
     * give "14:30". The leading "" makes the mix of String and Integer from the ternaries
     * concatenate as text.
     */
    private void onStartTimeSet(TimePicker timePicker, DialogInterface dialog, int which) {
        int currentHour = timePicker.getCurrentHour();
        int currentMinute = timePicker.getCurrentMinute();
        businessStart = "" + (currentHour < 10 ? ("0" + currentHour) : currentHour) + ":"
                + ((currentMinute < 10) ? "0" + currentMinute : currentMinute);
        dialog.cancel();
        showEndTimePicker();

    }

    private static void cancelStartTimePicker(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Same picker setup as the start dialog. Confirming here is the only path that sends the hours
     * to the server.
     */
    public void showEndTimePicker() {
        Calendar c = Calendar.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(ShopSetActivity.this);
        View view = getLayoutInflater().inflate(R.layout.time_dialog, null);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        c.setTimeInMillis(System.currentTimeMillis());
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(12);
        builder.setView(view);
        builder.setTitle("设置营业结束时间");
        builder.setPositiveButton("确  定", (dialog, which) -> onEndTimeSet(timePicker, dialog, which));
        builder.setNegativeButton("取  消", (dialog, which) -> dismissDialog(dialog, which));
        builder.create().show();

    }

    /**
     * Same HH:mm padding as the start time. The two values are sent as chosen, so a pair such as
     * 22:00 and 02:00 passes through unchanged.
     */
    private void onEndTimeSet(TimePicker timePicker, DialogInterface dialog, int which) {
        int currentHour = timePicker.getCurrentHour();
        int currentMinute = timePicker.getCurrentMinute();
        businessEnd = "" + (currentHour < 10 ? ("0" + currentHour) : currentHour) + ":"
                + ((currentMinute < 10) ? "0" + currentMinute : currentMinute);
        dialog.cancel();
        updateBusinessTime();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Sends uid, business_start and business_end together. On success it toasts and shows
     * "start-end" in the label; onError is empty, so a failure leaves the old hours on screen.
     */
    private void updateBusinessTime() {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name") + "");
        params.put("business_start", businessStart);
        params.put("business_end", businessEnd);
        businessApi.updateShopTime2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(ShopSetActivity.this, "修改成功");
                tvShopTime.setText(businessStart + "-" + businessEnd);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }

    /**
     * The label on success comes from the status that was sent, not from the server's reply. "0"
     * shows the closed label, and anything else shows the open label.
     */
    private void updateOpenStatus(String status) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name") + "");
        params.put("open_status", status);
        businessApi.updateShopStatus2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(ShopSetActivity.this, "修改成功");
                if ("0".equals(status)) {
                    tvShopStatus.setText("已经歇业");
                } else {
                    tvShopStatus.setText("正在营业");
                }

            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }


    /**
     * Every result is forwarded to TakePhoto first, so camera and album results reach takeSuccess.
     * Only after that, and only when data is non-null, are the other screens' extras read by
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            switch (resultCode) {
                case 1:
                    tvShopIntroduce.setText(data.getStringExtra("introduce"));
                    break;
                case 3:
                    tvLinkmanNumber.setText(data.getStringExtra("linkmanNumber"));
                    break;
            }
        }

    }


    /**
     * Reads the "_data" file path and the orientation column for the given content uri, closing
     * the cursor before decoding. A bitmap is rotated and passed on only when the orientation
     * parses to a non-zero angle; "90" rotates it 90 degrees. An empty or null orientation leaves
     * the angle at 0, and then nothing is loaded.
     */
    private void handlePickedImage(Uri data) {
        Cursor cursor = getContentResolver().query(data, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String imgPath = cursor.getString(cursor.getColumnIndex("_data"));
            String orientation = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
            cursor.close();
            if (null != imgPath) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                Bitmap rotatedBitmap = null;
                int angel = 0;
                if (null != orientation && !"".equals(orientation)) {
                    angel = Integer.parseInt(orientation);
                }
                if (0 != angel) {
                    Matrix m = new Matrix();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    m.setRotate(angel);
                    // createBitmap applies the rotation matrix with filtering; for 90 or 270
                    // degrees the result's width and height are swapped relative to the source.
                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
                    String encodeImage = BitmapUtils.encodeBitmap(rotatedBitmap);
                    loadImageFromPath(encodeImage);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Lets TakePhoto save its own state into the bundle, so a pick still in progress can
        // continue if the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager turns the raw grant results into a type. handlePermissionsResult then
        // uses the invokeParam saved in invoke to carry on with the pending call or report the
        // failure.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler, so every call on it first
        // goes through invoke for the permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 设置压缩属性
     */
    private void enableCompress(TakePhoto takePhoto) {
        // Compression limits are a maximum size of 1024 * 1024 = 1,048,576 and a maximum pixel
        // value of 800. enableReserveRaw(true) keeps the raw image alongside the compressed one.
        int maxSize = 1024 * 1024;
        int width = 800;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 设置拍照属性
     */
    private void configureTakePhotoOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // setCorrectImage(true) asks TakePhoto to correct the image before it is returned.
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is uploaded; if compression produced no path, the user sees the
        // failure toast and nothing is sent.
        if (!TextUtils.isEmpty(result.getImage().getCompressPath())) {
            Log.i("BusinessComeon", "takeSuccess：" + result.getImage().getCompressPath());
            uploadAvatar(new File(result.getImage().getCompressPath()));
        } else {
            Toast.makeText(this, "获取照片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick only logs and toasts; the current cover stays as it is.
        Log.i("BusinessComeon", "takeFail:" + msg);
        Toast.makeText(this, "获取照片失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        // A cancel only logs the canceled-operation message from resources.
        Log.i("BusinessComeon", getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission for the TakePhoto method about to run. WAIT means a request is
        // pending, so the param is saved for onRequestPermissionsResult to resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * Uploads the file as the multipart part "file" with its own name and the type image/jpg. The
     * raw BaseResponse makes getData an Object, which is cast to the server path string and passed
     * with the local file to updateAvatar.
     */
    private void uploadAvatar(File file) {
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitClient.getRetrofit().create(ApiService.class).uploadUserHead(body).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                String path = (String) response.body().getData();
                updateAvatar(path, file);
            }

            @Override
            public void onError(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {

            }
        });
    }

    /**
     * Stores the uploaded path as the shop cover. On success it shows the local file instead of
     * downloading the image back from the server; onError is empty.
     */
    private void updateAvatar(String path, File file) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name") + "");
        params.put("cover", path);
        businessApi.updateIcon2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(ShopSetActivity.this, "修改头像成功");
                Glide.with(ShopSetActivity.this)
                        .load(file)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivShopIcon);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }

    //将Unicode转义序列解码为字符串
    public static String decodeUnicode(String unicode) {
        if(TextUtils.isEmpty(unicode))
            return "";
        StringBuffer string = new StringBuffer();
        String[] hex = unicode.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            // Each piece is parsed whole as hex, so a piece with trailing non-hex text throws
            // NumberFormatException. The cast to char keeps only the low 16 bits of the parsed
            // value.
            int data = Integer.parseInt(hex[i], 16);
            string.append((char) data);
        }
        return string.toString();
    }
}

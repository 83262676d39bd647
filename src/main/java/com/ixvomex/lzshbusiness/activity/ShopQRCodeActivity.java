/*
 * Shows a shop's round icon, name, address and QR code, and builds a shareable image from them.
 * Startup shows the loading dialog while the icon loads, then asks for storage permission. However
 * that request ends, loadQRCode runs. It either loads a remote image directly, reuses a file saved
 * under the app's external files directory, or fetches the file through downloadQRCode and
 * saveResponseToFile. The saved file name contains the stored user id, and the last QR path is
 * remembered in shared preferences under QrCodeUrl. Tapping the download control draws the
 * on-screen QR image, enlarged, and the shop name onto a bundled background and passes the result
 * to BitmapUtils.saveBitmap.
 */
package com.ixvomex.lzshbusiness.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.QRCodeBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.BitmapUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺二维码
 */
public class ShopQRCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //店铺信息
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_addr)
    TextView tvShopAddr;
    @BindView(R.id.iv_shop_qrcode)
    ImageView ivShopQRCode;
    @BindView(R.id.iv_shop_bg)
    ImageView ivShopQRBg;
    @BindView(R.id.tv_img_shop_name)
    TextView tvImgShopName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_qrcode;
    }

    @Override
    protected void initData() {
        tvTitle.setText("店铺二维码");
        Intent intent = getIntent();
        String shopName = intent.getStringExtra("name");
        String shopAddr = intent.getStringExtra("addr");
        String shopIcon = intent.getStringExtra("icon");
        // The icon load runs first and shows the loading dialog, which the later QR callbacks
        // dismiss.
        loadShopIcon(shopIcon);
        requestStoragePermission();
        // Name and address are applied only when both extras are present; if either is missing,
        // all three text views are left unchanged.
        if (shopName != null && shopAddr != null) {
            tvShopName.setText(shopName);
            tvImgShopName.setText(shopName);
            tvShopAddr.setText(shopAddr);
        }
    }


    @OnClick({R.id.iv_back, R.id.download_mob})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.download_mob:
                generateShareImage();
                break;
            default:break;
        }
    }

    /**
     * 获取店铺头像
     * @param path  图片路径
     */
    private void loadShopIcon(String path) {
        // The dialog is shown here rather than in loadQRCode, so it covers both the icon and the
        // QR loads; this method never dismisses it.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // The icon path is appended as the imgFile query parameter, and CircleCrop crops the
        // result to a circle.
        Glide.with(getApplicationContext()).load(ApiUrls.CUSTOM_BASE_URL+"lzshApi/user/showImg?imgFile="+path)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivShopIcon);

    }

    /**
     * 加载二维码图片
     */
    public void loadQRCode(){
        BusinessApi api = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        // uid and shopId are read from shared preferences, not from the intent extras.
        map.put("uid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        api.createQrCode(map, new ResponseCallback<BaseResponse<QRCodeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<QRCodeBean>> call, Response<BaseResponse<QRCodeBean>> response) {
                QRCodeBean data = response.body().getData();
                if(data!=null&&data.getFileUrl()!=null){
                    // A value containing "http" is loaded straight into the view and is not saved
                    // to disk.
                    if(data.getFileUrl().contains("http")){
                        Glide.with(getApplicationContext()).load(data.getFileUrl())
                                .into(ivShopQRCode);
                        loadingDialog.dismiss();

                    }else{
                        //判断二维码
                        if(!"".equals( PreferenceUtils.getValue("", "QrCodeUrl", "SharePreference_Name"))
                                &&data.getFileUrl().equals(PreferenceUtils.getValue("", "QrCodeUrl", "SharePreference_Name"))){
                            // This is the same path that saveResponseToFile writes, so a finished
                            // download is what this check finds.
                            File file = new File(getExternalFilesDir(null)+File.separator+ PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name")+"shopqrcode.jpg");
                            if(file.exists()){
                                // Glide is skipped once the activity is destroyed, but the dialog
                                // is still dismissed.
                                if(!isDestroyed()){
                                    Glide.with(getApplicationContext()).load(file)
                                            .into(ivShopQRCode);
                                }
                                loadingDialog.dismiss();
                            }else{
                                // The path is unchanged but the file is absent, so it is fetched
                                // again and the preference is left as it is.
                                downloadQRCode(data.getFileUrl());
                            }

                        }else{
                            // A new path is stored before the download, which then overwrites the
                            // old file of the same name.
                            PreferenceUtils.putValue(data.getFileUrl(),"QrCodeUrl","SharePreference_Name");
                            downloadQRCode(data.getFileUrl());
                        }
                    }

                }else{
                    // With no data or no file URL, the dialog is closed and nothing is loaded.
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Call<BaseResponse<QRCodeBean>> call, Throwable t, Response<BaseResponse<QRCodeBean>> response) {
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 外部存储权限
     */
    private void requestStoragePermission() {
        // Runtime permissions apply from API 23 (M); on older devices loadQRCode runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perm = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!EasyPermissions.hasPermissions(this, perm)) {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "需要存储的权限",
                        100, perm);
            }else{
                loadQRCode();
            }
        } else {
            loadQRCode();
        }
    }

    /**
     * 下载二维码
     */
    private void downloadQRCode(String path){
        // Stops a download from starting after the activity is gone.
        if (isDestroyed()) {return;}
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        BusinessApi api = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("filePath", path);
        api.downloadFile2(params, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body or a destroyed activity skips saving; the dialog is dismissed in
                // every case.
                if(response.body()!=null && !isDestroyed()){
                    File file = saveResponseToFile(response.body());
                    Glide.with(getApplicationContext()).load(file)
                            .into(ivShopQRCode);

                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingDialog.dismiss();

            }
        });
    }



    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        loadQRCode();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // The settings prompt appears only for a permanently denied permission; the QR load below
        // runs either way.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("为了您的正常使用，请点击确定前往设置页面开启存储权限。")
                    .build()
                    .show();
        }
        loadQRCode();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so that EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Streams the download body to the cached QR file and returns it, or returns null when copying
     * or closing fails.
     */
    private File saveResponseToFile(ResponseBody data) {
        try {

            File file = new File(getExternalFilesDir(null)+File.separator+ PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name")+"shopqrcode.jpg");
            InputStream is = null;
            // The body is copied in 4096-byte chunks until read returns -1 at the end of the
            // stream.
            byte[] buf = new byte[4096];
            OutputStream os = null;
            try {
                is = data.byteStream();
                data.contentLength();
                os = new FileOutputStream(file);
                int len;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                os.flush();
            } catch (IOException e) {
                // A failed copy deletes the partial file and returns null, so a truncated image is
                // not left at the cached path.
                file.delete();
                return null;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
            return file;
        } catch (IOException e) {
            // Reached when closing a stream throws; the caller then gets null.
            return null;
        }
    }


    /**
     * 生成分享图片
     */
    public void generateShareImage() {
        // decodeResource gives an immutable bitmap; the ARGB_8888 copy is mutable, so a Canvas can
        // draw on it.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qr_bg_2);
        Bitmap largeBitmap=bitmap.copy(Bitmap.Config.ARGB_8888,true);

        // The QR view is captured as it is currently rendered, so the saved image holds whatever
        // it shows at click time; createBitmap copies the cache before disabling releases it.
        ivShopQRCode.setDrawingCacheEnabled(true);
        Bitmap qcodBitmap = Bitmap.createBitmap(ivShopQRCode.getDrawingCache());
        ivShopQRCode.setDrawingCacheEnabled(false);
        Bitmap qcodeScaleBitmap = scaleBitmap(qcodBitmap);

        //3.创建一个新的和SRC长度宽度一样的位图
        Bitmap bitmap2 = Bitmap.createBitmap(largeBitmap);
        Canvas cv = new Canvas(bitmap2);
        Paint paint = new Paint();

        int logoWidth = largeBitmap.getWidth();
        int logoHeight = largeBitmap.getHeight();
        int qCodeWidth = qcodeScaleBitmap.getWidth();
        int qCodeHeight = qcodeScaleBitmap.getHeight();

        paint.setColor(Color.GRAY);
        paint.setAlpha(0);//灰色透明背景
        cv.drawRect(0, 0, largeBitmap.getWidth(), largeBitmap.getHeight(), paint);

        Paint paint1=new Paint();
        // The QR is centred horizontally and placed 100 px above vertical centre; for example, a
        // 1080x1920 background and a 520x520 QR give x = 280 and y = 700 - 100 = 600.
        cv.drawBitmap(qcodeScaleBitmap, Math.abs(logoWidth-qCodeWidth)/2,Math.abs(logoHeight-qCodeHeight)/2-100,paint1);
        cv.save(); // 保存

        cv.restore();// 恢复

        // From here on, the origin is the bitmap centre, so text coordinates are offsets from it.
        cv.translate(largeBitmap.getWidth()/2, largeBitmap.getHeight()/2);
        // 改变坐标系统的起始位置
        paint1.setAlpha(0);
        paint1.setTextSize(spToPx(36));
        // setColor also takes WHITE's alpha, replacing the 0 set above, so the name is drawn
        // opaque.
        paint1.setColor(Color.WHITE);
        float widthText = paint1.measureText(tvShopName.getText().toString());// 测量字体宽度
        // 中心的位置
        float v = Math.abs(paint1.ascent() + paint1.descent()) / 2;
        // An x of -widthText/2 centres the name horizontally.
        cv.drawText(tvShopName.getText().toString(), -widthText/2,v+300,paint1);

        BitmapUtils.saveBitmap(this, bitmap2);
    }

    /**
     * Rounds sp to whole pixels; for example, 36 sp at scaledDensity 3.0 gives 108 + 0.5, which
     * truncates to 108.
     */
    public int spToPx(int sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 放大bitmap
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Scales both axes by 1.3 with filtering, so a 400x400 capture becomes 520x520.
        matrix.postScale(1.3f, 1.3f);//1.3,放大倍数
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}

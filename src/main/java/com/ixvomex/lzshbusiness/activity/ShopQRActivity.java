/*
 * Shows a QR code for one of two shop share links, fetched from the server using the stored phone
 * number. Each link is cached in its own field after it is first fetched. The agent link is
 * requested when the screen opens. Each button either draws its cached link or, while that link is
 * still empty, requests it. The success callback stores the URL according to shareType and draws a
 * 480 by 480 bitmap into the single image view, so whichever response arrives last is shown.
 */
package com.ixvomex.lzshbusiness.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShareUrlBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.QrCodeUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShopQRActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imgv_qr)
    ImageView iamgeViewQr;
    /**
     * An empty string means the link has not been loaded yet; the button handlers test for it and
     * the success callback fills it in.
     */
    private String agentShareUrl = "";
    private String userShareUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_qr;
    }

    @Override
    protected void initData() {
        tvTitle.setText("店铺二维码");

        try {
            // loadShareUrl declares a checked exception because decrypting the stored phone number
            // can throw. It is caught here so the screen still opens, just without a code.
            loadShareUrl(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.iv_back, R.id.btn_qr_agent, R.id.btn_qr_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_qr_agent:
                // While the agent link is empty, a tap only sends a request, and the code appears
                // when the response arrives. Tapping again before that sends another request.
                if (agentShareUrl.equals("")) {
                    try {
                        loadShareUrl(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bitmap bitmap = QrCodeUtils.createQrBitmap(agentShareUrl, 480, 480);
                    iamgeViewQr.setImageBitmap(bitmap);
                }
                break;

            case R.id.btn_qr_user:
                if (userShareUrl.equals("")) {
                    try {
                        loadShareUrl(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bitmap bitmap = QrCodeUtils.createQrBitmap(userShareUrl, 480, 480);
                    iamgeViewQr.setImageBitmap(bitmap);
                }
                break;
        }
    }

    // shareType 1 loads the agent link, 2 the user link
    private void loadShareUrl(final int shareType) throws Exception {
        Map<String, Object> params = new HashMap<>();
        // The phone number is kept encrypted in preferences and is decrypted before being sent as
        // mobile.
        String tel = PreferenceUtils.getValue("", "TEL", "SharePreference_Name") + "";
        params.put("mobile", DesCipher.decrypt(tel, "YOUR_CIPHER_KEY"));
        params.put("shareType", shareType + "");

        new BusinessApi().shopShareAddr2(params, new ResponseCallback<BaseResponse<ShareUrlBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShareUrlBean>> call, Response<BaseResponse<ShareUrlBean>> response) {

                // Any shareType other than 1 or 2 falls through without storing a link or drawing
                // anything.
                switch (shareType) {
                    case 1:
                        // Caching the URL lets later taps on the agent button draw the code
                        // without another request.
                        agentShareUrl = response.body().getData().getShopShareUrl();
                        Bitmap bitmap = QrCodeUtils.createQrBitmap(agentShareUrl, 480, 480);
                        iamgeViewQr.setImageBitmap(bitmap);
                        break;

                    case 2:
                        userShareUrl = response.body().getData().getShopShareUrl();
                        Bitmap bitmap2 = QrCodeUtils.createQrBitmap(userShareUrl, 480, 480);
                        iamgeViewQr.setImageBitmap(bitmap2);
                        break;
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShareUrlBean>> call, Throwable t, Response<BaseResponse<ShareUrlBean>> response) {

            }
        });
    }
}

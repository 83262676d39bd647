/*
 * Settings screen for order notifications: it shows and toggles a voice-broadcast switch and a
 * receipt-print switch, lets the user pick a voice type, and starts a Bluetooth printer search.
 * initData fills the labels and calls loadSwitches, which copies both switch states from the
 * server into the Switch views, two boolean fields and local preferences. Each toggle flips its
 * field, writes the preference and sends only that switch back through saveSwitches. The Bluetooth
 * search first goes through a coarse-location permission check, and EasyPermissions routes the
 * result back to the permission callbacks.
 */
package com.ixvomex.lzshbusiness.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShopSwitchBean;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.boothprint.printer.BoothMessageUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class TtsNotifyActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.cb_baidutts)
    Switch cbBaiduTTS;
    @BindView(R.id.cb_print)
    Switch cbPring;
    @BindView(R.id.tv_tts_type)
    TextView tvTTSType;
    @BindView(R.id.tv_bluetooth_device)
    TextView tvBlueTooth;
    /**
     * These mirror the two Switch states. Clicks flip these fields rather than reading isChecked,
     * so loadSwitches must set them from the server for the fields and the views to stay in step.
     */
    private boolean baiduTtsEnabled;
    private boolean printEnabled;
    /**
     * Index tapped in the voice-type dialog, or -1 when nothing has been tapped since the dialog
     * opened.
     */
    int selectedVoiceIndex;

    @Override
    protected void initData() {
        tvTitle.setText("");
        tvSub.setText("");
        // The stored voice type is "0" or "1" as written by onTtsTypeConfirmed, defaulting to "0";
        // any other value leaves the label as the layout set it.
        String ttsTypeIndex = (String) PreferenceUtils.getValue("0", "TTS_TYPE", "TTS");
        switch (ttsTypeIndex){
            case "0" :
                tvTTSType.setText("");
                break;
            case "1" :
                tvTTSType.setText("");
                break;
        }

        //获取开关的状态
        loadSwitches();
        //蓝牙
        if (!TextUtils.isEmpty(PrintConfig.deviceName)) {
            // Only reached when PrintConfig holds a non-empty device name; otherwise the layout's
            // text stays.
            tvBlueTooth.setText(PrintConfig.deviceName);
        }
    }

    /**
     * Fetches both switches for the shop id stored in preferences. Errors are ignored, which
     * leaves both fields false and the switches as the layout set them.
     */
    private void loadSwitches() {
        BusinessApi businessApi = new BusinessApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        businessApi.getShopSwitch2(map, new ResponseCallback<BaseResponse<ShopSwitchBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopSwitchBean>> call, Response<BaseResponse<ShopSwitchBean>> response) {
                // A missing data object changes nothing. Otherwise "0" means on and any other
                // value, null included, means off. Each result is also written to local
                // preferences, so code reading IS_CHECK_BAIDU_TTS or IS_ORDER_PRINT sees the
                // server state.
                if (response.body().getData() != null) {
                    ShopSwitchBean shopSwitchBean = response.body().getData();
                    if ("0".equals(shopSwitchBean.getVoviceSwitch())) {
                        baiduTtsEnabled = true;
                        cbBaiduTTS.setChecked(true);
                        PreferenceUtils.putValue(true, "IS_CHECK_BAIDU_TTS", "");
                    } else {
                        baiduTtsEnabled = false;
                        cbBaiduTTS.setChecked(false);
                        PreferenceUtils.putValue(false, "IS_CHECK_BAIDU_TTS", "");
                    }
                    if ("0".equals(shopSwitchBean.getPrintReceipt())) {
                        printEnabled = true;
                        cbPring.setChecked(true);
                        PreferenceUtils.putValue(true, "IS_ORDER_PRINT", "");
                    } else {
                        printEnabled = false;
                        cbPring.setChecked(false);
                        PreferenceUtils.putValue(false, "IS_ORDER_PRINT", "");
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopSwitchBean>> call, Throwable t, Response<BaseResponse<ShopSwitchBean>> response) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tts_notify;
    }


    /**
     * All six bound click targets land here and are told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.rl_choose_tts, R.id.rl_blue_tooth, R.id.tv_sub, R.id.cb_baidutts, R.id.cb_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sub:
                startActivity(new Intent(this, TTSHelpActivity.class));
                break;
            case R.id.cb_baidutts:
                // The Switch has already toggled itself on the click, so flipping the field keeps
                // the two equal. The new state is stored locally and sent as "0" for on and "1"
                // for off, with the print argument left empty.
                baiduTtsEnabled = !baiduTtsEnabled;
                PreferenceUtils.putValue(baiduTtsEnabled, "IS_CHECK_BAIDU_TTS", "");
                if (baiduTtsEnabled) {
                    saveSwitches("0", "");
                } else {
                    saveSwitches("1", "");
                }
                break;
            case R.id.cb_print:
                // Printing follows the same pattern, with the voice argument left empty so only
                // the print switch is sent.
                printEnabled = !printEnabled;
                PreferenceUtils.putValue(printEnabled, "IS_ORDER_PRINT", "");
                if (printEnabled) {
                    saveSwitches("", "0");
                } else {
                    saveSwitches("", "1");
                }
                break;
            case R.id.rl_choose_tts:
                showTtsTypeDialog();
                break;
            case R.id.rl_blue_tooth:
                requestLocationAndSearch();
                break;
        }
    }

    private void startBluetoothSearch() {
        BoothMessageUtils.showMessage(TtsNotifyActivity.this, "");
        startActivity(new Intent(TtsNotifyActivity.this, SearchBluetoothActivity.class));
    }

    private void requestLocationAndSearch() {
        // From API 23, Android requires location permission for Bluetooth device discovery, so the
        // search only starts once ACCESS_COARSE_LOCATION is held; older versions search straight
        // away. Request code 100 tags the permission request.
        if (Build.VERSION.SDK_INT >= 23) {
            //先判断有没有权限
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
            if (EasyPermissions.hasPermissions(this, perms)) {
                startBluetoothSearch();
            } else {
                //没有打开
                EasyPermissions.requestPermissions(this, "需要位置的权限", 100, perms);
            }
        } else {
            // 蓝牙搜索
            startBluetoothSearch();
        }
    }


    /**
     * Any grant starts the search, whatever its request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        startBluetoothSearch();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial does nothing, so tapping the row again asks again. Only a permanent
        // denial leads to the dialog that sends the user to the app's settings page.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("")
                    .setRationale("为了您的正常使用，请点击确定前往设置页面开启定位权限。")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从应用设置页面返回
        if (requestCode == 16061) {
            // Neither the result code nor the permission state is checked, so the search starts on
            // any return that carries this request code.
            startBluetoothSearch();
        }
    }

    /**
     * Sends the shop id and both switch values; callers pass the changed switch and an empty
     * string for the other. Both callbacks are empty, so the Switch and the local preference keep
     * the new value whatever the server answers.
     */
    private void saveSwitches(String baiduSwitch, String printSwitch) {
        BusinessApi businessApi = new BusinessApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("voviceSwitch", baiduSwitch);
        map.put("printReceipt", printSwitch);
        businessApi.updateShopSwitch2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
    }

    private void showTtsTypeDialog() {
        String[] roomTypes = new String[]{"", ""};
        // The dialog pre-checks item 0, but this field stays -1 until an item is tapped. The
        // pre-check ignores the stored type.
        selectedVoiceIndex = -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setSingleChoiceItems(roomTypes, 0, (di, i) -> {
            dismissDialog(di, i);
        });
        builder.setPositiveButton("", (di, i) -> {
            onTtsTypeConfirmed(roomTypes, di, i);
        });
        builder.show();
    }

    private void dismissDialog(DialogInterface di, int selectedIndex) {
        // Only records the tapped index; the dialog stays open until the positive button closes
        // it.
        selectedVoiceIndex = selectedIndex;
    }

    private void onTtsTypeConfirmed(String[] roomTypes, DialogInterface di, int i) {
        // The button index i is not used; the choice comes from selectedVoiceIndex. Confirming
        // without tapping stores "0", which matches the pre-checked item. For example, opening the
        // dialog and confirming stores "0", while tapping item 1 first stores "1" and shows that
        // item's label.
        if (selectedVoiceIndex != -1) {
            PreferenceUtils.putValue(selectedVoiceIndex + "", "TTS_TYPE", "TTS");
            Toast.makeText(this, "" + roomTypes[selectedVoiceIndex], Toast.LENGTH_SHORT).show();
            tvTTSType.setText(roomTypes[selectedVoiceIndex]);
        }else {
            PreferenceUtils.putValue("0", "TTS_TYPE", "TTS");
            Toast.makeText(this, "你选择了女声", Toast.LENGTH_SHORT).show();
            tvTTSType.setText("");
        }
    }
}

/*
 * Shows the shop's agent role levels as swipeable cards and lets the user pay for a level, open
 * the upgrade screen, or share an invite link. On each resume, loadShopRoles fetches the role list
 * and the shop's current level and stores them in roleList and shopRoleLevel. setupViewPager then
 * builds the pager: its page changes show the selected role's description, and its one-shot layout
 * callback moves to the current level. Tapping a paid card opens AccountPayActivity; the invite
 * button fetches a share URL once, caches it in shareUrl and opens the share panel through the
 * Umeng SDK, whose results come back through shareListener and onActivityResult.
 */
package com.ixvomex.lzshbusiness.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.CardFragmentPagerAdapter;
import com.ixvomex.lzshbusiness.adapter.MiniCardPagerAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShareUrlBean;
import com.ixvomex.lzshbusiness.bean.ShopRoleBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.item.ShadowTransformer;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.Logger;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.ixvomex.lzshbusiness.wxapi.WXEntryActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ObtainAgentBusinessActivity extends BaseActivity implements
    ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_vip_dec)
    TextView tvVipDec;

    private CardFragmentPagerAdapter cardPagerAdapter;
    private ShadowTransformer miniTransformer;
    private ShadowTransformer cardTransformer;
    private MiniCardPagerAdapter miniCardAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * roleList and shopRoleLevel are null and 0 until the first successful load. The page
     * listener, card click and layout callback all read them, and they are replaced on every
     * reload.
     */
    private List<ShopRoleBean.RoleListBean> roleList;
    private int shopRoleLevel;

    /**
     * An empty string marks the link as not yet fetched; once set, it is reused for every later
     * invite tap during this activity's life.
     */
    private String shareUrl="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_obtain_agent_business;
    }

    @Override
    protected void initData() {

        tvTitle.setText("如何获取");
        // Runtime permission prompts exist from API 23; request code 123 is not checked
        // afterwards, since onRequestPermissionsResult is empty.
        if(Build.VERSION.SDK_INT>=23){
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
       // This reloads on every resume, so returning from payment or upgrade shows current levels.
       // Each reload builds new adapters, replaces the page-change listener and adds a layout
       // listener.
       loadShopRoles();
    }

    /**
     * Must run after roleList and shopRoleLevel are set, as it is called from the load callback.
     * The mini-card adapter is the one attached to the pager, and tapping a card passes its
     * position to startPayActivity.
     */
    private void setupViewPager(ShopRoleBean shopRoleBean) {
        miniCardAdapter = new MiniCardPagerAdapter();
        miniCardAdapter.addRoles(shopRoleBean);
        miniCardAdapter.setShopLevel(shopRoleLevel);
        cardPagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(),
            dpToPx(2, this));
        miniTransformer = new ShadowTransformer(mViewPager, miniCardAdapter);
        cardTransformer = new ShadowTransformer(mViewPager, cardPagerAdapter);
        mViewPager.setAdapter(miniCardAdapter);
        mViewPager.setPageTransformer(false, miniTransformer);
        // Keeps up to three pages on each side of the current one alive, so neighbouring cards
        // stay built while swiping.
        mViewPager.setOffscreenPageLimit(3);
        miniCardAdapter.setClickListener(position -> startPayActivity(position));
        // Drops the listener from the previous load, so a page change does not trigger one
        // description update per past resume.
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index is used directly as an index into roleList, so pages map to
                // roleList positions; a null entry leaves the previous description in place.
                ShopRoleBean.RoleListBean roleListBean = roleList.get(i);
                if (roleListBean != null){
                    tvVipDec.setText(roleListBean.getRole_desc());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Layout runs after the adapter is set, so onGlobalLayout can select the current level
        // once the pager has its pages.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // With an empty list no page is shown, so the description is seeded from the first role
        // only when one exists.
        if (roleList.size()>0){
            tvVipDec.setText(roleList.get(0).getRole_desc());
        }
    }

    /**
     * Opens payment only for a role with a positive price. A card whose vas_money is 0 does
     * nothing when tapped, while one priced 99 passes amount 99 and the role id to
     * AccountPayActivity.
     */
    private void startPayActivity(int position){
        ShopRoleBean.RoleListBean roleListBean = roleList.get(position);
        if (roleListBean.getVas_money()>0){
            Intent intent=new Intent(this,AccountPayActivity.class);
            intent.putExtra("amount",roleListBean.getVas_money());
            intent.putExtra("id",roleListBean.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onGlobalLayout() {
            // First jumps to the page whose index equals the level, then looks for the role whose
            // role_level matches and moves there instead. For example, levels [1, 2, 3] with
            // shopRoleLevel 2 go first to index 2, then to index 1. If no role matches, the index
            // jump stands.
            mViewPager.setCurrentItem(shopRoleLevel);
            for (int i = 0; i < roleList.size(); i++) {
                int roleLevel = roleList.get(i).getRole_level();
                if (roleLevel == shopRoleLevel) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        // Removing itself makes this a one-shot callback, so later layouts do not pull the pager
        // back from where the user swiped.
        mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
     }


    @OnClick({ R.id.btn_update_agent,R.id.btn_invite_friend, R.id.iv_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_update_agent:
                Intent intent=new Intent(this,UpdateAgentActivity.class);
                intent.putExtra("starLevel",shopRoleLevel);
                startActivity(intent);
                break;
            case R.id.btn_invite_friend:
                // requestShareUrl can throw while decrypting the stored phone number. The
                // exception is printed and a failure toast is shown.
                try {
                // The first tap only starts the request, and the share panel opens from its
                // callback; later taps share the cached link at once.
                if (shareUrl.equals("")) {
                    requestShareUrl(0);
                }
                else{
                    share(shareUrl,
                            "成为代理商即可享受更多权益", "一款为您省钱的APP");
                }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong(this,"分享失败");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Scales by display density: 2 dp at density 3.0 gives 6.0 px.
     */
    public static float dpToPx(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    private void loadShopRoles() {
        Map<String, String> map = new HashMap<>();
        String shopId = (String) PreferenceUtils.getValue("", "SHOP_ID",
            "SharePreference_Name");
        map.put("shopId", shopId);
        BusinessApi api = new BusinessApi();
        api.selectShopRoleList2(map, new ResponseCallback<BaseResponse<ShopRoleBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopRoleBean>> call,
                                  Response<BaseResponse<ShopRoleBean>> response) {
                // Only a response with a body updates the screen. Errors and empty bodies leave
                // the previous cards as they were, since onError does nothing.
                if (response.body() != null) {
                    ShopRoleBean shopRoleBean = response.body().getData();
                    roleList = shopRoleBean.getRoleList();
                    shopRoleLevel = shopRoleBean.getShopRoleLevel();
                    setupViewPager(shopRoleBean);
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopRoleBean>> call, Throwable throwable,
                                Response<BaseResponse<ShopRoleBean>> response) {

            }
        });
    }
    private UMShareListener shareListener=new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

            // Only a WeChat friend share sets the static WXEntryActivity.actionType, to 3;
            // moments, QQ and QZone shares leave it as it was.
            if(platform==SHARE_MEDIA.WEIXIN){
                WXEntryActivity.actionType = 3;
            }
        }

        /**
         * @descrption 分享完成的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtils.showLong(ObtainAgentBusinessActivity.this,"分享成功");
        }

        /**
         * @descrption 分享报错的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Logger.logError(t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * The stored phone number is decrypted with DesCipher and sent as mobile. shareType is sent as
     * its decimal string, so 0 becomes "0".
     */
    private void requestShareUrl(final int shareType) throws Exception {
        String mobile = String.valueOf(PreferenceUtils.getValue("", "TEL",
                "SharePreference_Name"));
        Map<String, String> map = new HashMap<>();
        map.put("mobile", DesCipher.decrypt(mobile,"YOUR_CIPHER_KEY"));
        map.put("shareType", shareType+"");
        BusinessApi api = new BusinessApi();
        api.shopShareAddr2(map, new ResponseCallback<BaseResponse<ShareUrlBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShareUrlBean>> call, Response<BaseResponse<ShareUrlBean>> response) {
                // A body without data shows a failure toast and leaves shareUrl empty, so the next
                // tap requests again.
                if (response.body().getData() == null) {
                    ToastUtils.showLong(ObtainAgentBusinessActivity.this,"分享失败");
                    return;
                }
                shareUrl =response.body().getData().getShopShareUrl();
                share(shareUrl,
                        "成为代理商即可享受更多权益", "一款可以省钱的APP");
            }

            @Override
            public void onError(Call<BaseResponse<ShareUrlBean>> call, Throwable throwable, Response<BaseResponse<ShareUrlBean>> response) {

            }
        });
    }
    /**
     * Builds a web-link card with the app's share icon as its thumbnail, then opens the SDK's
     * panel limited to WeChat, WeChat moments, QQ and QZone; outcomes go to shareListener.
     */
    private void share(String shareUrl,String title,String description) {
        UMImage image = new UMImage(this, R.drawable.share_icon);
        UMWeb web = new UMWeb(shareUrl);                    //网页地址
        web.setTitle(title);                            //标题
        web.setThumb(image);                                   //缩略图
        web.setDescription(description);                                //描述
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which receives the platform apps' replies through
        // this activity's result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}

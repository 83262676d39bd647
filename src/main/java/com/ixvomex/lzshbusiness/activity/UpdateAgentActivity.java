/*
 * Lists the roles a shop can move up to as cards in a ViewPager and opens payment for a chosen
 * role. onResume calls loadRoles, whose reply sets roleList and shopRoleLevel and then builds the
 * pager in showRoles. A one-shot global layout listener moves the pager to the shop's current
 * level once the pager has been laid out. Page changes update the description text from roleList
 * by position.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.CardPagerAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShopRoleBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.item.ShadowTransformer;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateAgentActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_vip_dec)
    TextView tvVipDec;
    private ShadowTransformer cardTransformer;
    private CardPagerAdapter cardAdapter;
    private List<ShopRoleBean.RoleListBean> roleList;
    /**
     * The shop's current role level as reported by the server.
     */
    private int shopRoleLevel;

    @Override
    protected void initData() {
        tvTitle.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_agent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the cards after returning from the payment screen.
        loadRoles();
    }
    /**
     * Builds a new adapter on each call, so it must run after roleList and shopRoleLevel are set
     * from the same reply.
     */
    private void showRoles(ShopRoleBean shopRoleBean) {
        cardAdapter = new CardPagerAdapter();
        cardAdapter.setShopLevel(shopRoleLevel);
        cardAdapter.addRoles(shopRoleBean);
        mViewPager.setAdapter(cardAdapter);
        mViewPager.setPageTransformer(false, cardTransformer);
        mViewPager.setOffscreenPageLimit(3);
        //响应点击事件
        cardAdapter.setClickListener(pos -> {
            openPayPage(pos);
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ShopRoleBean.RoleListBean roleListBean = roleList.get(position);
                tvVipDec.setText(roleListBean.getRole_desc().replace("", "\n"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Scrolling to the current level waits for onGlobalLayout, after the pager has been
        // measured.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (roleList.size()>0){
            tvVipDec.setText(roleList.get(0).getRole_desc());
        }

    }

    /**
     * Only a role with a positive vas_money opens AccountPayActivity, which receives that amount
     * and the role id; a zero or negative amount does nothing.
     */
    private void openPayPage(int pos) {
        //下一步
        ShopRoleBean.RoleListBean roleListBean = roleList.get(pos);
        if (roleListBean.getVas_money()>0){
            Intent intent = new Intent(this, AccountPayActivity.class);
            intent.putExtra("amount", roleListBean.getVas_money());
            intent.putExtra("id", roleListBean.getId());
            startActivity(intent);
        }

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onGlobalLayout() {
        // First jumps to page index shopRoleLevel, then the loop overrides that with the first
        // role whose role_level matches. For example, roles with levels 1, 2 and 3 and a shop
        // level of 2 end on page 1. If no role matches, the first jump stands. Removing the
        // listener makes this run once per registration.
        mViewPager.setCurrentItem(shopRoleLevel);
        for (int i = 0; i < roleList.size(); i++) {
            if (roleList.get(i).getRole_level() == shopRoleLevel){
                mViewPager.setCurrentItem(i);
                break;
            }
        }
        mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Converts dp to pixels by screen density; for example, 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPx(int dp, Context context){
        return dp * ((float) context.getResources().getDisplayMetrics().density);
    }

    /**
     * 查询店铺可升级的角色列表
     */
    private void loadRoles() {
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        BusinessApi businessApi = new BusinessApi();
        businessApi.selectShopRoleList2(map, new ResponseCallback<BaseResponse<ShopRoleBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopRoleBean>> call, Response<BaseResponse<ShopRoleBean>> response) {
                // A null body is ignored and the screen keeps its previous cards; errors are
                // ignored too.
                if (response.body() != null) {
                    ShopRoleBean data = response.body().getData();
                    roleList = data.getRoleList();
                    shopRoleLevel = data.getShopRoleLevel();
                    showRoles(data);
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopRoleBean>> call, Throwable t, Response<BaseResponse<ShopRoleBean>> response) {

            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}

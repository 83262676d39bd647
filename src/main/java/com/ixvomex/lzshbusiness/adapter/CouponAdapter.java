/*
 * Shows the shop's coupons. Each row has the coupon type, amount, spending threshold, remaining
 * and total counts, issuing period, an on/off switch and usage rules. Flipping the switch first
 * updates the bean in the list, then posts the new is_open value through CouponApi. On success the
 * host activity is asked to refresh; on failure the bean is set back and the rows are redrawn.
 * Rules with a single description toggle inline under the coupon; otherwise the coupon bean is
 * sent to ShopCouponDetailActivity.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.ShopCouponDetailActivity;
import com.ixvomex.lzshbusiness.api.CouponApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.CouponBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.DateUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 优惠券管理的适配器
 */

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private OnCouponStatusListener listener;
    private List<CouponBean> couponList;
    private LayoutInflater inflater;
    /**
     * Starts at -1 and then holds the last state sent by a switch flip, 1 for on and 0 for off. It
     * is shared by all rows.
     */
    private int openState = -1;

    public CouponAdapter(Context context) {
        this.context = context;
        // The context must implement OnCouponStatusListener, or this cast throws
        // ClassCastException.
        listener = (OnCouponStatusListener) context;
        couponList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list on each call; the list passed in must not be null.
     */
    public void setData(List<CouponBean> bean) {
        couponList.clear();
        couponList.addAll(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_coupon, null);
            holder = new CouponViewHolder();
            holder.shopNameView = convertView.findViewById(R.id.tv_shop_name);
            holder.couponTypeView = convertView.findViewById(R.id.tv_coupon_type);
            holder.couponMoneyView = convertView.findViewById(R.id.tv_coupon_monney);
            holder.useAttainView = convertView.findViewById(R.id.tv_use_attain);
            holder.couponNumberView = convertView.findViewById(R.id.tv_coupon_number);
            holder.couponTimeView = convertView.findViewById(R.id.tv_coupon_time);
            holder.statusSwitch = convertView.findViewById(R.id.sb_coupon_status);
            holder.useRuleButton = convertView.findViewById(R.id.tv_coupon_use_rule_btn);
            holder.useRuleView = convertView.findViewById(R.id.tv_coupon_use_rule);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        // The shop name comes from preferences, with "店铺名称" as the default. It is set again below,
        // in both branches of the expiry check.
        holder.shopNameView.setText(((String) PreferenceUtils.getValue("店铺名称", "SHOP_NAME", "SharePreference_Name")));

        // Type 0 is a general coupon with no threshold. Any other value is shown as a threshold
        // coupon reading "满X可用".
        if (couponList.get(position).getType() == 0) {
            holder.couponTypeView.setText("通用券");
            holder.useAttainView.setVisibility(View.GONE);
        } else {
            holder.couponTypeView.setText("满减券");
            holder.useAttainView.setVisibility(View.VISIBLE);
            holder.useAttainView.setText("满" + couponList.get(position).getUse_attain() + "可用");
        }
        holder.couponMoneyView.setText("" + couponList.get(position).getSingle_price());
        holder.couponNumberView.setText("优惠券剩余" + couponList.get(position).getResidue_num() + "/" + couponList.get(position).getNum());

        String startTime = couponList.get(position).getAct_start_time();
        String endTime = couponList.get(position).getAct_end_time();
        // Dropping the last 8 characters turns a "yyyy-MM-dd HH:mm:ss" value (19 characters) into
        // "yyyy-MM-dd". A string shorter than 8 characters would throw
        // StringIndexOutOfBoundsException.
        holder.couponTimeView.setText("发放时间 " + startTime.substring(0, startTime.length() - 8) + "—"
                + endTime.substring(0, endTime.length() - 8));

        //优惠券到期隐藏开关

        String currentTimestamp = DateUtils.currentTimestamp();
        // The end time is parsed with the same pattern and compared with now as longs. The switch
        // is hidden, and the name marked invalid, when no coupons remain or when now is more than
        // 86400000 past the end. 86400000 is one day in milliseconds, as the inline note says.
        String orderTimes = DateUtils.parseToTimestamp(endTime, "yyyy-MM-dd HH:mm:ss");
        if (couponList.get(position).getResidue_num() == 0 || Long.parseLong(currentTimestamp) - Long.parseLong(orderTimes) > 86400000) {//优惠券到期日期+1天
            holder.statusSwitch.setVisibility(View.GONE);
            holder.shopNameView.setText(PreferenceUtils.getValue("店铺名称", "SHOP_NAME", "SharePreference_Name") + "(该券已失效)");
        } else {
            holder.statusSwitch.setVisibility(View.VISIBLE);
            holder.shopNameView.setText(((String) PreferenceUtils.getValue("店铺名称", "SHOP_NAME", "SharePreference_Name")));
        }

        // The switch is set to the stored state with no listener on it (a reused row still holds
        // the last one), so only the user's flips send an update.
        holder.statusSwitch.setOnCheckedChangeListener(null);
        // The switch and the bean's check flag both follow is_open: 0 means off, and any other
        // value means on.
        if (couponList.get(position).getIs_open() == 0){
            holder.statusSwitch.setChecked(false);
            couponList.get(position).setCheck(false);
        }else{
            holder.statusSwitch.setChecked(true);
            couponList.get(position).setCheck(true);
        }
        //优惠券启动关闭
        holder.statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The bean is updated before the request, so a rebind shows the new state while
                // the request is still pending.
                if (isChecked) {
                    couponList.get(position).setIs_open(1);
                    couponList.get(position).setCheck(true);
                    openState = 1;
                } else {
                    couponList.get(position).setIs_open(0);
                    couponList.get(position).setCheck(false);
                    openState = 0;
                }
                // The coupon's id is sent along with the new state.
                updateCouponStatus(openState, couponList.get(position).getId());
            }
        });



        //使用规则
        ArrayList<CouponBean.ShopCouponDescListBean> couponDescList = couponList.get(position).getShopCouponDescList();
        // The rule button is shown only when at least one description exists.
        if (couponDescList != null && couponDescList.size() > 0) {
            holder.useRuleButton.setVisibility(View.VISIBLE);
        } else {
            holder.useRuleButton.setVisibility(View.GONE);
        }
        // The click captures this bind's holder and position. A recycled row gets a new listener
        // on its next bind.
        holder.useRuleButton.setOnClickListener(v -> toggleCouponDesc(couponDescList, holder,position, v));

        return convertView;
    }


    private class CouponViewHolder {
        //店铺名称
        private TextView shopNameView;
        //优惠券类型
        private TextView couponTypeView;
        //优惠金额
        private TextView couponMoneyView;
        //使用要求
        private TextView useAttainView;
        //优惠券共有多少张
        private TextView couponNumberView;
        //优惠券发放时间
        private TextView couponTimeView;
        //优惠券开关
        private Switch statusSwitch;
        //使用规则按钮
        private TextView useRuleButton;
        //使用规则描述信息
        private TextView useRuleView;
    }

    /**
     * 切换优惠券详情
     *
     * @param couponDescList
     * @param holder
     * @param v
     */

    private void toggleCouponDesc(ArrayList<CouponBean.ShopCouponDescListBean> couponDescList, CouponViewHolder holder,int position, View v) {
        // With exactly one description, the rule text is shown or hidden inline. Otherwise the
        // detail screen opens with the coupon in the "bean" extra. The zero case is normally
        // unreachable, because the button is hidden then.
        if (couponDescList != null && couponDescList.size() == 1) {
            if (holder.useRuleView.getVisibility() == View.GONE) {
                holder.useRuleView.setVisibility(View.VISIBLE);
                holder.useRuleView.setText(couponDescList.get(0).getCoupon_desc());
            } else {
                holder.useRuleView.setVisibility(View.GONE);
            }
        } else {
            Intent intent = new Intent(context, ShopCouponDetailActivity.class);
            intent.putExtra("bean", couponList.get(position));
            context.startActivity(intent);
        }
    }


    /**
     * UI 监听接口
     */
    public interface OnCouponStatusListener {
        //刷新优惠券数据
        void onStatusChanged();
    }


    /**
     * 修改优惠券状态
     * @param is_open
     * @param couponId
     */
    private void updateCouponStatus(int is_open, int couponId) {
        CouponApi api = new CouponApi();
        Map<String, String> map = new HashMap<>();
        // The shop id is read from preferences and sent as a string, with an empty default.
        map.put("shopId", PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name") + "");
        map.put("is_open", is_open + "");
        map.put("id", couponId + "");
        Log.i("assdsdd",is_open+":::"+couponId);
        api.updateCouponOpenState(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // On success the listener is asked to refresh the coupons. On error the local
                // is_open change made in the switch listener is undone.
                listener.onStatusChanged();
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                // Undoes the local change for the coupon with this id. For example, a failed
                // request to set 1 puts is_open back to 0 with check false. The redraw does not
                // fire a new request, because getView clears the switch listener before calling
                // setChecked.
                for (CouponBean coupon : couponList) {
                    if (coupon.getId() == couponId) {
                        coupon.setIs_open(is_open == 1 ? 0 : 1);
                        coupon.setCheck(is_open != 1);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

}

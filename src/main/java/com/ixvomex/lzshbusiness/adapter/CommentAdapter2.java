/*
 * Shows a paged list of customer comments on the shop. Each row has the user, time, three grades,
 * the comment text, up to three photos and a nested list of existing replies. Tapping the
 * shop-reply view opens a dialog where the shop types a reply, which is posted through
 * ShopRatingApi. The constructor casts its context to ShopCommentActivity and keeps it. After a
 * reply is stored, the adapter uses that reference to have the activity load page 1 of the
 * comments again. getView inflates a new row on every call, so nothing set for one position
 * carries into another.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.ShopCommentActivity;
import com.ixvomex.lzshbusiness.api.ShopRatingApi;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.CommentBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.widght.OrderProductListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CommentAdapter2 extends BaseAdapter {


    private Context context;
    //评论回复
    private CommentAdapter replyAdapter;
    /**
     * Backing list for all rows. Pages are kept in arrival order, and loading page 1 replaces
     * everything.
     */
    private List<CommentBean> commentList;
    private LayoutInflater inflater;
    //acitivity
    private ShopCommentActivity activity;

    public CommentAdapter2(Context context) {
        this.context = context;
        commentList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException if the adapter is built from any context other than
        // ShopCommentActivity. The activity is needed later, after a reply succeeds.
        activity = (ShopCommentActivity) context;
    }

    /**
     * 加载评论数据
     * @param bean
     * @param pageIndex
     */
    public void loadData(List<CommentBean> bean, int pageIndex) {
        // Page 1 means a fresh load, so old rows are dropped. Any other index appends; for
        // example, pages 1 and 2 of 10 rows each give 20 rows. The list passed in must not be
        // null, or addAll throws.
        if (pageIndex == 1) {
            commentList.clear();
        }
        commentList.addAll(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is ignored and a new row is built each time, so visibility changes and
        // images from another position never show up here. The tag is set, but this adapter never
        // reads it back.
        View rootView = inflater.inflate(R.layout.item_comment, null);
        CommentViewHolder holder = new CommentViewHolder();
        holder.userNameView = rootView.findViewById(R.id.tv_user_name_number);
        holder.timeView = rootView.findViewById(R.id.tv_time);
        holder.goodsRatingView = rootView.findViewById(R.id.tv_goods_rating);
        holder.envRatingView = rootView.findViewById(R.id.tv_env_rating);
        holder.serviceRatingView = rootView.findViewById(R.id.tv_service_rating);
        holder.userCommentView = rootView.findViewById(R.id.tv_user_comment);
        holder.photoLayout = rootView.findViewById(R.id.ll_photo);
        holder.shopCommentView = rootView.findViewById(R.id.tv_shop_comment);
        holder.replyListView = rootView.findViewById(R.id.lv_inside);
        holder.photoView1 = rootView.findViewById(R.id.iv_1);
        holder.photoView2 = rootView.findViewById(R.id.iv_2);
        holder.photoView3 = rootView.findViewById(R.id.iv_3);

        rootView.setTag(holder);

        // With no user object, the name view keeps whatever text the layout gives it. Otherwise it
        // shows "username/mobile".
        if (commentList.get(position).getUser() != null){
            holder.userNameView.setText(commentList.get(position).getUser().getUsername()+"/"+commentList.get(position).getUser().getMobile());
        }
        holder.timeView.setText(commentList.get(position).getCreated_time());
        holder.goodsRatingView.setText("商品："+commentList.get(position).getGoods_grade());
        holder.envRatingView.setText("环境："+commentList.get(position).getEnv_grade());
        holder.serviceRatingView.setText("服务："+commentList.get(position).getService_grade());
        holder.userCommentView.setText(commentList.get(position).getUser_comment());

         // 根据照片数量显示布局
        if (commentList.get(position).getCommentpictureList().size() == 0) {
            // An empty picture list hides the whole photo strip. getCommentpictureList() must not
            // return null, because size() is called on it unconditionally.
            holder.photoLayout.setVisibility(View.GONE);
        }
        //根据照片数量，显示
        if (commentList.get(position).getCommentpictureList().size() == 1) {
            // Each image URL is the custom base URL plus the showImg endpoint, with the picture's
            // stored path appended as is.
            Glide.with(context)
                    .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + commentList.get(position).getCommentpictureList().get(0).getPicture_url())
                    .into(holder.photoView1);
        }
        // Visibility follows the picture count. With 1 picture, only iv_1 is loaded and iv_2 and
        // iv_3 are hidden. With 2 pictures, iv_1 and iv_2 load and the size < 3 check below hides
        // iv_3. With 3 pictures, all three load. With 4 or more, none of these branches loads an
        // image and all three views stay visible.
        if (commentList.get(position).getCommentpictureList().size() < 2) {
            holder.photoView2.setVisibility(View.GONE);
            holder.photoView3.setVisibility(View.GONE);
        }

        if (commentList.get(position).getCommentpictureList().size() == 2 ) {
            Glide.with(context)
                    .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + commentList.get(position).getCommentpictureList().get(0).getPicture_url())
                    .into(holder.photoView1);
            Glide.with(context)
                    .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + commentList.get(position).getCommentpictureList().get(1).getPicture_url())
                    .into(holder.photoView2);
        }
        if (commentList.get(position).getCommentpictureList().size() < 3) {
            holder.photoView3.setVisibility(View.GONE);
        }
         //3张都有
        if (commentList.get(position).getCommentpictureList().size() == 3 ) {
            Glide.with(context)
                    .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + commentList.get(position).getCommentpictureList().get(0).getPicture_url())
                    .into(holder.photoView1);
            Glide.with(context)
                    .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + commentList.get(position).getCommentpictureList().get(1).getPicture_url())
                    .into(holder.photoView2);
            Glide.with(context)
                    .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + commentList.get(position).getCommentpictureList().get(2).getPicture_url())
                    .into(holder.photoView3);
        }

        // The click handler captures this row's position, so the dialog is given the id of the
        // comment shown in this row.
        holder.shopCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog(commentList.get(position).getId());
            }
        });
        // Each row gets its own reply adapter. The field is overwritten on every getView call, so
        // it only refers to the adapter of the most recently built row.
        replyAdapter = new CommentAdapter(context);
        holder.replyListView.setAdapter(replyAdapter);

        replyAdapter.setComments(commentList.get(position).getCommentreplyList());
        return rootView;
    }


    /**
     * Holds the row's views. It is stored as the row's tag but is not used to recycle rows.
     */
    private class CommentViewHolder {
        //用户名+手机号
        private TextView userNameView;
        //评论时间
        private TextView timeView;
        //商品评分
        private TextView goodsRatingView;
        //环境评分
        private TextView envRatingView;
        //服务评分
        private TextView serviceRatingView;
        //评论内容
        private TextView userCommentView;
        //评论图片
        private LinearLayout photoLayout;
        //商家评论
        private TextView shopCommentView;
        //评论回复
        private OrderProductListview replyListView;
        //图片
        private ImageView photoView1,photoView2,photoView3;

    }


    /**
     * 回复对话框
     */
    private void showReplyDialog(int id) {
        // The dialog reuses the table-change layout, retitled "回复" with a reply hint, so it serves
        // as a reply form.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.NoBackGroundDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView2 = inflater.inflate(R.layout.dialog_change_table, null);
        TextView tv_1 = rootView2.findViewById(R.id.tv_1);
        Button btn_confirm = rootView2.findViewById(R.id.btn_confirm);
        TextView tv_cancle = rootView2.findViewById(R.id.tv_cancle);
        EditText et_table_number = rootView2.findViewById(R.id.et_table_number);

        tv_1.setText("回复");
        et_table_number.setHint("请输入评论回复");
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(rootView2);
        //允许对话框中的输入框弹出输入法
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tv_cancle.setOnClickListener(v -> dismissDialog(dialog, v));

        // The comment id captured when the dialog opened goes along with the text field and the
        // dialog, so the dialog can be closed on success.
        btn_confirm.setOnClickListener(v -> submitReply(et_table_number,id,dialog,v));
    }


    /**
     * Closes the dialog; the clicked view is not used.
     */
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 提交回复
     * @param editText
     * @param commentId
     * @param alertDialog
     * @param v
     */
    private void submitReply(EditText editText,int commentId,Dialog alertDialog,View v){
        // Text made only of spaces counts as empty. In that case a toast is shown, nothing is sent
        // and the dialog stays open.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastHelper.showLong(context, "请输入评论回复");
        } else {
            ShopRatingApi api = new ShopRatingApi();
            Map<String,String> map = new HashMap<>();
            // Both values are sent as strings. The id is converted by concatenation, so 42 becomes
            // "42". The reply is the trimmed text.
            map.put("commentId",commentId+"");
            map.put("shopReply",editText.getText().toString().trim());
            api.insertShopReply(map, new ResponseCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    // On success the dialog closes first, then the activity is asked to load page
                    // 1 again, which replaces the whole list.
                    alertDialog.dismiss();
                    //刷新数据
                    activity.loadComments(1);
                }

                @Override
                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                    // On error the dialog stays open with the typed reply.
                }
            });
        
        }
    }
}

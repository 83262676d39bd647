/*
 * Shows goods categories with edit and delete buttons on each row, highlighting the selected row
 * in red. setCategories copies the entries and redraws, while the selected index is set separately
 * through setSelectedPosition. Edit opens a custom name-input dialog and delete opens a
 * confirmation. Both send a ShopGoodsApi request and, on success, ask the hosting ProductActivity
 * to reload through loadGoods(-1). Because of the cast in the constructor, the adapter can only be
 * built with a ProductActivity as its context.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.ProductActivity;
import com.ixvomex.lzshbusiness.api.ShopGoodsApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.boothprint.BoothPrintUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsTypeAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsListBean.ShopCategoryBean> categories;
    private LayoutInflater inflater;
    /**
     * The same object as context, cast once so that success callbacks can call loadGoods. Any
     * other context type throws ClassCastException in the constructor.
     */
    private ProductActivity activity;
    /**
     * Starts at 0, so the first category is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public GoodsTypeAdapter(Context context) {
        this.context = context;
        categories = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        activity = (ProductActivity) context;
    }

    public void setCategories(ArrayList<GoodsListBean.ShopCategoryBean> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Only stores the index. The caller must trigger a redraw, for example with
     * notifyDataSetChanged, for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_goods_type, null);
            mHolder = new ViewHolder();
            mHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.ivUpdate = (ImageView) convertView.findViewById(R.id.iv_update);
            mHolder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvName.setText(categories.get(position).getName());

        // One of the two colours is set on every bind, so a recycled row never keeps the red
        // highlight from another position.
        if (selectedPosition == position)
            mHolder.tvName.setTextColor(context.getResources().getColor(R.color.red));
        else
            mHolder.tvName.setTextColor(context.getResources().getColor(R.color.black_33));

        // Listeners are re-attached on every bind, so a recycled row acts on the category at its
        // current position.
        mHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirm(categories.get(position).getName(), categories.get(position).getId());
            }
        });

        mHolder.ivUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(categories.get(position).getId());
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvName;
        private ImageView ivDelete;
        private ImageView ivUpdate;
    }

    /**
     * Builds the edit dialog from the dialog_input_pwd layout, using its et_withdraw_cash_pwd
     * field as the input for the new category name.
     */
    private void showEditDialog(final int categoryId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_pwd, null);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_1);
        final EditText etName = (EditText) view.findViewById(R.id.et_withdraw_cash_pwd);
        tvTitle.setText("");
        etName.setHint("");

        Dialog dialog = builder.create();
        // The dialog is shown before its window content is replaced. AlertDialog builds its own
        // layout when first shown, which would overwrite a custom view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Lets the soft keyboard show for the input field
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String categoryName = etName.getText().toString().trim();
                // Input that is only whitespace is empty after trim. In that case the dialog stays
                // open and a toast is shown, and no request is sent.
                if (TextUtils.isEmpty(categoryName)) {
                    ToastHelper.showLong(context, "");
                } else {
                    dialog.dismiss();
                    ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
                    Map<String, String> map = new HashMap<>();
                    map.put("", categoryId + "");
                    map.put("name", categoryName);
                    // The sort value is always sent as "0", whatever the category's current place
                    // in the list.
                    map.put("sort", "0");
                    shopGoodsApi.updateShopCategory(map, new ResponseCallback<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            ToastHelper.showLong(context, "");
                            // Reloads through the activity after success, because the adapter does
                            // not edit its own list.
                            activity.loadGoods(-1);
                        }

                        @Override
                        public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                        }
                    });

                }
            }
        });
        // Cancel only closes the dialog and sends no request.
        tvCancle.setOnClickListener(view12 -> dismissEditDialog(dialog, view12));
    }

    private static void dismissEditDialog(Dialog dialog, View view1) {
        dialog.dismiss();
    }


    /**
     * The positive button runs deleteCategory and the negative button only closes the dialog.
     */
    private void showDeleteConfirm(String name, final int categoryId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("" + name + "");
        builder.setPositiveButton("", (dialog, which) -> deleteCategory(categoryId, dialog, which));
        builder.setNegativeButton("", (dialog, which) -> dismissAlert(dialog, which));
        builder.show();
    }

    private void deleteCategory(int categoryId, DialogInterface dialog, int which) {
        // The dialog is closed before the request is sent, so it closes whatever the outcome.
        dialog.dismiss();
        ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
        Map<String, String> deleteMap = new HashMap<>();
        deleteMap.put("", categoryId + "");
        shopGoodsApi.deleteShopCategory(deleteMap, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // On success a message is sent through BoothPrintUtils first, and then the goods
                // are reloaded.
                BoothPrintUtils.BoothMessageUtils.sendMessage(context, "");
                activity.loadGoods(-1);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }

    private static void dismissAlert(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

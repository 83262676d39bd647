/*
 * Shows shop comments in a list, one row per reply, with row views reused through a tag-stored
 * holder.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<CommentBean.CommentreplyListBean> comments;
    private LayoutInflater inflater;

    public CommentAdapter(Context context){
        this.context = context;
        comments = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not show here.
     */
    public void setComments(List<CommentBean.CommentreplyListBean> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentViewHolder holder ;
        if (view == null) {
            // A fresh row is inflated only when the list view has no recycled view to pass in.
            view = inflater.inflate(R.layout.item_shop_comment, null);
            holder  = new CommentViewHolder();


            holder.timeView = view.findViewById(R.id.tv_time);
            holder.contentView = view.findViewById(R.id.tv_content);

            // Storing the holder in the tag lets recycled rows skip findViewById on later binds.
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        // The time view shows the shop's reply after a fixed Chinese prefix meaning "shop reply".
        holder.timeView.setText("商家回复："+comments.get(i).getShop_reply());
        return view;
    }

    /**
     * Holds the row's text views so they are found once per inflated row.
     */
    private class CommentViewHolder {
        private TextView timeView;
        private TextView contentView;
    }
}

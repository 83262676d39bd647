/*
 * RecyclerView adapter for string tags with at most one selected tag, drawn as white text on a red
 * background while the others are gray-outlined. Taps go through onTagClick, which moves the
 * selection, redraws the old and new items, and reports the new position through
 * ItemClickListener.onClick. When cancelable is set, tapping the selected tag clears the selection
 * and reports -1. setTags reports position 0 whenever the list is non-empty, but does not change
 * the highlight itself; setFirstSelected does, without redrawing, so call it before the tags are
 * bound.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.dialog.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> tags;
    /**
     * -1 means no tag is highlighted.
     */
    private int selectedPosition = -1;
    private ItemClickListener listener;
    private boolean cancelable;

    /**
     * Selection before the latest change, kept so its item can be redrawn unhighlighted.
     */
    private int previousPosition;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public TagAdapter(Context context){
        this.context = context;
        tags = new ArrayList<>();
    }

    public void setTags(List<String> tags){
        // Keeps the caller's list by reference; the selection index is not reset.
        this.tags = tags;
        notifyDataSetChanged();

        // Reports index 0 as chosen for any non-empty list, even if setFirstSelected was not
        // called.
        if (listener != null && tags.size() > 0) {
            listener.onClick(0,0,null);
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Sets the index only; existing items redraw only on a later notify.
     */
    public void setFirstSelected(boolean firstSelected) {
        if (firstSelected) {
            selectedPosition = 0;
        } else {
            selectedPosition = -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return createTagHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindTag((TagViewHolder) holder, i);
    }

    @NonNull
    public TagViewHolder createTagHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag_goods, parent, false));
    }

    public void bindTag(@NonNull TagViewHolder holder, int position) {
        if (position == selectedPosition) {
            holder.tagView.setTextColor(context.getResources().getColor(R.color.white));
            holder.tagView.setBackgroundResource(R.drawable.corner_red);
        } else {
            holder.tagView.setTextColor(context.getResources().getColor(R.color.gray_b3));
            holder.tagView.setBackgroundResource(R.drawable.stroke_corner_gray_b3);
        }
        holder.tagView.setText(tags.get(position));
        // Rebinding replaces the click listener, so the lambda always refers to this holder.
        holder.tagView.setOnClickListener((view)-> onTagClick(holder, view));
    }

    class TagViewHolder extends RecyclerView.ViewHolder{
        private TextView tagView;
        public TagViewHolder(View view){
            super(view);
            tagView = view.findViewById(R.id.tv_tag);
        }
    }

    private void onTagClick(@NonNull TagViewHolder holder, View view) {
        // Uses the holder's current adapter position rather than the bound index, so it stays
        // right after items shift.
        if (holder.getAdapterPosition() != selectedPosition) {
            // Remembers the old selection, then redraws it so its highlight is removed.
            previousPosition = selectedPosition;
            notifyItemChanged(previousPosition);

            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);

            if (listener != null) {
                listener.onClick(0, holder.getAdapterPosition(), null);
            }
        } else if (cancelable) {
            selectedPosition = -1;
            notifyItemChanged(holder.getAdapterPosition());
            if (listener != null) {
                // -1 tells the listener that no tag is selected now.
                listener.onClick(0, -1, null);
            }
        }
    }


    @Override
    public int getItemCount() {
        return tags.size();
    }
}

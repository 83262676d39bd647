/*
 * Caches a row's child views in a SparseArray stored as that row's tag, so each id is found once
 * with findViewById and later taken from the cache. The row's tag must be unset or already such an
 * array, or the cast fails.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static <T extends View> T findView(View convertView, int id) {
        // The first call on a row creates the cache and stores it as the tag.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View childView = holder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            // A null result is stored too, so a missing id is searched again on each call.
            holder.put(id, childView);
        }

        return (T) childView;
    }
}

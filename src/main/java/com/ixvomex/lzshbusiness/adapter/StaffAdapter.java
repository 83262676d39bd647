/*
 * Shows staff names in a grid or list, reusing row views through a holder stored in each view's
 * tag.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class StaffAdapter extends BaseAdapter {

    private Context context;
    private List<StaffBean> staffs;
    private LayoutInflater inflater;
    public StaffAdapter(Context context){
        this.context = context;
        staffs = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list do not
     * show here.
     */
    public void setStaffs(List<StaffBean> staffs) {
        this.staffs.clear();
        this.staffs.addAll(staffs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return staffs.size();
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
        StaffViewHolder holder ;
        if (view == null) {
            // Inflated only when the list view offers no recycled view.
            view = inflater.inflate(R.layout.item_staff_gv, null);
            holder  = new StaffViewHolder();
            holder.nameView = view.findViewById(R.id.text);
            // Saving the holder lets later binds of a recycled view skip findViewById.
            view.setTag(holder);
        } else {
            holder = (StaffViewHolder) view.getTag();
        }

        // Text is set on every bind because a recycled view still shows the previous staff name.
        holder.nameView.setText(staffs.get(i).getName());

        return view;
    }

    /**
     * Caches the name view once per inflated row.
     */
    private class StaffViewHolder {
        private TextView nameView;
    }
}

/*
 * Feeds a list of staff names to an AdapterView, using one item_choose_staff row per StaffBean.
 * updateStaffs replaces the whole list and asks the view to redraw. getView then reuses recycled
 * rows through a holder stored in the view's tag, so each bind only sets the name text.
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

/**
 * 仅有员工姓名的适配器
 */

public class StaffAdapter2 extends BaseAdapter {

    private List<StaffBean> staffs;
    private Context context;

    public StaffAdapter2(Context context) {
        this.context = context;
        staffs = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater;

    /**
     * Copies the entries into the adapter's own list, so later adds or removes on the caller's
     * list are not seen. A null list throws from addAll after clear has run, which leaves the
     * adapter empty and skips the redraw.
     */
    public void updateStaffs(List<StaffBean> list) {
        staffs.clear();
        staffs.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return staffs.size();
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
        StaffViewHolder holder;
        // A new row is inflated and its TextView is looked up once. Recycled rows get the same
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_staff, null);
            holder = new StaffViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (StaffViewHolder) convertView.getTag();
        }

        holder.nameView.setText(staffs.get(position).getName());

        return convertView;
    }

    private class StaffViewHolder {
        private TextView nameView;
    }
}

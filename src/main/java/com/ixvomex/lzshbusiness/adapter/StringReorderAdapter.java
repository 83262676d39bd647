/*
 * Reorders a caller-supplied string list in place and refreshes the attached views after each
 * move.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class StringReorderAdapter extends BaseAdapter {

    private List<String> mStrList;

    public StringReorderAdapter(List<String> list) {
        mStrList = list;
    }

    /**
     * For example, moving 0 to 2 in [a,b,c] gives [b,c,a]. With duplicate strings, remove drops
     * the first equal entry.
     */
    public void moveItem(int oldPos, int newPos) {
        String item = mStrList.get(oldPos);
        mStrList.remove(item);
        mStrList.add(newPos, item);
        notifyDataSetChanged();
    }
}

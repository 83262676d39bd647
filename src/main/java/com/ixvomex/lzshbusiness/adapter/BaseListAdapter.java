/*
 * Abstract list adapter that keeps rows in a List, inflates one layout per row and hands each row
 * to subclasses through convert. getView (or its twin getItemView) stores the row view in
 * currentView before calling convert, so setText2, setTextRes and getViewById always act on the
 * row being bound. Child lookups go through ViewHolder.findView, which caches children in the
 * row's tag. The list-changing methods all end with notifyDataSetChanged so the list view redraws.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    Context context;
    List<T> items;
    int layoutRes;
    LayoutInflater inflater;

    /**
     * Row view being bound; set just before convert and left pointing at the last bound row, so
     * the text and lookup helpers are only meaningful inside convert.
     */
    View currentView;

    public BaseListAdapter(Context context, int layoutRes) {
        // Starts from a new mutable ArrayList so add, appendAll, replaceAll and clear can change
        // it.
        this(context, new ArrayList<T>(), layoutRes);
    }

    public BaseListAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so outside changes to it show on the
        // next redraw.
        this.items = items;
        this.layoutRes = layoutRes;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) { return position; }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Swaps the list reference, unlike replaceAll, which keeps the same list and changes its
        // contents.
        this.items = items;
        notifyDataSetChanged();
    }

    public synchronized void replaceAll(Collection<? extends T> items) {
        this.items.clear();
        // A null collection leaves the list empty but still triggers a redraw.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public synchronized void appendAll(Collection<? extends T> elem) {
        // Null or empty input returns before notifying, so no redraw happens.
        if (elem == null || elem.isEmpty()) return;
        items.addAll(elem);
        notifyDataSetChanged();
    }

    public synchronized void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params; the list view attaches it itself.
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        // Must be set before convert, because the subclass helpers read this field rather than a
        // parameter.
        currentView = convertView;
        T item = getItem(position);
        convert(position, item);
        return convertView;
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        currentView = convertView;
        T item = getItem(position);
        convert(position, item);
        return convertView;
    }

    /**
     * Fills the row in currentView for the given item; called once per getView.
     */
    protected abstract void convert(int position, T item);

    public void setText2(int textViewId, CharSequence value) {
        TextView tv = getViewById(textViewId);
        tv.setText(value);
    }

    public void setTextRes(int textViewId, int textRes) {
        TextView tv = getViewById(textViewId);
        tv.setText(textRes);
    }

    /**
     * The cast to K is unchecked, so a mismatched type fails only where the result is used.
     */
    public <K extends View> K getViewById(int id) {
        return ViewHolder.findView(currentView, id);
    }

    public <K extends View> K findView(View convertView, int id) {
        return ViewHolder.findView(convertView, id);
    }
}

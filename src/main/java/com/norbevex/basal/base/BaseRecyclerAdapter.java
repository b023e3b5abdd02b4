/*
 * Keeps a RecyclerView's items in one list that it owns, and leaves creating and binding view
 * holders to subclasses through the two Customer hooks. The RecyclerView callbacks pass their
 * arguments to those hooks unchanged. Item count and getItem read that list, and the refresh and
 * append methods change it and then send the matching change notice.
 */
package com.norbevex.basal.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of T. Java, so that callers may use both list and getList().
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected final LayoutInflater mInflater;
    private final List<T> list = new ArrayList<>();

    public BaseRecyclerAdapter(@NonNull Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindCustomerViewHolder(@NonNull BaseRecyclerViewHolder holder, int position);

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live list, so changes made through it send no notice and the caller has to
     * notify the adapter.
     */
    public List<T> getList() {
        return list;
    }

    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    //替换全部数据
    public void refreshList(List<T> data) {
        list.clear();
        if (data != null) list.addAll(data);
        notifyDataSetChanged();
    }

    //在 position 处插入数据
    public void appendToList(int position, List<T> data) {
        if (data == null || data.isEmpty()) return;
        // Position must be from 0 to size or ArrayList throws. For example, with size 3,
        // appendToList(1, [a, b]) puts a and b at 1 and 2 and notifies two items inserted from 1.
        list.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    public void appendToTopList(List<T> data) {
        appendToList(0, data);
    }

    public void appendToBean(int position, T item) {
        list.add(position, item);
        notifyItemInserted(position);
    }
}

package com.solderex.cryptocurrency.view.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solderex.cryptocurrency.util.list.AdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items with click and long-click listeners. It keeps its own copy of the
 * items. attachTo sets it on its RecyclerView; an EmptyRecyclerView then shows its empty view
 * whenever setItems leaves no rows.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected RecyclerView recyclerView;

    private List<T> items;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public BaseRecyclerAdapter(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /**
     * Wires the row's clicks to this position's item; subclasses bind the row's contents after
     * calling this.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        AdapterHelper.bindClicks(holder.itemView, this, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
        if (recyclerView instanceof EmptyRecyclerView) {
            ((EmptyRecyclerView) recyclerView).updateEmptyState();
        }
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener<T> getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(int position, T item);
    }
}

package com.solderex.cryptocurrency.view.recycler_view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that reads its item from the adapter by position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);
}

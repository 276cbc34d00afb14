package com.solderex.cryptocurrency.util.list;

import android.view.View;

import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;

/**
 * Row wiring shared by the adapters.
 */
public class AdapterHelper {

    /**
     * Sends the row's click and long click to the adapter's listeners with the position captured
     * here and its item. A long click with no listener is not consumed.
     */
    public static <T> void bindClicks(View itemView, BaseRecyclerAdapter<?, T> adapter, int position) {
        itemView.setOnClickListener(v -> {
            if (adapter.getOnItemClickListener() != null) {
                adapter.getOnItemClickListener().onItemClick(position, adapter.getItem(position));
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (adapter.getOnItemLongClickListener() == null) {
                return false;
            }
            adapter.getOnItemLongClickListener().onItemLongClick(position, adapter.getItem(position));
            return true;
        });
    }
}

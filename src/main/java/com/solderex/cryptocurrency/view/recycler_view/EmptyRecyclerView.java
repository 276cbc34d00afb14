/*
 * A RecyclerView that trades visibility with a separate placeholder view: when its adapter has no
 * items the placeholder is shown and the list is hidden, and otherwise the reverse.
 */
package com.solderex.cryptocurrency.view.recycler_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This does nothing until setEmptyView has supplied a view, so the list's visibility stays as
     * it was.
     */
    void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            EmptyRecyclerView.this.setVisibility(View.GONE);
        }
    }

    void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            EmptyRecyclerView.this.setVisibility(View.VISIBLE);
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Nothing in this class calls this method, so callers must run it after the adapter's data
     * changes. It reads getAdapter() directly, so an adapter must already be set.
     */
    public void updateEmptyState() {
        if (getAdapter().getItemCount() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }
}

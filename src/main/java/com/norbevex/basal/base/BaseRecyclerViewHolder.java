/*
 * A plain view holder that only keeps the item view, shared by the base adapter.
 */
package com.norbevex.basal.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

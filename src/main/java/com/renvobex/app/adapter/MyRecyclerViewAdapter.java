/*
 * RecyclerView adapter that shows the name of each hot-loan bean as a padded TextView row and
 * passes taps to one listener by position. The list is private and reachable only through getList,
 * so callers change it there and must then notify the adapter themselves. getItemCount reads that
 * list's size.
 */
package com.renvobex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvobex.app.bean.LazyCardEntityResponse;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LazyCardEntityResponse.YnHotLoanBean> list = new ArrayList<>();
    private OnHomerecycleItemClickListener listener;

    public interface OnHomerecycleItemClickListener {
        void OnHomeRecycleItemTypeClick(int position);
    }

    public MyRecyclerViewAdapter(Context context, int type) {
    }

    public List<LazyCardEntityResponse.YnHotLoanBean> getList() {
        return list;
    }

    public void setOnItemClickListener(OnHomerecycleItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        // Padding is in pixels, 24 on every side.
        name.setPadding(24, 24, 24, 24);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).name);
        // The position is read at tap time, so it follows moves made since binding and can be
        // RecyclerView.NO_POSITION (-1) for a removed row. A listener must be set before any row
        // is tapped.
        holder.itemView.setOnClickListener(v -> listener.OnHomeRecycleItemTypeClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

/*
 * Shows a list of strings as padded text rows in a RecyclerView and passes the position of the
 * tapped row to itemClickListener.
 */
package com.bravevel.eqchart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter that shows one string per row and reports the position of the row the user taps.
 */
public class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * getItemCount reads the size of this list each time, so the list is used as it stands, not
     * copied.
     */
    public ArrayList<String> items;
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public StringListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 12 dp in pixels: at density 2.0 this is (int) 24.0, so 24.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(18);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when the row was bound, and itemClickListener is
                // called with no null check, so it must be set before any row can be tapped.
                itemClickListener.onItemClick(position);
            }
        });
    }
}

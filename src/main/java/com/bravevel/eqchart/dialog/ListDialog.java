/*
 * Shows a titled list of strings in a RecyclerView and reports the tapped position to listener. On
 * each resume the list is emptied and listener.onLoad is called, so the caller can refill it
 * through insertItem. setTitle and insertItem write to objects built in onCreateView, so they work
 * only after the view exists.
 */
package com.bravevel.eqchart.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.adapter.StringListAdapter;

import java.util.ArrayList;

public final class ListDialog extends android.support.v4.app.DialogFragment {
    private TextView titleView;
    private RecyclerView recyclerView;
    private StringListAdapter adapter;
    private ArrayList<String> items;

    /**
     * Must be set before the dialog resumes, because onResume calls onLoad on it.
     */
    public ListItemListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_list_view, viewGroup, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        titleView = (TextView)root.findViewById(R.id.tv_list_view_title);
        items = new ArrayList<>();
        adapter = new StringListAdapter(getActivity(), items);

        recyclerView = (RecyclerView)root.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_listview_divider);
        itemDecorator.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecorator);

        adapter.itemClickListener = itemListener;

        return root;
    }

    /**
     * Forwards the adapter's click position to listener unchanged.
     */
    StringListAdapter.ItemClickListener itemListener = new StringListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            listener.onItemSelected(position);
        }
    };

    // call in UI thread!!!!!!!!!!!
    public final void insertItem(int position, String item) {
        // position must lie between 0 and the current size, or the list insertion throws
        // IndexOutOfBoundsException. The whole list is then redrawn rather than just the new row.
        adapter.items.add(position, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public final void setTitle(String title) {
        // Needs the view from onCreateView; before that, titleView is null.
        titleView.setText(title);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The caller fills the list from onLoad on each resume, so the list is emptied first.
        adapter.items.clear();
        listener.onLoad();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}

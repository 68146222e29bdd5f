package com.bravevel.eqchart.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.t;
import android.support.v7.widget.u;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bravevel.eqchart.R;
import com.bravevel.eqchart.adapter.StringListAdapter;

import java.util.ArrayList;

/**
 * Dialog that shows a list of strings filled in by the caller and reports the position of the item
 * the user taps.
 */
public final class ListDialog extends android.support.v4.b.f {
    private TextView titleView;
    private RecyclerView recyclerView;
    private StringListAdapter adapter;
    private ArrayList<String> items;

    public ListItemListener listener;

    @Override
    public final View a(LayoutInflater inflater, ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.dialog_list_view, viewGroup, false);
        // This must run before the dialog window is shown. Calling it later throws.
        f.requestWindowFeature(Window.FEATURE_NO_TITLE);

        titleView = (TextView)root.findViewById(R.id.tv_list_view_title);
        items = new ArrayList<>();
        adapter = new StringListAdapter(h(), items);

        recyclerView = (RecyclerView)root.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(h()));
        recyclerView.setItemAnimator(new t());
        u itemDecorator = new u(h());
        Drawable drawable = android.support.v4.c.a_2.a(h(), R.drawable.shape_listview_divider);
        // A missing divider drawable makes view creation fail with this exception.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        itemDecorator.a = drawable;
        recyclerView.a(itemDecorator);

        adapter.itemClickListener = itemListener;

        return root;
    }

    StringListAdapter.ItemClickListener itemListener = new StringListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            listener.onItemSelected(position);
        }
    };

    // call in UI thread!!!!!!!!!!!
    public final void insertItem(int position, String item) {
        // position must be between 0 and the current size, or add throws.
        adapter.items.add(position, item);
        // The adapter is notified after every insert so the list redraws.
        adapter.a_3.a();
    }

    @Override
    public final void a(Bundle bundle) {
        super.a(bundle);
    }

    @Override
    public final void f() {
        super.f();
    }

    public final void setTitle(String title) {
        // This only works after the view has been created. Before that titleView is null.
        titleView.setText(title);
    }

    @Override
    public final void r() {
        super.r();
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

// Stand-in for the support library's RecyclerView: a vertical list on a platform ScrollView that
// builds one row per adapter item and draws the divider between rows.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private a adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        adapter.a_3.list = this;
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setItemAnimator(t animator) {
    }

    /** Adds the divider decoration. */
    public void a(u decoration) {
        rows.setDividerDrawable(decoration.a);
        rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    private void rebuild() {
        rows.removeAllViews();
        for (int n = 0; n < adapter.a(); n++) {
            rows.addView(adapter.a(rows, n));
        }
    }

    /** Adapter: gives the item count and builds the row of each item. */
    public abstract static class a {
        public final b a_3 = new b();

        public abstract int a();

        public abstract View a(ViewGroup parent, int position);
    }

    /** Tells the list that the adapter's items changed. */
    public static class b {
        RecyclerView list;

        public void a() {
            list.rebuild();
        }
    }
}

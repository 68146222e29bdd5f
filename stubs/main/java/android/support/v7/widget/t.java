// Stand-in for the support library's default item animator, shrunk name t; the RecyclerView
// stand-in does not animate rows, so this holds nothing.
package android.support.v7.widget;

public class t {
}

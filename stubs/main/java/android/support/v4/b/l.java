// Stand-in for the support library's fragment manager, shrunk name l; wraps android.app.FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public class l {
    final FragmentManager a;

    l(FragmentManager manager) {
        a = manager;
    }

    /** Begins a transaction. */
    public q a() {
        return new q(a.beginTransaction());
    }
}
